package audiobooks

import com.google.gson.annotations.SerializedName

/**
 * A recipient of an invitation whose address the server rewrote: the address given and the one
 * the invitation went to.
 */
data class AudiobookRepository(
    @SerializedName("oldEmail") val oldEmail: String,
    @SerializedName("newEmail") val newEmail: String
)
