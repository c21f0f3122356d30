/*
 * Describes one image stream entry whose url is the only public field; all seven fields, the
 * private ones included, decide equality and the hash.
 */
package app.catalog

class ImageStream(
    private val informaticsNumber: String,
    private val id: Int,
    private val title: String,
    val url: String,
    private val externalType: String,
    private val isPhysical: Boolean,
    private val fileFormat: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageStream) return false

        if (informaticsNumber != other.informaticsNumber) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (externalType != other.externalType) return false
        if (isPhysical != other.isPhysical) return false
        if (fileFormat != other.fileFormat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = informaticsNumber.hashCode()
        // id is folded in directly, so after informaticsNumber the hash is 31 * h + id; with h = 2
        // and id = 5 that is 67.
        result = 31 * result + id
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + externalType.hashCode()
        // isPhysical adds 1231 when true and 1237 when false.
        result = 31 * result + isPhysical.hashCode()
        result = 31 * result + fileFormat.hashCode()
        return result
    }

    override fun toString(): String {
        // Exposes every private field, so logging an instance shows them all.
        return "ImageStream(informaticsNumber=$informaticsNumber, id=$id, title=$title, url=$url, externalType=$externalType, isPhysical=$isPhysical, fileFormat=$fileFormat)"
    }


}
