/*
 * Maps a proto key's first word to its constant; ProtocolCodec uses TJb's word to tell repeated
 * fields from single ones.
 */
package wire;

// The first word of a Pomelo proto key: a nested message, or a field's option.
public enum FieldType {
    WJb("message"),
    UJb("required"),
    VJb("optional"),
    TJb("repeated");

    final String word;

    FieldType(String word) {
        this.word = word;
    }

    public static FieldType of(String word) {
        for (FieldType type : values()) {
            if (type.word.equals(word)) {
                return type;
            }
        }
        // Otherwise the word is taken as the constant's own name, and an unknown word throws.
        return valueOf(word);
    }
}
