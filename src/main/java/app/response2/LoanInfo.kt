package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A loan's current download information: its download URL, renewed when it expires; and whether
 * the library takes purchase suggestions of titles it holds (from its configuration).
 */
data class LoanInfo(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("downloadUrl") val downloadInfo: String = "",
        @SerializedName("purchaseEnabled") private val purchaseEnabled: Boolean = false
) {
    fun getPurchaseEnabled() = purchaseEnabled
}
