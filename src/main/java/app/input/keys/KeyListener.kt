/*
 * Adapts Android key events to handler lambdas that can be swapped. Each onKey call wraps the
 * event with RecordAvailability.of and returns the current handler's result, or false if no
 * handler is set. The setters replace a handler for all later events.
 */
package app.input.keys

import android.view.KeyEvent
import ui.Modifier

internal class KeyListener(
    private var downHandler: ((RecordAvailability) -> Boolean)?,
    private var upHandler: ((RecordAvailability) -> Boolean)?,
) : Modifier.Node(), FavoriteItem {

    fun setDownHandler(handler: ((RecordAvailability) -> Boolean)?) {
        this.downHandler = handler
    }

    fun setUpHandler(handler: ((RecordAvailability) -> Boolean)?) {
        this.upHandler = handler
    }

    override fun onKeyUp(keyEvent: KeyEvent): Boolean {
        return upHandler?.invoke(RecordAvailability.of(keyEvent)) ?: false
    }

    override fun onKeyDown(keyEvent: KeyEvent): Boolean {
        return downHandler?.invoke(RecordAvailability.of(keyEvent)) ?: false
    }

}
