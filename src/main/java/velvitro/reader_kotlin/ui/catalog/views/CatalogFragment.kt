/*
 * Shows the catalog screen and wires it to CatalogViewModel. onCreateView inflates the binding and
 * gives the recycler the view model's adapter. onViewCreated then collects the view state and the
 * navigation events while the view is at least STARTED, and loads every footer link it observes
 * into the web view. render shows or hides the banner skeleton and either updates the banner child
 * fragment in place or creates it. navigate turns each event into a navigation action and then
 * tells the view model the event was handled. The binding exists only between onCreateView and
 * onDestroyView.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.directions.GlobalNavDirections
import app.ui.binding.CatalogFragmentBinding
import app.ui.dialogs.showErrorMessage
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import record.RecordOrigin
import ui.common.setVisible
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel.NavigationEvent
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel.ViewState

/**
 * The catalog's home: the banner on top, the carousels of records below it and the library's
 * footer page at the bottom. A carousel's title searches that carousel; a cover opens its record.
 */
class CatalogFragment : BaseFragment() {

    /**
     * Nullable so onDestroyView can drop it; a fragment outlives its view, and keeping the binding
     * would keep the old view tree reachable.
     */
    private var binding: CatalogFragmentBinding? = null
    private val viewModel: CatalogViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CatalogFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.catalogRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter belongs to the view model and outlives this view; onDestroyView detaches it
        // so the old RecyclerView can be released.
        binding.catalogRecyclerView.adapter = viewModel.adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and start again when
            // it returns, so nothing renders or navigates on a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child coroutines, so a slow collector of one flow never holds up the
                // other.
                launch { viewModel.viewState.collect(::render) }
                launch { viewModel.navigationState.collect { navigate(it.navigation) } }
            }
        }
        // Each URL emitted makes the footer web view visible and loads that URL; nothing happens
        // if the view is already gone.
        viewModel.linkFooter.observe(viewLifecycleOwner) { url ->
            binding?.footerWebView?.apply {
                setVisible(true)
                loadUrl(url)
            }
        }
        // initView runs only on a first creation, not after a restore; loadData runs on every view
        // creation.
        if (savedInstanceState == null) viewModel.initView()
        viewModel.loadData()
    }

    override fun enableRefreshing() {
        // The refreshing indicator is cleared straight away, without waiting for loadData to
        // finish.
        viewModel.loadData()
        setRefreshing(false)
    }

    private fun render(state: ViewState) {
        // A state that arrives after onDestroyView finds no binding and is dropped.
        val binding = binding ?: return
        // The skeleton is visible only for Loading; every other state hides it.
        binding.bannerSkeleton.setVisible(state is ViewState.Loading)
        when (state) {
            is ViewState.BannerFinished -> {
                binding.bannerContainer.setVisible(!state.isEmpty)
                // A null bannerData leaves the banner as it is; otherwise a child that already has
                // a view is updated in place, and in any other case a new child replaces the
                // container's content.
                state.bannerData?.let { data ->
                    val banner = childFragmentManager.findFragmentById(R.id.catalog_banner_container) as? BannerCatalogFragment
                    if (banner?.view != null) banner.updateAdapter(data)
                    else childFragmentManager.beginTransaction()
                        .replace(R.id.catalog_banner_container, BannerCatalogFragment.newInstance(data))
                        .commit()
                }
            }
            ViewState.Error -> showErrorMessage(requireContext(), getString(R.string.REUSABLE_KEY_GENERIC_ERROR))
            ViewState.InternetConnectionError -> showErrorMessage(requireContext(), getString(R.string.REUSABLE_KEY_GENERIC_ERROR))
            else -> Unit
        }
    }

    private fun navigate(event: NavigationEvent) {
        // DetailsEvent joins the record ids with commas, for example ids "a" and "b" give "a,b",
        // and it passes an empty header title as null.
        when (event) {
            is NavigationEvent.RecordEvent -> findNavController().navigate(
                GlobalNavDirections.recordNavAction(event.recordId, RecordOrigin.CATALOG.value)
            )
            is NavigationEvent.ListEvent -> findNavController().navigate(
                GlobalNavDirections.recordSearchFlowAction(null, null, null, null, argListId = event.idList)
            )
            is NavigationEvent.DetailsEvent -> findNavController().navigate(
                GlobalNavDirections.recordSearchFlowAction(
                    null, null, null,
                    event.catalog.records.joinToString(",") { it.recordId },
                    searchValueTitle = event.catalog.titleHeader.ifEmpty { null },
                    searchValueCatalogId = event.catalog.id.toString()
                )
            )
            // Returns before onNavigationDone, so an empty event is not cleared again.
            NavigationEvent.None -> return
        }
        // Cleared after navigating so that a collector which starts again cannot act on the same
        // event twice, in case the flow keeps its latest value.
        viewModel.onNavigationDone()
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView lets go of
        // the view model's adapter.
        binding?.catalogRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
