/*
 * Selects between no reader, an EPUB reader or a PDF reader.
 */
package velvitro.reader_kotlin.ui.reader

enum class ReaderType {
    NONE,
    EPUB,
    PDF
}
