/*
 * Packs a key code into the upper 32 bits of a Long, leaving the lower half zero.
 */
package app.input.keys

object KeyEventUtils {

    fun packKeyCode(keyCode: Int): Long {
        return AccessibilityItem.of(keyCode.toLong() shl 32 or (0L and 0xffffffffL))
    }


}
