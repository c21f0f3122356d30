/*
 * Offers seven margin values rising from 0.5 to 4.0. SIZE_0 holds 0.5, and the default is SIZE_20,
 * which holds 2.25.
 */
package reader.settings

enum class MarginSize(val size: Double) {
    SIZE_0(0.5),
    SIZE_5(0.75),
    SIZE_10(1.5),
    SIZE_20(2.25),
    SIZE_30(3.0),
    SIZE_40(3.75),
    SIZE_50(4.0);

    companion object {
        fun getDefault() = DEFAULT

        private val DEFAULT = SIZE_20
    }
}
