/*
 * Declares a one-method contract that produces identifiers as strings.
 */
package app.util

interface IdGenerator {
    fun generateId(): String
}
