/*
 * Nested position data of a LocatorResponse.
 */
package app.reader.model

import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so Kotlin emits a no-argument constructor and keys absent from the
 * JSON keep these values.
 */
data class LocationsResponse(

    @SerializedName("fragments")
    val fragments: List<String>? = null,

    @SerializedName("progression")
    val progression: Double? = 0.0,

    @SerializedName("position")
    val position: Int? = 0,

    @SerializedName("totalProgression")
    val totalProgression: Double? = 0.0
)
