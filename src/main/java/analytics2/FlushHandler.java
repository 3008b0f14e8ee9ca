/*
 * Runs on the looper it is given, which is the reporter's worker thread in init, and turns each
 * FLAG_FLUSH message into a call to flush; other message codes are ignored.
 */
package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FlushHandler extends Handler {

    final EventReporter reporter;

    FlushHandler(EventReporter reporter, Looper looper) {
        super(looper);
        this.reporter = reporter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if(msg.what == ReportConfig.FLAG_FLUSH){
            reporter.flush();

        }

    }

}
