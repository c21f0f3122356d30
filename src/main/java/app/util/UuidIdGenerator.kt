/*
 * Implements IdGenerator by returning a new random UUID's standard string form.
 */
package app.util

import java.util.UUID

class UuidIdGenerator : IdGenerator {
    override fun generateId(): String {
        return UUID.randomUUID().toString()
    }
}
