/*
 * Shows the tablet and Chromebook layout of the active challenges screen. It collects three view
 * model flows: challenge list state, detail state and navigation events. From them it toggles
 * skeleton, empty and content views, rewires ConstraintLayout constraints of the four challenge
 * cards, the footer icon and the detail panel, and fills the detail panel. Card heights can only
 * be read after layout, so height matching runs in posted callbacks, and it reruns on every list
 * state emission. Layout choices branch on isFullChromebookView(): full Chromebook equalizes all
 * four cards, while other tablets match the top row and the bottom row separately.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.directions.GlobalNavDirections
import app.util.formatGroupedNumber
import app.util.highlightText
import app.utils.AppUtils.isFullChromebookView
import app.utils.AppUtils.systemDpToPx
import challenges.PastDaysAdapter
import databinding.ActiveChallengesBinding
import es.velvitro.pichincha.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import challengetypes.ChallengeStatus
import challengetypes.Footer
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import ui.common.setVisible

/**
 * Reuses binding, viewModel and onBooleanCallback from ActiveChallengesFragment and adds
 * tablet-specific layout and observers on top.
 */
class ActiveChallengesTabletFragment : ActiveChallengesFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers start only after the base class has finished its own onViewCreated;
        // updateCardConstraints is also called again from every challengeState emission.
        observeCardsTablet()
        updateCardConstraints()
    }

    /**
     * Visibility checks here use the visibility at call time, while height matching is deferred to
     * post callbacks. When exactly one bottom card is visible, its end is tied to monthAnchor so
     * it no longer depends on the hidden sibling; when both or neither are visible, constraints
     * are left as the layout defines them.
     */
    private fun updateCardConstraints() {
        // Copied into a local so the posted lambdas keep using this binding instance.
        val binding = binding
        // Heights are only known after layout, so they are matched in posted callbacks
        if (isFullChromebookView()) {
            binding.cardGlobalChallenge.post {
                equalizeCardHeights(binding)
            }
        } else {
            // match the heights of the cards sharing a row
            binding.cardDailyChallenge.post {
                matchTopCardHeights(binding)
            }
            binding.cardGlobalChallenge.post {
                matchBottomCardHeights(binding)
            }
            if (binding.cardGlobalChallenge.visibility == View.VISIBLE &&
                binding.cardAssignedChallenge.visibility != View.VISIBLE
            ) {
                // only global card visible → anchor it to month
                val paramsGlobal =
                    binding.cardGlobalChallenge.layoutParams as ConstraintLayout.LayoutParams

                // monthAnchor is nullable in the binding; the !! requires the inflated layout to
                // contain it in this branch.
                paramsGlobal.endToEnd = binding.monthAnchor!!.id
                // The old end constraint is cleared so the card is not pulled by two end
                // constraints. Reassigning layoutParams makes the view lay out again.
                paramsGlobal.endToStart = ConstraintLayout.LayoutParams.UNSET
                binding.cardGlobalChallenge.layoutParams = paramsGlobal
            }
            else if (binding.cardGlobalChallenge.visibility != View.VISIBLE &&
                binding.cardAssignedChallenge.visibility == View.VISIBLE
            ) {
                // only assigned card visible → anchor it to month
                val paramsAssigned =
                    binding.cardAssignedChallenge.layoutParams as ConstraintLayout.LayoutParams
                paramsAssigned.endToEnd = binding.monthAnchor!!.id
                // Clears the start-to-end link so the assigned card is no longer placed after the
                // hidden global card.
                paramsAssigned.startToEnd = ConstraintLayout.LayoutParams.UNSET

                binding.cardAssignedChallenge.layoutParams = paramsAssigned
            }
        }
    }
   /**
    * NONE hides the detail panel and footer icon and selects no card. Other types pin the footer
    * icon under the chosen card. On non-Chromebook tablets the two bottom cards are also moved
    * below an anchor. Example: MONTH with a detail panel present gives (detail id, 12dp), so both
    * bottom cards start 12dp under the detail panel; ADMIN_GLOBAL gives (dailyAnchor id, 0dp).
    */
   private fun applyChallengeType(type: Footer) {
        binding.challengeDetail?.root?.setVisible(type != Footer.NONE)
        binding.footerIcon?.setVisible(type != Footer.NONE)
        // The cast needs footerIcon to exist in the inflated layout; a null from the safe call
        // cannot be cast to the non-null LayoutParams type.
        val footerParams = binding.footerIcon?.layoutParams as ConstraintLayout.LayoutParams
        val globalParams = binding.cardGlobalChallenge.layoutParams as ConstraintLayout.LayoutParams
        val assignedParams = binding.cardAssignedChallenge.layoutParams as ConstraintLayout.LayoutParams

        // anchor the footer icon to the selected card and pick where the lower cards start
        val (anchorId, marginPx) = when (type) {
            Footer.MONTH -> {
                footerParams.startToStart = binding.monthAnchor!!.id
                footerParams.endToEnd = binding.monthAnchor.id
                footerParams.topToBottom = binding.monthAnchor.id
                val detail = binding.challengeDetail?.root

                if (!isFullChromebookView() && detail != null) {
                   detail.id to systemDpToPx(12)
                } else {
                    0 to 0
                }
            }

            Footer.DAILY -> {
                footerParams.startToStart = binding.dailyAnchor!!.id
                footerParams.endToEnd = binding.dailyAnchor.id
                footerParams.topToBottom = binding.dailyAnchor.id
                val detail = binding.challengeDetail?.root

                if (!isFullChromebookView() && detail != null) {
                    detail.id to systemDpToPx(12)
                } else {
                    0 to 0
                }
            }

            Footer.ADMIN_ASSIGNED -> {
                footerParams.startToStart = binding.cardAssignedChallenge.id
                footerParams.endToEnd = binding.cardAssignedChallenge.id
                footerParams.topToBottom = binding.cardAssignedChallenge.id

                if (!isFullChromebookView() && binding.dailyAnchor != null) {
                    binding.dailyAnchor.id to systemDpToPx(0)
                } else {
                    0 to 0
                }
            }

            Footer.ADMIN_GLOBAL -> {
                footerParams.startToStart = binding.cardGlobalChallenge.id
                footerParams.endToEnd = binding.cardGlobalChallenge.id
                footerParams.topToBottom = binding.cardGlobalChallenge.id

                if (!isFullChromebookView() && binding.dailyAnchor != null) {
                    binding.dailyAnchor.id to systemDpToPx(0)
                } else {
                    0 to 0
                }
            }

            else -> 0 to 0
        }

        // The anchorId > 0 check lets the 0 to 0 results, and every Chromebook case, skip the
        // re-anchoring.
        if (!isFullChromebookView() && anchorId > 0) {
            globalParams.topToBottom = anchorId
            assignedParams.topToBottom = anchorId
            globalParams.topMargin = marginPx
            assignedParams.topMargin = marginPx
        }

        // apply new constraints
        binding.footerIcon?.layoutParams = footerParams
        binding.cardGlobalChallenge.layoutParams = globalParams
        binding.cardAssignedChallenge.layoutParams = assignedParams

        // highlight the selected card
        binding.cardMonthlyChallenge.setCardSelected(type == Footer.MONTH)
        binding.cardDailyChallenge.setCardSelected(type == Footer.DAILY)
        binding.cardAssignedChallenge.setCardSelected(type == Footer.ADMIN_ASSIGNED)
        binding.cardGlobalChallenge.setCardSelected(type == Footer.ADMIN_GLOBAL)
    }

    /**
     * Checkout and reading-time statuses get their own labels; every other status, including null,
     * falls back to the titles label.
     */
    private fun getInfoTypeTitle(status: ChallengeStatus?): String {
        return when (status) {
                ChallengeStatus.CHECKOUT_TITLES_CHALLENGE -> getString(R.string.CHALLENGES_INFO_TYPE_CHECKOUTS)
                ChallengeStatus.READING_TIME_CHALLENGE -> getString(R.string.CHALLENGES_INFO_TYPE_HOURS)
                else -> getString(R.string.CHALLENGES_INFO_TYPE_TITLES)
        }
    }

    /**
     * Each launch collects one flow in viewLifecycleOwner's scope, so collection stops when the
     * view is destroyed and restarts with a new view.
     */
    private fun observeCardsTablet() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.challengeState.collect { state ->
                if (state.isLoading) {
                    binding.skeleton?.skeletonLayout?.showSkeleton()
                    binding.skeleton?.root?.setVisible(true)
                    binding.contentLayout?.setVisible(false)
                } else {
                    binding.skeleton?.skeletonLayout?.showOriginal()
                    binding.skeleton?.root?.setVisible(false)
                    binding.contentLayout?.setVisible(true)
                }
                // All four challenges null means the empty state. The callback gets true, the
                // container is capped at 560dp, and the content gets a fixed 560dp width with a
                // 60dp top margin. Otherwise these values are reset to unbounded width,
                // MATCH_PARENT and 16dp.
                if (state.monthlyChallenge == null && state.adminAssignedChallenge == null && state.adminGlobalChallenge == null && state.dailyChallenge == null) {
                    binding.viewEmpty.setVisible(true)
                    onBooleanCallback?.invoke(true)
                    binding.mainContainer.setMaxWidth(systemDpToPx(560))
                    binding.contentLayout?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.topMargin = systemDpToPx(60)
                        this.width = systemDpToPx(560)
                    }
                } else {
                    // Without a monthly challenge, the assigned card's start is pinned to the
                    // parent (0 is ConstraintLayout's PARENT_ID) instead of to another view's end.
                    if (!isFullChromebookView() && state.monthlyChallenge == null && state.adminAssignedChallenge != null) {
                        val paramsGlobal = binding.cardAssignedChallenge.layoutParams as ConstraintLayout.LayoutParams

                        paramsGlobal.startToEnd = ConstraintLayout.LayoutParams.UNSET
                        paramsGlobal.startToStart = 0

                        binding.cardAssignedChallenge.layoutParams = paramsGlobal
                    }
                    binding.viewEmpty.setVisible(false)
                    onBooleanCallback?.invoke(false)
                    binding.mainContainer.setMaxWidth(Int.MAX_VALUE)
                    binding.contentLayout?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.topMargin = systemDpToPx(16)
                        this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
                // Card visibility may have changed with this state, so row anchoring and height
                // matching run again.
                updateCardConstraints()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rewrites the whole detail panel for state.type, starting with card
            // selection and constraints.
            viewModel.challengeDetailState.collect { state ->

                applyChallengeType(state.type)
                binding.challengeDetail?.textCompleted?.setVisible(state.completed)

                // The action button exists only when titles is non-null, which is what makes the
                // !! in onChallengeButtonClick hold. The listener captures this emission's state.
                if (state.titles != null) {
                    binding.challengeDetail?.buttonAction?.setVisible(true)
                    binding.challengeDetail?.buttonAction?.setOnClickListener {
                        onChallengeButtonClick(state)
                    }
                } else {
                    binding.challengeDetail?.buttonAction?.setVisible(false)
                }

                binding.challengeDetail?.textTitleCount?.apply {
                    // MONTH and DAILY use titleCount as the plural quantity and its grouped form
                    // as the displayed argument; admin types show summaryText as given.
                    text = when (state.type) {
                        Footer.MONTH ->  this@ActiveChallengesTabletFragment.resources.getQuantityString(
                            R.plurals.CHALLENGES_SEVERAL_TITLES_PER_MONTH_PLURALS,
                            state.titleCount,
                            state.titleCount.toString().formatGroupedNumber()
                        )
                        Footer.DAILY -> this@ActiveChallengesTabletFragment.resources.getQuantityString(
                            R.plurals.CHALLENGES_SEVERAL_MINUTES_PER_DAY_PLURALS,
                            state.titleCount,
                            state.titleCount.toString().formatGroupedNumber()
                        )
                        else -> state.summaryText
                    }
                }

                binding.challengeDetail?.textContent?.apply {
                    // text is the sentence shown; textTypeSubTitle is the part of it to highlight.
                    // For MONTH and DAILY the highlight string is built the same way as the
                    // plural's argument so it can match inside the sentence. Other types use an
                    // empty highlight.
                    val text = when (state.type) {
                        Footer.MONTH -> this@ActiveChallengesTabletFragment.resources.getQuantityString(
                            R.plurals.CHALLENGES_CONTENTS_PER_DAY_PLURALS,
                            state.contentCount,
                            state.contentCount
                        )
                        Footer.DAILY -> this@ActiveChallengesTabletFragment.resources.getQuantityString(
                            R.plurals.CHALLENGES_MINUTES_PER_DAY_PLURALS,
                            state.contentCount,
                            state.contentCount.toString().formatGroupedNumber()
                        )
                        // Admin challenges show a label chosen from their status rather than a
                        // count.
                        Footer.ADMIN_GLOBAL, Footer.ADMIN_ASSIGNED -> getInfoTypeTitle(state.status)
                        else -> ""
                    }

                    val textTypeSubTitle = when (state.type) {
                        Footer.MONTH -> state.contentCount.toString()
                        Footer.DAILY -> state.contentCount.toString().formatGroupedNumber()
                        else -> ""
                    }
                    this.text = text
                    this.highlightText(textTypeSubTitle)
                }

                binding.challengeDetail?.textCreatedBy?.apply {

                    val creadetBy = getString(
                        if (state.type == Footer.ADMIN_ASSIGNED || state.type == Footer.ADMIN_GLOBAL)
                            R.string.CHALLENGES_CREATED_BY_ADMIN
                        else
                            R.string.CHALLENGES_CREATED_BY_USER
                    )

                    // Shown as "<creator label> - <createdBy>".
                    text = "$creadetBy - ${state.createdBy}"
                }

                // The past-days strip needs both days and progress. A new adapter and listener are
                // built on every emission, replacing the previous ones.
                if (state.days != null && state.progress != null) {
                    val adapter = PastDaysAdapter()
                    binding.challengeDetail?.let { detail ->
                        detail.constraintDays.setVisible(true)
                        detail.recyclerDays.apply {
                            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                            this.adapter = adapter
                        }
                        adapter.updateDays(state.days, state.progress)

                        // Built once per emission and reused by every day click.
                        val showDateFormat = SimpleDateFormat(getString(R.string.FORMAT_DAY_CHALLENGE), Locale.getDefault())

                        // On a day click, the stored date is parsed as yyyy-MM-dd, reformatted
                        // with the localized pattern and capitalized. SimpleDateFormat.parse
                        // throws ParseException on text it cannot parse. The panel then shows that
                        // day's minutes.
                        adapter.setOnDayClickListener { pastDay ->
                            val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(pastDay.date)?.let { date ->
                                val formatted = showDateFormat.format(date)
                                formatted.replaceFirstChar { it.uppercaseChar() }
                            }
                            detail.textDate.text = dateString
                            // progress acts as the daily target: with progress 30, a day with 30
                            // minutes shows completed and one with 29 does not.
                            detail.textCompleted.setVisible(pastDay.minutes >= state.progress)
                            val minutesString = "${pastDay.minutes.toString()} ${getString(R.string.REUSABLE_KEY_MINUTES)}"
                            detail.textMinutes.text = minutesString
                        }
                        // Runs after the days are loaded and the click listener is set, so
                        // selecting today works on filled data.
                        adapter.selectToday()
                    }
                } else {
                    binding.challengeDetail?.constraintDays?.setVisible(false)
                }



        // A non-null, non-empty record list is shown, and an item click forwards its recordId to
        // the view model. A null list hides the title list.
        if (state.records != null) {
            binding.challengeDetail?.apply {
                if (state.records.isNotEmpty()) {
                    binding.challengeDetail?.titleList?.setVisible(true)
                    binding.challengeDetail?.titleList?.setRecordItems(state.records)
                    binding.challengeDetail?.titleList?.setOnItemClickResource {
                        viewModel.onNavigationRecord(it.recordId)
                    }
                }
            }
        } else {
            binding.challengeDetail?.titleList?.setVisible(false)
        }
        }

        }

        // Each handled event is acknowledged with onNavigationDone, so the same event state is not
        // acted on again by a later collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationState.collect { state ->
                when (val event = state.event) {
                    is ActiveChallengesViewModel.NavigationEvent.OpenRecord -> {
                        findNavController().navigate(
                            GlobalNavDirections.recordNavAction(event.recordId, null)
                        )
                        viewModel.onNavigationDone()
                    }
                    is ActiveChallengesViewModel.NavigationEvent.OpenSearch -> {
                        val controller = findNavController()
                        val currentDestination = controller.currentDestination
                        // Search opens only while this fragment's destination is current; the
                        // event is consumed either way.
                        if (currentDestination?.id == R.id.challengesTabletFragment) {
                            controller.navigate(
                                GlobalNavDirections.recordSearchFlowAction(null, null, null, null, true)
                            )
                        }
                        viewModel.onNavigationDone()
                    }
                    is ActiveChallengesViewModel.NavigationEvent.OpenRecordSearch -> {
                        // The search query goes in the fourth argument; the other arguments are
                        // null.
                        findNavController().navigate(
                            GlobalNavDirections.recordSearchFlowAction(
                                null,
                                null,
                                null,
                                event.query
                            )
                        )
                        viewModel.onNavigationDone()
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {

        /**
         * Stores the four challenges, any of which may be null, in the arguments Bundle under
         * fixed string keys. Readers must use the exact same spelling, including the capital A in
         * the assigned key.
         */
        fun newInstance(
            monthlyChallenge: MonthlyChallengeUI?,
            dailyChallenge: DailyChallengeUI?,
            adminGlobalChallenge: AdminChallengesUI?,
            adminAssignedChallenge: AdminChallengesUI?
        ): ActiveChallengesTabletFragment {
            val fragment = ActiveChallengesTabletFragment()
            val args = Bundle()
            args.putParcelable("monthly_challenge", monthlyChallenge)
            args.putParcelable("daily_challenge", dailyChallenge)
            args.putParcelable("admin_global_challenge", adminGlobalChallenge)
            args.putParcelable("admin_Assigned_challenge", adminAssignedChallenge)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * An empty title list asks the view model for a search; a non-empty one navigates to those
     * records.
     */
    private fun onChallengeButtonClick(state: ActiveChallengesViewModel.ChallengeDetailUiState) {
        val titles = state.titles
        if (titles!!.isEmpty()) {
            viewModel.sendRequestSearch()
        } else {
            viewModel.onNavigationToRecords(titles)
        }
    }

    /**
     * Used for the full Chromebook layout. The tallest measured card and the tallest content block
     * are found across all four cards. The content maximum is applied to every card. The card
     * maximum is applied only to visible cards and empty placeholders. Example: heights 200, 240,
     * 0 and 180 give 240. When nothing has been measured yet (maxCard 0), heights are left alone.
     */
    private fun equalizeCardHeights(binding: ActiveChallengesBinding) {

        val maxCard = maxOf(
            binding.cardDailyChallenge.height,
            binding.cardMonthlyChallenge.height,
            binding.cardAssignedChallenge.height,
            binding.cardGlobalChallenge.height
        )

        val maxContent = maxOf(
            binding.cardDailyChallenge.heightContentLinear,
            binding.cardMonthlyChallenge.heightContentLinear,
            binding.cardAssignedChallenge.heightContentLinear,
            binding.cardGlobalChallenge.heightContentLinear
        )

        binding.cardDailyChallenge.setMaxHeightContentLinear(maxContent)
        binding.cardMonthlyChallenge.setMaxHeightContentLinear(maxContent)
        binding.cardAssignedChallenge.setMaxHeightContentLinear(maxContent)
        binding.cardGlobalChallenge.setMaxHeightContentLinear(maxContent)

        if (maxCard > 0 && binding.emptyMonth.visibility == View.VISIBLE) {
            binding.emptyMonth.layoutParams.height = maxCard
            binding.emptyMonth.requestLayout()
        }
        if (maxCard > 0 && binding.emptyDaily.visibility == View.VISIBLE) {
            binding.emptyDaily.layoutParams.height = maxCard
            binding.emptyDaily.requestLayout()
        }
        if (maxCard > 0 && binding.cardDailyChallenge.visibility == View.VISIBLE) {
            binding.cardDailyChallenge.layoutParams.height = maxCard
            binding.cardDailyChallenge.requestLayout()
        }
        if (maxCard > 0 && binding.cardMonthlyChallenge.visibility == View.VISIBLE) {
            binding.cardMonthlyChallenge.layoutParams.height = maxCard
            binding.cardMonthlyChallenge.requestLayout()
        }
        if (maxCard > 0 && binding.cardGlobalChallenge.visibility == View.VISIBLE) {
            binding.cardGlobalChallenge.layoutParams.height = maxCard
            binding.cardGlobalChallenge.requestLayout()
        }
        if (maxCard > 0 && binding.cardAssignedChallenge.visibility == View.VISIBLE) {
            binding.cardAssignedChallenge.layoutParams.height = maxCard
            binding.cardAssignedChallenge.requestLayout()
        }
    }

    /**
     * Top row: both slots take the taller of the daily and monthly cards. Example: daily 220 and
     * monthly 260 give 260. A visible empty placeholder takes the height in place of the card
     * paired with it in each if/else.
     */
    private fun matchTopCardHeights(binding: ActiveChallengesBinding) {

        val height = kotlin.math.max(
            binding.cardDailyChallenge.height,
            binding.cardMonthlyChallenge.height
        )

        if (height > 0 && binding.emptyMonth.visibility == View.VISIBLE) {
            binding.emptyMonth.layoutParams.height = height
            binding.emptyMonth.requestLayout()
        } else if (height > 0 && binding.cardDailyChallenge.visibility == View.VISIBLE) {
            binding.cardDailyChallenge.layoutParams.height = height
            binding.cardDailyChallenge.requestLayout()
        }

        if (height > 0 && binding.emptyDaily.visibility == View.VISIBLE) {
            binding.emptyDaily.layoutParams.height = height
            binding.emptyDaily.requestLayout()
        } else if (height > 0 && binding.cardMonthlyChallenge.visibility == View.VISIBLE) {
            binding.cardMonthlyChallenge.layoutParams.height = height
            binding.cardMonthlyChallenge.requestLayout()
        }
    }

    /**
     * Bottom row: each visible card is set to the taller of the global and assigned heights, and
     * nothing changes while both still measure 0.
     */
    private fun matchBottomCardHeights(binding: ActiveChallengesBinding) {

        val height = kotlin.math.max(
            binding.cardGlobalChallenge.height,
            binding.cardAssignedChallenge.height
        )

        if (height > 0 && binding.cardGlobalChallenge.visibility == View.VISIBLE) {
            binding.cardGlobalChallenge.layoutParams.height = height
            binding.cardGlobalChallenge.requestLayout()
        }
        if (height > 0 && binding.cardAssignedChallenge.visibility == View.VISIBLE) {
            binding.cardAssignedChallenge.layoutParams.height = height
            binding.cardAssignedChallenge.requestLayout()
        }
    }
}
