/*
 * Runnable that opens a stored URL through AppHelper.openUrl.
 */
package app.bridge3;

import app.common.AppHelper;

class OpenUrlTask implements Runnable {
    final String url;

    OpenUrlTask(String s) {
        url = s;
    }

    @Override
    public void run() {
        // The Activity is looked up from ActivityTracker when the task runs, not when it is built.
        AppHelper.openUrl(ActivityTracker.getInstance().getActivity(), url);
    }
}
