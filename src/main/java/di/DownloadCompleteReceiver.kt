/*
 * Handles the download-finished broadcast once: it unregisters, closes the dialog, asks
 * DownloadManager for the download's status by id and, only on success, opens the file through a
 * FileProvider URI.
 */
package di

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Waits for the user guide's download: closes the progress dialog and, when the download succeeded,
 * opens [file] in a PDF viewer. It unregisters itself after the first completed download.
 */
class DownloadCompleteReceiver(
    private val progress: ProgressDialog,
    private val downloadManager: DownloadManager,
    private val file: File
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.unregisterReceiver(this)
        progress.dismiss()
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // An unknown id gives an empty cursor, so moveToFirst is false and no viewer opens; use
        // closes the cursor in either case.
        val succeeded = downloadManager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
        }
        if (!succeeded) return
        val uri = FileProvider.getUriForFile(context, "app.elrato.security.provider", file)
        val target = Intent(Intent.ACTION_VIEW)
        target.setDataAndType(uri, "application/pdf")
        // The viewer gets read access to this URI only, and NEW_TASK lets the start succeed when
        // the receiver's context is not an activity.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(target)
    }
}
