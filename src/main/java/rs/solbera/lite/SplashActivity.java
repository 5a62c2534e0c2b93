package rs.solbera.lite;

import app.alerts.SplashLauncher;

import android.os.Bundle;

import androidx.lifecycle.H_2;

import androidx.appcompat.app.AppCompatActivity;

import coroutines.CoroutineBuilders;

import util.ThemeUtils;

public final class SplashActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ThemeUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // setContentView runs first, so the splash layout shows while SplashLauncher's coroutine runs.
    CoroutineBuilders.launch(H_2.d(this), null, null, new SplashLauncher(this, null), 3);
  }
}
