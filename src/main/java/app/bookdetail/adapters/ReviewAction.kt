/*
 * Names the actions a review row can report to its caller.
 */
package app.bookdetail.adapters

enum class ReviewAction {
    LIKE, DISLIKE, DELETE
}
