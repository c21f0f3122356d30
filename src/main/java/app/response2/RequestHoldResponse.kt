/*
 * Models a hold request on a record as read from JSON, covering its availability window, status,
 * display details and format.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor that Gson can
 * use. Keys absent from the JSON keep these defaults: false for available, empty strings for
 * physicalFormat and parentRecordId, and null elsewhere. Times and dates stay as raw strings.
 */
data class RequestHoldResponse(
        @SerializedName("id") var id: String? = null,
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("available") val available: Boolean = false,
        @SerializedName("startTime") val startTime: String? = null,
        @SerializedName("notifiedTime") val notifiedTime: String? = null,
        @SerializedName("availableUntilTime") val availableUntilTime: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("issueDate") val issueDate: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("coverURL") val coverURL: String? = null,
        @SerializedName("format") val format: String? = null,
        @SerializedName("physicalFormat") val physicalFormat: String = "",
        @SerializedName("parentRecordId") val parentRecordId: String = "",
        @SerializedName("specialFormat") var specialFormat: String? = null,
        @SerializedName("rssRhId") var rssRhId: String? = null
)
