/*
 * Represents one search facet as a footer entry with a display name, icon id and selection flag.
 * Its text form is key:"value", and FacetParser turns that text back into a facet.
 */
package app.search

class Facet(
    override val key:String,
    override val value:String,
    val nameToShow: String,
    val iconId: String = "",
    val selected: Boolean = false,
):Footer() {
    val isSelected get() = selected
    val name get() = nameToShow

    /**
     * Compares all five fields, so the same key and value with a different selection state are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Facet) return false

        if (key != other.key) return false
        if (value != other.value) return false
        if (nameToShow != other.nameToShow) return false
        if (iconId != other.iconId) return false
        return selected == other.selected
    }

    /**
     * Combines the same fields that equals compares, so equal facets always hash equally.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + nameToShow.hashCode()
        result = 31 * result + iconId.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString():String{
        return "$key:\"$value\""
    }

    companion object {
        val PARSER = FacetParser
    }

    object FacetParser{
        /**
         * Splits at colons, keeps the first two pieces and strips quotes, so color:"red" gives key
         * color and value red, also used as the name. Input with no colon throws.
         */
        fun parse(str: String): Facet{
            val key = str.split(":")[0]
            val value = str.split(":")[1].replace("\"","")
            return Facet(key,value,value)
        }
    }
}
