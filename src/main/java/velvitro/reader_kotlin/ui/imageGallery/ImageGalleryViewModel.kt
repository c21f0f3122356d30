package velvitro.reader_kotlin.ui.imageGallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import recordinfo.GetSourceNameUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * The gallery's images are requested with the same Bearer value as the app's other images: the
 * device id, read once when the screen opens.
 */
class ImageGalleryViewModel(private val getSourceName: GetSourceNameUseCase) : BaseViewModel() {

    private val _authHeader = MutableLiveData<String>()
    val authHeader: LiveData<String> = _authHeader

    private val _selectedPosition = MutableLiveData<Int>()
    val selectedPosition: LiveData<Int> = _selectedPosition

    private val _thumbnailsVisible = MutableLiveData(true)
    val thumbnailsVisible: LiveData<Boolean> = _thumbnailsVisible

    fun onCreate(index: Int) {
        if (_selectedPosition.value == null) _selectedPosition.value = index
        viewModelScope.launch {
            getSourceName.getSourceName().collect { _authHeader.value = it }
        }
    }

    fun onPageSelected(position: Int) {
        _selectedPosition.value = position
    }

    /**
     * A tap or zoom on the image hides the thumbnail strip, and the next one shows it again.
     */
    fun onImageInteract() {
        _thumbnailsVisible.value = _thumbnailsVisible.value != true
    }
}
