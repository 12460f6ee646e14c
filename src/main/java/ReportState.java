/**
 * Holds flowFlag, one static flag shared with subclasses such as Slot.
 */
class ReportState {

   static boolean flowFlag;
}
