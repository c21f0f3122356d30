/*
 * Shows banner cards in a horizontally paged ViewPager2, built from UiBannerData passed in the
 * fragment arguments, and advances the pages automatically on a timer. onCreateView sets up the
 * pager. onViewCreated reads the arguments and installs BannerAdapter once the view lifecycle is
 * resumed, and updateAdapter can replace it later. Installing an adapter or selecting a page
 * reschedules a single Timer, which onDestroyView cancels before it drops the binding. The adapter
 * builds a CatalogBannerFragment with navigation handlers for each BannerUi item, or an
 * AdminChallengesFragment for any other item.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.utils.AppUtils
import base.BaseFragment
import challenges.AdminChallengesFragment
import databinding.BannerCatalogBinding
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import app.navigation.directions.GlobalNavDirections
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import record.RecordOrigin

/**
 * use cases:
 *  - Fill the banner cards, with a first init of the data
 *
 * @see BaseFragment
 */
class BannerCatalogFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; timer tasks read it with safe calls
     * because they may fire after the view is gone.
     */
    private var binding: BannerCatalogBinding? = null
    /**
     * A cancelled Timer cannot schedule again, so scheduleAutoScroll replaces it with a new one
     * after each cancel.
     */
    private var timer = Timer()
    /**
     * Stays 0 until banner data is applied, and the threshold check in scheduleAutoScroll keeps
     * auto-scrolling off until then.
     */
    private var intervalMillis: Int = 0
    private val viewModel: MainViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BannerCatalogBinding.inflate(inflater, container, false)
        setupViewPager()
        return binding!!.root
    }

    private fun setupViewPager() {
        binding!!.viewPager.apply {
            offscreenPageLimit = 1
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child; padding
            // it with clipToPadding off lets neighbouring cards show at the sides.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.setPadding(48, 32, 48, 0)
            setPageTransformer(MarginPageTransformer(AppUtils.systemDpToPx(16)))
            recyclerView.clipToPadding = false
            // Every page change, swiped or set by the timer, restarts the countdown, so a manual
            // swipe delays the next advance by a full interval.
            binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    scheduleAutoScroll()
                }
            })
        }
    }

    /**
     * Nothing is installed when the argument is absent; the adapter is set only once the view
     * lifecycle reaches resumed.
     */
    private fun initAdapter() {
        (requireArguments().getParcelable("bannerData") as UiBannerData?)?.let { data ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                binding!!.viewPager.adapter = BannerAdapter(this@BannerCatalogFragment, data)
                intervalMillis = data.interval
                scheduleAutoScroll()
            }
        }
    }

    fun scheduleAutoScroll() {
        // Intervals of 250 ms or less, and e-reader devices, get no auto-scroll.
        if (intervalMillis <= 250 || AppUtils.isEReaderDevice()) return

        // Cancelling first means repeated calls, from here and from onPageSelected, leave only one
        // pending advance.
        timer.cancel()
        timer = Timer()
        // Moves to the next page once the interval has passed
        timer.schedule(object : TimerTask() {
            override fun run() {
                // run executes on the timer's thread; post hands the page change to the view's
                // thread, and the binding is checked again there because the view may be destroyed
                // in between.
                val viewPager = binding?.viewPager ?: return
                viewPager.post(Runnable {
                    val pager = binding?.viewPager ?: return@Runnable
                    val adapter = pager.adapter ?: return@Runnable

                    if (adapter.itemCount > 0) {
                        // Wraps to the first page, e.g. with 3 items, from index 2 the next is (2
                        // + 1) % 3 = 0.
                        val nextIndex = (pager.currentItem + 1) % adapter.itemCount

                        if (adapter.itemCount > nextIndex) {
                            pager.setCurrentItem(nextIndex, true)
                            scheduleAutoScroll()
                        }
                    }
                })
            }
        }, Date(System.currentTimeMillis() + intervalMillis))
    }

    /**
     * Each call builds a new adapter with fresh item ids, so all pages are recreated from the new
     * data.
     */
    fun updateAdapter(uiBannerData: UiBannerData) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding!!.viewPager.adapter = BannerAdapter(this@BannerCatalogFragment, uiBannerData)
            intervalMillis = uiBannerData.interval
            scheduleAutoScroll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }

    override fun onDestroyView() {
        // The timer is cancelled before binding is cleared, so any task already posted finds a
        // null binding and returns.
        binding?.viewPager?.adapter = null
        timer.cancel()
        binding = null
        super.onDestroyView()
    }

    /**
     * Auto-scrolling resumes at the next page selection or adapter update, since each calls
     * scheduleAutoScroll.
     */
    fun stopAutoScroll() {
        timer.cancel()
    }

    companion object {
        /**
         * Storing the data in arguments lets a recreated fragment read it again in initAdapter.
         */
        fun newInstance(banner: UiBannerData): BannerCatalogFragment {
            val fragment = BannerCatalogFragment()
            val args = Bundle()
            args.putParcelable("bannerData", banner)
            fragment.arguments = args
            return fragment
        }
    }

    inner class BannerAdapter(
        fragment: Fragment,
        private val bannerData: UiBannerData,
    ) : FragmentStateAdapter(fragment) {

        // Item ids start anew for each adapter, so page fragments restored from saved state (after
        // a rotation, say) are no item of it: they are dropped and made again by createFragment,
        // which sets their handlers.
        private val firstItemId = System.nanoTime()

        override fun getItemId(position: Int): Long = firstItemId + position

        /**
         * Ids outside this adapter's range, such as those of restored pages, report false so those
         * pages are discarded.
         */
        override fun containsItem(itemId: Long): Boolean = itemId - firstItemId in 0 until itemCount

        override fun getItemCount(): Int = bannerData.items.size

        override fun createFragment(position: Int): Fragment {
            val bannerItem = bannerData.items[position]
            // Any item that is not a BannerUi is cast to AdminChallengesUI; an item of another
            // type makes the cast throw.
            return when (bannerItem) {
                is BannerUi -> {
                    CatalogBannerFragment.newInstance(bannerItem).apply {
                        // Navigation uses the page fragment's own NavController lookup, passing
                        // the catalog origin with the record id.
                        infoHandler = { id ->
                            findNavController().navigate(
                                GlobalNavDirections.recordNavAction(
                                    id,
                                    RecordOrigin.CATALOG.value
                                )
                            )
                        }
                        externalHandler = { url -> OpenExternalBrowserIntent(url).launch() }
                        experienceHandler = { url ->
                            this@BannerCatalogFragment.viewModel.onExperienceBannerClick(url)
                        }
                        // The list id is narrowed to Int for the search flow action; the other
                        // positional arguments are left null or false.
                        listHandler = { id ->
                            findNavController().navigate(
                                GlobalNavDirections.recordSearchFlowAction(
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    argListId = id.toInt()
                                )
                            )
                        }
                        // Starts MainActivity again with the search string parsed as the intent's
                        // data URI.
                        carrouselHandler = { search ->
                            val intent = Intent(requireContext(), MainActivity::class.java)
                            intent.data = Uri.parse(search)
                            requireActivity().startActivity(intent)
                        }
                    }
                }

                else -> {
                    AdminChallengesFragment.newInstance(bannerItem as AdminChallengesUI)
                }
            }
        }
    }
}
