package analytics2;

import android.util.Log;

import strings.StringDecoder;

class ConnectTask implements Runnable {

    ConnectTask(DefaultEngine e) {
        engine = e;
    }

    final DefaultEngine engine;

    @Override
    public void run() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        engine.connect();
    }
}
