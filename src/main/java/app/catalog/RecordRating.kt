/*
 * Rating summary for one item: a stored mean, a total count, per-star counts and each user's vote.
 * All fields are var, and nothing here keeps mean or totalRatings consistent with the star counts.
 */
package app.catalog

data class RecordRating (var id: String,
                         var mean: Float,
                         var totalRatings: Int,
                         var oneStar: Int,
                         var twoStars: Int,
                         var threeStars: Int,
                         var fourStars: Int,
                         var fiveStars: Int,
                         var userIdAndVoteList: List<UserIdAndVoteList>)
