/*
 * Lists the alignment choices; the fallback is the DEFAULT entry itself, with no companion getter.
 */
package reader.settings

enum class TextAlignment {
    LEFT,
    JUSTIFY,
    DEFAULT
}
