/*
 * Holds the static applet whose code base receives error reports.
 */
import java.applet.Applet;

final class AppletHost extends ErrorReporter {

   static Applet applet;
   Object context;

   AppletHost(int value) {
      super(value);
   }
}
