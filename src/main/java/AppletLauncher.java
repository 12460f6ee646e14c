/*
 * Acts as the applet's stub. The one URL from the command line answers both getCodeBase and
 * getDocumentBase. Every parameter lookup gives null, there is no applet context, and resize
 * requests are ignored.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

// The applet host's part: starts Rs2Applet with the code base given on the command line and reports one error.
// Usage: AppletLauncher <code base URL> <id> <message>
final class AppletLauncher implements AppletStub {

   private final URL codeBase;

   AppletLauncher(URL codeBase) {
      this.codeBase = codeBase;
   }

   /**
    * Needs three arguments. A missing one throws ArrayIndexOutOfBoundsException, and a malformed
    * URL throws MalformedURLException before init ever runs.
    */
   public static void main(String[] args) throws Exception {
      Rs2Applet applet = new Rs2Applet();
      applet.setStub(new AppletLauncher(new URL(args[0])));
      applet.init();
      applet.start();
      ErrorReporter.report(args[1], new RuntimeException(args[2]), false);
   }

   public boolean isActive() {
      return true;
   }

   public URL getDocumentBase() {
      return codeBase;
   }

   public URL getCodeBase() {
      return codeBase;
   }

   public String getParameter(String name) {
      return null;
   }

   public AppletContext getAppletContext() {
      return null;
   }

   public void appletResize(int width, int height) {
   }
}
