package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TimerHandler extends Handler {

    final EventQueue session;

    TimerHandler(EventQueue session, Looper looper) {
        super(looper);
        this.session = session;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == ReportConfig.FLAG_FLUSH) {
            session.flushEvents();
        }
    }


}
