/*
 * Holds a resource's file name and mode, read by Gson from same-named keys.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class AttachedResourceResponse(
	@field:SerializedName("fileName") var fileName: String? = null,
	@field:SerializedName("mode") var mode: String? = null
)
