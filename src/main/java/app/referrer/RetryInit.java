/*
 * Delayed retry task that calls ReferrerManager.init again using the state listener's application
 * context.
 */
package app.referrer;

class RetryInit implements Runnable {
    final ReferrerStateListener stateListener;

    RetryInit(ReferrerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void run() {
        stateListener.manager.init(stateListener.context.getApplicationContext());
    }
}
