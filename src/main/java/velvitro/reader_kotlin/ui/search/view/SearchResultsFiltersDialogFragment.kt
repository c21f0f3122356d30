/*
 * Shows the search filters as a full-screen dialog that hosts SearchResultsFiltersFragment as a
 * child. newInstance stores a marketplace flag and a toolbar/bottom-layout flag in the arguments,
 * and each lifecycle callback reads them back from there. onCreate picks the dialog theme and
 * onCreateDialog adds marketplace window animations. onCreateView inflates the container and
 * places the child fragment in it, and onStart colors the navigation bar. The theme must be set in
 * onCreate because DialogFragment reads its style when it builds the dialog, which happens after
 * onCreate.
 */
package velvitro.reader_kotlin.ui.search.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import es.velvitro.pichincha.R
import app.util.isDarkColor

class SearchResultsFiltersDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(
            isMarketplace: Boolean = false,
            showToolbarAndBottomLayout: Boolean = true
        ): SearchResultsFiltersDialogFragment {
            // The keys written here must match the literal keys read back in onCreate,
            // onCreateDialog and onCreateView.
            val args = Bundle().apply {
                putBoolean("is_marketplace", isMarketplace)
                putBoolean("show_toolbar_and_bottom_layout", showToolbarAndBottomLayout)
            }
            return SearchResultsFiltersDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.window?.apply {
            // Reads the dialog's window on each start, because the window exists only once the
            // dialog has been created.
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_15)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Light navigation icons are requested only when color_15 is not dark, so the
                // icons stay readable against the bar.
                WindowCompat.getInsetsController(this, decorView)
                    .setAppearanceLightNavigationBars(!isDarkColor(ContextCompat.getColor(requireContext(), R.color.color_15)))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only marketplace dialogs get the custom window animation; all other dialogs keep the
        // default from the chosen theme.
        if (arguments?.getBoolean("is_marketplace") == true) {
            val dialog = super.onCreateDialog(savedInstanceState).apply {
                window?.attributes?.windowAnimations =
                    R.style.BaseBottomSheetDialogFullScreenMarketplace_WindowAnimation
            }

            return dialog
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isMarketplace = arguments?.getBoolean("is_marketplace") ?: false

        setStyle(
            STYLE_NORMAL,
            if (isMarketplace) R.style.BaseBottomSheetDialogFullScreenMarketplace
            else R.style.BaseBottomSheetDialogFullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(
            R.layout.fragment_dialog_search_result_filters,
            container,
            false
        )
        // The child fragment manager ties the filters fragment to this dialog's lifecycle. The
        // class-name tag lets it be looked up later.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // These fallbacks (false, true) are the same as the newInstance defaults, so missing
        // arguments behave like a default instance.
        val isMarketplace = arguments?.getBoolean("is_marketplace", false) ?: false
        val showToolbarAndBottomLayout =
            arguments?.getBoolean("show_toolbar_and_bottom_layout", true) ?: true
        fragmentTransaction
            .replace(
                R.id.dialog_layout,
                SearchResultsFiltersFragment.newInstance(
                    isMarketplace,
                    showToolbarAndBottomLayout
                ),
                SearchResultsFiltersFragment::class.java.name
            )
            .commit()

        return view
    }
}
