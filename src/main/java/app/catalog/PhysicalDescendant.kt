/*
 * Links a record id to its title as an immutable pair compared and hashed on both values, with no
 * nullable field, so the hash is 31 * recordId.hashCode() + title.hashCode().
 */
package app.catalog

class PhysicalDescendant(
    val recordId: String,
    val title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhysicalDescendant) return false

        if (recordId != other.recordId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhysicalDescendant(recordId=$recordId, title=$title)"
    }


}
