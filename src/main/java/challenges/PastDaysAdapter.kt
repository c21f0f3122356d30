/*
 * Shows a strip of days, each with a progress circle, the day of the month and a short weekday
 * name, and tracks which day is selected. updateDays supplies the list and one shared progress
 * value. A tap stores the date, calls the day listener and redraws every row, so styleDayText can
 * restyle both the old and the new selection.
 */
package challenges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DailyChallengeItemBinding
import es.velvitro.pichincha.R
import app.util.formatGroupedNumber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import velvitro.reader_kotlin.ui.challenges.models.PastDaysChallengeUI

class PastDaysAdapter :
    RecyclerView.Adapter<PastDaysAdapter.PastDayViewHolder>() {
    private var days: List<PastDaysChallengeUI> = emptyList()
    private var progress: Float = 0f
    private var onDayClickListener: ((PastDaysChallengeUI) -> Unit)? = null
    private var selectedDate: String? = null

    /**
     * Every day's date string is parsed with this "yyyy-MM-dd" pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())



    /**
     * Formats the date as an abbreviated weekday in the default locale, uppercases it and keeps
     * the first two characters, so "Mon" becomes "MO". Three characters are kept only when the
     * locale string is exactly "ar", so a region-tagged Arabic locale still gets two.
     */
    private fun getDayName(date: String): String {
        val parseDate: Date? = dateFormat.parse(date)
        val calendar: Calendar = Calendar.getInstance()

        calendar.time = parseDate
        val sdf: SimpleDateFormat = SimpleDateFormat("EE", Locale.getDefault())
        val dia: String = sdf.format(parseDate)
        val dayName = dia.uppercase(Locale.getDefault())
        // three letters for the Arabic locale, two otherwise
        return dayName.substring(
            0,
            if ( Locale.getDefault().toString()=="ar") 3 else 2
        )

    }



    fun getDayOfMonth(date: String): Int {
        val parseDate = dateFormat.parse(date)
        val calendar = Calendar.getInstance()
        calendar.time = parseDate

        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getOnDayClickListener(): ((PastDaysChallengeUI) -> Unit)? = onDayClickListener

    fun styleDayText(dateString: String, textView: AppCompatTextView) {
        val parseDate = dateFormat.parse(dateString)
        val calendar = Calendar.getInstance()
        // If parsing yields null, the calendar keeps the current time, so the row is styled as
        // today.
        if (parseDate != null) calendar.time = parseDate
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        // text color and background resource; today is matched by weekday only
        val (colorRes, backgroundRes) = when {
            (selectedDate == null || selectedDate == dateString) && day == today -> R.color.color_04 to R.drawable.background_rounded_8_primary_color
            // This applies when another day is selected: today's weekday keeps only the app color
            // and gets no background.
            selectedDate != dateString && day == today && selectedDate != null -> R.color.app_color to 0
            // A selected day that is not today's weekday gets the default text on the color13
            // background. Any other row gets neither.
            selectedDate == dateString -> R.color.text_color_default to R.drawable.background_rounded_8_color13
            else -> R.color.text_color_default to 0
        }

        val colorDay = ContextCompat.getColor(textView.context, colorRes)
        // A zero resource becomes a null background, which clears any background left on a
        // recycled view.
        val backGroundDay = if (backgroundRes != 0) ContextCompat.getDrawable(textView.context, backgroundRes) else null
        textView.setTextColor(colorDay)
        textView.background = backGroundDay
    }

    inner class PastDayViewHolder(private val binding: DailyChallengeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(pastDays: PastDaysChallengeUI) {


            // The second argument is the single progress value from updateDays, shared by all
            // rows.
            binding.dailyCircle.setProgress(
                pastDays.minutes.toFloat(),
                progress,
                false
            )
            binding.numberDay.text =
                this@PastDaysAdapter.getDayOfMonth(pastDays.date).toString()
                    .formatGroupedNumber()
            binding.dailyText.text =
                this@PastDaysAdapter.getDayName(pastDays.date)

            binding.root.setOnClickListener {
                setSelectedDate(pastDays.date)
                onDayClickListener?.invoke(pastDays)
                // A full refresh is needed because the previously selected row must lose its
                // highlight as well.
                notifyDataSetChanged()
            }
            styleDayText(pastDays.date, binding.dailyText)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PastDayViewHolder {
        val binding = DailyChallengeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PastDayViewHolder(binding)
    }

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(
        holder: PastDayViewHolder, position: Int
    ) {
        holder.bind(days[position])
    }


    fun selectToday(){
        // Today's date is formatted with Locale.US. If no day matches, nothing happens, and the
        // selection is neither stored nor redrawn.
        val todayDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)

        days.firstOrNull { it.date == todayDate }?.let { todayChallenge ->
            onDayClickListener?.invoke(todayChallenge)
        }
    }

    fun updateDays(
        daily: List<PastDaysChallengeUI>, progress: Float
    ) {
        // The lists are compared by equality. An equal list skips the whole update, so a new
        // progress value passed with the same days is not applied.
        if (this.days != daily) {
            this.days = daily
            this.progress = progress
            notifyDataSetChanged()
        }
    }
    /**
     * This does not redraw, so callers must refresh. Null restores the unselected styling of
     * today.
     */
    fun setSelectedDate(date: String?) {
        selectedDate = date
    }

    fun setOnDayClickListener(listener: ((PastDaysChallengeUI) -> Unit)?) {
        onDayClickListener = listener
    }
}
