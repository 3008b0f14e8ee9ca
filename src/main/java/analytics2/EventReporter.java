/*
 * Batches analytics events in a locked in-memory queue and uploads them from a dedicated handler
 * thread. enqueue adds an event and posts FLAG_FLUSH, and FlushHandler then calls flush on the
 * worker thread, which moves the whole queue into one batch. buildPayload numbers each event from
 * a message id persisted in preferences, fetching a starting id from the server when none is
 * stored. sendEvents puts the batch back at the head of the queue if building or posting fails.
 * init must run before enqueue or postMessage, since both use the handler it creates.
 */
package analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import strings.StringDecoder;
import app.common.NetworkUtils;
import app.common.Settings2;
import app.events.Payload;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责数据上报
 */
class EventReporter {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private Context mContext;
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Shared between callers of enqueue and the worker thread; every access is inside synchronized
     * (pendingEvents).
     */
    private final List<QueuedEvent> pendingEvents = new LinkedList<>();

    EventReporter() {
        mContext = AppContext.getContext();
    }

    //保存每次上报事件生成的最后的消息 ID
    private void saveLastMsgId(long msgId) {
        AppUtils.putLong5(mContext, StringDecoder.decode(new byte[]{}, ""), msgId);
    }

    private JSONObject buildPayload(List<QueuedEvent> events) {

        //当前请求的 UID
        String uid = SessionPrefs.getUid();

        int timeStamp = AppUtils.getCurrentTime();

        JSONArray array = new JSONArray();
        JSONObject container = new JSONObject();
        try {
            //加载最后上报事件消息 ID
            long msgid = loadLastMsgId();
            //本地没有消息 ID，向服务器获取
            if (msgid == 0) {
                //请求
                JSONObject requestJson = new JSONObject();

                requestJson.put(StringDecoder.decode(new byte[]{}, ""), uid);

                Settings2.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                // This blocking request runs on the worker thread. A null reply or a nonzero code
                // returns null, so sendEvents requeues the batch and nothing is saved.
                String jsonString = AppUtils.postRequest(buildUrl(StringDecoder.decode(new byte[]{}, "")), requestJson.toString());

                //服务器请求失败
                if (jsonString == null) {
                    Settings2.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                    return null;
                }
                JSONObject responseJson = new JSONObject(jsonString);
                int code = responseJson.optInt(StringDecoder.decode(new byte[]{}, ""));
                if (code != 0) {
                    Settings2.e(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                    return null;
                }
                //服务器第一次 msgid
                msgid = responseJson.optLong(StringDecoder.decode(new byte[]{}, ""));
            }

            //本次上报的起始消息 id
            long firstMsgId = msgid + 1;

            //容器中保存上报事件的消息 id
            container.put(StringDecoder.decode(new byte[]{}, ""), firstMsgId);

            Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + firstMsgId + StringDecoder.decode(new byte[]{}, "") + events.size());

            //遍历事件列表
            for (QueuedEvent item : events) {
                //尚未分配消息 id 的事件依次分配新 id
                if (item.getMsgId() == 0) {
                    // Events retried after a failed send keep their earlier ids; only unnumbered
                    // ones take the next id. Example: stored id 41 and three new events give 42,
                    // 43 and 44, and 44 is saved before the upload is tried.
                    item.setMsgId(++msgid);
                }
                JSONObject obj = new JSONObject();
                //消息 id
                obj.put(StringDecoder.decode(new byte[]{}, ""), item.getMsgId());
                //事件创建时间
                obj.put(StringDecoder.decode(new byte[]{}, ""), item.getCreatedTime());
                //事件名称
                obj.put(StringDecoder.decode(new byte[]{}, ""), item.getName());
                //事件内容
                obj.put(StringDecoder.decode(new byte[]{}, ""), item.getPayload().toJson());
                array.put(obj);
            }

            //保存消息id
            saveLastMsgId(msgid);
            //当前时间戳
            container.put(StringDecoder.decode(new byte[]{}, ""), timeStamp);
            //当前 uid
            container.put(StringDecoder.decode(new byte[]{}, ""), uid);
            container.put(StringDecoder.decode(new byte[]{}, ""), array);

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error returns null so sendEvents requeues the batch; any ids already set on
            // its events stay set.
            return null;
        }
        return container;
    }

