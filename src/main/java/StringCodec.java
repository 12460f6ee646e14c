/*
 * encode ignores its int argument and percent-encodes the text as UTF-8, turning spaces into plus
 * signs.
 */
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class StringCodec {

   static int reportNumber;

   // Encodes a text so that it can stand as a value in a URL.
   static String encode(int value, String text) {
      return URLEncoder.encode(text, StandardCharsets.UTF_8);
   }
}
