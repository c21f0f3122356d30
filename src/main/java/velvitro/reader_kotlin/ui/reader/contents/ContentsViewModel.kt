package velvitro.reader_kotlin.ui.reader.contents

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import velvitro.reader_kotlin.ui.reader.AnnotationStore

/**
 * The contents panel's toolbar: "select" shows on the bookmarks and notes tabs when they hold
 * something, and in selection mode "delete" shows instead.
 */
class ContentsViewModel(private val annotationStore: AnnotationStore) : ViewModel() {

    data class ContentsState(
        val page: Int = 0,
        val selectionMode: Boolean = false,
        val selectVisible: Boolean = false,
        val deleteVisible: Boolean = false,
    )

    private val _contentsState = MutableStateFlow(ContentsState())
    val contentsState: StateFlow<ContentsState> = _contentsState

    /** Tab 1 lists the bookmarks (no colour), tab 2 the notes (highlighted in a colour). */
    private fun hasItems(page: Int): Boolean = when (page) {
        1 -> annotationStore.getAnnotations().any { it.highlightColor == null }
        2 -> annotationStore.getAnnotations().any { it.highlightColor != null }
        else -> false
    }

    fun onPageSelected(position: Int) = _contentsState.update { it.copy(page = position) }

    /** Leaves selection mode and shows "select" where there is something to select. */
    fun onInitContents() {
        annotationStore.getAnnotations().forEach { it.selected = false }
        _contentsState.update {
            it.copy(selectionMode = false, selectVisible = hasItems(it.page), deleteVisible = false)
        }
    }

    fun onActionSelect() = _contentsState.update {
        it.copy(selectionMode = true, selectVisible = false, deleteVisible = true)
    }
}
