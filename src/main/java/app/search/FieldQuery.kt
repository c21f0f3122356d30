/*
 * Query whose value is the field string directly followed by the search text.
 */
package app.search

open class FieldQuery(
    val field: String, val text: String,
    val textToShow: String = text,
) : Query2() {
    private val queryString = field+text
    override val value: String
        get() = queryString
}
