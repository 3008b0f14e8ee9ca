/*
 * Process-wide singleton of string checks. Only the set lookup and the marker removal depend on
 * their input. The enable flag is constant false, and the pair, attribute and level checks return
 * true for any arguments.
 */
package rules;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

public class RuleSet {

    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;

    private static final RuleSet INSTANCE = new RuleSet();

    private final Set<String> entries = new HashSet<>();

    private RuleSet() {}

    /**
     * Throws NullPointerException when s is null, since replace is called on it.
     */
    public static String stripMarker(String s) {
        return s.replace(StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static RuleSet getInstance() {
        return INSTANCE;
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean acceptsPair(String first, String second) {
        return true;
    }

    public boolean allowsPair(String first, String second) {
        return true;
    }

    public boolean validate(String name, Map<String, Object> attributes) {
        return true;
    }

    public boolean checkLevel(String name, int level) {
        return true;
    }
}
