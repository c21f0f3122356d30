/*
 * Reads and writes a patron's annotations for one book. The list is fetched by library, user and
 * book, and a single annotation is created, changed or removed by its server id.
 */
package network

import app.reader.model.AnnotationResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The reader's highlights, notes and bookmarks kept on the server.
 */
interface AnnotationsService {

    @GET("/opac/api/v2/annotations")
    suspend fun getAnnotations(
        @Query("libraryId") libraryId: String,
        @Query("userId") userId: String,
        @Query("bookId") bookId: String
    ): List<AnnotationResponse>

    /**
     * The result is nullable, so a reply without a body, such as 204, gives null instead of a
     * failure; updateAnnotation below works the same way.
     */
    @POST("/opac/api/v2/annotations")
    suspend fun postAnnotation(@Body annotation: AnnotationResponse): AnnotationResponse?

    @PUT("/opac/api/v2/annotations/{annotationId}")
    suspend fun updateAnnotation(@Path("annotationId") annotationId: String, @Body annotation: AnnotationResponse): AnnotationResponse?

    @DELETE("/opac/api/v2/annotations/{annotationId}")
    suspend fun deleteAnnotation(@Path("annotationId") annotationId: String)
}
