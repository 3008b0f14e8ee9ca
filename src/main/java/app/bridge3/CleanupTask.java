/*
 * When run, refreshes StateController, flushes pending CallbackDispatcher callbacks, then calls
 * SdkFacade.onGameReady, in that order.
 */
package app.bridge3;

import app.bridge2.SdkFacade;
import app.common.StateController;

class CleanupTask implements Runnable {
    @Override
    public void run() {
        StateController.getInstance().refresh();
        CallbackDispatcher.getInstance().flushPending();
        SdkFacade.getInstance().onGameReady();
    }
}
