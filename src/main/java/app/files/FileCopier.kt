package app.files

import java.io.File
import java.io.FileFilter
import java.io.IOException

object FileCopier {

    /**
     * Copies [source] over [target], creating the target's folders when needed.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copy(source: File, target: File) {
        source.copyTo(target, overwrite = true)
    }

    /**
     * The files and folders under [directory] that [filter] accepts (all when null), the whole tree
     * when [recursive]; empty when [directory] is missing or is not a folder.
     */
    @JvmStatic
    fun listFiles(directory: File?, filter: FileFilter?, recursive: Boolean): Array<File> {
        if (directory == null || !directory.isDirectory) return emptyArray()
        val files = if (recursive) directory.walkTopDown().drop(1).toList() else directory.listFiles()?.toList().orEmpty()
        return files.filter { filter == null || filter.accept(it) }.toTypedArray()
    }
}
