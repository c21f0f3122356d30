package velvitro.reader_kotlin.ui.catalog.domain

import android.os.Parcel
import android.os.Parcelable
import app.catalog.ui.CatalogUiType
import app.config.BannerSlide
import java.io.Serializable

/**
 * A slide of the catalog's banner as the library configures it: a picture and a title that open,
 * by type, a record (value = record id), an external page or a learning experience (value = url),
 * a list (value = list id) or a search (value = the search's link).
 */
data class BannerUi(
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val type: CatalogUiType? = null,
    val value: String = "",
) : BannerSlide, Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BannerUi> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as BannerUi
        override fun newArray(size: Int) = arrayOfNulls<BannerUi>(size)
    }
}
