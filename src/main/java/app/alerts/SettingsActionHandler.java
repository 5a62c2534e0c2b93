/*
 * actionId 1 treats the result as a permission grant, shows a toast for it and re-registers the
 * device. Any other id ignores the result, checks exact-alarm access itself, shows a toast,
 * reschedules periodic checks, reloads and re-registers. The insets listener keeps the view's
 * bottom padding clear of the larger bottom inset.
 */
package app.alerts;

import android.app.AlarmManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import rs.solbera.lite.MainActivity;
import rs.solbera.lite.R;

/**
 * Serves both as a result callback (onActivityResult) and as a window-insets listener (onApplyWindowInsets) for the main activity.
 */
public final class SettingsActionHandler implements OnApplyWindowInsetsListener, ActivityResultCallback {
    public final int actionId;
    public final MainActivity activity;

    public SettingsActionHandler(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 1:
                // The result must be a non-null Boolean, since it is cast and unboxed.
                boolean granted = ((Boolean) result).booleanValue();
                Toast.makeText(mainActivity, granted ? R.string.toast_notifications_allowed : R.string.toast_notifications_denied, Toast.LENGTH_SHORT).show();
                Notifications.registerDevice(mainActivity, null, null, 6);
                break;
            default:
                // Exact alarms need no permission below API 31
                boolean canScheduleExact = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AlarmManager alarmManager = mainActivity.getSystemService(AlarmManager.class);
                    if (alarmManager == null || !alarmManager.canScheduleExactAlarms()) {
                        canScheduleExact = false;
                    }
                }
                Toast.makeText(mainActivity, canScheduleExact ? R.string.toast_exact_alarms_allowed : R.string.toast_exact_alarms_denied, Toast.LENGTH_SHORT).show();
                // Periodic checks are rescheduled whatever the answer was, and then the results
                // reload.
                Notifications.schedulePeriodicChecks(mainActivity);
                mainActivity.showLoadingThen(null);
                Notifications.registerDevice(mainActivity, null, null, 6);
                break;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Bottom padding is the larger of the two bottom insets plus the activity's bottomPadding;
        // for example, insets of 800 and 48 with 16 give 816. Left, top and right padding are
        // kept, and the insets are returned unconsumed.
        int imeBottom = insets.getInsets(8).bottom;
        int barsBottom = insets.getInsets(7).bottom;
        int padding = this.activity.bottomPadding;
        int max = Math.max(imeBottom, barsBottom) + padding;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), max);
        return insets;
    }
}
