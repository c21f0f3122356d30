package responses

/**
 * A row of the learning profile: a question, the answers given to it (its parts) and whether it
 * takes several answers.
 */
data class ResponseItem(
    val id: Int,
    val text: String,
    val parts: List<String> = emptyList(),
    val isMultiple: Boolean = false
)
