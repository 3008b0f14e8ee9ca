/*
 * Each lifecycle callback forwards to the single ActivityTracker. Calls on the way up (create,
 * start, resume) run after super, and calls on the way down (pause, stop, destroy) run before
 * super. On create the tracker is first given the Activity, a new AppsFlyerBridge and the engine's
 * frame layout, and only then told of the creation. Activity results reach the tracker after the
 * engine has handled them.
 */
package com.android.game;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.bridge3.ActivityTracker;
import app.common.SplashOverlay;
import app.engine.AppsFlyerBridge;
import org.cocos2dx.lib.Cocos2dxActivity;

// The launcher: the engine's Activity. It hands itself and the engine bridge to ActivityTracker, which
// puts the launch mask over the game view on the first resume; the mask fades out once the view is shown.
public class GameActivity extends Cocos2dxActivity {
    private static final String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFrameLayout is built by the engine's super.onCreate, so this has to follow it, and
        // start has to come before onActivityCreated.
        ActivityTracker.getInstance().start(this, new AppsFlyerBridge(), mFrameLayout);
        ActivityTracker.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.getInstance().onActivityResumed(this);
        // The fade is posted to the view's queue, so it runs on the main thread after work already
        // queued there. It is posted on every resume, not only the first.
        mFrameLayout.post(() -> {
            SplashOverlay.getInstance().fadeOut();
            Log.i(TAG, "splash fading out");
        });
    }

    @Override
    protected void onPause() {
        ActivityTracker.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ActivityTracker.getInstance().onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityTracker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
