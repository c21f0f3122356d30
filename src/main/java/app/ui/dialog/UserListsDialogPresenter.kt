/*
 * Shows a bottom sheet where the user adds the current content to their lists or removes it,
 * driven by a view model's view state. showDialog subscribes to the state, adds the sheet through
 * a fragment transaction, then asks the view model to load data for contentId. A Content state
 * copies the lists and calls bindDialog, which shows them and wires the sheet's callbacks to view
 * model calls and analytics events. Insert and delete success states call those same sheet
 * callbacks, which show a toast and dismiss the sheet.
 */
package app.ui.dialog

import analytics.Analytics
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import es.velvitro.pichincha.R
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

class UserListsDialogPresenter(
        owner: LifecycleOwner,
        private val fragmentManager: FragmentManager,
        val contentId: String?,
        val coverUrl: String) : KoinScopeComponent {

    private var dialogView: UserListsBottomSheet? = null
    private var userLists: java.util.ArrayList<UserListsDialogUi>? = null
    private var lifecycleOwner: LifecycleOwner = owner
    /**
     * The destroy observer is registered on first access, so the scope and everything resolved
     * from it are closed when the owner reaches ON_DESTROY.
     */
    override val scope: Scope by lazy {
        createScope().also { created ->
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) created.close()
            })
        }
    }
    /**
     * Resolved from the presenter's scope, so the view model shares that scope's lifetime; it is
     * first touched in observeViewState.
     */
    private val viewModel: UserListsDialogViewModel by lazy(KoinPlatformTools.defaultLazyMode()) {
        scope.get<UserListsDialogViewModel>(UserListsDialogViewModel::class, null, null)
    }

    fun bindDialog() {
        // Does nothing until a Content state has filled userLists, so the sheet has no callbacks
        // before the lists arrive.
        userLists?.let {
            // Analytics is resolved only when a callback first reads tracker.value.
            val tracker = lazy(KoinPlatformTools.defaultLazyMode()) { scope.get<Analytics>(Analytics::class, null, null) }
            dialogView?.showUserLists(it)
            // This callback and onItemChecked do nothing when contentId is null.
            dialogView?.onListSelected = { receipt ->
                contentId?.let {
                    tracker.value.trackEvent("EVENT_ADD_TO_LIST")
                    viewModel.addRecordFromList(contentId, receipt)
                }
            }
            dialogView?.onItemChecked = { isChecked, receipt ->
                contentId?.let {
                    tracker.value.trackEvent("EVENT_REMOVE_FROM_LIST")
                    viewModel.deleteRecordFromList(receipt, isChecked)
                }
            }
            dialogView?.onCreateNewList = {
                tracker.value.trackEvent("EVENT_NEW_LIST")
                dialogView?.activity?.also {
                    // If the sheet has no activity, also yields null and the transition override
                    // below is skipped.
                    it.startActivityForResult(EditUserListActivity.createIntent(it, contentId, coverUrl),
                            3020)
                }?.apply {
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                dialogView?.dismiss()
            }
            // Called from the observer on SuccessInsertIntoList; its arguments are unused, and the
            // toast shows only while the sheet has a context.
            dialogView?.onItemOptionSelected = { codeAux, type ->
                dialogView?.context?.let {
                    Toast.makeText(dialogView?.requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_SHORT)
                            .show()
                    dialogView?.dismissAllowingStateLoss()
                }
            }
            // Called from the observer on SuccessDeleteFromList, with the same context check as
            // the insert callback.
            dialogView?.onSecondaryAction = { code, id ->
                dialogView?.context?.let {
                    Toast.makeText(dialogView?.requireContext(), R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_SHORT)
                            .show()
                    dialogView?.dismissAllowingStateLoss()
                }
            }
        }
    }

    fun showDialog() {
        // Subscribing before loadData ensures the state produced by the load reaches the observer.
        observeViewState()
        dialogView = UserListsBottomSheet.instance.apply {
            this@UserListsDialogPresenter.fragmentManager.beginTransaction().let {
                it.add(this, this.javaClass.name)
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, at the cost of the sheet not being restored.
                it.commitAllowingStateLoss()
            }
        }
        viewModel.loadData(contentId)
    }

    private fun observeViewState() {
        viewModel.viewState.observe(this.lifecycleOwner, Observer { viewState ->
            when (viewState) {
                UserListsDialogViewModel.ViewState.Loading -> {
                }
                is UserListsDialogViewModel.ViewState.Content -> {
                    viewState.data?.let {
                        // The list is rebuilt on every Content state, so a repeated state replaces
                        // the lists and rebinds; null data is ignored.
                        userLists = arrayListOf()
                        userLists?.addAll(it)
                        bindDialog()
                    }
                }
                UserListsDialogViewModel.ViewState.Empty -> {
                }
                is UserListsDialogViewModel.ViewState.SuccessDeleteFromList -> {
                    // Nothing happens if the sheet was never created.
                    dialogView?.let {
                        it?.onSecondaryAction?.invoke(viewState.data, viewState.listId)
                    }
                }
                is UserListsDialogViewModel.ViewState.SuccessInsertIntoList -> {
                    dialogView?.let {
                        it?.onItemOptionSelected?.invoke(viewState.listId, viewState.data)
                    }
                }
            }
        })
    }
}
