/*
 * Builds a live `RecordInfo` for a catalog record by merging flows from the records, favorites,
 * holds and loan repositories. Each of the three entry points reads the stored configuration once
 * at call time. It then combines its source flows and emits a new `RecordInfo` whenever any source
 * emits, but only after every source has emitted at least once. The id-based entry point builds a
 * partial result first and then switches to flows for loans, image streams and physical info,
 * which depend on that result. Private helpers turn availability and record fields into display
 * lists and a record type.
 */
package recordinfo

import app.catalog.AccessibilityInfo
import app.catalog.AvailabilityMetric
import app.catalog.AvailabilityRecord
import app.catalog.PhysicalInfo
import app.catalog.RecordInfo
import app.catalog.RecordInfoDetail
import app.catalog.RecordInfoItem
import app.catalog.RecordType
import app.catalog.Recommendation
import app.catalog.RssItem
import app.repository.FavoriteRepository
import app.repository.HoldRepository
import app.repository.VelvitroRepository
import app.repository.RecordsRepository
import config.Configuration2
import interests.Record2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * `favoritesEnabled` is only read by `buildFormats`, where it gates adding
 * `simultaneousUseString`, and is never used for the favorite lookup itself.
 */
class GetRecordInfoUseCase(
    private val repository: RecordsRepository,
    private val favoriteRepository: FavoriteRepository,
    private val favoritesEnabled: Boolean,
    private val simultaneousUseString: String,
    private val velvitroRepository: VelvitroRepository,
    private val holdRepository: HoldRepository,
) {

    fun getSimultaneousUseText(): String = simultaneousUseString

    /**
     * Builds a reduced `RecordInfo` for one issue. Categories, sections, formats, recommendations,
     * images and physical info stay empty, and the hold check matches both the record id and this
     * exact `issueDate`.
     */
    operator fun invoke(record: Record2, issueDate: String): Flow<RecordInfo> {
        // The configuration is read once here, so a stored configuration that changes later is not
        // picked up by emissions of the returned flow.
        val config = velvitroRepository.getStoredRecord()
        // A failed availability load becomes null instead of ending the flow, which leaves counts
        // empty and `canUserCheckout` false.
        return combine(
            repository.getAvailability(record.recordId, issueDate, null)
                .catch { emit(null) },
            holdRepository.getHolds(),
            velvitroRepository.getLoanRecords(record.recordId, issueDate),
        ) { availability, holds, loanRecord ->
            RecordInfo(
                record = record,
                counts = availability?.let { buildCounts(record, it, config) } ?: emptyList(),
                categories = emptyList(),
                sections = emptyList(),
                formats = emptyList(),
                isFavorite = false,
                userRecommendedItems = emptyList(),
                similarRecommendedItems = emptyList(),
                databaseHandle = velvitroRepository.getDatabaseHandle(),
                canUserCheckout = availability?.availableToCheckout ?: false,
                loanRecord = loanRecord,
                alreadyOnHold = holds.any { it.recordId == record.recordId && it.issueDate == issueDate },
                type = resolveType(record),
                imageStreams = emptyList(),
                physicalInfo = null,
                hasVelvitroId = record.learningExperienceId,
                hasPreview = record.isHasPreview,
            )
        }
    }

    /**
     * Builds the full `RecordInfo` for a record id from six upstream flows. It then adds loan,
     * image and physical data in a second stage keyed on the record's resource types and the
     * availability's checkout id.
     */
    operator fun invoke(id: String): Flow<RecordInfo> {
        val config = velvitroRepository.getStoredRecord()
        val recordFlow = repository.getRecord(id)
        val availabilityFlow = repository.getAvailability(id, null, null).catch { emit(null) }
        val favoriteFlow = favoriteRepository.getFavorite(id).catch { emit(emptyList()) }
        // With a null configuration or recommendations turned off, both recommendation lists are a
        // single empty emission, so `combine` is never held back waiting on them.
        val similarRecommendationsFlow = if (config?.showRecommendations() == true) {
            repository.getSimilarRecommendations(id).catch { emit(emptyList()) }
        } else {
            flowOf(emptyList<Recommendation>())
        }
        val userRecommendationsFlow = if (config?.showRecommendations() == true) {
            repository.getUserRecommendations(id).catch { emit(emptyList()) }
        } else {
            flowOf(emptyList<Recommendation>())
        }

        // The typed `combine` overloads take at most five flows, so the six sources are grouped
        // into two triples and then combined again.
        val first3Combined = combine(
            recordFlow,
            availabilityFlow,
            favoriteFlow,
        ) { record, availability, favorites ->
            Triple(record, availability, favorites)
        }
        val next3Combined = combine(
            similarRecommendationsFlow,
            userRecommendationsFlow,
            holdRepository.getHolds(),
        ) { similarRecommendations, userRecommendations, holds ->
            Triple(similarRecommendations, userRecommendations, holds)
        }

        // The checkout id travels alongside the partial info, because the second stage needs it to
        // find a loan that the stored loan records do not yet hold.
        return combine(
            first3Combined,
            next3Combined,
        ) { (record, availability, favorites), (similarRecommendations, userRecommendations, holds) ->
            availability?.checkoutId to RecordInfo(
                record = record,
                counts = availability?.let { buildCounts(record, it, config) } ?: emptyList(),
                categories = buildCategories(record),
                sections = buildSections(record),
                formats = buildFormats(record),
                isFavorite = favorites.isNotEmpty(),
                userRecommendedItems = userRecommendations,
                similarRecommendedItems = similarRecommendations,
                databaseHandle = velvitroRepository.getDatabaseHandle(),
                canUserCheckout = availability?.availableToCheckout ?: false,
                loanRecord = null,
                // Holds on this record that have not been downloaded yet
                alreadyOnHold = holds.any { it.recordId == id && it.status != "downloaded" },
                type = resolveType(record),
                imageStreams = emptyList(),
                physicalInfo = null,
                hasVelvitroId = record.learningExperienceId,
                hasPreview = record.isHasPreview,
            )
        }.flatMapLatest { (checkoutId, partialInfo) ->
            // Loans are looked up for the latest available issue date
            val issueDateMax = partialInfo.record.availableIssueDates.maxOrNull().orEmpty()
            // Image streams are requested only for records marked with this resource type.
            // Otherwise a single empty list lets the inner `combine` emit.
            val imageStreamsFlow = if ("TIPO_IMAGEN" in partialInfo.record.resourceTypes) {
                repository.getImageStreams(id)
            } else {
                flowOf(emptyList())
            }
            // Physical info follows the same rule; records without the marker get a single null.
            val physicalInfoFlow = if ("TIPO_FISICO" in partialInfo.record.resourceTypes) {
                repository.getPhysicalInfo(id)
            } else {
                flowOf<PhysicalInfo?>(null)
            }
            // `flatMapLatest` cancels this inner `combine` each time the outer partial info
            // changes, so only the newest record state is enriched. If the record has no issue
            // dates, `orEmpty` passes an empty string as the loan issue date.
            combine(
                // A loan made since the loans were last stored is read by the availability's checkout.
                velvitroRepository.getLoanRecords(id, issueDateMax).flatMapLatest { loan ->
                    if (loan != null || checkoutId.isNullOrEmpty()) flowOf(loan) else velvitroRepository.getLoanById(checkoutId).catch { emit(null) }
                },
                imageStreamsFlow,
                physicalInfoFlow,
            ) { loanRecord, imageStreams, physicalInfo ->
                partialInfo.copy(
                    loanRecord = loanRecord,
                    imageStreams = imageStreams,
                    physicalInfo = physicalInfo,
                )
            }
        }
    }

    /**
     * Builds a reduced `RecordInfo` for one RSS child, identified by `rhid`, and pairs it with the
     * RSS item. A hold counts only when both the record id and `rssRhId` match.
     */
    fun invokeRss(record: Record2, rhid: String): Flow<Pair<RssItem, RecordInfo>> {
        val config = velvitroRepository.getStoredRecord()
        return combine(
            repository.getAvailability(record.recordId, null, rhid)
                .catch { error ->
                    print(error.message)
                    print(error.localizedMessage)
                    error.printStackTrace()
                    // After the error is printed, null is emitted so the other three sources still
                    // produce a result with empty counts.
                    emit(null)
                },
            holdRepository.getHolds(),
            velvitroRepository.getLoanRecords(record.recordId, rhid = rhid),
            repository.getRssChild(record.recordId, rhid),
        ) { availability, holds, loanRecord, rssItem ->
            rssItem to RecordInfo(
                record = record,
                counts = availability?.let { buildCounts(record, it, config) } ?: emptyList(),
                categories = emptyList(),
                sections = emptyList(),
                formats = emptyList(),
                isFavorite = false,
                userRecommendedItems = emptyList(),
                similarRecommendedItems = emptyList(),
                databaseHandle = velvitroRepository.getDatabaseHandle(),
                canUserCheckout = availability?.availableToCheckout ?: false,
                loanRecord = loanRecord,
                alreadyOnHold = holds.any { it.recordId == record.recordId && it.rssRhId == rhid },
                type = resolveType(record),
                imageStreams = emptyList(),
                physicalInfo = null,
                hasVelvitroId = record.learningExperienceId,
                hasPreview = record.isHasPreview,
            )
        }
    }

    /**
     * Only metrics enabled in the configuration are added, except wait time, which has no
     * configuration switch. Example: with all switches on and totalCopies 5, availableCopies 2,
     * holdsQueueSize 3 and estimatedWait 0, the list is TOTAL_COPIES 5, AVAILABLE_COPIES 2, HOLDS
     * 3, NUM_CHECKOUTS and TOTAL_VISITS. With a null config, at most WAIT_TIME can appear.
     */
    private fun buildCounts(
        record: Record2,
        availability: AvailabilityRecord,
        config: Configuration2?,
    ): List<RecordInfoItem> {
        val counts = mutableListOf<RecordInfoItem>()

        if (config?.showTotalCopies() == true) {
            counts.add(RecordInfoItem(AvailabilityMetric.TOTAL_COPIES, availability.totalCopies))
        }
        if (config?.showAvailableCopies() == true) {
            counts.add(RecordInfoItem(AvailabilityMetric.AVAILABLE_COPIES, availability.availableCopies))
        }
        // Holds are listed only when the queue is non-empty and copies are available. With
        // holdsQueueSize 3 and availableCopies 0, no HOLDS item is added.
        if (config?.showHolds() == true &&
            availability.holdsQueueSize > 0 &&
            availability.availableCopies > 0
        ) {
            counts.add(RecordInfoItem(AvailabilityMetric.HOLDS, availability.holdsQueueSize))
        }
        // Wait time likewise needs at least one available copy; estimatedWait 4 with
        // availableCopies 0 adds nothing.
        if (availability.estimatedWait > 0 && availability.availableCopies > 0) {
            counts.add(RecordInfoItem(AvailabilityMetric.WAIT_TIME, availability.estimatedWait))
        }
        if (config?.showNumCheckouts() == true) {
            counts.add(RecordInfoItem(AvailabilityMetric.NUM_CHECKOUTS, record.totalCheckouts))
        }
        if (config?.showTotalVisits() == true) {
            counts.add(RecordInfoItem(AvailabilityMetric.TOTAL_VISITS, record.totalViews))
        }

        return counts
    }

    /**
     * Null metadata yields an empty list. Each value keeps its text together with its query
     * params, so a caller can both show it and search by it.
     */
    private fun buildCategories(record: Record2): List<RecordInfoDetail> {
        return record.metadata.orEmpty().map { item ->
            RecordInfoDetail(
                title = item.label,
                values = item.values.map { it.text to it.queryParams },
            )
        }
    }

    /**
     * Same mapping as `buildCategories` for accessibility entries, but only the text of each value
     * is kept.
     */
    private fun buildSections(record: Record2): List<AccessibilityInfo> {
        return record.accessibility.orEmpty().map { item ->
            AccessibilityInfo(
                title = item.label,
                values = item.values.map { it.text },
            )
        }
    }

    /**
     * Formats are the record's subjects, in order, followed by `simultaneousUseString` when all
     * three conditions hold.
     */
    private fun buildFormats(record: Record2): List<String> {
        return buildList {
            addAll(record.subjects)
            if (favoritesEnabled && record.isPayPerCheckout && record.isLicenseComplete) {
                add(simultaneousUseString)
            }
        }
    }

    /**
     * Newspaper markers are tested before magazine markers, so a record carrying both kinds of
     * marker resolves to DIARY. A record with neither resolves to STANDARD.
     */
    private fun resolveType(record: Record2): RecordType {
        val resourceTypes = record.resourceTypes
        return when {
            "TIPO_NEWSPAPER_EBOOK" in resourceTypes ||
                "TIPO_NEWSPAPER_STREAMING" in resourceTypes ||
                "TIPO_NEWSPAPER_OCS" in resourceTypes -> RecordType.DIARY

            "TIPO_MAGAZINE_EBOOK" in resourceTypes ||
                "TIPO_MAGAZINE_STREAMING" in resourceTypes ||
                "TIPO_MAGAZINE_OCS" in resourceTypes -> RecordType.PERIODICAL

            else -> RecordType.STANDARD
        }
    }
}
