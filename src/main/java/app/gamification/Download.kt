package app.gamification

/**
 * One line of the patron's score: how many actions of a type, the points each is worth and their
 * subtotal.
 */
data class Download(
    val type: ReportType,
    val value: Int,
    val amount: Int,
    val subtotal: Int
) {
    enum class ReportType { CHECKOUTS, RATINGS, CONSUMED, COMMENTS }
}
