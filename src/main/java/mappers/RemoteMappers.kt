/*
 * Converts the server's request and response objects to the app's domain types and back, using
 * stateless functions that can be called in any order. Nested parts go through smaller mappers
 * here: availability through toLinkDto, metadata through toMetadata, reading positions through
 * toLocator2 and toLocatorResponse, and career-plan records through toRecord. Devices, onboarding
 * answers, bookmarks, last-used positions and annotations are mapped both ways. Some values are
 * not taken from the object, such as a loan id, record id, language, base URL or user and library
 * ids; those come from the caller's arguments.
 */
package mappers

import app.author.Author
import app.careerplan.CareerPlanEntry
import app.careerplan.CurrentCareerPlan
import app.catalog.AvailabilityRecord
import app.catalog.ContainerData
import app.catalog.Contributor
import app.catalog.ImageStream
import app.catalog.PhysicalDescendant
import app.catalog.PhysicalFascicle
import app.catalog.PhysicalGeneralInfo
import app.catalog.PhysicalInfo
import app.catalog.Recommendation
import app.catalog.RecordRating
import app.catalog.Review
import app.catalog.RssItem
import app.catalog.UserIdAndVoteList
import app.catalog.parseAvailability
import app.catalog.parseHoldStatus
import app.calendar.EventsCalendarResponse
import app.catalog.MetaDataValue
import app.catalog.Metadata2
import app.device.Device
import app.device.RegistrationDevice
import app.loan.BookDetails
import app.loan.Bookmark
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.QuaneRelAudioBook
import app.loan.QuaneRelCheckout
import app.loan.QuaneRelInfo
import app.loan.RecordBook
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.picture.model.UserPicture
import app.quanerel.QuaneRelResourceResponse
import app.reader.annotation.Annotation
import app.reader.annotation.HighlightColor
import app.reader.annotation.Locations
import app.reader.annotation.Locator2
import app.reader.annotation.LocatorText
import app.reader.model.AnnotationResponse
import app.reader.model.LocationsResponse
import app.reader.model.LocatorResponse
import app.reader.model.LocatorTextResponse
import app.response.MetadataResponse
import app.response.PhysicalInfoResponse
import app.response.RSSItemResponse
import app.response.RecommendationResponse
import app.response.RecordRateResponse
import app.response.RecordResponse
import app.response.ReviewResponse
import app.response2.AuthorResponse
import app.response2.AvailabilityResponse
import app.response2.BookmarkResponse
import app.response2.CareerPlanResponse
import app.response2.CheckoutResponse
import app.response2.CurrentCareerPlanResponse
import app.response2.DeviceResponse
import app.response2.EBookEventRequest
import app.response2.MultimediaEventRequest
import app.response2.FavoriteItem
import app.response2.GetFavoritesResponse
import app.response2.HistoryItemResponse
import app.response2.ImageStreamResponse
import app.response2.ItemHistoryResponse
import app.response2.LastUsedResponse
import app.response2.MediaInfoResponse
import app.response2.NotificationResponse
import app.response2.OnboardingRequest
import app.response2.PurchaseSuggestionResponse
import app.response2.RecordBookInfoResponse
import app.response2.RecordBookResponse
import app.response2.RequestHoldResponse
import app.response2.SearchFilterResponse
import app.response2.SearchResultResponse
import app.response2.SearchSuggestResponse
import app.response2.SkillDetailResponse
import app.response2.StatisticsResponse
import app.response2.UserGroupsResponse
import app.response2.UserListItemResponse
import app.response2.UserListResponse
import app.response2.WishListItem
import app.stats.history.RecordHistory
import app.stats.history.RecordItemHistory
import app.stats.history.StatsHistory
import device.DeviceRegistration
import favorites.model.Favorite
import favorites.model.FavoriteList
import groups.UserGroup
import groups.UserGroups
import interests.BookRecord
import interests.Notification
import interests.PurchaseStatus
import interests.PurchaseSuggestion
import interests.Record
import interests.Record2
import interests.RecordWishListInfo
import model.BookInfo
import model.SearchFilter as StatisticsEvent
import model.CalendarEvent
import model.EventDay
import responses.OnboardingResponse
import search.AttachedResource
import search.RecordExperience
import search.SearchFilter
import search.SearchFilterValue
import search.SearchResult
import search.SearchResultRecord
import search.SearchSuggest
import skills.Level
import skills.Skill
import skills.SkillCategory
import skills.SkillDetail
import statistics.StatisticsRequest
import statsmodel.BookFormat
import statsmodel.PatronStatus
import userlists.UserList
import userlists.UserListItem

