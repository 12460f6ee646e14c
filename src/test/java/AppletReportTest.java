/*
 * Starts a local HttpServer on a free port that records each request's method and raw path, and
 * makes that server the applet's code base. A report with false as its last argument must then
 * send exactly one GET whose path holds the URL-encoded error text. A second report with true must
 * send nothing more.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class AppletReportTest {

   @Test(timeout = 20000)
   public void reportSendsOneGetToTheCodeBaseUnlessVerbose() throws Exception {
      // A copy-on-write list, because the server's handler thread adds entries while the test
      // thread reads them.
      List<String> paths = new CopyOnWriteArrayList<>();
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
         // The raw path keeps percent-escapes and plus signs as sent, so it can be compared
         // directly with URLEncoder output.
         paths.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath());
         exchange.sendResponseHeaders(200, 2);
         exchange.getResponseBody().write("ok".getBytes());
         exchange.close();
      });
      server.start();
      Rs2Applet applet = new Rs2Applet();
      try {
         applet.setStub(new AppletLauncher(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/")));
         applet.init();
         applet.start();
         ErrorReporter.report("player1", new RuntimeException("lost connection"), false);
         assertEquals(1, paths.size());
         String encoded = URLEncoder.encode("java.lang.RuntimeException: lost connection", StandardCharsets.UTF_8);
         assertTrue(paths.get(0), paths.get(0).startsWith("GET /") && paths.get(0).contains(encoded));
         ErrorReporter.report("player1", new RuntimeException("lost connection"), true);
         assertEquals(1, paths.size());
      } finally {
         // Clears the static applet reference so that later tests in the same JVM don't report
         // through this stopped server.
         AppletHost.applet = null;
         server.stop(0);
      }
   }
}
