/*
 * Converts challenge domain models into their UI models, and challenge title UI models into the
 * generic record list adapter model. Container mappers for admin challenges, daily challenges and
 * loan lists map their nested lists through the per-item mappers, so a change to
 * toTitlesChallengeUI or toPastDaysChallengeUI reaches every container that uses it. A null title
 * list on admin challenges becomes an empty list, so the UI model always receives a list.
 */
package challenges.mapper

import app.tabs.LibraryTab
import app.challenges.AdminChallenges
import app.challenges.DailyChallenge
import app.challenges.LoanList
import app.challenges.PastDaysChallenge
import app.challenges.TitlesChallenge
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.PastDaysChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.TitlesChallengeUI
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * Scalar fields are copied as they are; only titles is transformed, and a null titles list falls
 * back to a new empty ArrayList rather than passing null on.
 */
fun AdminChallenges.toAdminChallengesUI(): AdminChallengesUI {
    return AdminChallengesUI(
        title = this.title,
        status = this.status,
        current = this.current,
        total = this.total,
        startTime = this.startTime,
        endTime = this.endTime,
        titles = this.titles?.map { it.toTitlesChallengeUI() } ?: arrayListOf(),
        description = this.description,
        isActive = this.isActive,
        isFinished = this.isFinished
    )
}

/**
 * Arguments bind by position, so their order has to follow the TitlesChallengeUI constructor;
 * swapping two String parameters there would silently swap values here.
 */
fun TitlesChallenge.toTitlesChallengeUI() = TitlesChallengeUI(
    id,
    title,
    cover,
    authors,
    subtitle,
    category
)

/**
 * Each past day is mapped in its original order, so the UI keeps the same day sequence as the
 * domain model.
 */
fun DailyChallenge.toDailyChallengeUI(): DailyChallengeUI {
    return DailyChallengeUI(
        title = this.title,
        current = this.current,
        total = this.total,
        days = this.days.map { it.toPastDaysChallengeUI() }
    )
}

fun PastDaysChallenge.toPastDaysChallengeUI(): PastDaysChallengeUI {
    return PastDaysChallengeUI(
        date = this.date,
        completed = this.completed,
        minutes = this.minutes
    )
}

/**
 * Each loan title is reused as a TitlesChallengeUI, so monthly challenges display titles the same
 * way admin challenges do.
 */
fun LoanList.toMonthlyChallengeUI(): MonthlyChallengeUI {
    val monthlyChallengeList = this.titles.map { challenge -> challenge.toTitlesChallengeUI() }
    return MonthlyChallengeUI(
        name = this.name,
        current = this.current,
        total = this.total,
        goal = this.goal,
        titles = monthlyChallengeList
    )
}

/**
 * The unnamed empty string fills the constructor's third parameter by position. Formats always
 * start empty, and the tab is fixed to CHALLENGE, so every converted record is tagged as coming
 * from a challenge.
 */
fun TitlesChallengeUI.toRecordAdapterModel() = RecordAdapterModel(
    recordId = this.id,
    title = this.title,
    "",
    coverUrl = this.cover,
    formats = arrayListOf(),
    libraryTab = LibraryTab.CHALLENGE,
    authors = this.authors,
    category = this.category,
    subtitle = this.subtitle
)
