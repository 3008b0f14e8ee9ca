/*
 * Handler on a supplied Looper that reacts to DefaultEngine.MSG_FLUSH by calling the engine's
 * processMessage and ignores every other message code.
 */
package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EngineHandler extends Handler {
    EngineHandler(DefaultEngine engine, Looper looper) {
        super(looper);
        this.engine = engine;
    }

    final DefaultEngine engine;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case DefaultEngine.MSG_FLUSH:
                engine.processMessage();
                break;
        }
    }
}
