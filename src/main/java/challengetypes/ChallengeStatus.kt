package challengetypes

/**
 * What a library's challenge counts: titles borrowed, hours of reading, or (any other kind)
 * titles finished.
 */
enum class ChallengeStatus {
    CHECKOUT_TITLES_CHALLENGE,
    READING_TIME_CHALLENGE,
    FINISHED_TITLES_CHALLENGE;

    companion object {
        fun from(status: String?): ChallengeStatus = values().firstOrNull { it.name == status } ?: FINISHED_TITLES_CHALLENGE
    }
}
