/*
 * Shows the reader settings as a tabbed pager inside a dialog. On devices where
 * `AppUtils.isReaderTablet()` is true it uses an `AppCompatDialog` anchored to the bottom of the
 * screen; elsewhere it uses a `BottomSheetDialog`. `onCreateView` inflates the binding, registers
 * a one-shot layout listener that sizes the pager and the sheet, and starts collecting from two
 * activity-scoped view models. The pager is built on the first reader state emitted, and a closed
 * flag in the settings state dismisses the dialog, after which `onDismiss` reports the close back
 * to the view model.
 */
package reader.fontpicker

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import databinding.ReaderSettingsBinding
import app.util.hide
import app.utils.AppUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator

import reader.ui.resolveColorAttr

import velvitro.reader_kotlin.ui.reader.ReaderViewModel
import velvitro.reader_kotlin.ui.reader.settings.viewmodel.ReaderSettingsViewModel

import pager.ReaderSettingsPagerAdapter

import es.velvitro.pichincha.R

import kotlinx.coroutines.launch

class ReaderSettingsFragment : BottomSheetDialogFragment() {

    private var _binding: ReaderSettingsBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; reading it outside that window throws
     * because `_binding` is null.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the first reader state arrives, so it serves as the guard that builds the
     * pager only once.
     */
    private var adapter: ReaderSettingsPagerAdapter? = null

    /**
     * Indexed by pager position, so position 0 is the text tab and 1 is the page tab; a position
     * beyond 1 would throw in `setTabTitle`.
     */
    private val tabTitleIds = intArrayOf(
        R.string.READER_SETTINGS_TEXT,
        R.string.READER_SETTINGS_PAGE
    )

    private val settingsViewModel by activityViewModels<ReaderSettingsViewModel>()
    private val readerViewModel by activityViewModels<ReaderViewModel>()

