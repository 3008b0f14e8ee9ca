/*
 * Read-only accessors for a protobuf-lite message holding a version number and serialized key
 * bytes.
 */
package keyset;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface VersionedKeyOrBuilder extends MessageLiteOrBuilder {
    ByteString getSerializedKey();

    int getVersion();
}
