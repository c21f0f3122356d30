/*
 * A nullable language and text pair; both are private, so they are used mainly through data-class
 * equality and toString.
 */
package interests

data class Title(
    private val language: String?,
    private val value: String?
)
