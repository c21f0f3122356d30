/*
 * Hands a book id to the repository's cancelDownload call and suspends until it completes.
 */
package app.usecases

import app.repository.VelvitroRepository

class DeleteBookUseCase(
    private val repository: VelvitroRepository
) {

    suspend fun deleteBook(bookId: Int) {
        repository.cancelDownload(bookId)
    }
}
