package crypto;

import android.text.TextUtils;

import codec.Base64Codec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

public class AesCrypto {
   public static String decrypt(String content, String password) {
      try {
         int strLen = password.length();
         String cipherByte;
         // The key is cut or padded to 16 characters.
         if (strLen != 16) {
            if (strLen > 16) {
               password = password.substring(0, 16);
            } else if (strLen < 16) {
               for(int remaining = 16 - strLen; remaining > 0; --remaining) {
                  password = password + StringDecoder.decode(new byte[]{}, "");
               }
            }
         }

         byte[] password1 = password.getBytes(StringDecoder.decode(new byte[]{}, ""));
         SecretKeySpec keySpec = new SecretKeySpec(password1, StringDecoder.decode(new byte[]{}, ""));
         Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         byte[] encryptedBytes = Base64Codec.decode(content);
         cipherByte = null;

         String cipherByte1;
         try {
            byte[] plainBytes = cipher.doFinal(encryptedBytes);
            cipherByte = new String(plainBytes, StringDecoder.decode(new byte[]{}, ""));
            cipherByte1 = cipherByte;
         } catch (Exception e) {
            System.out.println(e.toString());
            cipherByte1 = cipherByte;
         }

         return cipherByte1;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public static String encrypt(String content, String s) {
      try {
         if (TextUtils.isEmpty(s)) {
            System.out.print(StringDecoder.decode(new byte[]{}, ""));
            return null;
         } else {
            int fakeKey = s.length();
            String plainText;
            // The key is cut or padded to 16 characters.
            if (fakeKey != 16) {
               if (fakeKey > 16) {
                  plainText = s.substring(0, 16);
               } else {
                  plainText = s;
                  if (fakeKey < 16) {
                     for(int remaining = 16 - fakeKey; remaining > 0; --remaining) {
                        plainText = plainText + StringDecoder.decode(new byte[]{}, "");
                     }
                  }
               }
            } else {
               plainText = s;
            }

            byte[] keyBytes = plainText.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64Codec.encode(cipher.doFinal(content.getBytes(StringDecoder.decode(new byte[]{}, ""))));
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
