/*
 * Bundles facets into one footer entry keyed facets, whose value joins each facet's key:"value"
 * text with semicolons.
 */
package app.search

data class Facets(val facets: List<Facet>):Footer(){
    override val key: String
        get() = name
    override val value: String
        get() = facets.joinToString(";"){it.toString()}
    private val name = "facets"

    companion object {
        val PARSER = FacetsParser
    }

    object FacetsParser{
        fun parse(str: String): Facets{
            val list = mutableListOf<Facet>()
            // Each semicolon-separated piece must parse as a facet, so an empty string fails.
            str.split(";").forEach {
                list.add(Facet.PARSER.parse(it))
            }
            return Facets(list)
        }
    }
}
