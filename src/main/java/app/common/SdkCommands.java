/*
 * Thin wrappers over the system Vibrator. The one-shot and waveform calls log a rejected argument
 * instead of throwing, while cancel has no such guard.
 */
package app.common;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

// Vibration for the game: cancel, a one-shot and a waveform.
public class SdkCommands {
    private static final String TAG = "SdkCommands";

    private static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrateCancel(Context context) {
        vibrator(context).cancel();
    }

    public static void vibrateOneShot(Context context, int milliseconds, int amplitude) {
        try {
            // createOneShot rejects a duration of 0 or less, and an amplitude outside 1..255 other
            // than DEFAULT_AMPLITUDE.
            vibrator(context).vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "vibrateOneShot refused: " + e.getMessage());
        }
    }

    // timings: the off/on durations in ms, separated by any non-digit; repeat: index to repeat from, -1 for none.
    public static void vibrateWaveform(Context context, String timings, int repeat) {
        try {
            // "0, 200, 100" splits into 0, 200 and 100. A leading non-digit gives an empty first
            // part, whose parseLong fails and is logged. Null text and a repeat index outside the
            // pattern are caught and logged the same way.
            String[] parts = timings.trim().split("[^0-9]+");
            long[] pattern = new long[parts.length];
            for (int i = 0; i < parts.length; i++) {
                pattern[i] = Long.parseLong(parts[i]);
            }
            vibrator(context).vibrate(VibrationEffect.createWaveform(pattern, repeat));
        } catch (RuntimeException e) {
            Log.e(TAG, "vibrateWaveform refused: " + e.getMessage());
        }
    }
}
