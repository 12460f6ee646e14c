/**
 * A runtime exception that keeps the wrapped throwable and a message in its own fields and also
 * registers that throwable as its standard cause. When the class loads, it builds a shared
 * sentinel ReportState: a Slot created with -60 that holds a string from this class's decoding
 * pair. hashSeed is read by ErrorReporter.report when it builds its request URL.
 */
final class ExceptionWrapper extends RuntimeException {

   static ReportState sentinel;
   static int hashSeed;
   Throwable cause;
   String message;

   ExceptionWrapper(Throwable cause, String message) {
      this.cause = cause;
      this.message = message;
      // initCause may be called only once, and only if no constructor has set a cause. The
      // implicit no-argument super constructor sets none, so this call is allowed.
      this.initCause(cause);
   }

   static {
      Slot slot = new Slot(-60);
      slot.value = decodeString(decodeChars(""));
      sentinel = slot;
   }

   private static char[] decodeChars(String cipherText) {
      char[] ciphers = cipherText.toCharArray();
      if (ciphers.length == 1) {
         // A lone character gets the same XOR key that decodeString applies at position 4.
         ciphers[0] = (char)(ciphers[0] ^ '1');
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
            key = 'E';
            break;
         case 1:
            key = '\f';
            break;
         case 2:
            key = '2';
            break;
         case 3:
            key = 'o';
            break;
         default:
            key = '1';
         }

         ciphers[index] = (char)(value ^ key);
      }

      return (new String(ciphers)).intern();
   }
}
