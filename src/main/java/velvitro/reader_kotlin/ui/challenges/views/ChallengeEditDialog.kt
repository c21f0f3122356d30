/*
 * Reads three arguments written by newInstance: the goal kind, whether it edits an existing goal,
 * and the current goal. When editing, it prefills the field with that goal. On save it parses the
 * field. A goal of 1 or more goes to the activity-scoped ActiveChallengesViewModel, which sends it
 * and reloads the goals. Anything else marks the field with an error and keeps the dialog open.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogChallengeEditBinding
import es.velvitro.pichincha.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel

/**
 * Sets the patron's daily goal (minutes a day) or monthly goal (titles a month), or changes the
 * one set; a goal must be at least 1.
 */
class ChallengeEditDialog : DialogFragment() {

    private lateinit var binding: DialogChallengeEditBinding

    private val viewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChallengeEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val isDaily = args.getBoolean(IS_DAILY)
        val isEdit = args.getBoolean(IS_EDIT)
        binding.challengeEditTitle.setText(if (isDaily) R.string.CHALLENGES_SET_DAILY else R.string.CHALLENGES_SET_MONTHLY)
        // Prefilled only when editing; a new goal starts with an empty field.
        if (isEdit) binding.challengeEditGoal.setText(args.getInt(GOAL).toString())
        binding.challengeEditCancel.setOnClickListener { dismiss() }
        binding.challengeEditSave.setOnClickListener {
            // Blank or non-numeric text becomes 0 and is rejected; for example "abc" gives 0, "15"
            // gives 15.
            val goal = binding.challengeEditGoal.text?.toString()?.toIntOrNull() ?: 0
            if (goal < 1) {
                binding.challengeEditGoal.error = getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
            } else {
                // The dialog closes without waiting: the request runs in the view model, and a
                // failure there only sets isError in challengeState.
                viewModel.setPersonalChallenge(isDaily, goal, isEdit)
                dismiss()
            }
        }
    }

    companion object {
        private const val IS_DAILY = "is_daily"
        private const val IS_EDIT = "is_edit"
        private const val GOAL = "goal"

        /**
         * The values travel in the arguments Bundle, so a recreated dialog reads them again.
         */
        fun newInstance(isDailyChallenge: Boolean, isEdit: Boolean = false, currentGoal: Int = 0) =
            ChallengeEditDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_DAILY, isDailyChallenge)
                    putBoolean(IS_EDIT, isEdit)
                    putInt(GOAL, currentGoal)
                }
            }
    }
}
