package velvitro.reader_kotlin.ui.notification.domain

import adapter.SelectableAdapter
import interests.Notification

/**
 * A row of the notifications inbox: message is the subject shown in the list, content the full
 * text; date is in epoch milliseconds.
 */
data class UiNotification(
    val id: String,
    val message: String,
    val content: String,
    val date: Long,
    val unread: Boolean,
    override var isSelected: Boolean = false
) : SelectableAdapter.Selectable

fun Notification.toUiNotification() = UiNotification(id, subject, content, dateCreated, unread)

fun UiNotification.toNotification() = Notification(id, message, content, date, unread)
