/*
 * Convert nullable strings to AvailabilityStatus or HoldStatus by exact constant name, returning
 * UNDEFINED for null or unmatched input.
 */
package app.catalog

fun parseAvailability(str: String?): AvailabilityStatus =
    str?.let {
        try {
            // valueOf is case-sensitive, and any mismatch throws; the exception is caught below.
            AvailabilityStatus.valueOf(it)
        } catch(e:IllegalArgumentException) {
            AvailabilityStatus.UNDEFINED
        }
    }?:AvailabilityStatus.UNDEFINED

fun parseHoldStatus(str: String?): HoldStatus =
    str?.let {
        try {
            HoldStatus.valueOf(it)
        } catch (e: IllegalArgumentException) {
            HoldStatus.UNDEFINED
        }
    }?:HoldStatus.UNDEFINED
