package rs.solbera.lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, and prints the texts of the main screen (see README).
 * Surefire runs it only when named: mvn -q test -Dtest=StartApp [-Dbgalarmi.sites=URL] [-Dbgalarmi.address=Municipality|Street|Number].
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        String address = System.getProperty("bgalarmi.address");
        if (address != null) { // saved as address 1, as the Save button keeps it
            String[] parts = address.split("\\|", -1);
            RuntimeEnvironment.getApplication().getSharedPreferences("watch_addresses", 0).edit()
                    .putString("municipality_1", parts[0]).putString("street_1", parts[1]).putString("number_1", parts[2]).apply();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String loading = main.getString(R.string.weather_loading);
        // At least 3 s, so that the update check, 1.6 s after start, has answered.
        for (int i = 0; i < 600 && (i < 30 || main.pendingRefreshes > 0 || main.binding.statusTitle.getText().toString().equals(loading)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        print(main.binding.root);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) { // the update offer
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
