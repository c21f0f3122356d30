/*
 * Hosts the challenges section as child fragments. It uses its own ChallengesMainViewModel and the
 * ActiveChallengesViewModel shared through the activity. On a first creation it loads the active
 * challenges and the first page of history. It shows a skeleton while loading, then adds the
 * active challenges child once, choosing the tablet or the phone kind. On phones a card tap goes
 * through the listener set on attach: it selects the detail in the shared view model, then opens
 * the detail page. ChallengesHistoryFragment uses this fragment's view model for its pages.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentChallengesMainTabletBinding
import app.utils.AppUtils
import base.BaseFragment
import challenges.AdminChallengesAdapter
import es.velvitro.pichincha.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel

/**
 * The challenges section: the active challenges (with their detail beside them on tablets, on a
 * page of their own on phones) and, below, the challenges that have ended.
 */
class ChallengesMainFragment : BaseFragment(false) {

    private lateinit var binding: FragmentChallengesMainTabletBinding

    private val viewModel: ChallengesMainViewModel by viewModel()

    private val activeViewModel: ActiveChallengesViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChallengesMainTabletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, which restores the children after a rotation.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is ActiveChallengesFragment && fragment !is ActiveChallengesTabletFragment) {
                // Set on every attach, restored children included; the tablet kind is excluded
                // explicitly. The detail is selected before navigating, so the detail page finds
                // it on its first render.
                fragment.challengeTypeListener = { type ->
                    activeViewModel.onChallengeTypeSelected(type)
                    findNavController().navigate(R.id.challengeDetailsFragment)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.toolbar.title = getString(R.string.CHALLENGES_SECTION_TITLE)
        // Added only when absent, because after a rotation the child manager restores the existing
        // one.
        if (childFragmentManager.findFragmentById(R.id.fragment_history) == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_history, ChallengesHistoryFragment()).commit()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.activeState.collect { state ->
                binding.viewSkeleton.root.setVisible(state.isLoading)
                binding.scrollTablet.setVisible(!state.isLoading)
                // The error is shown again for every state emitted while isError stays true.
                if (state.isError) showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
                // The active child is added only after a successful load and only when none is
                // present, so a restored child is not replaced.
                if (state.isLoaded && childFragmentManager.findFragmentById(R.id.fragment_active) == null) {
                    val active = if (AppUtils.isTablet()) {
                        ActiveChallengesTabletFragment.newInstance(state.monthly, state.daily, state.adminGlobal, state.adminAssigned)
                    } else {
                        ActiveChallengesFragment.newInstance(state.monthly, state.daily, state.adminGlobal, state.adminAssigned)
                    }
                    childFragmentManager.beginTransaction().replace(R.id.fragment_active, active).commit()
                }
            }
        }
        // Skipped after a restore; the view model keeps its state, and the restored children keep
        // theirs.
        if (savedInstanceState == null) {
            viewModel.loadActiveChallenges()
            viewModel.loadHistory()
        }
    }
}

/**
 * The challenges that have ended, page by page.
 */
class ChallengesHistoryFragment : Fragment() {

    /**
     * Owned by the parent fragment, so this is the same instance as ChallengesMainFragment's and
     * both share one history flow.
     */
    private val viewModel: ChallengesMainViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Created with the fragment, not with its view, so it survives view recreation.
     */
    private val adapter = AdminChallengesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PaginationRecyclerView(requireContext(), null).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChallengesHistoryFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each page requested goes to the parent's view model, which ignores pages past the last
        // one reported.
        adapter.setOnLoadMoreListener { page -> viewModel.loadHistory(page) }
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the initial null before the first page arrives.
            viewModel.history.filterNotNull().collect { adapter.addChallenges(it.challenges, it.clean) }
        }
    }
}
