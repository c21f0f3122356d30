/*
 * Shows the details of a physical copy of a record, as a bottom sheet on phones or as a plain
 * width-limited dialog on tablets. The view collects the physical info state from the record view
 * model shared with the activity. Each emission rebuilds a key/value list and the hold and
 * cancel-hold buttons. An emission with no info dismisses the sheet. A second collection of the
 * accessibility state shows or hides the close button, and every dismissal reports back through
 * onExitPhysicalDetail.
 */
package velvitro.reader_kotlin.ui.record

import app.bookdetail.adapters.KeyValueAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PhysicalDetailBinding
import app.catalog.AvailabilityStatus as LoanStatus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.common.setVisible
import androidx.core.content.ContextCompat
import es.velvitro.pichincha.R
import app.util.setClickListener
import app.util.setUnderlinedText
import kotlinx.coroutines.launch
import app.recordui.ButtonStatus
import app.recordui.PhysicalGeneralInfoUI
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class PhysicalDetailBottomSheet : BottomSheetDialogFragment() {

    private var _binding: PhysicalDetailBinding? = null
    /**
     * checkNotNull throws outside the span between onCreateView and onDestroyView, the only time
     * _binding is non-null.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * activityViewModel gives the instance owned by the host activity, so hold requests and the
     * exit notice reach the record screen's own state.
     */
    private val recordDetailViewModel: RecordDetailViewModel by activityViewModel()

    private val accessibilityViewModel: AccessibilityViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        // On tablets the sheet is shown as a plain dialog with a limited width
        if (AppUtils.isTablet()) {
            dialog?.window?.setLayout(
                resources.getDimension(R.dimen.recommend_dialog_max_width).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tablet check here must agree with the style picked in onCreate and the width set in
        // onStart. A plain Dialog has no drag handle, which is why handlerIndicator is hidden on
        // tablets.
        return if (AppUtils.isTablet()) Dialog(requireContext(), theme)
        else BottomSheetDialog(requireContext(), theme)

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including the dismiss() call made by bindPhysicalInfo when
        // the state has no info.
        recordDetailViewModel.onExitPhysicalDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, because onCreateDialog runs later and reads theme
        // to build the dialog.
        setStyle(
            STYLE_NORMAL,
            if (AppUtils.isTablet()) R.style.BaseAlertDialog else R.style.BottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhysicalDetailBinding.inflate(inflater, container, false)
        binding.container.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        binding.infoList.layoutManager = LinearLayoutManager(requireContext())
        binding.closeButton.setUnderlinedText(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
        binding.closeButton.setOnClickListener(::onCloseClicked)

        // repeatOnLifecycle stops collecting below STARTED and starts again on return, so the
        // latest state is bound again after the app comes back to the foreground.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordDetailViewModel.physicalInfoState.collect(::bindPhysicalInfo)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                accessibilityViewModel.accessibilityState.collect(::setCloseButtonVisible)
            }
        }

        binding.handlerIndicator.setVisible(!AppUtils.isTablet())

        return binding.root
    }

    private fun bindPhysicalInfo(state: RecordDetailViewModel.PhysicalInfoUiState) {
        // When physicalInfo is null the let block is skipped and the sheet dismisses itself.
        state.physicalInfo?.let { book ->
            val bibliotecaInfo = book.libraryName.ifEmpty { "--" }
            // Rows appear in this order: library, then availability, then each additionalInfo
            // entry in iteration order. An empty library name is shown as "--".
            val content = mutableListOf(getString(R.string.PHYSICAL_BIBLIO_TITLE) to bibliotecaInfo)
            val status = when (book.availability) {
                LoanStatus.AVAILABLE -> requireContext().getString(R.string.PHYSICAL_BOOK_STATUS_AVAILABLE)
                LoanStatus.EXCLUDED_FROM_LOAN -> requireContext().getString(R.string.PHYSICAL_BOOK_STATUS_EXCLUDED_FROM_LOAN)
                // A null return date becomes an empty string in the formatted loan message.
                LoanStatus.ALREADY_ON_LOAN -> requireContext().getString(R.string.PHYSICAL_BOOK_STATUS_ALREADY_ON_LOAN, book.returnDate.orEmpty())
                LoanStatus.UNDEFINED -> requireContext().getString(R.string.PHYSICAL_BOOK_STATUS_UNDEFINED)
            }
            content.add(getString(R.string.PHYSICAL_AVAILABILITY_TITLE) to status)
            for ((key, value) in book.additionalInfo) {
                content.add(key to value)
            }


            // Each emission replaces the adapter with a new one built from the full list.
            binding.infoList.adapter = KeyValueAdapter(content)
            binding.holdButton.setVisible(book.buttonStatus == ButtonStatus.HOLD)
            binding.cancelHoldButton.setVisible(book.buttonStatus == ButtonStatus.CANCEL_HOLD)
            // The listeners are set again on every emission, so a click always acts on the book
            // from the latest state.
            binding.holdButton.setClickListener { view -> onHoldClicked(book, view) }
            binding.cancelHoldButton.setClickListener { view -> onCancelHoldClicked(book, view) }
        } ?: dismiss()
    }

    private fun onHoldClicked(book: PhysicalGeneralInfoUI, view: View) {
        recordDetailViewModel.onHoldPhysical(book)
    }

    private fun onCancelHoldClicked(book: PhysicalGeneralInfoUI, view: View) {
        recordDetailViewModel.onCancelHoldPhysical(book)
    }

    private fun setCloseButtonVisible(visible: Boolean) {
        binding.closeButton.setVisible(visible)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access through binding throws until a new view is created.
        _binding = null
    }
}
