package ad.h5;

import android.content.Context;
import android.util.Log;

import app.common.AppHelper;
import strings.StringDecoder;

// Tracks how many times an ad was shown and decides whether a new
// impression is allowed for a given placement.
// - A maximum show count can be configured.
// - A minimum time interval, in seconds, between two impressions can be configured.
// - The current show count is persisted locally and reloaded when the instance is created.
public class FrequencyLimiter {
    private final String TAG = StringDecoder.decode(new byte[]{},"");

    private Context context;

    // Fixed prefix used for the local preference key
    private static String keyPrefix = StringDecoder.decode(new byte[]{},"");

    // Suffix used to distinguish different placements or ad types
    private String suffix = "";

    // Max show count; -1 means no limit
    private int maxCount = -1;

    // Interval in seconds; -1 means no limit
    private long intervalSeconds = -1;

    // Number of times ads have already been shown
    private int count = 0;

    // Timestamp of the last displayed ad
    private long lastShownTime = 0;

    // Constructor
    public FrequencyLimiter(Context context, String suffix) {
        this.context = context;
        this.suffix = suffix;

        // Load the previous show count on creation
        count = AppHelper.getInt2(context, buildKey(), 0);
    }

    // Build the preference key used for local persistence
    private String buildKey() {
        return keyPrefix + suffix;
    }

    // Check whether another ad can be shown
    // True when count limit is reached or the interval is still active
    private boolean isLimited() {
        long current = System.currentTimeMillis();

        boolean intervalLimited = this.intervalSeconds > 0 && current - lastShownTime <= this.intervalSeconds * 1000;
        boolean countLimited = this.maxCount > 0 && count >= this.maxCount;

        // True if either limit is triggered
        boolean result = intervalLimited || countLimited;

        Log.v(TAG,
                StringDecoder.decode(new byte[]{},"") + suffix + StringDecoder.decode(new byte[]{},"") + result +
                StringDecoder.decode(new byte[]{},"") + (current - lastShownTime) + StringDecoder.decode(new byte[]{},"") + this.intervalSeconds +
                StringDecoder.decode(new byte[]{},"") + count + StringDecoder.decode(new byte[]{},"") + this.maxCount);

        return result;
    }

    // Save ad statistics locally
    private void save() {
        AppHelper.putInt2(context, buildKey(), count);
    }

    // Public APIs

    // Set the maximum number of ads
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    // Set the minimum interval in seconds between two ads
    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    // Record one ad display
    public void recordShow() {
        this.count += 1;
        this.lastShownTime = System.currentTimeMillis();
        save();
    }

    // Check whether a new ad can be displayed
    public boolean canShow() {
        return !isLimited();
    }

    // Reset the state counter
    public void reset() {
        this.count = 0;
        save();
    }
}
