package app.loan

/**
 * All four ids are non-null; QuaneRelInfo may hold no checkout at all.
 */
data class QuaneRelCheckout constructor(
    val contentId: String,
    val accountId: String,
    val licenseId: String,
    val checkoutId: String
)
