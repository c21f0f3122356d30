package velvitro.reader_kotlin.ui.mediaplayer.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the player's option sheets: a title over a list of options. The subclass hands in
 * the list's adapter and the title before this class's onViewCreated runs. A position set with
 * setPositionX/setPositionY places the sheet's window there (top-start corner), next to the
 * button that opened it.
 */
open class Footer : BottomSheetDialogFragment() {

    private var adapter: RecyclerView.Adapter<*>? = null
    private var title: String = ""
    private var positionX = 0
    private var positionY = 0

    private lateinit var titleView: TextView
    private lateinit var list: RecyclerView

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setPositionX(x: Int) {
        positionX = x
    }

    fun setPositionY(y: Int) {
        positionY = y
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        titleView = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, com.google.android.material.R.style.TextAppearance_MaterialComponents_Subtitle1)
            setPadding(padding, padding, padding, padding)
        }
        list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = title
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        list.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Zero on both axes means no position was given.
        if (positionX > 0 || positionY > 0) {
            dialog?.window?.let { window ->
                window.attributes = window.attributes.apply {
                    gravity = Gravity.TOP or Gravity.START
                    x = positionX
                    y = positionY
                }
            }
        }
    }

    private companion object {
        const val PADDING_DP = 16
    }
}
