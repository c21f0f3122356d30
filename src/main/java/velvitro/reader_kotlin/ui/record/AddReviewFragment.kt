/*
 * A full-screen dialog collects a star rating, review text and a legal checkbox, and forwards each
 * change to AddReviewViewModel. Saving uses the record id and format read from
 * RecordDetailViewModel's current state. Both view models are scoped to the activity, so this
 * dialog shares state with the screen that opened it. onCreateView inflates the binding, wires the
 * listeners and starts three collectors tied to the view lifecycle: one copies an existing rating
 * into the bar, one renders the loading, save-enabled and error state, and one notifies the detail
 * model and dismisses when a save finishes. On phones, a layout listener on the activity root is
 * registered in onViewCreated and removed in onDestroyView.
 */
package velvitro.reader_kotlin.ui.record

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.FragmentAddReviewBinding
import app.ui.dialogs.showDialogRes
import app.util.blendColors
import app.util.dpToPx
import app.util.setClickListener
import app.utils.AppUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.core.content.ContextCompat
import ui.common.setVisible
import es.velvitro.pichincha.R

class AddReviewFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every !! access here assumes it runs
     * between those two calls.
     */
    private var binding: FragmentAddReviewBinding? = null
    private val recordDetailViewModel: RecordDetailViewModel by activityViewModel()
    private val addReviewViewModel: AddReviewViewModel by activityViewModel()

    @Suppress("UNUSED_PARAMETER")
    private fun onRatingBarChanged(v: RatingBar, rating: Float, fromUser: Boolean) {
        // toInt() truncates, so a half-star rating of 3.5 reaches the view model as 3.
        addReviewViewModel.onRatingSet(rating.toInt())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLegalCheckChanged(button: CompoundButton, checked: Boolean) {
        addReviewViewModel.onCheckChanged(checked)
    }

    // Hides the form actions while the soft keyboard covers more than 15% of the screen
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        binding?.let {
            val r = Rect()
            val activityRoot = requireActivity().window.decorView.rootView
            activityRoot.getWindowVisibleDisplayFrame(r)

            // Example: with a 2000 px root and a visible frame ending at 1200, heightDiff is 800,
            // above the 300 px threshold, so the actions are hidden.
            val heightDiff = activityRoot.rootView.height - r.bottom

            if (heightDiff > activityRoot.rootView.height * 0.15) {
                setActionsVisible(false)
            } else {
                setActionsVisible(true)
            }
        }
    }

    private fun setActionsVisible(visible: Boolean) {
        // Only called from the layout listener, which has already checked that binding is not
        // null.
        binding!!.run {
            appCompatTextView.setVisible(visible)
            ratingBar.setVisible(visible)
            legalCheck.setVisible(visible)
            appCompatTextView2.setVisible(visible)
            saveButton.setVisible(visible)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClick(view: View) {
        dismiss()
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        binding!!.saveButton.run {
            isEnabled = enabled
            // A disabled button stays in the layout and is drawn at 12% opacity instead of being
            // hidden.
            alpha = if (enabled) 1f else 0.12f
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClick(view: View) {
        // The cast throws if the detail state's current value is not a RecordDetailState.
        val viewState =
            recordDetailViewModel.recordDetailState.value as RecordDetailViewModel.RecordDetailState
        addReviewViewModel.onSave(viewState.recordId, viewState.recordFormat)
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to fill the screen with a transparent background and is allowed
        // to draw outside the screen limits. It is also left unresized when the keyboard opens, so
        // the keyboard overlays the content instead of pushing it up.
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            statusBarColor = Color.TRANSPARENT
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setWindowAnimations(R.style.AppTheme_Slide)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityRoot = requireActivity().window.decorView.rootView
        // Tablets never register the keyboard listener, so their form actions always stay visible.
        if(!AppUtils.isTablet()){
            activityRoot.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        binding!!.reviewText.clearFocus()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setting the mode here applies it to the window before onStart runs, where it is set
        // again along with the layout.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog builds the dialog, which is why it is set in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogFullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddReviewBinding.inflate(inflater, container, false)
        binding!!.apply {

            toolbar.setVisible(!AppUtils.isWideScreen())
            toolbar.setNavigationOnClickListener(this@AddReviewFragment::onNavigationClick)
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it on return, so the current state is delivered again after backgrounding.
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    recordDetailViewModel.recordDetailState.collect {
                        // The bar is written only when the detail state carries a rating;
                        // otherwise it keeps whatever value it already shows.
                        if (it.hasRating) {
                            ratingBar.rating = it.rating
                        }
                    }
                }
            }
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission shows the saved review on the title's page and closes the dialog.
                    addReviewViewModel.addReviewFinished.collect {
                        recordDetailViewModel.onReviewAdded()
                        this@AddReviewFragment.dismiss()
                    }
                }
            }

            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    addReviewViewModel.addReviewState.collect {

                        loadingView.setVisible(it.isLoading)
                        setSaveButtonEnabled(it.isSaveEnabled)
                        // After the alert is shown, the error is reported back through
                        // onErrorShown.
                        if (it.hasError) {
                            showDialogRes(
                                requireContext(),
                                true,
                                R.string.ALERT_TITLE_ERROR,
                                R.string.REUSABLE_KEY_GENERIC_ERROR
                            )
                            addReviewViewModel.onErrorShown()
                        }
                    }
                }
            }

            saveButton.setClickListener(this@AddReviewFragment::onSaveClick)

            reviewText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Each edit forwards the whole current text, not just the changed range.
                    addReviewViewModel.onTextSet(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            legalCheck.setOnCheckedChangeListener(this@AddReviewFragment::onLegalCheckChanged)
            ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    this@AddReviewFragment.onRatingBarChanged(ratingBar, rating, fromUser)
                }

            // View.foregroundTintList exists only from API 23, so on older devices the bar keeps
            // its theme tint.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                ratingBar.foregroundTintList = ColorStateList.valueOf(
                    blendColors(
                        ContextCompat.getColor(requireContext(), R.color.color_02),
                        ContextCompat.getColor(requireContext(), R.color.color_34)
                    )
                )
            }

            // On tablets the button wraps its content with a minimum width of 180 dp converted to
            // pixels; on phones it spans the full width.
            if (AppUtils.isTablet()) {
                saveButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                saveButton.minimumWidth = dpToPx(180)
            } else {
                saveButton.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // This must be the same listener instance added in onViewCreated; on tablets, where it was
        // never added, the call finds nothing to remove.
        requireActivity().window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener
        )

    }
}
