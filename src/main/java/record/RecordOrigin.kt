package record

/**
 * Where a record's page was opened from; the page sends it on with a checkout.
 */
enum class RecordOrigin(val value: String) {
    CATALOG("CATALOG"),
    SEARCH("SEARCH")
}
