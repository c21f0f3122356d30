package text

import java.net.URLDecoder
import java.text.Normalizer
import java.util.Locale

object HeaderParser {

    /**
     * The query parameters of a URL as name to value, decoded; an SSO URL carries in them the
     * headers the library's proxy expects (e.g. "X-Username"). A URL without a query gives none.
     */
    fun parse(url: String?): Map<String, String> {
        val query = url?.substringAfter('?', "").orEmpty()
        return query.split('&')
            .filter { it.contains('=') }
            .associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
    }

    /**
     * A title as it appears in a web address: lower case, without accents, words joined by "-".
     * For example "El Señor de los Anillos" gives "el-senor-de-los-anillos".
     */
    fun toSlug(title: String): String =
        Normalizer.normalize(title, Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "")
            .lowercase(Locale.ROOT)
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')
}
