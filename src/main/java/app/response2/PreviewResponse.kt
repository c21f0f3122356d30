/*
 * Carries a single previewUrl string, which is never null.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class PreviewResponse(
        @SerializedName("previewUrl") val previewUrl: String = ""
)
