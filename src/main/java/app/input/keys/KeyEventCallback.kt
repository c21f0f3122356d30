/*
 * Declares a modifier node contract for receiving Android key-down and key-up events.
 */
package app.input.keys

import android.view.KeyEvent
import node.ModifierNode

interface KeyEventCallback : ModifierNode {
    fun dispatchKeyDown(keyEvent: KeyEvent): Boolean
    fun dispatchKeyUp(keyEvent: KeyEvent): Boolean
}
