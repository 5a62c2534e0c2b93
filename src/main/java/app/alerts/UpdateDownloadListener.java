/*
 * Dialog button handler that starts downloading an app update APK through the system
 * DownloadManager, or opens the download URL when that service is unavailable.
 */
package app.alerts;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import rs.solbera.lite.MainActivity;
import rs.solbera.lite.R;

public final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final AndroidAppUpdateInfo updateInfo;

    public UpdateDownloadListener(MainActivity mainActivity, AndroidAppUpdateInfo updateInfo) {
        this.activity = mainActivity;
        this.updateInfo = updateInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        DownloadManager downloadManager = mainActivity.getSystemService(DownloadManager.class);
        AndroidAppUpdateInfo updateInfo = this.updateInfo;
        String downloadUrl = updateInfo.downloadUrl;
        // Without a DownloadManager nothing is enqueued or stored; the link is handed to openUrl
        // instead.
        if (downloadManager == null) {
            mainActivity.openUrl(downloadUrl);
            return;
        }
        // The activity's record of an earlier downloaded APK is cleared before the new download is
        // queued.
        mainActivity.downloadedApkUri = null;
        String version = updateInfo.latestVersion;
        // The latest version string is embedded in the file name, so version 2.1 yields a name
        // ending "-v2.1-update.apk".
        String fileName = "BGAlarmi-v" + version + "-update.apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle("BG Alarmi update ".concat(version));
        request.setDescription(mainActivity.getString(R.string.downloading_apk));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The APK goes to the app's own external Downloads directory. The download may use metered
        // and roaming networks, and a notification stays visible after it completes.
        request.setDestinationInExternalFilesDir(mainActivity, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        mainActivity.downloadId = downloadManager.enqueue(request);
        ((SharedPreferences) mainActivity.prefs.getValue()).edit().putLong("download_id", mainActivity.downloadId).putString("version", version).apply();
        Toast.makeText(mainActivity, R.string.downloading_update, Toast.LENGTH_SHORT).show();
    }
}
