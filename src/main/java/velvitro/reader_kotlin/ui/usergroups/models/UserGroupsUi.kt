package velvitro.reader_kotlin.ui.usergroups.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A group the patron belongs to, as the account screens list it. */
data class UserGroupUi(
    val id: String,
    val name: String,
    val usersCount: Int,
    val description: String,
    val active: Boolean
) : Serializable

/**
 * The patron's groups: the primary ones and the others. It travels to the account screen in the
 * navigation arguments.
 */
data class UserGroupsUi(
    val groups: List<UserGroupUi>,
    val otherGroups: List<UserGroupUi>
) : Parcelable, Serializable {

    fun primaryGroups(): List<UserGroupUi> = groups

    fun secondaryGroups(): List<UserGroupUi> = otherGroups

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object CREATOR : Parcelable.Creator<UserGroupsUi> {
        override fun createFromParcel(source: Parcel) = source.readSerializable() as UserGroupsUi

        override fun newArray(size: Int) = arrayOfNulls<UserGroupsUi>(size)
    }
}
