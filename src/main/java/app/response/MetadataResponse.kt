package app.response

import com.google.gson.annotations.SerializedName

/**
 * One labelled block of a record's metadata; each value may carry the search it links to.
 */
data class MetadataResponse(
        @SerializedName("label") val label: String? = null,
        @SerializedName("values") val values: List<MetaDataValueResponse>? = null
)
