package app.catalog

/**
 * Simple Recommendation model.
 */
data class Recommendation (
    var id:              String = "",
    var title:           String? = null,
    var author:          String? = null,
    var description:     String? = null,
    var coverImageUrl:   String? = null,
    var resourceTypes:   List<String> = listOf(),
    var specialFormat:   String? = null
)
