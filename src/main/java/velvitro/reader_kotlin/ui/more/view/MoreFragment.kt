/*
 * Builds the More menu from the view model's ordered item list, with one Footer row per item. Each
 * tap goes either to the view model (account, support) or straight to a navigation action. rows
 * maps each shown item to its row so the unread count can later be written into the notifications
 * row. Support messages and chat requests arrive as one-shot events that are taken once. Account
 * navigation arrives through a state flow and is acknowledged before navigating.
 */
package velvitro.reader_kotlin.ui.more.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentMoreBinding
import app.utils.AppUtils
import dialog.AlertDialogBuilder
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import moreitems.MoreItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import widgets.Footer

/**
 * The phone's "More" menu: the sections that have no tab of their own, in the order the
 * library's profile gives them, with the unread notifications counted.
 */
class MoreFragment : Fragment() {

    private val viewModel: MoreViewModel by viewModel()
    private lateinit var binding: FragmentMoreBinding
    /**
     * Holds only the rows of the list shown last; showItems clears and refills it.
     */
    private val rows = mutableMapOf<MoreItem, Footer>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        // The first part of the emitted pair is ignored; only the item list is used.
        viewModel.itemsOrder.observe(viewLifecycleOwner) { (_, items) -> showItems(items) }
        // When the notifications row is not in the map, the lookup is null and nothing is written.
        // A count of 3 gives the section name followed by " (3)"; a count of 0 gives the bare
        // name.
        viewModel.unRead.observe(viewLifecycleOwner) { count ->
            rows[MoreItem.NOTIFICATIONS]?.text =
                getString(R.string.NOTIFICATION_SECTION_NAME) + if (count > 0) " ($count)" else ""
        }
        // take() yields the message only the first time, so the dialog is not shown again when the
        // observer is attached to a new view.
        viewModel.openSupportMsg.observe(viewLifecycleOwner) { event ->
            event.take()?.let { message ->
                AlertDialogBuilder(requireContext()).setMessage(message)
                    .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null).show()
            }
        }
        // Opens the support chat with an empty first argument, and only when the event is taken
        // for the first time and holds true.
        viewModel.openSupportZendeks.observe(viewLifecycleOwner) { event ->
            if (event.take() == true) AppUtils.showZendeskChat("", requireContext())
        }
        // Collection runs only while the view is at least STARTED and starts again on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationState.collect { state ->
                    val event = state.navigation as? MoreViewModel.NavigationEvent.Account ?: return@collect
                    // The event is cleared before navigating, so a state collected again after a
                    // restart does not open the account a second time.
                    viewModel.navigationDone()
                    open(MoreFragmentDirections.actionToUserAccountFragment(event.hasUserGroups, event.userGroupsUi))
                }
            }
        }
        viewModel.onCreateView()
        viewModel.getCountUnreadNotifications()
        return binding.root
    }

    /** Only the sections whose screens the app holds are listed. */
    private fun showItems(items: List<MoreItem>) {
        binding.moreOptionsList.removeAllViews()
        rows.clear()
        // An item is kept only when the current destination declares its action. Items with no
        // directions, such as support, are always kept. An item whose action the current
        // destination lacks is therefore hidden instead of failing on tap.
        items.filter { item -> directions(item)?.let(::canOpen) ?: true }.forEach { item ->
            val row = Footer(requireContext(), null, item.title, item.icon)
            row.setOnClickListener { onItemClick(item) }
            rows[item] = row
            binding.moreOptionsList.addView(row)
        }
    }

    private fun onItemClick(item: MoreItem) {
        when (item) {
            // Account opens through the view model's Account event, which carries the user-group
            // arguments.
            MoreItem.ACCOUNT -> viewModel.navigateToUserAccount()
            MoreItem.SUPPORT -> viewModel.onSupportClicked()
            else -> directions(item)?.let(::open)
        }
    }

    private fun directions(item: MoreItem): NavDirections? {
        // isWide is a boolean resource, so it follows the resource qualifiers of the current
        // configuration. Statistics and challenges each have a separate wide-screen action.
        val isWide = resources.getBoolean(R.bool.isWide)
        return when (item) {
            MoreItem.HOLD -> MoreFragmentDirections.holdsAction()
            MoreItem.EVENTS -> MoreFragmentDirections.eventsAction()
            MoreItem.PURCHASE_SUGGESTION -> MoreFragmentDirections.purchaseSuggestionsAction()
            MoreItem.HISTORY -> MoreFragmentDirections.historyAction()
            MoreItem.STATISTICS ->
                if (isWide) MoreFragmentDirections.statisticsTabletAction() else MoreFragmentDirections.statisticsAction()
            MoreItem.CHALLENGES ->
                if (isWide) MoreFragmentDirections.challengesTabletAction() else MoreFragmentDirections.challengesMainAction()
            MoreItem.GAMIFICATION -> MoreFragmentDirections.gamificationAction()
            MoreItem.NOTIFICATIONS -> MoreFragmentDirections.notificationAction()
            MoreItem.BOOK_CLUB -> MoreFragmentDirections.bookClubAction()
            MoreItem.CAREER_PLAN -> MoreFragmentDirections.careerPlanAction()
            MoreItem.ONBOARDING -> MoreFragmentDirections.learningProfileAction()
            MoreItem.INTRODUCTION -> MoreFragmentDirections.introductionAction()
            MoreItem.SETTINGS -> MoreFragmentDirections.settingsAction()
            // Only the action id is used, by the filter in showItems. Account taps navigate from
            // the view model's event with its own arguments.
            MoreItem.ACCOUNT -> MoreFragmentDirections.actionToUserAccountFragment(false, null)
            MoreItem.INVITATION -> MoreFragmentDirections.invitationsAction()
            MoreItem.HELP -> MoreFragmentDirections.helpAction()
            MoreItem.INFO -> MoreFragmentDirections.settingsInformationAction()
            // Support has no screen of its own, so it has no directions and is always listed.
            MoreItem.SUPPORT -> null
        }
    }

    /**
     * True when the destination shown now declares the action; a null current destination gives
     * false.
     */
    private fun canOpen(directions: NavDirections) =
        findNavController().currentDestination?.getAction(directions.actionId) != null

    private fun open(directions: NavDirections) {
        // navigate throws for an action the current destination does not know, so such taps are
        // ignored.
        if (canOpen(directions)) findNavController().navigate(directions)
    }
}
