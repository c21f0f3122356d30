package velvitro.reader_kotlin.ui.record

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The issue dates of a periodical (yyyyMMdd) and the one picked; nothing is shown until the dates
 * are known. The first date is picked at first, as the date list marks it.
 */
class RecordCalendarViewModel : ViewModel() {

    data class CalendarState(val dates: List<String>, val date: String)

    private val _state = MutableStateFlow<CalendarState?>(null)
    val state: Flow<CalendarState> = _state.filterNotNull()

    fun setDates(dates: List<String>) {
        val sorted = dates.sorted()
        if (sorted.isEmpty() || _state.value?.dates == sorted) return
        _state.value = CalendarState(sorted, sorted.first())
    }

    fun onCalendarDateClick(date: String) {
        _state.value = _state.value?.copy(date = date)
    }
}
