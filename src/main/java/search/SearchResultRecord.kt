/*
 * Holds one search result's display and catalog fields and builds a string key from its formats,
 * resource types and icon id.
 */
package search

data class SearchResultRecord(val id: String,
                              val listId: String,
                              val title: String,
                              val description: String,
                              val author: String,
                              val publisher: String,
                              val cover: String,
                              val iconId: String,
                              val specialFormat: String,
                              val resourceTypes: List<String>,
                              val formats: List<String>,
                              val isbn: String? = "",
                              val isAvailableInCatalog: Boolean = false,
                              val timesAlreadyRequested: Int = 0) {

    // Formats and resource types joined with "_", followed by the icon id
    val cacheKey: String
        get() {
            var key = ""
            for (format in formats) {
                // Each part after the first gets a "_" prefix, so formats ["pdf","epub"], types
                // ["book"] and icon "ic1" give "pdf_epub_bookic1".
                key += (if (key.isEmpty()) "" else "_") + format
            }
            for (type in resourceTypes) {
                key += (if (key.isEmpty()) "" else "_") + type
            }
            // No "_" comes before the icon id, so with no formats or types the key is the icon id
            // alone.
            key += iconId
            return key
        }


    companion object RecordFactory{
        /**
         * Builds a placeholder with empty strings and lists and a null isbn instead of the
         * default, leaving availability false and requests zero.
         */
        fun create() = SearchResultRecord("", "", "", "", "", "",
            "", "", "", emptyList(), emptyList(), null)
    }
}
