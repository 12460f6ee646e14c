/**
 * Carries one Object in value, and the constructor ignores its int argument.
 */
class Slot extends ReportState {

   Object value;

   Slot(int value) {
   }
}
