/*
 * Tries the candidate URLs one after another. buildAttempts sorts the attempts and runs
 * NextAttemptTask once at once to start the first. The task then reschedules itself on a
 * main-looper Handler, and SequentialListener stops the chain when any call opens.
 */
package waterfall;

import android.os.Handler;
import android.os.Looper;

import okhttp3.WebSocketListener;

import strings.StringDecoder;

public class SequentialRequest extends WaterfallRequest {
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * currentIndex points at the next attempt that NextAttemptTask will start.
     */
    int currentIndex = 0;
    WebSocketListener listener;
    Runnable mRunnable;

    //-------------------------------------------------------------------------
    SequentialRequest(WaterfallManager manager) {
        super(manager);
        this.listener = new SequentialListener(this);
        this.mRunnable = new NextAttemptTask(this);

    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{
        }, "");
    }

    @Override
    public void buildAttempts() {
        super.buildAttempts();
        this.mRunnable.run();// first round
    }//method

}//class
