package app.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rs.solbera.lite.MainActivity;

/**
 * MainActivity's DOWNLOAD_COMPLETE receiver (kind 1): when a download ends, the tracked update's
 * state is checked and the installer opened, as onResume does.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public DownloadCompleteReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.checkDownloadStatus();
        if (activity.downloadedApkUri != null) {
            activity.openDownloadedApk();
        }
    }
}
