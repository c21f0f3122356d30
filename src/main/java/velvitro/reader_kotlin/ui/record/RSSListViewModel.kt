package velvitro.reader_kotlin.ui.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.RssItem
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView

/**
 * The RSS items of the title on screen, its first page: the title page opens their list when
 * there are any.
 */
class RSSListViewModel(private val repository: VelvitroRepository) : ViewModel() {

    private val _items = MutableLiveData<List<RssItem>>()
    val items: LiveData<List<RssItem>> = _items

    fun load(recordId: String) {
        viewModelScope.launch {
            repository.getRssItems(recordId, 0, PaginationRecyclerView.DEFAULT_PAGE_SIZE)
                .catch { emit(emptyList()) }
                .collect { _items.value = it }
        }
    }
}
