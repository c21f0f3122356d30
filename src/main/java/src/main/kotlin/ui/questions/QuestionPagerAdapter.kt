/*
 * Pages one QuestionFragment per question, followed by one FinalFragment; multipleChoice is passed
 * to every question page as it is built.
 */
package ui.questions

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import onboarding.FinalFragment
import onboarding.QuestionFragment
import interests.Question

class QuestionPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    var multipleChoice: Boolean = false

    private val questions = mutableListOf<Question>()
    override fun getItemCount(): Int {
        // The extra 1 is the final page; with no questions there is only that page, at position 0.
        return questions.size + 1
    }

    override fun createFragment(position: Int): Fragment {
        // With 3 questions itemCount is 4, so positions 0 to 2 are questions and position 3 is the
        // final page.
        return if(position == itemCount - 1) FinalFragment.newInstance() else QuestionFragment.newInstance(questions[position], multipleChoice)
    }

    fun setQuestions(questions: List<Question>) {
        this.questions.clear()
        this.questions.addAll(questions)
    }
}
