/*
 * Sends an annotation's new highlight colour and text to the repository and turns any failure into
 * a null emission.
 */
package app.usecases2

import app.reader.annotation.Annotation
import app.reader.annotation.HighlightColor
import app.repository.AnnotationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class UpdateAnnotationUseCase(
    private val annotationsRepository: AnnotationsRepository
) {
    suspend fun updateAnnotation(
        annotationId: String,
        annotationBookId: String,
        highlightColor: HighlightColor,
        highlight: String
    ): Flow<Annotation?> {
        return annotationsRepository.updateAnnotation(
            annotationId,
            annotationBookId,
            highlightColor,
            highlight
        ).catch {
            // Callers get null instead of the exception, and the flow completes after it.
            emit(null)
        }
    }
}
