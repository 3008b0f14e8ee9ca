/*
 * Generated holder class with no extensions to register, and it cannot be instantiated.
 */
package keyset;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class KeyProtos {
    private KeyProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
