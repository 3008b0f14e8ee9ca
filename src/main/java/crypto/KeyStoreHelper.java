/*
 * Makes sure a 256-bit key for encryption and decryption exists in a platform key store under a
 * given alias. ensureKey first checks the spec against fixed requirements. It then loads the key
 * store, generates a key only when the alias is absent, and returns the alias. The key store name,
 * the aliases and defaultSpec are all set once in the static initializer from StringDecoder
 * values.
 */
package crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import strings.StringDecoder;

@RequiresApi(
   api = Build.VERSION_CODES.M
)
public final class KeyStoreHelper {
   private static String keyStoreName;
   private static final int KEY_SIZE = 256;
   static final String keyAlias;
   static String defaultAlias;
   @NonNull
   public static final KeyGenParameterSpec defaultSpec;

   @NonNull
   private static KeyGenParameterSpec createSpec(@NonNull String keystoreAlias) {
      // Every spec built here has both encrypt and decrypt purposes, one block mode, one padding
      // and KEY_SIZE bits, which is the shape validateSpec demands.
      return (new KeyGenParameterSpec.Builder(keystoreAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)).setBlockModes(StringDecoder.decode(new byte[]{}, "")).setEncryptionPaddings(StringDecoder.decode(new byte[]{}, "")).setKeySize(KEY_SIZE).build();
   }

   private static boolean keyExists(@NonNull String alias) throws GeneralSecurityException, IOException {
      KeyStore keyStore = KeyStore.getInstance(keyStoreName);
      // A provider-backed key store is loaded with a null parameter because it reads no stream.
      // This check only looks up the alias and never creates a key.
      keyStore.load(null);
      return keyStore.containsAlias(alias);
   }

   @NonNull
   private static KeyGenParameterSpec createDefaultSpec() {
      return createSpec(defaultAlias);
   }

   @NonNull
   public static String ensureKey(@NonNull KeyGenParameterSpec keyGenParamSpec) throws GeneralSecurityException, IOException {
      validateSpec(keyGenParamSpec);
      if (!keyExists(keyGenParamSpec.getKeystoreAlias())) {
         generateKey(keyGenParamSpec);
      }

      return keyGenParamSpec.getKeystoreAlias();
   }

   /**
    * The checks run in order and the first mismatch throws, so only one problem is reported. For
    * example, a 128-bit spec fails on size even if its block modes are also wrong. Block modes and
    * paddings must each equal a one-element array exactly.
    */
   private static void validateSpec(KeyGenParameterSpec spec) {
      if (spec.getKeySize() != KEY_SIZE) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
      } else if (!Arrays.equals(spec.getBlockModes(), new String[]{StringDecoder.decode(new byte[]{}, "")})) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
      } else if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
      } else if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{StringDecoder.decode(new byte[]{}, "")})) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
      }
   }

   private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
      // The generator uses the same key store name as keyExists, so the new key is stored under
      // the spec's alias and is found by the next check.
      KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), keyStoreName);
      keyGenerator.init(spec);
      keyGenerator.generateKey();
   }

   static {
      // Runs once when the class loads. defaultSpec, built here, is the spec StringCipher passes
      // to ensureKey.
      keyStoreName = StringDecoder.decode(new byte[]{}, "");
      keyAlias = StringDecoder.decode(new byte[]{}, "");
      defaultAlias = StringDecoder.decode(new byte[]{}, "");
      defaultSpec = createSpec(StringDecoder.decode(new byte[]{}, ""));
   }
}
