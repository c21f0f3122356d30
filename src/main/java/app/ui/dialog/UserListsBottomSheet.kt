/*
 * Shows a bottom sheet listing the user's lists and passes the injected view model's events to
 * callback properties that the caller sets. The fragment creates its own Koin scope lazily,
 * injects the view model from that scope and closes the scope in onDestroy. onCreateView inflates
 * the binding, attaches the view model's adapter and colours the navigation bar. onViewCreated
 * then configures the RecyclerView and starts observing. showUserLists reads binding, so it must
 * run only after the view exists. Each time the dialog is shown, the sheet is set to its expanded
 * state.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.common.setVisible
import app.ui.binding.DialogUserListsBinding
import es.velvitro.pichincha.R
import userlists.UserListItem
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import app.util.isDarkColor

class UserListsBottomSheet : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * Assigned in onCreateView, so calling showUserLists before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogUserListsBinding

    // Lambdas usadas por quien consume el bottom sheet
    var onListSelected: ((Int) -> Unit)? = null
    var onCreateNewList: (() -> Unit)? = null            // click en "crear lista"
    var onItemOptionSelected: ((Int, UserListItem) -> Unit)? = null
    /**
     * Receives the list id and the item id, with -1 in place of a null item id.
     */
    var onItemChecked: ((Int, Int) -> Unit)? = null
    var onSecondaryAction: ((Int, Int) -> Unit)? = null

    // Scope propio del fragmento
    override val scope: Scope by lazy { createScope() }

    // ViewModel dentro del scope
    private val viewModel: CustomBottomListsDialogViewModel by inject()

    companion object {
        // Each read builds a new fragment, so this getter is a factory and not a shared instance.
        val instance: UserListsBottomSheet
            get() = UserListsBottomSheet()
    }

    // ---------------------------------------------------------------------
    // Ciclo de vida / UI
    // ---------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateDialog builds the dialog, so the dialog is created with
        // this theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUserListsBinding.inflate(inflater, container, false)

        binding.createListButton.setOnClickListener { v ->
            viewModel.onClickCreateList()
        }

        binding.rvList.adapter = viewModel.adapter

        // The non-null assertion relies on the fragment being shown as a dialog, where
        // onCreateDialog has already run by this point.
        val window = dialog!!.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.color_15)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Navigation bar icons are made light-appearance only when color_15 is not dark,
                // so they contrast with the bar colour set just above.
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightNavigationBars = !isDarkColor(ContextCompat.getColor(requireContext(), R.color.color_15))
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * Both states are deliberate no-ops, which keeps the when exhaustive over the two shown
     * states.
     */
    private val ViewStateHandler: (CustomBottomListsDialogViewModel.ViewState) -> Unit = { viewState ->
        when (viewState) {
            CustomBottomListsDialogViewModel.ViewState.ReadyState -> {
                // no-op
            }
            CustomBottomListsDialogViewModel.ViewState.InitialState -> {
                // no-op
            }
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(
            viewLifecycleOwner,
            ViewStateHandler
        )

        viewModel.onItemChecked.observe(viewLifecycleOwner) { event ->
            val data = event.take()
            // A checked item passes only its list id to onListSelected. An unchecked item with
            // listId 5 and itemId null calls onItemChecked(5, -1).
            if (data != null) {
                if (data.isChecked) {
                    onListSelected?.invoke(data.listId)
                } else {
                    onItemChecked?.invoke(
                        data.listId,
                        data.itemId ?: -1
                    )
                }
            }
        }

        viewModel.onClickCreateNewList.observe(viewLifecycleOwner) { event ->
            if (event.take() == true) {
                onCreateNewList?.invoke()
            }
        }

        // The close button's visibility is decided in setupRecyclerView. This listener only
        // dismisses the dialog.
        binding.closeButton.setOnClickListener { dismissDialog(it) }
    }

    private fun dismissDialog(v: View) {
        dialog?.dismiss()
    }

    private fun setupRecyclerView() {
        binding.rvList.setHasFixedSize(true)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        // The close button is visible only while the view model reports accessibility as active;
        // otherwise it is GONE.
        binding.closeButton.visibility = if (viewModel.isAccessibilityActive()) View.VISIBLE else View.GONE
    }

    // ---------------------------------------------------------------------
    // Dialog creation / comportamiento
    // ---------------------------------------------------------------------
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs on every show, so the sheet opens fully expanded rather than at its collapsed
        // height.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Throws if the dialog's layout has no view with the id design_bottom_sheet.
        BottomSheetBehavior.from(bottomSheet!!)
            .setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    // ---------------------------------------------------------------------
    // Carga de listas
    // ---------------------------------------------------------------------
    fun showUserLists(userLists: List<UserListsDialogUi>) {
        binding.progressBar.setVisible(false)

        // An empty list hides the list and its separator without calling loadData, so the view
        // model keeps whatever data it held before.
        if (userLists.isEmpty()) {
            binding.rvList.setVisible(false)
            binding.viewSeparate1.setVisible(false)
        } else {
            // Pasamos los datos al VM
            viewModel.loadData(userLists)
            // The adapter is set again after loadData, so the RecyclerView shows the view model's
            // current adapter.
            binding.rvList.adapter = viewModel.adapter
        }
    }

    // ---------------------------------------------------------------------
    // Scope / DI util
    // ---------------------------------------------------------------------
    override fun onDestroy() {
        // The scope is closed before super.onDestroy. After this, its instances, including the
        // view model, must not be used.
        closeScope()
        super.onDestroy()
    }
}
