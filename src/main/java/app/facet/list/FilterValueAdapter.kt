/*
 * Binds a fixed list of filter values into rows showing a name, a grouped count and either a radio
 * button or a checkbox. The checked state comes from appliedValues at bind time: a row is checked
 * when any applied facet has the same value string. Format values get an icon and a display name
 * through BookInfoFormat, while other values show their name as given. Tapping a row only reports
 * the value through onFilterValueSelected.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.search.Facet
import app.ui.binding.ItemFilterListBinding
import app.util.formatGroupedNumber
import app.util.hide
import app.util.setClickListener
import app.util.show2
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI

class FilterValueAdapter(
    private val multiSelect: Boolean,
    private val filterValues: List<SearchFilterValueUI>,
    private val appliedValues: List<Facet>,
    private val onFilterValueSelected: (SearchFilterValueUI) -> Unit
) : RecyclerView.Adapter<FilterValueAdapter.FilterValueViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterValueViewHolder {
            val itemBinding = ItemFilterListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FilterValueViewHolder(
                itemBinding,
                multiSelect,
                onFilterValueSelected = onFilterValueSelected
            )
        }

        override fun onBindViewHolder(holder: FilterValueViewHolder, position: Int) {
            val filterValue = filterValues[position]
            // The binding is chosen per row from isFormat, since every row uses the same layout.
            if (filterValue.isFormat) {
                holder.bindIconFilterValue(filterValue)
            } else {
                holder.bindFilterValue(filterValue)
            }
        }

        override fun getItemCount() = filterValues.size

        inner class FilterValueViewHolder(
            private val binding: ItemFilterListBinding,
            private val marketplaceStyle: Boolean,
            private val onFilterValueSelected: (SearchFilterValueUI) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Tints the icon and label, recolors the counter, and swaps the checkbox and counter
             * backgrounds for the marketplace resources. It is called from bindFilterValue only.
             */
            private fun applyMarketplaceStyle() {
                with(binding) {
                    icon.setColorFilter(
                        ResourcesCompat.getColor(root.resources, R.color.color_117, null),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )

                    filterTextView.setTextColor(
                        ResourcesCompat.getColor(root.resources, R.color.color_117, null)
                    )

                    checkBoxFilter.buttonDrawable =
                        ResourcesCompat.getDrawable(
                            root.resources,
                            R.drawable.background_checkbox_marketplace,
                            null
                        )

                    quantityTextView.setTextColor(
                        ResourcesCompat.getColor(root.resources, R.color.filter_counter_text_color_marketplace, null)
                    )

                    quantityTextView.background =
                        ResourcesCompat.getDrawable(
                            root.resources,
                            R.drawable.background_rounded_marketplace,
                            null
                        )
                }
            }

            // Single-selection values use a radio button, the others a checkbox
            private fun bindSelection(item: SearchFilterValueUI) = with(binding) {
                selectedIndicatorLayout.show2()
                if (item.isSingleSelection) {
                    radioButtonFilter.show2()
                    checkBoxFilter.hide()
                    // Compared by value string only, so an applied facet with an equal value marks
                    // the row whatever its name.
                    radioButtonFilter.isChecked = appliedValues.any { it.value == item.value }
                } else {
                    radioButtonFilter.hide()
                    checkBoxFilter.show2()
                    checkBoxFilter.isChecked = appliedValues.any { it.value == item.value }
                }
            }

            fun bindFilterValue(item: SearchFilterValueUI) {
                if (marketplaceStyle) {
                    applyMarketplaceStyle()
                }
                binding.run {
                    filterTextView.text = item.name
                    quantityTextView.text = item.count.toString().formatGroupedNumber()
                    root.setClickListener {
                        onFilterValueSelected(item)
                    }
                    bindSelection(item)
                }
            }

            fun bindIconFilterValue(item: SearchFilterValueUI) {
                binding.run {
                    // The icon falls back to the value when iconKey is empty, and the label is
                    // derived from the name.
                    icon.setImageResource(BookInfoFormat(item.iconKey.ifEmpty{item.value}).getIconResource(root.context))
                    icon.show2()
                    val type = BookInfoFormat(item.name).getName(root.context)
                    filterTextView.text = type
                    quantityTextView.text = item.count.toString().formatGroupedNumber()
                    bindSelection(item)
                    root.setClickListener {
                        onFilterValueSelected(item)
                    }
                }
            }
        }
    }
