package ku

import android.net.Uri

object UrlUtils {

    /**
     * The path of [url] (for example "/info/title-42"); null when it has none or is not a URL.
     */
    fun extractPath(url: String): String? = Uri.parse(url).path
}
