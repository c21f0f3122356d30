/*
 * Queues a PDF download with the system DownloadManager and saves it as the title plus ".pdf" in
 * the app's external Downloads folder. The notification stays visible while the download runs and
 * after it completes.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.getSystemService
import androidx.core.net.toUri
import java.io.File

class PdfDownloader(private var context: Context) {
    private val downloadManager = context.getSystemService<DownloadManager>()

    fun enqueuePdf(url: String, title: String): Long {
        val uri = url.toUri()

        val request = DownloadManager.Request(uri)
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle("$title.pdf")
            .setDestinationUri(Uri.fromFile(File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$title.pdf")))


        // The id that DownloadManager assigns is returned, or -1 when the service lookup returned
        // null.
        return downloadManager?.enqueue(request) ?: -1L
    }

}
