/*
 * Builds and updates a navigation drawer from state flows that are shared with the host activity.
 * Once the view exists, one coroutine per flow collects drawer state, the events badge, the
 * notification badge, main state and navigation requests, and passes each value to a render or
 * select method. Drawer state drives the title, the logo, support dialogs, the list of option
 * views and which option is selected. One-shot flags are reported back to DrawerViewModel once
 * they are handled. The last rendered DrawerState is kept so the option views are rebuilt only
 * when the option list changes.
 */
package velvitro.reader_kotlin.ui.main.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import databinding.DrawerBinding
import dialog.SupportDialog
import es.velvitro.pichincha.R
import ui.common.setVisible
import kotlinx.coroutines.launch
import menu.DrawerOptionView
import model.ClientType
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.events.EventsViewModel
import velvitro.reader_kotlin.ui.events.EventsViewModel.EventsState
import velvitro.reader_kotlin.ui.main.MainViewModel
import velvitro.reader_kotlin.ui.main.MainViewModel.MainState
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.DrawerOption
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.DrawerState
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel.NavigationState
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.BadgeState
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DrawerFragment : Fragment() {

    private lateinit var binding: DrawerBinding
    private lateinit var bookClubOption: DrawerOptionView
    private lateinit var eventsOption: DrawerOptionView
    private lateinit var notificationOption: DrawerOptionView
    private lateinit var options: Map<DrawerOption, @JvmSuppressWildcards DrawerOptionView> //DrawerOption = key, view = value
    /**
     * Holds the last rendered DrawerState and is null until the first render. Because
     * null?.options differs from any non-null list, the first state always builds the option list.
     */
    private var currentState: DrawerState? = null
    
    /**
     * These view models are obtained through Koin at activity scope, so other fragments of the
     * same activity share these instances and their state.
     */
    private val eventsViewModel: EventsViewModel by activityViewModel()
    private val notificationViewModel: NotificationViewModel by activityViewModel()
    private val drawerViewModel: DrawerViewModel by activityViewModel()
    private val mainViewModel: MainViewModel by activityViewModel()
    private val userAccountViewModel: UserAccountViewModel by activityViewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val b = DrawerBinding.inflate(inflater, container, false)
        binding = b
        
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts here rather than in onCreateView, so binding is already assigned when
        // the first value arrives.
        initObserver()
    }

    private fun initObserver() {
        observeDrawerState()
        observeEventsBadge()
        observeNotificationBadge()
        observeMainState()
        observeNavigation()
    }

    // Marks the view of the selected option as selected
    private fun applyDrawerState(selectedOption: DrawerOption?) {
        // A null selectedOption matches no entry, so every view ends up deselected.
        options.forEach { (option, view) -> view.isSelected = option == selectedOption }
    }

    private fun setState(state: DrawerState) {
        currentState = state
    }

    private fun onOptionClick(option: DrawerOptionView?) {
        // A null view means the requested option has no entry in the map, and the current
        // selection is left as it is.
        option ?: return
        // Only the view equal to the clicked one stays selected. For example, clicking SETTINGS
        // deselects whichever option was selected before.
        options.values.forEach { it.isSelected = it == option }
    }

    private fun renderEventsBadge(event: EventsState) {
        eventsOption.setVisible(event.visible)
        // The count is shown as text, so a count of 0 is displayed as "0".
        eventsOption.setBadge(event.count.toString())
    }

    private fun renderNotificationBadge(badge: BadgeState) {
        notificationOption.setBadge(badge.count)
    }

    private fun renderMainState(state: MainState) {
        // The photo is refreshed only when a user name is present. An empty name leaves the
        // current photo in place.
        if (state.userName.isNotEmpty()) {
            binding.userPhoto.refresh()
        }
    }


    private fun renderState(state: DrawerState){
        val b = binding

        b.title.setText(state.title)
        GlideHelper.getInstance().loadHighPriority(
            state.imageUrl,
            b.logo,
            R.drawable.commics_img
        )
        val logoDescription = getString(R.string.app_name_branding) + " " + getString(R.string.STRING_IMAGE_LOGO)
        b.logo.setContentDescription(logoDescription)
        
        // Each flag handled below is reported back through its matching DrawerViewModel call.
        if (state.showError) {
            accessNoInternetDialog()
            drawerViewModel.onErrorShown()
        }

        if (state.showPhoto) {
            b.userPhoto.refresh()
            drawerViewModel.onUserPhotoUpdated()
        }

        // showSupport takes precedence over supportUrl. Both paths call supportLoaded.
        if (state.showSupport) {
            accessShareApp()
            drawerViewModel.supportLoaded()
        } else if (state.supportUrl.isNotEmpty()) {
            SupportDialog(requireContext(), state.supportUrl, R.drawable.i_support).show()
            drawerViewModel.supportLoaded()
        }

        // The views are rebuilt only when the option list changes. A state that changes only the
        // title keeps the existing views and their listeners. Views are added in the order of
        // state.options, and options with no view in the map are skipped.
        if (currentState?.options != state.options) {
            b.options.removeAllViews()
            state.options.forEach { option ->
                val view = options[option] ?: return@forEach
                view?.setOnClickListener {
                    onOptionClick(view)
                }

                when (option) {
                    DrawerOption.SETTINGS -> {
                        view?.showDivider()
                    }

                    else -> {}
                }

                b.options.addView(view)
            }
        }

        // The type string is compared with the string form of each enum value. A type that matches
        // none of them does nothing.
        when (state.type) {
            ClientType.CORPORATE.toString() -> {
                accessOnboardingTitles()
            }
            ClientType.ACADEMIC.toString() -> {
                accessSuggestionTitles()
            }
            ClientType.SCHOOL.toString() -> {
                accessCareerTitle()
            }
        }
        
        // An empty clubText falls back to the string resource.
        val clubText = state.clubText.ifEmpty { 
            getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) 
        }
        bookClubOption.setText(clubText)

        // Selection is applied after the rebuild so that newly added views get the right state.
        // setState runs last so the next comparison uses this state.
        applyDrawerState(state.selectedOption)
        setState(state)
    }
    
    private fun accessShareApp() {
    }
    
    private fun accessNoInternetDialog() {
    }
    
    private fun accessCareerTitle() {
    }
    
    private fun accessSuggestionTitles() {
    }
    
    private fun accessOnboardingTitles() {
    }

    private fun observeDrawerState() {
        // The viewLifecycleOwner scope cancels collection when the view is destroyed, so binding
        // is not used after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            drawerViewModel.state.collect {
                renderState(it)
            }
        }
    }

    private fun observeEventsBadge() {
        viewLifecycleOwner.lifecycleScope.launch {
            eventsViewModel.state.collect {
                renderEventsBadge(it)
            }
        }
    }

    private fun observeNotificationBadge() {
        viewLifecycleOwner.lifecycleScope.launch {
            notificationViewModel.badgeState.collect {
                renderNotificationBadge(it)
            }
        }
    }

    private fun observeMainState() {
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.state.collect {
                renderMainState(it)
            }
        }
    }

    private fun observeNavigation() {
        viewLifecycleOwner.lifecycleScope.launch {
            drawerViewModel.navigationState.collect {
                selectNavigationOption(it)
            }
        }
    }

    private fun selectNavigationOption(navigation: NavigationState) {
        // Navigation requests reuse the click path. They change only which view is selected, not
        // the stored DrawerState.
        onOptionClick(options[navigation.option])
    }

}
