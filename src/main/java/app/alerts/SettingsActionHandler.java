package app.alerts;

import android.app.AlarmManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import rs.solbera.lite.MainActivity;

/**
 * Serves both as a result callback (onActivityResult) and as a window-insets listener (onApplyWindowInsets) for the main activity.
 */
public final class SettingsActionHandler implements OnApplyWindowInsetsListener, ActivityResultCallback {
    public final int actionId;
    public final MainActivity activity;

    public SettingsActionHandler(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 1:
                // Id 1 expects a Boolean result, and unboxing a null result would throw.
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                Toast.makeText(mainActivity, booleanValue ? 2131755242 : 2131755241, 0).show();
                NotificationsKt.registerDevice(mainActivity, null, null, 6);
                break;
            default:
                // Exact alarms need no permission below API 31
                boolean canScheduleExact = true;
                if (Build.VERSION.SDK_INT >= 31) {
                    AlarmManager alarmManager = mainActivity.getSystemService(AlarmManager.class);
                    // A missing AlarmManager is treated the same as exact alarms not being
                    // allowed.
                    if (alarmManager == null || !alarmManager.canScheduleExactAlarms()) {
                        canScheduleExact = false;
                    }
                }
                Toast.makeText(mainActivity, canScheduleExact ? 2131755110 : 2131755109, 0).show();
                NotificationsKt.schedulePeriodicChecks(mainActivity);
                mainActivity.showLoadingThen(null);
                NotificationsKt.registerDevice(mainActivity, null, null, 6);
                break;
        }
    }

    /**
     * Bottom padding is the larger of the two insets plus bottomPadding. For example, insets of 48
     * and 0 with padding 16 give 64. The insets are returned unchanged.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(8).bottom;
        int bottom2 = insets.getInsets(7).bottom;
        int padding = this.activity.bottomPadding;
        int max = Math.max(bottom, bottom2) + padding;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), max);
        return insets;
    }
}
