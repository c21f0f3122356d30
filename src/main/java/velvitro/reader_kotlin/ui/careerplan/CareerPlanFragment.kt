/*
 * Hosts the career plan in a ViewPager2, with the current plan at position 0 and the finished
 * plans at 1, and tab labels set by TabLayoutMediator. One CareerPlanViewModel is shared with the
 * pages through Koin's sharedViewModel. The pages only emit navigation; this fragment collects
 * that flow while its view lives and turns each event into a NavController call.
 * CareerPlanHistoryFragment lists the finished plans in an injected adapter and starts a
 * certificate download by matching the tapped URL back to its entry.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.adapters.CertificateAdapter
import app.navigation.directions.GlobalNavDirections
import app.ui.binding.CareerPlanBinding
import base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The career plan section: the current plan and the finished ones, one tab each. It carries out
 * the plan pages' navigation: a level's lessons, a title, or a search over the skill's titles.
 */
class CareerPlanFragment : BaseFragment(false) {

    private lateinit var binding: CareerPlanBinding

    /**
     * Shared with the pages and the lesson list, so they all read one state and one navigation
     * flow.
     */
    private val viewModel: CareerPlanViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CareerPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.toolbar.title = getString(R.string.CAREER_PLANS_TITLE)
        // FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager and
        // lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) CurrentCareerPlanFragment() else CareerPlanHistoryFragment()
        }
        // attach needs the pager's adapter already set, which is why this comes after it.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.CAREER_PLANS_CURRENT else R.string.CAREER_PLANS_FINISHED)
        }.attach()
        viewLifecycleOwner.lifecycleScope.launch {
            // navigation has no replay, so events emitted while this view isn't collecting never
            // reach it.
            viewModel.navigation.collect { navigation ->
                val navController = findNavController()
                // OpenRecords joins its ids with commas for the search, so ["a","b"] becomes
                // "a,b".
                when (navigation) {
                    is CareerPlanViewModel.Navigation.OpenLessons -> navController.navigate(R.id.careerPlanLessonListFragment)
                    is CareerPlanViewModel.Navigation.OpenRecord ->
                        navController.navigate(GlobalNavDirections.recordNavAction(navigation.recordId, null))
                    is CareerPlanViewModel.Navigation.OpenRecords -> navController.navigate(
                        GlobalNavDirections.recordSearchFlowAction(null, null, null, navigation.recordIds.joinToString(","))
                    )
                }
            }
        }
    }
}

/**
 * The career plans the patron has finished, each with its certificate to download.
 */
class CareerPlanHistoryFragment : Fragment() {

    private val viewModel: CareerPlanViewModel by sharedViewModel()

    private val adapter: CertificateAdapter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CareerPlanHistoryFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reports only a URL, and the first history entry with that URL is downloaded;
        // a URL no longer in the history does nothing.
        adapter.downloadListener = { url ->
            viewModel.history.value.firstOrNull { it.downloadUrl == url }?.let(viewModel::downloadCertificate)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each history emission replaces all of the adapter's items.
            viewModel.history.collect { adapter.items = it }
        }
        // Runs on every view creation, after the collector has started, so the result is shown.
        viewModel.loadHistory()
    }
}
