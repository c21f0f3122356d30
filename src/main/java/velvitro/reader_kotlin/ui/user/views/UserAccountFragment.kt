/*
 * Draws the account screen and routes its menu choices. The activity-scoped UserAccountViewModel
 * supplies the menu adapter, the name and the last access, and it emits the id of the chosen
 * option. onOptionSelected maps that id to a navigation, a password dialog, or a confirmed log-out
 * or account deletion. The fragment also serves as the log-out view, which restarts at
 * authentication on success, and as the picture dialog's view, which launches the picture activity
 * and sends the saved file when it returns OK. A fragment-scoped ChangePasswordViewModel reports
 * each password change as a dialog.
 */
package velvitro.reader_kotlin.ui.user.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialogs.showDialogRes
import app.utils.PictureFiles
import dialog.AlertDialogBuilder
import es.velvitro.pichincha.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import picture.TakePictureOptionsDialog
import presenter.PicturePresenter
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import views.LogOutView

/**
 * The patron's account: name, last access and the account's menu (profile, guests, deleting the
 * account, log-out).
 */
class UserAccountFragment : Fragment(), LogOutView, TakePictureOptionsDialog.TakePictureDialogView {

    /** The account menu's options, by the id their menu entries carry. */
    enum class Option(val id: Int) {
        EDIT_PROFILE(1),
        CHANGE_PASS(2),
        VIRTUAL_CARD(3),
        USER_GROUPS(4),
        INVITATIONS(6),
        DELETE_ACCOUNT(8),
        LOGOUT(9)
    }

    /**
     * Scoped to the activity, so other screens in the same activity share this instance and its
     * data.
     */
    private val viewModel: UserAccountViewModel by activityViewModel()
    /**
     * Scoped to this fragment, unlike viewModel.
     */
    private val changePasswordViewModel: ChangePasswordViewModel by viewModel()
    /**
     * Registered as a property so that it exists before the fragment starts, as the result API
     * requires. On RESULT_OK the picture is read from the local file PictureFiles provides, not
     * from the result intent.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.sendUserPhoto(PictureFiles.getLocalPictureFile())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_user_account, container, false)
        root.findViewById<RecyclerView>(R.id.accountMenu).adapter = viewModel.adapterMenu
        // The dialog calls back onGallerySelected, onCameraSelected or onDeleteSelected on this
        // fragment.
        root.findViewById<View>(R.id.userPhoto).setOnClickListener { TakePictureOptionsDialog(this).show(childFragmentManager) }
        val lastLogin = root.findViewById<TextView>(R.id.lastLogin)
        viewModel.userName.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.userName).text = it }
        viewModel.lastLogin.observe(viewLifecycleOwner) { lastLogin.text = it }
        viewModel.visibilityLastLogin.observe(viewLifecycleOwner) { lastLogin.visibility = it }
        // The event carries a menu option id, and the call happens only when take() returns one.
        viewModel.navigateToInvitations.observe(viewLifecycleOwner) { event -> event.take()?.let(::onOptionSelected) }
        // A successful Content state ends the session: logOut gets true here, while the menu's
        // log-out passes false.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state is UserAccountViewModel.ViewState.Content && state.success) {
                viewModel.logOut(this, true, 0, requireContext())
            }
        }
        changePasswordViewModel.result.observe(viewLifecycleOwner) { event ->
            val error = event.take() ?: return@observe
            AlertDialogBuilder(requireContext()).setTitle(R.string.USER_CHANGE_PASSWORD)
                .setMessage(error.ifEmpty { getString(R.string.USER_DATA_SUCCESS_MESSAGE) })
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null).show()
        }
        val arguments = arguments
        // getParcelable without a class argument is deprecated on newer platform levels. Missing
        // arguments give false and null.
        @Suppress("DEPRECATION")
        viewModel.loadData(
            arguments?.getBoolean("show_group") ?: false,
            arguments?.getParcelable("available_groups") as UserGroupsUi?
        )
        return root
    }

    private fun onOptionSelected(id: Int) {
        // Looks the id up among the entries. An id that no entry carries, such as 5 or 7, gives
        // null, and like VIRTUAL_CARD it reaches the else branch and does nothing.
        when (Option.entries.firstOrNull { it.id == id }) {
            Option.EDIT_PROFILE -> openIfPresent(R.id.userDataViewFragment)
            Option.CHANGE_PASS -> changePassword()
            Option.USER_GROUPS -> openIfPresent(R.id.userGroupsFragment)
            Option.INVITATIONS -> openIfPresent(R.id.invitationsFragment)
            Option.LOGOUT -> confirm(R.string.LOGOUT_BUTTON) { viewModel.logOut(this, false, 0, requireContext()) }
            Option.DELETE_ACCOUNT -> confirm(R.string.USER_DELETE_ACCOUNT) {
                // The device's ANDROID_ID goes with the deletion; a null from Settings becomes an
                // empty string.
                viewModel.deleteAccount(
                    Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
                )
            }
            else -> Unit
        }
    }

    /** Asks for the current and the new password, and changes it. */
    private fun changePassword() {
        // Inflated without a parent because the dialog hosts the view; the positive button reads
        // both fields from it when pressed.
        val form = layoutInflater.inflate(R.layout.change_password, null)
        AlertDialogBuilder(requireContext()).setTitle(R.string.USER_CHANGE_PASSWORD).setView(form)
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT) { _, _ ->
                changePasswordViewModel.changePassword(
                    form.findViewById<EditText>(R.id.currentPasswordEditText).text.toString(),
                    form.findViewById<EditText>(R.id.newPasswordEditText).text.toString()
                )
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null).show()
    }

    /**
     * Navigates only when the current graph has a node with this id; otherwise the choice does
     * nothing instead of throwing.
     */
    private fun openIfPresent(destination: Int) {
        if (findNavController().graph.findNode(destination) != null) findNavController().navigate(destination)
    }

    /**
     * Uses the same string resource as both title and message; only the positive button runs
     * onConfirmed.
     */
    private fun confirm(title: Int, onConfirmed: () -> Unit) = showDialogRes(
        requireContext(), true, title, title,
        titleRightNegativeRes = R.string.REUSABLE_KEY_CANCEL,
        positiveCallback = onConfirmed
    )

    override fun onGallerySelected() = pictureFrom(gallery = true)

    override fun onCameraSelected() = pictureFrom(gallery = false)

    override fun onDeleteSelected() {
        viewModel.deleteUserPhoto()
    }

    /**
     * Both sources go through PictureAppCompatActivity, which a boolean extra tells to pick from
     * the gallery or use the camera; its result arrives in takePicture.
     */
    private fun pictureFrom(gallery: Boolean) = takePicture.launch(
        Intent(requireContext(), PictureAppCompatActivity::class.java).putExtra(PicturePresenter.EXTRA_FROM_GALLERY, gallery)
    )

    override fun onLoggedOut() {
        // NEW_TASK with CLEAR_TASK empties the task's back stack, so back from authentication
        // cannot return here; finishing the activity also ends this screen at once.
        startActivity(
            Intent(requireContext(), AuthenticationActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        requireActivity().finish()
    }

    override fun onLogOutError(message: String?) {
        // The message passed in is not shown; a generic error dialog appears instead.
        showDialogRes(requireContext(), true, R.string.ALERT_TITLE_ERROR, R.string.REUSABLE_KEY_GENERIC_ERROR)
    }
}
