/*
 * Shows a filter dialog with one checkbox for each of the WAITING, BOUGHT and REFUSED purchase
 * statuses. The boxes start from the listener's isSelected answers, so setListener must be called
 * before the dialog is created. The positive button copies the box states into filterStates, hands
 * that map to the listener and dismisses; cancel only dismisses. Buttons are restyled in the show
 * listener, after create(), when getButton can return them.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.DialogFilterSuggestPurchaseBinding
import es.velvitro.pichincha.R
import interests.PurchaseStatus
import app.utils.AppUtils.systemDpToPx

class SuggestionFilterDialogFragment : DialogFragment() {
    interface FilterListener {
        fun onFiltersChanged(filters: HashMap<PurchaseStatus, Boolean>)
        fun isSelected(status: PurchaseStatus): Boolean
    }

    /**
     * When null, every box starts unchecked, and applying only updates filterStates and dismisses.
     */
    private var listener: FilterListener? = null
    /**
     * All three statuses default to true, but the boxes are seeded from the listener, not from
     * this map. The same map instance is passed on every apply, so a listener that keeps it sees
     * later changes.
     */
    private val filterStates = hashMapOf(
        PurchaseStatus.WAITING to true,
        PurchaseStatus.BOUGHT to true,
        PurchaseStatus.REFUSED to true
    )
    private lateinit var binding: DialogFilterSuggestPurchaseBinding

    private fun applyFilters(di: DialogInterface, i: Int) {
        filterStates[PurchaseStatus.WAITING] = binding.checkProcess.isChecked
        filterStates[PurchaseStatus.BOUGHT] = binding.checkBought.isChecked
        filterStates[PurchaseStatus.REFUSED] = binding.checkRefused.isChecked

        listener?.onFiltersChanged(filterStates)
        di.dismiss()
    }

    private fun onCancelClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Both buttons get a height of 36dp. The positive button gets a 16dp left margin and the
     * negative a 16dp top margin. The casts throw if a button's parent does not use LinearLayout
     * params. The padding values are raw pixels, unlike the dp-converted height and margins.
     */
    private fun styleDialogButtons(dialogBuilder: AlertDialog, di: DialogInterface) {
        val buttonPositive = dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE)
        val buttonPositiveLayoutParams = buttonPositive.layoutParams as LinearLayout.LayoutParams
        buttonPositiveLayoutParams.height = systemDpToPx(36)
        buttonPositiveLayoutParams.setMargins(systemDpToPx(16), 0, 0, 0)
        dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams =
            buttonPositiveLayoutParams
        dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0)

        val buttonNegative = dialogBuilder.getButton(DialogInterface.BUTTON_NEGATIVE)
        val buttonNegativeLayoutParams = buttonNegative.layoutParams as LinearLayout.LayoutParams
        buttonNegativeLayoutParams.height = systemDpToPx(36)
        buttonNegativeLayoutParams.setMargins(0, systemDpToPx(16), 0, 0)
        dialogBuilder.getButton(DialogInterface.BUTTON_NEGATIVE).layoutParams =
            buttonNegativeLayoutParams
        dialogBuilder.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        binding = DialogFilterSuggestPurchaseBinding.inflate(inflater, null, false)

        // The labels get the enum names as plain strings, matching the statuses their checkboxes
        // map to.
        binding.checkTextBought.setStatus("BOUGHT")
        binding.checkTextRefused.setStatus("REFUSED")
        binding.checkTextProcess.setStatus("WAITING")

        binding.checkBought.isChecked = listener?.isSelected(PurchaseStatus.BOUGHT) ?: false
        binding.checkProcess.isChecked = listener?.isSelected(PurchaseStatus.WAITING) ?: false
        binding.checkRefused.isChecked = listener?.isSelected(PurchaseStatus.REFUSED) ?: false

        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
                .setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
                .setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON) { di, i ->
                    applyFilters(di, i)
                }
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL) { di, i ->
                    onCancelClick(di, i)
                }
        }

        val dialog = builder.create()

        dialog.setOnShowListener {
            styleDialogButtons(dialog, it)
        }

        return dialog
    }

    fun setListener(pListener: FilterListener) {
        this.listener = pListener
    }
}
