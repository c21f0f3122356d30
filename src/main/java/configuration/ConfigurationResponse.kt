package configuration

import com.google.gson.annotations.SerializedName
import config.Configuration2

/**
 * The library's configuration as the server sends it and as the preferences store it.
 * nubePlayerUrl is the base of the media player services.
 */
data class ConfigurationResponse(
    @SerializedName("clientId") var clientId: String? = null,
    @SerializedName("nubePlayerUrl") val nubePlayerUrl: String? = null,
    @SerializedName("isLibraryLoansEnabled") val isLibraryLoansEnabled: Boolean? = null,
    @SerializedName("configuration") val configuration: Configuration? = null,
    @SerializedName("settings") val settings: Configuration2? = null
) {
    data class Configuration(
        @SerializedName("libraryInfo") val libraryInfo: LibraryInfo? = null
    )

    data class LibraryInfo(
        @SerializedName("name") val name: String? = null
    )
}
