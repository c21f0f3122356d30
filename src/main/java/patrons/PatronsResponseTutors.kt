/*
 * Gson-mapped record whose fields all default to null; id, hostId and userId are private, so only
 * tutorMail can be read or set from outside.
 */
package patrons

import com.google.gson.annotations.SerializedName

data class PatronsResponseTutors(
    @SerializedName("id")
    private var id: Int? = null,
    @SerializedName("hostId")
    private val hostId: Int? = null,
    @SerializedName("userId")
    private val userId: String? = null,
    @SerializedName("tutorMail")
    var tutorMail: String? = null
)
