/*
 * Shows the groups from UserGroupsListViewModel. A null value shows the loading view, an empty
 * list shows the empty message, and each value gets its own GroupsAdapter. loadGroups runs on
 * every view creation and first resets the value to null.
 */
package velvitro.reader_kotlin.ui.usergroups.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserGroupItemBinding
import app.ui.binding.UserGroupListFragmentBinding
import es.velvitro.pichincha.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel

/** The patron's groups: each one's name and how many patrons it has. */
class UserGroupsFragment : Fragment() {

    private val viewModel: UserGroupsListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserGroupListFragmentBinding.inflate(inflater, container, false)
        binding.groupsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The empty view reuses the section title string as its message.
        binding.groupsEmpty.textEmptyMessage.setText(R.string.GROUPS_SECTION_TITLE)
        viewModel.groups.observe(viewLifecycleOwner) { groups ->
            binding.loadingView.visibility = if (groups == null) View.VISIBLE else View.GONE
            binding.groupsEmpty.root.visibility = if (groups?.isEmpty() == true) View.VISIBLE else View.GONE
            // A new adapter is set on each change instead of updating one; null gives an empty
            // adapter while loading.
            binding.groupsRecyclerView.adapter = GroupsAdapter(groups.orEmpty())
        }
        viewModel.loadGroups()
        return binding.root
    }

    private class GroupsAdapter(private val groups: List<UserGroupUi>) : RecyclerView.Adapter<GroupsAdapter.Holder>() {

        class Holder(val binding: UserGroupItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(UserGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = groups.size

        override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
            val group = groups[position]
            groupName.text = group.name
            // The avatar shows the name's first character, or nothing when the name is empty.
            layoutAvatar.text = group.name.take(1)
            groupUsersCount.text = group.usersCount.toString()
            // usersText receives the group's description, not text built from the count.
            usersText.text = group.description
        }
    }
}
