package app.catalog

enum class LoanStatus {
    AVAILABLE, EXCLUDED_FROM_LOAN, ALREADY_ON_LOAN, UNDEFINED
}
