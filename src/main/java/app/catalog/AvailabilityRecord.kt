/*
 * Describes how many copies of a catalogue record exist and can be taken, along with hold queue
 * size and estimated wait, as one immutable value object. Every constructor parameter has a
 * default, so an empty instance can be built with no arguments, and equality covers all twelve
 * fields, private ones included.
 */
package app.catalog

class AvailabilityRecord(
    private val recordId: String? = null,
    val checkoutId: String? = null,
    val totalCopies: Int = 0,
    val availableCopies: Int = 0,
    val holdsQueueSize: Int = 0,
    private val notifiedHolds: Int = 0,
    val totalCopiesBC: Int = 0,
    private val availableCopiesBC: Int = 0,
    val estimatedWait: Int = 0,
    private val availableIssueDates: List<String> = ArrayList(),
    private val formats: List<String> = ArrayList(),
    val availableToCheckout: Boolean = false
) {
    /**
     * Private fields such as notifiedHolds and formats still take part, so two records that show
     * the same public counts can be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailabilityRecord) return false

        if (recordId != other.recordId) return false
        if (checkoutId != other.checkoutId) return false
        if (totalCopies != other.totalCopies) return false
        if (availableCopies != other.availableCopies) return false
        if (holdsQueueSize != other.holdsQueueSize) return false
        if (notifiedHolds != other.notifiedHolds) return false
        if (totalCopiesBC != other.totalCopiesBC) return false
        if (availableCopiesBC != other.availableCopiesBC) return false
        if (estimatedWait != other.estimatedWait) return false
        if (availableIssueDates != other.availableIssueDates) return false
        if (formats != other.formats) return false
        if (availableToCheckout != other.availableToCheckout) return false

        return true
    }

    override fun hashCode(): Int {
        // Ints are folded in directly and Int arithmetic wraps on overflow. For
        // AvailabilityRecord() every step through estimatedWait stays 0; each empty list has hash
        // 1, giving 1 then 32, and false adds 1237, so the hash is 31 * 32 + 1237 = 2229.
        var result = recordId?.hashCode() ?: 0
        result = 31 * result + (checkoutId?.hashCode() ?: 0)
        result = 31 * result + totalCopies
        result = 31 * result + availableCopies
        result = 31 * result + holdsQueueSize
        result = 31 * result + notifiedHolds
        result = 31 * result + totalCopiesBC
        result = 31 * result + availableCopiesBC
        result = 31 * result + estimatedWait
        result = 31 * result + availableIssueDates.hashCode()
        result = 31 * result + formats.hashCode()
        result = 31 * result + availableToCheckout.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailabilityRecord(recordId=$recordId, checkoutId=$checkoutId, totalCopies=$totalCopies, availableCopies=$availableCopies, holdsQueueSize=$holdsQueueSize, notifiedHolds=$notifiedHolds, totalCopiesBC=$totalCopiesBC, availableCopiesBC=$availableCopiesBC, estimatedWait=$estimatedWait, availableIssueDates=$availableIssueDates, formats=$formats, availableToCheckout=$availableToCheckout)"
    }


}
