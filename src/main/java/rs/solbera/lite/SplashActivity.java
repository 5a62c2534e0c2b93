/*
 * Applies the theme, inflates the splash layout and starts a SplashLauncher coroutine that is
 * bound to this activity's lifecycle.
 */
package rs.solbera.lite;

import app.alerts.SplashLauncher;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.ThemeUtils;

public final class SplashActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate and setContentView so the inflated views use it.
    ThemeUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // The lifecycle scope cancels the launcher if the activity is destroyed first.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashLauncher(this, null));
  }
}
