/*
 * Filters one facet by several criteria, written as facet:"a" OR facet:"b"; the parser rebuilds
 * the query from that text.
 */
package app.search

data class HomeFilterQuery(val facet:String,val criteria:List<String>):Query2() {
    override val value:String get() = criteria.joinToString(" OR "){ "$facet:\"$it\"" }

    companion object {
        val PARSER2 = HomeFilterQueryParser
    }

    object HomeFilterQueryParser{
        fun parse(homeFilterQuery:String):HomeFilterQuery?{
            // the facet name precedes every criterion, distinct keeps it only once
            val parts= homeFilterQuery.split(" OR ", ":").distinct()
            // For type:"x" OR type:"y" the parts are type, "x", "y", giving criteria x and y;
            // fewer than two distinct parts returns null.
            return if(parts.size<2) null
            else HomeFilterQuery(parts[0], parts.subList(1, parts.size).map{it.replace("\"","")})
        }
    }

}
