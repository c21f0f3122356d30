/*
 * Mutable, nullable book text fields; each defaults to an empty string, not null.
 */
package app.loan

class BookDetails(
    var title: String? = "",
    var author: String? = "",
    var narrator: String? = "",
    var publisher: String? = "",
    var series: String? = "",
    var language: String? = "",
    var imageUrl: String? = "",
    var sampleUrl: String? = ""
)
