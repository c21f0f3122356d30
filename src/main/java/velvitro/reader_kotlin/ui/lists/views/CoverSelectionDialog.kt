/*
 * Reads the titles and the checked index from its arguments bundle, which newInstance builds, so
 * both survive recreation. The listener is kept only in a field, so after recreation it stays null
 * until it is set again, and picks made before that reach nothing.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * Picks the title whose cover a list shows: one choice a title, the current one checked. A pick
 * goes to the listener with the title's index.
 */
class CoverSelectionDialog : DialogFragment() {

    private var onCoverSelected: ((Int) -> Unit)? = null

    fun setOnCoverSelectedListener(listener: (Int) -> Unit) {
        onCoverSelected = listener
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The unchecked cast holds only for bundles built by newInstance.
        val items = requireArguments().getSerializable(KEY_ITEMS) as ArrayList<UserListItemUi>
        // A single-choice click does not dismiss an AlertDialog, so the dialog stays open after a
        // pick.
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(items.map { it.title }.toTypedArray(), requireArguments().getInt(KEY_SELECTED)) { _, which ->
                onCoverSelected?.invoke(which)
            }
            .create()
    }

    companion object {
        private const val KEY_ITEMS = "key_items"
        private const val KEY_SELECTED = "key_selected"

        fun newInstance(items: ArrayList<UserListItemUi>, selectedIndex: Int) = CoverSelectionDialog().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_ITEMS, items)
                putInt(KEY_SELECTED, selectedIndex)
            }
        }
    }
}