// Conversions between the server's JSON objects and the app's domain types. A missing text
// becomes "", a missing list an empty one.

fun RegistrationDevice.toRegistrationDeviceDto() =
    DeviceRegistration(id, registrationId, deviceId, deviceName, userId, userName, libraryId, projectId)

/**
 * Arguments are positional, so they must follow the DeviceResponse constructor's order; swapping
 * two same-typed parameters there would still compile and silently exchange values. deviceId
 * passes as it is here, while the reverse mapper below turns a missing one into empty text.
 */
fun Device.toActivationDeviceDto() =
    DeviceResponse(id, deviceName, clientCode, userId, deviceModel, active, modificationDate, createdDate, deviceId)

fun DeviceResponse.toDevice() =
    Device(id, deviceName, clientCode, userId, deviceModel, active, modificationDate, createdDate, deviceId.orEmpty())

/**
 * The response's id becomes checkoutId, and the dates and the renewable, renewed and returnable
 * flags pass unchanged. LoanMappers' mapToRecordDto builds a CheckoutResponse for a free title
 * with no id or dates, so a LoanRecord made from it through mapToRecordEntity keeps whatever those
 * fields were left as.
 */
fun CheckoutResponse.toRecordEntity() = LoanRecord(
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    cover = coverURL.orEmpty(),
    downloadUrl = downloadUrl.orEmpty(),
    startTime = startTime,
    endTime = endTime,
    renewable = renewable,
    renewed = renewed,
    returnable = returnable,
    format = format.orEmpty(),
    specialFormat = specialFormat.orEmpty(),
    checkoutId = id,
    issueDate = issueDate.orEmpty(),
    originalImageUrl = originalImageUrl.orEmpty(),
    rssRhId = rssRhId.orEmpty(),
    isLearningExperience = isLearningExperience,
    learningExperienceId = learningExperienceId.orEmpty(),
    iconId = iconId.orEmpty()
)

/**
 * Fully qualified because BookDetails here names app.loan.BookDetails, which toCopyDto reads
 * below; this keeps a subset of the checkout and defaults only its texts.
 */
fun CheckoutResponse.toAvailabilityDto() = interests.BookDetails(
    checkoutId = id,
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    format = format.orEmpty(),
    downloadUrl = downloadUrl.orEmpty(),
    startTime = startTime,
    endTime = endTime
)

/**
 * The record id is the loanId argument, not a value of the response, so the section is keyed by
 * the loan it was fetched for. A missing stream list becomes empty, while language and
 * coverOriginal may stay null.
 */
fun RecordBookInfoResponse.toRecordSection(loanId: String) = RecordBookInfo(
    recordId = loanId,
    format = format.orEmpty(),
    size = size,
    streams = streams.orEmpty(),
    language = language,
    coverOriginal = coverOriginal
)

/**
 * All six values are texts or lists defaulted to empty, so no null from the response reaches the
 * RecordBook.
 */
fun RecordBookResponse.toLinkedRecord() =
    RecordBook(id.orEmpty(), coverImageUrl.orEmpty(), fileSize.orEmpty(), language.orEmpty(), isbn.orEmpty(), formats.orEmpty())

/**
 * The track keeps the record it belongs to; language goes into the track's annotation.
 */
fun MediaInfoResponse.toLoanRecord(recordId: String, language: String?) = RecordMediaInfo(
    id, nubePlayerId.orEmpty(), recordId, itNumber.orEmpty(), title.orEmpty(), ocsId, ocsResourceId.orEmpty(),
    path.orEmpty(), size, inCloud, duration, externalType.orEmpty(), physical, fileFormat.orEmpty(), audiobookCb
).apply { annotation = language.orEmpty() }

