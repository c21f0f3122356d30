/*
 * Lists the events of an activity-scoped view model, grouped by day. onViewCreated wires the list
 * and collects two flows: the state, which drives the loading and empty views, the rows, the
 * marking of events as seen and one-time errors; and the permission requests. It then asks for the
 * events. The reminder dialog's pick calls back into the view model, which reloads and emits a new
 * state.
 */
package velvitro.reader_kotlin.ui.events

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentEventsBinding
import app.ui.binding.ItemEventBinding
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import model.CalendarEvent
import model.EventDay
import model.ReminderType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.common.setVisible

/**
 * The library's events, day by day; a tap shows an event and lets the patron set a reminder
 * (10, 30 or 60 minutes before) or remove it.
 */
class EventsFragment : BaseFragment(false) {

    private lateinit var binding: FragmentEventsBinding

    /**
     * Scoped to the activity, so this screen shares the instance and its state with the activity's
     * other users.
     */
    private val viewModel: EventsViewModel by activityViewModel()

    /**
     * The adapter outlives the fragment's view and is attached again in each onViewCreated.
     */
    private val adapter = EventsAdapter { showEvent(it) }

    /**
     * Registered as a field because result launchers must be registered before the fragment
     * starts; the result itself is ignored.
     */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.toolbar.setTitle(viewModel.eventsTitle())
        binding.eventsList.layoutManager = LinearLayoutManager(requireContext())
        binding.eventsList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsState.collect { state ->
                binding.loadingView.setVisible(state.isLoading)
                // The empty view needs loading finished and no day holding an event; days without
                // events count as empty.
                binding.eventsEmpty.setVisible(!state.isLoading && state.days.none { it.events.isNotEmpty() })
                adapter.setDays(state.days)
                // onEventsSeen resets unseen to 0, so the state it emits does not come back here
                // for the same events.
                if (!state.isLoading && state.unseen > 0) viewModel.onEventsSeen()
                state.errorMessage?.let {
                    // An empty message shows the generic error; onErrorShown clears it, so the
                    // replayed state does not show it again when the view is recreated.
                    showErrorMessage(it.ifEmpty { getString(R.string.REUSABLE_KEY_GENERIC_ERROR) })
                    viewModel.onErrorShown()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.askNotificationPermission.collect {
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33);
                // earlier versions skip the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Runs after both collectors are started, so each view creation loads the calendar again.
        viewModel.loadEvents()
    }

    private fun showEvent(event: CalendarEvent) {
        // Dialog rows follow this order, and Remove is appended as the last label.
        val choices = listOf(ReminderType.MIN10 to R.string.EVENTS_REMINDER_MIN10, ReminderType.MIN30 to R.string.EVENTS_REMINDER_MIN30,
            ReminderType.MIN60 to R.string.EVENTS_REMINDER_MIN60)
        val labels = choices.map { getString(it.second) } + getString(R.string.EVENTS_REMINDER_REMOVE)
        AlertDialog.Builder(requireContext())
            .setTitle(event.title)
            .setMessage(HtmlCompat.fromHtml(event.details, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setPositiveButton(R.string.EVENTS_REMINDER) { _, _ ->
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.EVENTS_REMINDER)
                    .setSingleChoiceItems(labels.toTypedArray(), choices.indexOfFirst { it.first == event.reminderType }
                        .let { if (it < 0) labels.lastIndex else it }) { dialog, index ->
                        if (index < choices.size) viewModel.setReminder(event, choices[index].first)
                        else viewModel.removeReminder(event)
                        // The list closes on the first pick, so there is no confirm step.
                        dialog.dismiss()
                    }
                    .show()
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }

    /**
     * A row an event, the day's date over its first event.
     */
    private class EventsAdapter(private val onEventClick: (CalendarEvent) -> Unit) :
        RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {

        private var rows: List<Pair<EventDay, CalendarEvent>> = emptyList()

        fun setDays(days: List<EventDay>) {
            // One row per event, each keeping its day: days A with 2 events and B with 1 give 3
            // rows, and a day without events gives none.
            rows = days.flatMap { day -> day.events.map { day to it } }
            // Without diffing, every row is rebound on each new state.
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EventViewHolder(ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            val (day, event) = rows[position]
            // The date header shows only on a day's first row, at position 0 or where the previous
            // row's day differs by equals: rows (A,e1), (A,e2), (B,e3) get headers at 0 and 2.
            holder.bind(day, event, position == 0 || rows[position - 1].first != day)
        }

        inner class EventViewHolder(private val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(day: EventDay, event: CalendarEvent, firstOfDay: Boolean) = with(binding) {
                val context = root.context
                eventDay.setVisible(firstOfDay)
                eventDay.text = DateFormat.getLongDateFormat(context).format(day.date)
                eventTitle.text = event.title
                // All-day events show a label instead of a time; a timed event without a date
                // shows nothing.
                eventTime.text = if (event.allDay) context.getString(R.string.EVENTS_ALL_DAY)
                else event.date?.let { DateFormat.getTimeFormat(context).format(it) }.orEmpty()
                eventReminder.setVisible(event.reminderType != null)
                eventReminder.text = when (event.reminderType) {
                    ReminderType.MIN10 -> context.getString(R.string.EVENTS_REMINDER_MIN10)
                    ReminderType.MIN30 -> context.getString(R.string.EVENTS_REMINDER_MIN30)
                    ReminderType.MIN60 -> context.getString(R.string.EVENTS_REMINDER_MIN60)
                    null -> ""
                }
                // The row and its reminder button both open the same dialog.
                root.setOnClickListener { onEventClick(event) }
                eventReminderButton.setOnClickListener { onEventClick(event) }
            }
        }
    }
}
