/*
 * Maps purchase-suggestion status text to enum values, each paired with an Android string resource
 * id for its display label.
 */
package interests

import es.velvitro.pichincha.R

enum class PurchaseStatus(private val status: String, val labelRes: Int) {
    WAITING("WAITING", R.string.SUGGESTIONS_STATUS_WAITING),
    BOUGHT("BOUGHT", R.string.SUGGESTIONS_STATUS_BOUGHT),
    REFUSED("REFUSED", R.string.SUGGESTIONS_STATUS_REFUSED);

    companion object {
        @JvmStatic
        fun fromString(text: String?): PurchaseStatus {
            // Compares against the stored status, since toString returns it, ignoring case; null
            // or unmatched text falls back to WAITING, so "bought" gives BOUGHT.
            entries.find { it.toString().equals(text, true) }.also {
                return it ?: WAITING
            }
        }
    }

    override fun toString() = status
}
