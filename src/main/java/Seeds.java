/**
 * Holds identityValue, one static long that stays zero until assigned.
 */
final class Seeds {

   static long identityValue;
}
