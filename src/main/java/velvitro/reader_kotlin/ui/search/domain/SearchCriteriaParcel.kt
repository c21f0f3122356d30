package velvitro.reader_kotlin.ui.search.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A search as navigation arguments carry it: the applied filters, and a home-filter or a text query;
 * magazineId limits it to a collection.
 */
data class SearchCriteriaParcel(
    val filters: FacetsDataParcel? = null,
    val homeFilter: HomeFilterQueryParcel? = null,
    val textQuery: TextQueryParcel? = null,
    val magazineId: String? = null
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchCriteriaParcel> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as SearchCriteriaParcel
        override fun newArray(size: Int) = arrayOfNulls<SearchCriteriaParcel>(size)
    }
}
