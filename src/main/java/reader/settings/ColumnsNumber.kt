/*
 * Lists the column layouts a reader can pick, with SINGLE as the default.
 */
package reader.settings

enum class ColumnsNumber {
    SINGLE,
    DOUBLE;

    companion object {
        fun getDefault() = DEFAULT

        private val DEFAULT = SINGLE
    }
}
