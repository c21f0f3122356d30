/*
 * Drives an onboarding questionnaire whose questions hold trees of answers: the user walks down a
 * tree by choosing branches and ends on leaf answers, one per question or several. Screen state
 * lives in a single StateFlow of OnboardingUiState. The path through the current question's tree
 * is kept on a java.util.Stack inside QuestionState, whose bottom entry is a synthetic response
 * wrapping the question's top-level answers. Clicks push, pop and toggle the selected flags of the
 * shared QuestionResponse objects in place, and saveResponse turns the selected children of the
 * stack's top into an OnboardingResponse in responseRequests. init runs first; confirmResponses or
 * skipOnboarding later send the result and raise finish.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import accessibility.AccessibilityProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import interests.Question
import interests.QuestionResponse
import java.util.Stack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import onboarding.GetOnboardingStatusUseCase
import onboarding.GetTutorResponsesUseCase
import onboarding.GetTutorsUseCase
import onboarding.SaveTutorResponsesUseCase
import reader.usecases.GetLoanStatusUseCase
import responses.OnboardingResponse
import analytics.Analytics
import reader.usecases.GetUserNameUseCase

class OnboardingViewModel(
    private val sendResponseUseCase: SaveTutorResponsesUseCase,
    private val skipOnboardingQuestionsUseCase: GetOnboardingStatusUseCase,
    private val loadOnboardingQuestionsUseCase: GetTutorsUseCase,
    private val loadOnboardingResponsesUseCase: GetTutorResponsesUseCase,
    private val getUserNameUseCase: GetUserNameUseCase,
    private val analytics: Analytics,
    private val getConfiguration: GetLoanStatusUseCase,
    private val isAccessibilityActive: AccessibilityProvider
) : ViewModel() {
    /**
     * isModeEdit starts true and becomes false on the intro path of init, or when init gets
     * questionId 0; it decides whether Save can appear and whether single-choice picks continue
     * automatically.
     */
    data class OnboardingUiState(
        val responseRequests: List<OnboardingResponse> = emptyList(),
        val onboardingQuestions: List<Question> = emptyList(),
        val userName: String = "",
        val showQuestions: Boolean = false,
        val showIntro: Boolean = false,
        val showLoading: Boolean = false,
        val currentPage: Int = 0,
        val error: Boolean = false,
        val errorMessage: String = "",
        val enablePager: Boolean = false,
        val finish: Boolean = false,
        val resultOk: Boolean = false,
        val showSave: Boolean = false,
        val showContinue: Boolean = false,
        val showReturn: Boolean = false,
        val enableContinue: Boolean = false,
        val isMandatory: Boolean = false,
        val isModeEdit: Boolean = true
    )

    private val _state = MutableStateFlow(OnboardingUiState())
    val state = _state.asStateFlow()

    /**
     * The stack is mutated in place, so the update flag is flipped after each change: the new
     * value then differs from the old one, and StateFlow, which drops equal values, still notifies
     * collectors.
     */
    data class QuestionState(
        val currentQuestions: Question,
        val currentResponseStack: Stack<QuestionResponse> = Stack(),
        val update: Boolean = false
    )

    private val _stateQuestion = MutableStateFlow(QuestionState(Question(0)))
    val stateQuestion = _stateQuestion.asStateFlow()

    /**
     * Branch chosen while accessibility is active; it is held here and only pushed onto the stack
     * when clickContinue runs.
     */
    private var preSelectResponse: QuestionResponse? = null
    /**
     * Page last reported by onPageChanged, -1 until its first call, so page 0 is always handled;
     * it indexes responseRequests, not onboardingQuestions.
     */
    private var pageSelected = -1

    /**
     * Gives every loaded question an entry in responseRequests by appending empty answer lists
     * after the existing entries. Example: stored ids [1, 3] and questions 1, 2, 3 give [1, 3, 2].
     * The state is replaced only when something was appended.
     */
    private fun addEmptyAnswers(list: List<Question>) {
        val requests = state.value.responseRequests.toMutableList()
        val requestQuestionIds = requests.map { it.questionId }.toSet()

        list.forEach { question ->
            if (question.id !in requestQuestionIds) {
                requests.add(
                    OnboardingResponse(
                        questionId = question.id,
                        answers = emptyList()
                    )
                )
            }
        }

        if (requests.size != state.value.responseRequests.size) {
            _state.update { current ->
                current.copy(responseRequests = requests)
            }
        }
    }

    // Depth-first search for the answer; the path leading to it is left selected on the response stack.
    private fun dfsSearchResponse(
        list: List<QuestionResponse>,
        existsValue: String
    ): Boolean {
        list.forEach { response ->
            if (_state.value.isModeEdit) {
                response.selected = true
            }
            if (response.value == existsValue) return true
            response.selected = true
            _stateQuestion.value.currentResponseStack.push(response)
            // Example: responses [A(B), C(D)] searched for D push and then pop A and B, push C and
            // stop at D, leaving the stack as root, C.
            if (dfsSearchResponse(response.children, existsValue)) return true
            // A dead end undoes both the mark and the push, so failed branches leave no selection
            // behind.
            response.selected = false
            _stateQuestion.value.currentResponseStack.pop()
        }
        return false
    }

    /**
     * Opens one question for editing from its stored answers. currentQuestions is set first
     * because updateQuestionState reads it. For single choice the search marks the shared response
     * objects, and the path it pushes is cleared right after, so only the root remains, with
     * children carrying those marks; for multiple choice the root gets marked copies.
     */
    private fun fillCurrentLearning(questionId: Int) {
        val answers = state.value.responseRequests.firstOrNull { it.questionId == questionId }
        state.value.onboardingQuestions.firstOrNull { it.id == questionId }?.let { question ->
            _stateQuestion.update { current -> current.copy(currentQuestions = question) }

            val questionState = answers?.let { answers ->
                updateQuestionState(answers.answers, question.multiple)
            }

            stateQuestion.value.currentResponseStack.clear()
            // The root is marked selected only for multiple-choice questions.
            _stateQuestion.value.currentResponseStack.push(
                QuestionResponse(
                    id = question.id,
                    value = question.value,
                    selected = question.multiple,
                    children = questionState?.currentQuestions?.responses ?: question.responses
                )
            )
            updateNavigationButton()
        }
    }

    /**
     * Rebuilds the stack for the page the pager went back to from the answers stored at
     * responseRequests[pageSelected], so pageSelected must be a valid index there. With no stored
     * answers the stack is left as onPageChanged left it.
     */
    private fun fillCurrentResponseStack() {
        val currentQuestion = state.value.onboardingQuestions.firstOrNull {
            it.id == state.value.responseRequests[pageSelected].questionId
        }
        currentQuestion?.let { question ->
            val currentRequest = state.value.responseRequests[pageSelected]
            if (currentRequest.answers.isNotEmpty()) {
                if (question.multiple) {
                    setResponseMultiTag(currentRequest.questionId)
                } else {
                    setResponseRadiobutton(currentRequest.questionId, currentRequest.answers[0])
                }
            }
            _stateQuestion.update { current -> current.copy(currentQuestions = question) }
        }
    }

    /**
     * Finds a branch that is selected at the top level but not yet entered, as restored answers
     * leave it; peek throws EmptyStackException on an empty stack.
     */
    private fun getItemSelected(): QuestionResponse? {
        return stateQuestion.value.currentResponseStack.peek().children.firstOrNull { it.selected && it.children.isNotEmpty() }
    }

    /**
     * Collects the question list and pushes the root of the question at currentPage, so the list
     * needs at least currentPage + 1 entries; the push happens before onboardingQuestions is
     * stored. Only the stored-answers path of init passes true for fillEmptyAnswers.
     */
    private suspend fun loadQuestions(fillEmptyAnswers: Boolean = false) {
        loadOnboardingQuestionsUseCase.getTutors().catch {
            _state.update { it.copy(error = true) }
        }.collect { list ->
            if (fillEmptyAnswers) addEmptyAnswers(list)
            updateQuestions(list[state.value.currentPage])
            _state.update { current ->
                current.copy(
                    onboardingQuestions = list, showQuestions = true, showLoading = false
                )
            }
        }
    }

    /**
     * Stores the values of the selected children of the stack's top as the current question's
     * answer. Example: children x (selected), y, z (selected) give answers [x, z]. An existing
     * entry for the question is replaced in place, otherwise the answer is appended.
     */
    private fun saveResponse() {
        val questionId = stateQuestion.value.currentQuestions.id
        val answers =
            stateQuestion.value.currentResponseStack.peek().children.filter { it.selected }
        val currentResponse = OnboardingResponse(
            questionId = questionId,
            answers = answers.map { it.value }
        )

        _state.update { current ->
            val exist = current.responseRequests.any { it.questionId == currentResponse.questionId }
            val updatedList = current.responseRequests.map { response ->
                when (response.questionId) {
                    currentResponse.questionId -> currentResponse
                    else -> response
                }
            }
            current.copy(
                responseRequests = if (exist) updatedList
                else current.responseRequests + currentResponse
            )
        }
    }

    /**
     * Leaves a single root over the question's responses and relies on their selected flags to
     * show earlier picks; if the question is not found, the stack stays empty.
     */
    private fun setResponseMultiTag(questionId: Int) {
        _stateQuestion.value.currentResponseStack.clear()
        val question = state.value.onboardingQuestions.firstOrNull { it.id == questionId }
        question?.let {
            _stateQuestion.value.currentResponseStack.push(
                QuestionResponse(
                    id = question.id,
                    value = question.value,
                    selected = true,
                    children = question.responses
                )
            )
        }
    }

    /**
     * Rebuilds the path to a stored single-choice answer and returns whether it was found; a found
     * answer also turns on Return.
     */
    private fun setResponseRadiobutton(questionId: Int, value: String): Boolean {
        _stateQuestion.value.currentResponseStack.clear()
        state.value.onboardingQuestions.firstOrNull { it.id == questionId }?.let { question ->
            _stateQuestion.value.currentResponseStack.push(
                QuestionResponse(
                    id = question.id,
                    value = question.value,
                    selected = false,
                    children = question.responses
                )
            )
            if (dfsSearchResponse(question.responses, value)) {
                _state.update { current -> current.copy(showReturn = true) }
                return true
            }
        }
        return false
    }

    /**
     * Derives the button flags from the stack. An empty stack, as clickContinue leaves it after a
     * question, only switches Save on. Otherwise Return needs a level to pop or an earlier page,
     * and Continue needs any selected child at the top.
     */
    private fun updateNavigationButton() {
        val currentResponseStack = stateQuestion.value.currentResponseStack
        if (currentResponseStack.isEmpty()) {
            _state.update { current -> current.copy(showSave = true) }
            return
        }
        val currentchildren = currentResponseStack.peek().children
        val currentSelected = currentchildren.any { it.selected }
        val enableReturn = currentResponseStack.size > 1 || pageSelected > 0
        _state.update { current ->
            val firstChildrenSelected =
                currentResponseStack.peek().children.firstOrNull { it.selected }
            // Saving is offered in edit mode once a leaf answer (or any multiple-choice question) is reached
            val isCheckMark =
                stateQuestion.value.currentQuestions.multiple
                        || (firstChildrenSelected != null && firstChildrenSelected.children.isEmpty())
            current.copy(
                showSave = current.isModeEdit && isCheckMark,
                showReturn = enableReturn,
                enableContinue = currentSelected
            )
        }
    }

    /**
     * Returns a copy of the question state with stored answers applied, without writing it back to
     * _stateQuestion. Multiple-choice responses become copies selected when their value is in the
     * answer set; single choice searches for the first answer, which marks the existing objects
     * and pushes the path.
     */
    private fun updateQuestionState(
        listAnswer: List<String>,
        multiple: Boolean
    ): QuestionState {
        var stateQuestion = _stateQuestion.value
        val listQuestion =
            stateQuestion.currentQuestions.responses
        when {
            multiple -> {
                val answerSet = listAnswer.toSet()
                val updatedQuestions = listQuestion.map { question ->
                    question.copy(
                        selected = answerSet.contains(question.value)
                    )
                }
                val updatedQuestion =
                    stateQuestion.currentQuestions.copy(responses = updatedQuestions)
                stateQuestion = stateQuestion.copy(currentQuestions = updatedQuestion)
            }

            else -> {
                if (dfsSearchResponse(listQuestion, listAnswer.getOrNull(0) ?: "")) {
                    val updatedQuestion = stateQuestion.currentQuestions.copy(responses = listQuestion)
                    stateQuestion = stateQuestion.copy(currentQuestions = updatedQuestion)
                }
            }
        }

        return stateQuestion
    }

    /**
     * Leaves without sending anything; resultOk false marks the form as not saved.
     */
    fun clickClose() {
        analytics.track("EVENT_SKIP_ONBOARDING_FORM")
        _state.update { it.copy(finish = true, resultOk = false) }
    }

    /**
     * Three cases in order: a branch held back in accessibility mode is entered; else a selected
     * but unentered branch is entered through itemClick; else the answer is saved, the stack
     * emptied and the pager moved on.
     */
    fun clickContinue() {
        preSelectResponse?.let {
            stateQuestion.value.currentResponseStack.push(it)
            preSelectResponse = null
            _stateQuestion.update { current -> current.copy(update = !current.update) }
            _state.update { current -> current.copy(enableContinue = false) }
        } ?: run {
            getItemSelected()?.let {
                itemClick(it)
            } ?: run {
                saveResponse()
                stateQuestion.value.currentResponseStack.clear()
                // The next page is derived from pageSelected, the page last reported by the pager,
                // not from the previous currentPage.
                _state.update { current -> current.copy(currentPage = pageSelected + 1, showReturn = true) }
            }
        }
    }

    /**
     * Inside a tree, Return clears the selections of the level being left and pops it, while the
     * branch that led there stays selected one level up; at the root it moves the pager back one
     * page instead.
     */
    fun clickReturn() {
        if (stateQuestion.value.currentResponseStack.size > 1) {
            stateQuestion.value.currentResponseStack.peek().children.forEach {
                it.selected = false
            }
            stateQuestion.value.currentResponseStack.pop()
            _stateQuestion.update { current -> current.copy(update = !current.update) }
        } else {
            _state.update { current -> current.copy(currentPage = pageSelected - 1) }
        }
        updateNavigationButton()
    }

    /**
     * Leaves the intro and loads the questions; answers are not padded here, so entries appear in
     * responseRequests only through saveResponse.
     */
    fun clickStart() {
        _state.update { it.copy(showQuestions = true, showIntro = false) }
        viewModelScope.launch {
            loadQuestions()
        }
    }

    /**
     * In edit mode the open question is saved first; outside it, answers are saved as each page is
     * continued. The whole responseRequests list is sent, and a successful emission finishes with
     * resultOk true.
     */
    fun confirmResponses() {
        if (_state.value.isModeEdit) {
            saveResponse()
        }
        analytics.track("EVENT_SEND_ONBOARDING_FORM")
        viewModelScope.launch {
            sendResponseUseCase.saveTutorResponses(state.value.responseRequests)
                .onStart { _state.update { it.copy(showLoading = true) } }
                .catch {
                    _state.update { current -> current.copy(showLoading = false, error = true) }
                }.collect {
                    _state.update { current ->
                        current.copy(
                            showLoading = false, finish = true, resultOk = true
                        )
                    }
                }
        }
    }

    fun dismissError() {
        _state.update { it.copy(error = false) }
    }

    /**
     * showUserName picks between two starts. The intro path loads the user name, switches edit
     * mode off and reads the mandatory flag from the loan status. The other path loads stored
     * answers, then the questions with empty answers added; questionId 0 keeps the pager flow, any
     * other value opens that question in edit mode. If loading answers fails, questions are still
     * loaded.
     */
    fun init(
        showUserName: Boolean,
        questionId: Int
    ) {
        if (showUserName) viewModelScope.launch {
            getUserNameUseCase.getUserName().catch {
                _state.update { current -> current.copy(error = true) }
            }.collect { userName ->
                _state.update { current ->
                    current.copy(
                        userName = userName,
                        showQuestions = false,
                        showIntro = true,
                        isMandatory = getConfiguration.invoke()?.userInterests?.mandatory ?: false,
                        isModeEdit = false
                    )
                }
            }
        }
        else viewModelScope.launch {
            loadOnboardingResponsesUseCase.getTutorResponses()
                .onStart {
                    _state.update { it.copy(showQuestions = false, showLoading = true) }
                }
                .catch {exception->
                    Logger.e(exception)
                    loadQuestions(true)
                }
                .collect { list ->
                    _state.update { current -> current.copy(responseRequests = list) }
                    loadQuestions(true)
                    _state.update { current -> current.copy(isModeEdit = questionId != 0) }
                    if (questionId != 0) fillCurrentLearning(questionId)
                }
        }
    }

    /**
     * A branch click selects the branch alone among its siblings and enters it, or holds it for
     * Continue when accessibility is active. A leaf click selects the clicked leaf and clears the
     * others in single choice, and toggles it in multiple choice.
     */
    fun itemClick(response: QuestionResponse) {
        val currentResponseStack = stateQuestion.value.currentResponseStack
        val currentChildren = currentResponseStack.peek().children
        val currentQuestionsMultiple = stateQuestion.value.currentQuestions.multiple
        if (response.children.isNotEmpty()) {
            currentChildren.forEach { it.selected = false }
            response.selected = true
            if (isAccessibilityActive.isActive()) {
                preSelectResponse = response
            } else {
                currentResponseStack.push(response)
            }

        } else {
            currentChildren.forEach { child ->
                when (response.value == child.value) {
                    // Example: in single choice every click sets true; in multiple choice each
                    // click flips false to true and back.
                    true -> child.selected = !currentQuestionsMultiple || !child.selected
                    false -> if (!currentQuestionsMultiple) child.selected = false
                }
            }
        }
        _stateQuestion.update { current ->
            current.copy(update = !current.update)
        }
        // Outside edit mode and accessibility, a single-choice pick that leaves a selection at the
        // top continues at once; entering a branch whose children are all unselected does not.
        if (!isAccessibilityActive.isActive() &&
            !_state.value.isModeEdit &&
            !currentQuestionsMultiple &&
            currentResponseStack.peek().children.any { it.selected }
        ) {
            clickContinue()
            return
        } else updateNavigationButton()
    }

    /**
     * Clears the finish flag and rewinds to the first page.
     */
    fun onFinished() {
        _state.update { current -> current.copy(currentPage = 0, finish = false) }
    }

    /**
     * Only backward moves rebuild the stack: the top entry is dropped and the earlier page's
     * stored answers are restored. Every handled move records the page and refreshes the buttons.
     */
    fun onPageChanged(pageSelected: Int) {
        if (this.pageSelected == pageSelected) return
        if (this.pageSelected > pageSelected) {
            this.pageSelected = pageSelected
            // Stack is a list whose last element is its top, so this drops the top entry and does
            // nothing on an empty stack.
            stateQuestion.value.currentResponseStack.removeLastOrNull()
            fillCurrentResponseStack()
        }
        this.pageSelected = pageSelected
        updateNavigationButton()
    }

    /**
     * Reports the form as ignored through the status call; success finishes with resultOk false,
     * failure shows the error.
     */
    fun skipOnboarding() {
        analytics.track("EVENT_IGNORE_ONBOARDING_FORM")
        viewModelScope.launch {
            skipOnboardingQuestionsUseCase.getOnboardingStatus().onStart {
                _state.update { it.copy(showLoading = true) }
            }.catch {
                it.localizedMessage
                _state.update { current -> current.copy(showLoading = false, error = true) }
            }.collect {
                _state.update { current ->
                    current.copy(
                        showLoading = false, finish = true, resultOk = false
                    )
                }
            }
        }
    }

    /**
     * Pushes the question's root on top of whatever the stack holds, without clearing it, and
     * makes the question current.
     */
    fun updateQuestions(question: Question) {
        stateQuestion.value.currentResponseStack.push(
            QuestionResponse(
                id = question.id,
                value = question.value,
                selected = false,
                children = question.responses
            )
        )
        _stateQuestion.update { current -> current.copy(currentQuestions = question) }
    }
}
