package app.model

/**
 * A content of a career plan's level: a title to read, listen to or follow, and how far the
 * patron has got (in percent).
 */
data class Lesson(
    val recordId: String,
    val title: String,
    val coverUrl: String,
    val progress: Int,
    val formats: List<String>
)
