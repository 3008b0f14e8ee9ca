/*
 * Posted by DefaultEngine.onReady; on the engine thread it logs and then flushes everything
 * queued.
 */
package analytics2;

import android.util.Log;

import strings.StringDecoder;

class FlushTask implements Runnable {

    FlushTask(DefaultEngine e) {
        engine = e;
    }

    final DefaultEngine engine;

    @Override
    public void run() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        engine.flush();
    }
}
