/*
 * Borrows audiobooks from their title pages, opens them from the bookshelf, and drives the media
 * player through its buttons and its MediaPlayerViewModel. After each action the tests read the
 * view model's state or the backend. The JUnit rule gives each test its own AppHost. Each action
 * is followed by settle, or by settleUntil where the result arrives later (loaded audio, the
 * player state, listening time on the backend), before anything is asserted.
 */
package es.velvitro.pichincha

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.SleepTimerAdapter.SleepTimerOption
import java.time.Duration

/** Audiobooks borrowed, opened from the bookshelf into the player and listened to. */
@RunWith(RobolectricTestRunner::class)
class AudiobookTest {

    @get:Rule
    val host = AppHost()

    /**
     * Reads from whichever activity the host shows now, so it follows the screen after navigation.
     * If the id is missing from that layout, reading text off the null view throws.
     */
    private fun text(id: Int) = host.current.findViewById<TextView>(id).text.toString()

    @Test
    fun borrowsAnAudiobookOfEachFormatAndOpensItInThePlayerThenTheMiniPlayerGoesOn() {
        host.logIn()
        // The player's encrypted audio, free audio streamed from its address, and the audiobook vendor's.
        val titles = mapOf("3001" to "Platero y yo", "3002" to "Lazarillo de Tormes", "3003" to "La vida es sueño")
        // All three titles are borrowed before the bookshelf opens, so its first load lists every
        // one.
        for (id in titles.keys) {
            host.openTitle(id).findViewById<View>(R.id.takeHoldButton).performClick()
            host.settle()
        }
        host.current.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_bookshelf_nav_graph)
        host.settle()
        // mapOf keeps insertion order, so the index used to scroll the list pairs with the title
        // in the order the map was written. Scrolling first lets RecyclerView bind that row before
        // click looks for its text.
        titles.values.forEachIndexed { index, title ->
            host.current.findViewById<RecyclerView>(R.id.bookshelf_recycler_view).scrollToPosition(index)
            host.settle(300)
            assertTrue(host.click(title) is MediaPlayerActivity)
            assertEquals(title, text(R.id.spinner_title))
            // Through the same activity as owner, ViewModelProvider hands back the view model the
            // screen uses, so its state is what the screen shows.
            val player = ViewModelProvider(host.current as ComponentActivity)[MediaPlayerViewModel::class.java]
            // The chapters came; the book is listened to from its start.
            val chapters = player.chaptersState.value.chapters
            assertEquals(3, chapters.size)
            player.onChapterSelected(chapters[0])
            host.settle(300)
            // Closing the player must leave the main screen with the mini player showing the same
            // title.
            host.current.findViewById<View>(R.id.closeButton).performClick()
            host.settle()
            // The book goes on over the main screen.
            assertTrue(host.current.findViewById<View>(R.id.mini_player).isShown)
            assertEquals(title, host.current.findViewById<TextView>(R.id.title).text.toString())
        }
    }

    @Test
    fun pausesChangesChapterAndSpeedAndSetsASleepTimer() {
        val player = host.openLoan("3001")
        val viewModel = ViewModelProvider(player as ComponentActivity)[MediaPlayerViewModel::class.java]
        val playPause = player.findViewById<View>(R.id.play_pause_button)
        assertTrue(playPause.isEnabled)
        // Paused once the audio has loaded and plays, as in listeningTimeReachesTheBackend.
        host.settleUntil { player.findViewById<SeekBar>(R.id.dottedSeekBar).progress > 0 && viewModel.state.value.isPlaying }
        playPause.performClick()
        host.settle(300)
        assertEquals(player.getString(R.string.PLAYER_PLAY_BUTTON), playPause.contentDescription)
        player.findViewById<View>(R.id.increaseSpeed).performClick()
        host.settle(300)
        // One press of increaseSpeed must read 1.25x.
        assertEquals("1.25x", text(R.id.speed))
        // The chapters, with their lengths in minutes and seconds; one is picked.
        player.findViewById<View>(R.id.languageSpinner).performClick()
        host.settle(500)
        assertTrue(host.texts().toString(), host.texts().contains("01:00"))
        var row: View = host.findTexts("Capítulo 2").first()
        // The chapter's text view has no listener itself. The loop climbs parents until one does,
        // which is the row. If none did, the cast fails once the parent is no longer a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // chapterIndex counts from zero, so picking "Capítulo 2" gives 1.
        assertEquals(1, viewModel.state.value.chapterIndex)
        // Closes the chapter dialog so the next click reaches the player screen.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        player.findViewById<View>(R.id.speed_layout).performClick()
        host.settle(500)
        host.click(SleepTimerOption.MINUTES_15.getLabel(player))
        // sleepTimerLeft is in milliseconds: 15 minutes is 900000. The range accepts any countdown
        // that has begun and not run out.
        assertTrue(viewModel.state.value.sleepTimerLeft in 1..15 * 60_000L)
        // Opened again two minutes on, the sheet still shows the 15 minutes chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        player.findViewById<View>(R.id.speed_layout).performClick()
        host.settle(500)
        // The label's parent is the option row that holds the check mark.
        val chosen = host.findTexts(SleepTimerOption.MINUTES_15.getLabel(player)).first().parent as View
        assertTrue(chosen.findViewById<View>(R.id.check).isShown)
    }

    @Test
    fun theVendorsAudiobookPausesAndChangesChapterThroughItsSession() {
        val player = host.openLoan("3003")
        val state = ViewModelProvider(player as ComponentActivity)[MediaPlayerViewModel::class.java].state
        // What the screen shows comes back from the vendor's player: playing, paused, then the next chapter.
        host.settleUntil { state.value.isPlaying }
        player.findViewById<View>(R.id.play_pause_button).performClick()
        host.settle(1000)
        assertFalse(state.value.isPlaying)
        val chapter = state.value.chapterIndex
        player.findViewById<View>(R.id.next).performClick()
        host.settle(1000)
        // There are three chapters, so index 2 is the last. From there, next leaves the index at
        // 2.
        assertEquals(minOf(chapter + 1, 2), state.value.chapterIndex)
        // Moving to another chapter while paused must not start playback.
        assertFalse(state.value.isPlaying)
        // Its chapters come without their lengths; the listening time reaches the backend all the same.
        player.findViewById<View>(R.id.closeButton).performClick()
        // Closing the player is what sends the listening time; settleUntil waits until the backend
        // has recorded it.
        host.settleUntil { listened("3003") > 0 }
        assertTrue(listened("3003") > 0)
    }

    /**
     * Parses the backend's history entry for patron 501 and the record, and returns learningTime.
     * Parsing throws if that field is absent.
     */
    private fun listened(recordId: String) =
        JsonParser.parseString(host.backendCall("GET", "/history/$recordId?userId=501")).asJsonObject["learningTime"].asLong

    @Test
    fun listeningTimeReachesTheBackend() {
        val player = host.openLoan("3001")
        // Pausing only after the seek bar has moved means some time was listened to before the
        // close.
        host.settleUntil { player.findViewById<SeekBar>(R.id.dottedSeekBar).progress > 0 }
        player.findViewById<View>(R.id.play_pause_button).performClick()
        player.findViewById<View>(R.id.closeButton).performClick()
        host.settleUntil { listened("3001") > 0 }
        assertTrue(listened("3001") > 0)
    }
}
