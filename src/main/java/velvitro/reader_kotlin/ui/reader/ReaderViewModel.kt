/*
 * Loads a book and keeps the reader screen's state in step with its navigator. loadPublication
 * fetches the loan record and publication, fills the private loan, stream and position fields,
 * then publishes ReaderState and PublicationState and starts annotations and statistics; until the
 * loan is set, most entry points that need the book return at once. Navigator callbacks report
 * each new place, which becomes a progression, a saved position and a statistics page. Jumps go
 * out through the navigation and pageTurns flows, or open another stream's publication when the
 * target lies outside the one shown. Pages of a book in several streams are numbered across the
 * whole book by adding the open stream's accumulatedPages, and bookmarks and notes are fetched
 * again after every change and mirrored into AnnotationStore.
 */
package velvitro.reader_kotlin.ui.reader

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.LoanRecord
import app.reader.annotation.Annotation
import app.reader.annotation.HighlightColor
import app.reader.stats.ReaderStatsHelper
import app.usecases2.DeleteAnnotationsUseCase
import app.usecases2.GetAnnotationsUseCase
import app.usecases2.LocatorFactory
import app.usecases2.PositionFinder
import app.usecases2.PostAnnotationUseCase
import app.usecases2.ProgressionCalculator
import app.usecases2.SaveLastReadingUseCase
import app.usecases2.UpdateAnnotationUseCase
import app.util.IdGenerator
import bookshelf2.GetRecordByIdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import reader.ui.AnnotationUi
import reader.ui.ChapterUi
import reader.ui.toAnnotationUi
import reader.ui.toChapterUi
import reader.ui.toLocator
import reader.ui.toLocatorDto
import reader.usecases.GetLoanStatusUseCase

/**
 * The state of one open e-book or PDF: the publication shown (an EPUB may come in streams, one
 * publication each), where the reader is, its progression, contents, bookmarks and notes. Each page
 * change saves the reading position and counts a page for the reading statistics.
 */
