package filters

import java.io.File
import java.io.FileFilter

/**
 * Accepts the files whose name matches [pattern], a regular expression.
 */
class PatternFileFilter(pattern: String) : FileFilter {
    private val regex = Regex(pattern)

    override fun accept(file: File): Boolean = regex.matches(file.name)
}
