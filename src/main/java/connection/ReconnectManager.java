/*
 * Drives reconnection from EventBus events. A DISCONNECTED state schedules a retry with a doubling
 * delay, capped at 60 seconds. Network changes and activity resume can trigger an immediate
 * attempt, and CONNECTED resets the backoff. pause(seconds) blocks every attempt until
 * ResetRunnable fires. All timers run on a main-looper Handler. init() must run first to subscribe
 * and record the starting network state.
 */
package connection;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppState;

import analytics2.SdkFacade;
import app.common.NetworkUtils;
import app.billing.BillingManager;
import connection.SessionHostLegacy.State;
import events.EventBus;
import events.EventListener;
import events.EventType;

/*
 * 处理 连接、重连策略，以及暂停。
 */
public class ReconnectManager implements EventListener {
    /**
     * Last seen network type and availability; NETWORK_CHANGED compares against them to detect a
     * real change.
     */
    private int lastNetworkType;
    private boolean networkAvailable;

    /**
     * Nonzero means paused. It is package-visible so that ResetRunnable can clear it.
     */
    int pauseSeconds;

    private static ReconnectManager instance = null;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean retryScheduled = false;
    private int retryCount = 0;
    private int retryDelaySeconds = 1;

    public static ReconnectManager getInstance() {
        if (instance == null) {
            instance = new ReconnectManager();
        }
        return instance;
    }

    Runnable connectRunnable = new ConnectRunnable(this);
    Runnable pauseRunnable = new ResetRunnable(this);

    /**
     * STATE_CHANGED states other than CONNECTED and DISCONNECTED are ignored here.
     */
    private void handleState(State state) {
        switch (state) {
            case CONNECTED:
                reset();
                pauseSeconds = 0; // 连接成功，重置 退避 时间
                break;
            case DISCONNECTED:
                if (BillingManager.getInstance().isSyncPending()) {
                    SdkFacade.setActive(false);
                }
                scheduleRetry();
                break;
        }
    }

    private void onIdle() {

    }

    /**
     * Reconnects only while the network is up and it just came back, the network type changed, or
     * the session asks for it. The local variable shadows the field, so the comparison uses the
     * previous type, which is stored afterwards.
     */
    private void handleNetworkChange(boolean isConnected) {
        int lastNetworkType = NetworkUtils.getNetworkType(AppState.getContext());
        if (isConnected && (isConnected != networkAvailable || lastNetworkType != this.lastNetworkType || SessionHostLegacy.getInstance().needsReconnect())) {
            reset();
            tryConnect();
        }
        this.networkAvailable = isConnected;
        this.lastNetworkType = NetworkUtils.getNetworkType(AppState.getContext());
    }

    /**
     * 尝试连接，会取消后续重连的操作
     */
    final void tryConnect() {
        if (isPaused()) return; // 设置了 backoff 时，连接操作无效

        // No attempt is made while no activity is resumed or the network is down, and this path
        // schedules no retry in that case. Removing the pending retry keeps a direct attempt from
        // doubling up with a timed one.
        if (AppState.activityResumed && NetworkUtils.isNetworkAvailable(AppState.getContext())) {
            mHandler.removeCallbacks(connectRunnable);
            SessionHostLegacy.getInstance().connect();
        }
    }

    private void scheduleRetry() {
        if (isPaused()) return; // 设置了 backoff 时，连接操作无效

        // No retry is queued while already connected, connecting or ready.
        State state = SessionHostLegacy.getInstance().getState();
        switch (state) {
            case CONNECTED:
            case CONNECTING:
            case READY:
                break;
            default:
                // Delays per retry run 1, 2, 4, 8, 16, 32 seconds. The seventh would be 64 and is
                // capped, so every retry from the seventh on waits 60 seconds.
                retryCount++;
                if (retryCount > 1) {
                    retryDelaySeconds *= 2;
                    if (retryDelaySeconds > 60) {
                        retryDelaySeconds = 60;
                    }
                }
                mHandler.removeCallbacks(connectRunnable);
                mHandler.postDelayed(connectRunnable, retryDelaySeconds * 1000);
        }
    }

    private void reconnectIfNeeded() {
        if (!SessionHostLegacy.getInstance().isConnected()) {
            tryConnect();
        }
    }

    boolean isPaused() {
        return pauseSeconds != 0;
    }

    /**
     * Cancels any pending retry and restores the 1-second delay; it does not end a pause.
     */
    public void reset() {
        mHandler.removeCallbacks(connectRunnable);

        retryScheduled = false;
        retryCount = 0;
        retryDelaySeconds = 1;
    }

    // 重置重连策略，并尝试连接
    public void resetAndConnect() {
        // Does nothing when the last recorded network state was unavailable.
        if (networkAvailable) {
            reset();
            tryConnect();
        }
    }

    /**
     * @param seconds 设置 backoff 时间，这个时间 之内，不能进行连接操作
     */
    public void pause(int seconds) {
        // A second call restarts the timer. pause(0) leaves the manager unpaused and posts
        // ResetRunnable with no delay, which resets and connects.
        pauseSeconds = seconds;

        mHandler.removeCallbacks(pauseRunnable);
        mHandler.postDelayed(pauseRunnable, pauseSeconds * 1000);
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.NETWORK_CHANGED);
        EventBus.getInstance().subscribe(this, EventType.STATE_CHANGED);
        EventBus.getInstance().subscribe(this, EventType.ACTIVITY_RESUMED);
        EventBus.getInstance().subscribe(this, EventType.ACTIVITY_PAUSED);

        this.networkAvailable = NetworkUtils.isNetworkAvailable(AppState.getContext());
        this.lastNetworkType = NetworkUtils.getNetworkType(AppState.getContext());

        reset();
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        switch (eventType) {
            case STATE_CHANGED:
                handleState((State) data);
                break;
            case NETWORK_CHANGED:
                // The payload must be a non-null Integer, because unboxing null throws; -1 means
                // no network.
                handleNetworkChange((Integer) data != -1);
                break;
            case ACTIVITY_RESUMED:
                reconnectIfNeeded();
                break;
            case ACTIVITY_PAUSED:
                onIdle();
                break;
        }
    }
}
