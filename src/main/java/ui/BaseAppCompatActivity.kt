package ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities.
 */
open class BaseAppCompatActivity : AppCompatActivity() {

    /**
     * The status bar's colour (a colour value, not a resource).
     */
    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }
}
