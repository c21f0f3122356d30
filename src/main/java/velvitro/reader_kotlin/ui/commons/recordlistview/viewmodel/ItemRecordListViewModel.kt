/*
 * Feeds one record row's view through LiveData: bind copies a RecordAdapterModel's title, format
 * and cover into fields the layout observes, and turns the accessibility and special-format flags
 * into View visibility constants.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

class ItemRecordListViewModel : ViewModel() {

    private val _hideRecordTitle = MutableLiveData<Int>()
    val hideRecordTitle: LiveData<Int>
        get() = _hideRecordTitle

    private val _hideSpecialFormat = MutableLiveData<Int>()
    val hideSpecialFormat: LiveData<Int>
        get() = _hideSpecialFormat

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _specialFormal = MutableLiveData<String>()
    val specialFormal: LiveData<String>
        get() = _specialFormal

    /**
     * Holds either the record's cover string or, when that string is empty, the Int drawable id of
     * the placeholder, which is why it is typed Any.
     */
    var cover: Any? = null

    /**
     * Set by bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iconFormat: BookInfoFormat

    fun bind(item: RecordAdapterModel, isAccessibilityActive: Boolean, hideSpecialFormat: Boolean) {
        _title.value = item.title
        iconFormat = item.format
        // Records without a cover url show the placeholder thumbnail
        cover = item.cover.ifEmpty { R.drawable.acsm_thumbnail }
        _hideRecordTitle.value = if (isAccessibilityActive) View.GONE else View.VISIBLE
        _hideSpecialFormat.value = if (hideSpecialFormat) View.GONE else View.VISIBLE
        // When the special format is hidden, the old text is not cleared: binding with
        // hideSpecialFormat true keeps whatever an earlier bind set, and only its visibility
        // changes.
        if (!hideSpecialFormat)
            _specialFormal.value = item.format.specialFormat
    }

}
