/*
 * Shows a list of dates and keeps the chosen date in step across two view models shared with the
 * host activity. A tap on the list goes to the calendar view model, and each new date in its state
 * is passed on to the detail view model. The binding exists only between onCreateView and
 * onDestroyView.
 */
package velvitro.reader_kotlin.ui.record

import app.bookdetail.adapters.DatesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentDatesListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DatesListFragment : Fragment() {
    private val calendarViewModel: RecordCalendarViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    private val detailViewModel: RecordDetailViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    private var _binding: FragmentDatesListBinding? = null
    private val binding get() = _binding!!

    private lateinit var datesAdapter: DatesAdapter

    /**
     * Holds the last date forwarded to the detail view model. It is null until the first state
     * arrives, so the first emission is always forwarded.
     */
    private var selectedDate: LocalDate? = null

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection starts only when the view reaches STARTED, after onViewCreated has
            // assigned datesAdapter, and it stops when the view drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                calendarViewModel.state.collect { state ->
                    // The date list is filled only once; later emissions only change the selection
                    if (datesAdapter.getItemCount() == 0) {
                        datesAdapter.setDates(state.dates)
                    }
                    // Uses the same pattern the click handler formats with, so a tapped date comes
                    // back unchanged; a string in any other shape makes parse throw.
                    val date = LocalDate.parse(state.date, DateTimeFormatter.ofPattern("yyyyMMdd"))
                    // Skips repeated emissions of the same date, so the detail view model is not
                    // notified again for it.
                    if (selectedDate != date) {
                        detailViewModel.onCalendarDateClick(state.date)
                        selectedDate = date
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty; the first state emission fills it.
        datesAdapter = DatesAdapter(emptyList()) { date ->
            calendarViewModel.onCalendarDateClick(date.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
        }
        binding.dates.layoutManager = LinearLayoutManager(context)

        binding.dates.adapter = datesAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDatesListBinding.inflate(inflater, container, false)
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
