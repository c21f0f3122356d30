/*
 * Holds a wish list's id, privacy flag and cover image URLs from JSON.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class WishListInfoResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("privateList")
    val privateList:Boolean?,
    @SerializedName("coverUrls")
    val coverUrls:List<String>,
    ){
    /**
     * The text names RecordWishListInfoResponse and labels coverUrls as coversList.
     */
    override fun toString(): String {
        return "RecordWishListInfoResponse(id=$id, privateList=$privateList, coversList=$coverUrls)"
    }
}
