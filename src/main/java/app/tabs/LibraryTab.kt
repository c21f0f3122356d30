/*
 * Declares four tab constants and an empty companion object.
 */
package app.tabs

enum class LibraryTab {
    LISTS,
    RECORDS,
    AUTHORS,
    CHALLENGE;

    companion object

}
