/*
 * Chapter entry; null-initialised url and fileName are excluded from data-class equality.
 */
package app.loan

data class QuaneRelInfoChapters(val number: Int, val duration: Long, val partNumber: Int) {
    var url: String? = null
    var fileName: String? = null
}
