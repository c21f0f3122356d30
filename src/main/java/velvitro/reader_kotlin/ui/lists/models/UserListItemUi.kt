package velvitro.reader_kotlin.ui.lists.models

import java.io.Serializable

/**
 * A title in a reading list: id is the entry's own id, recordId the title's; format is the text
 * BookInfoFormat reads.
 */
data class UserListItemUi(
    val id: Int,
    val listId: Int,
    val recordId: Int,
    val title: String,
    val author: String,
    val coverUrl: String,
    val format: String
) : Serializable
