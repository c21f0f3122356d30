package interests

/**
 * The loan a checkout has created.
 */
data class BookDetails(
    val checkoutId: Int,
    val recordId: String,
    val title: String,
    val format: String,
    val downloadUrl: String,
    val startTime: Long,
    val endTime: Long
)
