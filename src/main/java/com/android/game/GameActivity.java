package com.android.game;

import android.os.Bundle;
import android.util.Log;

import app.common.SplashOverlay;
import org.cocos2dx.lib.Cocos2dxActivity;

// The launcher: the engine's Activity with the launch mask over the game view until it is shown.
public class GameActivity extends Cocos2dxActivity {
    private static final String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashOverlay.getInstance().attachTo(this, mFrameLayout);
        Log.i(TAG, "splash attached");
        mFrameLayout.post(() -> {
            SplashOverlay.getInstance().fadeOut();
            Log.i(TAG, "splash fading out");
        });
    }
}
