// Stand-in for the code base's web server, which is the game's server and is not rebuilt here.
// It listens on 127.0.0.1 at the port given on its command line, prints each request's path and query,
// and answers each GET with 200 and a short body. Run: java stubs/CodeBaseServer.java <port>
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

final class CodeBaseServer {

   public static void main(String[] args) throws IOException {
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
      server.createContext("/", exchange -> {
         System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
         byte[] body = "ok\n".getBytes();
         exchange.sendResponseHeaders(200, body.length);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      });
      server.start();
      System.out.println("code base stand-in on http://127.0.0.1:" + args[0] + "/");
   }
}