/**
 * data is always empty text. With no audiobook in the response, the playback URL and chapters are
 * empty and the audio book gets an empty title and cover and size 0. With no checkout, the field
 * stays null rather than holding an empty QuaneRelCheckout.
 */
fun QuaneRelResourceResponse.toOrderInfo() = QuaneRelInfo(
    otkCheckoutId = otkLoanId,
    data = "",
    nubePlayerUrl = audiobook?.playbackUrl.orEmpty(),
    chapters = audiobook?.chapters.orEmpty(),
    audioBook = QuaneRelAudioBook(audiobook?.title.orEmpty(), audiobook?.actualSize ?: 0, audiobook?.coverUrl.orEmpty()),
    checkout = checkout?.let {
        // Each of the four ids that is missing in the response becomes empty text.
        QuaneRelCheckout(it.contentId.orEmpty(), it.accountId.orEmpty(), it.licenseId.orEmpty(), it.checkoutId.orEmpty())
    }
)

/**
 * A relative image path is resolved against the library's base URL.
 */
fun ImageStreamResponse.toCoverInfo(baseUrl: String, loanId: String) = ImageStream(
    informaticsNumber = informaticsNumber ?: loanId,
    id = id,
    title = title.orEmpty(),
    url = path.orEmpty().let { if (it.startsWith("http")) it else baseUrl.trimEnd('/') + "/" + it.trimStart('/') },
    externalType = externalType.orEmpty(),
    isPhysical = physical,
    fileFormat = fileFormat.orEmpty()
)

/**
 * Only the two lists are defaulted; copy counts, the wait estimate and the checkout flag pass
 * unchanged. RSS items and history items both reuse this mapper for their availability.
 */
fun AvailabilityResponse.toLinkDto() = AvailabilityRecord(
    recordId, checkoutId, totalCopies, availableCopies, holdsQueueSize, notifiedHolds, totalCopiesBC,
    availableCopiesBC, estimatedWait, availableIssueDates.orEmpty(), formats.orEmpty(), availableToCheckout
)

/**
 * availability is mapped without a null check here, whereas the history mapper keeps a missing one
 * as null. description is defaulted, but cover and the other fields are not.
 */
fun RSSItemResponse.toSeriesEntry() =
    RssItem(uuid, title, description.orEmpty(), date, length, cover, resourceType, rhId, availability.toLinkDto())

/**
 * The counts pass unchanged, and each voter pair is copied into a UserIdAndVoteList in the order
 * of the response's list.
 */
fun RecordRateResponse.toMediaDomain() = RecordRating(
    id, mean, totalRatings, oneStar, twoStars, threeStars, fourStars, fiveStars,
    userIdAndVoteList.map { UserIdAndVoteList(it.userId, it.vote) }
)

/**
 * userVoted is copied into a new mutable list, or stays null when absent. A comment picture is
 * built only when the response has one.
 */
fun ReviewResponse.toLoanDetails() = Review(
    id = id,
    comment = comment,
    resourceId = resourceId,
    clientId = clientId,
    userId = userId,
    userName = userName,
    creationDate = creationDate,
    rating = rating,
    likes = likes,
    dislikes = dislikes,
    userVoted = userVoted?.toMutableList(),
    errorCode = errorCode,
    commentPicture = commentPicture?.let {
        // The picture's owner name is the review's userName, not a value of the picture object.
        UserPicture(userName.orEmpty(), it.color.orEmpty(), it.pictureUrl.orEmpty(), it.content.orEmpty())
    }
)

/**
 * Only the id is defaulted; the other fields reach Recommendation as received.
 */
fun RecommendationResponse.toRecordPlaceholder() =
    Recommendation(id.orEmpty(), title, author, description, coverImageUrl, resourceTypes, specialFormat)

/**
 * Each general-information entry is a map; its known keys fill the fields and the whole map is
 * kept as additional information.
 */
