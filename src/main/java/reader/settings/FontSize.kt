/*
 * Offers eleven scale steps from 0.65 to 3.5, where each name is the size times 100, for example
 * SIZE_140 holds 1.4, which is the default.
 */
package reader.settings

enum class FontSize(val size: Double) {
    SIZE_65(0.65),
    SIZE_70(0.7),
    SIZE_80(0.8),
    SIZE_100(1.0),
    SIZE_120(1.2),
    SIZE_140(1.4),
    SIZE_170(1.7),
    SIZE_200(2.0),
    SIZE_250(2.5),
    SIZE_300(3.0),
    SIZE_350(3.5);

    companion object {
        fun getDefault() = DEFAULT

        private val DEFAULT = SIZE_140
    }
}
