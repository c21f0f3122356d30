package interests

import app.catalog.Metadata2

/**
 * A catalog record as the lists and the record's detail show it.
 */
data class Record2(
    val recordId: String,
    val title: String,
    val subtitle: String,
    val author: String,
    val description: String,
    val publisher: String,
    val language: String,
    val isbn: String,
    val coverImageUrl: String,
    val originalImageUrl: String,
    val formats: List<String>,
    val resourceTypes: List<String>,
    val specialFormat: String,
    val physicalFormat: String,
    val iconId: String,
    val fileSize: String,
    val subjects: List<String>,
    val availableIssueDates: List<String>,
    val externalLink: String,
    val learningExperienceId: String,
    val totalViews: Int,
    val totalCheckouts: Int,
    val freeDownload: Boolean,
    val container: Boolean,
    val authorFollowed: Boolean,
    val isHasPreview: Boolean,
    val isPayPerCheckout: Boolean,
    val isLicenseComplete: Boolean,
    val metadata: List<Metadata2>?,
    val accessibility: List<Metadata2>?
)
