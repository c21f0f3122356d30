/*
 * Shows a popup list of font families, each row drawn in its own typeface, and reports the tapped
 * family through a callback. All content is built once at construction: the selector layout is
 * inflated, and its RecyclerView gets a vertical layout, a divider and a private adapter holding
 * the font list and callback. Each row's click listener passes its FontFamily straight to the
 * callback. Nothing in this code dismisses the popup after a selection.
 */
package reader.fontpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.common.addDivider
import app.ui.binding.FontItemBinding
import app.ui.binding.ReaderPopupSelectorBinding
import es.velvitro.pichincha.R
import reader.settings.FontFamily
import reader.ui.applyFontFamily
import kotlin.math.roundToInt

/**
 * Width comes from a dimension resource rounded to whole pixels, and height wraps the list.
 */
class FontFamilyPopup(private val availableFonts: List<FontFamily>, private val context: Context, private val onFontFamilySelected: (FontFamily) -> Unit) : PopupWindow(
    context.resources.getDimension(R.dimen.reader_font_popup_width).roundToInt(),
    ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Assigned in setUp during init, so it is set before any other member uses it.
     */
    private lateinit var binding : ReaderPopupSelectorBinding
    init {
        setUp()
    }

    private fun setUp() {
        val fontAdapter = FontAdapter(availableFonts, onFontFamilySelected)
        binding = ReaderPopupSelectorBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        binding.popupRecyclerView.adapter = fontAdapter
        binding.popupRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.popupRecyclerView.addDivider(ResourcesCompat.getDrawable(context.resources, R.drawable.line_divider, null))
        elevation = 16F
        isTouchable = true
        isOutsideTouchable = true
    }

    private class FontAdapter(private val fonts: List<FontFamily>, private val onFontFamilySelected: (FontFamily) -> Unit):
        RecyclerView.Adapter<FontAdapter.FontViewHolder>() {
        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            holder.bind(fonts[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            // Inflated without a parent; the RecyclerView attaches the returned root itself.
            val binding = FontItemBinding.inflate(LayoutInflater.from(parent.context))
            return FontViewHolder(binding, onFontFamilySelected)
        }

        override fun getItemCount(): Int  = fonts.size

        class FontViewHolder(
            private val binding: FontItemBinding,
            private val onFontFamilySelected: (FontFamily) -> Unit) :
            RecyclerView.ViewHolder(binding.root){

                /**
                 * Runs on every rebind, so a recycled row has its text, typeface and click
                 * listener all replaced for the new item.
                 */
                fun bind(item: FontFamily){
                    binding.itemText.text = item.displayName
                    binding.itemText.applyFontFamily(item)
                    binding.itemText.setOnClickListener{
                        onItemClick(item,it)
                    }
                }

                private fun onItemClick(item: FontFamily, view: View) {
                    onFontFamilySelected(item)
                }
            }
        }
    }
