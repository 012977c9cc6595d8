/*
 * Activity that shows a full-screen splash layout and, 3000 ms later on the main thread, runs
 * SplashScreenAction with this activity and the argument 4.
 */
package app.elrato.security.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import app.elrato.security.R;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("CustomSplashScreen")
public final class SplashScreen extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The delay starts after the layout and the fullscreen flag are applied.
    new Handler(Looper.getMainLooper()).postDelayed(new SplashScreenAction(this, 4), 3000);
  }

}
