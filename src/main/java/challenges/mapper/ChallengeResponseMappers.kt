/*
 * Turns the challenge responses from the server into the challenge domain types, so screens get
 * non-null strings and, in most places, non-null lists. PersonalChallengesMapper and
 * ChallengesMapper are the entry points for the patron's own goals and the library's active
 * challenges. toBookshelf maps one page of ended challenges. Every library challenge, whether
 * global, assigned or from history, passes through the private toAdminChallenges. Every title
 * passes through toTitlesChallenge, so a change there affects all three paths.
 */
package challenges.mapper

import app.challenges.AdminChallenges
import app.challenges.AdminChallenges2
import app.challenges.Bookshelf
import app.challenges.DailyChallenge
import app.challenges.LoanList
import app.challenges.PastDaysChallenge
import app.challenges.PersonalChallenges
import app.challenges.TitlesChallenge
import app.response2.AdminChallengeResponse
import app.response2.AdminChallengesResponse
import app.response2.ChallengeHistoryResponse
import app.response2.DailyChallengeResponse
import app.response2.MonthChallengeResponse
import app.response2.PersonalChallengesResponse
import app.response2.TitlesChallengeResponse

object PersonalChallengesMapper {
    /**
     * A goal missing from the response stays null and is not turned into an empty goal, so callers
     * can tell an unset goal from one with no progress.
     */
    fun toPersonalChallenges(response: PersonalChallengesResponse) = PersonalChallenges(
        daily = response.daily?.toDailyChallenge(),
        monthly = response.monthly?.toLoanList()
    )
}

object ChallengesMapper {
    /**
     * A missing global or assigned list becomes an empty list, so callers never receive null for
     * either group.
     */
    fun toAdminChallenges(response: AdminChallengesResponse) = AdminChallenges2(
        global = response.global.orEmpty().map { it.toAdminChallenges() },
        assigned = response.assigned.orEmpty().map { it.toAdminChallenges() }
    )
}

/**
 * numPages is carried over as totalPages, and page passes through unchanged, so it keeps whatever
 * numbering the server uses.
 */
fun ChallengeHistoryResponse.toBookshelf() = Bookshelf(
    page = page,
    totalPages = numPages,
    challenges = items.orEmpty().map { it.toAdminChallenges() }
)

/**
 * current and total pass through as sent; in each past day only a missing date is replaced, by an
 * empty string.
 */
fun DailyChallengeResponse.toDailyChallenge() = DailyChallenge(
    title = title.orEmpty(),
    current = current,
    total = total,
    days = days.orEmpty().map { PastDaysChallenge(it.date.orEmpty(), it.completed, it.minutes) }
)

fun MonthChallengeResponse.toLoanList() = LoanList(
    name = name.orEmpty(),
    current = current,
    total = total,
    goal = goal,
    titles = titles.orEmpty().map { it.toTitlesChallenge() }
)

/**
 * Unlike the other lists in these mappers, a missing titles list stays null rather than becoming
 * empty; startTime and endTime also pass through unchanged.
 */
private fun AdminChallengeResponse.toAdminChallenges() = AdminChallenges(
    title = title.orEmpty(),
    status = status.orEmpty(),
    current = current,
    total = total,
    startTime = startTime,
    endTime = endTime,
    titles = titles?.map { it.toTitlesChallenge() },
    description = description.orEmpty(),
    isActive = isActive,
    isFinished = isFinished
)

private fun TitlesChallengeResponse.toTitlesChallenge() = TitlesChallenge(
    id = id.orEmpty(),
    title = title.orEmpty(),
    cover = cover.orEmpty(),
    authors = authors.orEmpty(),
    subtitle = subtitle.orEmpty(),
    category = category.orEmpty()
)
