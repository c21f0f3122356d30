package statsmodel

/**
 * The kinds of resource the reading statistics are kept for.
 */
enum class BookFormat { EBOOK, AUDIO, VIDEO, SCORM }
