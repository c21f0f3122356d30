/*
 * Describes one stream of a record, with every field nullable and defaulting to null so partial
 * data still builds.
 */
package app.loan

data class Stream(
    val inputEncoding: String? = null,
    val streamId: String? = null,
    val dependsOn: List<String>? = null,
    val size: Int? = null,
    val pctOverTotal: Double? = null,
    val mediaType: String? = null,
    val href: String? = null
)
