/*
 * Shows a list of options in a dialog that takes the bottom-sheet style on phones and a fixed
 * width on tablets. newInstance packs the options, title and size into the arguments. onCreateView
 * binds the title and accessibility state from the injected view model, and onViewCreated wires
 * the list and listeners before passing the arguments to loadData. onStart sizes the window on
 * tablets. Callers learn of a choice or a dismissal only through the two listener properties, and
 * the Koin scope holding the view model is closed along with the view.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BottomSheetDialogBinding
import app.util.isTablet
import app.util.setUnderlinedText
import es.velvitro.pichincha.R
import ui.common.setVisible
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import timber.log.Timber

class CustomOptionsDialogFragment : AppCompatDialogFragment(), KoinScopeComponent {

    private lateinit var binding: BottomSheetDialogBinding

    /**
     * Set by the caller and not stored in the arguments, so a fragment the system recreates has
     * this null and selections reach no one.
     */
    var optionSelectedListener: ((Option) -> Unit)? = null
    /**
     * Run by both close controls and by onCancel.
     */
    var dismissListener: (() -> Unit)? = null

    enum class DialogSize {
        SMALL, MEDIUM, LARGE
    }

    /**
     * Consulted only on tablets in onStart; each size maps to a dimension resource that becomes
     * the window width in pixels.
     */
    private val dimenBySize = mapOf(
        DialogSize.SMALL to R.dimen.alert_small,
        DialogSize.MEDIUM to R.dimen.alert_medium,
        DialogSize.LARGE to R.dimen.alert_large
    )

    /**
     * Created lazily on first use, which is when viewModel is first resolved in onCreateView; it
     * is closed in onDestroyView.
     */
    override val scope: Scope by lazy { createScope() }
    private val viewModel: CustomBottomSheetDialogViewModel by inject()

    companion object {
        // The title defaults to empty, which hides the title view and shows the spacer instead;
        // the size defaults to MEDIUM, so a tablet gets alert_medium as its width.
        fun newInstance(
            options: ArrayList<Option>,
            title: String = "",
            size: DialogSize = DialogSize.MEDIUM
        )
        : CustomOptionsDialogFragment {
            Timber.d("CustomOptionsDialogFragment $title")
            return CustomOptionsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_ARG_OPTIONS, options)
                    putString(KEY_ARG_TITLE, title)
                    putSerializable(KEY_ARG_SIZE, size)
                }
            }

        }

        private const val KEY_ARG_OPTIONS = "key_arg_options"
        private const val KEY_ARG_TITLE = "key_arg_title"
        private const val KEY_ARG_SIZE = "key_arg_size"
    }

    private fun bindListeners() {
        // Observed with the view lifecycle so selections are delivered only while the view exists;
        // a null from take() delivers nothing.
        viewModel.clickOptionSelected.observe(viewLifecycleOwner) {
            it.take()?.let { option -> optionSelectedListener?.invoke(option) }
        }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.close.setOnClickListener { onDismissClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissListener?.invoke()
        dialog?.dismiss()
    }

    private fun onDismissClick(view: View) {
        dismissListener?.invoke()
        dialog?.dismiss()
    }


    private fun setupViews() {
        binding.rvList.setHasFixedSize(true)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.closeButton.setUnderlinedText(getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            if (!it.isTablet()) return
            // The stored DialogSize comes back as a Serializable and is used directly as the map
            // key; if the argument or size is missing, the window keeps the theme's width.
            this.arguments?.getSerializable(KEY_ARG_SIZE)?.let {
                dimenBySize[it]?.let { dimenRes ->
                    val width = resources.getDimensionPixelSize(dimenRes)
                    // The height stays WRAP_CONTENT, so the dialog grows with the option list.
                    dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        // Without an options list loadData is never called and the list stays empty; a missing
        // title becomes an empty string.
        requireArguments().getParcelableArrayList<Option>(KEY_ARG_OPTIONS)?.let {
            Timber.d("view created title: ${requireArguments().getString(KEY_ARG_TITLE)}")
            viewModel.loadData(
                list = it,
                title = requireArguments().getString(KEY_ARG_TITLE) ?: ""
            )
        }
    }

    override fun getTheme(): Int {
        // Phones return the theme set through setStyle in onCreate.
        return if(requireActivity().isTablet()) {
            R.style.AppTheme_Dialog
        } else {
            super.getTheme()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Only the listener runs here, because cancelling the dialog already dismisses it.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissListener?.invoke()
    }

    /**
     * The style must be set here, before the dialog is built, for phones to get it through
     * getTheme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!requireActivity().isTablet()) setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogBinding.inflate(inflater, container, false)

        // Exactly one of the title and the spacer is visible, depending on whether the title text
        // is empty.
        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.title.apply {
                text = title
                setVisible(title.isNotEmpty())
            }
            binding.space.setVisible(title.isEmpty())
        }

        // The text close control needs both accessibility and an empty title; the title is read
        // only at this moment, so a later title change does not re-check it.
        viewModel.accessibility.observe(viewLifecycleOwner) { isAccessibility ->
            binding.close.setVisible(viewModel.title.value.isNullOrEmpty() && isAccessibility)
            binding.closeButton.setVisible(isAccessibility)
        }
        binding.apply {
            rvList.adapter = viewModel.adapter
            // Hide grip
            grip.visibility = View.GONE
            contentLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        }
        return binding.root
    }

    /**
     * Releases the Koin scope that was lazily created for this fragment.
     */
    override fun onDestroyView() {
        closeScope()
        super.onDestroyView()
    }
}
