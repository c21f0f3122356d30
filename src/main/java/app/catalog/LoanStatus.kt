package app.catalog

enum class LoanStatus {
    AVAILABLE, EXCLUDED_FROM_LOAN, ALREADY_ON_LOAN, UNDEFINED
}

/** Physical copies' availability, as the record screens name it. */
typealias AvailabilityStatus = LoanStatus