    /**
     * Requires the fragment's context to be an `Activity`, because it casts and reads the default
     * display's height in pixels on every access.
     */
    private val screenHeight: Int
        get() {
            val metrics = DisplayMetrics()
            val display = context as Activity
            display.getWindowManager()
                .getDefaultDisplay().getMetrics(metrics)
            return metrics.heightPixels
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        settingsViewModel.onCloseSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same tablet check decides the dialog class in `onCreateDialog`, so the style and the
        // dialog type stay paired.
        val id = if (AppUtils.isReaderTablet()) R.style.BaseAlertDialog
        else R.style.BaseBottomSheetDialogFullScreen

        setStyle(STYLE_NORMAL, id)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ReaderSettingsBinding.inflate(inflater, container, false)

        val viewTreeObserver = binding.sheetContainer.getViewTreeObserver()
        // Runs after the first layout pass, when the container, pager, progress and tab heights
        // have real values to measure.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewPagerLayoutParams =
                    binding.viewPager.getLayoutParams()
                val mHeight = binding.viewPager.getHeight()

                if (dialog is BottomSheetDialog) {
                    val bottomSheet =
                        dialog as BottomSheetDialog
                    val parent = bottomSheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val sheetBehavior = BottomSheetBehavior.from(parent)
                    val containerHeight = binding.sheetContainer.getHeight()
                    val screenheight = screenHeight
                    // Example with made-up numbers: if the screen is 2000 px and 150 dp is 450 px,
                    // any container 1550 px or taller takes the shrinking branch.
                    val minimumHandlerHeight =
                        AppUtils.systemDpToPx(150)
                    // Content nearly as tall as the screen: shrink the pager so the sheet keeps a top gap
                    if (containerHeight >= screenheight - minimumHandlerHeight) {
                        // Example: a 48 px top margin, a 12 px progress view and 144 px of tabs
                        // give 204, so the pager becomes 2000 - 204 - 450 = 1346 px.
                        val occuppiedHeight =
                            (resources.getDimension(R.dimen.reader_settings_handler_margin_top)
                                .toInt() + binding.progressView.getHeight() + binding.tabLayout.getHeight())

                        viewPagerLayoutParams.height =
                            screenheight - occuppiedHeight - minimumHandlerHeight

                        binding.viewPager.requestLayout()

                        // Setting both the peek height and the expanded offset to the gap keeps
                        // the sheet's top edge that gap below the top of the screen.
                        sheetBehavior.setPeekHeight(minimumHandlerHeight)
                        sheetBehavior.setExpandedOffset(minimumHandlerHeight)
                    } else {
                        // The pager keeps its measured height. An expanded offset of screen height
                        // minus container height puts the sheet's bottom on the screen's bottom
                        // edge, for example 2000 - 900 = 1100.
                        viewPagerLayoutParams.height = mHeight

                        binding.viewPager.requestLayout()

                        sheetBehavior.setPeekHeight(containerHeight)
                        sheetBehavior.setExpandedOffset(screenheight - containerHeight)
                    }
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                } else {
                    // This is the tablet dialog: the window is pinned to the bottom and lifted 56
                    // dp with a light dim.
                    val dialog = this@ReaderSettingsFragment.dialog!!
                    val window: Window = dialog.window!!
                    window.setGravity(Gravity.BOTTOM)
                    val wlp: WindowManager.LayoutParams = window.attributes

                    wlp.y = AppUtils.systemDpToPx(56)
                    window.attributes = wlp
                    window.setDimAmount(0.1f)
                    viewPagerLayoutParams.height = mHeight

                    binding.viewPager.requestLayout()
                }
                // Removing the listener makes the sizing run once; later layout passes would
                // otherwise resize the pager and sheet again.
                binding.sheetContainer.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this
                )
            }
        })

        observeViewModel()

        // This drawable is the one `applyThemeColors` later tints, so it has to be set before the
        // pager setup applies colours.
        binding.sheetContainer.setBackground(
            ContextCompat.getDrawable(
                requireActivity(), R.drawable.background_rounded
            )
        )

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        if (AppUtils.isReaderTablet()) {
            dialog = AppCompatDialog(requireContext(), theme)
            val window: Window = dialog.window!!
            // This window flag is set before the dialog shows and cleared in the show listener,
            // and the system UI visibility is copied from the activity.
            dialog.window!!.setFlags(8, 8)
            dialog.window!!.decorView.systemUiVisibility =
                requireActivity().window.decorView.systemUiVisibility

            // The show listener runs after the window exists, which is when the flag can be
            // cleared and the layout pushed to the window manager.
            val onShowListener = { _: DialogInterface -> onDialogShowLayout(dialog) }
            dialog.setOnShowListener(onShowListener)

            window.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            dialog = BottomSheetDialog(requireContext(), theme)
            dialog.getWindow()
            dialog.window!!.setFlags(8, 8)
            dialog.window!!.decorView.systemUiVisibility =
                requireActivity().window.decorView.systemUiVisibility

            val onShowListener = { _: DialogInterface ->
                onDialogShowBottomSheet(dialog)
            }
            dialog.setOnShowListener(onShowListener)
            // The bottom-sheet variant has no dim; the tablet dim is set in the layout listener
            // instead.
            dialog.window!!.setDimAmount(0.0f)
        }
        return dialog
    }

    /**
     * Clears the flag set in `onCreateDialog` and re-applies the window attributes only while the
     * fragment is still attached, then forces immersive mode.
     */
    private fun onDialogShowLayout(dialog: Dialog) {
        val window: Window = dialog.window!!
        window.clearFlags(8)
        if (isAdded && this.context != null) {
            val manager: ViewManager =
                requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            manager.updateViewLayout(dialog.window!!.decorView, dialog.window!!.attributes)
        }
        applyImmersiveFlags()
    }

    /**
     * Does the same as `onDialogShowLayout`, but skips all three steps, immersive mode included,
     * when the fragment is detached or the window is gone.
     */
    private fun onDialogShowBottomSheet(dialog: Dialog) {
        val context = this.context
        val window = dialog.window
        if (isAdded && context != null && window != null) {
            window.clearFlags(8)
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .updateViewLayout(window.decorView, window.attributes)
            applyImmersiveFlags()
        }
    }

    /**
     * Throws if called when the fragment has no dialog or the dialog has no window; both show
     * listeners call it only after the dialog is showing.
     */
    private fun applyImmersiveFlags() {
        val dialog = this.dialog!!
        val window = dialog.window!!
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
    }

    /**
     * The three collectors start each time the fragment reaches STARTED and are cancelled when it
     * drops below.
     */
    private fun observeViewModel() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                settingsViewModel.settingsUiState.collect { uiSettingsState ->
                    if (uiSettingsState.isClosed) {
                        dismiss()
                        settingsViewModel.onSettingsClosed()
                    }
                }
            }

            launch {
                settingsViewModel.onNewThemeSelected.collect { newThemeSelected ->
                    newThemeSelected?.let {
                        applyThemeColors()
                    }
                }
            }

            launch {
                readerViewModel.readerState.collect { readerUiState ->
                    if (adapter == null) {
                        setupPager(readerUiState.isSingleTab())
                    }
                }
            }
        }
    }

    private fun hideProgressView() {
        binding.progressView.visibility = View.GONE
    }

    private fun setupPager(singleTab: Boolean) {
        adapter = ReaderSettingsPagerAdapter(
            childFragmentManager,
            lifecycle,
            singleTab
        )
        binding.viewPager.setAdapter(adapter)
        // In single-tab mode the tabs are hidden, the divider stays invisible but keeps its space,
        // tab 1 is selected and swiping is disabled so the pager cannot leave its one page.
        if (singleTab) {
            binding.tabLayout.run {
                hide()
                binding.divider.setVisibility(View.INVISIBLE)
                selectTab(getTabAt(1))
            }
            binding.viewPager.setUserInputEnabled(false)
        } else {
            // With two tabs, the mediator names each tab from `tabTitleIds` through `setTabTitle`.
            binding.viewPager.setOffscreenPageLimit(1)
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position -> tab.setText(setTabTitle(position)) }.attach()
        }

        if (AppUtils.isReaderTablet()) {
            // On tablets the progress view is hidden on a later pass of the view's message queue
            // rather than immediately.
            binding.progressView.post {
                hideProgressView()
            }
        }
        applyThemeColors() // Apply initial theme colors
    }

    private fun setTabTitle(position: Int): String {
        return requireContext().getString(tabTitleIds[position])
    }

    /**
     * Each colour is resolved from the current theme's attributes, and backgrounds are tinted with
     * SRC_IN so the drawable shapes keep their outline and take the new colour; calling this again
     * after a theme change re-tints the views in place.
     */
    private fun applyThemeColors() {
        val context = requireContext()

        binding.sheetContainer.background.apply {
            setColorFilter(context.resolveColorAttr(R.attr.color_503), PorterDuff.Mode.SRC_IN)
        }

        binding.progressView.background.apply {
            setColorFilter(context.resolveColorAttr(R.attr.color_513), PorterDuff.Mode.SRC_IN)
        }

        binding.divider.setBackgroundColor(context.resolveColorAttr(R.attr.color_513))

        binding.tabLayout.apply {
            setTabTextColors(
                context.resolveColorAttr(R.attr.color_subtitle_3),
                context.resolveColorAttr(R.attr.color_subtitle_2)
            )
            setSelectedTabIndicatorColor(context.resolveColorAttr(R.attr.color_subtitle_2))
        }
    }
}
