package app.util

import android.net.Uri

/**
 * Reads the request headers that a single-sign-on address carries as its query parameters, for
 * example `X-Username`.
 */
object HeaderParser {

    /**
     * Each query parameter becomes a header, name to value; an empty or unparseable address gives
     * no headers.
     */
    fun parse(url: String?): Map<String, String> {
        if (url.isNullOrEmpty()) return emptyMap()
        val uri = Uri.parse(url)
        if (uri.isOpaque) return emptyMap()
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
