/*
 * Marks the screen a book was opened from, to pick its analytics event.
 */
package app.openmanager

enum class OpeningOrigin {
    BOOKSHELF,

    HISTORY,

    TDP
}
