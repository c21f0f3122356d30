/*
 * Serializable holder for an interest form, whose question list may be null.
 */
package interests

import java.io.Serializable

data class UserInterests(
    val id: Int,
    val clientCode: String,
    val name: String,
    val active: Boolean,
    val formQuestionDTOList: List<Question>?,
    val mandatory: Boolean
) : Serializable