fun PhysicalInfoResponse.toRecordListDomain() = PhysicalInfo(
    generalInfoList = generalInfoList.map {
        // Known keys are read by name, and the hold and availability texts go through
        // parseHoldStatus and parseAvailability. previousHolds "3" gives 3, while "three" or a
        // missing key gives null; returnDate stays null when absent. additionalInfo gets the whole
        // map, known keys included.
        PhysicalGeneralInfo(
            holdInfo = parseHoldStatus(it["holdInfo"]),
            availability = parseAvailability(it["availability"]),
            recordId = it["recordId"].orEmpty(),
            libraryName = it["libraryName"].orEmpty(),
            returnDate = it["returnDate"],
            previousHolds = it["previousHolds"]?.toIntOrNull(),
            additionalInfo = it
        )
    },
    fascicleList = fascicleList.map { PhysicalFascicle(it.year, it.number, it.recordId, it.link) },
    descendantList = descendantList.map { PhysicalDescendant(it.recordId, it.title) }
)

/**
 * Shared by toRecordDomainFromDto and toRecord for both metadata and accessibility. There a null
 * list stays null; only the label and values inside an entry default to empty.
 */
private fun MetadataResponse.toMetadata() =
    Metadata2(label.orEmpty(), values.orEmpty().map { MetaDataValue(it.text, it.queryParams) })

/**
 * The server's hasPreview, payPerCheckout and ppulicenseComplete become isHasPreview,
 * isPayPerCheckout and isLicenseComplete. Counts and flags pass unchanged, and null metadata or
 * accessibility lists stay null.
 */
fun RecordResponse.toRecordDomainFromDto() = Record2(
    recordId = id.orEmpty(),
    title = title.orEmpty(),
    subtitle = subtitle.orEmpty(),
    author = author.orEmpty(),
    description = description.orEmpty(),
    publisher = publisher.orEmpty(),
    language = language.orEmpty(),
    isbn = isbn.orEmpty(),
    coverImageUrl = coverImageUrl.orEmpty(),
    originalImageUrl = originalImageUrl.orEmpty(),
    formats = formats.orEmpty(),
    resourceTypes = resourceTypes.orEmpty(),
    specialFormat = specialFormat.orEmpty(),
    physicalFormat = physicalFormat.orEmpty(),
    iconId = iconId.orEmpty(),
    fileSize = fileSize.orEmpty(),
    subjects = subjects.orEmpty(),
    availableIssueDates = availableIssueDates.orEmpty(),
    externalLink = externalLink.orEmpty(),
    learningExperienceId = learningExperienceId.orEmpty(),
    totalViews = totalViews,
    totalCheckouts = totalCheckouts,
    freeDownload = freeDownload,
    container = container,
    authorFollowed = authorFollowed,
    isHasPreview = hasPreview,
    isPayPerCheckout = payPerCheckout,
    isLicenseComplete = ppulicenseComplete,
    metadata = metadata?.map { it.toMetadata() },
    accessibility = accessibility?.map { it.toMetadata() }
)

/**
 * A null records list stays null, while a missing filter list becomes empty facets and missing ids
 * an empty list; total passes unchanged.
 */
fun SearchResultResponse.toCategoryDto() = SearchResult(
    total = total,
    records = records?.map {
        // Fourteen positional values in SearchResultRecord's order; isbn, the catalog flag and the
        // request count are not defaulted.
        SearchResultRecord(
            it.id.orEmpty(), it.listId.orEmpty(), it.title.orEmpty(), it.description.orEmpty(), it.author.orEmpty(),
            it.publisher.orEmpty(), it.cover.orEmpty(), it.iconId.orEmpty(), it.specialFormat.orEmpty(),
            it.resourceTypes.orEmpty(), it.formats.orEmpty(), it.isbn, it.isAvailableInCatalog, it.timesAlreadyRequested
        )
    },
    facets = filters.orEmpty().map { it.toSectionDto() },
    recordIds = recordIds.orEmpty()
)

/**
 * name and label pass as received; a missing values list stays null instead of becoming empty.
 */
