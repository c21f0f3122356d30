/*
 * Builds a side drawer as a column of Footer rows, one per Section, and keeps its highlighted row
 * in step with the activity's navigation host. Row taps and sections pushed through the drawer
 * view model's navigation flow both go through onOptionSelected. That method either navigates to
 * the section's destination from sectionIds or runs an action for sections that have none.
 * Destination changes reported by the NavController come back into selectOption, so the highlight
 * follows navigation started anywhere. Flows from the shared activity-scoped view models decide
 * which rows are visible and what their labels read while the view is started.
 */
package velvitro.reader_kotlin.ui.main.drawer

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import config.AppInterests
import databinding.DrawerBinding
import dialog.AlertDialogBuilder
import es.velvitro.pichincha.R
import ui.common.setVisible
import kotlinx.coroutines.launch
import network.isConnectionAvailable
import velvitro.reader_kotlin.ui.events.EventsViewModel
import velvitro.reader_kotlin.ui.main.MainViewModel
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.Section
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.State
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.utils.AppUtils.getConfiguredString
import app.utils.AppUtils.showZendeskChat
import app.util.hide
import app.util.recommendApp
import widgets.Footer

class DrawerFragment : Fragment() {

    private lateinit var binding: DrawerBinding

    /**
     * Scoped to the activity, so these are the same instances any other fragment of the activity
     * gets through activityViewModel.
     */
    private val drawerViewModel: DrawerViewModel by activityViewModel()
    private val userAccountViewModel: UserAccountViewModel by activityViewModel()
    private val notificationViewModel: NotificationViewModel by activityViewModel()
    private val mainViewModel: MainViewModel by activityViewModel()
    private val eventsViewModel: EventsViewModel by activityViewModel()

    private lateinit var catalogOption: Footer
    private lateinit var searchOption: Footer
    private lateinit var bookshelfOption: Footer
    private lateinit var listOption: Footer
    private lateinit var historyOption: Footer
    private lateinit var holdOption: Footer
    private lateinit var purchaseSuggestionOption: Footer
    private lateinit var statisticsOption: Footer
    private lateinit var bookClubOption: Footer
    private lateinit var introductionOption: Footer
    private lateinit var onboardingOption: Footer
    private lateinit var shareOption: Footer
    private lateinit var notificationOption: Footer
    private lateinit var challengesOption: Footer
    private lateinit var gamificationOption: Footer
    private lateinit var settingsOption: Footer
    private lateinit var helpOption: Footer
    private lateinit var supportOption: Footer
    private lateinit var infoOption: Footer
    private lateinit var invitationsOption: Footer
    private lateinit var eventsOption: Footer
    private lateinit var careerPlanOption: Footer
    /**
     * Maps each navigable section to the destination id it opens; onOptionSelected navigates to
     * these ids and onDestinationChanged searches them in reverse to find a section.
     */
    private val sectionIds = mapOf(
        Section.CATALOG to R.id.catalogFragment,
        Section.SEARCH to R.id.record_search_nav_graph,
        Section.BOOKSHELF to R.id.bookshelf_nav_graph,
        Section.HOLD to R.id.holdsFragment,
        Section.LIST to R.id.lists_nav_graph,
        Section.PURCHASE_SUGGESTION to R.id.purchaseSuggestionsFragment,
        Section.HISTORY to R.id.historyFragment,
        Section.STATISTICS to R.id.statisticsTabletFragment,
        Section.CHALLENGES to R.id.challengesTabletFragment,
        Section.GAMIFICATION to R.id.gamificationFragment,
        Section.BOOK_CLUB to R.id.bookClubFragment,
        Section.NOTIFICATIONS to R.id.notificationFragment,
        Section.SETTINGS to R.id.settings_nav_graph,
        Section.HELP to R.id.helpFragment,
        Section.INFO to R.id.settingsInformationFragment,
        Section.INTRODUCTION to R.id.introductionActivity,
        Section.EVENTS to R.id.eventsFragment2,
        Section.CAREER_PLAN to R.id.careerPlanFragment,
        Section.ONBOARDING to R.id.learningProfileFragment,
        Section.INVITATION to R.id.invitationsFragment
    )

