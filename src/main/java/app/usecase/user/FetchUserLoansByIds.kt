/*
 * Forwards a user id and a list of ids to getAuthorsByIds, returning the repository's author-list
 * flow unchanged.
 */
package app.usecase.user

import app.author.Author
import app.repository.AuthorRepository
import kotlinx.coroutines.flow.Flow

class FetchUserLoansByIds(private val repository: AuthorRepository) {
    fun fetchLoansByIds(userId: String, ids: List<String>): Flow<List<Author>> {
        return repository.getAuthorsByIds(userId, ids)
    }
}
