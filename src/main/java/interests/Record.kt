/*
 * Holds one catalog record as an immutable data class and derives string keys from it.
 * getIdentifier combines the formats, the resource types and the icon id into one key. makeFileId
 * uses that key, adding a suffix to the record id based on the requested format or on
 * free-download markers.
 */
package interests

import app.catalog.ContainerData
import app.catalog.Contributor
import app.catalog.Metadata2
import search.AttachedResource
import search.RecordExperience
import java.util.Date

/**
 * Generated equality, hashCode and copy cover every constructor field, the private ones included.
 */
data class Record(
    val id: String,
    val active: Boolean,
    val title: String,
    val subtitle: String,
    val author: String,
    val coverImageUrl: String,
    val originalImageUrl: String,
    val description: String,
    val formats: ArrayList<String>,
    val gradeLevel: String,
    val isbn: String,
    val language: String,
    val publicationDate: Date?,
    val publisher: String,
    val releaseDate: Date?,
    val modificationDate: Date?,
    val subject: String,
    val subjects: ArrayList<String>,
    private val subjectsBisacCodes: ArrayList<String>,
    val type: String,
    val fileFormat: String,
    val resourceTypes: ArrayList<String>,
    val series: String,
    val seriesPosition: String,
    val availableIssueDates: List<String>,
    val freeDownload: Boolean,
    val payPerCheckout: Boolean,
    val attachedResource: AttachedResource,
    private val availableCopies: Int,
    val externalLink: String,
    val totalCheckouts: Int,
    val totalViews: Int,
    private val ppulicenciaCompleta: Boolean,
    private val physicalMedium: String,
    private val publicationPlace: String,
    private val systemDetailsNote: String,
    private val generalNote: String,
    val recordWishListInfo: RecordWishListInfo?,
    val hasPreview: Boolean,
    val physicalFormat: String,
    val iconId: String,
    val fileSize: String,
    val fileType: String,
    val learningExperienceId: String,
    val ppulicenseComplete: Boolean,
    val specialFormat: String,
    private val otherAuthors: List<Contributor>,
    private val collection: String,
    private val collectionToShow: String,
    private val narrators: List<String>,
    private val themata: List<String>,
    val associatedExperiences: List<RecordExperience>,
    val container: Boolean,
    val containerData: ContainerData?,
    val authorFollowed: Boolean,
    val metadata: List<Metadata2>?,
    val accessibility: List<Metadata2>?
) {

    companion object

    // Formats and resource types joined by "_", followed by the icon id.
    fun getIdentifier(): String {
        // Starts empty so the first element gets no leading separator; formats [EPUB, PDF],
        // resourceTypes [BOOK] and iconId 7 give EPUB_PDF_BOOK7.
        var identifier = ""
        formats.forEach {
            identifier += ((identifier.isEmpty()).ifTrue { "" }?:"_") + it
        }
        resourceTypes.forEach {
            identifier += ((identifier.isEmpty()).ifTrue { "" }?:"_") + it
        }

        // The icon id is attached directly, without a "_" before it.
        return identifier + iconId
    }

    // A non-empty format always wins; an empty string counts as no format.
    fun makeFileId(format: String?): String {
        val extra = when {
            !format.isNullOrEmpty() -> "_$format"
            freeDownload -> "_FREE"
            // A substring match, so "FREE" anywhere in a format, resource type or the icon id
            // counts; id 42 with no format and formats [FREE] gives 42_FREE.
            getIdentifier().contains("FREE") -> "_FREE"
            else -> ""
        }
        return "$id$extra"
    }
}
