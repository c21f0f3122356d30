/*
 * Shows a detail dialog for the search record held in the activity-scoped SearchViewModel, with
 * one button to add, add more or delete a purchase suggestion. Once the view is inflated, it
 * collects uiState while at least STARTED and rebinds cover, texts and button on each state. Close
 * and action clicks are only forwarded to the view model. On tablets onStart bounds the window to
 * presets minus screen margins; elsewhere it fills the screen, and non-wide phones also get a
 * custom window animation.
 */
package velvitro.reader_kotlin.ui.marketplace.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.PurchaseItemDetailBinding
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.SearchResultRecord
import app.util.hide
import app.util.isLandscape
import app.util.setClickListener
import app.util.show2
import app.utils.AppUtils

class PurchaseItemDetailFragment : DialogFragment() {

  companion object {

    fun newInstance(): PurchaseItemDetailFragment {
      return PurchaseItemDetailFragment()

    }
  }

  private var _binding: PurchaseItemDetailBinding? = null
  /**
   * Throws if read before onCreateView assigns _binding.
   */
  private val binding get() = _binding!!

  /**
   * Koin's activity-scoped view model, so the same instance is shared with the activity and its
   * other fragments.
   */
  private val searchViewModel: SearchViewModel by activityViewModel()

  private val maxWidth: Int = AppUtils.systemDpToPx(560)
  private val portraitHeight: Int = AppUtils.systemDpToPx(760)
  private val landscapeHeight: Int = AppUtils.systemDpToPx(660)
  private val margin: Int = AppUtils.systemDpToPx(16)

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style must be set here, before onCreateDialog builds the dialog.
    setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialogFullScreenMarketplace)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = PurchaseItemDetailBinding.inflate(inflater, container, false)
    binding.closeButton.setClickListener(::onCloseClicked)
    // Started after _binding is set, so updateUi can touch the binding.
    observeViewModel()
    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return if (!AppUtils.isTablet() && !AppUtils.isWideScreen()) {
      super.onCreateDialog(savedInstanceState).apply {
        window?.attributes?.apply {
          windowAnimations = R.style.BaseBottomSheetDialogFullScreenMarketplace_WindowAnimation
        }
      }
    } else {
      super.onCreateDialog(savedInstanceState)
    }
  }

  override fun onStart() {
    super.onStart()
    if (AppUtils.isTablet()) {
      dialog?.window?.setLayout(dialogWidth(), dialogHeight())
    } else {
      dialog?.window?.setLayout(
        MATCH_PARENT,
        MATCH_PARENT
      )
    }
  }

  /**
   * Uses the preset for the current orientation unless it does not fit in the screen minus a
   * margin on each side. For example, a 1000 px screen with a 40 px margin leaves 920, so a taller
   * preset is cut to 920 while a shorter one is kept.
   */
  private fun dialogHeight(): Int {
    val screenHeight = resources.displayMetrics.heightPixels
    return if (resources.isLandscape()) {
      if (landscapeHeight < screenHeight - (margin * 2)) {
        landscapeHeight
      } else {
        screenHeight - (margin * 2)
      }
    } else {
      if (portraitHeight < screenHeight - (margin * 2)) {
        portraitHeight
      } else {
        screenHeight - (margin * 2)
      }
    }
  }

  private fun dialogWidth(): Int {
    val screenWidth = resources.displayMetrics.widthPixels
    return if (maxWidth < screenWidth - (margin * 2))
      maxWidth
    else
      screenWidth - (margin * 2)
  }

  /**
   * Only notifies the view model; no dismiss call is made here.
   */
  private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    searchViewModel.onSuggestDetailClosed()
  }


  private fun onActionButtonClick(searchResultRecord: SearchResultRecord, @Suppress("UNUSED_PARAMETER") view: View) {
    searchViewModel.onMarketplaceActionButtonClicked(searchResultRecord)
  }

  /**
   * A state with no record leaves the screen, the button and its listener as they were.
   */
  private fun updateUi(state: SearchViewModel.UiState) {
    state.record?.let { record ->
      binding.recordContent.apply {
        cover.loadCover(record.cover)
        cover.setFormatIconTint(R.color.color_115)
        cover.setFormatBackgroundTintColor(R.color.color_116)
        val infoFormat = record.toBookInfoFormat()
        cover.setIconFormat(infoFormat)
        cover.setFormatContentDescription(infoFormat.formatDescription)
        title.text = record.title
        author.text = record.author
        publisher.text = record.publisher
        description.text = HtmlCompat.fromHtml(record.description, 0)
      }

      val ids = state.purchaseSuggestions.map { it.recordId }
      when {
        // The three branches cover every case. A record not yet suggested and in the catalog shows
        // add-more only when canSuggestMore, otherwise the button is hidden. One not suggested and
        // not in the catalog always offers add, ignoring canSuggestMore. One already suggested
        // offers delete. For example, an in-catalog record with canSuggestMore false hides the
        // button.
        record.isAvailableInCatalog && ids.none { it == record.id } -> {
          if (state.canSuggestMore) {
            binding.actionButton.status = AddSuggestPurchaseButton.ButtonStatus.ADD_MORE_SUGGEST
            binding.actionButton.show2()
          } else {
            binding.actionButton.hide()
          }
        }

        !record.isAvailableInCatalog && ids.none { it == record.id } -> {
          binding.actionButton.status = AddSuggestPurchaseButton.ButtonStatus.ADD_SUGGEST
          binding.actionButton.show2()
        }

        ids.any { it == record.id } -> {
          binding.actionButton.status = AddSuggestPurchaseButton.ButtonStatus.DELETE_SUGGEST
          binding.actionButton.show2()
        }
      }
      // Reset on every state so the click carries the latest record.
      binding.actionButton.setClickListener { view -> onActionButtonClick(record, view) }
    }
  }

  fun observeViewModel() {
    lifecycleScope.launch {
      // Collection is cancelled when the fragment drops below STARTED and restarted each time it
      // returns.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        searchViewModel.uiState.collect { updateUi(it) }
      }
    }
  }

  /**
   * A non-empty iconId wins and is joined with specialFormat by '#', even when specialFormat is
   * empty. A specialFormat alone is used only if valid, and every other case falls back to
   * cacheKey.
   */
  private fun SearchResultRecord.toBookInfoFormat() = when {
    iconId.isNotEmpty() -> {
      BookInfoFormat("$iconId#$specialFormat")
    }

    specialFormat.isNotEmpty() -> {
      if (BookInfoFormat(specialFormat).isValidFormat()) {
        BookInfoFormat(specialFormat)
      } else {
        BookInfoFormat(cacheKey)
      }
    }

    else -> {
      BookInfoFormat(cacheKey)
    }
  }
}
