/*
 * Holds a lookup array that lets a switch over EncryptedPreferences.EncryptedType branch on fixed
 * case numbers 1 to 6 instead of on the enum's ordinals. The array is sized from values() and
 * filled once when the class loads.
 */
package crypto;

// Switch table from EncryptedType ordinals to case labels.
class KeyPurposeMapping {
   /**
    * Indexed by ordinal. Any slot that is never assigned stays 0, which matches no case label.
    */
   static final int[] $SwitchMap$crypto$EncryptedPreferences$EncryptedType = new int[EncryptedPreferences.EncryptedType.values().length];

   static {
      // Each assignment has its own guard, so a constant missing at run time (NoSuchFieldError)
      // leaves only its own slot at 0 while the others are still filled.
      try {
         $SwitchMap$crypto$EncryptedPreferences$EncryptedType[EncryptedPreferences.EncryptedType.STRING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$crypto$EncryptedPreferences$EncryptedType[EncryptedPreferences.EncryptedType.INT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$crypto$EncryptedPreferences$EncryptedType[EncryptedPreferences.EncryptedType.LONG.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$crypto$EncryptedPreferences$EncryptedType[EncryptedPreferences.EncryptedType.FLOAT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$crypto$EncryptedPreferences$EncryptedType[EncryptedPreferences.EncryptedType.BOOLEAN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$crypto$EncryptedPreferences$EncryptedType[EncryptedPreferences.EncryptedType.STRING_SET.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
