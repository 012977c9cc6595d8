/*
 * A Runnable holding a SplashScreen and a kind; only kind 4 acts, and any other kind does nothing.
 */
package app.elrato.security.main;

import android.content.Intent;

/**
 * What the splash screen posts. Kind 4: the splash time is over, so MainActivity starts and the
 * splash screen closes.
 */
public final class SplashScreenAction implements Runnable {
    public final SplashScreen activity;
    public final int kind;

    public SplashScreenAction(SplashScreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing after the start keeps the splash screen off the back stack.
            activity.finish();
        }
    }
}
