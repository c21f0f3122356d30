/*
 * Shows one challenge as a catalog banner. The challenge from the arguments goes to the view
 * model, and the screen then redraws from bannerState while the view lives. Each state sets the
 * title, progress bar and text, and the days until expiry. When the state asks for a dialog, the
 * fragment tells the view model and lists the content titles. Create it with newInstance, since
 * onViewCreated needs the challenge argument.
 */
package challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentBannerChallengeActiveBinding
import app.util.formatGroupedNumber
import es.velvitro.pichincha.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel

/**
 * A library challenge as a banner of the catalog: its progress and the days left; the info button
 * lists the titles that count towards it.
 */
class AdminChallengesFragment : Fragment() {

    private lateinit var binding: FragmentBannerChallengeActiveBinding

    private val viewModel: BannerChallengeActiveViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBannerChallengeActiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments make requireArguments throw; a missing key gives null, and the cast
        // then fails.
        val challenge = requireArguments().getSerializable(CHALLENGE) as AdminChallengesUI
        viewModel.bind(challenge)
        binding.infoImage.setOnClickListener { viewModel.onClickInfo() }
        binding.mainTitle.setText(R.string.CHALLENGES_SECTION_TITLE)
        binding.titleInfoChallenge.text = challenge.description
        binding.promptProgressText.setText(R.string.REUSABLE_KEY_PROGRESS)
        binding.promptDaysText.setText(R.string.CHALLENGES_DAYS_LEFT)
        // Collecting in the view lifecycle's scope stops when the view is destroyed, so binding is
        // not touched after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bannerState.collect { state ->
                val target = state.target ?: 0
                binding.titleText.text = state.title
                // A null or zero target still gives a bar with max 1, while the text keeps the
                // real target. For example, progress 3 with no target shows 3/0.
                binding.progressBar.max = target.coerceAtLeast(1)
                binding.progressBar.progress = state.progress
                binding.progressText.text = "${state.progress}/$target".formatGroupedNumber()
                // Whole days left, truncated: 36 hours gives 1. A past or null expiry gives a
                // negative count, which is shown as 0.
                val days = TimeUnit.MILLISECONDS.toDays((state.expirationDate ?: 0L) - System.currentTimeMillis())
                binding.daysText.text = days.coerceAtLeast(0).toString().formatGroupedNumber()
                if (state.showDialog == true) {
                    viewModel.dialogShow()
                    AlertDialog.Builder(requireContext())
                        .setTitle(state.title)
                        .setItems(state.content.orEmpty().map { it.title }.toTypedArray(), null)
                        .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
                        .show()
                }
            }
        }
    }

    companion object {
        private const val CHALLENGE = "challenge"

        fun newInstance(challenge: AdminChallengesUI) = AdminChallengesFragment().apply {
            arguments = Bundle().apply { putSerializable(CHALLENGE, challenge) }
        }
    }
}
