/*
 * Retrofit calls that remove or replace a patron's picture on the server, each suspending until
 * its request completes.
 */
package velvitro.reader_kotlin.data.server.picture

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The patron's profile picture on the server.
 */
interface PicturePatronsService {

    @DELETE("/opac/api/v2/patrons/{userId}/picture")
    suspend fun deletePatronUserPicture(@Path("userId") userId: String)

    /**
     * The body is sent as given, so the caller sets its media type.
     */
    @PUT("/opac/api/v2/patrons/{userId}/picture")
    suspend fun putPatronUserPicture(@Path("userId") userId: String, @Body picture: RequestBody)
}
