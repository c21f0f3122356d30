package app.response2

import com.google.gson.annotations.SerializedName

data class PastDayResponse(
        @SerializedName("date") val date: Long = 0,
        @SerializedName("completed") val completed: Boolean = false
)
