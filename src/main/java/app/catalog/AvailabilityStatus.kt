package app.catalog

/**
 * Whether a physical copy can be borrowed.
 */
enum class AvailabilityStatus {
    AVAILABLE, ALREADY_ON_LOAN, EXCLUDED_FROM_LOAN, UNDEFINED
}
