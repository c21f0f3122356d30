/*
 * Describes a reading position by href, title, type, locations and text, and converts to and from
 * JSON with Gson.
 */
package app.reader.annotation

import com.google.gson.Gson

data class Locator2(
    val href: String?="",
    val title: String?="",
    val type: String?="",

    val locations: Locations?=null,
    val text: LocatorText?=null
) {
    companion object {

        fun fromJson(jsonJs: String?): Locator2? {
            // Null or blank input returns null without calling Gson.
            jsonJs?: return null
            return if (jsonJs.isBlank()) null else Gson().fromJson(jsonJs, Locator2::class.java)
        }
    }

    /**
     * Returns Gson JSON, the same format fromJson reads.
     */
    override fun toString()= Gson().toJson(this)

}
