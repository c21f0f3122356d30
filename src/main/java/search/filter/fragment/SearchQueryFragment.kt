/*
 * Drives the search query screen against the SearchViewModel shared with the host activity. Every
 * text edit is forwarded to the view model, and the text is submitted either by the keyboard
 * search action or by an Enter key-down, after which the field is cleared. While the view is at
 * least STARTED, the fragment collects uiState and shows one RecyclerView, swapping between a
 * history adapter and a suggestion adapter. The binding is valid only from onCreateView to
 * onDestroyView, and observation begins inside onCreateView.
 */
package search.filter.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.facet.list.SearchHistoryAdapter
import app.facet.list.SearchSuggestAdapter
import app.search.mapper.SearchHintState
import app.ui.binding.FragmentSearchQueryBinding
import app.util.hide
import app.util.setClickListener
import app.util.show2
import app.util.showSoftInput
import base.BaseFragment
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.common.setVisible

class SearchQueryFragment : BaseFragment() {
  private var _binding: FragmentSearchQueryBinding? = null
  /**
   * Throws IllegalStateException when read before onCreateView assigns _binding or after
   * onDestroyView clears it.
   */
  private val binding get() = checkNotNull(_binding)

  /**
   * Scoped to the host activity through Koin, so fragments of the same activity share this
   * instance.
   */
  private val viewModel: SearchViewModel by activityViewModel()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      _binding = FragmentSearchQueryBinding.inflate(inflater, container, false)
      // Must run after _binding is assigned, because the listeners and the uiState collection read
      // binding.
      setupListeners()

      return binding.root
  }

  override fun onResume() {
      super.onResume()

      // Runs on every resume, so returning to the screen refocuses the field and reopens the
      // keyboard.
      binding.searchEditText.requestFocus()
      requireContext().showSoftInput(binding.searchEditText)
  }

  private var historyAdapter: SearchHistoryAdapter? = null
  private var suggestAdapter: SearchSuggestAdapter? = null

  override fun onDestroyView() {
      super.onDestroyView()

      historyAdapter = null
      // Detaching the adapter has to happen before _binding is nulled, since binding throws
      // afterwards.
      binding.searchHistoryRecyclerView.adapter = null
      _binding = null
  }

  private fun setupListeners() {
      with(binding) {
          searchEditText.setOnEditorActionListener(::handleEditorAction)
          searchEditText.setOnKeyListener(::handleKeyEvent)
          searchEditText.addTextChangedListener(
              object : TextWatcher {
                  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                  }

                  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                      // The clear button shows for any text, and the voice button shows only for
                      // an empty field. Each edit, including the clear() after a submission, sends
                      // the full text to the view model.
                      cleanSearchTextButton.setVisible(!s.isNullOrEmpty())
                      voiceSearchButton.setVisible(s?.length == 0)
                      viewModel.onSearchQueryTextChanged(s.toString())
                  }

                  override fun afterTextChanged(s: Editable?) {
                  }
              }
          )
          cleanSearchTextButton.setClickListener(::clearSearchText)
          backButton.setClickListener(::onBackClicked)
          clearAllButton.setClickListener(::onClearAllClicked)
          // Collection is tied to viewLifecycleOwner, so it pauses below STARTED and ends with the
          // view.
          observeViewModel()
          voiceSearchButton.setClickListener(::onVoiceSearchClicked)
      }
  }

  /**
   * Returns true only for IME_ACTION_SEARCH, consuming that action and leaving other actions to
   * default handling. Clearing the text also fires onTextChanged with an empty string.
   */
  private fun handleEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?) = when (i) {
      EditorInfo.IME_ACTION_SEARCH -> {
          viewModel.onSearchByText(binding.searchEditText.text.toString())
          binding.searchEditText.text?.clear()
          true
      }

      else -> {
          false
      }
  }

  /**
   * Submits the same way as the search action, but only on ACTION_DOWN, so the matching key-up
   * does not submit a second time.
   */
  private fun handleKeyEvent(view: View, i: Int, keyEvent: KeyEvent?) = if (
      keyEvent?.action == KeyEvent.ACTION_DOWN &&
      i == KeyEvent.KEYCODE_ENTER
  ) {
      viewModel.onSearchByText(binding.searchEditText.text.toString())
      binding.searchEditText.text?.clear()
      true
  } else {
      false
  }

  private fun clearSearchText(view: View) {
      binding.searchEditText.text?.clear()
  }

  private fun onBackClicked(view: View) {
      viewModel.onSearchQueryBackPressed()
  }

  private fun onClearAllClicked(view: View) {
      viewModel.onClearSearchHistoryClicked()
  }

  private fun onVoiceSearchClicked(view: View) {
      viewModel.onSpeechToTextSelected()
  }

  private fun observeViewModel() {
      viewLifecycleOwner.lifecycleScope.launch {
          viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
              viewModel.uiState.collect {
                  collectUiState(it)
              }
          }
      }
  }

  private fun collectUiState(uiState: SearchViewModel.UiState) {
      with(uiState) {
          setSearchHint(hintState)
          // Created once per view, because onDestroyView resets it to null.
          if (historyAdapter == null) {
              historyAdapter = SearchHistoryAdapter(
                  onSearchHistoryItemClicked = { history ->
                      viewModel.onSearchHistoryItemSelected(history)
                  },
                  onSearchHistoryItemDeleted = { history ->
                      viewModel.onSearchHistoryItemDeleted(history)
                  }
              )

              binding.searchHistoryRecyclerView.adapter = historyAdapter
          }

          // Created only the first time a state carries non-empty suggestions, and stays null
          // until then.
          if (suggestAdapter == null && !(suggestions.isEmpty())) {
              suggestAdapter = SearchSuggestAdapter(
                  onSearchSuggestItemClicked = { filter -> viewModel.onSearchSuggestItemClicked(filter) }
              )

              binding.searchHistoryRecyclerView.adapter = suggestAdapter
          }

          with(binding) {
              // History shows only when it is non-empty and there are no suggestions. Otherwise
              // the suggestion adapter is attached, which leaves the list with no adapter if
              // suggestions have never arrived.
              if (searchHistory.isNotEmpty() && suggestions.isEmpty()) {
                  searchHistoryRecyclerView.adapter = historyAdapter
                  historyAdapter?.submitList(searchHistory)
                  recentSearchesTitle.show2()
                  clearAllButton.show2()
              } else {
                  searchHistoryRecyclerView.adapter = suggestAdapter
                  suggestAdapter?.submitData(suggestions)

                  recentSearchesTitle.hide()
                  clearAllButton.hide()
              }
          }
      }
  }

  private fun setSearchHint(state: SearchHintState) = with(binding) {
      // hintResId is a string resource id, resolved on each emitted state.
      searchEditText.hint = getString(state.hintResId)
  }
}
