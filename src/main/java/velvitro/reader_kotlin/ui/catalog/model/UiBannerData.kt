package velvitro.reader_kotlin.ui.catalog.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The banner's slides, each a BannerUi or an AdminChallengesUI, and the time each one shows, in
 * milliseconds.
 */
data class UiBannerData(val items: List<Any>, val interval: Int) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UiBannerData> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as UiBannerData
        override fun newArray(size: Int) = arrayOfNulls<UiBannerData>(size)
    }
}
