package patrons

import wc.c_2

/**
 * All fields are nullable and default to null, so absent values stay null.
 */
data class PatronsResponseTutors(
    @c_2("id")
    private var id: Int? = null,
    @c_2("hostId")
    private val hostId: Int? = null,
    @c_2("userId")
    private val userId: String? = null,
    @c_2("tutorMail")
    var tutorMail: String? = null
)
