package interests

/**
 * A title the patron has asked the library to buy; date is when, in epoch milliseconds, and
 * status where the library stands with it; responseDate is when the library answered (0 while
 * it waits).
 */
data class PurchaseSuggestion(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val publisher: String,
    val format: String,
    val isbn: String,
    val cover: String,
    val date: Long,
    val status: PurchaseStatus,
    val responseDate: Long = 0
)
