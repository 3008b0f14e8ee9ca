/*
 * Singleton with no fields; refresh only asks ConfigState for a reload, so every caller gets the
 * same effect.
 */
package app.common;

import baseconfig.ConfigState;

// Brings the app's state up to date (also the AppController of both SDK stacks): reloads the config.
public class StateController {
    private static final StateController instance = new StateController();

    public static StateController getInstance() {
        return instance;
    }

    public void refresh() {
        ConfigState.getInstance().reload();
    }
}
