/*
 * Maps catalogue domain objects to the UI models of the record screen. Along the way it works out
 * the fields that the screen derives rather than stores: which hold button to show, who may delete
 * or vote on a review, and the avatar initials.
 */
package velvitro.reader_kotlin.ui.record

import app.catalog.HoldStatus
import app.catalog.AvailabilityStatus
import app.catalog.PhysicalGeneralInfo
import app.catalog.Review
import app.recordui.ButtonStatus
import app.recordui.PhysicalGeneralInfoUI
import app.recordui.ReviewUI
import app.util.getInitials

/**
 * Only a copy that is already on loan gets a button. It gets HOLD when a hold can be placed and
 * CANCEL_HOLD when the user already holds it. Every other pairing gets NONE, including any copy
 * that is not on loan.
 */
fun PhysicalGeneralInfo.toHoldState() = PhysicalGeneralInfoUI(
    buttonStatus = when {
        availability == AvailabilityStatus.ALREADY_ON_LOAN && holdInfo == HoldStatus.AVAILABLE -> ButtonStatus.HOLD
        availability == AvailabilityStatus.ALREADY_ON_LOAN && holdInfo == HoldStatus.ALREADY_ON_HOLD -> ButtonStatus.CANCEL_HOLD
        else -> ButtonStatus.NONE
    },
    availability = this.availability,
    recordId = this.recordId,
    libraryName = this.libraryName,
    returnDate = this.returnDate,
    previousHolds = this.previousHolds,
    additionalInfo = this.additionalInfo
)

/**
 * A review is deletable only when userId equals currentUserId, and votable only when it does not,
 * so the two are always opposites. Missing votes become an empty list. Initials come from the
 * picture content, otherwise from userName, and a null name is passed as an empty string.
 */
fun Review.toRecordItem(currentUserId: String): ReviewUI = ReviewUI(
    id = id,
    comment = comment,
    resourceId = resourceId,
    userId = userId,
    userName = userName,
    creationDate = creationDate,
    rating = rating,
    likes = likes,
    dislikes = dislikes,
    userVotes = userVoted ?: listOf(),
    deletable = (userId == currentUserId),
    votable = (userId != currentUserId),
    pictureUrl = commentPicture?.url,
    color = commentPicture?.color,
    initials = commentPicture?.content ?: getInitials(userName ?: "")
)
