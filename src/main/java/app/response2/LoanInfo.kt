package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A loan's current download information: its download URL, renewed when it expires.
 */
data class LoanInfo(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("downloadUrl") val downloadInfo: String = ""
)
