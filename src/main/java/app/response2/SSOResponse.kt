package app.response2

import wc.c_2

/**
 * Both fields default to null, so an empty instance can be constructed.
 */
data class SSOResponse(
        @c_2("type") var type: String? = null,
        @c_2("url") var url: String? = null
)
