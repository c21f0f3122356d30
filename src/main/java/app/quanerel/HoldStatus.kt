package app.quanerel

import com.google.gson.annotations.SerializedName

/**
 * The vendor's side of a checkout: the content, account and licence it was made with.
 */
data class HoldStatus(
    @SerializedName("content_id") val contentId: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("license_id") val licenseId: String? = null,
    @SerializedName("id") val checkoutId: String? = null
)
