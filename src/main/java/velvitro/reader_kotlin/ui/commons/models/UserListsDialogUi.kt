package velvitro.reader_kotlin.ui.commons.models

/**
 * One of the patron's lists in the add-to-list sheet: checked when the title is in it. itemId is
 * the title's id as the list removes it, null when the sheet was opened for no title.
 */
data class UserListsDialogUi(
    val listId: Int,
    val name: String,
    val itemId: Int?,
    private val checked: Boolean
) {
    var isChecked: Boolean = checked
        private set

    fun setChecked(checked: Boolean) {
        isChecked = checked
    }
}
