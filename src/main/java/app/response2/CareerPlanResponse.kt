/*
 * Holds a career plan read by Gson: id, title, a Long finishDate defaulting to 0, and
 * certificateUrl.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class CareerPlanResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("finishDate") val finishDate: Long = 0,
        @SerializedName("certificateUrl") val certificateUrl: String? = null
)
