/*
 * Holds one state flow per career plan page and a navigation SharedFlow, all updated by coroutines
 * on the ScopedViewModel's scope. onEnterCurrentCareerPlanScreen loads the plan, reads the saved
 * open skill, finds its index and calls onSkillSelected. That method saves the skill as open and
 * then loads its detail. onLevelSelected cuts that detail's records down to one level and fetches
 * progress before it emits OpenLessons. Navigation has no replay and one spare buffer slot: events
 * sent with nobody collecting are dropped, and tryEmit fails when the slot is taken.
 */
package velvitro.reader_kotlin.ui.careerplan

import app.careerplan.CareerPlanEntry
import app.careerplan.CurrentCareerPlan
import app.model.Lesson
import app.usecase2.GetDetailUseCase
import app.usecase2.GetNoveltiesUseCase
import app.usecase2.GetSkillStatusUseCase
import app.usecase2.GetSkillUseCase
import app.usecase2.GetTitleUseCase
import download.PdfDownloader
import interests.Record
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import skills.Level
import skills.SkillDetail
import usecase.GetRatingsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's career plan, shared by its pages: the current plan with its skills carousel, the
 * open skill's levels and titles, a level's lessons, and the finished plans with their
 * certificates. The open skill is remembered across visits.
 */
class CareerPlanViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getCareerPlan: GetDetailUseCase,
    private val getCareerPlanHistory: GetNoveltiesUseCase,
    private val getSkill: GetSkillUseCase,
    private val saveOpenSkill: GetSkillStatusUseCase,
    private val getOpenSkill: GetTitleUseCase,
    private val getProgress: GetRatingsUseCase,
    private val certificateDownloader: PdfDownloader
) : ScopedViewModel(uiDispatcher) {

    /**
     * selectedIndex is the carousel position; isPositionVisible is set only when the plan has both
     * position and future text.
     */
    data class CareerPlanState(
        val careerPlan: CurrentCareerPlan? = null,
        val selectedIndex: Int = 0,
        val isPositionVisible: Boolean = false,
        val hasError: Boolean = false,
        val errorMessage: String? = null
    )

    /**
     * hasDetail is set once something is known about the open skill, or once it is known there
     * is no plan (showEmpty).
     */
    data class SkillState(
        val skillDetail: SkillDetail? = null,
        val loading: Boolean = false,
        val hasDetail: Boolean = false,
        val progress: Float = 0f,
        val progressText: String = "",
        val divisions: Int = 0,
        val isScrollToTop: Boolean = false,
        val showEmpty: Boolean = false,
        val hasError: Boolean = false,
        val errorMessage: String? = null
    )

    data class LessonsState(val level: Level? = null, val lessons: List<Lesson> = emptyList())

    sealed class Navigation {
        object OpenLessons : Navigation()
        data class OpenRecord(val recordId: String) : Navigation()
        data class OpenRecords(val recordIds: List<String>) : Navigation()
    }

    private val _careerPlanState = MutableStateFlow(CareerPlanState())
    val careerPlanState: StateFlow<CareerPlanState> = _careerPlanState

    private val _skillState = MutableStateFlow(SkillState())
    val skillState: StateFlow<SkillState> = _skillState

    /**
     * The current plan page's vertical scroll, kept here so the page can return to it.
     */
    private val _scrollState = MutableStateFlow(0)
    val scrollState: StateFlow<Int> = _scrollState

    private val _lessonsState = MutableStateFlow(LessonsState())
    val lessonsState: StateFlow<LessonsState> = _lessonsState

    private val _history = MutableStateFlow<List<CareerPlanEntry>>(emptyList())
    val history: StateFlow<List<CareerPlanEntry>> = _history

    private val _navigation = MutableSharedFlow<Navigation>(extraBufferCapacity = 1)
    val navigation: SharedFlow<Navigation> = _navigation

    /**
     * The running skill load; a new selection cancels it, so a slower earlier load can't overwrite
     * the newer skill.
     */
    private var skillJob: Job? = null

    /**
     * Loads the plan the first time the page shows and opens the skill the patron had open last.
     * A patron with no plan gets the empty state.
     */
    fun onEnterCurrentCareerPlanScreen() {
        // Only the first visit loads. After an error careerPlan stays null, so the next visit
        // tries again.
        if (_careerPlanState.value.careerPlan != null) return
        launch {
            // Tells onCompletion whether the flow gave a plan or failed; a flow that completes
            // without either means the patron has no plan.
            var received = false
            _skillState.update { it.copy(loading = true) }
            // catch sets received so that an error isn't also shown as empty; onCompletion runs
            // after success or failure and shows the empty state only when nothing came.
            getCareerPlan.getDetail()
                .catch { error ->
                    received = true
                    _careerPlanState.update { it.copy(hasError = true, errorMessage = error.message) }
                    _skillState.update { it.copy(loading = false) }
                }
                .onCompletion { if (!received) _skillState.value = SkillState(hasDetail = true, showEmpty = true) }
                .collect { plan ->
                    received = true
                    val openSkill = getOpenSkill.getTitle().firstOrNull()
                    // indexOfFirst gives -1 when the saved skill isn't in the plan or none was
                    // saved, and that becomes 0, the first skill. For skills [a, b, c], a saved b
                    // gives 1 and a saved z gives 0.
                    val index = plan.skills.indexOfFirst { it.id == openSkill }.coerceAtLeast(0)
                    // Replaces the whole state, which also clears any earlier error.
                    _careerPlanState.value = CareerPlanState(
                        careerPlan = plan,
                        selectedIndex = index,
                        isPositionVisible = plan.position.isNotEmpty() && plan.future.isNotEmpty()
                    )
                    // Passes restoringScroll true, so the restored selection doesn't scroll to the
                    // plan's card.
                    onSkillSelected(index, true)
                }
        }
    }

    /**
     * Opens a skill of the carousel; a skill the patron picks (not one restored) scrolls the page
     * to the plan's card.
     */
    fun onSkillSelected(position: Int, restoringScroll: Boolean) {
        // A missing plan or an out-of-range position does nothing.
        val skill = _careerPlanState.value.careerPlan?.skills?.getOrNull(position) ?: return
        // Compares with the loaded detail, so selecting a skill whose first load is still running
        // starts that load again.
        if (_skillState.value.skillDetail?.id == skill.id) return
        _careerPlanState.update { it.copy(selectedIndex = position) }
        _skillState.update { it.copy(loading = true) }
        skillJob?.cancel()
        skillJob = launch {
            // Collecting to the end makes the save finish before the detail is requested.
            saveOpenSkill.getSkillStatus(skill.id).collect {}
            // On error the previous detail stays and only the error flags are set. Progress and
            // divisions come from the carousel entry, not the detail: a percentage of 40 with 5
            // levels gives 40f, "40%" and 5 divisions.
            getSkill.getSkill(skill.id)
                .catch { error ->
                    _skillState.update { it.copy(loading = false, hasError = true, errorMessage = error.message) }
                }
                .collect { detail ->
                    _skillState.value = SkillState(
                        skillDetail = detail,
                        hasDetail = true,
                        progress = skill.percentage.toFloat(),
                        progressText = "${skill.percentage}%",
                        divisions = skill.totalLevels,
                        isScrollToTop = !restoringScroll,
                        showEmpty = detail.levels.isEmpty() && detail.records.isEmpty()
                    )
                }
        }
    }

    /**
     * Opens a level's lessons: the skill's titles are shared out among its levels in order, each
     * level taking as many as it counts, with the patron's progress on each.
     */
    fun onLevelSelected(level: Level) {
        val detail = _skillState.value.skillDetail ?: return
        // For levels A (count 2), B (3) and C (1), selecting C gives start 5 and takes one record
        // from index 5. A level not in the list makes start the sum of all counts, which leaves no
        // lessons, and a short record list gives what is left.
        val start = detail.levels.takeWhile { it.id != level.id }.sumOf { it.count }
        val records = detail.records.drop(start).take(level.count)
        launch {
            // A failed request counts as no progress, and a record without an entry shows 0.
            val progress = getProgress.execute(0, PROGRESS_PAGE_SIZE).catch { emit(HashMap()) }.firstOrNull().orEmpty()
            _lessonsState.value = LessonsState(level, records.map { record ->
                Lesson(record.id, record.title, record.coverImageUrl, progress[record.id]?.toInt() ?: 0, record.formats)
            })
            // Emitted after the lessons are stored, so the list page finds them when it opens.
            _navigation.emit(Navigation.OpenLessons)
        }
    }

    /**
     * Searches the open skill's titles.
     */
    fun onOpenOptionalResources() {
        val records = _skillState.value.skillDetail?.records ?: return
        // The ids keep the skill's record order.
        _navigation.tryEmit(Navigation.OpenRecords(records.map { it.id }))
    }

    fun onRecordSelected(record: Record) {
        _navigation.tryEmit(Navigation.OpenRecord(record.id))
    }

    fun onLessonSelected(lesson: Lesson) {
        _navigation.tryEmit(Navigation.OpenRecord(lesson.recordId))
    }

    fun onErrorShown() {
        // Clears both error sources at once, whichever one raised the error.
        _careerPlanState.update { it.copy(hasError = false, errorMessage = null) }
        _skillState.update { it.copy(hasError = false, errorMessage = null) }
    }

    fun onScrollChanged(scrollY: Int) {
        _scrollState.value = scrollY
    }

    fun resetScroll() {
        _scrollState.value = 0
    }

    /**
     * Leaving the page keeps its scroll: coming back restores it instead of scrolling to the plan.
     */
    fun onStopCurrentPlanView() {
        _skillState.update { it.copy(isScrollToTop = false) }
    }

    /**
     * Errors go into careerPlanState's error fields, and every call launches a new collection.
     */
    fun loadHistory() = launch {
        getCareerPlanHistory.getNovelties()
            .catch { error -> _careerPlanState.update { it.copy(hasError = true, errorMessage = error.message) } }
            .collect { _history.value = it }
    }

    fun downloadCertificate(entry: CareerPlanEntry) {
        certificateDownloader.enqueuePdf(entry.downloadUrl, entry.title)
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    companion object {
        /**
         * Titles whose progress isn't among the 100 entries fetched show 0.
         */
        private const val PROGRESS_PAGE_SIZE = 100
    }
}