    /**
     * 上报事件
     * @param events 事件列表
     */
    private void sendEvents(List<QueuedEvent> events) {

        // Remembers which events had no id before this attempt, so that a server reset (code -1)
        // can strip the ids given to them and requeue only those.
        List<QueuedEvent> rollback = new LinkedList<>();

        for (QueuedEvent event : events) {
            //保存消息id为0的记录
            if (event.getMsgId() == 0) {
                rollback.add(event);
            }
        }
        //构建上报信息
        JSONObject payload = buildPayload(events);

        //构建失败
        if (payload == null) {
            Settings2.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Putting the batch back at index 0 keeps it ahead of events enqueued while this send
            // was running; no new flush is posted here.
            synchronized (pendingEvents) {
                //把数据加回到头部
                pendingEvents.addAll(0, events);
            }
            return;
        }

        String payloadText = payload.toString();
        Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + payloadText);
        //上报
        String jsonString = AppUtils.postRequest(buildUrl(StringDecoder.decode(new byte[]{}, "")), payloadText);

        //服务器请求失败
        if (jsonString == null) {
            Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + payloadText);
            synchronized (pendingEvents) {
                //把数据加回到头部
                pendingEvents.addAll(0, events);
            }
            return;
        }

        try {
            JSONObject responseJson = new JSONObject(jsonString);
            int code = responseJson.getInt(StringDecoder.decode(new byte[]{}, ""));
            Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + jsonString);
            if (code != 0) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + jsonString);
            }
            //重置
            if (code == -1) {
                // Code -1 clears the stored id so the next buildPayload asks the server for a
                // fresh start. The events first numbered in this attempt go back unnumbered, and
                // events that already had ids are not requeued.
                saveLastMsgId(0);
                for (QueuedEvent event : rollback) {
                    event.setMsgId(0);
                }
                synchronized (pendingEvents) {
                    pendingEvents.addAll(0, rollback);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private String buildUrl(String path) {
        return AppUtils.getString5(mContext, StringDecoder.decode(new byte[]{}, ""), "") + path;
    }

    //向服务器上报事件
    final void flush() {
        //无网络或未登录
        if (!NetworkUtils.isNetworkAvailable(mContext) || TextUtils.isEmpty(SessionPrefs.getUid())) {
            // Without a network or a uid the events stay queued, and a later FLAG_FLUSH tries
            // again.
            Settings2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        List<QueuedEvent> eventsToSend = null;
        synchronized (pendingEvents) {
            if (pendingEvents.size() == 0) {
                return;
            }
            // Copy, then clear, under the lock, so the network calls in sendEvents run without
            // holding it and enqueue never waits on them.
            eventsToSend = new LinkedList<>(pendingEvents);
            pendingEvents.clear();
        }
        sendEvents(eventsToSend);
    }

    private long loadLastMsgId() {
        return AppUtils.getLong5(mContext, StringDecoder.decode(new byte[]{}, ""), 0);
    }

    //向请求队列中添加请求
    void postMessage(int flag) {
        // Removing a pending message with the same flag first coalesces bursts, so many enqueues
        // before the worker runs lead to one flush.
        handler.removeMessages(flag);
        handler.sendEmptyMessage(flag);
    }

    //销毁子线程
    void close() {
        if (handler != null) {
            // A null token removes every pending callback and message. quit then stops the looper,
            // and events still queued stay in memory unsent.
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    //创建子线程
    public void init() {
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        handlerThread.start();
        // The handler is bound to the new thread's looper, so flush and all its network calls run
        // off the caller's thread.
        handler = new FlushHandler(this, handlerThread.getLooper());
    }

    void enqueue(String name, Payload payload) {
        synchronized (pendingEvents) {
            //将事件加入队列等待向服务器上报
            pendingEvents.add(new QueuedEvent(name, payload));
        }
        Settings2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        //标记开始刷新消息队列
        postMessage(ReportConfig.FLAG_FLUSH);
    }
}
