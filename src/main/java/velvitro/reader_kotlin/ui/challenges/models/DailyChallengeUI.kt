package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The daily goal: minutes read today (current) against the goal (total), and the past days.
 */
data class DailyChallengeUI(
    val title: String,
    val current: Int,
    val total: Int,
    val days: List<PastDaysChallengeUI>
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DailyChallengeUI> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as DailyChallengeUI
        override fun newArray(size: Int) = arrayOfNulls<DailyChallengeUI>(size)
    }
}
