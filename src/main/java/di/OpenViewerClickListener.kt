/*
 * Opens the url with ACTION_VIEW on any click, ignoring which button was pressed.
 */
package di

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** The "yes" of the user guide dialog when no app here opens PDF files: shows [url] online. */
class OpenViewerClickListener(private val context: Context, private val url: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Nothing catches the ActivityNotFoundException thrown if no app handles the URI.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
