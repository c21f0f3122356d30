/*
 * Shows the notification that the shared inbox view model has open, and deletes it on request. The
 * inbox view model is scoped to the activity, so this child fragment sees the same
 * openNotification as the list. Its own view model only performs the deletion. After a successful
 * delete, it resets its own state and asks the inbox to close the content, refresh the badge and
 * reload.
 */
package velvitro.reader_kotlin.ui.notification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.NotificationContentBinding
import app.util.formatDateTime
import base.BaseFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel

/**
 * The notification opened in the inbox: its subject, date and text, and a button that deletes it.
 */
class NotificationContentFragment : BaseFragment(false) {

    private lateinit var binding: NotificationContentBinding

    /**
     * Scoped to the activity, so it is the same instance the inbox fragment uses.
     */
    private val notificationViewModel: NotificationViewModel by activityViewModel()

    private val viewModel: NotificationContentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // A null value, meaning nothing is open, is skipped. Each new value rewrites every
            // field and binds the delete button to that notification's id.
            notificationViewModel.openNotification.filterNotNull().collect { notification ->
                binding.notificationContentSubject.text = notification.message
                binding.notificationContentDate.text = formatDateTime(notification.date)
                // The content is HTML. Legacy mode separates block elements with blank lines.
                binding.notificationContentText.text =
                    HtmlCompat.fromHtml(notification.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.notificationContentDelete.setOnClickListener {
                    viewModel.notifyDeleteNotification(notification.id)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                if (state is NotificationContentViewModel.ViewState.Content && state.success) {
                    // The state is reset first, so the same success is not handled a second time.
                    viewModel.initUiState()
                    // Closing clears openNotification, which makes the inbox remove this fragment.
                    notificationViewModel.onNotificationClosed()
                    notificationViewModel.refreshBadge()
                    notificationViewModel.reload()
                }
            }
        }
    }
}
