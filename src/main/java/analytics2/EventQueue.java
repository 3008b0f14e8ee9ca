/*
 * dispatch may run on any thread and only appends to a locked list. Flush requests become one
 * FLAG_FLUSH message on a TimerHandler over the AppContext handler's looper, and the periodic task
 * re-posts itself every 30 s. flushEvents hands events on only once initialized is true; until
 * then it triggers the one-time id request and keeps everything queued.
 */
package analytics2;

import android.text.TextUtils;

import org.json.JSONObject;

import app.events.Payload;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.LinkedList;
import java.util.List;

// The second analytics engine: keeps the events until the first message id is known (fetched once from
// the server through MsgIdCallback), then hands them to the EventReporter when asked to send at once or
// on the periodic flush.
class EventQueue implements EventListener {
    private static final long FLUSH_INTERVAL_MS = 30 * 1000;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Set before the request is enqueued, so overlapping flushes send only one request; cleared
     * again if the request cannot be built.
     */
    boolean msgIdRequested = false;
    boolean initialized = false;

    /**
     * Guarded by its own monitor in dispatch and flushEvents.
     */
    private final List<QueuedEvent> queue = new LinkedList<>();
    private final EventReporter reporter = new EventReporter();
    private final TimerHandler timer = new TimerHandler(this, AppContext.getHandler().getLooper());
    private final Runnable periodic = new PeriodicFlushTask(this);

    EventQueue() {
        reporter.init();
    }

    /**
     * Removing and then sending leaves one pending flush however many requests arrive, such as
     * several blocking dispatches in a row.
     */
    void requestFlush() {
        timer.removeMessages(ReportConfig.FLAG_FLUSH);
        timer.sendEmptyMessage(ReportConfig.FLAG_FLUSH);
    }

    void schedulePeriodic() {
        timer.removeCallbacks(periodic);
        timer.postDelayed(periodic, FLUSH_INTERVAL_MS);
    }

    // The server's last message id: the next event gets the one after it.
    void advanceSequence(long msgId) {
        AppUtils.putLong5(AppContext.getContext(), PrefKeys.MSG_ID_KEY, msgId);
    }

    /**
     * Drains the events in insertion order under the lock, so a concurrent dispatch waits and its
     * event is either sent now or kept for the next flush.
     */
    void flushEvents() {
        if (!initialized) {
            requestMsgId();
            return;
        }
        synchronized (queue) {
            for (QueuedEvent event : queue) {
                reporter.enqueue(event.getName(), event.getPayload());
            }
            queue.clear();
        }
    }

    /**
     * Returns early when an id request is already in flight, when the stored prefix plus the path
     * does not parse as an http or https URL, or when no uid is saved. The body is a JSON object
     * holding the uid, sent with no media type.
     */
    private void requestMsgId() {
        String uid = SessionPrefs.getUid();
        HttpUrl url = HttpUrl.parse(AppUtils.getString5(AppContext.getContext(), PrefKeys.URL_PREFIX_KEY, "") + ReportConfig.PATH_USER_MSGID);
        if (msgIdRequested || url == null || TextUtils.isEmpty(uid)) {
            return;
        }
        try {
            String json = new JSONObject().put(PrefKeys.KEY_UID, uid).toString();
            msgIdRequested = true;
            CLIENT.newCall(new Request.Builder().url(url).post(RequestBody.create(null, json)).build())
                    .enqueue(new MsgIdCallback(this, url.toString()));
        } catch (Exception e) {
            msgIdRequested = false;
            e.printStackTrace();
        }
    }

    @Override
    public void dispatch(String eventName, Payload payload, boolean isBlocking) {
        synchronized (queue) {
            queue.add(new QueuedEvent(eventName, payload));
        }
        // Non-blocking events wait for the periodic flush or a lifecycle flush.
        if (isBlocking) {
            requestFlush();
        }
    }

    @Override
    public void onReady() {
        // Runs the periodic task at once; it flushes and then re-posts itself.
        timer.post(periodic);
    }

    @Override
    public void startSession() {
        requestFlush();
    }

    @Override
    public void stopSession() {
        // Stops the periodic chain but still flushes what is queued.
        timer.removeCallbacks(periodic);
        requestFlush();
    }

    @Override
    public void onPause() {
        requestFlush();
    }

    @Override
    public void onResume() {
        // Only re-arms the periodic task 30 s ahead, without flushing now.
        schedulePeriodic();
    }

    @Override
    public void setActive(boolean active) {
        if (active) {
            schedulePeriodic();
        } else {
            stopSession();
        }
    }
}
