/*
 * Plays a 5 ms vibration on request, but only while the system haptic-feedback setting is on and
 * at most once per 125 ms. register() must run first: it gets the Vibrator, reads the setting and
 * subscribes settingsObserver so that later changes to the setting update hapticEnabled.
 * performTick() checks both fields plus the time of the last vibration it stored.
 */
package app.haptics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.annotation.NonNull;

public class HapticFeedbackHelper {
    /**
     * Ticks closer together than this many milliseconds are dropped; for example, ticks at uptime
     * 1000, 1100 and 1125 vibrate at 1000 and 1125 only.
     */
    private static final long MIN_TICK_DELAY = 125L;

    public final Context context;
    public Vibrator vibrator;
    public long lastVibrateTime;
    public boolean hapticEnabled;
    public final ContentObserver settingsObserver;

    public HapticFeedbackHelper(@NonNull Context context) {
        this.context = context;
        // The observer re-reads the setting on every change notification instead of relying on
        // selfChange, so hapticEnabled always mirrors the stored value.
        this.settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = Settings.System.getInt(
                        context.getContentResolver(),
                        Settings.System.HAPTIC_FEEDBACK_ENABLED,
                        0
                ) == 1;
            }
        };
    }

    public void register() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing setting reads as the default 0 and counts as disabled; only the value 1
        // enables ticks.
        hapticEnabled = Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED,
                0
        ) == 1;
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        // Subscribing only after the initial read means a change between the two is still picked
        // up by the observer.
        context.getContentResolver().registerContentObserver(uri, false, settingsObserver);
    }

    @SuppressLint("MissingPermission")
    public void performTick() {
        // Before register() the vibrator is null, so ticks are skipped without error.
        if (vibrator == null || !hapticEnabled) return;

        // uptimeMillis only moves forward, so wall-clock changes can't stall ticks; because
        // lastVibrateTime starts at 0, the first tick fires once uptime is at least 125 ms.
        long now = SystemClock.uptimeMillis();
        if (now - lastVibrateTime >= MIN_TICK_DELAY) {
            vibrator.vibrate(5L);
            // Only real vibrations move the timestamp, so dropped ticks don't extend the quiet
            // period.
            lastVibrateTime = now;
        }
    }
}
