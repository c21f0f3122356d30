/*
 * Converts between a book-wide progression fraction and positions inside reading-order items or
 * timing streams, treating each stream's pctOverTotal as its percentage share of the whole.
 * calculateTotalProgression and createLocator are inverses for EPUBs, while findPosition maps a
 * fraction to a stream index and local progress. Streams are matched to hrefs by the text after
 * the last '/'.
 */
package app.usecases2

import app.loan.LoanRecord
import app.reader.annotation.Locator2
import app.reader.annotation.Locations

private fun lastSegment(s: String?): String {
    val t = s?.substringAfterLast('/')
    return t.orEmpty()
}

fun calculateTotalProgression(
    readingOrder: List<String>,
    locator: Locator2,
    loanRecord: LoanRecord
): Double {
    var cumulative = 0.0

    for (href in readingOrder) {
        val isChapter = locator.href == href

        // Matching on the last path segment lets a full path and a bare file name agree; with no
        // match the item's share counts as zero.
        val stream = loanRecord.timing?.streams?.find { lastSegment(href) == lastSegment(it.href) }
        // pctOverTotal is a percentage, as findPosition reads it: 30 is a share of 0.3.
        val pct = (stream?.pctOverTotal ?: 0.0) / 100

        if (!isChapter) {
            cumulative += pct
            continue
        }

        // Example: shares 30 and 50 with the locator in the second item at 0.5 give 0.3 + 0.5 *
        // 0.5 = 0.55; if no href matches, all shares are summed.
        val progress = locator.locations?.progression ?: 0.0
        cumulative += pct * progress
        break
    }

    return cumulative
}

fun createLocator(
    locators: List<Locator2>, readingOrder: List<String>,
    targetProgression: Double, loanRecord: LoanRecord, currentTocPosition: Int
): Locator2 {
    if (loanRecord.isEpub) {
        var cumulative = 0.0
        for (href in readingOrder) {
            val stream =
                loanRecord.timing?.streams?.find { lastSegment(href) == lastSegment(it.href) }
            val pct = (stream?.pctOverTotal ?: 0.0) / 100
            val cumulativeNow = cumulative + pct
            // Example: shares 30 and 50 with target 0.55: the first item reaches 0.3, the second
            // reaches 0.8, so it returns the second href at (0.55 - 0.3) / 0.5 = 0.5.
            if (cumulativeNow >= targetProgression) {

                val overTotalOffset = targetProgression - cumulative
                val progBase = if (pct > 0) overTotalOffset / pct else 0.0

                return Locator2(
                    href = href,
                    locations = Locations(progression = progBase)
                )
            }
            cumulative = cumulativeNow
        }

        // A target beyond the summed shares lands at the end of the last item, or at an empty href
        // when the reading order is empty.
        val last = readingOrder.lastOrNull()
        return if (last != null) {
            Locator2(
                href = last,
                locations = Locations(progression = 1.0)
            )
        } else {
            Locator2(
                href = "",
                locations = Locations(progression = 1.0)
            )
        }
    } else {
        for (item in locators) {
            // For other formats the first locator whose position plus currentTocPosition reaches
            // targetProgression + 1 is returned; if none does, an empty Locator2 results.
            if ((item.locations?.position ?: 0) + currentTocPosition >= targetProgression + 1) {
                return item
            }
        }
    }
    return Locator2()
}

fun calculatePageProgression(currentPage: Int, loanRecord: LoanRecord): Double {
    // Timing and streams must be non-null or the assertions throw; a stream with no size adds
    // zero.
    val total = loanRecord.timing!!.streams!!.sumOf { it.size ?: 0 }
    return (currentPage.toDouble() / total)
}

fun findPosition(
    totalProgression: Double,
    loanRecord: LoanRecord?
): Pair<Int, Float> {
    val timing = loanRecord?.timing
    // A missing record, timing or stream list yields index 0 at progress 0.
    val streams = timing?.streams ?: return 0 to 0f

    var cumulative = 0.0

    for ((index, stream) in streams.withIndex()) {

        val sectionFraction = (stream.pctOverTotal ?: 0.0) / 100

        val nextCumulative = cumulative + sectionFraction

        // A fraction exactly on a boundary stays in the earlier stream: shares 30 and 70 with 0.3
        // give (0, 1.0).
        if (totalProgression <= nextCumulative) {

            val localProgress =
                if (sectionFraction > 0)
                    (totalProgression - cumulative) / sectionFraction
                else
                    0.0

            return index to localProgress.toFloat()
        }

        cumulative = nextCumulative
    }

    // Fractions past the summed shares clamp to the last stream at 1; an empty stream list gives
    // index -1.
    return (streams.size - 1) to 1f
}
