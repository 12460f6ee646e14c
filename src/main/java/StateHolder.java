class StateHolder extends Slot {

   Object state;
   static ReportState holder;

   StateHolder(int value) {
      super(value);
   }

   static {
      Slot slot = new Slot(-60);
      slot.value = decodeString(decodeChars(""));
      holder = slot;
   }

   private static char[] decodeChars(String cipherText) {
      char[] ciphers = cipherText.toCharArray();
      if (ciphers.length == 1) {
         ciphers[0] = (char)(ciphers[0] ^ 'O');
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
            key = ' ';
            break;
         case 1:
            key = '\u0014';
            break;
         case 2:
            key = 'U';
            break;
         case 3:
            key = '\u0002';
            break;
         default:
            key = 'O';
         }

         ciphers[index] = (char)(value ^ key);
      }

      return (new String(ciphers)).intern();
   }
}
