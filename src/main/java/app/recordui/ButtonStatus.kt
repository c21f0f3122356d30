/*
 * Button state with three cases: hold, cancel hold, or no action.
 */
package app.recordui

enum class ButtonStatus {
    HOLD,
    CANCEL_HOLD,
    NONE
}
