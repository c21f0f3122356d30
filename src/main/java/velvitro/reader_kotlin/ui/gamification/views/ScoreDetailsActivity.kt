/*
 * Builds the score-detail screen from EXTRA_ALL_TIME, which decides the title and whether the
 * month label shows. The list uses the adapter and animator held by ScoreDetailsViewModel. The
 * total is observed as LiveData, and the state flow toggles the loading view and shows errors.
 * loadData(allTime) runs last, after every observer is set.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ScoreDetailBinding
import app.ui.dialog.BaseActivity
import app.ui.dialogs.showErrorMessage
import app.utils.AppUtils
import app.util.AppPreferences
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import score.ScoreHeader
import ui.common.setVisible
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel

/**
 * The patron's points by kind of action, this month or of all time, and their total.
 */
class ScoreDetailsActivity : BaseActivity() {

    private lateinit var binding: ScoreDetailBinding

    private val viewModel: ScoreDetailsViewModel by viewModel()

    private val preferences: AppPreferences by inject()

    private val scoreHeader: ScoreHeader by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScoreDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra means this month.
        val allTime = intent.getBooleanExtra(GamificationFragment.EXTRA_ALL_TIME, false)
        binding.imageClose.setOnClickListener { finish() }
        binding.titleInfo.text = getString(
            if (allTime) R.string.GAMIFICATION_GLOBAL_SCORE_DESCRIPTION else R.string.GAMIFICATION_MONTHLY_SCORE_DESCRIPTION
        )
        binding.dateCurrentMonth.setVisible(!allTime)
        // Only the language part of the code is used, e.g. es-EC gives es.
        binding.dateCurrentMonth.text = AppUtils.getMonthYear(preferences.languageCode.split("-")[0])
        // The injected header fills its part of this same binding.
        scoreHeader.bind(binding)
        binding.rvPoints.layoutManager = LinearLayoutManager(this)
        // The adapter and animator are held by the view model, which outlives this activity when
        // it is recreated.
        binding.rvPoints.adapter = viewModel.adapter
        binding.rvPoints.itemAnimator = viewModel.customAnimator
        viewModel.total.observe(this) { binding.txtTotal.text = it }
        lifecycleScope.launch {
            viewModel.getViewState().collect { state ->
                binding.loadingView.setVisible(state is ScoreDetailsViewModel.ViewState.Loading)
                if (state is ScoreDetailsViewModel.ViewState.Error) {
                    // An error with an empty message falls back to the generic text.
                    showErrorMessage(this@ScoreDetailsActivity, state.message.ifEmpty { getString(R.string.REUSABLE_KEY_GENERIC_ERROR) })
                }
            }
        }
        viewModel.loadData(allTime)
    }
}
