/*
 * Shows the user's followed lists and a horizontal strip of followed authors in a dialog fragment,
 * and reports taps to the host through nullable callback properties. onCreateView attaches the
 * view model's adapters and shows a loading skeleton. onViewCreated starts collecting view states
 * and observing one-shot navigation events. onResume asks the view model to load data. A Content
 * or Error state hides the skeleton, while a Loading state keeps it on screen.
 */
package velvitro.reader_kotlin.ui.lists.views

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.author.Author
import base.BaseDialogFragment
import app.ui.binding.FollowedUserListsBinding
import com.faltenreich.skeletonlayout.createSkeleton
import ui.common.setVisible
import es.velvitro.pichincha.R
import app.util.createSkeletonLayout
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.faltenreich.skeletonlayout.Skeleton
import app.utils.AppUtils

class FollowedUserListsFragment : BaseDialogFragment(false) {
    companion object {
        fun create() = FollowedUserListsFragment()
    }

    private lateinit var _rootView: View
    var onListSelected: ((Int) -> Unit)? = null
    var onResourceSelected: ((String) -> Unit)? = null
    private var skeleton: Skeleton? = null
    var onSearchSelected: (() -> Unit)? = null
    var onAuthorSelected: ((String) -> Unit)? = null
    var onReset: (() -> Unit)? = null

    /**
     * Lazy, so one binding is inflated per fragment instance and the same views are returned on
     * every later onCreateView call.
     */
    private val binding by lazy { FollowedUserListsBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<FollowedUserListsViewModel>()
    private val analytics by inject<Analytics>()

    /**
     * Reloads before calling super, so data is refreshed each time the fragment returns to the
     * foreground, not only on first creation.
     */
    override fun onResume() {
        reloadData()
        super.onResume()
    }

    fun deleteAllAuthors() = viewModel.deleteAllAuthorsFromList()

    fun removeAuthor(followedAuthor: Author) {
        viewModel.deleteAuthorFromList(followedAuthor)
        analytics.trackEvent("EVENT_AUTHORS_LIST_REMOVE")
        // The toast is shown only while the fragment is attached, because requireContext would
        // throw otherwise.
        if (context != null) {
            Toast.makeText(
                requireContext(),
                R.string.LISTS_TOAST_UNFOLLOW_AUTHORS,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun addAuthor(followedAuthor: Author) = viewModel.insertAuthorIntoList(followedAuthor)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view's lifecycle is below STARTED and resumes when it returns.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        setupViews()
        observeNavigation()
    }

    fun reloadData() {
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Must be set here because updateUi posts to this view, and collection only starts in
        // onViewCreated, which runs after this method.
        _rootView = binding.root
        binding.emptyListFollowed.textEmptyMessage.text =
            getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS)

        // Tapping either the prompt or the authors strip leads to the same author navigation.
        binding.authorsPrompt.setOnClickListener {
            viewModel.navigateToAuthors()
        }
        binding.authorsRecycler.setOnClickListener {
            viewModel.navigateToAuthors()
        }
        // Listas
        binding.listRecycler.adapter = viewModel.adapter
        binding.authorsRecycler.adapter = viewModel.adapterJalroDex

        // Skeleton
        skeleton = binding.skeleton.skeletonLayout.createSkeleton(createSkeletonLayout(requireContext()))
        // The skeleton stays visible until the first Content or Error state reaches applyUiState.
        setLoading(true)
        return _rootView
    }

    private fun observeNavigation() {
        // If no callback is set, the event is still read but nothing is invoked.
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { listId ->
            listId.take()?.let { onListSelected?.invoke(it) }
        }

        viewModel.navigateToResource.observe(viewLifecycleOwner) { resourceId ->
            resourceId.take()?.let { onResourceSelected?.invoke(it) }
        }

        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            val emitted = it.take()
            if (emitted != null) {
                analytics.trackEvent("EVENT_CALL_TO_ACTION_ITEMS")
                onSearchSelected?.invoke()
            }
        }

        viewModel.navigateToAuthor.observe(viewLifecycleOwner) { postEvent ->
            postEvent.take()?.let { postId ->
                analytics.trackEvent("EVENT_CALL_TO_ACTION_AUTHORS")
                // The id is wrapped in literal double quotes, so an id of abc reaches the host as
                // "abc" with the quotes included.
                onAuthorSelected?.invoke("\"$postId\"")
            }
        }

        // The count both selects the plural form and fills its placeholder, so 1 and 3 can produce
        // different wording.
        viewModel.authorsElements.observe(viewLifecycleOwner) { quantity ->
            binding.authorsCount.text =
                resources.getQuantityString(R.plurals.LISTS_ITEMS, quantity, quantity)
        }

        viewModel.visibilityAuthors.observe(viewLifecycleOwner) { visibility ->
            binding.authorsRecycler.visibility = visibility
        }

        viewModel.visibilityEmptyViewAuthors.observe(viewLifecycleOwner) { visibility ->
            binding.authorsEmpty.root.visibility = visibility
        }
    }

    private fun setupViews() {
        binding.listRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Stops the horizontal strip from taking part in nested scrolling with its parent.
        binding.authorsRecycler.isNestedScrollingEnabled = false
        binding.authorsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        binding.authorsEmpty.bt.text = getString(R.string.LISTS_EMPTY_AUTHORS_LIST)
        binding.authorsEmpty.mbt.text = getString(R.string.LISTS_BUTTON_ADD_AUTHOR)
        binding.authorsEmpty.mbt.setOnClickListener {
            // Goes through the view model's search request, which comes back as a navigateToSearch
            // event and is tracked in analytics there.
            viewModel.sendRequestSearch()
        }
    }

    private fun loadData() {
        viewModel.loadData()
    }

    /**
     * Switches between the skeleton and the real author views together, so only one of them is
     * visible at a time. The gradient is toggled only on tablets.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            skeleton?.showSkeleton()
        } else {
            skeleton?.showOriginal()
        }
        binding.skeleton.root.setVisible(isLoading)
        binding.authorsRecycler.setVisible(!isLoading)
        binding.authorsContainer.setVisible(!isLoading)

        if (AppUtils.isTablet()) binding.skeletonGradient.setVisible(isLoading)
    }

    private fun updateUi(uiState: FollowedUserListsViewModel.ViewState) {
        // Posting queues the update on the root view's UI thread, behind any work already waiting
        // there.
        _rootView.post {
            applyUiState(uiState)
        }
    }

    private fun applyUiState(uiState: FollowedUserListsViewModel.ViewState) {
        when (uiState) {
            is FollowedUserListsViewModel.ViewState.Content -> {
                setLoading(false)
                binding.emptyListFollowed.root.visibility = if (uiState.emptyData) View.VISIBLE else View.GONE
            }

            FollowedUserListsViewModel.ViewState.Error -> {
                setLoading(false)
            }

            // Loading changes nothing and leaves the current skeleton state as it is.
            FollowedUserListsViewModel.ViewState.Loading -> {
            }
        }
    }
}
