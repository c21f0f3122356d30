package onboarding

import androidx.fragment.app.Fragment
import es.velvitro.pichincha.R

/** The questionnaire's last page: all answered, the patron sends the answers. */
class FinalFragment : Fragment(R.layout.fragment_onboarding_final) {
    companion object {
        fun newInstance() = FinalFragment()
    }
}
