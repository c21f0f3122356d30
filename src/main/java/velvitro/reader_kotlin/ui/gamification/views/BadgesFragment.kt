/*
 * Shows the badge list from BadgesViewModel. Once the view exists, the fragment collects viewState
 * for the view's lifetime, toggles the loading and disconnection views and hands Loaded badges to
 * a private RecyclerView adapter, and only then asks the view model to load. The adapter redraws
 * every row whenever its list is replaced. Each row draws the badge image, the texts, the progress
 * and the won mark.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gamification.Badge
import app.ui.binding.BadgesFragmentBinding
import app.ui.binding.ItemBadgeBinding
import app.util.formatGroupedNumber
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel.ViewState

/**
 * The patron's badges: each with its goal, how far the patron has got and whether it is won.
 */
class BadgesFragment : Fragment() {

    private lateinit var binding: BadgesFragmentBinding

    private val viewModel: BadgesViewModel by viewModel()

    /**
     * Created with the fragment, so it outlives a destroyed view and is attached again to the new
     * list in onViewCreated.
     */
    private val adapter = BadgesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BadgesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycleBadges.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleBadges.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                binding.loadingView.setVisible(state is ViewState.Loading)
                binding.viewDisconnection.root.setVisible(state is ViewState.Disconnected)
                // Set on every state, whether or not the disconnection view is shown.
                binding.viewDisconnection.errorMessage.setText(R.string.ERROR_NO_INTERNET_CONNECTION)
                // Other states leave the previous list in place.
                if (state is ViewState.Loaded) adapter.badges = state.badges
            }
        }
        // Runs for each new view, so coming back to the fragment loads again.
        viewModel.loadData()
    }

    private class BadgesAdapter : RecyclerView.Adapter<BadgesAdapter.BadgeViewHolder>() {

        /**
         * Any new list redraws all rows; no item diffing is done.
         */
        var badges: List<Badge> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = badges.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BadgeViewHolder(ItemBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) =
            holder.bind(badges[position], position == badges.lastIndex)

        class BadgeViewHolder(private val binding: ItemBadgeBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(badge: Badge, last: Boolean) = with(binding) {
                // The medal drawable stands in both while the image loads and when it fails.
                GlideHelper.getInstance().getRequestManager(root.context).load(badge.image)
                    .placeholder(R.drawable.i_medal_24).error(R.drawable.i_medal_24).into(iconBadge)
                titleBadge.text = badge.title
                subtitleBadge.text = badge.description
                // The count shown never passes the goal: current 12 of goal 10 reads 10/10.
                position.text = "${badge.current.coerceAtMost(badge.numberGoal)}/${badge.numberGoal}".formatGroupedNumber()
                // A goal of 0 would leave the bar with no range, so max is at least 1. The
                // platform ProgressBar clamps progress to max, so 12 of 10 draws a full bar.
                progressbar.max = badge.numberGoal.coerceAtLeast(1)
                progressbar.progress = badge.current
                won.setText(R.string.GAMIFICATION_BADGE_WON)
                // Shown once current reaches the goal, e.g. 10 of 10.
                won.setVisible(badge.current >= badge.numberGoal)
                dividerLine.setVisible(!last)
            }
        }
    }
}
