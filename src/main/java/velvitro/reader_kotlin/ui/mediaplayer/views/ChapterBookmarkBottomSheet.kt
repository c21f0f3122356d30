/*
 * Shows a dialog bottom sheet holding two tabs, chapters and bookmarks, paged by a ViewPager2. The
 * factory packs a title, size and style flag into the arguments. onCreate reads the style flag,
 * onCreateView reads the title and size, and onViewCreated sizes the sheet, wires the tabs and
 * posts the first expansion. The shared accessibility state drives both the close button's
 * visibility and whether sheet state changes swap the back button and drag handle. Every
 * dismissal, whether from a button or a configuration change, reports back to the activity's media
 * player view model.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import databinding.ChapterBookmarkBottomSheetBinding
import app.util.isAccessibilityTouchEnabled
import app.util.isLandscape
import app.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.pichincha.R
import kotlin.math.abs
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import ui.common.setVisible

/**
 * Generic bottom sheet fragment for TABS CHAPTERS AND BOOKMARKS
 */
class ChapterBookmarkBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * TAB_COUNT must equal the size of tabTitleIds, because getPageTitle indexes that array by
     * pager position.
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_HEIGHT = "height_view"
        private const val KEY_WIDTH = "width_view"
        private const val STR_KEY_FULL_SCREEN = "full_screen"
        private const val TAB_COUNT = 2

        fun newInstance(
            title: String,
            height: Int,
            width: Int,
            fullScreen: Boolean = true
        ) = ChapterBookmarkBottomSheet().apply {
            // These values are read back from the arguments in onCreate and onCreateView, so they
            // survive the fragment being recreated.
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putInt(KEY_HEIGHT, height)
                putInt(KEY_WIDTH, width)
                putBoolean(STR_KEY_FULL_SCREEN, fullScreen)
            }
        }
    }

    override val scope: Scope by lazy { createScope() }
    private val adapter by lazy { TabsAdapter(this) }
    private lateinit var binding: ChapterBookmarkBottomSheetBinding
    private val mediaPlayerViewModel: MediaPlayerViewModel by activityViewModel()
    private val accessibilityViewModel: AccessibilityViewModel by activityViewModel()
    private var height: Int = 0
    private var width: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or missing key reads as false, so only a directly constructed
        // fragment gets the non-full-screen style by default.
        val isFullScreen = (arguments?.getBoolean(STR_KEY_FULL_SCREEN)) ?: false
        setStyle(
            STYLE_NORMAL,
            if (isFullScreen) R.style.BaseBottomSheetDialogFullScreen
            else R.style.BaseBottomSheetDialogScreen
        )
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, before the collector below and onViewCreated use it. Missing
        // size keys read as 0.
        binding = ChapterBookmarkBottomSheetBinding.inflate(inflater, container, false)
        arguments?.let {
            binding.titleText.text = it.getString(KEY_TITLE) ?: ""
            height = it.getInt(KEY_HEIGHT)
            width = it.getInt(KEY_WIDTH)
        }
        // Collection pauses below STARTED and restarts on each return to it. The close button is
        // visible exactly while the accessibility state is true.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                accessibilityViewModel.accessibilityState
                    .collect { isVisible ->
                        binding.closeButtonAccessibility.setVisible(isVisible)
                    }
            }
        }
        return binding.root
    }

    /**
     * Needs both the dialog and its window to exist, so it is called only from the posted
     * expandSheet.
     */
    private fun hideSystemUi() {
        dialog!!.window!!.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and
        // design_bottom_sheet is that dialog's sheet container.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        val touchOutside = dialog.findViewById<View>(R.id.touch_outside)

        val rectTouchOutside = Rect()
        val rectTab = Rect()

        touchOutside?.getGlobalVisibleRect(rectTouchOutside)
        binding.tabsHeader.getGlobalVisibleRect(rectTab)

        val layoutParams = bottomSheet.layoutParams

        layoutParams?.let {
            // Example: height 2000 on a wide screen gives width 560dp converted to px and height
            // 2000 / 2 = 1000.
            it.height = height

            if (isWideScreen()) {
                it.width = AppUtils.systemDpToPx(560)
                it.height = abs(height / 2)
                bottomSheetBehavior.isFitToContents = true
            } else {
                // Narrow screens only. The callback does nothing while accessibility state is
                // true, and DRAGGING returns early so the controls do not change mid-drag. Every
                // other non-expanded state shows the drag handle.
                bottomSheetBehavior.addBottomSheetCallback(object : 
                        BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (!accessibilityViewModel.accessibilityState.value) {
                            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                binding.backButton.visibility = View.VISIBLE
                                binding.dragHandle.visibility = View.GONE
                                // Nested scrolling is enabled on the inner list only while the
                                // sheet is fully expanded.
                                setPagerNestedScrolling(true)
                            } else {
                                if (newState == BottomSheetBehavior.STATE_DRAGGING) return
                                binding.backButton.visibility = View.GONE
                                binding.dragHandle.visibility = View.VISIBLE
                                setPagerNestedScrolling(false)
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        //Nothing to do here
                    }
                })
            }
            binding.viewPager.requestLayout()
        }

        // Posting delays the state change until after the new layout params take effect.
        bottomSheet.post { expandSheet(bottomSheetBehavior) }

        bottomSheet.layoutParams = layoutParams
        binding.closeButtonAccessibility.setOnClickListener { onCloseClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.viewPager.adapter = adapter
        // The mediator calls configureTab once per position to set each tab title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()
        // On tablets the pager's own touch events are consumed. Phones start with nested scrolling
        // off, matching the non-expanded branch of the callback.
        if (AppUtils.isTablet()) {
            binding.viewPager.setOnTouchListener(::consumeTouch)
        } else {
            setPagerNestedScrolling(false)
        }
        setAccessibilityTraversal()
    }

    /**
     * && binds tighter than ||. Example: a portrait tablet is always wide; in landscape, a height
     * of 1800px counts as wide only if it exceeds 576dp in px.
     */
    private fun isWideScreen(): Boolean =
        !resources.isLandscape() && AppUtils.isTablet() ||
                resources.isLandscape() && height > AppUtils.systemDpToPx(
            576
        )

    /**
     * The order matters: phones in landscape, then accessibility touch mode, get full expansion,
     * and everything else opens half expanded. The system UI choice uses AppUtils.isWideScreen,
     * not the local isWideScreen.
     */
    private fun expandSheet(bottomSheetBehavior: BottomSheetBehavior<out View>) {
        when {
            !AppUtils.isTablet() && resources.isLandscape() -> bottomSheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED

            isAccessibilityTouchEnabled(requireContext()) ->
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            else -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        if (!AppUtils.isWideScreen()) hideSystemUi()
        else binding.root.let(::applyBottomInset)
    }

    /**
     * Dismissing the dialog leads to onDismiss, which notifies the media player view model.
     */
    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    private fun onBackClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * Rather than relaying out for the new configuration, the sheet closes, and onDismiss still
     * reports it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mediaPlayerViewModel.onDismissDialog()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getPageTitle(requireContext(), position)
    }

    /**
     * Always returns true, marking every event as handled.
     */
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * Targets the first RecyclerView child, which ViewPager2 creates internally; if none is found,
     * nothing changes.
     */
    private fun setPagerNestedScrolling(isNestedScrolling: Boolean) {
        binding.viewPager
            .children
            .firstOrNull { it is androidx.recyclerview.widget.RecyclerView }
            ?.let {
                (it as androidx.recyclerview.widget.RecyclerView)
                    .isNestedScrollingEnabled = isNestedScrolling
            }
    }

    /**
     * Only a positive bottom system bar inset becomes bottom padding. The insets are returned
     * unchanged, so they still pass on to other views.
     */
    private fun applyBottomInset(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                .takeIf { it > 0 }
                ?.let { bottom -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom) }
            insets
        }
        view.requestApplyInsets()
    }

    private fun setAccessibilityTraversal() {
        // Makes accessibility services visit the close button after the pager.
        binding.closeButtonAccessibility.accessibilityTraversalAfter = R.id.view_pager
    }

    /**
     * Position 0 yields the chapters fragment; any other position yields bookmarks.
     */
    inner class TabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * A new fragment is created on every call for its position.
         */
        private val chaptersFragment get() = ChaptersFragment.newInstance()
        private val bookmarksFragment get() = BookmarksFragment.newInstance()

        /**
         * Together with the mediator, this fixes the tab count at two.
         */
        override fun getItemCount(): Int = TAB_COUNT

        override fun createFragment(position: Int): Fragment =
            when (position) {
                0 -> chaptersFragment
                else -> bookmarksFragment
            }

        fun getPageTitle(
            context: Context,
            position: Int
        ): String {
            // A position outside 0..1 would throw ArrayIndexOutOfBoundsException.
            val textId = tabTitleIds[position]
            return context.getString(textId)
        }
    }

    /**
     * The order must match createFragment: index 0 is chapters and index 1 is bookmarks (markers).
     */
    private val tabTitleIds = intArrayOf(
        R.string.PLAYER_CHAPTERS_LIST,
        R.string.PLAYER_MARKERS_LIST
    )
}
