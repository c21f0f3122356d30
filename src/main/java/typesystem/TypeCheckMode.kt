/*
 * Three check modes, returned by getCheckMode and taken by withKindOf.
 */
package typesystem

enum class TypeCheckMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION,
    ;
}
