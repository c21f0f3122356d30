package interests

import java.io.Serializable

/**
 * A question of the interests questionnaire and the answers offered; with multiple set, several
 * answers may be chosen.
 */
data class Question(
    val id: Int,
    val value: String = "",
    val multiple: Boolean = false,
    val responses: List<QuestionResponse> = emptyList()
) : Serializable
