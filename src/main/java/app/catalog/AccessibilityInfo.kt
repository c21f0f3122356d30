/*
 * Holds one accessibility heading and its list of string values, compared and hashed by both; list
 * equality is order sensitive, so the same values in another order make a different instance.
 */
package app.catalog

class AccessibilityInfo(
    val title: String,
    val values: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityInfo) return false

        if (title != other.title) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessibilityInfo(title=$title, values=$values)"
    }
}
