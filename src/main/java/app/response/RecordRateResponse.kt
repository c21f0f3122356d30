/*
 * Rating summary for one id: the mean score, the total number of ratings, a count for each star
 * level from one to five, and the per-user vote list. The numeric fields default to zero.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class RecordRateResponse(
	@field:SerializedName("id") var id: String,
	@field:SerializedName("mean") var mean: Float = 0f,
	@field:SerializedName("totalRatings") var totalRatings: Int = 0,
	@field:SerializedName("oneStar") var oneStar: Int = 0,
	@field:SerializedName("twoStars") var twoStars: Int = 0,
	@field:SerializedName("threeStars") var threeStars: Int = 0,
	@field:SerializedName("fourStars") var fourStars: Int = 0,
	@field:SerializedName("fiveStars") var fiveStars: Int = 0,
	@field:SerializedName("userIdAndVoteList") var userIdAndVoteList: List<UserIdAndVoteListResponse>
)
