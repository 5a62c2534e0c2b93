/*
 * Waits 1.6 seconds, checks for an update on the IO dispatcher and, when one is found, shows a
 * dialog naming the installed and latest versions, whose download button goes to
 * UpdateDownloadListener.
 */
package app.alerts

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rs.solbera.lite.MainActivity
import rs.solbera.lite.R

internal suspend fun MainActivity.showUpdateNoticeIfAvailable() {
    delay(1600)
    val updateInfo = withContext(Dispatchers.IO, CheckUpdateContinuation(this@showUpdateNoticeIfAvailable, null) as suspend CoroutineScope.() -> AndroidAppUpdateInfo?) ?: return
    // The check may end after the activity has started closing, and then no dialog is shown.
    if (isFinishing || isDestroyed) return

    AlertDialog.Builder(this)
        .setTitle(getText(R.string.update_available_title))
        .setMessage(getString(R.string.update_available_message, appVersion, updateInfo.latestVersion))
        .setPositiveButton(getText(R.string.open_download), UpdateDownloadListener(this, updateInfo))
        .setNegativeButton(getText(R.string.later), null)
        .show()
}
