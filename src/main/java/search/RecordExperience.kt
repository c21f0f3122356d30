/*
 * Pairs a record's id with its title as an immutable value.
 */
package search

data class RecordExperience(
    val recordId: String,
    val title: String
)
