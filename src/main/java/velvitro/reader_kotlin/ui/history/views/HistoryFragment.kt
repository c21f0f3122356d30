/*
 * Draws the loan history from HistoryViewModel, which owns the grid's adapter and animator. After
 * setting up the toolbar, the empty view and the grid, the fragment subscribes to the view model's
 * state flows and one-shot LiveData events. It then asks whether export is allowed and reloads
 * only if no data is held. Menu actions come back as flags in menuActionState, and the fragment
 * performs each one and calls the matching reset. The share intent, the statistics dialog and the
 * export menu are built here from view-model data.
 */
package velvitro.reader_kotlin.ui.history.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation.directions.GlobalNavDirections
import app.ui.binding.HistoryFragmentBinding
import app.ui.binding.HistoryStatisticsDialogBinding
import app.ui.dialog.OptionsBottomSheetDialog
import app.util.calculateCardLayout
import app.util.formatDateTime
import app.utils.AppUtils
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import ui.history.UiRecordHistory
import ui.history.UiStatsHistory
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

/**
 * The patron's loan history: the titles borrowed, with their progress; each can be shared, its
 * reading statistics shown or its certificate downloaded, and the whole history exported.
 */
class HistoryFragment : BaseFragment(false) {

    private lateinit var binding: HistoryFragmentBinding

    private val viewModel: HistoryViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.toolbar.title = getString(R.string.HISTORY_TITLE)
        binding.historyEmpty.textEmptyMessage.text = getString(R.string.HISTORY_EMPTY)
        binding.historyEmpty.browseFullCatalog.setOnClickListener {
            findNavController().navigate(GlobalNavDirections.recordSearchFlowAction(null, null, null, null, true))
        }
        binding.historyRecyclerView.apply {
            // Starts with one column; the real count is set once the list has been laid out.
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = viewModel.adapter
            itemAnimator = viewModel.customAnimator
            // Posted so the list has its size when calculateCardLayout runs. The same layout goes
            // to the view model for sizing the items.
            post {
                val columnInfo = calculateCardLayout()
                (layoutManager as GridLayoutManager).spanCount = columnInfo.columns
                viewModel.setItemSize(columnInfo)
            }
        }
        observeViewModel()
        viewModel.checkHistoryExportEnabled()
        // Reloads only when the view model holds nothing, so coming back to the fragment keeps the
        // loaded list.
        viewModel.reloadDataIfEmpty()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.viewState.collect(::renderState) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.menuActionState.collect { state ->
                state.sharingItem?.let {
                    share(it)
                    viewModel.itemShared()
                }
                state.statisticsItem?.let {
                    // Hands the item to onClickStats, as option 1 of the item menu does.
                    viewModel.onClickStats(it)
                    viewModel.statisticsShown()
                }
                if (state.isDownloading) {
                    Toast.makeText(requireContext(), R.string.HISTORY_CERTIFICATE_DOWNLOADING, Toast.LENGTH_SHORT).show()
                    viewModel.downloadNotified()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.showStats.collect(::showStatistics) }
        // Only a non-null take() navigates, and it goes to that record's page.
        viewModel.navigateEvent.observe(viewLifecycleOwner) { (event, _) ->
            event.take()?.let {
                findNavController().navigate(GlobalNavDirections.recordNavAction(it.recordId, null))
            }
        }
        viewModel.showMenuItem.observe(viewLifecycleOwner) { event -> event.take()?.let(::showMenu) }
        // The boolean inside the event decides whether the export item is added.
        viewModel.showExportHistoryEnabled.observe(viewLifecycleOwner) { event ->
            event.take()?.let(::setupExportMenu)
        }
    }

