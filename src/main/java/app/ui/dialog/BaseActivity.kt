package app.ui.dialog

import android.view.WindowManager
import ui.BaseAppCompatActivity

/**
 * The base of the app's secondary activities (forms and information screens).
 */
open class BaseActivity : BaseAppCompatActivity() {

    /**
     * Called once the content view is set: the keyboard stays hidden until a field is tapped, and
     * the window shrinks above it so the form's buttons stay in reach.
     */
    fun onContentViewSet() {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
