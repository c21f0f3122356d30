/*
 * Holds one banner slide. bind stores the slide and publishes its title and picture. onClick sends
 * the slide's value as an Event on the LiveData that matches its type, and the view navigates from
 * there. Each type has its own channel, so the view observes five of them.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.catalog.ui.CatalogUiType
import ui.common.Event
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi

/**
 * One banner card: its title and picture, and where a tap goes, by the slide's type.
 */
class CatalogBannerItemViewModel : ViewModel() {
    /**
     * Null until bind is called, and a tap before that does nothing.
     */
    private var banner: BannerUi? = null

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _imageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String> = _imageUrl

    private val _navigateToExternal = MutableLiveData<Event<String>>()
    val navigateToExternal: LiveData<Event<String>> = _navigateToExternal
    private val _navigateToInfo = MutableLiveData<Event<String>>()
    val navigateToInfo: LiveData<Event<String>> = _navigateToInfo
    private val _navigateToList = MutableLiveData<Event<String>>()
    val navigateToList: LiveData<Event<String>> = _navigateToList
    private val _navigateToCarrousel = MutableLiveData<Event<String>>()
    val navigateToCarrousel: LiveData<Event<String>> = _navigateToCarrousel
    private val _navigateToExperience = MutableLiveData<Event<String>>()
    val navigateToExperience: LiveData<Event<String>> = _navigateToExperience

    fun bind(banner: BannerUi) {
        this.banner = banner
        _title.value = banner.title
        _imageUrl.value = banner.imageUrl
    }

    /** A slide without a type or a value goes nowhere. */
    fun onClick() {
        val banner = banner?.takeIf { it.value.isNotEmpty() } ?: return
        // RESULT goes to the carousel channel, so a search slide sends its link there.
        val target = when (banner.type) {
            CatalogUiType.INFO -> _navigateToInfo
            CatalogUiType.LIST -> _navigateToList
            CatalogUiType.EXTERNAL -> _navigateToExternal
            CatalogUiType.RESULT -> _navigateToCarrousel
            CatalogUiType.EXPERIENCE -> _navigateToExperience
            null -> return
        }
        // A new Event is set on every tap, even when the value is the same.
        target.value = Event(banner.value)
    }
}
