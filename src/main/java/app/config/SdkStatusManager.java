/*
 * The first Options received is kept as that object itself, not a copy, and every later message is
 * applied onto it with applyJson. getOptions returns null until the first message arrives.
 */
package app.config;

import org.json.JSONObject;

import model.Config;

// The latest SDK options the game server sent, each new message merged into them.
public class SdkStatusManager {
    private static final SdkStatusManager instance = new SdkStatusManager();
    private Config.Options options;

    public static SdkStatusManager getInstance() {
        return instance;
    }

    public void handleResult(Config.Options received, JSONObject json) {
        if (options == null) {
            options = received;
        } else {
            options.applyJson(received, json);
        }
    }

    public Config.Options getOptions() {
        return options;
    }
}
