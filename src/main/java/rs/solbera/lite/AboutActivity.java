/*
 * Shows the app's About screen: it applies the theme, inflates the layout, attaches a shared click
 * listener type to three buttons, and fills the version label from the installed package's version
 * name and version code.
 */
package rs.solbera.lite;

import app.alerts.AboutClickListener;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

import util.ThemeUtils;

public final class AboutActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle bundle) {
    try {
      ThemeUtils.applyTheme(this);
      super.onCreate(bundle);
      setContentView(R.layout.activity_about);

      ((MaterialButton) findViewById(R.id.btn_about_privacy)).setOnClickListener(new AboutClickListener(this, 0));

      // The version name falls back to "?" when the package has none; the second format argument
      // is the long version code on API 28 and later, and the int versionCode below that. For
      // example, name "1.4" and code 12 are passed to about_version as ("1.4", 12).
      TextView tvVersion = (TextView) findViewById(R.id.tv_app_version);
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      if (versionName == null) {
        versionName = "?";
      }
      PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      tvVersion.setText(getString(R.string.about_version, versionName, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode));
      ((MaterialButton) findViewById(R.id.btn_about_website)).setOnClickListener(new AboutClickListener(this, 1));
      ((MaterialButton) findViewById(R.id.btn_about_facebook)).setOnClickListener(new AboutClickListener(this, 2));
    } catch (Throwable thrown) {
      // A checked exception from getPackageInfo propagates unchanged. sneakyThrow never returns,
      // so the outer throw only gives the branch a required end.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
