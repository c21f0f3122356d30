package accessibility

import android.content.Context
import app.util.isAccessibilityTouchEnabled

/**
 * Tells whether the user is exploring the screen by touch (a screen reader), asked anew on each
 * call.
 */
class AccessibilityProvider(private val context: Context) {
    fun isActive(): Boolean = isAccessibilityTouchEnabled(context)
}
