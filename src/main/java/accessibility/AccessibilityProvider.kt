package accessibility

import android.content.Context
import app.utils.AppUtils

/**
 * Whether a screen reader is guiding the user: menus then show explicit close buttons, and
 * visual-only details are left out.
 */
class AccessibilityProvider(private val context: Context) {
    fun isActive(): Boolean = AppUtils.isTouchExplorationEnabled(context)
}
