package app.novelty

import com.google.gson.annotations.SerializedName

/**
 * One entry of the "what's new" list.
 */
data class Novelty(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
)
