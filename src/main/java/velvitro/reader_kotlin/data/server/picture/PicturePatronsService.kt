package velvitro.reader_kotlin.data.server.picture

import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * The patron's profile picture on the server.
 */
interface PicturePatronsService {

    @DELETE("/opac/api/v2/patrons/{userId}/picture")
    suspend fun deletePatronUserPicture(@Path("userId") userId: String)
}
