/*
 * Declares the Retrofit calls for a patron's purchase suggestions (listing, adding and deleting
 * them) and two lookups that take ISBNs.
 */
package network

import app.response2.PurchaseSuggestionResponse
import app.response2.WishListItem
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Purchase suggestions, and which ISBNs the library holds or patrons have suggested.
 */
interface SuggestionsService {

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun getPurchaseSuggestions(@Path("userId") userId: String): List<PurchaseSuggestionResponse>

    @POST("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun postSuggestion(@Path("userId") userId: String, @Body wishListItem: WishListItem): PurchaseSuggestionResponse

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{suggestionId}")
    suspend fun deletePurchaseSuggestion(
        @Path("userId") userId: String,
        @Path("suggestionId") suggestionId: String
    ): PurchaseSuggestionResponse

    /**
     * All the ISBNs travel as one query string. The reply is read as a map from string keys to
     * counts.
     */
    @GET("/opac/api/v2/suggestions/count")
    suspend fun getRecordHasBeenSuggested(@Query("isbns") isbns: String): HashMap<String, Int>

    /**
     * Uses the same query shape as above, but each key maps to a Boolean.
     */
    @GET("/opac/api/v2/suggestions/available")
    suspend fun getIsIsbnAvailable(@Query("isbns") isbns: String): HashMap<String, Boolean>
}
