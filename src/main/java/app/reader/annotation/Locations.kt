/*
 * Holds position data within a publication: progression, position and totalProgression default to
 * zero, and fragments defaults to null.
 */
package app.reader.annotation

data class Locations(
    val fragments  : List<String>?=null,
    val progression: Double? = 0.0,
    val position   : Int? = 0,
    val totalProgression: Double? = 0.0,
    val otherLocations : Map<String, Any> = mapOf()
){
    override fun toString(): String {
        // The printed label is LocationsDomain, not the class name.
        return "LocationsDomain(fragments=$fragments, progression=$progression, position=$position, totalProgression=$totalProgression, otherLocations=$otherLocations)"
    }
}
