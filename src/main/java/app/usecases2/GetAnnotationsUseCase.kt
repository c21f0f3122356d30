/*
 * Returns the repository's annotation flow for one record id unchanged, so callers receive each
 * list it emits.
 */
package app.usecases2

import app.reader.annotation.Annotation
import app.repository.AnnotationsRepository
import kotlinx.coroutines.flow.Flow

class GetAnnotationsUseCase(
    private val annotationsRepository: AnnotationsRepository
) {
    fun fetchAnnotations(recordId: String): Flow<List<Annotation>> {
        return annotationsRepository.getAnnotationsFromBookId2(recordId)
    }
}
