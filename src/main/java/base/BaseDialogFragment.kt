package base

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ui.dialogs.showErrorMessage

/**
 * The base of the app's screens that may also show as a dialog: options menu, toolbar title and
 * error dialogs. Added to a container, it shows as a plain screen.
 *
 * @param menuEnabled whether the screen adds items to the options menu
 */
open class BaseDialogFragment(private val menuEnabled: Boolean = true) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(menuEnabled)
    }

    fun setToolbarTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    fun showError(message: String) = showErrorMessage(requireContext(), message)

    fun showErrorRes(@StringRes messageId: Int) = showError(getString(messageId))
}
