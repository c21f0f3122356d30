/*
 * Sends a url to the repository's decryptToken with the "HTML" tag and emits the result as a
 * single-value flow.
 */
package bookshelf2

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetHtmlUrlUseCase(private val repository: VelvitroRepository) {
    suspend operator fun invoke(url: String?): Flow<String> {
        return flow {
            val decryptToken = repository.decryptToken(url, "HTML")
            emit(decryptToken)
        }.catch {
            // If the repository call throws, the error is not propagated and collectors get one
            // empty string instead.
            emit("")
        }
    }
}
