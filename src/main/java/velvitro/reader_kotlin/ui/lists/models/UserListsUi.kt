package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A reading list as the list screens show it. items, isFollowed and coverIndex change in place
 * while a screen edits the list; followers is null when the server gives no count.
 */
data class UserListsUi(
    val id: Int,
    val name: String,
    val description: String,
    val isPrivate: Boolean,
    val isOwner: Boolean,
    var isFollowed: Boolean,
    var items: List<UserListItemUi>?,
    var coverIndex: Int,
    val ownerName: String = "",
    val followers: Int? = null
) : Parcelable {

    val title: String get() = name
    val isPublic: Boolean get() = !isPrivate

    /** Titles are added to a list by its owner only. */
    val canAddToList: Boolean get() = isOwner

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeBooleanArray(booleanArrayOf(isPrivate, isOwner, isFollowed))
        parcel.writeSerializable(items?.let { ArrayList(it) })
        parcel.writeInt(coverIndex)
        parcel.writeString(ownerName)
        parcel.writeValue(followers)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserListsUi> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserListsUi {
            val id = parcel.readInt()
            val name = parcel.readString().orEmpty()
            val description = parcel.readString().orEmpty()
            val flags = BooleanArray(3).also { parcel.readBooleanArray(it) }
            val items = parcel.readSerializable() as ArrayList<UserListItemUi>?
            return UserListsUi(id, name, description, flags[0], flags[1], flags[2], items, parcel.readInt(),
                parcel.readString().orEmpty(), parcel.readValue(Int::class.java.classLoader) as Int?)
        }

        override fun newArray(size: Int) = arrayOfNulls<UserListsUi>(size)
    }
}
