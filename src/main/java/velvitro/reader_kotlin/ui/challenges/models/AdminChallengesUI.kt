package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A challenge the library sets, as its banner and the challenges screen show it; times are in
 * epoch milliseconds. status names what it counts (a ChallengeStatus); createdBy is who set it.
 */
data class AdminChallengesUI(
    val title: String,
    val status: String,
    val current: Int,
    val total: Int,
    val startTime: Long,
    val endTime: Long,
    val titles: List<TitlesChallengeUI>,
    val description: String,
    val isActive: Boolean,
    val isFinished: Boolean,
    val createdBy: String = ADMIN
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AdminChallengesUI> {
        override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as AdminChallengesUI
        override fun newArray(size: Int) = arrayOfNulls<AdminChallengesUI>(size)

        const val ADMIN = "ADMIN"
    }
}
