/*
 * Answers availability of an identifier by returning the repository's sendRecoverPass flow as is.
 */
package repository.check

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class RepositoryFlagChecker(private val repository: VelvitroRepository) {
    fun isAvailable(identifier: String): Flow<Boolean> {
        return repository.sendRecoverPass(identifier)
    }
}
