package G0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rs.solbera.lite.MainActivity;

/**
 * MainActivity's DOWNLOAD_COMPLETE receiver (kind 1): when a download ends, the tracked update's
 * state is checked and the installer opened, as onResume does.
 */
public final class d_2 extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public d_2(int kind, MainActivity activity) {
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
