package reader.navigation

/**
 * Navigator that can await the current selection and clear it.
 */
interface SelectionNavigator : ReaderNavigator {
    suspend fun awaitSelection(): Selection?
    fun clearSelection()
}
