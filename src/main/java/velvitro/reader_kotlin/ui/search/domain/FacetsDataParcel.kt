/*
 * Writes the whole object, with its list, into the parcel through Java serialization and reads it
 * back with a cast. The FacetParcel items therefore travel by Serializable, which they implement,
 * not by their own Parcelable methods.
 */
package velvitro.reader_kotlin.ui.search.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The filter values applied to a search.
 */
data class FacetsDataParcel(
    val listFacets: List<FacetParcel>
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FacetsDataParcel> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as FacetsDataParcel
        override fun newArray(size: Int) = arrayOfNulls<FacetsDataParcel>(size)
    }
}
