/*
 * Shows the recommend prompt inside the resizable modal and wires its three buttons to the share,
 * decline and remind-later actions of a view model shared with the host activity. While started,
 * it watches the view model's state and dismisses itself once that state is no longer active.
 */
package ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import velvitro.reader_kotlin.ui.recommend.viewmodels.RecommendViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendDialogFragment : ResizableDialogFragment() {

    companion object {
        fun newInstance(): RecommendDialogFragment {
            return RecommendDialogFragment()
        }
    }

    /**
     * Scoped to the activity, so this fragment shares the activity's view model instance instead
     * of owning its own.
     */
    private val viewModel: RecommendViewModel by viewModel(ownerProducer = { requireActivity() })

    private fun observeState() {
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when {
                    !it.isActive -> dismiss()
                    else -> {
                    }
                }
            }
        }
    }

    private fun onShareClick(view: View) {
        viewModel.onShare()
    }

    private fun onNotShareClick(view: View) {
        viewModel.onNotShare()
    }

    private fun onRemindMeLaterClick(view: View) {
        viewModel.onRemindMeLater()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The parent call inflates the binding that getBinding returns below, so calling
        // getBinding before it would throw.
        super.onCreateView(inflater, container, savedInstanceState)

        observeState()

        getBinding().apply {
            acceptButton.setOnClickListener { onShareClick(it) }
            rejectButton.setOnClickListener { onNotShareClick(it) }
            remindMeLaterButton.setOnClickListener { onRemindMeLaterClick(it) }
        }

        return getBinding().root
    }
}
