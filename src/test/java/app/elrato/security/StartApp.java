/*
 * Runs the launcher flow under Robolectric. The splash activity is built and the main looper's
 * virtual clock is advanced so its delayed handoff fires. MainActivity is then built from the
 * exact Intent the splash started, so any extras it set carry over. Native graphics mode lets
 * draw() put real pixels in the bitmap.
 */
package app.elrato.security;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.elrato.security.main.MainActivity;
import app.elrato.security.main.SplashScreen;

/**
 * The README's start command (not one of the tests): starts the launcher activity as a fresh install does,
 * lets the splash pass, prints the texts of the first screen and writes its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs everything posted to the main looper within 3 seconds of virtual time; if the
        // splash waits longer, no activity has been started yet and next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the work that MainActivity's setup() posted to the main thread finish before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        View screen = main.getWindow().getDecorView();
        print(screen);
        // createBitmap throws on a zero width or height, so this relies on setup() having already
        // laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // The path is relative to the working directory; mkdirs creates target/ when it is
        // missing, so the stream can be opened.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and prints each shown view's text, or its content description if
     * it is not a TextView, skipping empty ones; a view that is not shown ends the walk for its
     * whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) System.out.println(view.getClass().getSimpleName() + ": " + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
