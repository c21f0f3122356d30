/*
 * Gson-mapped model of a versioned, titled list of Novelty entries from JSON.
 */
package app.novelty

import com.google.gson.annotations.SerializedName

data class Novelties(
    @SerializedName("version")
    val version: Float,
    @SerializedName("title")
    val title: String,
    @SerializedName("novelties")
    val novelties: List<Novelty>
)
