/*
 * Read-only accessors shared by a protobuf-lite private key message and its builder: byte-string
 * fields, a version and a nested public key.
 */
package keyset;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface PrivateKeyOrBuilder extends MessageLiteOrBuilder {
    ByteString getG();

    ByteString getP();

    ByteString getQ();

    ByteString getSeed();

    ByteString getX();

    ByteString getY();

    PublicKeyMessage getPublicKey();

    int getVersion();

    boolean hasPrivateKey();
}
