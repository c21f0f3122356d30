/*
 * Lists the language codes from a string array and asks for confirmation before a new one is
 * applied. A confirmed choice is passed to LanguageViewModel. The adapter redraws from that view
 * model's uiState, which is collected only while the view is at least STARTED. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package velvitro.reader_kotlin.ui.settings.view

import adapters.LanguageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import base.BaseDialogFragment
import databinding.FragmentLanguageBinding
import app.ui.dialogs.showDialogRes
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Analytics
import app.utils.AppUtils.isWideScreen
import widget.ListLayoutManager

class LanguageFragment : BaseDialogFragment() {

    companion object

    private var _binding: FragmentLanguageBinding? = null
    /**
     * Throws if it is used outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val languageViewModel: LanguageViewModel by viewModel()
    private val settingsViewModel: SettingsViewModel by viewModel()
    private lateinit var languageAdapter: LanguageAdapter

    private var languageChanged = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLanguageBinding.inflate(inflater, container, false)
        // appBar is nullable, so the toolbar becomes the support action bar only in layouts that
        // contain it.
        binding.appBar?.let { appBar ->
            (requireActivity() as AppCompatActivity).setSupportActionBar(appBar.toolbar)
        }

        val languageArray = resources.getStringArray(R.array.settings_language_array_code).toList()

        // A tap only shows the confirmation dialog. The selection reaches the view model only
        // through the positive callback, so cancelling leaves the language unchanged.
        languageAdapter = LanguageAdapter(languageArray) { languageCode ->
            showDialogRes(
                requireContext(),
                isCancelable = true,
                titleRes = R.string.ALERT_TITLE_ATTENTION,
                messageRes = R.string.SETTINGS_CHANGE_LANGUAGE_ALERT,
                titleRightNegativeRes = R.string.REUSABLE_KEY_CANCEL,
                positiveCallback = {
                    languageChanged = true
                    languageViewModel.onLanguageSelected(languageCode)
                }
            )
        }

        binding.languageList.adapter = languageAdapter
        binding.languageList.layoutManager = ListLayoutManager(requireContext())
        binding.languageList.itemAnimator = DefaultItemAnimator()

        // The back button is nullable and exists only in some layouts. Pressing it is reported to
        // SettingsViewModel rather than handled here.
        binding.backButton?.setOnClickListener { settingsViewModel.onLanguageSettingsBackButtonPressed() }

        // On wide screens the toolbar title is not set here.
        if (!isWideScreen()) {
            setToolbarTitle(getString(R.string.SETTINGS_LANGUAGE))
        }

        // ANALYTICS
        val analytics: Analytics by inject()
        // The event is sent every time the view is created, not only once per fragment instance.
        analytics.trackEvent("EVENT_LANGUAGE_SECTION")

        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {
        // The collection is scoped to the view's lifecycle and suspends below STARTED, so the
        // adapter is updated only while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                languageViewModel.uiState.collect { state -> languageAdapter.updateState(state) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }
}
