/*
 * Mutable event entry; the no-argument constructor fills every field with zero, false or empty
 * values.
 */
package interests

class ScheduledEvent(
    val id: Int, var title: String, var enabled: Boolean,
    var timestamp: Long, val repeat: String, var eventId: String
) {
    constructor(): this (0, "", false, 0L, "", "")
}
