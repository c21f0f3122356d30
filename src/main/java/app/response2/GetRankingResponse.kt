package app.response2

import wc.c_2

/**
 * Each ranking may be null on its own. usersMap is mutable and may also be null.
 */
data class GetRankingResponse(
        @c_2("centerMonth") val centerMonth: RankingData? = null,
        @c_2("centerAlltime") val centerAllTime: RankingData? = null,
        @c_2("platformAlltime") val platformAllTime: RankingData? = null,
        @c_2("platformMonth") val platformMonth: RankingData? = null,
        @c_2("usersMap") var usersMap: HashMap<String, String>? = null
)