fun SearchFilterResponse.toSectionDto() = SearchFilter(
    name,
    label,
    values?.map {
        // Eight positional values in SearchFilterValue's order, none of them defaulted.
        SearchFilterValue(it.name, it.nameToShow, it.themaName, it.iconId, it.value, it.criteria, it.isTypeFormat, it.isAvailabilityFormat)
    }
)

fun SearchSuggestResponse.toPriceDto() =
    SearchSuggest(label.orEmpty(), filter.orEmpty(), recordId.orEmpty(), format.orEmpty(), listId.orEmpty())

/**
 * Every text defaults to empty except physicalFormat and parentRecordId, which stay null when
 * missing; available passes unchanged.
 */
fun RequestHoldResponse.toRecordModel() = BookRecord(
    id = id.orEmpty(),
    recordId = recordId.orEmpty(),
    available = available,
    startTime = startTime.orEmpty(),
    notifiedTime = notifiedTime.orEmpty(),
    availableUntilTime = availableUntilTime.orEmpty(),
    status = status.orEmpty(),
    issueDate = issueDate.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    coverURL = coverURL.orEmpty(),
    format = format.orEmpty(),
    physicalFormat = physicalFormat,
    parentRecordId = parentRecordId,
    specialFormat = specialFormat.orEmpty(),
    rssRhId = rssRhId.orEmpty()
)

/**
 * id, dateCreated and unread pass unchanged; only subject and content are defaulted.
 */
fun NotificationResponse.toNotificationItem() =
    Notification(id, subject.orEmpty(), content.orEmpty(), dateCreated, unread)

/**
 * Eleven positional values in Favorite's order. ListMappers' toRecordModelFromTag later joins
 * format and specialFormat with '#'.
 */
fun FavoriteItem.toOptionDto() = Favorite(
    id.orEmpty(), recordId.orEmpty(), title.orEmpty(), author.orEmpty(), coverURL.orEmpty(), format.orEmpty(),
    specialFormat.orEmpty(), iconId.orEmpty(), available, availableForCheckout, date
)

/**
 * items is mapped without a null check, in the response's order, and itemsTotal passes unchanged.
 */
fun GetFavoritesResponse.toCategoryGroupList() = FavoriteList(items.map { it.toOptionDto() }, itemsTotal)

/**
 * recordId stays text here. ListMappers' toUserListItemUi turns one that is not a number into 0,
 * and toUserListsDialogFor compares it as text.
 */
fun UserListItemResponse.toListItemDto() = UserListItem(
    id, listId, recordId.orEmpty(), title.orEmpty(), author.orEmpty(), coverURL.orEmpty(), format.orEmpty(),
    specialFormat.orEmpty(), iconId.orEmpty()
)

/**
 * Items go through toListItemDto in the response's order. A missing owner, name or description
 * becomes empty, and privateList, selectedCoverIdx and followed pass unchanged.
 */
fun UserListResponse.toListDto() = UserList(
    id, ownerId.orEmpty(), ownerName.orEmpty(), listName.orEmpty(), listDescription.orEmpty(), privateList,
    selectedCoverIdx, coverUrls.orEmpty(), items.orEmpty().map { it.toListItemDto() }, followed
)

/**
 * followed passes unchanged; id, name and image default to empty.
 */
fun AuthorResponse.toAuthorDomain() = Author(id.orEmpty(), name.orEmpty(), image.orEmpty(), followed)

/**
 * The status text goes through PurchaseStatus.fromString. ListMappers' toBookUiModel later turns
 * an empty recordId back into null.
 */
fun PurchaseSuggestionResponse.toSearchResultDomain() = PurchaseSuggestion(
    id.orEmpty(), recordId.orEmpty(), title.orEmpty(), author.orEmpty(), publisher.orEmpty(), format.orEmpty(),
    isbn.orEmpty(), cover.orEmpty(), date, PurchaseStatus.fromString(status), responseDate
)

/**
 * Library and user ids come from the caller; the other fields are the search record's own, most of
 * them already defaulted by toCategoryDto.
 */
