package uimodels

import interests.PurchaseStatus

/**
 * One of the patron's purchase suggestions as the list shows it; recordId is the title in the
 * catalog once bought, null before. The dates are epoch milliseconds, responseDate 0 while the
 * library has not answered.
 */
data class PurchaseSuggestionItem(
    val id: String,
    val recordId: String?,
    val title: String,
    val author: String,
    val status: PurchaseStatus,
    val requestDate: Long,
    val responseDate: Long
)
