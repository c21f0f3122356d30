/*
 * Shows one reading list and its options menu. The list id is read from the fragment's arguments
 * on every use. onViewCreated wires the view model's LiveData to the views, starts collecting
 * one-off view states, decides whether sharing is offered, and finally loads the list. The options
 * sheet's choices are handled by numeric id in onOptionSelected. Editing runs through an activity
 * result that hands the updated list back to the view model.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.directions.GlobalNavDirections
import app.tabs.LibraryTab
import app.ui.binding.FragmentUserListDetailBinding
import app.ui.dialog.OptionsBottomSheetDialog
import base.BaseFragment
import es.velvitro.pichincha.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.bindVisibility
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

/**
 * One reading list (userListDetailFragment, argument arg_list_id): its titles, and from the
 * options menu editing, selecting titles to remove and deleting it for the owner, following and
 * sharing it for everyone else.
 */
class UserListDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentUserListDetailBinding
    private val viewModel: UserListDetailViewModel by viewModel()
    /**
     * requireArguments throws IllegalStateException when the fragment was created without
     * arguments.
     */
    private val listId get() = requireArguments().getInt(ARG_LIST_ID)

    /**
     * The launcher is registered as a property initializer, before the fragment starts, as the
     * Activity Result API requires. The list is updated only on RESULT_OK with the list extra
     * present. A cancelled edit or a missing extra leaves it as it was.
     */
    private val editList = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            result.data?.getParcelableExtra<UserListsUi>(EditUserListActivity.KEY_ARG_REFRESH_LIST)?.let { viewModel.onListUpdated(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserListDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewModel.title.observe(viewLifecycleOwner) { listTitle.text = it }
            viewModel.description.observe(viewLifecycleOwner) { listDescription.text = it }
            viewModel.elements.observe(viewLifecycleOwner) {
                // The count picks the plural form and is also the format argument. For example, 3
                // gives the resource's form for 3 with "3" filled in.
                elementsCount.text = resources.getQuantityString(R.plurals.LISTS_ITEMS, it, it)
            }
            viewModel.followers.observe(viewLifecycleOwner) {
                followersCount.text = resources.getQuantityString(R.plurals.LISTS_FOLLOWERS, it, it)
            }
            viewModel.`private`.observe(viewLifecycleOwner) {
                listType.setText(if (it) R.string.LISTS_PRIVATE else R.string.LISTS_PUBLIC)
            }
            viewModel.followed.observe(viewLifecycleOwner) {
                // The follow button stays hidden until the first followed value arrives, then
                // shows Follow or Unfollow.
                followButton.visibility = View.VISIBLE
                followButton.setText(if (it) R.string.REUSABLE_KEY_UNFOLLOW else R.string.REUSABLE_KEY_FOLLOW)
            }
            viewModel.records.observe(viewLifecycleOwner) { recordsView.setRecordItems(it) }
            viewModel.selectableMode.observe(viewLifecycleOwner) { recordsView.setIsTypeSelectable(it) }
            listDescription bindVisibility viewModel.visibilityDescription
            followersCount bindVisibility viewModel.visibilityFollowers
            recordsView bindVisibility viewModel.visibilityElements
            emptyState.root bindVisibility viewModel.visibilityEmptyElements
            emptyState.mbt bindVisibility viewModel.visibilityAddElements
            emptyState.mbt.setText(R.string.LISTS_BUTTON_ADD_FAVORITES)
            emptyState.mbt.setOnClickListener {
                // Opens the search flow with every filter null.
                findNavController().navigate(GlobalNavDirections.recordSearchFlowAction(null, null, null, null))
            }
            followButton.setOnClickListener { viewModel.followOrUnFollow() }
            recordsView.setOnItemClickResource {
                findNavController().navigate(GlobalNavDirections.recordNavAction(it.id, LibraryTab.LISTS.name))
            }
            // Removal passes the selected items together with this list's id.
            recordsView.onClickRemoveResources = { viewModel.notifyDeleteItems(it, listId) }
        }
        // launchWhenStarted suspends collection while the view is below STARTED, so navigation and
        // toasts only happen while it is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewState.collect(::updateUi) }
        // Sharing is decided here and read when the options sheet opens, in onOptionsItemSelected.
        viewModel.showShareActionInUserLists()
        viewModel.loadData(listId)
    }

    private fun updateUi(state: ViewState) {
        when (state) {
            ViewState.Error -> showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
            is ViewState.ShowToastDeleteItemsFromList -> {
                // The records view's selectAll runs before the toast, which shows the state's
                // string id.
                binding.recordsView.selectAll()
                Toast.makeText(requireContext(), state.textId, Toast.LENGTH_SHORT).show()
            }
            // After a delete the screen pops back to the one before it.
            ViewState.ListDeleted -> findNavController().popBackStack()
            else -> {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes items that other screens added, so only this menu's items remain.
        menu.clear()
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item returns false so other handlers can take it.
        if (item.itemId != R.id.ic_menu_options) return false
        // The share option (id 4) is kept only when showShareOnToolbar is true, and null counts as
        // false. Options 1, 2, 3, 4 with false become 1, 2, 3.
        val options = viewModel.getMenuOptions().filter { it.id != 4 || viewModel.showShareOnToolbar.value == true }
        OptionsBottomSheetDialog.newInstance(ArrayList(options)).apply {
            // The sheet is dismissed before the choice is acted on.
            optionSelectedListener = { option ->
                dismiss()
                onOptionSelected(option.id)
            }
        }.show(parentFragmentManager, OptionsBottomSheetDialog::class.java.name)
        return true
    }

    /**
     * Id 1 edits, 2 clears the records view's selection, 3 asks to delete the list, 4 shares and 5
     * follows or unfollows. Any other id does nothing.
     */
    private fun onOptionSelected(optionId: Int) {
        when (optionId) {
            // Editing starts only once the view model holds the loaded list. Before that, the
            // choice does nothing.
            1 -> viewModel.userListUi?.let {
                editList.launch(EditUserListActivity.createIntent(requireContext(), list = it))
            }
            2 -> binding.recordsView.clearSelection()
            // Deletion runs only on confirmation. Cancel does nothing.
            3 -> showConfirmDialog(
                R.string.LISTS_DELETE_LIST, R.string.REUSABLE_KEY_CONFIRM_DELETE, R.string.REUSABLE_KEY_DELETE,
                { viewModel.notifyDeleteList(listId) }, R.string.REUSABLE_KEY_CANCEL
            ) {}
            // The shared text is built from the app name and the view model's list message and
            // sent through a system chooser with no title.
            4 -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.LISTS_SHARE_LIST, getString(R.string.app_name), viewModel.getSharedMessageList()))
            }, null))
            5 -> viewModel.followOrUnFollow()
        }
    }

    companion object {
        const val ARG_LIST_ID = "arg_list_id"
    }
}
