package app.quanerel

import app.loan.QuaneRelInfoChapters
import com.google.gson.annotations.SerializedName

/**
 * The audiobook of a vendor checkout: its size in bytes, its cover, the address its parts play
 * from and its chapters.
 */
data class Audiobook(
    @SerializedName("title") val title: String? = null,
    @SerializedName("actual_size") val actualSize: Long = 0,
    @SerializedName("cover_url") val coverUrl: String? = null,
    @SerializedName("playback_url") val playbackUrl: String? = null,
    @SerializedName("chapters") val chapters: List<QuaneRelInfoChapters>? = null
)
