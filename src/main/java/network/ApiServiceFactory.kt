/*
 * Builds the Retrofit services of the backend and caches one Retrofit per base URL. getService
 * normalises the URL, fetches or builds the Retrofit under a lock, and then creates the service
 * proxy; the typed accessors only pass their class to it. Every Retrofit shares one OkHttpClient,
 * so the session cookies and the authorize interceptor apply to all services. The error call
 * adapter makes unsuccessful replies throw ResponseException, except for methods that return a
 * Response.
 */
package network

import app.util.AppPreferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import wp.SessionCookieStore

/**
 * Hands out the Retrofit services of the library's backend. A service is built on the base URL it
 * is given, or on the stored library URL when that is null or empty; the paths of the services
 * start with "/", so only the host part of the base URL counts.
 */
class ApiServiceFactory(private val preferences: AppPreferences) {

    /**
     * Built on the first getService call and then shared. Because one cookie store and one
     * interceptor serve every cached Retrofit, a session cookie set through any service is sent by
     * all of them.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cookieJar(SessionCookieStore())
            .addInterceptor(::authorize)
            .build()
    }

    /**
     * Keyed by the normalised URL, so a base with and without a trailing slash shares one entry.
     * HashMap is not thread-safe, so it is only touched inside synchronized(retrofits).
     */
    private val retrofits = HashMap<String, Retrofit>()

    fun <T> getService(baseUrl: String?, service: Class<T>): T {
        // Retrofit rejects a base URL whose path does not end in "/", so one is added: a base
        // ending in /opac becomes /opac/, and a base that already ends in a slash is left as is.
        val url = (if (baseUrl.isNullOrEmpty()) preferences.url2 else baseUrl).let { if (it.endsWith("/")) it else "$it/" }
        val retrofit = synchronized(retrofits) {
            retrofits.getOrPut(url) {
                // ErrorCallAdapterFactory is asked first. It only answers Call return types, which
                // suspend methods use, and wraps whatever adapter follows it; Observable types
                // fall through to the RxJava factory.
                Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(ErrorCallAdapterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        }
        // create builds a new proxy on every call; only the Retrofit is cached.
        return retrofit.create(service)
    }

    /**
     * Each accessor passes its baseUrl straight on, so null and "" both select the stored library
     * URL.
     */
    fun retrofitService(baseUrl: String? = null): RetrofitService = getService(baseUrl, RetrofitService::class.java)
    fun activationService(baseUrl: String? = null): ActivationService = getService(baseUrl, ActivationService::class.java)
    fun annotationsService(baseUrl: String? = null): AnnotationsService = getService(baseUrl, AnnotationsService::class.java)
    fun bookClubService(baseUrl: String? = null): BookClubService = getService(baseUrl, BookClubService::class.java)
    fun careerPlanService(baseUrl: String? = null): CareerPlanService = getService(baseUrl, CareerPlanService::class.java)
    fun challengesService(baseUrl: String? = null): ChallengesService = getService(baseUrl, ChallengesService::class.java)
    fun eventsService(baseUrl: String? = null): EventsService = getService(baseUrl, EventsService::class.java)
    fun favoriteService(baseUrl: String? = null): FavoriteService = getService(baseUrl, FavoriteService::class.java)
    fun followService(baseUrl: String? = null): FollowService = getService(baseUrl, FollowService::class.java)
    fun historyService(baseUrl: String? = null): HistoryService = getService(baseUrl, HistoryService::class.java)
    fun holdService(baseUrl: String? = null): HoldService = getService(baseUrl, HoldService::class.java)
    fun lastReadingService(baseUrl: String? = null): LastReadingService = getService(baseUrl, LastReadingService::class.java)
    fun libraryService(baseUrl: String? = null): LibraryService = getService(baseUrl, LibraryService::class.java)
    fun notificationsService(baseUrl: String? = null): NotificationsService = getService(baseUrl, NotificationsService::class.java)
    fun nubePlayerService(baseUrl: String? = null): NubePlayerService = getService(baseUrl, NubePlayerService::class.java)
    fun onboardingService(baseUrl: String? = null): OnboardingService = getService(baseUrl, OnboardingService::class.java)
    fun patronsService(baseUrl: String? = null): PatronsService = getService(baseUrl, PatronsService::class.java)
    fun quaneRelService(baseUrl: String? = null): QuaneRelService = getService(baseUrl, QuaneRelService::class.java)
    fun recordService(baseUrl: String? = null): RecordService = getService(baseUrl, RecordService::class.java)
    fun searchService(baseUrl: String? = null): SearchService = getService(baseUrl, SearchService::class.java)
    fun statisticsService(baseUrl: String? = null): StatisticsService = getService(baseUrl, StatisticsService::class.java)
    fun suggestionsService(baseUrl: String? = null): SuggestionsService = getService(baseUrl, SuggestionsService::class.java)
    fun userListsService(baseUrl: String? = null): UserListsService = getService(baseUrl, UserListsService::class.java)

    /**
     * Requests that carry no Authorization header of their own get the client token as a Bearer
     * token, the same header the image requests send.
     */
    private fun authorize(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = preferences.rsOtkToken
        // The token is read on every request, so a new token takes effect without rebuilding the
        // client. An empty token adds nothing, so no bare "Bearer " header is sent, and an
        // Authorization header the request already carries is never overwritten.
        if (request.header("Authorization") != null || token.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
