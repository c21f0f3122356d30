/*
 * Shows rankings in a pager. RankingActivity asks RankingsViewModel for the keys of this month or
 * of all time, builds one RankingFragment per key, names the tabs and loads the data. Each
 * RankingFragment shares the activity's RankingsViewModel and picks its own ranking out of the
 * shared rankings by key. It passes that ranking to its own RankingViewModel and lists the items
 * it gets back, marking the patron's row. Errors from the shared model are shown by the activity.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.ItemRankingBinding
import app.ui.binding.RankingActivityBinding
import app.ui.binding.RankingBinding
import app.ui.dialog.BaseActivity
import app.ui.dialogs.showErrorMessage
import app.util.AppPreferences
import app.util.formatGroupedNumber
import app.utils.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.pichincha.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.gamification.model.RankingItemUI
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel

/**
 * The rankings of this month or of all time: the patron's library and all libraries, a tab each.
 */
class RankingActivity : BaseActivity() {

    private lateinit var binding: RankingActivityBinding

    private val viewModel: RankingsViewModel by viewModel()

    private val preferences: AppPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RankingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra means this month.
        val allTime = intent.getBooleanExtra(GamificationFragment.EXTRA_ALL_TIME, false)
        binding.imageClose.setOnClickListener { finish() }
        binding.titleRanking.setText(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE)
        // The current month's label is shown only for the month rankings.
        binding.dateCurrentMonth.setVisible(!allTime)
        // Only the language part of the code is passed, e.g. es-EC gives es; a code with no dash
        // is passed whole.
        binding.dateCurrentMonth.text = AppUtils.getMonthYear(preferences.languageCode.split("-")[0])
        // The pages and the tab titles both follow the order of this list.
        val keys = viewModel.keys(allTime)
        binding.rankingPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = keys.size
            // Each page gets its key through arguments, so the pager can recreate the fragment.
            override fun createFragment(position: Int): Fragment = RankingFragment.newInstance(keys[position])
        }
        // Tab 0 is titled as the library ranking; every later tab is titled as the platform
        // ranking.
        TabLayoutMediator(binding.tabLayout, binding.rankingPager) { tab, position ->
            tab.setText(if (position == 0) R.string.GAMIFICATION_RANKING_LIBRARY else R.string.GAMIFICATION_RANKING_PLATFORM)
        }.attach()
        lifecycleScope.launch {
            // Null errors are dropped, so only actual messages open a dialog.
            viewModel.error.filterNotNull().collect { showErrorMessage(this@RankingActivity, it) }
        }
        // Loaded once, after the pages and the error collector exist; the pages read the result
        // from the shared view model.
        viewModel.loadData()
    }
}

/**
 * One ranking: the readers in order, the patron's row marked.
 */
class RankingFragment : Fragment() {

    /**
     * Scoped to the activity, so every tab sees the rankings that RankingActivity loaded.
     */
    private val rankingsViewModel: RankingsViewModel by activityViewModel()

    /**
     * Scoped to this fragment, so there is one per tab.
     */
    private val viewModel: RankingViewModel by viewModel()

    private val adapter = RankingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RankingBinding.inflate(inflater, container, false).apply {
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key set by newInstance picks this tab's ranking out of each emission of the shared
        // rankings.
        val key = requireArguments().getString(KEY)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new set of rankings is bound again, so the tab follows reloads.
            rankingsViewModel.rankings.collect { viewModel.bind(it[key]) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The position is read when the items change; a change to the position alone does not
            // redraw the list.
            viewModel.items.collect { adapter.setItems(it, viewModel.position.value) }
        }
    }

    private class RankingAdapter : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

        private var items: List<RankingItemUI> = emptyList()
        /**
         * Counted from 1; 0 marks no row, since row numbers start at 1.
         */
        private var ownPosition = 0

        /**
         * Replaces both values together and redraws every row.
         */
        fun setItems(items: List<RankingItemUI>, ownPosition: Int) {
            this.items = items
            this.ownPosition = ownPosition
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RankingViewHolder(ItemRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RankingViewHolder, position: Int) =
            holder.bind(items[position], position + 1, position + 1 == ownPosition)

        class RankingViewHolder(private val binding: ItemRankingBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: RankingItemUI, position: Int, own: Boolean) {
                binding.rankingPosition.text = position.toString().formatGroupedNumber()
                // An empty label falls back to the name.
                binding.rankingName.text = item.label.ifEmpty { item.name }
                binding.rankingScore.text = item.score.toString().formatGroupedNumber()
                // Recycled rows may have been the marked one, so every unmarked row is set back to
                // transparent.
                binding.root.setBackgroundResource(if (own) R.color.color_12 else android.R.color.transparent)
            }
        }
    }

    companion object {
        private const val KEY = "ranking_key"

        /**
         * Builds a tab for one ranking key, kept in arguments so it survives recreation.
         */
        fun newInstance(key: String) = RankingFragment().apply { arguments = Bundle().apply { putString(KEY, key) } }
    }
}
