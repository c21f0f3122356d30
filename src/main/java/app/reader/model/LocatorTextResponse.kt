/*
 * Holds a locator's highlighted text together with its before and after text.
 */
package app.reader.model

import com.google.gson.annotations.SerializedName

data class LocatorTextResponse(

    @SerializedName("after")
    val after: String? = null,

    @SerializedName("before")
    val before: String? = null,

    @SerializedName("highlight")
    val highlight: String? = null
)
