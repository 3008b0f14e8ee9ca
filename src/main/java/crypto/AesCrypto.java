/*
 * Encrypts and decrypts strings with a symmetric key made from a password. Both methods cut or pad
 * the password to 16 characters and turn it into key bytes. They then build a Cipher from names
 * that StringDecoder supplies, and convert between text and Base64 through Base64Codec. Neither
 * method throws: every failure prints diagnostics and returns null, so callers must check the
 * result for null.
 */
package crypto;

import android.text.TextUtils;

import codec.Base64Codec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

public class AesCrypto {
   /**
    * Reverses encrypt by Base64-decoding content, running the cipher in decrypt mode and turning
    * the bytes back into text. A null password throws NullPointerException inside the outer try,
    * so the method returns null.
    */
   public static String decrypt(String content, String password) {
      try {
         int strLen = password.length();
         String plainText;
         // The key is cut or padded to 16 characters.
         if (strLen != 16) {
            if (strLen > 16) {
               password = password.substring(0, 16);
            } else if (strLen < 16) {
               // Appends one padding piece for each missing character, so a 10-character password
               // gets 16 - 10 = 6 appends.
               for(int remaining = 16 - strLen; remaining > 0; --remaining) {
                  password = password + StringDecoder.decode(new byte[]{}, "");
               }
            }
         }

         // The key bytes depend on the charset named here, so both methods must encode the
         // password the same way for decrypt to reverse encrypt.
         byte[] keyBytes = password.getBytes(StringDecoder.decode(new byte[]{}, ""));
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, ""));
         Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         byte[] encryptedBytes = Base64Codec.decode(content);
         plainText = null;

         // A failing doFinal, for example from a wrong key or bad padding, is caught on its own.
         // plainText then stays null and is returned without a stack trace.
         try {
            byte[] plainBytes = cipher.doFinal(encryptedBytes);
            plainText = new String(plainBytes, StringDecoder.decode(new byte[]{}, ""));
         } catch (Exception e) {
            System.out.println(e.toString());
         }

         return plainText;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public static String encrypt(String content, String password) {
      try {
         // A null or empty password prints a message and returns null before any cipher work is
         // done.
         if (TextUtils.isEmpty(password)) {
            System.out.print(StringDecoder.decode(new byte[]{}, ""));
            return null;
         } else {
            int keyLength = password.length();
            String key;
            // The key is cut or padded to 16 characters.
            if (keyLength != 16) {
               if (keyLength > 16) {
                  key = password.substring(0, 16);
               } else {
                  key = password;
                  if (keyLength < 16) {
                     for(int remaining = 16 - keyLength; remaining > 0; --remaining) {
                        key = key + StringDecoder.decode(new byte[]{}, "");
                     }
                  }
               }
            } else {
               key = password;
            }

            byte[] keyBytes = key.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // A null content throws NullPointerException here, which the catch below turns into a
            // null result.
            return Base64Codec.encode(cipher.doFinal(content.getBytes(StringDecoder.decode(new byte[]{}, ""))));
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
