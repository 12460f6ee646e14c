/*
 * Builds an error report from a throwable and an optional identifier, prints it, and, when
 * AppletHost holds an applet, sends it to that applet's code base. The request URL is made from
 * fixed fragments in carriers, counters, identity values and two system properties. The same
 * carriers table names the algorithm and the transformation for initCipher, which puts a Cipher
 * set up for decryption into a Slot's value. Each of the two static methods bumps its own counter,
 * and the decoding pair at the bottom builds every carriers entry once, at class load.
 */
import java.io.DataInputStream;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class ErrorReporter extends ReporterBase {

   /**
    * All eighteen entries are used: 0 to 12 by report and 13 to 17 by initCipher.
    */
   private static final String[] carriers = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars(""))};
   Object payload;
   static int decryptCount;
   static int reportCount;


   // Prints the error to standard output and, when running inside an applet, reports it to the code base.
   static final void report(String id, Throwable error, boolean verbose) {
      // flowFlag is read once here. If it is set, the replacement loop returns after its first
      // substitution, so nothing is printed or sent.
      boolean flag = ReportState.flowFlag;

      ++reportCount;
      String message = "";

      try {
         if(null != error) {
            message = ThrowableFormatter.format(error, -88);
         }


         if(null != id) {
            if(null != error) {
               // carriers[0] separates the formatted error from the id, and only when both are
               // present.
               message = message + carriers[0];
            }

            message = message + id;
         }

         String text = message;
         // An empty marker would match at every position and never end the loop, so in that case
         // the loop is skipped entirely.
         int position = carriers[9].isEmpty() ? -1 : text.indexOf(carriers[9]);

         while(position != -1) {
            text = text.substring(0, position) + "\n" + text.substring(position + carriers[9].length());
            // The search resumes just past the inserted newline. For example, a marker found at 5
            // makes the next search start at 6.
            position = position + "\n".length();
            position = text.indexOf(carriers[9], position);
            if(flag) {
               return;
            }
         }

         System.out.println(carriers[4] + text);
         // The encoded form uses the original message, not the newline-substituted text that was
         // printed.
         String encoded = StringCodec.encode(112, message);
         // With no hosting applet, report stops after the console print.
         if(AppletHost.applet == null) {
            return;
         }

         String firstProperty = carriers[6];
         String secondProperty = carriers[11];
         // When verbose is true, report stops before the properties are read and before any
         // request is made.
         if(verbose) {
            return;
         }

         // System.getProperty can throw a SecurityException. Any value not yet replaced then keeps
         // its carriers default.
         try {
            firstProperty = System.getProperty(carriers[8]);
            secondProperty = System.getProperty(carriers[10]);
         } catch (Exception ignored) {
         }

         URL codeBase = AppletHost.applet.getCodeBase();
         // The stored fields are multiplied by fixed constants before they are appended, and the
         // int products wrap silently on overflow.
         StringBuilder builder = (new StringBuilder()).append(carriers[1]).append(1363069403 * ExceptionWrapper.hashSeed).append(carriers[3]).append(StringCodec.reportNumber * 1601462365).append(carriers[5]);
         // identityText is encoded when it is present. Otherwise the long product built from
         // Seeds.identityValue is appended as decimal text.
         URL url = new URL(codeBase, builder.append(Rs2Applet.identityText != null?StringCodec.encode(126, Rs2Applet.identityText):"" + 1292392759777364299L * Seeds.identityValue).append(carriers[12]).append(StringCodec.encode(115, firstProperty)).append(carriers[2]).append(StringCodec.encode(108, secondProperty)).append(carriers[7]).append(encoded).toString());
         DataInputStream stream = new DataInputStream(url.openStream());
         try {
            // Opening the stream sends the request. A single byte is read, and the rest of the
            // response is ignored.
            stream.read();
         } finally {
            stream.close();
         }
      } catch (Exception e) {
         // Any failure while formatting, building the URL or sending is printed here and not
         // passed to the caller.
         e.printStackTrace();
      }
   }

   ErrorReporter(int value) {
      super(value);
   }

   /**
    * Replaces the value of reportState, which must be a Slot, with a Cipher set to decrypt. It
    * uses keyData as the key, ivData as the IV, and the names in carriers[13] and carriers[14],
    * then returns the same object. Checked exceptions from the cipher setup propagate to the
    * caller.
    */
   static final ReportState initCipher(byte[] keyData, byte[] ivData, ReportState reportState, int index) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
      boolean flag = ReportState.flowFlag;

      try {
         ++decryptCount;
         // This uses integer division. For index from -64 to 6, (index + 29) / 36 is 0, so an
         // ArithmeticException is thrown and wrapped below. An index of 7 gives 36 / 36 = 1.
         int check = -47 / ((index + 29) / 36);
         SecretKeySpec keySpec = new SecretKeySpec(keyData, carriers[13]);
         ((Slot)reportState).value = Cipher.getInstance(carriers[14]);
         ((Cipher)((Slot)reportState).value).init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ivData));
      } catch (RuntimeException e) {
         // The wrapped message reports each reference argument only as carriers[16] or
         // carriers[15], depending on whether it is non-null, followed by the raw index.
         StringBuilder builder = (new StringBuilder()).append(carriers[17]).append(null != keyData?carriers[16]:carriers[15]).append(',');
         throw Rs2Applet.wrap(e, builder.append(null != ivData?carriers[16]:carriers[15]).append(',').append(null != reportState?carriers[16]:carriers[15]).append(',').append(index).append(')').toString());
      }

      // Whenever flowCounter is non-zero, flowFlag is set to the inverse of the value read at
      // entry.
      if(Rs2Applet.flowCounter != 0) {
         ReportState.flowFlag = !flag;
      }

      return reportState;
   }

   private static char[] decodeChars(String cipherText) {
      char[] ciphers = cipherText.toCharArray();
      // A single character is XORed with the position-4 key of decodeString, and decodeString then
      // also applies its position-0 key to it.
      if (ciphers.length == 1) {
         ciphers[0] = (char)(ciphers[0] ^ '\u007f');
      }

      return ciphers;
   }

   // XORs every character with a key that repeats every five positions.
   private static String decodeString(char[] ciphers) {
      int length = ciphers.length;

      for(int index = 0; length > index; ++index) {
         char value = ciphers[index];
         char key;
         switch(index % 5) {
         case 0:
            key = ';';
            break;
         case 1:
            key = '\u0018';
            break;
         case 2:
            key = '!';
            break;
         case 3:
            key = '~';
            break;
         default:
            key = '\u007f';
         }

         ciphers[index] = (char)(value ^ key);
      }

      // Interning lets equal entries share one pooled String.
      return (new String(ciphers)).intern();
   }
}