    /**
     * Maps each section to its row. Its iteration order is the order rows are added to the drawer,
     * and onOptionSelected searches its values to find which section a tapped row belongs to.
     */
    private lateinit var options: Map<Section, Footer>

    /**
     * The row drawn as selected; createOptions sets it to catalogOption, and that must happen
     * before any selectOption or openUserAccount call reads it.
     */
    private lateinit var currentItemSelected: Footer
    /**
     * Last State delivered by the drawer state flow, written by renderState.
     */
    private var state: State? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach to container.
        binding = DrawerBinding.inflate(layoutInflater).apply {
            userPhoto.loadPhoto()

            collapseButton.setOnClickListener(::onCollapseButtonClick)
        }

        // Must follow inflation because createOptions adds rows into binding.options, and must
        // precede the observers and the destination listener, which select rows through
        // currentItemSelected.
        createOptions()

        initObservers()

        // Registers on the activity's NavController, so navigation started outside the drawer
        // still moves the highlight through onDestinationChanged.
        requireActivity().findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(::onDestinationChanged)

        return binding.root
    }

    /**
     * Highlights the user account header instead of a row and opens the account screen.
     * currentItemSelected still points at the now unhighlighted row, so the next selectOption
     * deselects it again and clears this header background.
     */
    private fun openUserAccount(view: View) {

        currentItemSelected.setSelectedItem(false)
        binding.userAccountItem.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.drawer_item_selected
            )
        )

        requireActivity().findNavController(R.id.nav_host_fragment).apply {
            val bundle = Bundle()
            // Both arguments are read from the drawer state's current value at tap time, not from
            // the stored state field.
            bundle.putBoolean(
                "show_group",
                drawerViewModel.state.value.showGroup()
            )
            bundle.putParcelable(
                "available_groups",
                drawerViewModel.state.value.availableGroups()
            )
            navigate(R.id.userAccountFragment, bundle)
        }

    }

    /**
     * Shows or hides the configurable rows from the interest flags; history is forced visible, and
     * the catalog, search, bookshelf, list, share, notification, info and events rows are not
     * touched here.
     */
    private fun updateOptionVisibility(visibility: AppInterests) {
        historyOption.setVisible(true)
        bookClubOption.setVisible(visibility.showBookClub())
        statisticsOption.setVisible(visibility.showStatistics())
        helpOption.setVisible(visibility.showHelp())
        settingsOption.setVisible(visibility.showSettings())
        purchaseSuggestionOption.setVisible(visibility.showPurchaseSuggestion())
        introductionOption.setVisible(visibility.showIntroduction())
        holdOption.setVisible(visibility.showHold())
        onboardingOption.setVisible(visibility.showOnboarding())
        challengesOption.setVisible(visibility.showChallenges())
        careerPlanOption.setVisible(visibility.showCareerPlan())
        invitationsOption.setVisible(visibility.showInvitations())

        // Full gamification uses the general section title, otherwise the rankings title, so the
        // same row is relabelled on every visibility update.
        val title = if (visibility.hasFullGamification()) {
            getConfiguredString(R.string.GAMIFICATION_SECTION_TITLE, requireContext())
        } else {
            getConfiguredString(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, requireContext())
        }

        // The !! throws if getConfiguredString returns null for the chosen key.
        gamificationOption.setText(title!!)
        gamificationOption.setVisible(visibility.showGamification())
        supportOption.setVisible(visibility.showSupport())
    }

    private fun onCollapseButtonClick(view: View) {
        drawerViewModel.onChangeCollapseState()
    }

    /**
     * Maps the new destination back to a row. Bookshelf, search and list fragments are matched
     * directly because sectionIds points those sections at other ids. Any other id is looked up in
     * sectionIds, and an id found in neither leaves the highlight unchanged.
     */
    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            R.id.bookshelfFragment -> selectOption(bookshelfOption)
            R.id.catalogFragment -> selectOption(catalogOption)
            R.id.searchFragment -> selectOption(searchOption)
            R.id.userListsFragment -> selectOption(listOption)
            else -> {
                if(sectionIds.values.contains(destination.id)){
                    // Example: a change to R.id.historyFragment finds Section.HISTORY and
                    // highlights historyOption; the contains check above guarantees first() finds
                    // a key.
                    val section = sectionIds.filter{ it.value == destination.id }.keys.first()
                    selectOption(options[section])
                }
            }
        }
        if (destination.id == R.id.bookshelfFragment) {
            selectOption(bookshelfOption)
        }
    }

    /**
     * Runs sections that are actions rather than destinations; every other section does nothing
     * here.
     */
    private fun handleTabAction(section: Section) {
        when (section) {
            Section.SUPPORT -> drawerViewModel.onSupportClicked()
            Section.SHARE -> recommendApp(requireContext())
            else -> Unit
        }
    }

    /**
     * Shared by row taps and selectNavigationOption. It highlights the row first, then recovers
     * the row's section by comparing it against the options values.
     */
    private fun onOptionSelected(option: Footer) {
        selectOption(option)
        val section = options.entries.find { it.value == option }?.key
        if (section != null) {
            // Sections missing from sectionIds (SUPPORT, SHARE) are actions, not destinations,
            // run by handleTabAction.
            if (sectionIds[section] != null) {
                requireActivity().findNavController(R.id.nav_host_fragment).apply {
                    val backStackEntries = currentBackStack.value
                    // Only entries whose destination is a NavGraph can match. For a section mapped
                    // to a plain fragment id, navigateTo stays -1 and the code always navigates.
                    val navigateTo = backStackEntries.indexOfFirst { it.destination is NavGraph && it.destination.id == sectionIds[section] }

                    // If the section's graph is already on the back stack, pop back to its first destination before navigating
                    if (navigateTo == -1 || popBackStack(backStackEntries[navigateTo + 1].destination.id, false)) {
                        // Example: with a back stack of root, catalogFragment, a section graph,
                        // its first fragment and a detail screen, tapping that section pops down
                        // to the first fragment and then navigates to the graph id. If that
                        // fragment is already on top, nothing is popped, popBackStack returns
                        // false and no navigation happens. Indexing navigateTo + 1 relies on an
                        // entry following the graph.
                        navigate(sectionIds[section]!!)
                    }
                }
            } else {
                handleTabAction(section)
            }
        }
        // Reported after every call, whether it navigated, ran an action or found no section.
        drawerViewModel.onNavigationDone()
    }

    /**
     * Builds every row once per view; catalog starts highlighted, so currentItemSelected is
     * initialized before any listener can fire.
     */
    private fun createOptions() {
        val themeContext = requireContext()

        catalogOption = Footer(themeContext, null, R.string.CATALOG_TITLE, R.drawable.i_catalog_24)

        catalogOption.setSelectedItem(true)
        currentItemSelected = catalogOption

        searchOption = Footer(themeContext, null, R.string.SEARCH, R.drawable.i_search_bottom_24)

        bookshelfOption = Footer(themeContext, null, R.string.BOOKSHELF_SECTION_TITLE, R.drawable.i_shelves_bottom_24)

        listOption = Footer(themeContext, null, R.string.LISTS_FILTER_NAME, R.drawable.i_favorite_list_24)

        historyOption = Footer(themeContext, null, R.string.HISTORY_TITLE, R.drawable.i_loan_history_24)

        holdOption = Footer(themeContext, null, R.string.HOLDS, R.drawable.i_holds_24)

        purchaseSuggestionOption = Footer(themeContext, null, R.string.CONTENT_SUGGESTIONS_TITLE, R.drawable.i_suggestion_24)

        statisticsOption = Footer(themeContext, null, R.string.STATISTICS, R.drawable.i_statistics_24)

        bookClubOption = Footer(themeContext, null, R.string.BOOK_CLUB, R.drawable.i_bookclub_24)

        introductionOption = Footer(themeContext, null, R.string.INTRODUCTORY_PAGE_TITLE, R.drawable.i_intro_24)

        onboardingOption = Footer(themeContext, null, R.string.ONBOARDING_TITLE, R.drawable.i_tastes_24)

        shareOption = Footer(themeContext, null, R.string.RECOMMEND_APP_TITLE, R.drawable.i_share_24)

        notificationOption = Footer(themeContext, null, R.string.NOTIFICATION_SECTION_NAME, R.drawable.i_notifications_24)

        challengesOption = Footer(themeContext, null, R.string.CHALLENGES_SECTION_TITLE, R.drawable.i_challenge_24)

        gamificationOption = Footer(themeContext, null, R.string.GAMIFICATION_SECTION_TITLE, R.drawable.i_medal_24)

        settingsOption = Footer(themeContext, null, R.string.SETTINGS, R.drawable.i_setting_24)

        helpOption = Footer(themeContext, null, R.string.HELP, R.drawable.i_help_24)

        supportOption = Footer(themeContext, null, R.string.SUPPORT_SECTION_TITLE, R.drawable.i_support_agent_24)

        infoOption = Footer(themeContext, null, R.string.ABOUT_TITLE, R.drawable.i_info_24)

        invitationsOption = Footer(themeContext, null, R.string.GUESTS_SECTION_TITLE, R.drawable.ic_guest_24)

        eventsOption = Footer(themeContext, null, R.string.EVENTS_TITLE, R.drawable.i_calendar_24)
        // Events starts hidden, and no method in this class makes it visible again.
        eventsOption.hide()

        careerPlanOption = Footer(themeContext, null, R.string.CAREER_PLANS_TITLE, R.drawable.ic_i_career_plan_24)

        // mapOf keeps insertion order, so rows appear in the drawer in this order, with career
        // plan right after holds and events last.
        options = mapOf(
            Section.CATALOG to catalogOption,
            Section.SEARCH to searchOption,
            Section.BOOKSHELF to bookshelfOption,
            Section.LIST to listOption,
            Section.HISTORY to historyOption,
            Section.HOLD to holdOption,
            Section.CAREER_PLAN to careerPlanOption,
            Section.PURCHASE_SUGGESTION to purchaseSuggestionOption,
            Section.STATISTICS to statisticsOption,
            Section.BOOK_CLUB to bookClubOption,
            Section.INTRODUCTION to introductionOption,
            Section.ONBOARDING to onboardingOption,
            Section.SHARE to shareOption,
            Section.NOTIFICATIONS to notificationOption,
            Section.CHALLENGES to challengesOption,
            Section.GAMIFICATION to gamificationOption,
            Section.SETTINGS to settingsOption,
            Section.HELP to helpOption,
            Section.SUPPORT to supportOption,
            Section.INFO to infoOption,
            Section.INVITATION to invitationsOption,
            Section.EVENTS to eventsOption
        )
        options.values.forEach { option ->
            binding.options.addView(option)
            // Every click passes the row itself to onOptionSelected, which then matches it back to
            // its section.
            option.setOnClickListener { onOptionSelected(option) }
        }
    }

    /**
     * Wires the account header and starts one collector per flow. All but the events collector are
     * cancelled when the view drops below STARTED and relaunched when it starts again.
     */
    private fun initObservers() {
        // PointerIcon and setPointerIcon exist from API 24, so older devices get no hover cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.userAccountItem.setOnHoverListener(::onHoverPointer)
        }

        binding.userAccountItem.setOnClickListener(::openUserAccount)

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.state.collect(::renderState)
            }
        }

        // Uses launchWhenStarted on the fragment's lifecycle, which suspends collection while
        // stopped instead of cancelling it.
        lifecycleScope.launchWhenStarted {
            eventsViewModel.eventsState.collect(::renderEventsBadge)
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                notificationViewModel.badge.collect(::renderNotificationBadge)
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.mainState.collect(::renderMainState)
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.navigation.collect(::selectNavigationOption)
            }
        }

        // Only take() returning true reloads the photo; false or null leaves the current photo in
        // place.
        userAccountViewModel.loadUserPhoto.observe(viewLifecycleOwner) {
            if (it.take() == true) {
                binding.userPhoto.loadPhoto()
            }
        }
    }

    private fun renderState(state: State) {
        this.state = state
        applyDrawerState(state)
    }

    /**
     * The events state argument is not read; each emission just recomputes visibility from the
     * drawer state's current value.
     */
    private fun renderEventsBadge(eventsState: EventsViewModel.EventsState) {
        updateOptionVisibility(drawerViewModel.state.value.toVisibility())
    }

    /**
     * A non-null count follows the option label. Null restores the section name.
     */
    private fun renderNotificationBadge(it: Int?) {
        if (it != null) {
            // For a count of 3 the label becomes the section name followed by " (3)"; a count of 0
            // still shows " (0)", since only null drops the suffix.
            notificationOption.setText(getString(R.string.NOTIFICATION_SECTION_NAME) + " (" + it + ")")
        } else {
            notificationOption.setText(getString(R.string.NOTIFICATION_SECTION_NAME))
        }
    }

    /**
     * Every main state emission, whatever it contains, rewrites six row labels with the titles set
     * in setPurchaseTitles.
     */
    private fun renderMainState(it: MainViewModel.MainState) {
        setPurchaseTitles()
    }

    /**
     * A null section, or one without a row, is ignored; otherwise this behaves exactly like a tap
     * on that row, including navigation and onNavigationDone.
     */
    private fun selectNavigationOption(section: Section?) {
        section ?: return

        options[section]?.let(::onOptionSelected)
    }

    private fun applyDrawerState(state: State) {
        updateOptionVisibility(state.toVisibility())
    }

    /**
     * Null is a no-op, which lets callers pass options[section] lookups directly. Otherwise it
     * moves the highlight and removes the header background that openUserAccount sets.
     */
    private fun selectOption(option: Footer?) {
        if (option != null) {
            currentItemSelected.setSelectedItem(false)
            option.setSelectedItem(true)
            currentItemSelected = option

            binding.userAccountItem.setBackground(null)
        }
    }

    /**
     * Opens the support chat with the state's support config when a connection is available;
     * otherwise it shows the error dialog.
     */
    private fun shareApp() {
        if (isConnectionAvailable()) {
            showZendeskChat(drawerViewModel.state.value.supportConfig(), context)
        } else
            showNoInternetDialog()
    }

    private fun showNoInternetDialog() {

        // Nothing is shown when context is null. The dialog cannot be cancelled, so only the
        // accept button closes it.
        context?.let {
            val errorNoInternetConnection = AlertDialogBuilder(it)
            errorNoInternetConnection.setTitle(getString(R.string.ALERT_TITLE_ERROR))
                .setCancelable(false)
                .setMessage(getString(R.string.ERROR_NO_INTERNET_CONNECTION))
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, ::dismissDialog)
            errorNoInternetConnection.show()
        }
    }

    /**
     * Matches the button click listener signature; the button value is ignored.
     */
    private fun dismissDialog(di: DialogInterface?, value: Int) {
        di?.dismiss()
    }

    /**
     * Relabels the onboarding and career plan rows, overwriting whatever createOptions or
     * setPurchaseTitles set.
     */
    private fun setOnboardingTitles() {
        onboardingOption.setText(getString(R.string.AREA_STUDY_TITLE))
        careerPlanOption.setText(getString(R.string.CAREER_PLANS_TITLE_ACADEMIC))
    }

    /**
     * Overwrites labels set in createOptions. It runs again on each main state emission, so labels
     * set by setOnboardingTitles or setCareerTitle last only until the next emission.
     */
    private fun setPurchaseTitles() {
        purchaseSuggestionOption.setText(getString(R.string.CONTENT_SUGGESTIONS_TITLE))
        historyOption.setText(getString(R.string.LEARNING_PASSPORT_TITLE))
        onboardingOption.setText(getString(R.string.LEARNING_PROFILE_TITLE))
        statisticsOption.setText(getString(R.string.LEARNING_HABIT_TITLE))
        eventsOption.setText(getString(R.string.LEARNING_EVENTS_TITLE))
        careerPlanOption.setText(getString(R.string.CAREER_PLANS_TITLE_CORPORATE))
    }

    private fun setCareerTitle() {
        careerPlanOption.setText(getString(R.string.CAREER_PLANS_TITLE_SCHOOL))
    }

    /**
     * Shows the hand cursor while hovering. Returning false leaves the event unconsumed, and a
     * null context sets a null icon.
     */
    private fun onHoverPointer(v: View, event: MotionEvent): Boolean {
        v.pointerIcon = context?.let { PointerIcon.getSystemIcon(it, PointerIcon.TYPE_HAND) }
        return false
    }

}
