/**
 * Builds one shared ReportState when the class loads. It creates a Slot with -60, sets its value
 * to the string that decodeChars and then decodeString produce from a constant, and stores the
 * Slot in the static instance field.
 */
final class ConfigHolder {

   static ReportState instance;

   static {
      Slot slot = new Slot(-60);
      slot.value = decodeString(decodeChars(""));
      instance = slot;
   }

   private static char[] decodeChars(String cipherText) {
      char[] ciphers = cipherText.toCharArray();
      // A one-character input is XORed here with the same key that decodeString uses at positions
      // past 3, before decodeString applies its position-0 key as well.
      if (ciphers.length == 1) {
         ciphers[0] = (char)(ciphers[0] ^ '/');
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
            key = 'G';
            break;
         case 1:
            key = 'R';
            break;
         case 2:
            key = 30;
            break;
         case 3:
            key = 50;
            break;
         default:
            key = '/';
         }

         ciphers[index] = (char)(value ^ key);
      }

      // Interning returns the pooled instance, so equal results share one String object.
      return (new String(ciphers)).intern();
   }
}
