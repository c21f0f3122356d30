package base

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.dialogs.showDialogRes
import app.ui.dialogs.showErrorMessage as showErrorDialog

/**
 * The base of the app's screens: options menu, toolbar title and colours, pull-to-refresh,
 * confirmation and error dialogs.
 *
 * @param menuEnabled whether the screen adds items to the options menu
 */
open class BaseFragment(private val menuEnabled: Boolean = true) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout()?.setOnRefreshListener { enableRefreshing() }
    }

    /**
     * Asks for the options menu when the screen has one.
     */
    open fun enableMenu() {
        setHasOptionsMenu(menuEnabled)
    }

    /**
     * Called when the user pulls to refresh. A screen that reloads shows the indicator here; by
     * default there is nothing to reload and the indicator stops.
     */
    open fun enableRefreshing() {
        setRefreshing(false)
    }

    /**
     * Shows or hides the pull-to-refresh indicator of the screen's view, if it has one.
     */
    fun setRefreshing(refreshing: Boolean) {
        refreshLayout()?.isRefreshing = refreshing
    }

    private fun refreshLayout(): SwipeRefreshLayout? {
        fun find(view: View): SwipeRefreshLayout? = when (view) {
            is SwipeRefreshLayout -> view
            is ViewGroup -> view.children.firstNotNullOfOrNull { find(it) }
            else -> null
        }
        return view?.let { find(it) }
    }

    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }

    /**
     * Paints the window around the screen (status bar included) in the screen's own background
     * colour.
     */
    fun applyBackgroundColor(color: Int) {
        requireActivity().window.apply {
            statusBarColor = color
            setBackgroundDrawable(ColorDrawable(color))
        }
    }

    fun setToolbarTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    /**
     * Sets the action bar's title in [colorText] and shows or hides its up button.
     */
    fun setupToolbar(title: String, upEnabled: Boolean, @ColorRes colorText: Int) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        actionBar.title = SpannableString(title).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), colorText)), 0, length, 0)
        }
        actionBar.setDisplayHomeAsUpEnabled(upEnabled)
        actionBar.setDisplayShowHomeEnabled(upEnabled)
    }

    /**
     * Tints every icon of the menu with [color].
     */
    fun tintMenu(menu: Menu, @ColorRes color: Int) {
        val tint = ContextCompat.getColor(requireContext(), color)
        for (index in 0 until menu.size()) {
            menu.getItem(index).icon?.mutate()?.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * A title of -1 shows no title.
     */
    fun showConfirmDialog(
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        @StringRes titleButtonPositive: Int,
        actionButtonPositive: () -> Unit,
        @StringRes titleButtonNegative: Int,
        actionButtonNegative: () -> Unit
    ) {
        showDialogRes(
            requireContext(), true, titleId, messageId, titleButtonPositive, titleButtonNegative,
            actionButtonPositive, actionButtonNegative
        )
    }

    fun showError(@StringRes messageId: Int) = showErrorMessage(getString(messageId))

    fun showErrorMessage(message: String) = showErrorDialog(requireContext(), message)
}
