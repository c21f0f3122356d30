/*
 * Declares one check: whether subtype is a subtype of supertype.
 */
package typesystem

interface SubtypeCapability {
    fun isSubtypeOf(subtype: KotlinType, supertype: KotlinType): Boolean
}
