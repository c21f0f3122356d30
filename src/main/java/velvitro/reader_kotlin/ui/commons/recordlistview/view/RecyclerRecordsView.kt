/*
 * Custom layout that shows records either as a grid or as a horizontal carousel. On construction
 * it inflates its binding, reads flags and a view type from XML attributes, builds the adapter
 * from them, attaches callbacks, and then sets the layout manager, in that order. Each adapter
 * rebuild repeats those last three steps, so the stored flags and forwarded listeners carry over
 * to the new adapter. The span count follows orientation and device size and is recomputed on
 * configuration changes.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.view

import adapters.RecordListAdapter
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.RecordsViewBinding
import app.util.isLandscape
import app.util.isSevenInch
import app.util.isTablet
import logging.Logger
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import resources.Styleable
import app.utils.AppUtils

class RecyclerRecordsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    enum class ViewType {
        GRID, HORIZONTAL;

        companion object {
            /**
             * Only "2" selects HORIZONTAL; any other string, including the "GRID" fallback used
             * during init, gives GRID.
             */
            fun parse(type: String): ViewType = when (type) {
                "2" -> HORIZONTAL
                else -> GRID
            }
        }
    }

    /**
     * Keeps the order of the input, so ids line up with the removed models one by one.
     */
    private fun mapRecordIds(model: List<RecordAdapterModel>): List<Int> {
        val ids = model.map { it.resourceId }
        return ids
    }

    private var onItemClickResource: ((RecordAdapterModel) -> Unit)? = null
    private var onClickRemoveSelected: ((List<String>) -> Unit)? = null
    var onClickRemoveResources: ((List<Int>) -> Unit)? = null
    private var loadNextPage: ((index: Int, size: Int) -> Unit)? = null

    fun setOnItemClickResource(listener: (RecordAdapterModel) -> Unit) { onItemClickResource = listener }
    fun setOnClickRemoveSelected(listener: (List<String>) -> Unit) { onClickRemoveSelected = listener }
    fun setLoadNextPage(listener: (index: Int, size: Int) -> Unit) { loadNextPage = listener }

    private var isSelectable = false
    private var isCheckable = false
    private var isClearable = false
    private var isNested = false
    private var binding: RecordsViewBinding? = null
    private lateinit var adapterModel: RecordListAdapter
    /**
     * Replaces any earlier adapter instance, so bindListeners and updateLayoutManager must run
     * after every call.
     */
    private fun initAdapter() {
        Logger.d("RecyclerRecordsView initAdapter")
        adapterModel = RecordListAdapter(
            if (viewType == ViewType.HORIZONTAL) RecordListAdapter.Mode.CAROUSEL else RecordListAdapter.Mode.GRID,
            context.isSevenInch(),
            resources.isLandscape()
        ).apply {
            setSelectable(isSelectable)
            setCheckable(isCheckable)
            setNested(isNested)
            setClearable(isClearable)
        }
    }

    private fun bindListeners() {
        adapterModel.setOnItemClickListener {
            onItemClickResource?.invoke(it)
        }

        // One removal feeds both callbacks: integer resource ids and string record ids taken from
        // the same list.
        adapterModel.setOnRemoveListener { recordList ->
            onClickRemoveResources?.invoke(mapRecordIds(recordList))
            onClickRemoveSelected?.invoke(recordList.map { it.recordId })
        }

        adapterModel.setOnLoadNextPageListener { index, size ->
            loadNextPage?.invoke(index, size)
        }
    }
    private val layoutInflaterService = "layout_inflater"

    private var viewType: ViewType = ViewType.GRID
    private var spanCount: Int = if (AppUtils.isTablet()) 6 else 3

    /**
     * Must stay below the property declarations above, because init reads layoutInflaterService,
     * viewType and spanCount, and initializers run in declaration order.
     */
    init {
        init(attrs, context)
    }

    private fun updateLayoutManager() {
        // Does nothing until the binding is inflated.
        binding?.recyclerView?.let {
            if (viewType == ViewType.HORIZONTAL) {
                it.isNestedScrollingEnabled = false
                it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                it.layoutManager = GridLayoutManager(context, spanCount)
            }
            it.adapter = adapterModel
        }
    }

    private fun init(attrs: AttributeSet?, context: Context) {
        val inflater =
            context.getSystemService(layoutInflaterService) as LayoutInflater
        // Runs before the binding exists, so setSpanCount skips updateLayoutManager here; that
        // guard also keeps it from reading the lateinit adapter before initAdapter.
        setSpanCount()

        binding = RecordsViewBinding.inflate(inflater, this, true)

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, Styleable.RecyclerRecordsView)

            // Attribute indices within the view's styleable
            try {
                // A missing type attribute falls back to "GRID", which parses to GRID.
                setType(array.getString(3) ?: "GRID")
                isSelectable = array.getBoolean(4, false)
                isCheckable = array.getBoolean(0, false)
                isClearable = array.getBoolean(1, false)
                isNested = array.getBoolean(2, false)
            } finally {
                array.recycle()
            }
        }

        initAdapter()
        bindListeners()
        updateLayoutManager()
    }

    private fun setType(type: String) {
        viewType = ViewType.parse(type)
    }

    fun setType(type: ViewType) {
        viewType = type
        // Captures the items before initAdapter replaces the adapter; without this the new adapter
        // would start empty.
        val items = adapterModel.currentList
        initAdapter()
        bindListeners()
        updateLayoutManager()
        adapterModel.submitList(items)
    }

    private fun clearPreSelectable() {
        adapterModel.setPreSelectable(-1)
        // Pairs with setPreSelectableIndex, which sets state 1 with a real index.
        adapterModel.setPreSelectState(0)
    }

    fun scrollToPosition(position: Int = PaginationRecyclerView.DEFAULT_POSITION) {
        binding?.recyclerView?.moveToPosition(position)
    }

    fun isAllSelected(): Boolean = adapterModel.isAllSelected()

    fun getSelectedRecords(): List<Int> = adapterModel.selectedRecords

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Passes no value, so any custom span count is replaced by the default for the new
        // orientation.
        setSpanCount()
    }

    fun setIsTypeSelectable(isFilled: Boolean) {
        // Stores the flag so a later setType rebuild keeps it, then applies it to the current
        // adapter.
        isSelectable = isFilled
        adapterModel.setSelectable(isFilled)
    }

    fun setPreSelectableIndex(recordIndex: Int) {
            adapterModel.setPreSelectable(recordIndex)
        adapterModel.setPreSelectState(1)
    }

    fun setRecordItems(items: List<RecordAdapterModel>) {
        adapterModel.submitList(items)
    }

    fun setSpanCount(spanCount: Int = 0) {
        // Zero means the default: for example a phone in portrait gets 3 columns and a landscape
        // screen or tablet gets 6, while a value such as 4 is used as given.
        this.spanCount = when (spanCount) {
            0 -> if (resources.isLandscape() || context.isTablet()) 6 else 3
            else -> spanCount
        }
        // A layout manager is only present once updateLayoutManager has run, which also means the
        // adapter is initialized.
        if (binding?.recyclerView?.layoutManager != null) {
            updateLayoutManager()
        }
    }

    fun clearSelection() {
        clearPreSelectable()
        adapterModel.clearSelection()
    }

    fun selectAll() {
        adapterModel.selectAll()
    }

    companion object
}
