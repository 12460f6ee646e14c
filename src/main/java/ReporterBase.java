/**
 * Its constructor takes an int, ignores it, and keeps no state.
 */
class ReporterBase {

   ReporterBase(int value) {
   }
}
