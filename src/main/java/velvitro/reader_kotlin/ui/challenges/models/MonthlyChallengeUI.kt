/*
 * Holds the monthly goal and parcels it by writing the whole object as one Serializable. Every
 * field, the titles list included, must therefore stay serializable.
 */
package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The monthly goal: titles finished this month (current) against the goal, and those titles.
 */
data class MonthlyChallengeUI(
    val name: String,
    val current: Int,
    val total: Int,
    val goal: Int,
    val titles: List<TitlesChallengeUI>
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MonthlyChallengeUI> {
        /**
         * The cast throws a ClassCastException if the parcel holds another type.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as MonthlyChallengeUI
        override fun newArray(size: Int) = arrayOfNulls<MonthlyChallengeUI>(size)
    }
}