    private fun renderState(state: ViewState) {
        // Both loading kinds show the same spinner.
        binding.loadingView.setVisible(state is ViewState.Loading || state is ViewState.StandarLoading)
        when (state) {
            is ViewState.Content -> {
                // Either the empty message or the grid is visible, never both.
                binding.historyEmpty.root.setVisible(state.emptyData)
                binding.historyRecyclerView.setVisible(!state.emptyData)
                state.errorMessage?.let { showErrorMessage(it) }
            }
            is ViewState.Failure -> {
                showErrorMessage(state.message)
                // Reported back once shown, so the failure is not shown again.
                viewModel.onErrorShown()
            }
            is ViewState.ActionExportHistory -> {
                if (state.success) {
                    Toast.makeText(requireContext(), R.string.HISTORY_EXPORT_SENT, Toast.LENGTH_LONG).show()
                } else {
                    showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }
                // Reported after the toast or the error, so the export result is shown once.
                viewModel.onNavigationDone()
            }
            else -> {}
        }
    }

    private fun showMenu(item: UiRecordHistory) {
        // Option ids from getMenuOptions map to share (0), statistics (1) and certificate download
        // (2). Any other id only closes the sheet.
        OptionsBottomSheetDialog.newInstance(viewModel.getMenuOptions(item), item.title).apply {
            optionSelectedListener = { option ->
                when (option.id) {
                    0 -> this@HistoryFragment.share(item)
                    1 -> viewModel.onClickStats(item)
                    2 -> viewModel.downloadCertificate(item)
                }
                dismiss()
            }
        }.show(childFragmentManager, OptionsBottomSheetDialog::class.java.name)
    }

    /**
     * Shares plain text made of the title, a space and the record's catalog address, through the
     * system chooser.
     */
    private fun share(item: UiRecordHistory) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${item.title} ${viewModel.getCatalogInfoUrl(item)}")
        startActivity(Intent.createChooser(intent, getString(R.string.STRING_SHARED_BUTTON)))
    }

    private fun showStatistics(stats: UiStatsHistory) {
        val dialogBinding = HistoryStatisticsDialogBinding.inflate(layoutInflater)
        with(dialogBinding) {
            titleRecord.text = stats.title
            typeRecord.text = stats.bookInfoFormat.getName(requireContext())
            circleIcon.setImageResource(stats.bookInfoFormat.getIconResource(requireContext()))
            titleStats.text = getString(R.string.STATISTICS)
            titleFirst.text = getString(R.string.HISTORY_STATS_FIRST_ACCESS)
            dateFirst.text = stats.dateStart?.let { formatDateTime(it) }.orEmpty()
            titleEnd.text = getString(
                if (stats.isTypeLastAccess) R.string.HISTORY_STATS_LAST_ACCESS else R.string.HISTORY_STATS_LOAN_END
            )
            dateEnd.text = stats.dateEnd?.let { formatDateTime(it) }.orEmpty()
            titleTime.text = getString(R.string.HISTORY_STATS_TIME)
            // Learning time wins over e-book reading time. Both are in seconds, so 90 becomes
            // 90,000 ms for formatting.
            val seconds = stats.learningTime ?: stats.ebookTimeReading
            // With neither time the row is hidden, and the 0 below only fills the text.
            contentTimeDedicated.setVisible(seconds != null)
            dateTime.text = AppUtils.formatHourStatistics(requireContext(), (seconds ?: 0) * 1000L)
            titlePage.text = getString(R.string.HISTORY_STATS_PAGES)
            // The page row appears only when the page count is known.
            contentPageHour.setVisible(stats.pagesRead != null)
            numberPage.text = stats.pagesRead?.toString().orEmpty()
        }
        AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
            .show()
    }

    private fun setupExportMenu(enabled: Boolean) {
        val menu: Menu = binding.appBar.toolbar.menu
        // Cleared first so repeated calls never add a second export item; when export is disabled
        // the menu stays empty.
        menu.clear()
        if (!enabled) return
        menu.add(R.string.HISTORY_EXPORT).setOnMenuItemClickListener {
            // The chosen index maps back into this same array, so the listed names and the types
            // line up.
            val types = HistoryViewModel.ExportType.values()
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.HISTORY_EXPORT)
                .setItems(types.map { it.type.uppercase() }.toTypedArray()) { _, index ->
                    viewModel.onExportHistorySelected(types[index])
                }
                .show()
            // True marks the click as handled.
            true
        }
    }
}
