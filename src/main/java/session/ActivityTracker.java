/*
 * Turns Android activity lifecycle callbacks into calls on its SessionTracker owner. A count of
 * started activities decides when the whole app has left the foreground, and at that point the
 * session pauses. Resume and pause record per-activity times, which the owner turns into activity
 * usage reports. Each pause also stores a wall-clock time, and the next resume compares against it
 * to decide whether the session needs a new id.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import analytics2.AppContext;
import analytics2.AppUtils;
import analytics2.SdkFacade;
import strings.StringDecoder;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	final SessionTracker owner;

	ActivityTracker(SessionTracker owner) {
		this.owner = owner;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		owner.logDebug(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		owner.logDebug(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
	}

	@Override
	public void onActivityPaused(Activity activity) {
		try {
			if(owner.listener != null) {
				owner.listener.onActivityPaused(activity);
			}
			Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			long time = System.currentTimeMillis();
			// The stored pause time is what onActivityResumed reads back to measure how long the
			// app was away.
			AppUtils.putLong5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), time);
			
		} catch (Exception e) {

		}

		String name = activity.getComponentName().getClassName();
		owner.logDebug(StringDecoder.decode(new byte[]{}, "") + name);
		// Sits outside the try, so the dwell report and usage tick still happen when the listener
		// or the preference write throws; it consumes the resume time stored by onActivityResumed.
		owner.endActivity(name);
		if(owner.listener != null)
			owner.listener.onIdle();
	}

	@Override
	public void onActivityResumed(Activity activity) {

		try {
			if(owner.listener != null) {
				owner.listener.onActivityResumed(activity);
			}
			
			Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			// With no stored value, the default 0 makes the gap equal to the current epoch time,
			// so a first resume passes the 30 second test.
			long pauseTime = AppUtils.getLong5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
			long sessionTime = System.currentTimeMillis() - pauseTime;

			Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + sessionTime);
			owner.newSession = false;
			
			// Paused at 10,000 and resumed at 45,000 gives 35,000, above 30,000, so newSession is
			// set; resumed at 25,000 gives 15,000 and the flag stays false, so a later reset keeps
			// the current session id.
			if (sessionTime > 30 * 1000) {
				SdkFacade.logEventChecked(StringDecoder.decode(new byte[]{}, ""), null, true, false);
				long m = System.currentTimeMillis();
				AppUtils.putLong5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), m);
				
				// Start timer
				try{
					app.net.EventTimer.startTimer(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
					Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
				}catch (Exception e) {
					e.printStackTrace();
				}

				owner.newSession = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String name = activity.getComponentName().getClassName();
		owner.logDebug(StringDecoder.decode(new byte[]{}, "") + name);
		owner.resumeTimes.put(name, owner.currentTime());

		// beginSession
		if (!owner.active) {
			// The session is inactive only after pauseSession or the system broadcast cleared the
			// flag, so this restarts it on return to the foreground.
			owner.beginSession();
		}
		owner.checkTimeout();
		if (owner.startedCount < 0)
			owner.startedCount = 0;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		owner.logDebug(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
		owner.startedCount++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		owner.logDebug(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
		owner.startedCount--;
		if (owner.startedCount == 0) {
			// Only the last stopped activity pauses the session; moving between activities keeps
			// the count above zero because the next activity starts before the previous one stops.
			owner.pauseSession(StringDecoder.decode(new byte[]{}, ""));
		}
	}

}
