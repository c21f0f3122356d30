/*
 * Shows the onboarding questionnaire and draws each state of the view model onto a pager and its
 * buttons. Clicks and page changes go to the view model as events. The view model emits a new
 * state, and render updates the visibility, the pager page and the final-page buttons from it.
 * init runs only when there is no saved state, so a recreated fragment keeps the state it had, and
 * states are collected only while the view is started.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import ui.questions.QuestionPagerAdapter
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel

/**
 * The interests questionnaire: a greeting with the patron's name (on the first time, from the main
 * screen), then one page a question and a last page to send the answers. The buttons and pages
 * follow the view model's state; its pages read the same view model.
 */
class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    /**
     * Scoped to this fragment; the question pages get the same instance through their parent
     * fragment.
     */
    private val viewModel: OnboardingViewModel by viewModel()
    private lateinit var pager: ViewPager2
    /**
     * Both are created again with each new view, so after the view is rebuilt the pager has no
     * adapter until render sets one.
     */
    private lateinit var pagerAdapter: QuestionPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pager = view.findViewById(R.id.onboarding_pager)
        pagerAdapter = QuestionPagerAdapter(this)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes and programmatic moves alike report the page to the view model.
            override fun onPageSelected(position: Int) = viewModel.onPageChanged(position)
        })
        view.findViewById<View>(R.id.onboarding_start_button).setOnClickListener { viewModel.clickStart() }
        view.findViewById<View>(R.id.onboarding_skip_button).setOnClickListener { viewModel.skipOnboarding() }
        view.findViewById<View>(R.id.onboarding_return_button).setOnClickListener { viewModel.clickReturn() }
        view.findViewById<View>(R.id.onboarding_continue_button).setOnClickListener { viewModel.clickContinue() }
        view.findViewById<View>(R.id.onboarding_save_button).setOnClickListener { viewModel.confirmResponses() }
        if (savedInstanceState == null) {
            // Missing arguments fall back to not showing the name and to question id 0.
            viewModel.init(arguments?.getBoolean(ARG_SHOW_USER_NAME) ?: false, arguments?.getInt(ARG_QUESTION_ID) ?: 0)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect(::render) }
        }
    }

    private fun render(state: OnboardingViewModel.OnboardingUiState) {
        // Done: back to where the questionnaire was opened from, once however often the state comes.
        if (state.finish) {
            findNavController().popBackStack(R.id.learningProfileFragment, true)
            return
        }
        val view = requireView()
        view.findViewById<View>(R.id.onboarding_intro).setVisible(state.showIntro)
        view.findViewById<TextView>(R.id.onboarding_intro_text).text = getString(R.string.ONBOARDING_INTRO, state.userName)
        view.findViewById<View>(R.id.onboarding_skip_button).setVisible(!state.isMandatory)
        // True only when the questions are to be shown and at least one has arrived. An empty list
        // keeps the pager and its buttons hidden.
        val questions = state.showQuestions && state.onboardingQuestions.isNotEmpty()
        // The pages are built once the questions are in, so the last one is not taken for the final page.
        if (questions && pager.adapter == null) {
            pagerAdapter.setQuestions(state.onboardingQuestions)
            pager.adapter = pagerAdapter
        }
        pager.setVisible(questions)
        pager.isUserInputEnabled = state.enablePager
        // Moves without animation, and only when the page differs, because onPageSelected reports
        // every move back to the view model.
        if (pager.adapter != null && pager.currentItem != state.currentPage) pager.setCurrentItem(state.currentPage, false)
        // A page index past the last question means the final page: with 3 questions, page 3 gives
        // true.
        val onFinalPage = state.currentPage >= state.onboardingQuestions.size
        view.findViewById<View>(R.id.onboarding_return_button).setVisible(questions && state.showReturn)
        view.findViewById<View>(R.id.onboarding_continue_button).apply {
            setVisible(questions && !onFinalPage)
            isEnabled = state.enableContinue
        }
        // Save shows when the state asks for it or on the final page, but never without questions.
        view.findViewById<View>(R.id.onboarding_save_button).setVisible(questions && (state.showSave || onFinalPage))
        view.findViewById<View>(R.id.onboarding_loading).setVisible(state.showLoading)
        if (state.error) {
            // The toast is shown first, then dismissError tells the view model the error was seen.
            Toast.makeText(requireContext(), R.string.ONBOARDING_ERROR, Toast.LENGTH_SHORT).show()
            viewModel.dismissError()
        }
    }

    companion object {
        const val ARG_SHOW_USER_NAME = "showUserName"
        const val ARG_QUESTION_ID = "questionId"
    }
}
