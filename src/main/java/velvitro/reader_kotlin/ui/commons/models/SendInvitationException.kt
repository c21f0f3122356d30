/*
 * Exception carrying lists of invitations and recipients, both empty until a caller assigns them.
 */
package velvitro.reader_kotlin.ui.commons.models

import audiobooks.AudiobookRepository
import app.account.Invitation

class SendInvitationException : Exception() {
    var invitations: List<Invitation> = emptyList()

    var recipients: List<AudiobookRepository> = emptyList()
}
