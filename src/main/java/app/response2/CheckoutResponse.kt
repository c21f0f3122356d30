package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A loan as the server describes it. downloadUrl already carries a query string, since the app
 * appends its own parameters with "&".
 */
data class CheckoutResponse(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("coverURL") val coverURL: String? = null,
        @SerializedName("downloadUrl") val downloadUrl: String? = null,
        @SerializedName("startTime") val startTime: Long = 0,
        @SerializedName("endTime") val endTime: Long = 0,
        @SerializedName("renewable") val renewable: Boolean = false,
        @SerializedName("renewed") val renewed: Boolean = false,
        @SerializedName("returnable") val returnable: Boolean = false,
        @SerializedName("format") val format: String? = null,
        @SerializedName("specialFormat") val specialFormat: String? = null,
        @SerializedName("issueDate") val issueDate: String? = null,
        @SerializedName("originalImageUrl") val originalImageUrl: String? = null,
        @SerializedName("rssRhId") val rssRhId: String? = null,
        @SerializedName("isLearningExperience") val isLearningExperience: Boolean = false,
        @SerializedName("learningExperienceId") val learningExperienceId: String? = null,
        @SerializedName("iconId") val iconId: String? = null
)
