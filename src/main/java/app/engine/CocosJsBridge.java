/*
 * Sends events to JavaScript on the Cocos engine's game thread. send checks the tracker's jsReady
 * flag, joins decoded pieces with the type tag and payload into a script, and queues it through
 * CocosEvalTask.
 */
package app.engine;

import android.util.Log;

import app.bridge3.AbstractAdBridge;
import app.bridge3.ActivityTracker;
import strings.StringDecoder;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;

public class CocosJsBridge extends AbstractAdBridge {

    private final String defaultPrefix = StringDecoder.decode(new byte[]{}, "");
    
    @Override
    protected boolean send(String type, String message) {
        // When JavaScript is not ready, the event is logged and dropped rather than queued.
        if (!ActivityTracker.getInstance().jsReady) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        // No prefix is resolved here, unlike the Cocos2d-x bridge, so every script starts with the
        // same decoded piece.
        String url = StringDecoder.decode(new byte[]{}, "") + type + StringDecoder.decode(new byte[]{}, "") + message + StringDecoder.decode(new byte[]{}, "");
        // Only a CocosActivity leads to queuing, and any other activity, or none, returns false.
        if (ActivityTracker.getInstance().getActivity() instanceof CocosActivity) {
            CocosEvalTask task = new CocosEvalTask(this, url);
            CocosHelper.runOnGameThread(task);
            return true;
        }
        return false;
    }
}
