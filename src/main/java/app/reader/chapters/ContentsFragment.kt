/*
 * Hosts the reader's contents screen: a toolbar titled from the reader state, a three-tab pager of
 * index, bookmarks and notes, and delete and select menu actions. onCreateView builds the binding,
 * wires the back button and title, then calls initMenu and initTabs, both of which need the
 * binding. Menu visibility follows the contents view model's state, while delete requests go to
 * the reader view model. All view references are released in onDestroyView.
 */
package app.reader.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import contents.ContentsMenuProvider
import databinding.ContentsBinding
import app.ui.dialogs.showDialogRes
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.reader.ReaderViewModel
import velvitro.reader_kotlin.ui.reader.contents.ContentsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import reader.panel.ReaderPagerAdapter

class ContentsFragment : Fragment() {
    companion object

    private val readerViewModel: ReaderViewModel by activityViewModel()

    private val contentsViewModel: ContentsViewModel by activityViewModel()

    private lateinit var menuProvider: ContentsMenuProvider
    private var pagerAdapter: ReaderPagerAdapter? = null

    private var _binding: ContentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view-bound code must run only
     * while the view exists.
     */
    private val binding: ContentsBinding get() = _binding!!

    private fun initMenu() {
        // The block waits until the view lifecycle reaches STARTED, which is after onCreateView
        // returns, so menuProvider is already assigned when the collector first uses it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            contentsViewModel.contentsState.collect {
                menuProvider.setDeleteVisible(it.deleteVisible)
                menuProvider.setSelectVisible(it.selectVisible)
                menuProvider.onPrepareMenu(binding.appBar.toolbar.menu)
            }
        }
        menuProvider = ContentsMenuProvider(requireContext()) { menuItem ->
            when {
                menuItem.itemId == R.id.action_delete -> {
                    // Position 1 is the bookmarks tab, so a delete from the index or notes tab
                    // passes false.
                    val bookmarks = binding.tabs.selectedTabPosition == 1
                    readerViewModel.onDeleteSelectedAnnotations(bookmarks)
                    true
                }

                menuItem.itemId == R.id.action_select -> {
                    contentsViewModel.onActionSelect()
                    true
                }

                else -> false
            }
        }
        // The menu shows only while the view is at least RESUMED; it is also removed explicitly in
        // onDestroyView.
        binding.appBar.toolbar.addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun initTabs() {
        val tabsTitles = listOf(
            getString(R.string.READER_INDEX),
            getString(R.string.READER_BOOKMARKS),
            getString(R.string.READER_NOTES)
        )

        pagerAdapter = ReaderPagerAdapter(childFragmentManager, lifecycle)
        // With three pages, a limit of two keeps every tab's page alive whichever tab is shown.
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = tabsTitles[position]
        }.attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                contentsViewModel.onPageSelected(position)
                // Contents are re-initialised on every page change, in addition to the first call
                // in onCreateView.
                contentsViewModel.onInitContents()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentsBinding.inflate(layoutInflater, container, false)

        binding.appBar.toolbar.setNavigationIcon(R.drawable.i_arrow_back_header_24)
        binding.appBar.toolbar.navigationContentDescription = getString(R.string.REUSABLE_KEY_BACK)
        binding.appBar.toolbar.setNavigationOnClickListener {
            readerViewModel.onContentsClosed()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            readerViewModel.readerState.collect {
                binding.appBar.toolbar.title = it.title()
            }
        }

        // The third page holds the notes; warn when they are not available
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reads the current state value synchronously; index 2 is the notes tab. This
                // callback is registered before initTabs adds its own, so both run on each page
                // change.
                if (readerViewModel.readerState.value.notesUnavailable() && position == 2) {
                    showDialogRes(
                        requireContext(),
                        false,
                        R.string.ALERT_TITLE_ERROR,
                        R.string.ERROR_NOTES_NOT_AVAILABLE
                    )
                }
            }
        })

        contentsViewModel.onInitContents()
        initMenu()
        initTabs()

        return binding.root
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because reading binding afterwards would throw.
        binding.appBar.toolbar.removeMenuProvider(menuProvider)
        _binding = null
        pagerAdapter = null
    }
}
