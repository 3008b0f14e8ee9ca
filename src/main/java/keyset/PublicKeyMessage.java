package keyset;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

/** The public key message that a private key message holds. */
public interface PublicKeyMessage extends MessageLiteOrBuilder {
}
