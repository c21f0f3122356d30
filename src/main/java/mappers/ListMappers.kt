package mappers

import app.author.Author
import app.tabs.LibraryTab
import favorites.model.Favorite
import interests.PurchaseSuggestion
import uimodels.PurchaseSuggestionItem
import ui.author.FollowedAuthorUi
import userlists.UserList
import userlists.UserListItem
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The format text with the special format after '#', as BookInfoFormat reads it; "EPUB" and
 * "Braille" give "EPUB#Braille".
 */
private fun formatTag(format: String, specialFormat: String) =
    if (specialFormat.isEmpty()) format else "$format#$specialFormat"

fun Favorite.toRecordModelFromTag() = RecordAdapterModel(
    recordId = recordId,
    title = title,
    coverUrl = coverURL,
    formats = arrayListOf(formatTag(format, specialFormat)),
    authors = author
)

/** An author's cover entry: the author's id is what a removal reports, the name its title. */
fun Author.toRecordAdapterModel() = RecordAdapterModel(
    recordId = id,
    title = name,
    coverUrl = image,
    libraryTab = LibraryTab.AUTHORS
)

/** Card colours of followed authors; an author keeps the same one, picked by name. */
private val authorColors = listOf("#5C6BC0", "#26A69A", "#EF6C00", "#AB47BC", "#8D6E63", "#42A5F5")

fun Author.toFollowedAuthorUi() = FollowedAuthorUi(
    name = name,
    color = authorColors[Math.floorMod(name.hashCode(), authorColors.size)]
)

fun UserListItem.toUserListItemUi() = UserListItemUi(
    id = itemId,
    listId = listId,
    recordId = recordId.toIntOrNull() ?: 0,
    title = title,
    author = author,
    coverUrl = cover,
    format = formatTag(format, specialFormat)
)

fun UserList.toUserListsUi() = UserListsUi(
    id = id,
    name = listName,
    description = listDescription,
    isPrivate = isPrivateList,
    isOwner = isOwned,
    isFollowed = isFollowed,
    items = items.map { it.toUserListItemUi() },
    coverIndex = selectedCoverIdx,
    ownerName = ownerName
)

fun UserListItemUi.toRecordAdapterFromList() = RecordAdapterModel(
    recordId = recordId.toString(),
    title = title,
    coverUrl = coverUrl,
    formats = arrayListOf(format),
    authors = author
)

/** A list of the add-to-list sheet when it was opened for no title: nothing checked. */
fun UserList.toUserListsDialog() = UserListsDialogUi(id, listName, null, false)

/** A list of the add-to-list sheet opened for the title recordId: checked when it holds it. */
fun UserList.toUserListsDialogFor(recordId: String) =
    UserListsDialogUi(id, listName, recordId.toIntOrNull(), items.any { it.recordId == recordId })

fun PurchaseSuggestion.toBookUiModel() = PurchaseSuggestionItem(
    id = id,
    recordId = recordId.ifEmpty { null },
    title = title,
    author = author,
    status = status,
    requestDate = date,
    responseDate = responseDate
)
