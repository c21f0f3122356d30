package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of an options menu (bottom sheet or dialog). An icon of 0 shows none; the description
 * is read after the title by accessibility services (for example the item the option acts on).
 */
data class Option(
    val id: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int = 0,
    val description: String? = null,
    val isSelected: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(title)
        parcel.writeInt(icon)
        parcel.writeString(description)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel) =
            Option(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<Option>(size)
    }
}
