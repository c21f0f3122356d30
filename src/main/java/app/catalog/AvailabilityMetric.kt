/*
 * Keys for the integer counters that RecordInfoItem pairs with a value.
 */
package app.catalog

enum class AvailabilityMetric {
    TOTAL_COPIES,
    AVAILABLE_COPIES,
    HOLDS,
    WAIT_TIME,
    NUM_CHECKOUTS,
    TOTAL_VISITS
}
