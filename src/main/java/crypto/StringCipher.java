/*
 * Encrypts and decrypts strings with an authenticated cipher (Aead) from the Tink library. The
 * single instance is built on the first getInstance call. It registers the AEAD types, makes sure
 * the master key exists through KeyStoreHelper, and loads or creates an AES256_GCM keyset kept in
 * shared preferences named after the app package and protected by that master key. Ciphertext
 * travels as Base64 text, and decryption succeeds only with the same associated data used to
 * encrypt.
 */
package crypto;

import com.google.crypto.tink.aead.AeadConfig;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import codec.Base64Codec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.Aead;
import strings.StringDecoder;

@RequiresApi(
   api = Build.VERSION_CODES.M
)
public class StringCipher {
   private static final String keysetName;
   private static final String prefFileName;
   /**
    * Created lazily; the Context of the first caller decides which preferences every later call
    * uses.
    */
   private static StringCipher instance;
   private final String packageName;
   private final Aead aead;

   private StringCipher(Context context) throws GeneralSecurityException, IOException {
      AeadConfig.register();
      this.packageName = context.getPackageName();
      // Must run before the keyset manager is built, because the master key URI ends with this
      // alias.
      String masterKeyAlias = KeyStoreHelper.ensureKey(KeyStoreHelper.defaultSpec);
      EncryptedPreferences.KeyEncryptionScheme keyScheme = EncryptedPreferences.KeyEncryptionScheme.AES256_SIV;
      this.aead = (new AndroidKeysetManager.Builder()).withKeyTemplate(EncryptedPreferences.ValueEncryptionScheme.AES256_GCM.getKeyTemplate()).withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName()).withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + masterKeyAlias).build().getKeysetHandle().getPrimitive(Aead.class);
   }

   /**
    * Synchronized so that two threads cannot each build a keyset manager. If the constructor
    * throws, instance stays null and the next call tries again.
    */
   public static synchronized StringCipher getInstance(Context context) throws GeneralSecurityException, IOException {
      if (instance == null) {
         instance = new StringCipher(context);
      }
      return instance;
   }

   public String decrypt(String encrypted, String associatedData) throws GeneralSecurityException {
      // A null or empty associatedData is passed as null, the same as in encrypt. A changed
      // ciphertext or different associated data makes aead.decrypt throw GeneralSecurityException.
      byte[] decrypted = this.aead.decrypt(Base64Codec.decode(encrypted, 0), TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
      ByteBuffer buffer = ByteBuffer.wrap(decrypted);
      return StandardCharsets.UTF_8.decode(buffer).toString();
   }

   public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
      byte[] ciphertext = this.aead.encrypt(plaintext.getBytes(StandardCharsets.UTF_8), TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
      return Base64Codec.encode(ciphertext);
   }

   static {
      keysetName = StringDecoder.decode(new byte[]{}, "");
      prefFileName = StringDecoder.decode(new byte[]{}, "");
   }
}
