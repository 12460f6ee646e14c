/**
 * Joins the pieces with " | " and recurses through wrappers, so nested contexts come outermost
 * first. A wrapper with message load(7) over IllegalStateException("disk gone") yields load(7) |
 * java.lang.IllegalStateException: disk gone, then its frames.
 */
final class ThrowableFormatter {

   // The error's class, message and stack frames; for a wrapper, first the context it carries, then its cause.
   static String format(Throwable error, int value) {
      if(error instanceof ExceptionWrapper) {
         ExceptionWrapper wrapper = (ExceptionWrapper)error;
         return wrapper.message + " | " + format(wrapper.cause, value);
      }

      StringBuilder builder = new StringBuilder(error.toString());
      for(StackTraceElement frame : error.getStackTrace()) {
         builder.append(" | ").append(frame);
      }

      return builder.toString();
   }
}
