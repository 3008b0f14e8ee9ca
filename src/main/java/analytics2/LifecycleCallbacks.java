/*
 * Session and activity callbacks bridged to SdkFacade and EventTimer. Activity resume and idle
 * call SdkFacade.onResume and onPause, and session start reaches the engine only if one exists.
 * Session pause and usage report elapsed time to EventTimer. Usage also builds a JSON record of
 * the session id, start, end and elapsed seconds and logs it through SdkFacade.logEventChecked.
 * Each report sits in its own try block, so a failure in one neither stops the next nor reaches
 * the caller.
 */
package analytics2;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

import app.net.EventTimer;

class LifecycleCallbacks implements session.SessionListener {

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        SdkFacade.onResume();
    }

    @Override
    public void onSessionPause(String sessionId, long start, long elapsedAccumulatedTime) {

        try {
            // The long elapsed time is narrowed to int, so values outside int range wrap.
            EventTimer.logTimedEvent(AppContext.getContext(),StringDecoder.decode(new byte[]{}, ""), new HashMap<String, Object>(), (int) elapsedAccumulatedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSessionStart() {

        // Sessions that start before an engine is assigned are skipped, not queued.
        if (SdkFacade.engine != null)
            SdkFacade.engine.startSession();

    }

    @Override
    public void onUsage(String sessionId, long sessionStart, long sessionEnd, long elapsedAccumulatedTime) {

        try {
            EventTimer.logTimedEvent(AppContext.getContext(),StringDecoder.decode(new byte[]{}, ""), new HashMap<String, Object>(), (int) elapsedAccumulatedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Failures here are swallowed without printing, unlike the timed event above.
            EventTimer.logEvent(AppContext.getContext(),StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
        }

        try {
            Map<String, Object> map = new HashMap<String, Object>();

            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), sessionId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), sessionStart);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), sessionEnd);
            // Elapsed time is divided by 1000 as a double, so 12345 becomes 12.345.
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), ((double) elapsedAccumulatedTime / 1000));
            map.put(StringDecoder.decode(new byte[]{}, ""), jsonObject);

            SdkFacade.logEventChecked(StringDecoder.decode(new byte[]{}, ""), map, true, false);

            // The verbose log appends the same quotient that went into the JSON record.
            Log.v(SdkFacade.TAG,StringDecoder.decode(new byte[]{}, "") + ((double) elapsedAccumulatedTime / 1000));
        } catch (Exception e) {

        }


    }

    @Override
    public void onActivityUsage(String sessionId, long sessionStart, String activityName, long activityStart, long activeDuration) {

    }

    @Override
    public void onIdle()
    {
        SdkFacade.onPause();
    }
}