fun SearchResultRecord.toWishListItem(libraryId: String, userId: String) =
    WishListItem(libraryId, userId, id, title, author, publisher, description, cover, isbn, formats)

/**
 * isActive is the response's showEvents. Each day keeps its date and its events in order, and a
 * missing allDay is read as false.
 */
fun EventsCalendarResponse.toNewsList() = BookInfo(
    isActive = showEvents,
    days = dayEvents.map { day ->
        EventDay(day.date, day.events.map {
            CalendarEvent(
                it.eventId.orEmpty(), it.type.orEmpty(), it.title.orEmpty(), it.details.orEmpty(), it.allDay ?: false,
                it.startDateTime, it.endDateTime, it.learningExperienceId
            )
        })
    }
)

/**
 * The format comes from the caller and is stored with the figures; only the last title and the
 * last record id are defaulted.
 */
fun StatisticsResponse.toBookWithType(format: BookFormat) =
    PatronStatus(format, usedTitles, totalTime, lastTitle.orEmpty(), lastUseTime, percentage, lastRecordId.orEmpty())

/**
 * Maps each plan of the list in order; finishDate passes unchanged.
 */
fun List<CareerPlanResponse>.toCareerPlanHistory() =
    map { CareerPlanEntry(it.id.orEmpty(), it.title.orEmpty(), it.finishDate, it.certificateUrl.orEmpty()) }

/**
 * Each skill's category is built from the flat categoryId and categoryName; percentage and level
 * counts pass unchanged.
 */
fun CurrentCareerPlanResponse.toCurrentCareerPlan() = CurrentCareerPlan(
    id.orEmpty(),
    title.orEmpty(),
    skills.orEmpty().map {
        Skill(
            it.id.orEmpty(), it.name.orEmpty(), SkillCategory(it.categoryId.orEmpty(), it.categoryName.orEmpty()),
            it.percentage, it.completedLevels, it.totalLevels
        )
    },
    position.orEmpty(),
    future.orEmpty()
)

/**
 * Records go through the private toRecord below, which builds the full Record rather than the
 * Record2 of toRecordDomainFromDto.
 */
fun SkillDetailResponse.toReviewList() = SkillDetail(
    id.orEmpty(),
    title.orEmpty(),
    levels.orEmpty().map { Level(it.id.orEmpty(), it.title.orEmpty(), it.count, it.locked) },
    records.orEmpty().map { it.toRecord() }
)

/**
 * The patron's groups and the other groups are mapped the same way, and each missing list becomes
 * empty.
 */
fun UserGroupsResponse.toRecordGroupDto() = UserGroups(
    groups.orEmpty().map { UserGroup(it.id.orEmpty(), it.name.orEmpty(), it.users.orEmpty(), it.description.orEmpty(), it.active) },
    otherGroups.orEmpty().map { UserGroup(it.id.orEmpty(), it.name.orEmpty(), it.users.orEmpty(), it.description.orEmpty(), it.active) }
)

/**
 * Most fields pass as received, nulls included, and HistoryMappers' toBookDisplay defaults them
 * when building the row. Availability is mapped only when present, and urlCertificate is the only
 * text defaulted here.
 */
fun List<HistoryItemResponse>.toPlansDto() = map {
    RecordHistory(
        recordId = it.recordId,
        title = it.title,
        author = it.author,
        cover = it.cover,
        format = it.format,
        iconId = it.iconId,
        startTime = it.startTime,
        endTime = it.endTime,
        type = it.type,
        issueDate = it.issueDate,
        rssRhId = it.rssRhId,
        availability = it.availability?.toLinkDto(),
        urlCertificate = it.urlCertificate.orEmpty(),
        learningExperience = it.learningExperience,
        isCompleted = it.isCompleted,
        parentRecordId = it.parentRecordId
    )
}

/**
 * A StatsHistory is always built, even when all five statistics are null. So HistoryMappers'
 * toStatsHistory falls back to loanStart and loanEnd field by field, and isTypeLastAccess is true
 * only when lastAccess is present.
 */
