/*
 * Pairs one user id with an integer vote, read through Gson.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class UserIdAndVoteListResponse(
        @SerializedName("userId")
        val userId: String,
        @SerializedName("vote")
        val vote:Int
)
