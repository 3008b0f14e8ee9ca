/*
 * Each EventListener callback only posts work to the engine's handler, so callers on any thread
 * return at once and the reporter is touched only on the engine thread. The periodic flush is a
 * single delayed MSG_FLUSH message that start re-arms and stopSession removes. startSession,
 * onResume and setActive(true) flush at once and then re-arm it.
 */
package analytics2;

import android.os.HandlerThread;

import app.events.Payload;

// The analytics engine: hands each event to the EventReporter, which numbers the events and uploads them
// as a batch once the login values are saved; a failed batch is sent again on the next event, the next
// periodic flush or when the app comes back. All work runs in order on the engine's own thread.
class DefaultEngine implements EventListener {
    static final int MSG_FLUSH = 1;
    /**
     * 30,000 ms between periodic flushes.
     */
    private static final long FLUSH_INTERVAL_MS = 30 * 1000;

    private final EventReporter reporter = new EventReporter();
    private final EngineHandler handler;

    /**
     * The start task is posted before any other task can be, so it runs ahead of every dispatched
     * event.
     */
    DefaultEngine() {
        HandlerThread thread = new HandlerThread("analytics-engine");
        thread.start();
        handler = new EngineHandler(this, thread.getLooper());
        handler.post(new EngineStartTask(this));
    }

    void prepare() {
        reporter.init();
    }

    // Schedules the next periodic flush.
    void start() {
        // Removing first keeps at most one pending flush, so each call pushes it 30 s ahead
        // instead of stacking.
        handler.removeMessages(MSG_FLUSH);
        handler.sendEmptyMessageDelayed(MSG_FLUSH, FLUSH_INTERVAL_MS);
    }

    void processMessage() {
        flush();
        start();
    }

    // Uploads what is queued.
    void flush() {
        reporter.postMessage(ReportConfig.FLAG_FLUSH);
    }

    @Override
    public void dispatch(String eventName, Payload payload, boolean isBlocking) {
        handler.post(() -> reporter.enqueue(eventName, payload));
    }

    @Override
    public void onReady() {
        handler.post(new FlushTask(this));
    }

    @Override
    public void startSession() {
        handler.post(this::processMessage);
    }

    @Override
    public void onResume() {
        handler.post(this::processMessage);
    }

    @Override
    public void setActive(boolean active) {
        if (active) {
            handler.post(this::processMessage);
        } else {
            stopSession();
        }
    }

    // Sends what is queued now and stops the periodic flush until the next session.
    @Override
    public void stopSession() {
        // Both steps run on the engine thread, after any events posted before this call.
        handler.post(() -> {
            handler.removeMessages(MSG_FLUSH);
            flush();
        });
    }

    @Override
    public void onPause() {
        stopSession();
    }
}
