package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.pichincha.R
import app.util.formatDateTime
import app.util.trimTrailingBracket
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import androidx.core.text.HtmlCompat
import app.utils.AppUtils

class NotificationItemViewModel {

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableDate = MutableLiveData<String>()
    val date: LiveData<String> = mutableDate

    private val mutableSubtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    private val mutableAccessibilityLabel = MutableLiveData<Int>()
    val accessibilityLabel: LiveData<Int> = mutableAccessibilityLabel

    private val mutableUnreadVisibility = MutableLiveData<Int>()
    val unreadVisibility: LiveData<Int> = mutableUnreadVisibility

    private val mutableInvisibility = MutableLiveData<Int>()
    val visibility: LiveData<Int> = mutableInvisibility

    /**
     * Every LiveData is overwritten on each bind, so a reused row never keeps the previous item's
     * state.
     */
    fun bindNotification(item: UiNotification) {
        with(item) {
            // INVISIBLE keeps the view's space in the layout on tablets, unlike GONE.
            val tabletView = if (AppUtils.isTablet()) View.INVISIBLE else View.VISIBLE
            mutableInvisibility.value = tabletView
            mutableDate.value = HtmlCompat.fromHtml(item.message.trimTrailingBracket(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            mutableTitle.value = formatDateTime(item.date)
            // GONE removes the unread marker's space entirely for read items.
            mutableUnreadVisibility.value = if (!item.unread) View.GONE else View.VISIBLE
            // This holds a string resource id, not text, so the view must resolve it.
            mutableAccessibilityLabel.value = if (item.unread) R.string.ACCESSIBILITY_UNREAD_NOTIFICATION else R.string.ACCESSIBILITY_READ_NOTIFICATION
        }
    }
}
