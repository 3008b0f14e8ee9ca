/*
 * Map of String to Object that starts with two entries whose keys and values come from
 * StringDecoder.
 */
package analytics2;

import java.util.HashMap;

import strings.StringDecoder;

class InitEvent extends HashMap<String,Object> {
    InitEvent() {
        // If this decoded key equals the previous one, HashMap replaces that entry, leaving a
        // single entry.
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
