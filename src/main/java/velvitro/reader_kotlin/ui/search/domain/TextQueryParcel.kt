package velvitro.reader_kotlin.ui.search.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A search by text in a field (field is the field's prefix; textToShow is what the search box shows).
 */
data class TextQueryParcel(
    val field: String,
    val text: String,
    val textToShow: String
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TextQueryParcel> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as TextQueryParcel
        override fun newArray(size: Int) = arrayOfNulls<TextQueryParcel>(size)
    }
}
