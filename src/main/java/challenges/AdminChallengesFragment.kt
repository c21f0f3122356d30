package challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBannerChallengeActiveBinding
import es.velvitro.pichincha.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI

/**
 * A card of the catalog's banner showing a challenge the library set: its title, how far the
 * patron has got and until when it runs.
 */
class AdminChallengesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBannerChallengeActiveBinding.inflate(inflater, container, false)
        BundleCompat.getParcelable(requireArguments(), ARG_CHALLENGE, AdminChallengesUI::class.java)?.let { challenge ->
            binding.mainTitle.setText(R.string.CHALLENGES_SECTION_TITLE)
            binding.titleText.text = challenge.title
            binding.titleInfoChallenge.text = challenge.description
            binding.progressBar.max = challenge.total
            binding.progressBar.progress = challenge.current
            binding.promptProgressText.setText(if (challenge.isFinished) R.string.CHALLENGES_COMPLETED else R.string.CHALLENGES_NOT_COMPLETED)
            binding.progressText.text = "${challenge.current}/${challenge.total}"
            binding.daysText.text = SimpleDateFormat(getString(R.string.FORMAT_DAY_CHALLENGE), Locale.getDefault()).format(Date(challenge.endTime))
        }
        return binding.root
    }

    companion object {
        private const val ARG_CHALLENGE = "admin_challenge"

        fun newInstance(challenge: AdminChallengesUI) = AdminChallengesFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CHALLENGE, challenge) }
        }
    }
}
