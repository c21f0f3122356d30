/*
 * Shows a rating prompt by filling a resizable dialog with the rating logo, texts and three
 * buttons. Each choice is forwarded to a RateViewModel shared with the host activity. The dialog
 * closes itself through RateStateCollector once the view model state says it is no longer shown.
 */
package ui.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.recommend.ResizableDialogFragment
import app.util.show2

class RateDialogFragment : ResizableDialogFragment() {
    companion object {
        fun newInstance() = RateDialogFragment()
    }

    /**
     * Scoped to the activity, so the host and this dialog observe the same state.
     */
    private val viewModel: RateViewModel by activityViewModel()

    private fun observeState() {
        // Collection runs only while the fragment is at least started and is suspended at other
        // times.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect(RateStateCollector(this@RateDialogFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before any getBinding() use here. Its returned view is discarded, and
        // getBinding().root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        observeState()

        getBinding().logo.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.i_rating,
                null
            )
        )
        getBinding().title.text = resources.getString(R.string.RATE_APP_TITLE)
        getBinding().subtitle.text = resources.getString(R.string.RATE_APP_TEXT)
        getBinding().ratingLayout.show2()

        getBinding().acceptButton.setText(R.string.RATE_APP_YES)
        getBinding().rejectButton.setText(R.string.RATE_APP_NO)
        getBinding().remindMeLaterButton.setText(R.string.RATE_APP_LATER)

        // Tapping the rating area and tapping the accept button both end in viewModel.onRate().
        getBinding().ratingLayout.setOnClickListener(::onRateYesClick)
        getBinding().acceptButton.setOnClickListener(::onRateButtonClick)
        getBinding().rejectButton.setOnClickListener(::onNotRateClick)
        getBinding().remindMeLaterButton.setOnClickListener(::onRemindLaterClick)

        return getBinding().root
    }

    private fun onRateYesClick(v: View) = viewModel.onRate()

    private fun onRateButtonClick(v: View) = viewModel.onRate()

    private fun onNotRateClick(v: View) = viewModel.onNotRate()

    private fun onRemindLaterClick(v: View) = viewModel.onRemindMeLater()
}
