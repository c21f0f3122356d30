/*
 * Pushes an annotation through the repository and, if that flow fails, stores it locally instead.
 */
package app.usecases2

import app.reader.annotation.Annotation
import app.repository.AnnotationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class PostAnnotationUseCase(
    private val annotationsRepository: AnnotationsRepository
) {
    suspend fun postAnnotation(annotation: Annotation): Flow<Annotation?> {
        return annotationsRepository.pushAnnotation(annotation)
            .catch {
                // The flag is set before saving so the stored copy shows the push failed; the same
                // object is then emitted.
                annotation.isSync = false
                annotationsRepository.saveLocalAnnotation(annotation)
                emit(annotation)
            }
    }
}
