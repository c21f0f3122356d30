package velvitro.reader_kotlin.ui.search.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A filter value applied to a search, as navigation arguments carry it. The order of the fields is the
 * one the mappers in app.search.mapper write and read.
 */
data class FacetParcel(
    val nameToShow: String,
    val key: String,
    val value: String,
    val iconId: String,
    val isSelected: Boolean
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FacetParcel> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as FacetParcel
        override fun newArray(size: Int) = arrayOfNulls<FacetParcel>(size)
    }
}
