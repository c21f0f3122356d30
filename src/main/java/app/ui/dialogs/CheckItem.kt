/*
 * Holds a checklist entry: its text, an optional link with its label, and its checked state.
 */
package app.ui.dialogs

data class CheckItem (

    val textCompleted: String,
    val urlLink: String?,
    val urlText: String?,
    var isChecked: Boolean

)
