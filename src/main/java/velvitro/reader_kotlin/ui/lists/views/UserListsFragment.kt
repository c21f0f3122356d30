/*
 * Builds its layout in code, two stacked fragment containers in a scroll view. On first creation
 * it adds the own-lists part to the first container, and the followed part to the second only when
 * public lists are enabled. The callbacks are attached on every view creation, because lambdas are
 * not restored with child fragments. All the clicks end in a few navigation helpers that route by
 * id.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import app.navigation.directions.GlobalNavDirections
import app.tabs.LibraryTab
import base.BaseFragment
import es.velvitro.pichincha.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel

/**
 * The lists section (userListsFragment): the patron's favourites and own lists, then the lists
 * and authors they follow. It routes what its two parts ask for: a list id opens the list, -1
 * the favourites, -2 the followed authors.
 */
class UserListsFragment : BaseFragment(false) {

    private val viewModel: UserListsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(FragmentContainerView(requireContext()).apply { id = R.id.column_one })
        column.addView(FragmentContainerView(requireContext()).apply { id = R.id.column_two })
        // A NestedScrollView takes a single direct child, so the two containers share one column.
        return NestedScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the FragmentManager restores the child fragments itself, so adding them
        // again would create duplicates.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.column_one, OwnUserListsFragment.newInstance())
                // commitNow makes the children findable by findFragmentById just below, in the
                // same call.
                if (viewModel.showFollowedLists()) add(R.id.column_two, FollowedUserListsFragment.create())
            }.commitNow()
        }
        (childFragmentManager.findFragmentById(R.id.column_one) as? OwnUserListsFragment)?.apply {
            onDetailClick = ::openDetail
            onResourceClick = ::openRecord
            onSearchRequested = ::openSearch
        }
        (childFragmentManager.findFragmentById(R.id.column_two) as? FollowedUserListsFragment)?.apply {
            onListSelected = ::openDetail
            onResourceSelected = ::openRecord
            onSearchSelected = ::openSearch
            // An author opens the search flow with only the author filled.
            onAuthorSelected = { author ->
                findNavController().navigate(
                    GlobalNavDirections.recordSearchFlowAction(null, null, null, null, searchAuthor = author)
                )
            }
        }
    }

    /**
     * For example, -1 opens favoritesFragment, -2 opens jalroDexDetailFragment, and 42 opens
     * userListDetailFragment with arg_list_id 42.
     */
    private fun openDetail(listId: Int) = when (listId) {
        -1 -> findNavController().navigate(R.id.favoritesFragment)
        -2 -> findNavController().navigate(R.id.jalroDexDetailFragment)
        else -> findNavController().navigate(R.id.userListDetailFragment, bundleOf(UserListDetailFragment.ARG_LIST_ID to listId))
    }

    /**
     * Opens the title in the record screen with the lists tab as its origin.
     */
    private fun openRecord(recordId: String) =
        findNavController().navigate(GlobalNavDirections.recordNavAction(recordId, LibraryTab.LISTS.name))

    private fun openSearch() =
        findNavController().navigate(GlobalNavDirections.recordSearchFlowAction(null, null, null, null))
}
