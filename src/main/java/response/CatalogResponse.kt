package response

import app.response.RecordResponse
import com.google.gson.annotations.SerializedName

/**
 * One carousel of the catalog's home. topTenTitles holds the carousel's title per language code
 * ("df" is the default).
 */
data class CatalogResponse(
    @SerializedName("topTen") val topTen: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("itemId") val itemId: Int? = null,
    @SerializedName("hostId") val hostId: String? = null,
    @SerializedName("topTenTitles") val topTenTitles: Map<String, TitleText>? = null,
    @SerializedName("records") val records: List<RecordResponse>? = null
) {
    data class TitleText(@SerializedName("text") val text: String? = null)
}
