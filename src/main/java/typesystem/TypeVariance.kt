/*
 * Variance kinds whose toString gives the keyword, empty for invariant.
 */
package typesystem

enum class TypeVariance(private val presentation: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String = presentation
}
