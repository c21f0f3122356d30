/*
 * Hosts the gamification home: two ranking summary cards, one for this month and one for all time,
 * plus a child BadgesFragment. Each card opens the ranking, score-detail and more-information
 * screens with EXTRA_ALL_TIME set to match the card. Once the view exists, the fragment collects
 * ResumeRankingViewModel's state for the view's lifetime, copies Loaded figures into both cards
 * and shows Error messages. It then asks the view model to load.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentGamificationBinding
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel.ViewState

/**
 * Points and badges: the patron's position and points this month and of all time, the way to the
 * rankings, the score detail and how points are earned, and the badges.
 */
class GamificationFragment : BaseFragment(false) {

    private lateinit var binding: FragmentGamificationBinding

    private val viewModel: ResumeRankingViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGamificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.toolbar.title = getString(R.string.GAMIFICATION_SECTION_TITLE)
        // The month card passes allTime false to each screen it opens; the card below passes true.
        with(binding.rankingMonth) {
            setOnClickDetail { open(RankingActivity::class.java, allTime = false) }
            setOnClickScoreDetails { open(ScoreDetailsActivity::class.java, allTime = false) }
            setOnClickMoreInformation { open(PointsMoreInformationActivity::class.java, allTime = false) }
        }
        with(binding.rankingGlobal) {
            setOnClickDetail { open(RankingActivity::class.java, allTime = true) }
            setOnClickScoreDetails { open(ScoreDetailsActivity::class.java, allTime = true) }
            setOnClickMoreInformation { open(PointsMoreInformationActivity::class.java, allTime = true) }
        }
        // After recreation the child fragment manager restores the badges fragment itself, so
        // adding one here would stack a second copy.
        if (childFragmentManager.findFragmentById(R.id.badges_container) == null) {
            childFragmentManager.beginTransaction().replace(R.id.badges_container, BadgesFragment()).commit()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading leaves the cards as they were; errors are shown through showErrorMessage.
            viewModel.viewState.collect { state ->
                when (state) {
                    is ViewState.Loaded -> {
                        // Both cards take their figures through the same setters; only the summary
                        // differs, month or allTime.
                        binding.rankingMonth.setMonthCurrentPosition(state.month.position)
                        binding.rankingMonth.setMonthScore(state.month.score)
                        binding.rankingMonth.setMonthTotalUsers(state.month.users)
                        binding.rankingGlobal.setMonthCurrentPosition(state.allTime.position)
                        binding.rankingGlobal.setMonthScore(state.allTime.score)
                        binding.rankingGlobal.setMonthTotalUsers(state.allTime.users)
                    }
                    is ViewState.Error -> showErrorMessage(state.message)
                    else -> {}
                }
            }
        }
        viewModel.loadData()
    }

    /**
     * Starts the given screen with EXTRA_ALL_TIME, which RankingActivity and ScoreDetailsActivity
     * read with false as the default.
     */
    private fun open(activity: Class<*>, allTime: Boolean) {
        startActivity(Intent(requireContext(), activity).putExtra(EXTRA_ALL_TIME, allTime))
    }

    companion object {
        /** Whether a gamification screen shows all time (true) or this month. */
        const val EXTRA_ALL_TIME = "all_time"
    }
}
