/*
 * Offers seven interline values rising from 1.0 to 2.0. SIZE_80 holds 1.0, and the default is
 * SIZE_150, which holds 1.5.
 */
package reader.settings

enum class InterlineSize(val percentage: Double) {
    SIZE_80(1.0),
    SIZE_90(1.15),
    SIZE_100(1.3),
    SIZE_150(1.5),
    SIZE_200(1.7),
    SIZE_250(1.85),
    SIZE_300(2.0);

    companion object {
        fun getDefault() = DEFAULT

        private val DEFAULT = SIZE_150
    }
}
