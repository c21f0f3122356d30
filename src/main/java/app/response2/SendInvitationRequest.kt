/*
 * Lists the recipientIds to invite; the list is required and non-null.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class SendInvitationRequest(
        @SerializedName("recipientIds") val recipientIds: List<String>
)
