/*
 * OkHttp callback for a message-id request made for an EventQueue; it clears the queue's
 * msgIdRequested flag however the call ends. On a zero code it reads a long from a nested object
 * in the reply, passes it to advanceSequence, sets initialized and calls requestFlush. Other
 * codes, or a null body string, are reported through EventTimer.logError.
 */
package analytics2;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import strings.StringDecoder;
import app.net.EventTimer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//服务器中存放的消息 ID
class MsgIdCallback implements Callback {

    final String url;
    final EventQueue queue;

    MsgIdCallback(EventQueue queue, String url) {
        this.queue = queue;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //异常
        queue.msgIdRequested = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Cleared first so another id request can start even if parsing below fails.
        queue.msgIdRequested = false;
        try {
            // Reading the body string consumes it, and OkHttp allows this only once.
            String responseString = response.body().string();
            if (responseString != null) {
                JSONObject resp = new JSONObject(responseString);
                long code = resp.getLong(StringDecoder.decode(new byte[]{}, ""));
                if (code == 0) {
                    long msgid = resp.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getLong(StringDecoder.decode(new byte[]{}, ""));
                    queue.advanceSequence(msgid);
                    queue.initialized = true;

                    //通知数据上报
                    queue.requestFlush();

                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + msgid);
                    return;
                }
                try {
                    // Logging failures are caught separately so they can't escape onResponse.
                    EventTimer.logError(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    EventTimer.logError(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            //处理异常
            e.printStackTrace();
            queue.msgIdRequested = false;
        }
    }
}
