/*
 * Lets the user create or edit a list. It passes the intent's cover resource id, cover URL and
 * optional list to the view model's loadData, then binds the view model's cover, visibility, name,
 * description and public flag to the views. Save, cancel and cover clicks go back to the view
 * model, and its UiState flow decides when the screen closes. Content returns the result data with
 * RESULT_OK, and Cancelled returns RESULT_CANCELED. On tablets the screen is a dialog-styled
 * window.
 */
package velvitro.reader_kotlin.ui.lists.views

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.BaseActivity
import ui.common.bindChecked
import ui.common.bindVisibility
import ui.common.setVisibleIf
import app.ui.binding.ActivityEditUserListBinding
import app.ui.dialogs.showFormattedError
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel.UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.isTablet
import app.util.setActionBarIcon

class EditUserListActivity : BaseActivity() {

    companion object {
        /**
         * Only KEY_ARG_REFRESH_LIST is public, because callers read it from the result intent; the
         * other keys are used only between createIntent and onCreate.
         */
        private const val KEY_ARG_COVER_RESOURCE_ID = "key_arg_resource_id"
        private const val KEY_ARG_COVER_URL = "key_arg_cover_url"
        private const val KEY_ARG_EDIT_LIST = "key_arg_edit_list"
        const val KEY_ARG_REFRESH_LIST = "key_arg_refresh_list"

        /**
         * Every argument is optional, so omitted values are stored as null extras. onCreate turns
         * a null cover URL into an empty string, but passes the id and the list on as nullable.
         */
        fun createIntent(
            context: Context,
            resourceId: String? = null,
            coverUrl: String? = null,
            list: UserListsUi? = null
        ): Intent {
            return Intent(context, EditUserListActivity::class.java).apply {
                putExtra(KEY_ARG_COVER_RESOURCE_ID, resourceId)
                putExtra(KEY_ARG_COVER_URL, coverUrl)
                putExtra(KEY_ARG_EDIT_LIST, list)
            }
        }
    }

    private val viewModel: EditUserListViewModel by viewModel()
    private lateinit var binding: ActivityEditUserListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dialog theme on tablets, set before super.onCreate()
        if (isTablet()) {
            // Touching outside the dialog window does not close it, so the screen ends only
            // through the states handled in updateUi.
            setFinishOnTouchOutside(false)
            setTheme(R.style.AppTheme_Dialog)
        }

        super.onCreate(savedInstanceState)
        binding = ActivityEditUserListBinding.inflate(layoutInflater)

        setSupportActionBar(binding.toolbar)
        setActionBarIcon(R.drawable.i_close_24)

        if (isTablet()) {
            val metrics = resources.displayMetrics
            // The window takes 65% of the screen width, so a 1600 px wide display gives 1040 px;
            // the height wraps the content.
            val width = (metrics.widthPixels * 0.65).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            binding.content.background = ContextCompat.getDrawable(this, R.drawable.background_rounded)
        }

        setContentView(binding.root)

        // launchWhenStarted collects only while the activity is at least started, so updateUi
        // never runs on a stopped screen.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }

        // The title is always the new-list string, even when an existing list is passed in.
        title = getString(R.string.LISTS_NEW_LIST)

        // Must run before the lines below, which observe the view model's cover and read its
        // visibility, name and description values once, synchronously.
        viewModel.loadData(
            intent.getStringExtra(KEY_ARG_COVER_RESOURCE_ID), intent.getStringExtra(KEY_ARG_COVER_URL) ?: "",
            intent.getParcelableExtra(KEY_ARG_EDIT_LIST)
        )

        viewModel.coverUrl.observe(this) { url -> binding.ivCover.setCoverUrl(url) }
        binding.ivCover bindVisibility viewModel.coverVisibility
        binding.ivChangeCover.setOnClickListener { viewModel.onClickSelectCover() }
        binding.ivChangeCover bindVisibility viewModel.changeCoverVisibility

        // Initial visibility of the public switch and its prompt
        val listPublicVisibility = viewModel.toggleListPublicVisibility.value
        // The value is a nullable Boolean, so a null value fails the == false test in the same way
        // as true.
        binding.switchPublic.setVisibleIf(listPublicVisibility == false, View.INVISIBLE)
        binding.tvPromptSwitchPublicList.setVisibleIf(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)

        binding.etName.setText(viewModel.listName)
        binding.etDescription.setText(viewModel.listDescription)

        binding.switchPublic bindChecked viewModel.mutableListPublic

        // The name, description and switch state are read at click time. An empty title comes back
        // from the view model as EmptyTitleError.
        binding.btnSave.setOnClickListener {
            viewModel.onClickSaveList(
                binding.etName.text.toString(),
                binding.etDescription.text.toString(),
                binding.switchPublic.isChecked
            )
        }

        binding.btnCancel.setOnClickListener { viewModel.onClickCancel() }

        binding.switchPublic.setVisibleIf(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)
        binding.tvPromptSwitchPublicList.setVisibleIf(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)

        observeCoverList()
    }

    private fun observeCoverList() {
        // A dialog opens only when take() yields a list; a null result does nothing.
        viewModel.listCover.observe(this) { event ->
            event.take()?.let { resourceCovers: List<UserListItemUi> ->
                val items = ArrayList<UserListItemUi>().also { it.addAll(resourceCovers) }
                val dialog = CoverSelectionDialog.newInstance(items, viewModel.selectedCoverIdx)
                // The chosen index goes to the view model before the dialog is dismissed, and the
                // dialog starts on the view model's current selectedCoverIdx.
                dialog.setOnCoverSelectedListener { idx: Int ->
                    viewModel.changeSelectedCover(idx)
                    dialog.dismiss()
                }
                dialog.show(supportFragmentManager, CoverSelectionDialog::class.java.name)
            }
        }

        // Only switching the toggle on logs an event, and switching it off logs nothing. This
        // listener runs on every checked change, including changes made from code.
        binding.switchPublic.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val analytics: Analytics by inject()
                analytics.logEvent("EVENT_MARK_AS_PUBLIC_LIST")
            }
        }
    }

    /**
     * Called for each state that the flow emits while the activity is started. Every state except
     * Cancelled hides the loading view, and Loading shows it.
     */
    fun updateUi(uiState: UiState) {
        when (uiState) {
            UiState.GenericError -> {
                binding.loadingView.isVisible = false
                showFormattedError(this, R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            UiState.EmptyTitleError -> {
                binding.loadingView.isVisible = false
                // changeUiState is called on the view model before the empty-title error is shown.
                viewModel.changeUiState()
                showFormattedError(this, R.string.LISTS_ERROR_EMPTY_TITLE)
            }
            UiState.Loading -> {
                binding.loadingView.isVisible = true
            }
            UiState.Hidden -> {
                binding.loadingView.isVisible = false
            }
            is UiState.Content -> {
                binding.loadingView.isVisible = false
                val intent = Intent()
                // The data from the Content state is handed back to the caller under
                // KEY_ARG_REFRESH_LIST.
                intent.putExtra(KEY_ARG_REFRESH_LIST, uiState.data)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            UiState.Cancelled -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
