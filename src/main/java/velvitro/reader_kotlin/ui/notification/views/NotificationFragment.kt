/*
 * Drives the notification inbox from the activity-scoped NotificationViewModel. The adapter asks
 * for pages and reports taps; the view model answers with pages, view states and the open
 * notification. An open notification puts a NotificationContentFragment into the child container
 * and marks its row, and a null value removes it. Selection for deletion lives in the adapter, and
 * the options menu is rebuilt whenever selection mode changes.
 */
package velvitro.reader_kotlin.ui.notification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.NotificationFragmentBinding
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import notification.NotificationAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel

/**
 * The notifications inbox: the paged list, the notification opened (beside the list on wide
 * screens, over it on phones) and deleting the notifications selected in the list.
 */
class NotificationFragment : BaseFragment() {

    private lateinit var binding: NotificationFragmentBinding

    private val viewModel: NotificationViewModel by activityViewModel()

    private val adapter: NotificationAdapter by inject()

    /**
     * Starts disabled and is enabled only while a notification is open on a narrow screen. There
     * Back first closes the content and afterwards leaves as usual.
     */
    private val closeContent = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = viewModel.onNotificationClosed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.NOTIFICATION_SECTION_NAME))
        // Tied to the view lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeContent)
        binding.notificationListContainer.notificationList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NotificationFragment.adapter
        }
        // The adapter reports the page it needs; the first parameter is ignored.
        adapter.setOnPageChangedListener { _, page -> viewModel.loadPage(page) }
        adapter.setOnItemClickListener { viewModel.onNotificationClick(it) }
        // Entering or leaving selection mode rebuilds the menu, switching between Select and
        // Delete/Cancel.
        adapter.selectionModeListener = { requireActivity().invalidateOptionsMenu() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted page is written at its own position in the adapter's list.
            viewModel.pages.collect { adapter.updateNotifications(it.position, it.items) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect(::renderState)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openNotification.collect(::renderOpenNotification)
        }
        // Reloads every time the view is created, since the activity-scoped view model outlives
        // the view.
        viewModel.reload()
    }

    private fun renderState(state: NotificationViewModel.ViewState) {
        binding.loadingView.setVisible(state is NotificationViewModel.ViewState.Loading)
        // The empty view is shown only in a Content state marked empty; loading and error states
        // hide it.
        binding.notificationEmpty.root.setVisible(state is NotificationViewModel.ViewState.Content && state.empty)
        if (state is NotificationViewModel.ViewState.Error) showErrorMessage(state.message)
    }

    private fun renderOpenNotification(notification: UiNotification?) {
        val content = childFragmentManager.findFragmentById(R.id.notification_content_container)
        if (notification == null) {
            // With nothing open, the content fragment is removed if there is one.
            content?.let { childFragmentManager.beginTransaction().remove(it).commit() }
        } else {
            // Each non-null value puts in a new content fragment, which reads the open
            // notification from the shared view model itself.
            childFragmentManager.beginTransaction()
                .replace(R.id.notification_content_container, NotificationContentFragment())
                .commit()
            adapter.selectNotification(notification.id)
        }
        // On phones the opened notification takes the place of the list.
        binding.notificationListContainer.root.setVisible(viewModel.isWide || notification == null)
        // On wide screens the list and the content stay side by side, so Back is not intercepted
        // there.
        closeContent.isEnabled = notification != null && !viewModel.isWide
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The items depend on the adapter's selection mode; each invalidateOptionsMenu call runs
        // this again.
        if (adapter.isSelectionMode()) {
            menu.add(0, MENU_DELETE, 0, R.string.REUSABLE_KEY_DELETE).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            menu.add(0, MENU_CANCEL, 1, R.string.REUSABLE_KEY_CANCEL).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        } else {
            menu.add(0, MENU_SELECT, 0, R.string.REUSABLE_KEY_SELECT).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_SELECT -> {
                adapter.updateSelectionMode(true)
                adapter.setSelectionEnabled(true)
                // Every row is redrawn so the selection controls appear.
                adapter.notifyDataSetChanged()
            }
            MENU_DELETE -> {
                // Only selected UiNotification items are deleted; other item types in the adapter
                // list are skipped. With nothing selected, an empty list is passed.
                viewModel.deleteNotifications(
                    adapter.itemsList.filterIsInstance<UiNotification>().filter { it.isSelected }.map { it.id }
                )
                adapter.cancelSelection()
            }
            MENU_CANCEL -> adapter.cancelSelection()
            else -> return super.onOptionsItemSelected(item)
        }
        // Runs after every handled item, so the menu matches the new selection mode.
        requireActivity().invalidateOptionsMenu()
        return true
    }

    companion object {
        private const val MENU_SELECT = 1
        private const val MENU_DELETE = 2
        private const val MENU_CANCEL = 3
    }
}
