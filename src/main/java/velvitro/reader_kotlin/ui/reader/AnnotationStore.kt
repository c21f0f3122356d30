/*
 * Keeps the reader's annotations in a set, where AnnotationUi equality decides duplicates.
 * getAnnotations returns the live backing set, not a copy.
 */
package velvitro.reader_kotlin.ui.reader

import reader.ui.AnnotationUi

class AnnotationStore {
    private val annotations: MutableSet<AnnotationUi> = mutableSetOf()

    fun addAnnotation(annotation: AnnotationUi) {
        annotations.add(annotation)
    }

    fun removeAnnotation(annotation: AnnotationUi) {
        annotations.remove(annotation)
    }

    fun getAnnotations(): Set<AnnotationUi> {
        return annotations
    }

    fun clearAnnotations() {
        annotations.clear()
    }
}
