/*
 * A closed set of five singleton states, so a `when` over them can be exhaustive.
 */
package app.loan

sealed class RecordState {
    object Idle : RecordState()
    object Loading : RecordState()
    object Ready : RecordState()
    object Failed : RecordState()
    object Cancelled : RecordState()
}
