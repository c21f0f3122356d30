package app.response

/**
 * id and userIdAndVoteList have no defaults; mean and every count default to zero.
 */
data class RecordRateResponse(
	@field:wc.c_2("id") var id: String,
	@field:wc.c_2("mean") var mean: Float = 0f,
	@field:wc.c_2("totalRatings") var totalRatings: Int = 0,
	@field:wc.c_2("oneStar") var oneStar: Int = 0,
	@field:wc.c_2("twoStars") var twoStars: Int = 0,
	@field:wc.c_2("threeStars") var threeStars: Int = 0,
	@field:wc.c_2("fourStars") var fourStars: Int = 0,
	@field:wc.c_2("fiveStars") var fiveStars: Int = 0,
	@field:wc.c_2("userIdAndVoteList") var userIdAndVoteList: List<UserIdAndVoteListResponse>
)
