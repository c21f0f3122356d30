package app.search.mapper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import es.velvitro.pichincha.R
import search.SearchField

/**
 * The field a text search looks in, picked on the search screen: its key (the start of a
 * suggestion's filter), the field searched, its label and icon, and the search box's hint.
 */
enum class SearchHintState(
    val key: String,
    val field: SearchField,
    @StringRes val stringId: Int,
    @StringRes val hintResId: Int,
    @DrawableRes val iconRes: Int
) {
    ALL("all", SearchField.AllFields, R.string.SEARCH_FIELD_ALL, R.string.SEARCH_HINT_ALL, R.drawable.i_search_bottom_24),
    TITLE("title", SearchField.Title, R.string.SEARCH_FIELD_TITLE, R.string.SEARCH_HINT_TITLE, R.drawable.i_format_ebook_24),
    AUTHOR("author", SearchField.Author, R.string.SEARCH_FIELD_AUTHOR, R.string.SEARCH_HINT_AUTHOR, R.drawable.i_user_24);

    @get:DrawableRes
    val imageToShow: Int
        get() = iconRes
}
