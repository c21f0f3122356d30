/*
 * Holds the highlighted text plus optional text before and after it; toString labels it
 * LocatorTextDomain.
 */
package app.reader.annotation

data class LocatorText(
    val after: String? = null,
    val before: String? = null,
    val highlight: String? = null
){
    override fun toString(): String {
        return "LocatorTextDomain(after=$after, before=$before, highlight=$highlight)"
    }
}
