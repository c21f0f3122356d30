/*
 * Deletes annotations one id at a time through the repository; any failure stops the remaining
 * deletions and becomes a single Unit emission.
 */
package app.usecases2

import app.repository.AnnotationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat

class DeleteAnnotationsUseCase(
    private val annotationsRepository: AnnotationsRepository
) {
    suspend fun deleteAnnotations(ids: Set<String>): Flow<Unit> {
        return ids.asFlow().flatMapConcat { id ->
            annotationsRepository.deleteBookById(id)
        }.catch {
            // Collectors see Unit here instead of the exception, and the flow then completes.
            emit(Unit)
        }
    }
}
