/*
 * Holds a loan response that Gson fills from the JSON keys otk_loan_id, audiobook and checkout,
 * with value equality and hashing over those three fields.
 */
package app.quanerel

import com.google.gson.annotations.SerializedName

class QuaneRelResourceResponse(
    @SerializedName("otk_loan_id")
    val otkLoanId: Int,
    @SerializedName("audiobook")
    val audiobook: Audiobook?,
    @SerializedName("checkout")
    val checkout: HoldStatus?
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is QuaneRelResourceResponse) return false
        if (otkLoanId != o.otkLoanId) return false
        // Returns false when exactly one side is null, or when both are set and Audiobook's equals
        // reports them unequal.
        if (if (audiobook != null) audiobook != o.audiobook else o.audiobook != null) return false
        return if (checkout != null) checkout == o.checkout else o.checkout == null
    }

    override fun hashCode(): Int {
        // The loan id itself seeds the hash, and a null audiobook or checkout adds 0.
        var result = otkLoanId
        result = 31 * result + (audiobook?.hashCode() ?: 0)
        result = 31 * result + (checkout?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuaneRelResourceResponse(otkLoanId=$otkLoanId, audiobook=$audiobook, checkout=$checkout)"
    }
}
