package interests

import java.io.Serializable

/**
 * An answer offered to a question; an answer may open further answers of its own.
 */
data class QuestionResponse(
    val id: Int = 0,
    val value: String = "",
    var selected: Boolean = false,
    val children: List<QuestionResponse> = emptyList()
) : Serializable {
    val text: String get() = value
    val isSelected: Boolean get() = selected
}
