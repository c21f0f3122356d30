/*
 * Shows a date picker as a plain dialog on tablets and as a bottom sheet elsewhere, and hands the
 * chosen date to the listener when Save is pressed. The binding exists only from onCreateView to
 * onDestroyView, so the non-null accessor may be read only in that window. The picker refuses
 * dates after the moment its view is set up and opens either on the given date or on a fixed
 * default.
 */
package app.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentDatePickerDialogBinding
import app.util.isTablet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar

@Suppress("DEPRECATION")
class DatePickerSheet(
    private val listener: (date: Calendar) -> Unit,
    /** The date the picker opens on; without one it opens on 1 January 2000. */
    private val selectedDate: Calendar? = null
) : BottomSheetDialogFragment() {

    private var _binding: FragmentDatePickerDialogBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding: FragmentDatePickerDialogBinding
        get() = _binding!!


    companion object {
        fun newInstance(
            selectedDate: Calendar,
            listener: (date: Calendar) -> Unit
        ): DatePickerSheet = DatePickerSheet(listener, selectedDate)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both branches pass the fragment's theme, so only the dialog type changes with the
        // device.
        return if (requireContext().isTablet()) {
            Dialog(requireContext(), theme)
        } else {
            BottomSheetDialog(requireContext(), theme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDatePickerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            buttonCancel.setOnClickListener { dismiss() }

            buttonSave.setOnClickListener {
                // Calendar.getInstance starts at the current moment, so set replaces only year,
                // month and day; the time of day stays that of the Save press. Months are
                // zero-based in both the picker and Calendar.
                val selectDate = Calendar.getInstance().apply {
                    set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                }

                listener.invoke(selectDate)
                dismiss()
            }

            // Caps the selectable range at the current time, so no future day can be chosen.
            datePicker.maxDate = Calendar.getInstance().timeInMillis
            // Opens on the selected date, else on this fixed date, not today's date.
            datePicker.updateDate(
                selectedDate?.get(Calendar.YEAR) ?: 2000,
                selectedDate?.get(Calendar.MONTH) ?: Calendar.JANUARY,
                selectedDate?.get(Calendar.DAY_OF_MONTH) ?: 1
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }
}
