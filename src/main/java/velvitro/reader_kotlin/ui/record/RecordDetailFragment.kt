/*
 * Builds a title's page from the activity-scoped RecordDetailViewModel. onViewCreated asks it to
 * load the record id from the arguments, then renders each record state and physical-copies state
 * while the view is started. One-time actions are handled as toasts or as navigation to another
 * record. The record's static parts are redrawn only when a different RecordInfo object arrives,
 * so rating, reviews and feed refresh without rebuilding every adapter. The periodical date list
 * shares RecordCalendarViewModel, and the review form and physical dialogs open over
 * childFragmentManager.
 */
package velvitro.reader_kotlin.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail.adapters.RecommendationAdapter
import app.bookdetail.adapters.ReviewAdapter
import app.bookdetail.adapters.RssAdapter
import app.bookdetail.adapters.SearchLinksAdapter
import app.bookdetail.adapters.StatsAdapter
import app.bookdetail.adapters.StatusAdapter
import app.bookdetail.adapters.TagAdapter
import app.bookdetail.adapters.TextListAdapter
import app.catalog.RecordInfo
import app.search.FieldQuery
import app.search.Query2
import app.search.mapper.toParcelModel
import app.ui.binding.PhysicalViewBinding
import app.ui.binding.RecordDetailBinding
import app.ui.dialog.UserListsDialogPresenter
import app.util.setClickListener
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.SearchCriteria
import search.SearchField
import ui.common.setVisible
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.glide.GlideHelper

/**
 * A title's page: cover, title, author and summary; availability figures; the borrow or hold
 * button; details whose values search the catalog; subjects; physical copies with their issues and
 * parts; the issue dates of a periodical; rating and reviews; related titles; and the report of a
 * problem with the title.
 */
class RecordDetailFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the render methods return early while it
     * is null.
     */
    private var binding: RecordDetailBinding? = null
    private var physical: PhysicalViewBinding? = null
    private val viewModel: RecordDetailViewModel by activityViewModel()
    private val calendarViewModel: RecordCalendarViewModel by activityViewModel()
    /**
     * The RecordInfo last drawn in full, compared by identity, so an equal but new object still
     * redraws.
     */
    private var shownInfo: RecordInfo? = null

    /**
     * Empty when the argument is missing.
     */
    private val recordId: String
        get() = requireArguments().getString("bundle_record_id").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecordDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.appBarLayout.toolbar.apply {
            setNavigationIcon(R.drawable.i_arrow_back_24)
            setNavigationOnClickListener { findNavController().navigateUp() }
            // Report goes to the overflow menu and add-to-list stays on the bar. The listener
            // returns true only for these two ids.
            menu.add(0, REPORT_ITEM, 0, R.string.REPORT_ERROR_TITLE).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.add(0, ADD_TO_LIST_ITEM, 0, R.string.RECORD_ADD_TO_LIST).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    REPORT_ITEM -> findNavController().navigate(RecordDetailFragmentDirections.actionToReportIssue(recordId))
                    // The list dialog gets the cover of the record last drawn, or an empty string
                    // before any.
                    ADD_TO_LIST_ITEM -> UserListsDialogPresenter(viewLifecycleOwner, childFragmentManager, recordId,
                        shownInfo?.record?.coverImageUrl.orEmpty()).showDialog()
                }
                item.itemId == REPORT_ITEM || item.itemId == ADD_TO_LIST_ITEM
            }
        }
        // The details and accessibility lists scroll vertically, the others horizontally.
        listOf(binding.statistics, binding.details, binding.similarRecommendations, binding.userRecommendations, binding.rvAccessibility, binding.carouselRss)
            .forEach { it.layoutManager = LinearLayoutManager(requireContext(), if (it == binding.details || it == binding.rvAccessibility) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false) }
        binding.labels.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The secondary button becomes the review button, and the form opens as a dialog over this
        // fragment.
        binding.mainButtons.secondaryButton.setText(R.string.RECORD_BUTTON_REVIEW)
        binding.mainButtons.secondaryButton.setClickListener {
            AddReviewFragment().show(childFragmentManager, AddReviewFragment::class.java.name)
        }
        binding.mainButtons.previewButton.setVisible(false)
        // A feed's latest items; a tap opens them all.
        binding.carouselRss.adapter = RssAdapter(emptyList()) { findNavController().navigate(RecordDetailFragmentDirections.actionToRssList()) }
        // attachToRoot is true, so the physical section is added to bottomContent here.
        physical = PhysicalViewBinding.inflate(inflater, binding.bottomContent, true).apply {
            physicalList.layoutManager = LinearLayoutManager(requireContext())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called for every new view. The view model keeps what it shows for the same id unless the
        // last load failed. A different id, as after opening another record and coming back,
        // starts over.
        viewModel.load(recordId)
        binding?.openRssButton?.setOnClickListener { findNavController().navigate(RecordDetailFragmentDirections.actionToRssList()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and restarts on start, picking up the state
            // flows' current values.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.recordDetailState.collect(::render) }
                launch { viewModel.physicalInfoState.collect(::renderPhysical) }
            }
        }
        // Each event is read through take(); a null result is ignored.
        viewModel.action.observe(viewLifecycleOwner) { event ->
            when (val action = event.take()) {
                is RecordDetailViewModel.Action.Message -> Toast.makeText(
                    requireContext(),
                    if (action.success) R.string.RECORD_ACTION_DONE else R.string.REUSABLE_KEY_GENERIC_ERROR,
                    Toast.LENGTH_SHORT
                ).show()
                is RecordDetailViewModel.Action.OpenRecord -> findNavController().navigate(
                    RecordDetailFragmentDirections.actionRecordDetailFragmentSelf(action.recordId, null)
                )
                null -> Unit
            }
        }
    }

    private fun render(state: RecordDetailViewModel.RecordDetailState) {
        val binding = binding ?: return
        // Loading, rating, reviews and feed are redrawn on every state, ahead of the identity
        // check below.
        binding.progressBar.setVisible(state.isLoading)
        binding.ratings.rating.rating = state.rating
        binding.rating.rating = state.rating
        // One decimal in the default locale: 3.0f shows as 3.0, or as 3,0 where a comma is the
        // decimal sign.
        binding.ratings.ratingText.text = String.format("%.1f", state.rating)
        binding.ratings.numRatings.text = state.numRatings.toString()
        renderReviews(state)
        // The feed carousel and its open-all button show only when there are items; the adapter is
        // updated in place.
        binding.carouselRss.setVisible(state.rssItems.isNotEmpty())
        binding.openRssButton.setVisible(state.rssItems.isNotEmpty())
        (binding.carouselRss.adapter as? RssAdapter)?.updateItems(state.rssItems)
        val info = state.info ?: return
        // Buttons are redrawn on every state that has info, even when the rest is skipped.
        renderButtons(info)
        // The same object means nothing below changed. Rating and review updates copy the state
        // but keep this info, while an issue pick makes a new info and redraws everything.
        if (info === shownInfo) return
        shownInfo = info
        val record = info.record
        binding.appBarLayout.toolbar.title = record.title
        binding.title.text = record.title
        binding.author.text = record.author
        binding.summary.text = record.description
        GlideHelper.getInstance().loadImage(record.coverImageUrl, binding.cover)
        // A title with pictures opens them full size from its cover.
        val images = info.imageStreams.map { it.url }.toTypedArray()
        // No listener is set without images; the gallery opens at the first one.
        binding.cover.setOnClickListener(if (images.isEmpty()) null else View.OnClickListener {
            findNavController().navigate(RecordDetailFragmentDirections.actionToImageGallery(images, 0))
        })
        // The icon follows the first format, or an empty format when there is none.
        val format = BookInfoFormat(record.formats.firstOrNull().orEmpty())
        binding.formatIcon.setImageResource(format.getIconResource(requireContext()))
        binding.statistics.adapter = StatsAdapter(info.counts)
        // A tap on a detail searches that field. Field language with value Spanish becomes the
        // prefix language: with the value in double quotes, plus the bare value.
        binding.details.adapter = SearchLinksAdapter(info.categories) { value, field -> search(FieldQuery("$field:", "\"$value\"", value)) }
        // info.formats are shown as tags, each searching the subject field for the quoted tag.
        binding.labels.adapter = TagAdapter(info.formats) { tag, _ -> search(FieldQuery(SearchField.Subject.prefix, "\"$tag\"", tag)) }
        binding.rvAccessibility.adapter = TextListAdapter(info.sections)
        binding.accessibilityLayout.setVisible(info.sections.isNotEmpty())
        binding.similarRecommendations.adapter = RecommendationAdapter(info.similarRecommendedItems) { open(it.id) }
        binding.similarRecommendationsTitle.setVisible(info.similarRecommendedItems.isNotEmpty())
        binding.userRecommendations.adapter = RecommendationAdapter(info.userRecommendedItems) { open(it.id) }
        binding.userRecommendationsTitle.setVisible(info.userRecommendedItems.isNotEmpty())
        // A periodical picks its issue by date, in the side panel.
        val dates = record.availableIssueDates
        binding.previousNumbersButton.setVisible(dates.isNotEmpty())
        // drawerContainer may be missing from the layout; the ?. call then skips it.
        binding.drawerContainer?.setVisible(dates.isNotEmpty())
        if (dates.isNotEmpty()) {
            // setDates sorts the dates and ignores a list equal to the one it holds, so a redraw
            // doesn't reset the picked date.
            calendarViewModel.setDates(dates)
            // The date list is added only once, so a redraw doesn't stack another fragment.
            if (childFragmentManager.findFragmentById(R.id.drawer_container) == null) {
                childFragmentManager.beginTransaction().replace(R.id.drawer_container, DatesListFragment()).commit()
            }
        }
    }

    /**
     * The main button's case is chosen in this order: web link, current loan, borrowable, already
     * on hold, otherwise hold. So a title on loan that is also borrowable shows as on loan.
     */
    private fun renderButtons(info: RecordInfo) {
        binding?.followAuthorButton?.setText(if (info.record.authorFollowed) R.string.REUSABLE_KEY_UNFOLLOW else R.string.REUSABLE_KEY_FOLLOW)
        binding?.followAuthorButton?.setClickListener { viewModel.onFollowAuthorClicked() }
        val button = binding?.mainButtons?.takeHoldButton ?: return
        val record = info.record
        when {
            // A title that lives on the web (an external link, a course in the web learning player) opens there.
            record.externalLink.isNotEmpty() -> {
                button.setText(R.string.BUTTON_ACCESS)
                button.isEnabled = true
                button.setClickListener {
                    // The fourth argument says whether the record has a learning experience id;
                    // the fifth is always false here.
                    findNavController().navigate(RecordDetailFragmentDirections.actionToBundleResource(
                        record.recordId, record.title, record.externalLink, record.learningExperienceId.isNotEmpty(), false))
                }
            }
            info.loanRecord != null -> {
                button.setText(R.string.BUTTON_ALREADY_ON_LOAN)
                button.isEnabled = false
            }
            info.canUserCheckout -> {
                button.setText(R.string.BUTTON_BORROW)
                button.isEnabled = true
                button.setClickListener { viewModel.onBorrowClicked() }
            }
            info.alreadyOnHold -> {
                button.setText(R.string.HOLDS_STATUS_WAITING)
                button.isEnabled = false
            }
            else -> {
                button.setText(R.string.RECORD_BUTTON_HOLD)
                button.isEnabled = true
                button.setClickListener { viewModel.onHoldClicked() }
            }
        }
        // The main button is hidden whenever the record has physical info, whatever case was
        // chosen above.
        button.setVisible(info.physicalInfo == null)
    }

    /**
     * Reuses a RecyclerView already in the container, or adds one on the first call. Its adapter
     * is replaced each time with the first three reviews, and a tap opens the full list at that
     * review's index.
     */
    private fun renderReviews(state: RecordDetailViewModel.RecordDetailState) {
        val container = binding?.reviews?.root ?: return
        val list = container.getChildAt(0) as? RecyclerView ?: RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            container.addView(it)
        }
        list.adapter = ReviewAdapter(state.reviews.take(SHOWN_REVIEWS)) { index ->
            findNavController().navigate(RecordDetailFragmentDirections.actionToReviewList(index))
        }
    }

    private fun renderPhysical(state: RecordDetailViewModel.PhysicalInfoUiState) {
        val physical = physical ?: return
        physical.root.setVisible(state.copies.isNotEmpty())
        // The picked copy is stored in the shared view model first, then the bottom sheet opens.
        physical.physicalList.adapter = StatusAdapter(state.copies) { copy ->
            viewModel.onPhysicalCopyClick(copy)
            PhysicalDetailBottomSheet().show(childFragmentManager, PhysicalDetailBottomSheet::class.java.name)
        }
        // Shown when there are fascicles or lower-level parts. When both exist, fascicles decide
        // both the label and the dialog.
        physical.physicalStatus.setVisible(state.fascicles.isNotEmpty() || state.descendants.isNotEmpty())
        physical.physicalStatus.setText(
            if (state.fascicles.isNotEmpty()) R.string.PHYSICAL_FASCICLES_TABLE_TITLE else R.string.PHYSICAL_LOWER_LEVEL_TITLE
        )
        physical.physicalStatus.setClickListener {
            if (state.fascicles.isNotEmpty()) PhysicalFasciclesFragment().show(childFragmentManager, null)
            else PhysicalInfoDialogFragment().show(childFragmentManager, null)
        }
    }

    private fun search(query: Query2) {
        // The query becomes a SearchCriteria passed as a parcel to the search screen.
        findNavController().navigate(RecordDetailFragmentDirections.actionToSearch(SearchCriteria(queryParam = query).toParcelModel()))
    }

    private fun open(recordId: String) {
        // Opens another record on this same destination. It shares the activity's view model,
        // whose load starts over for the new id.
        findNavController().navigate(RecordDetailFragmentDirections.actionRecordDetailFragmentSelf(recordId, null))
    }

    override fun onDestroyView() {
        // Cleared so the next view draws everything instead of skipping on the identity check.
        shownInfo = null
        physical = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Menu item ids, and how many reviews the page shows.
     */
    companion object {
        private const val REPORT_ITEM = 1
        private const val ADD_TO_LIST_ITEM = 2
        private const val SHOWN_REVIEWS = 3
    }
}
