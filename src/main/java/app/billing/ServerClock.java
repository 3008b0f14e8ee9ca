/*
 * Estimates server time as the local clock minus a stored offset. init seeds the offset from the
 * local clock and subscribes to SERVER_TIME events. Each event body is parsed as JSON, and a
 * positive timestamp in it resets the sync point.
 */
package app.billing;

import android.util.Log;

import events.EventBus;
import events.EventListener;
import events.EventType;
import app.network.Response;
import strings.StringDecoder;

import org.json.JSONObject;

public class ServerClock implements EventListener {
    private static ServerClock instance;
    private long lastSync;
    private long offset = 0;

    private long currentTime() {
        return System.currentTimeMillis();
    }

    private void parseServerTime(String str) {
        try {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, ""))) {
                long j = jSONObject.getLong(StringDecoder.decode(new byte[]{}, ""));
                // A zero or negative timestamp, a missing key or malformed JSON leaves the
                // previous sync in place.
                if (j > 0) {
                    setServerTime(j);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
        }
        return instance;
    }

    public void setServerTime(long j) {
        this.lastSync = j;
        // For example, syncing to server time 1000 while the local clock reads 1500 gives offset
        // 500. At local 1800, getServerTime returns 1300 and getElapsedMillis returns 300.
        this.offset = currentTime() - this.lastSync;
    }

    public long getServerTime() {
        return currentTime() - this.offset;
    }

    // Milliseconds since the last sync with the server.
    public long getElapsedMillis() {
        return getServerTime() - this.lastSync;
    }

    @Override
    public void onEvent(EventType eventType, Object s) {
        switch (eventType) {
            case SERVER_TIME:
                parseServerTime(((Response) s).body);
                break;
            default:
                break;
        }
    }

    public void init() {
        // Until a server event arrives the offset is about 0, so server time tracks local time.
        setServerTime(System.currentTimeMillis());
        EventBus.getInstance().subscribe(this, EventType.SERVER_TIME);
    }
}
