/*
 * Describes one fascicle by year, number and record id, plus an optional link that stays private
 * yet still counts in equality, hashing and toString.
 */
package app.catalog

class PhysicalFascicle(
    val year: String,
    val number: String,
    val recordId: String,
    private val link: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhysicalFascicle) return false

        // year and number are Strings, so "01" and "1" compare as different.
        if (year != other.year) return false
        if (number != other.number) return false
        if (recordId != other.recordId) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + recordId.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhysicalFascicle(year=$year, number=$number, recordId=$recordId, link=$link)"
    }


}
