/*
 * Shows a list of options, as a bottom sheet on phones or as a centered dialog on tablets, and
 * reports a tapped option or a close through two listener properties. newInstance stores the
 * options, title and optional screen coordinates in the arguments. onCreateView hands options and
 * title to an injected view model whose adapter fills the list. onViewCreated then wires clicks,
 * positions the window on wide screens and clears the arguments. AppUtils device checks choose the
 * style in onCreate, the dialog class in onCreateDialog and the fixed width in onStart, and the
 * Koin scope is created lazily and closed in onDestroyView.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BottomSheetDialogBinding
import app.util.hide
import app.util.setClickListener
import app.util.setUnderlinedText
import app.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import ui.common.setVisible

open class OptionsBottomSheetDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    private lateinit var binding: BottomSheetDialogBinding
    override val scope: Scope by lazy { createScope() }
    /**
     * Held only in memory, not in the arguments bundle, and called with each option that a click
     * event yields.
     */
    var optionSelectedListener: ((Option) -> Unit)? = null
    /**
     * Called on cancel and on either close control, before the dialog is dismissed.
     */
    var dismissListener: (() -> Unit)? = null

    private val viewModel: CustomBottomSheetDialogViewModel by inject()

    /**
     * Maximum tablet width: 260 dp in full Chromebook view, otherwise 320 dp, converted to pixels.
     */
    private val maxWidth = AppUtils.systemDpToPx(if (AppUtils.isFullChromebookView()) 260 else 320)

    private val horizontalMargin = AppUtils.systemDpToPx(16)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogBinding.inflate(inflater, container, false)

        // Loading happens only while the options list is present; once onViewCreated has cleared
        // the arguments, this block is skipped.
        requireArguments().getParcelableArrayList<Option>(OPTIONS)?.let { options ->
            viewModel.loadData(
                options,
                requireArguments().getString(TITLE) ?: ""
            )
        }

        // Decided once from the current title; a null title counts as empty, which hides the title
        // and close icon and shows the spacer instead.
        val isTitleActive = viewModel.title.value.orEmpty().isNotEmpty()
        with(binding) {
            title.text = viewModel.title.value
            title.setVisible(isTitleActive)
            // The observer keeps both close controls in step with the accessibility value; the
            // line after the observer sets the icon right away from the current value.
            viewModel.accessibility.observe(viewLifecycleOwner) {
                close.setVisible(isTitleActive && it)
                closeButton.setVisible(it)
            }
            close.setVisible(isTitleActive && viewModel.accessibility.value == true)
            space.setVisible(isTitleActive.not())
            rvList.adapter = viewModel.adapter

            if (AppUtils.isTablet()) {
                grip.hide()
                // When onCreateView runs, the dialog already exists, so the assertions hold; on
                // tablets it is the AppCompatDialog from onCreateDialog.
                dialog!!.window!!.setGravity(Gravity.CENTER)
            }
            contentLayout.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tablets get a plain AppCompatDialog without a title bar, using the Chromebook style on
        // wide screens and the style set in onCreate otherwise; phones get the Material bottom
        // sheet dialog, fully expanded once shown.
        return if (AppUtils.isTablet()) {
            AppCompatDialog(
                requireContext(),
                if (AppUtils.isWideScreen()) R.style.DialogChromebook else theme
            ).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        } else {
            super<BottomSheetDialogFragment>.onCreateDialog(savedInstanceState).apply {
                (this as BottomSheetDialog).setOnShowListener { dialog ->
                    expandBottomSheet(dialog)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the theme passed there already matches the device type.
        setStyle(DialogFragment.STYLE_NORMAL, if (AppUtils.isTablet()) R.style.BaseAlertDialog else R.style.BottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeEvents()
        // Positioning reads the coordinate arguments, so it has to come before they are cleared on
        // the next line.
        if (AppUtils.isWideScreen()) applyPosition()
        requireArguments().clear()
    }

    override fun onStart() {
        super.onStart()
        // Only tablets get a fixed width; the height wraps the content.
        if (AppUtils.isTablet()) dialog?.window?.setLayout(calculateDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Moves the dialog next to the coordinates passed in the arguments, if any were given
    private fun applyPosition() {
        val x = requireArguments().getInt(POSITION_X)
        val y = requireArguments().getInt(POSITION_Y)

        // getInt returns 0 for a missing key, so absent or zero coordinates keep the default
        // placement.
        if (x > 0 || y > 0) {
            // Zero specs are UNSPECIFIED, so this measures the content at its natural size.
            binding.root.measure(0, 0)
            val w = binding.root.measuredWidth + AppUtils.systemDpToPx(30)
            val h = binding.root.measuredHeight - AppUtils.systemDpToPx(100)
            val winParams = dialog?.window?.attributes
            winParams?.gravity = Gravity.TOP or Gravity.START
            // Example: x = 1000 with a measured width of 200 plus 30 px (density 1) gives w = 230
            // and a left edge at 1000 - 460 = 540; y = 600 with a measured height of 300 gives h =
            // 200 and a top at 500.
            winParams?.x = x - w * 2
            winParams?.y = y - h / 2
            dialog?.window?.attributes = winParams
        }
    }

    private fun setupViews() {
        with(binding) {
            rvList.setHasFixedSize(true)
            rvList.layoutManager = LinearLayoutManager(context)
            closeButton.setUnderlinedText(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
        }
    }

    /**
     * Only notifies the listener; cancelling the dialog already dismisses it.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissListener?.invoke()
    }

    private fun observeEvents() {
        // The listener runs only when take() yields an option; a null result is ignored.
        viewModel.clickOptionSelected.observe(viewLifecycleOwner) { event ->
            event.take()?.let { option ->
                optionSelectedListener?.invoke(option)
            }
        }

        binding.closeButton.setClickListener { onCloseButtonClick(it) }
        binding.close.setClickListener { onCloseIconClick(it) }
    }

    private fun onCloseIconClick(view: View) {
        dismissListener?.invoke()
        dialog?.dismiss()
    }

    private fun onCloseButtonClick(view: View) {
        dismissListener?.invoke()
        dialog?.dismiss()
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // design_bottom_sheet is the Material container holding the sheet; setting its behavior to
        // expanded opens the sheet at full height instead of peeking.
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )!!

        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Limits the dialog width to the maximum while keeping a margin on both sides of the screen
    private fun calculateDialogWidth(): Int {
        // Example: at density 2, maxWidth is 640 px and the margin 32 px; a 1200 px screen leaves
        // 1136, so 640 is used, while a 600 px screen gives 536.
        val screenWidth = resources.displayMetrics.widthPixels
        return if (maxWidth < screenWidth - 2 * horizontalMargin) {
            maxWidth
        } else {
            screenWidth - 2 * horizontalMargin
        }
    }

    override fun onDestroyView() {
        // The view model comes from inject() on this scope component, so closing the scope here
        // ends what was resolved from it along with the view.
        closeScope()
        super.onDestroyView()
    }

    companion object {
        private const val OPTIONS = "key_arg_options"
        private const val TITLE = "key_arg_title"
        private const val POSITION_X = "position_x"
        private const val POSITION_Y = "position_y"

        fun newInstance(
            options: ArrayList<Option>,
            title: String = "",
            coordinateX: Int? = 0,
            coordinateY: Int? = 0
        ): OptionsBottomSheetDialog {
            return OptionsBottomSheetDialog().apply {
                arguments?.clear()
                arguments = Bundle().apply {
                    putParcelableArrayList(OPTIONS, options)
                    putString(TITLE, title)
                    // A null coordinate leaves its key out, which applyPosition reads as 0, the
                    // same as the default.
                    coordinateX?.let { putInt(POSITION_X, it) }
                    coordinateY?.let { putInt(POSITION_Y, it) }
                }
            }
        }
    }

}
