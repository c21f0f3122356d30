/*
 * Base RecyclerView adapter for annotation lists that holds the items, the click and selection
 * callbacks and a selection mode shared by subclasses. Setting annotations redraws the whole list
 * and logs the first item.
 */
package reader.panel

import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import reader.ui.AnnotationUi

abstract class AnnotationListAdapter<VH : RecyclerView.ViewHolder>(
    annotationList: List<AnnotationUi>,
    val onAnnotationClicked: (AnnotationUi) -> Unit,
    val onSelectedChanged: (AnnotationUi, Boolean) -> Unit
) : RecyclerView.Adapter<VH>() {

    var annotations: List<AnnotationUi> = annotationList
        set(annotations) {
            field = annotations
            if (annotations.isNotEmpty()) Logger.d("Annotation ${annotations.first().contentCfi} ${annotations.first().text}")
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = annotations.size

    var selectionMode: Boolean = false
        set(value) {
            field = value
            // Each row is notified so its holder rebinds for the new mode.
            repeat(annotations.size) {
                notifyItemChanged(it)
            }
        }
}
