/*
 * Sealed base that gives every footer entry a key and a value string.
 */
package app.search

sealed class Footer {
    abstract val key:String
    abstract val value:String
}
