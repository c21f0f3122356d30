package responses

/**
 * The patron's answers to one question of the interests questionnaire.
 */
data class OnboardingResponse(
    val questionId: Int,
    val answers: List<String>
)
