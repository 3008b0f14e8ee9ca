/*
 * Holds three enums for encrypted preferences: only the value scheme yields a key template, Tink's
 * AES-256-GCM one, and the private constructor blocks instances.
 */
package crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/** The schemes of encrypted preferences: key and value encryption (with the value's Tink key template) and the stored types. */
final class EncryptedPreferences {
    private EncryptedPreferences() {}

    enum KeyEncryptionScheme {
        AES256_SIV
    }

    enum ValueEncryptionScheme {
        AES256_GCM;

        KeyTemplate getKeyTemplate() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }

    enum EncryptedType {
        STRING, INT, LONG, FLOAT, BOOLEAN, STRING_SET
    }
}