fun ItemHistoryResponse.toFilterItem() = RecordItemHistory(
    title = title.orEmpty(),
    loanStart = loanStart,
    loanEnd = loanEnd,
    format = format.orEmpty(),
    iconId = iconId,
    ebookTimeReading = ebookTimeReading,
    statsHistory = StatsHistory(firstAccess, lastAccess, learningTime, pagesRead, pagesPerHour)
)

/**
 * This and toPairModel below copy the same two values, questionId and answers, in opposite
 * directions.
 */
fun OnboardingResponse.toOnboardingRequest() = OnboardingRequest(questionId, answers)

fun OnboardingRequest.toPairModel() = OnboardingResponse(questionId, answers)

/**
 * Mapping back from the server with toCartItem sets pendingAdd and pendingDel to false; this
 * direction sends neither flag.
 */
fun Bookmark.toCopyDtoAlt() = BookmarkResponse(id, mediaId, userId, title, chapter, cueTime, image)

fun BookmarkResponse.toCartItem() = Bookmark(id, mediaId, userId, title, chapter, cueTime, image, pendingAdd = false, pendingDel = false)

/**
 * Eight positional values in StatisticsRequest's order, copied without defaults.
 */
fun BookDetails.toCopyDto() = StatisticsRequest(title, author, narrator, publisher, series, language, imageUrl, sampleUrl)

/**
 * The locator goes through toLocatorResponse when present; position, chapter and progress pass
 * unchanged.
 */
fun LastUsed.toDownloadDto() = LastUsedResponse(
    recordId, id, dateLastUsed, position, chapter, progress, locator?.toLocatorResponse(), title, author, coverUrl,
    narrator, series, language
)

/**
 * The constructor takes the first seven values, and the display texts are set on the new object
 * afterwards; a null locator stays null.
 */
fun LastUsedResponse.toLastUsed() =
    LastUsed(recordId, id, dateLastUsed, position, chapter, progress, locator?.toLocator2()).also {
        it.title = title.orEmpty()
        it.author = author.orEmpty()
        it.coverUrl = coverUrl.orEmpty()
        it.narrator = narrator.orEmpty()
        it.series = series.orEmpty()
        // language stays as received, possibly null, unlike the five texts above, which default to
        // empty.
        it.language = language
    }

/**
 * An annotation read from the server is marked synced and not deleted, and isAudioBook is left
 * null. The server's locationCfi becomes contentCfi, createDate becomes date, and the color value
 * goes through HighlightColor.fromValue.
 */
fun AnnotationResponse.toLoanEntity() = Annotation(
    annotationId = id,
    idRef = idRef,
    bookId = bookId,
    isBookmark = isBookmark,
    notes = notes,
    isAudioBook = null,
    selectedText = selectedText,
    contentCfi = locationCfi,
    color = HighlightColor.fromValue(color),
    deleted = false,
    date = createDate,
    progress = progress,
    isSync = true,
    locator = locator?.toLocator2(),
    context = contextReadingPoint
)

/**
 * The user and library ids come from the caller. color is sent as its value, or null, and the
 * local isSync, deleted and isAudioBook fields are not sent.
 */
fun Annotation.toUserLoan(userId: String, libraryId: String) = AnnotationResponse(
    id = annotationId,
    userId = userId,
    libraryId = libraryId,
    bookId = bookId,
    isBookmark = isBookmark,
    createDate = date,
    notes = notes,
    selectedText = selectedText,
    idRef = idRef,
    locationCfi = contentCfi,
    color = color?.value,
    progress = progress,
    contextReadingPoint = context,
    locator = locator?.toLocatorResponse()
)

/**
 * The two constructors take their values in different orders: LocatorResponse puts type before
 * title and text before locations, and Locator2 does the reverse. So each positional call lists
 * them in its own order, and if title and type share a type, swapping them would still compile.
 */
private fun LocatorResponse.toLocator2() = Locator2(
    href, title, type,
    locations?.let { Locations(it.fragments, it.progression, it.position, it.totalProgression) },
    text?.let { LocatorText(it.after, it.before, it.highlight) }
)

/**
 * The reverse of toLocator2; the nested text and locations are rebuilt only when present.
 */
