package app.holds

/**
 * Where a hold stands: waiting in the queue, available to borrow, expired unclaimed, or accepted
 * (the title was borrowed).
 */
enum class HoldStatus {
    WAITING, EXPIRED, AVAILABLE, ACCEPTED
}
