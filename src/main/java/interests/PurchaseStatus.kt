package interests

enum class PurchaseStatus(private val status: String) {
    WAITING("WAITING"),
    BOUGHT("BOUGHT"),
    REFUSED("REFUSED");

    companion object {
        /**
         * Matches the label case-insensitively; null or unknown text falls back to WAITING.
         */
        fun fromString(text: String?): PurchaseStatus {
            entries.find { it.toString().equals(text, true) }.also {
                return it ?: WAITING
            }
        }
    }

    override fun toString() = status
}
