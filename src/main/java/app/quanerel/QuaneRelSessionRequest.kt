/*
 * Carries account ids and an external listener id, which Gson writes under account_ids and
 * external_listener_id even though both fields are private.
 */
package app.quanerel

import com.google.gson.annotations.SerializedName

class QuaneRelSessionRequest(
    @SerializedName("account_ids") private val mAccounts: Array<String>,
    @SerializedName("external_listener_id") private val externalListenerId: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as QuaneRelSessionRequest
        // By default arrays compare by identity, so the ids are compared element by element in
        // order; the same ids in another order do not match.
        if (!mAccounts.contentEquals(that.mAccounts)) return false
        return externalListenerId == that.externalListenerId
    }

    override fun hashCode(): Int {
        // Uses contentHashCode so that equal contents give equal hashes, matching the check in
        // equals.
        var result = mAccounts.contentHashCode()
        result = 31 * result + externalListenerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuaneRelSessionRequest(" +
                "mAccounts=${mAccounts.contentToString()}, " +
                "externalListenerId=$externalListenerId" +
                ")"
    }
}
