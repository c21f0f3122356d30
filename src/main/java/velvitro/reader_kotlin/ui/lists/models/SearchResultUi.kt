package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The titles a search is narrowed to when it opens from a list (a reading list, the loan
 * history): their record ids, and the name the search screen shows for them.
 */
data class SearchResultUi(val name: String, val recordIds: List<String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(recordIds)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchResultUi> {
        override fun createFromParcel(parcel: Parcel) =
            SearchResultUi(parcel.readString().orEmpty(), parcel.createStringArrayList().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<SearchResultUi>(size)
    }
}
