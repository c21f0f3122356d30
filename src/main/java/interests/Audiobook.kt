package interests

/**
 * What the "More" menu shows beside its fixed entries: the library's introduction page, when the
 * library has configured one.
 */
data class Audiobook(
    private val introductionVisible: Boolean
) {
    fun isIntroductionVisible(): Boolean = introductionVisible
}