class ReaderViewModel(
    private val getPublication: GetPublicationUseCase,
    private val getLoanStatus: GetLoanStatusUseCase,
    private val getAnnotations: GetAnnotationsUseCase,
    private val annotationStore: AnnotationStore,
    private val deleteAnnotations: DeleteAnnotationsUseCase,
    private val createAnnotation: PostAnnotationUseCase,
    private val updateAnnotation: UpdateAnnotationUseCase,
    private val saveLastReading: SaveLastReadingUseCase,
    private val idGenerator: IdGenerator,
    private val readerStatsHelper: ReaderStatsHelper,
    private val getRecordById: GetRecordByIdUseCase,
    private val progressionCalculator: ProgressionCalculator,
    private val locatorFactory: LocatorFactory,
    private val positionFinder: PositionFinder,
    private val analytics: Analytics,
    private val rangeErrorMessage: String,
) : ViewModel() {

    /** The publication to show and where to open it: a locator for an EPUB, a page from 0 for a PDF. */
    data class PublicationState(
        val publication: Publication? = null,
        val locator: Locator? = null,
        val readerType: ReaderType = ReaderType.NONE,
        val initialPage: Int = 0,
    )

    /**
     * What the reader screen shows; isLoading starts true and stays so until the publication
     * arrives or an error ends the load.
     */
    data class ReaderState(
        val bookTitle: String = "",
        val readerType: ReaderType = ReaderType.NONE,
        val isFixedLayout: Boolean = false,
        val isLoading: Boolean = true,
        val chapters: List<ChapterUi> = emptyList(),
        val bookmarks: List<AnnotationUi> = emptyList(),
        val notes: List<AnnotationUi> = emptyList(),
        val isBookmarked: Boolean = false,
        val progression: Progression? = null,
        val isPercentage: Boolean = true,
        val contentsOpen: Boolean = false,
        val error: String? = null,
    ) {
        fun title(): String = bookTitle

        /** A PDF is shown as page images: no text to highlight or annotate. */
        fun notesUnavailable(): Boolean = readerType == ReaderType.PDF

        /** Only the page settings apply where the text can't reflow. */
        fun isSingleTab(): Boolean = readerType == ReaderType.PDF || isFixedLayout
    }

    private val _publicationState = MutableStateFlow(PublicationState())
    val publicationState: StateFlow<PublicationState> = _publicationState

    private val _readerState = MutableStateFlow(ReaderState())
    val readerState: StateFlow<ReaderState> = _readerState

    /** Where the navigator is asked to go: a locator in the publication shown. */
    private val _navigation = MutableSharedFlow<Locator>(extraBufferCapacity = 1)
    val navigation: SharedFlow<Locator> = _navigation

    /** Page turns asked for by the reader's controls: true forward, false backward. */
    private val _pageTurns = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val pageTurns: SharedFlow<Boolean> = _pageTurns

    /** The text of the page shown, for reading aloud. */
    private val _pageText = MutableStateFlow("")
    val pageText: StateFlow<String> = _pageText

    private var recordId: String = ""
    private var loan: LoanRecord? = null
    /**
     * The stream shown and the pages of the streams before it; while null, positions get no offset
     * and every resource counts as in the current stream.
     */
    private var streamInfo: GetPublicationUseCase.StreamInfo? = null
    /**
     * The last place the navigator reported: the locator for an EPUB, the page within the open
     * stream for a PDF; isAt and new annotations read these.
     */
    private var currentLocator: Locator? = null
    private var currentPage: Int = 0
    private var statsStarted = false

    /**
     * Hrefs of the reading order of the publication shown, so of the open stream only; empty
     * before a publication arrives.
     */
    private val readingOrder: List<String>
        get() = _publicationState.value.publication?.readingOrder?.map { it.href }.orEmpty()

    fun loadPublication(recordId: String) {
        // A repeated call for the record already loaded does nothing, so its flows aren't
        // collected twice.
        if (this.recordId == recordId) return
        this.recordId = recordId
        analytics.track("READER_OPEN")
        viewModelScope.launch {
            // Only the first record emitted is used, to show the title before the publication is
            // ready.
            getRecordById.getRecord(recordId).firstOrNull()?.let { loan ->
                _readerState.update { it.copy(bookTitle = loan.title) }
            }
            getPublication.loadPublication(recordId)
                .catch { onError(it) }
                .collect { result ->
                    val loan = result.loanRecord
                    val publication = result.publication
                    // Such an emission ends in an error; later emissions of the flow are still
                    // handled.
                    if (loan == null || publication == null) {
                        onError(IllegalStateException("No publication for $recordId"))
                        return@collect
                    }
                    this@ReaderViewModel.loan = loan
                    streamInfo = result.streamInfo
                    val type = if (loan.isPdf) ReaderType.PDF else ReaderType.EPUB
                    val saved = loan.offlineState
                    // An EPUB reopens at its saved locator; a PDF ignores it and uses the saved
                    // position.
                    val locator = saved?.locator?.takeIf { type == ReaderType.EPUB }?.toLocator()
                    // The saved PDF position is a page of the whole book; subtracting the earlier
                    // streams' pages gives the page in this one, e.g. saved "130" with 120 earlier
                    // pages opens page 10; a missing or unreadable position gives 0, and a
                    // negative result is raised to 0.
                    val page = if (type == ReaderType.PDF) {
                        ((saved?.position?.toIntOrNull() ?: 0) - (result.streamInfo?.accumulatedPages ?: 0)).coerceAtLeast(0)
                    } else 0
                    currentLocator = locator
                    currentPage = page
                    // The saved progress is shown as a percentage, truncated to an integer, until
                    // the first page change works it out again.
                    _readerState.update {
                        it.copy(
                            bookTitle = loan.title,
                            readerType = type,
                            isLoading = false,
                            chapters = publication.chapters(),
                            progression = saved?.let { Progression.PercentageProgression(it.progress.toInt()) },
                        )
                    }
                    // A new publication makes the fragment load its navigator; it is set after the
                    // loan and positions so that page reports from the new navigator find them.
                    _publicationState.value = PublicationState(publication, locator, type, page)
                    // Both need the loan set just above; startStatistics runs once per view model
                    // however often the flow emits.
                    loadAnnotations()
                    startStatistics(loan)
                }
        }
    }

    /**
     * Errors end loading and stay in ReaderState.error until onErrorShown clears them.
     */
    private fun onError(error: Throwable) {
        Logger.e(error)
        analytics.recordError(error)
        _readerState.update { it.copy(isLoading = false, error = error.message ?: error.toString()) }
    }

    private fun Publication.chapters(): List<ChapterUi> {
        // Each link comes before its children, and every level below the top is marked as a child:
        // Part 1 > Chapter 1 > Section 1.1 gives three rows, the last two children.
        fun flatten(links: List<Link>, child: Boolean): List<ChapterUi> =
            links.flatMap { listOf(it.toChapterUi(child)) + flatten(it.children, true) }
        // Without a table of contents, the reading order's links are listed instead.
        return flatten(tableOfContents.ifEmpty { readingOrder }, false)
    }

    /** Statistics are kept for libraries that offer them (or whose settings are not known yet). */
    private fun startStatistics(loan: LoanRecord) {
        if (statsStarted || getLoanStatus()?.isStatisticsEnabled == false) return
        statsStarted = true
        readerStatsHelper.openBook(loan)
    }

    fun onNavigatorLoaded(isFixedLayout: Boolean) {
        _readerState.update { it.copy(isFixedLayout = isFixedLayout) }
    }

    /**
     * The EPUB navigator moved to [locator] in the resource [resourceHref]. A resource of another
     * stream opens that stream's publication; otherwise the position is saved.
     */
    fun onEpubPageChanged(locator: Locator?, resourceHref: String) {
        val loan = loan ?: return
        // The place to use: the reported locator; else the last one, if it is in the same
        // resource; else the start of that resource.
        val target = locator ?: currentLocator?.takeIf { it.href == resourceHref } ?: Locator(resourceHref, "")
        // A resource of another stream opens that stream, and no position is saved for it.
        if (!isInCurrentStream(loan, resourceHref)) {
            openStreamFor(target)
            return
        }
        // A repeated report of the same place is skipped, unless it carries highlighted text.
        if (target == currentLocator && locator?.text?.highlight == null) return
        currentLocator = target
        // progress is a fraction of the whole book, e.g. 0.42 for 42%.
        val progress = progressionCalculator.calculateProgression(readingOrder, target.toLocatorDto(), loan)
        val position = positionOf(loan, target)
        onPageChanged(loan, progress, position)
        // Saving runs apart from the state update, and a failure is only logged.
        viewModelScope.launch {
            saveLastReading.saveReadingPosition(
                target.toLocatorDto(), loan, position, readingOrder, streamInfo?.initialContext ?: "", progress
            ).catch { Logger.e(it) }.collect()
        }
    }

    /** The PDF shows the page [pageIndex] (from 0) of the stream open. */
    fun onPdfPageChanged(pageIndex: Int) {
        val loan = loan ?: return
        currentPage = pageIndex
        // The page counts across the whole book: page 5 of a stream after 120 pages is page 125,
        // shown as position 126 because positions start from 1.
        val page = pageIndex + (streamInfo?.accumulatedPages ?: 0)
        val progress = progressionCalculator.calculatePageProgression(page + 1, loan)
        onPageChanged(loan, progress, page + 1)
        viewModelScope.launch {
            saveLastReading.saveReadingPosition(
                app.reader.annotation.Locator2(), loan, page, readingOrder, "", progress
            ).catch { Logger.e(it) }.collect()
        }
    }

    private fun onPageChanged(loan: LoanRecord, progress: Double, position: Int) {
        // Pages are counted for statistics only once startStatistics has run.
        if (statsStarted) readerStatsHelper.newPage(progress)
        // Pages of all streams; with no sizes this is 0, and the progression then shows as a
        // percentage whatever the setting.
        val total = loan.timing?.streams?.sumOf { it.size ?: 0 } ?: 0
        // isBookmarked is worked out again here because isAt reads currentLocator and currentPage,
        // which both callers set before calling; e.g. progress 0.425 gives 42, shown as
        // PercentageProgression(42) or, in page mode, PageProgression(position, total, 42).
        _readerState.update {
            it.copy(
                progression = if (it.isPercentage || total == 0) Progression.PercentageProgression((progress * 100).toInt())
                else Progression.PageProgression(position, total, (progress * 100).toInt()),
                isBookmarked = it.bookmarks.any { bookmark -> bookmark.isAt(loan) },
            )
        }
    }

    /** Page numbers count the pages of the streams before the one open, as ReaderUiMappers does. */
    private fun positionOf(loan: LoanRecord, locator: Locator): Int {
        val offset = streamInfo?.accumulatedPages ?: 0
        val position = locator.locations.position ?: 0
        // For an EPUB, a position below the offset is taken as relative to the stream and moved
        // up: with 120 earlier pages, 15 becomes 135 while 130 stays 130.
        return if (!loan.isPdf && position < offset) position + offset else position
    }

    /**
     * Streams are matched by the last path segment of their href, so "OEBPS/ch3.xhtml" matches
     * "ch3.xhtml"; null when none matches.
     */
    private fun streamIdOf(loan: LoanRecord, href: String): String? =
        loan.timing?.streams?.firstOrNull { it.href?.substringAfterLast('/') == href.substringAfterLast('/') }?.streamId

    private fun isInCurrentStream(loan: LoanRecord, href: String): Boolean {
        // With no stream info, or a href that no stream claims, the resource counts as in the open
        // stream.
        val current = streamInfo?.streamId ?: return true
        val stream = streamIdOf(loan, href) ?: return true
        return stream == current
    }

    private fun openStreamFor(locator: Locator) {
        val loan = loan ?: return
        // The screen shows loading until the stream's publication arrives.
        _readerState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            getPublication.loadPublicationForHref(recordId, locator.href) {}
                .catch { onError(it) }
                .collect { publication ->
                    if (publication == null) {
                        onError(IllegalStateException(rangeErrorMessage))
                        return@collect
                    }
                    val streamId = streamIdOf(loan, locator.href) ?: return@collect
                    val streams = loan.timing?.streams.orEmpty()
                    // The new offset is the sum of the sizes of the streams listed before it: with
                    // sizes 120, 80 and 100, the third starts after 200 pages and holds 100; the
                    // initial context is kept.
                    streamInfo = GetPublicationUseCase.StreamInfo(
                        streamId,
                        streams.takeWhile { it.streamId != streamId }.sumOf { it.size ?: 0 },
                        streams.firstOrNull { it.streamId == streamId }?.size ?: 0,
                        streamInfo?.initialContext
                    )
                    _readerState.update { it.copy(isLoading = false) }
                    // A new publication makes the fragment load a navigator at the locator, whose
                    // reports then set the place.
                    _publicationState.value = PublicationState(publication, locator, ReaderType.EPUB)
                }
        }
    }

    /** A chapter picked in the contents: the navigator goes there (through its stream if needed). */
    fun onLinkSelected(link: Link) {
        // The part after '#' is dropped: "ch2.xhtml#sec3" goes to the start of "ch2.xhtml".
        goTo(Locator(href = link.href.substringBefore('#'), type = link.type ?: ""))
    }

    private fun goTo(locator: Locator) {
        val loan = loan ?: return
        // Only an EPUB can need another stream; any other jump goes straight to the navigator.
        if (loan.isEpub && !isInCurrentStream(loan, locator.href)) openStreamFor(locator)
        else _navigation.tryEmit(locator)
    }

    /** Moves to [percent] (0 to 100) of the book, as the progress bar asks. */
    fun onProgressionSelected(percent: Int) {
        val loan = loan ?: return
        // A value outside 0 to 100 shows the range error and moves nowhere.
        if (percent !in 0..100) {
            _readerState.update { it.copy(error = rangeErrorMessage) }
            return
        }
        val target = percent / 100.0
        if (loan.isPdf) {
            val total = loan.timing?.streams?.sumOf { it.size ?: 0 } ?: 0
            // The target is a page of the whole book minus the earlier streams' pages: with 200
            // pages in all and none before, 50 gives 199 × 0.5 = 99.5, truncated to 99.
            goToPage(((total - 1) * target).toInt() - (streamInfo?.accumulatedPages ?: 0))
        } else {
            // positionFinder picks the stream holding the fraction, locatorFactory builds the
            // locator inside it, and goTo opens that stream if it isn't shown.
            val (streamIndex, _) = positionFinder.findPosition(target, loan)
            val locator = locatorFactory.createLocator(emptyList(), readingOrder, target, loan, streamIndex)
            goTo(locator.toLocator())
        }
    }

    /** Goes to the page [page] (from 0) of a PDF; a page out of the document is refused. */
    fun goToPage(page: Int) {
        val total = loan?.timing?.streams?.sumOf { it.size ?: 0 } ?: 0
        // The bound is the page count of all streams; with no loan it is 0, so every page is
        // refused.
        if (page < 0 || page >= total) {
            _readerState.update { it.copy(error = rangeErrorMessage) }
            return
        }
        // Locator positions start from 1, so page 0 is asked for as position 1.
        _navigation.tryEmit(Locator(href = "", type = "application/pdf", locations = Locator.Locations(position = page + 1)))
    }

    fun onErrorShown() {
        _readerState.update { it.copy(error = null) }
    }

    fun onNextPage() {
        _pageTurns.tryEmit(true)
    }

    fun onPreviousPage() {
        _pageTurns.tryEmit(false)
    }

    fun epubPageText(text: String) {
        _pageText.value = text
    }

    /** After a change of presentation the page count changes: the progression is worked out again. */
    fun resetCalculateProgression() {
        val loan = loan ?: return
        // A PDF replays the current page, which also saves it; an EPUB only recomputes what is
        // shown, without saving.
        if (loan.isPdf) onPdfPageChanged(currentPage)
        else currentLocator?.let { locator ->
            onPageChanged(
                loan, progressionCalculator.calculateProgression(readingOrder, locator.toLocatorDto(), loan),
                positionOf(loan, locator)
            )
        }
    }

    fun onPercentageSettingChanged(isPercentage: Boolean) {
        // The setting is stored first because onPageChanged reads isPercentage from the state.
        _readerState.update { it.copy(isPercentage = isPercentage) }
        resetCalculateProgression()
    }

    fun onContentsOpened() {
        _readerState.update { it.copy(contentsOpen = true) }
    }

    fun onContentsClosed() {
        _readerState.update { it.copy(contentsOpen = false) }
    }

    // Bookmarks and notes

    private fun loadAnnotations() {
        val loan = loan ?: return
        viewModelScope.launch {
            // Each emission replaces both lists; annotations marked deleted are left out.
            getAnnotations.fetchAnnotations(loan.cacheKey)
                .catch { Logger.e(it) }
                .collect { annotations -> showAnnotations(annotations.filterNot { it.deleted }) }
        }
    }

    private fun showAnnotations(annotations: List<Annotation>) {
        val loan = loan
        // Sorting before partition keeps both lists in book order; bookmarks carry no text, notes
        // their selected text.
        val (bookmarks, notes) = annotations.sortedBy { it.progress }.partition { it.isBookmark }
        val bookmarksUi = bookmarks.map { it.toAnnotationUi(null, loan) }
        val notesUi = notes.map { it.toAnnotationUi(it.selectedText, loan) }
        // The store is refilled with the same items, so the contents panel counts what the lists
        // show.
        annotationStore.clearAnnotations()
        (bookmarksUi + notesUi).forEach { annotationStore.addAnnotation(it) }
        _readerState.update {
            it.copy(
                bookmarks = bookmarksUi,
                notes = notesUi,
                isBookmarked = loan != null && bookmarksUi.any { bookmark -> bookmark.isAt(loan) },
            )
        }
    }

    /** Whether a bookmark marks the place shown: the same page of a PDF, the same resource of an EPUB. */
    private fun AnnotationUi.isAt(loan: LoanRecord): Boolean =
        if (loan.isPdf) contentCfi == (currentPage + (streamInfo?.accumulatedPages ?: 0)).toString()
        else locator?.href != null && locator?.href == currentLocator?.href

    /**
     * The percentage now shown (0 to 100), stored with each new annotation; 0 before any
     * progression.
     */
    private fun currentProgressPercent(): Double = when (val progression = _readerState.value.progression) {
        is Progression.PageProgression -> progression.progression.toDouble()
        is Progression.PercentageProgression -> progression.progression.toDouble()
        null -> 0.0
    }

    private fun newAnnotation(
        isBookmark: Boolean,
        locator: Locator?,
        color: HighlightColor?,
        note: String?,
    ): Annotation {
        val loan = loan!!
        // For a PDF the annotation is placed by its book page as a string, e.g. "125", the form
        // isAt and onAnnotationSelected read back.
        val pdfPage = (currentPage + (streamInfo?.accumulatedPages ?: 0)).toString()
        return Annotation(
            annotationId = idGenerator.generateId(),
            idRef = locator?.href,
            bookId = loan.cacheKey,
            isBookmark = isBookmark,
            notes = note,
            isAudioBook = false,
            selectedText = locator?.text?.highlight,
            contentCfi = if (loan.isPdf) pdfPage else locator?.href,
            color = color,
            deleted = false,
            date = System.currentTimeMillis(),
            progress = currentProgressPercent(),
            isSync = false,
            locator = locator?.toLocatorDto(),
            context = locator?.text?.before,
        )
    }

    private fun post(annotation: Annotation) {
        viewModelScope.launch {
            // Failures are only logged; the event is tracked and the lists reloaded either way.
            createAnnotation.postAnnotation(annotation).catch { Logger.e(it) }.collect()
            analytics.track(if (annotation.isBookmark) "READER_ADD_BOOKMARK" else "READER_ADD_NOTE")
            loadAnnotations()
        }
    }

    fun onAddBookmark() {
        if (loan == null) return
        post(newAnnotation(true, currentLocator, null, null))
    }

    fun onRemoveBookmark() {
        val loan = loan ?: return
        // Every bookmark at the place shown is deleted, not only the first.
        val ids = _readerState.value.bookmarks.filter { it.isAt(loan) }.map { it.annotationId }.toSet()
        delete(ids)
    }

    /** Highlights [selection] (a locator whose text is the selected text) with [color], with an optional note. */
    fun onHighlight(selection: Locator, color: HighlightColor, note: String? = null) {
        // Nothing is highlighted in a PDF, or before the book is loaded.
        if (loan == null || _readerState.value.notesUnavailable()) return
        post(newAnnotation(false, selection, color, note))
    }

    fun onNoteEdited(annotation: AnnotationUi, color: HighlightColor?, note: String) {
        val loan = loan ?: return
        viewModelScope.launch {
            // The colour falls back to the note's own, then to yellow.
            updateAnnotation.updateAnnotation(
                annotation.annotationId, loan.cacheKey, color ?: annotation.highlightColor ?: HighlightColor.YELLOW, note
            ).collect()
            loadAnnotations()
        }
    }

    fun onAnnotationSelected(annotation: AnnotationUi) {
        val loan = loan ?: return
        // A PDF annotation holds the book page: with 120 earlier pages, "125" goes to page 5 of
        // this stream; a value that isn't a number is ignored.
        if (loan.isPdf) annotation.contentCfi?.toIntOrNull()?.let { goToPage(it - (streamInfo?.accumulatedPages ?: 0)) }
        else annotation.locator?.let { goTo(it) }
        onContentsClosed()
    }

    /** Deletes the bookmarks ([bookmarks] true) or the notes selected in the contents. */
    fun onDeleteSelectedAnnotations(bookmarks: Boolean) {
        val state = _readerState.value
        // Only items whose selected flag is set are deleted.
        delete((if (bookmarks) state.bookmarks else state.notes).filter { it.selected }.map { it.annotationId }.toSet())
    }

    private fun delete(ids: Set<String>) {
        // An empty selection makes no call.
        if (ids.isEmpty()) return
        viewModelScope.launch {
            deleteAnnotations.deleteAnnotations(ids).collect()
            loadAnnotations()
        }
    }

    override fun onCleared() {
        // exit is called only if openBook was.
        if (statsStarted) readerStatsHelper.exit()
        super.onCleared()
    }
}
