/*
 * Holds a file name plus a private mode that still counts in equality.
 */
package search

data class AttachedResource(private val mode: String, val fileName: String)
