package adapter

import android.view.View
import androidx.annotation.PluralsRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.PaginationListener
import viewholder.SelectableViewHolder

/**
 * A paged list whose rows can be selected. Rows are kept in itemsList, page by page. While
 * selection is enabled a tap toggles the row and the count of selected rows shows under the
 * screen's title; otherwise a tap goes to onItemClick.
 */
abstract class SelectableAdapter<VH : SelectableViewHolder> : RecyclerView.Adapter<VH>(),
    PaginationListener {

    /**
     * A row that remembers whether it is selected.
     */
    interface Selectable {
        var isSelected: Boolean
    }

    val itemsList: MutableList<Any> = ArrayList()

    private var recyclerView: RecyclerView? = null

    private var selectionEnabled = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = itemsList.size

    fun getItem(position: Int): Any? = itemsList.getOrNull(position)

    /**
     * Puts a page of rows at position: the rows before it stay, those from it on are replaced by
     * the page. The whole list is then reported through onItemsLoaded.
     */
    fun updateItems(position: Int, items: List<Any>) {
        val start = position.coerceIn(0, itemsList.size)
        itemsList.subList(start, itemsList.size).clear()
        itemsList.addAll(items)
        notifyDataSetChanged()
        onItemsLoaded(itemsList)
    }

    fun scrollToPosition(position: Int) {
        if (position >= 0) recyclerView?.scrollToPosition(position)
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        if (enabled) forEachHolder { it.onSelectionStart() }
    }

    /**
     * Deselects every row, leaves selection and clears the count.
     */
    fun resetSelection() {
        itemsList.forEach { (it as? Selectable)?.isSelected = false }
        selectionEnabled = false
        forEachHolder { it.onSelectionEnd() }
        setSelectionTitle(null)
        notifyDataSetChanged()
    }

    fun showSelectionCount(@PluralsRes pluralsId: Int) {
        val count = itemsList.count { (it as? Selectable)?.isSelected == true }
        val context = recyclerView?.context ?: return
        val text = context.resources.getQuantityString(pluralsId, count, count)
        setSelectionTitle(text)
        recyclerView?.announceForAccessibility(text)
    }

    /**
     * A tap on a row: toggles it while selection is enabled, else reports the click.
     */
    protected fun handleItemClick(v: View, @PluralsRes pluralsId: Int) {
        @Suppress("UNCHECKED_CAST")
        val holder = recyclerView?.findContainingViewHolder(v) as? VH
        val position = holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        if (!selectionEnabled || position == RecyclerView.NO_POSITION) {
            onItemClick(v)
            return
        }
        onHighlightChanged(position)
        val item = itemsList[position] as? Selectable ?: return
        item.isSelected = !item.isSelected
        if (item.isSelected) holder!!.onSelect() else holder!!.onDeselect()
        if (itemsList.none { (it as? Selectable)?.isSelected == true }) holder.onSelectionCancel()
        showSelectionCount(pluralsId)
    }

    open fun onItemClick(v: View?) {}

    open fun onHighlightChanged(position: Int) {}

    private fun forEachHolder(action: (VH) -> Unit) {
        val list = recyclerView ?: return
        for (index in 0 until list.childCount) {
            @Suppress("UNCHECKED_CAST")
            (list.getChildViewHolder(list.getChildAt(index)) as? VH)?.let(action)
        }
    }

    private fun setSelectionTitle(text: String?) {
        var context = recyclerView?.context
        while (context is android.content.ContextWrapper && context !is AppCompatActivity) context = context.baseContext
        (context as? AppCompatActivity)?.supportActionBar?.subtitle = text
    }
}
