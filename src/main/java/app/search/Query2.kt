/*
 * Query footer entry keyed query.
 */
package app.search

import search.SearchField

sealed class Query2:Footer(){
    override val key: String
        get() = name
    private val name = "query"

    companion object {
        val PARSER = QueryParser
    }
    object QueryParser{
        fun parse(query:String): Query2?{
            // Matches the text before the first colon against each field prefix with its colons
            // removed.
            val field = SearchField.allFields.firstOrNull { it.prefix.replace(":","") == query.split(":")[0] }
            return if(field != null){
                // Passes only the text between the first and second colon as the search text.
                FieldQuery(field.prefix,query.split(":")[1])
            }else{
                // Without a matching field, the text is parsed as a home filter, which can return
                // null.
                var homeQuery = HomeFilterQuery.PARSER2.parse(query)
                homeQuery
            }
        }
    }
}
