/*
 * wrap pairs a thrown error with a context string in a new ExceptionWrapper, whose context the
 * formatter prints ahead of the cause.
 */
import java.applet.Applet;

public class Rs2Applet extends Applet {

   static String identityText;
   static int flowCounter;

   // Registers this applet as the one that errors are reported from.
   public void init() {
      AppletHost.applet = this;
   }

   static ExceptionWrapper wrap(Throwable error, String context) {
      return new ExceptionWrapper(error, context);
   }
}
