package accessibility

import android.content.Context
import app.utils.AppUtils

/**
 * Whether a screen reader (touch exploration) is on, read afresh on every call.
 */
class AccessibilityProvider(private val context: Context) {
    operator fun invoke(): Boolean = AppUtils.isTouchExplorationEnabled(context)
}
