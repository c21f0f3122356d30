/*
 * Renders the detail of the open card from the activity-scoped ActiveChallengesViewModel, so it
 * shows whatever the challenges list selected before navigating here. One collector redraws the
 * whole page for each ChallengeDetailUiState. Another turns each navigation event into a
 * navigation action and then clears it. Taps on a title or on the content button only set events
 * on the view model; the navigation itself happens in that collector.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.directions.GlobalNavDirections
import app.ui.binding.ChallengeDetailsBinding
import app.util.formatGroupedNumber
import base.BaseFragment
import challenges.PastDaysAdapter
import challengetypes.Footer
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel.ChallengeDetailUiState
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel.NavigationEvent

/**
 * On phones, the detail of the challenge card tapped: its progress, who set it, its days (the
 * daily goal) or its titles, and the way to the titles or the search.
 */
class ChallengeDetailsFragment : BaseFragment(false) {

    private lateinit var binding: ChallengeDetailsBinding

    /**
     * Shared with the challenges screens through the activity, which is how this page receives the
     * detail they selected.
     */
    private val viewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChallengeDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.toolbar.setNavigationIcon(R.drawable.i_arrow_back_24)
        binding.appBarLayout.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Hidden at once, because the detail state is already held when this page opens.
        binding.viewSkeleton.root.setVisible(false)
        binding.dailyList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.titleList.setOnItemClickResource { viewModel.onNavigationRecord(it.recordId) }
        // These collectors run in the view's lifecycle scope and last until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.challengeDetailState.collect(::render) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationState.collect { state ->
                val navController = findNavController()
                when (val event = state.event) {
                    is NavigationEvent.OpenRecord -> navController.navigate(GlobalNavDirections.recordNavAction(event.recordId, null))
                    is NavigationEvent.OpenSearch ->
                        navController.navigate(GlobalNavDirections.recordSearchFlowAction(null, null, null, null, true))
                    is NavigationEvent.OpenRecordSearch ->
                        navController.navigate(GlobalNavDirections.recordSearchFlowAction(null, null, null, event.query))
                    // No event is pending; returning here skips onNavigationDone.
                    null -> return@collect
                }
                // Clearing matters because the StateFlow keeps its last value, and a collector
                // that starts later would otherwise navigate again.
                viewModel.onNavigationDone()
            }
        }
    }

    private fun render(state: ChallengeDetailUiState) = with(binding) {
        appBarLayout.toolbar.title = state.title
        titleChallenge.text = state.title
        // Library challenges, global or assigned, show the admin label; the personal goals show
        // the user label.
        labelChallenge.setText(
            if (state.type == Footer.ADMIN_GLOBAL || state.type == Footer.ADMIN_ASSIGNED) R.string.CHALLENGES_CREATED_BY_ADMIN
            else R.string.CHALLENGES_CREATED_BY_USER
        )
        authorChallenge.text = state.createdBy
        contentChallenge.text = state.summaryText
        contentChallenge.setVisible(state.summaryText.isNotEmpty())
        // The maximum is at least 1; for example a goal of 0 draws 0 out of 1.
        progressChallenge.setProgress(state.contentCount.toFloat(), state.titleCount.toFloat().coerceAtLeast(1f), true)
        textCompleted.setVisible(state.completed)
        // The daily goal counts minutes; every other kind counts finished titles.
        titleConsume.setText(if (state.type == Footer.DAILY) R.string.REUSABLE_KEY_MINUTES else R.string.CHALLENGES_FINISHED_CONTENTS)
        valueConsume.text = state.contentCount.toString().formatGroupedNumber()
        titleDay.setText(R.string.REUSABLE_KEY_PROGRESS)
        // For example contentCount 12 and titleCount 30 give "12/30" before grouping.
        valueDay.text = "${state.contentCount}/${state.titleCount}".formatGroupedNumber()
        val days = state.days
        // Only the daily goal carries days; a new adapter is built on each render, and only when
        // progress is present too.
        dailyList.setVisible(days != null)
        if (days != null && state.progress != null) {
            dailyList.adapter = PastDaysAdapter().apply { updateDays(days, state.progress) }
        }
        val records = state.records
        // Hidden for null or empty records, and items are set only when there are some.
        titleList.setVisible(!records.isNullOrEmpty())
        if (!records.isNullOrEmpty()) titleList.setRecordItems(records)
        val titles = state.titles
        // Shown whenever titles is non-null, even when empty. An empty list leads to the search,
        // any other to a search over those titles' ids.
        buttonContent.setVisible(titles != null)
        buttonContent.setText(R.string.CHALLENGES_SEE_TITLES)
        buttonContent.setOnClickListener {
            if (titles.isNullOrEmpty()) viewModel.sendRequestSearch() else viewModel.onNavigationToRecords(titles)
        }
    }
}
