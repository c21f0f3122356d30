/*
 * Pairs a user ID with an integer vote. Both fields are required and mutable.
 */
package app.catalog

data class UserIdAndVoteList(
    var userId: String,
    var vote: Int,
)
