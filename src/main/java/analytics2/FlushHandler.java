package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FlushHandler extends Handler {

    final EventReporter o;

    FlushHandler(EventReporter s, Looper l) {
        super(l);
        o = s;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if(msg.what == ReportConfig.FLAG_FLUSH){
            o.flush();

        }

    }

}
