/*
 * Dialog button handler that sends the user to the system screen for the exact alarm permission of
 * this app, with the app details screen as a second choice.
 */
package app.alerts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;
import rs.solbera.lite.MainActivity;

public final class ExactAlarmPermissionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExactAlarmPermissionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Falls back to the app details screen when the exact alarm settings page can't be opened.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object outcome;
        MainActivity mainActivity = this.activity;
        // Both intents go through the activity's one launcher, so either settings screen reports
        // back to the same result callback.
        ActivityResultLauncher<Intent> launcher = mainActivity.exactAlarmLauncher;
        Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        // The "package:" URI narrows the settings screen to this app rather than showing the full
        // list.
        intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
        try {
            launcher.launch(intent);
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        // Only a throw from the first launch leads here. The fallback launch has no catch of its
        // own, so an exception from it propagates to the caller.
        if (outcome instanceof Result.Failure) {
            Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            detailsIntent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
            launcher.launch(detailsIntent);
        }
    }
}
