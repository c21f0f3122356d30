/*
 * Turns score-detail and ranking responses into gamification domain models, then turns those into
 * UI and report models. Data moves along three chains: GetScoreDetailResponse to Download to
 * ReportCategory, ReadingData to Badge to ReportItem (grouped by ReportBundle), and RankingData to
 * RankingEntry to RankingUI. Missing response fields are replaced with 0 or empty strings, so
 * later stages can work with non-null values. The logged user name map is handed from each ranking
 * group down to every item.
 */
package gamification.mapper

import app.gamification.report.GamificationReport
import app.gamification.report.ReportCategory
import app.gamification.report.ReportItem
import app.picture.model.UserPicture
import app.response2.GetScoreDetailResponse
import app.response2.RankingData
import app.response2.RankingEntryData
import app.response2.ReadingData
import velvitro.reader_kotlin.ui.gamification.model.RankingItemUI
import velvitro.reader_kotlin.ui.gamification.model.RankingUI
import app.gamification.Badge
import app.gamification.Download
import app.gamification.RankingEntry
import app.gamification.RankingItem
import app.gamification.ReportBundle

/**
 * One Download is added for each non-null section, in the fixed order checkouts, ratings,
 * consumed, comments, so the list holds zero to four entries; with only ratings and comments
 * present, the result is [RATINGS, COMMENTS].
 */
fun GetScoreDetailResponse.toHighlights(): List<Download> =
    mutableListOf<Download>().apply {
        checkouts?.let { add(Download(Download.ReportType.CHECKOUTS, it.value, it.amount, it.subtotal)) }
        ratings?.let { add(Download(Download.ReportType.RATINGS, it.value, it.amount, it.subtotal)) }
        consumed?.let { add(Download(Download.ReportType.CONSUMED, it.value, it.amount, it.subtotal)) }
        comments?.let { add(Download(Download.ReportType.COMMENTS, it.value, it.amount, it.subtotal)) }
    }

/**
 * Recurrence depends only on period: a null period gives UNIQUE with displayNumber 0, while a
 * period of 7 gives RECURRENT with displayNumber 7. The id is copied with no default.
 */
fun ReadingData.toReadingEntry(): Badge = Badge(
    id = id,
    level = level ?: 0,
    title = title ?: "",
    description = description ?: "",
    image = image ?: "",
    displayNumber = period ?: 0,
    numberGoal = goal ?: 0,
    score = points ?: 0,
    recurrence = if (period == null) Badge.Recurrence.UNIQUE else Badge.Recurrence.RECURRENT,
    current = current ?: 0
)

/**
 * A null items list gives an empty ranking, and the same name map is passed to every item.
 */
fun RankingData.toRankingGroup(loggedUserNames: Map<String, String>?): RankingEntry = RankingEntry(
    group = name ?: "",
    position = position ?: 0,
    items = items?.map { it.toRankingItem(loggedUserNames) } ?: emptyList()
)

/**
 * The label is looked up by name, so a null map, a missing key or a null name all yield ""; for
 * example, the map {"a" to "A"} with name "a" yields label "A". The fourth UserPicture argument is
 * passed by position as an empty string.
 */
fun RankingEntryData.toRankingItem(loggedUserNames: Map<String, String>?): RankingItem = RankingItem(
    id = id ?: 0,
    name = name ?: "",
    label = loggedUserNames?.get(name) ?: "",
    picture = UserPicture(name = name ?: "", color = color ?: "", url = url ?: "", ""),
    score = points ?: 0
)

/**
 * The picture's color and url are flattened into the UI item, and the picture's name is dropped.
 */
fun RankingItem.toRankingItemUI(): RankingItemUI = RankingItemUI(
    id = this.id,
    name = this.name,
    label = this.label,
    score = this.score,
    color = this.picture.color,
    url = this.picture.url
)

fun RankingEntry.toRankingUI(): RankingUI = RankingUI(
    items = this.items.map { it.toRankingItemUI() }
)

/**
 * The bundle's type becomes the report id, and the badges keep their order as report items.
 */
fun ReportBundle.toReportDetails(): GamificationReport {
    val items = this.badges.map { it.toReportItem() }
    return GamificationReport(id = this.type, items = items)
}

/**
 * Level and current are not carried over to the report item.
 */
fun Badge.toReportItem(): ReportItem {
    return ReportItem(
        id = this.id,
        title = this.title,
        description = this.description,
        image = this.image,
        displayNumber = this.displayNumber,
        numberGoal = this.numberGoal,
        score = this.score,
        recurrence = this.recurrence
    )
}

/**
 * The download's report type becomes the category id.
 */
fun Download.toReportCategory(): ReportCategory {
    return ReportCategory(
        id = this.type,
        value = this.value,
        amount = this.amount,
        subtotal = this.subtotal
    )
}
