/*
 * Turns a LoanUi and its download state into the LiveData texts and View.VISIBLE/GONE flags that a
 * shelf row binds to. bind sets every field at once from the loan. updateProgress only moves the
 * progress bar between binds, and the next bind overwrites it with what the loan's state says.
 * Dates are formatted with formatDate, and sizes with Formatter and the injected Context.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.content.Context
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download2.DownloadState
import app.util.formatDate
import es.velvitro.pichincha.R
import loans.LoanUi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * What a shelf row shows of the loan it is bound to. [compact] is for libraries that lend: their
 * rows show the loan's end and the renew button.
 */
class BookshelfItemViewModel(private val compact: Boolean) : KoinComponent {

    /**
     * Injected through Koin; used for string resources and file-size formatting.
     */
    private val context: Context by inject()

    val title = MutableLiveData<String>()
    val authorName = MutableLiveData<String>()
    val cover = MutableLiveData<String>()
    /**
     * A plain property, not LiveData, so the row must read it after bind; a loan without a format
     * gets the empty format.
     */
    var iconFormat = BookInfoFormat("")
        private set
    val expireDate = MutableLiveData<String>()
    val expireDateVisibility = MutableLiveData<Int>()
    val renewVisibility = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val labelInfoProgress = MutableLiveData<String>()
    val lastUse = MutableLiveData<String>()
    val visibilityLastUse = MutableLiveData<Int>()
    val size = MutableLiveData<String>()
    val visibilitySize = MutableLiveData<Int>()
    val visibilityDownload = MutableLiveData<Int>()
    val visibilityDownloaded = MutableLiveData<Int>()
    val visibilityDownloadProgress = MutableLiveData<Int>()
    val downloadProgress = MutableLiveData<Int>()
    val showMsgErrorDownloading = MutableLiveData<Int>()
    val descriptionDownload = MutableLiveData<String>()

    fun bind(item: LoanUi) {
        title.value = item.title
        authorName.value = item.authorName
        cover.value = item.cover
        iconFormat = item.format ?: BookInfoFormat("")
        // An endDate of 0 or less means there is no end: the text is empty and the date is hidden.
        expireDate.value = if (item.endDate > 0) formatDate(item.endDate) else ""
        // Shown only in compact rows that have a real end date; a non-compact row hides it even
        // when endDate is positive.
        expireDateVisibility.value = visibility(compact && item.endDate > 0)
        // Renew shows only in compact rows, for a loan that is renewable and not yet renewed.
        renewVisibility.value = visibility(compact && item.renewable && !item.renewed)
        progress.value = item.progress
        labelInfoProgress.value = "${item.progress}%"
        lastUse.value = if (item.lastUsed > 0) formatDate(item.lastUsed) else ""
        visibilityLastUse.value = visibility(item.lastUsed > 0)
        val state = item.downloadStateUi
        val downloaded = state is DownloadState.Done
        // Prefers the downloaded size when Done carries a positive one, otherwise uses the loan's
        // size. For example, Done with size 0 and item.size 2048 formats 2048 bytes.
        size.value = Formatter.formatShortFileSize(context, if (state is DownloadState.Done && state.size > 0) state.size else item.size)
        // The size shows only once the title is downloaded and only when item.size is positive,
        // even if Done carries its own size.
        visibilitySize.value = visibility(downloaded && item.size > 0)
        // Only audio, video and free titles are downloaded from the shelf; the others are fetched
        // when they are opened.
        val downloadable = item.format?.let { it.isAudio() || it.isVideo() || it.isFree() } == true
        // Loading counts as downloading for the flags, but only Downloading carries a progress
        // number; every other state gets 0.
        val downloading = state is DownloadState.Loading || state is DownloadState.Downloading
        // Downloaded and downloading come from different state types, so at most one of the
        // download button, the done mark and the progress bar is visible.
        visibilityDownload.value = visibility(downloadable && !downloaded && !downloading)
        visibilityDownloaded.value = visibility(downloaded)
        visibilityDownloadProgress.value = visibility(downloading)
        downloadProgress.value = (state as? DownloadState.Downloading)?.progress ?: 0
        showMsgErrorDownloading.value = visibility(state is DownloadState.Error)
        // The content description goes to the error first, then to downloading, and otherwise to
        // the access label.
        descriptionDownload.value = context.getString(
            when {
                state is DownloadState.Error -> R.string.ERROR_DOWNLOAD_FAILURE
                downloading -> R.string.ACCESSIBILITY_CANCEL_DOWNLOAD
                else -> R.string.BUTTON_ACCESS
            }
        )
    }

    /**
     * Forces the progress bar visible but leaves the download and downloaded flags as bind last
     * set them.
     */
    fun updateProgress(progress: Int) {
        downloadProgress.value = progress
        visibilityDownloadProgress.value = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so hidden views take no space in the row.
     */
    private fun visibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