private fun Locator2.toLocatorResponse() = LocatorResponse(
    href, type, title,
    text?.let { LocatorTextResponse(it.after, it.before, it.highlight) },
    locations?.let { LocationsResponse(it.fragments, it.progression, it.position, it.totalProgression) }
)

/**
 * The full record, as the skills of a career plan list it.
 */
private fun RecordResponse.toRecord() = Record(
    id = id.orEmpty(),
    active = active,
    title = title.orEmpty(),
    subtitle = subtitle.orEmpty(),
    author = author.orEmpty(),
    coverImageUrl = coverImageUrl.orEmpty(),
    originalImageUrl = originalImageUrl.orEmpty(),
    description = description.orEmpty(),
    formats = ArrayList(formats.orEmpty()),
    gradeLevel = gradeLevel.orEmpty(),
    isbn = isbn.orEmpty(),
    language = language.orEmpty(),
    publicationDate = publicationDate,
    publisher = publisher.orEmpty(),
    releaseDate = releaseDate,
    modificationDate = modificationDate,
    subject = subject.orEmpty(),
    subjects = ArrayList(subjects.orEmpty()),
    subjectsBisacCodes = ArrayList(subjectsBisacCodes.orEmpty()),
    type = type.orEmpty(),
    fileFormat = fileFormat.orEmpty(),
    resourceTypes = ArrayList(resourceTypes.orEmpty()),
    series = series.orEmpty(),
    seriesPosition = seriesPosition.orEmpty(),
    availableIssueDates = availableIssueDates.orEmpty(),
    freeDownload = freeDownload,
    payPerCheckout = payPerCheckout,
    attachedResource = AttachedResource(attachedResource?.mode.orEmpty(), attachedResource?.fileName.orEmpty()),
    availableCopies = availableCopies,
    externalLink = externalLink.orEmpty(),
    totalCheckouts = totalCheckouts,
    totalViews = totalViews,
    ppulicenciaCompleta = ppulicenciaCompleta,
    physicalMedium = physicalMedium.orEmpty(),
    publicationPlace = publicationPlace.orEmpty(),
    systemDetailsNote = systemDetailsNote.orEmpty(),
    generalNote = generalNote.orEmpty(),
    recordWishListInfo = recordWishListInfo?.let { RecordWishListInfo(it.id, it.privateList, it.coverUrls) },
    hasPreview = hasPreview,
    physicalFormat = physicalFormat.orEmpty(),
    iconId = iconId.orEmpty(),
    fileSize = fileSize.orEmpty(),
    fileType = fileType.orEmpty(),
    learningExperienceId = learningExperienceId.orEmpty(),
    ppulicenseComplete = ppulicenseComplete,
    specialFormat = specialFormat.orEmpty(),
    otherAuthors = otherAuthors.orEmpty().map { Contributor(it.name.orEmpty(), it.role.orEmpty()) },
    collection = collection.orEmpty(),
    collectionToShow = collectionToShow.orEmpty(),
    narrators = narrators.orEmpty(),
    themata = themata.orEmpty(),
    associatedExperiences = associatedExperiences.orEmpty().map { RecordExperience(it.recordId, it.title) },
    container = container,
    containerData = containerData?.let { ContainerData(it.containerType, it.totalItems, it.lastRssItems.map { item -> item.toSeriesEntry() }) },
    authorFollowed = authorFollowed,
    metadata = metadata?.map { it.toMetadata() },
    accessibility = accessibility?.map { it.toMetadata() }
)

/**
 * StatisticsEvent is this file's alias for model.SearchFilter. The e-book request carries pages
 * and the multimedia one below does not; the other eight values keep the same order in both.
 */
fun StatisticsEvent.toAnalyticsEvent() =
    EBookEventRequest(eventKey, checkoutId, recordId, date, dateClose, pages, readingPercentage, chapter, isFinished)

fun StatisticsEvent.toAnalyticsEventAlt() =
    MultimediaEventRequest(eventKey, checkoutId, recordId, date, dateClose, readingPercentage, chapter, isFinished)
