package velvitro.reader_kotlin.ui.authors.viewmodels

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.pichincha.R
import ui.author.FollowedAuthorUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One followed author's card: the name, the card colour from the author's colour text and the
 * card's background art.
 */
class ItemFollowedAuthorViewModel : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _colorBackground = MutableLiveData<Int>()
    val colorBackground: LiveData<Int> = _colorBackground

    private val _background = MutableLiveData<Int>()
    val background: LiveData<Int> = _background

    fun bind(item: FollowedAuthorUi, position: Int) {
        _name.value = item.name
        _colorBackground.value = Color.parseColor(item.color)
        _background.value = R.drawable.background_card_rounded
    }
}
