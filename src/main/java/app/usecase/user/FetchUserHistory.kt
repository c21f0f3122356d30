/*
 * Returns the repository's getJalroDex flow of author lists for one user id, passed through
 * unchanged.
 */
package app.usecase.user

import app.author.Author
import app.repository.AuthorRepository
import kotlinx.coroutines.flow.Flow

class FetchUserHistory(private val repository: AuthorRepository) {
    fun fetchHistory(userId: String): Flow<List<Author>> {
        return repository.getJalroDex(userId)
    }
}
