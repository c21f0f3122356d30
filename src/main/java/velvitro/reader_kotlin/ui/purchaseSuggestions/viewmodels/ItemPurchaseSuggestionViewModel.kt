package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.formatDate
import uimodels.PurchaseSuggestionItem

/**
 * One row of the purchase suggestions: title, author, the dates of the request and of the
 * library's answer (empty while it waits) and the status, as the status view reads it.
 */
class ItemPurchaseSuggestionViewModel : ViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _author = MutableLiveData<String>()
    val author: LiveData<String> = _author

    private val _requestDate = MutableLiveData<String>()
    val requestDate: LiveData<String> = _requestDate

    private val _responseDate = MutableLiveData<String>()
    val responseDate: LiveData<String> = _responseDate

    private val _status = MutableLiveData<String>()
    val status: LiveData<String> = _status

    fun bind(item: PurchaseSuggestionItem) {
        _title.value = item.title
        _author.value = item.author
        _requestDate.value = formatDate(item.requestDate)
        _responseDate.value = if (item.responseDate > 0) formatDate(item.responseDate) else ""
        _status.value = item.status.toString()
    }
}
