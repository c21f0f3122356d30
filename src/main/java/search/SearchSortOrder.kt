/*
 * Pairs each sort option with the query string it carries, and maps an incoming string back to an
 * option.
 */
package search

enum class SearchSortOrder(var value: String) {

    RELEVANCE("relevance:desc"),
    TITLE_ASC("tituloExact_s:asc"),
    TITLE_DESC("tituloExact_s:desc"),
    AUTHOR_ASC("autorExact_s:asc"),
    AUTHOR_DESC("autorExact_s:desc"),
    PUBLISH_DATA("fechapublicacionSingle:desc"),
    RECENT("fechaModifica_dt:desc"),
    CUSTOM("");

    companion object {

        // Reuses the shared CUSTOM entry, overwriting its value
        private fun createCustom(custom: String): SearchSortOrder {
            CUSTOM.value = custom
            return CUSTOM
        }

        /**
         * Null gives RELEVANCE, and a known string such as "autorExact_s:asc" gives AUTHOR_ASC.
         * Any other string, such as "x", returns CUSTOM with its value set to "x".
         */
        fun fromValue(value: String?): SearchSortOrder {
            if (value == null) return RELEVANCE
            return entries.firstOrNull { it.value == value } ?: createCustom(value)
        }
    }
}
