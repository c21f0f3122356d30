/*
 * Calls the app's repositories and use cases, taken from the Koin graph the app starts, while
 * host.backendCall reads and writes the backend directly. Each refused call is checked twice: its
 * error type is read through typeError, and the backend's JSON is compared before and after to
 * show nothing changed. The notes test saves notes locally, runs the sync, then reads them back
 * from local storage and from the backend.
 */
package es.velvitro.pichincha

import app.download.ReaderStorage
import app.login.ObserveSessionExpiryUseCase
import app.reader.annotation.Annotation
import app.repository.AnnotationsRepository
import app.repository.ConfigClientRepository
import app.util.AppPreferences
import bookshelf2.GetUserStatsUseCase
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import reader.usecases.GetRecordUseCase
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * The data layer's rules that the jobs rest on, through the repositories and use cases the app's
 * Koin graph joins, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @get:Rule
    val host = AppHost()

    /**
     * reified keeps T at run time, so the global Koin context can look up its definition by type.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The error the backend answered, as the app's callers read it. */
    private fun typeError(block: suspend () -> Unit): String {
        // runBlocking rethrows the block's exception and runCatching captures it. exceptionOrNull
        // gives null on success, which the assertion rejects.
        val error = runCatching { runBlocking { block() } }.exceptionOrNull()
        assertTrue("expected a ResponseException, got $error", error is ResponseException)
        // The backend's error code string, carried inside the exception.
        return (error as ResponseException).error.typeError
    }

    @Test
    fun anExpiredClientTokenIsRenewedAndTheNextCallSucceeds() {
        host.logIn()
        val preferences = koin<AppPreferences>()
        val refresh = { runBlocking { koin<ObserveSessionExpiryUseCase>().observeSessionExpiry().first() } }
        val userInfo = { runBlocking { koin<ConfigClientRepository>().getUserInfo(forceUpdate = true).first() } }
        // the app takes a token that the backend lets live one second, and keeps it past that
        host.backend.setTokenSeconds(1)
        // With the stored expiry at 0, the refresh below is expected to take a new token while the
        // backend grants it only one second.
        preferences.setRsOtkTokenExpiredDate(0)
        refresh()
        val expired = preferences.rsOtkToken
        // Sleeping 1.5 s outlives the one-second token. Token life goes back to an hour so the
        // renewed token stays valid.
        Thread.sleep(1500)
        host.backend.setTokenSeconds(3600)
        assertEquals("ERROR_TOKEN_EXPIRED", typeError { userInfo() })

        // The second refresh must replace the lapsed token, and the forced getUserInfo then
        // succeeds.
        refresh()
        assertNotEquals(expired, preferences.rsOtkToken)
        assertEquals("Ana Lucía Torres", userInfo().name)
    }

    @Test
    fun aCheckoutOverTheLoanLimitFailsWithTheLimitErrorAndLendsNothing() {
        host.logIn()
        // These five checkouts for patron 501 are made on the backend so that the next checkout
        // meets the library's loan limit.
        listOf("1001", "1003", "1004", "1006", "1008").forEach { host.backendCall("POST", "/records/$it/checkout?userId=501") }
        val loans = host.backendCall("GET", "/patrons/501/checkouts")
        val availability = host.backendCall("GET", "/records/1010/availability")

        // The refused checkout of record 1010 goes through GetRecordUseCase.
        val error = typeError { koin<GetRecordUseCase>().invoke("1010", null, null, "RECORD").first() }

        assertEquals("ERROR_CHECKOUT_LIMIT_BY_LIBRARY_SURPASSED", error)
        // Comparing the raw JSON before and after shows the refusal left both the loans and the
        // record's availability as they were.
        assertEquals(loans, host.backendCall("GET", "/patrons/501/checkouts"))
        assertEquals(availability, host.backendCall("GET", "/records/1010/availability"))
    }

    @Test
    fun aRenewalWhileOthersWaitFailsWithTheBackendsReasonAndKeepsTheDueDate() {
        host.logIn()
        // The loan id from the checkout response is used for both the renewal and the loan
        // lookups.
        val loanId = JsonParser.parseString(host.backendCall("POST", "/records/1002/checkout?userId=501")).asJsonObject["id"].asInt
        // A hold by another patron, 502, on the same record is what makes the renewal refused.
        host.backendCall("POST", "/records/1002/holds?userId=502")
        val loan = host.backendCall("GET", "/patrons/501/checkouts/$loanId")

        // The renewal goes through GetUserStatsUseCase with the stored userId and the loan id.
        val error = typeError { koin<GetUserStatsUseCase>().getUserStats(koin<AppPreferences>().userId, loanId).first() }

        assertEquals("ERROR_RENEW_HOLDS_PENDING", error)
        // The loan's JSON is unchanged afterwards, so its due date stayed the same.
        assertEquals(loan, host.backendCall("GET", "/patrons/501/checkouts/$loanId"))
    }

    @Test
    fun notesTakenOfflineAreSyncedOnceAndReadBackByRecord() = runBlocking {
        host.logIn()
        val repository = koin<AnnotationsRepository>()
        val storage = koin<ReaderStorage>()
        // Builds notes that differ only in id, record and date; every other argument is fixed.
        fun note(id: String, record: String, date: Long) =
            Annotation(id, "ch1", record, false, "nota $id", false, "texto", null, null, false, date, 0.1, false, null, null)
        // Notes are saved out of date order (2000 before 1000) and across two records, so reading
        // back shows both ordering and filtering by record.
        repository.saveLocalAnnotation(note("n2", "1001", 2000))
        repository.saveLocalAnnotation(note("n1", "1001", 1000))
        repository.saveLocalAnnotation(note("n3", "1002", 1500))

        // The sync runs through getSessionInfo, whose first emitted value must be true.
        assertTrue(repository.getSessionInfo().first())

        val stored = storage.getNotesByBookId("1001")
        // Only record 1001's notes come back, n1 (date 1000) before n2 (2000).
        assertEquals(listOf("n1", "n2"), stored.map { it.annotationId })
        assertTrue(stored.all { it.isSync })
        // After the sync, getNotes must return nothing.
        assertTrue(storage.getNotes().isEmpty())
        val remote = JsonParser.parseString(host.backendCall("GET", "/annotations?userId=501&bookId=1001")).asJsonArray
        // Compared as sets, since the backend's order is not checked.
        assertEquals(setOf("n1", "n2"), remote.map { it.asJsonObject["id"].asString }.toSet())
    }
}
