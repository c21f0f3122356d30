/*
 * Pairs a questionId with its answer strings; neither field has a default.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class OnboardingRequest(
        @SerializedName("questionId") val questionId: Int,
        @SerializedName("answers") val answers: List<String>
)
