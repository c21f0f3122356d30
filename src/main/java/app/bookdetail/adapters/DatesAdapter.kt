/*
 * Shows a list of dates grouped under month headings and keeps one date highlighted. setDates
 * turns "yyyyMMdd" strings into one flat list of YearMonth headers, each followed by its LocalDate
 * days, then resets the highlight. getItemViewType picks the row type by the element's class, so
 * items may hold only those two types. selectedPosition is one index shared by every
 * DayViewHolder. A tap moves it, redraws the old and new rows, and passes the tapped date to the
 * listener.
 */
package app.bookdetail.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDateBinding
import app.ui.binding.ItemMonthBinding
import app.util.setClickListener
import es.velvitro.pichincha.R
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Items passed to the constructor are shown as given, with no row highlighted, until setDates
 * replaces them.
 */
class DatesAdapter(
    private var items: List<Any>,
    private val listener: OnDateClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_MONTH = 0
        private const val TYPE_DAY = 1
    }

    /**
     * An index into items, not a date; -1 matches no position, so no day row is highlighted.
     */
    private var selectedPosition: Int = -1

    fun setDates(dateStrings: List<String>) {
        items = toDateItems(dateStrings)
        // Preselect the first date, which follows the first month header
        selectedPosition = 1
        notifyDataSetChanged()
    }

    // Parses the dates, skipping invalid ones, and lists each month header followed by its dates
    private fun toDateItems(list: List<String>): List<Any> {
        // Needs exactly four year digits, two month digits and two day digits; a string with
        // separators or an impossible day throws and is dropped below.
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        // A failed parse leaves localDate null, and mapNotNull removes it, so bad strings vanish
        // silently and an all-bad input yields an empty list.
        val listWithDates = list.mapNotNull {
            var localDate: LocalDate? = null
            try {
                localDate = LocalDate.parse(it, formatter)
            } catch (_: Exception) {
            }
            localDate
        }

        // groupBy keeps first-seen order, which is why months are sorted next.
        val groupedByMonth = listWithDates.groupBy { YearMonth.from(it) }
        val withHeaders = mutableListOf<Any>()

        // Orders months chronologically. With two days of one month and one day of the month
        // before, the result is [earlier month, its day, later month, day, day].
        groupedByMonth
            .toSortedMap(naturalOrder())
            .forEach { (month, dates) ->
                withHeaders.add(month)
                // Duplicate input strings stay as duplicate day rows.
                withHeaders.addAll(dates.sorted())
            }

        return withHeaders
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is YearMonth) TYPE_MONTH else TYPE_DAY

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MonthViewHolder -> holder.bind(items[position] as YearMonth)
            is DayViewHolder -> holder.bind(items[position] as LocalDate, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MONTH) {
            val binding =
                ItemMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MonthViewHolder(binding)
        } else {
            val binding =
                ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DayViewHolder(binding)
        }
    }

    /**
     * Inner class, so it reads and writes the adapter's selectedPosition and can call
     * notifyItemChanged.
     */
    inner class DayViewHolder(private val binding: ItemDateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once at creation, in pixels, from the layout's own size, so the unselected branch
         * can restore it with COMPLEX_UNIT_PX.
         */
        private val defaultTextSize = binding.dateText.textSize

        fun bind(date: LocalDate, position: Int) {
            val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.getDefault())
            binding.dateText.text = date.format(formatter)

            // Rows are recycled, so both branches set background, size and colour, or a reused row
            // would keep the highlight.
            if (position == selectedPosition) {
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.background_button_colored_rounded_4,
                    null
                )
                // This setter takes sp, unlike the pixel value restored below.
                binding.dateText.textSize = 14f
                binding.dateText.setTextColor(getColor(binding.root.context, R.color.color_04))
            } else {
                binding.root.background = null
                binding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
                binding.dateText.setTextColor(
                    getColor(
                        binding.root.context,
                        R.color.text_color_default
                    )
                )
            }

            // position is captured at bind time. Both rows are notified so the old one loses its
            // highlight and the new one gains it.
            binding.rootLayout.setClickListener{
                val previousSelected = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousSelected)
                notifyItemChanged(selectedPosition)
                listener.onDateSelected(date)
            }
        }
    }

    inner class MonthViewHolder(private val binding: ItemMonthBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(yearMonth: YearMonth) {
            val formatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
            // Some locales format month names in lowercase, so the first letter is capitalised for
            // the heading.
            binding.monthText.text =
                yearMonth.format(formatter).replaceFirstChar { it.uppercase() }
        }
    }

    fun interface OnDateClickListener {
        fun onDateSelected(limitDate: LocalDate)
    }
}
