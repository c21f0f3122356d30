/*
 * Pairs a display text with optional query parameters; instances are equal when both match, and a
 * null queryParams equals only another null and hashes as 0.
 */
package app.catalog

class MetaDataValue(
    val text: String,
    val queryParams: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaDataValue) return false

        if (text != other.text) return false
        if (queryParams != other.queryParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (queryParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MetaDataValue(text=$text, queryParams=$queryParams)"
    }

}
