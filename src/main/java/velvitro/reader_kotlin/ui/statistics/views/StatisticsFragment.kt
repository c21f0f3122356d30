/*
 * Shows one card of reading statistics for each entry in the view model's list, rebuilt on each
 * success state. The loading view shows only in the Idle state, and the share-all button only when
 * some entry has titles used. Sharing puts the view model's message for one format, or for all
 * with a null format, into a text chooser.
 */
package velvitro.reader_kotlin.ui.statistics.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentStatisticsBinding
import app.ui.binding.ItemStatisticsBinding
import app.util.formatGroupedNumber
import app.utils.AppUtils
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import statsmodel.BookFormat
import statsmodel.PatronStatus
import ui.common.setVisible
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel.ViewState

/**
 * The patron's reading statistics: for each kind of resource, the titles used, the time spent and
 * the last title; each card, or all of them together, can be shared as a sentence.
 */
class StatisticsFragment : BaseFragment(false) {

    /**
     * Set in onCreateView; the views are used only after that.
     */
    private lateinit var binding: FragmentStatisticsBinding

    private val viewModel: StatisticsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.toolbar.title = getString(R.string.STATISTICS)
        // A null format shares the total of all formats, and this button takes the place of a
        // cover.
        binding.shareTotal.setOnClickListener { share(null, binding.shareTotal) }
        // Collected on the view's lifecycle scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                binding.loadingView.setVisible(state is ViewState.Idle)
                binding.shareTotal.setVisible(state is ViewState.Success && state.list.any { it.usedTitles > 0 })
                when (state) {
                    is ViewState.Success -> bindStatistics(state.list)
                    is ViewState.Error -> showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    else -> {}
                }
            }
        }
        // Called after the collector starts, so the states the load sends are drawn.
        viewModel.loadData()
    }

    private fun bindStatistics(list: List<PatronStatus>) {
        // Cleared first, so a new success state replaces the cards instead of adding to them.
        binding.statisticsList.removeAllViews()
        list.forEach { status ->
            ItemStatisticsBinding.inflate(layoutInflater, binding.statisticsList, true).apply {
                cover.setImageResource(formatIcon(status.format))
                formatName.setText(formatName(status.format))
                // The count is shown as a grouped number.
                usedTitles.text = getString(R.string.STATISTICS_USED_TITLES, status.usedTitles.toString().formatGroupedNumber())
                totalTime.text = getString(R.string.STATISTICS_TOTAL_TIME, AppUtils.formatHourStatistics(requireContext(), status.totalTime))
                lastTitle.setVisible(status.title.isNotEmpty())
                lastTitle.text = getString(R.string.STATISTICS_LAST_TITLE, status.title, status.percentage)
                // A card with no titles used has nothing to share.
                shareButton.setVisible(status.usedTitles > 0)
                shareButton.setOnClickListener { share(status.format, cover) }
            }
        }
    }

    /**
     * Shares the sentence of the total use of one kind of resource, or of all of them; the card
     * then shows the last title's cover, once loaded.
     */
    private fun share(format: BookFormat?, cover: View) {
        if (format != null) {
            // The cover is set only when the view is an ImageView and the view model has its
            // drawable.
            viewModel.getCoverDrawable(format)?.drawable?.let { (cover as? android.widget.ImageView)?.setImageDrawable(it) }
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, viewModel.getSharedMessage(1, format))
        startActivity(Intent.createChooser(intent, getString(R.string.STRING_SHARED_BUTTON)))
    }

    /**
     * Exhaustive over BookFormat: a new format will not compile until these two functions cover
     * it.
     */
    private fun formatName(format: BookFormat) = when (format) {
        BookFormat.EBOOK -> R.string.FORMAT_EBOOK
        BookFormat.AUDIO -> R.string.FORMAT_AUDIO
        BookFormat.VIDEO -> R.string.FORMAT_VIDEO
        BookFormat.SCORM -> R.string.FORMAT_COURSE
    }

    private fun formatIcon(format: BookFormat) = when (format) {
        BookFormat.EBOOK -> R.drawable.i_format_ebook_24
        BookFormat.AUDIO -> R.drawable.i_format_audio_24
        BookFormat.VIDEO -> R.drawable.i_format_video_24
        BookFormat.SCORM -> R.drawable.i_format_course_24
    }
}
