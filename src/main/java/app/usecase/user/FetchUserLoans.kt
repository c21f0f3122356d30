/*
 * Hands the user id to the repository's getAuthors and returns its author-list flow as is.
 */
package app.usecase.user

import app.author.Author
import app.repository.AuthorRepository
import kotlinx.coroutines.flow.Flow

class FetchUserLoans(private val repository: AuthorRepository) {
    fun fetchLoans(userId: String): Flow<List<Author>> {
        return repository.getAuthors(userId)
    }
}
