/*
 * Four hold states; ordinal follows declaration order, starting at AVAILABLE = 0.
 */
package app.catalog

enum class HoldStatus {
    AVAILABLE, ALREADY_ON_HOLD, EXCLUDED_FROM_HOLD, UNDEFINED
}
