/*
 * Shows one question and the answer options the view model currently offers for it. The page reads
 * its Question from the arguments and shares the questionnaire's view model with its parent. A tap
 * on an option goes back to that view model, and each new question state refills the list if it
 * concerns this page.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.pichincha.R
import interests.Question
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.questions.QuestionAdapter
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel

/**
 * One page of the questionnaire: the question and the answers of the level the patron is on,
 * from the questionnaire's view model.
 */
class QuestionFragment : Fragment(R.layout.fragment_question) {

    /**
     * ownerProducer makes the parent fragment the owner of the view model, so every page and the
     * parent share one instance.
     */
    private val viewModel: OnboardingViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Read from the arguments on each access rather than stored, so newInstance must have set it.
     */
    private val question: Question get() = requireArguments().getSerializable(ARG_QUESTION) as Question

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tag layout is used when the page was made as multiple choice or when the question
        // itself allows several answers.
        val tagLayout = requireArguments().getBoolean(ARG_MULTIPLE_CHOICE) || question.multiple
        view.findViewById<TextView>(R.id.question_text).text = question.value
        val adapter = QuestionAdapter().apply { setOnClick(viewModel::itemClick) }
        view.findViewById<RecyclerView>(R.id.question_responses).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateQuestion.collect { state ->
                    if (state.currentQuestions.id == question.id && state.currentResponseStack.isNotEmpty()) {
                        adapter.setItems(state.currentResponseStack.peek().children, tagLayout)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page shown asks for its question once the previous one was answered.
        if (viewModel.stateQuestion.value.currentResponseStack.isEmpty()) viewModel.updateQuestions(question)
    }

    companion object {
        private const val ARG_QUESTION = "question"
        private const val ARG_MULTIPLE_CHOICE = "multipleChoice"

        fun newInstance(question: Question, multipleChoice: Boolean) = QuestionFragment().apply {
            arguments = bundleOf(ARG_QUESTION to question, ARG_MULTIPLE_CHOICE to multipleChoice)
        }
    }
}
