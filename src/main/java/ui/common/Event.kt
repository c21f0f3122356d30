/*
 * Wraps a value that take returns once, then null on later calls.
 */
package ui.common

open class Event<out T>(val value: T) {

    private var consumed: Boolean = false

    fun take(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }
}
