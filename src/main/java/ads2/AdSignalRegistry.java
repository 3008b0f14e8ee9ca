/*
 * Maps keys to AdSignal objects in a plain HashMap, where registering an existing key replaces the
 * earlier signal.
 */
package ads2;

import java.util.HashMap;
import java.util.Map;

public class AdSignalRegistry {

    private Map<String, AdSignal> signals;

    public AdSignalRegistry() {
        signals = new HashMap<>();
    }

    public AdSignal getSignal(String key) {
        return signals.get(key);
    }

    public void registerSignal(String key, AdSignal signal) {
        signals.put(key, signal);
    }

    /**
     * Returns the live map itself, so callers see later registrations.
     */
    public Map<String, AdSignal> getSignals() {
        return signals;
    }

}
