/*
 * Returns the annotations repository's getSessionInfo flow of Booleans unchanged, behind a suspend
 * call.
 */
package bookshelf2

import app.repository.AnnotationsRepository
import kotlinx.coroutines.flow.Flow

class GetAnnotationsFlagUseCase(private val annotationsRepository: AnnotationsRepository) {
    suspend fun getAnnotationsFlag(): Flow<Boolean> {
        return annotationsRepository.getSessionInfo()
    }
}
