package velvitro.reader_kotlin.ui.search.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A search by the home filter: the facet and the values any of which a record must have.
 */
data class HomeFilterQueryParcel(
    val facet: String,
    val criteria: List<String>
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeFilterQueryParcel> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as HomeFilterQueryParcel
        override fun newArray(size: Int) = arrayOfNulls<HomeFilterQueryParcel>(size)
    }
}
