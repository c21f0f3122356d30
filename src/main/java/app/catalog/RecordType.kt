/*
 * Kinds of record: standard, diary or periodical.
 */
package app.catalog

enum class RecordType {
    STANDARD,
    DIARY,
    PERIODICAL
}
