/*
 * Lists searchable fields as singleton objects, each holding a query prefix and an optional second
 * key that defaults to empty. toString gives every field a fixed uppercase label. allFields groups
 * ten of the twelve objects and leaves out Materia and SimultaneousUse.
 */
package search

/**
 * fndPart stays empty for objects that pass no second argument, such as the tag-numbered and facet
 * fields.
 */
sealed class SearchField(val prefix: String, val fndPart: String = "") {
    companion object {

        @JvmStatic
        val allFields: List<SearchField> = listOf(
            AllFields,
            Collection2,
            Series,
            Audience,
            Category,
            Contributors,
            Author,
            Title,
            Publisher,
            Subject
        )
    }

    object Author : SearchField("author:", "fndPartAuthor") {
        override fun toString() = "AUTHOR"
    }

    object Title : SearchField("title:", "fndPartTitle") {
        override fun toString() = "TITLE"
    }

    object Publisher : SearchField("publisher:", "fndPartPublisher") {
        override fun toString() = "PUBLISHER"
    }

    object Subject : SearchField("subject:", "fndPartSubject") {
        override fun toString() = "SUBJECT"
    }

    object AllFields : SearchField("allfields_txt:") {
        override fun toString() = "ALL"
    }

    /**
     * The escaped dollar sign makes this prefix read 656$a_txt: at runtime.
     */
    object Collection2 : SearchField("656\$a_txt:") {
        override fun toString() = "COLLECTION"
    }

    object Series : SearchField("490\$a_txt:") {
        override fun toString() = "SERIES"
    }

    object Audience : SearchField("521\$a_txt:") {
        override fun toString() = "AUDIENCE"
    }

    object Category : SearchField("thema_facet_ss:") {
        override fun toString() = "CATEGORY"
    }

    object Materia : SearchField("materia_facet_ss:") {
        override fun toString() = "MATERIA"
    }

    object SimultaneousUse : SearchField("ppu_facet_ss:") {
        override fun toString() = "SIMULTANEOUS_USE"
    }

    // Format string: both placeholders take the contributor name
    object Contributors : SearchField("700\\\$a_txt:\"%s\" OR 100\\\$a_txt:\"%s\"") {
        /**
         * The prefix above reads 700\$a_txt:"%s" OR 100\$a_txt:"%s" at runtime, with a backslash
         * kept before each dollar sign.
         */
        override fun toString() = "CONTRIBUTORS"
    }
}
