/*
 * Groups a label with its list of MetaDataValue entries, compared in list order.
 */
package app.catalog

class Metadata2(
    val label: String,
    val values: List<MetaDataValue>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metadata2) return false

        if (label != other.label) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is Metadata, not the class name, so logs show Metadata(...).
        return "Metadata(label=$label, values=$values)"
    }


}
