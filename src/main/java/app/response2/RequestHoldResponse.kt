package app.response2

import wc.c_2

/**
 * physicalFormat and parentRecordId are non-null and default to an empty string, unlike the other
 * text fields. Only id, specialFormat and rssRhId can be reassigned after construction.
 */
data class RequestHoldResponse(
        @c_2("id") var id: String? = null,
        @c_2("recordId") val recordId: String? = null,
        @c_2("available") val available: Boolean = false,
        @c_2("startTime") val startTime: String? = null,
        @c_2("notifiedTime") val notifiedTime: String? = null,
        @c_2("availableUntilTime") val availableUntilTime: String? = null,
        @c_2("status") val status: String? = null,
        @c_2("issueDate") val issueDate: String? = null,
        @c_2("title") val title: String? = null,
        @c_2("author") val author: String? = null,
        @c_2("coverURL") val coverURL: String? = null,
        @c_2("format") val format: String? = null,
        @c_2("physicalFormat") val physicalFormat: String = "",
        @c_2("parentRecordId") val parentRecordId: String = "",
        @c_2("specialFormat") var specialFormat: String? = null,
        @c_2("rssRhId") var rssRhId: String? = null
)
