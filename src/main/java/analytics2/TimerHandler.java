/*
 * Dispatches FLAG_FLUSH messages on the given looper to the queue's flushEvents; any other message
 * code is ignored.
 */
package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TimerHandler extends Handler {

    final EventQueue queue;

    TimerHandler(EventQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == ReportConfig.FLAG_FLUSH) {
            queue.flushEvents();
        }
    }


}
