package wp

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The session cookies of the app's HTTP client. Every instance reads and writes one store, so the
 * cookies the API client receives also go with image requests built elsewhere.
 */
class SessionCookieStore : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        synchronized(store) {
            // A cookie replaces a stored one with the same name, domain and path.
            store.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
            store.addAll(cookies)
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(store) {
        store.removeAll { it.expiresAt < System.currentTimeMillis() }
        store.filter { it.matches(url) }
    }

    /**
     * The stored cookies as one Cookie header value, e.g. "JSESSIONID=a1; lang=es".
     */
    fun getCookieHeader(): String = synchronized(store) {
        store.filter { it.expiresAt >= System.currentTimeMillis() }
            .joinToString("; ") { "${it.name}=${it.value}" }
    }

    private companion object {
        val store = ArrayList<Cookie>()
    }
}
