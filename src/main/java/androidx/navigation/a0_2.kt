/*
 * Keeps two StateFlows of NavBackStackEntry objects: an ordered back stack list and a set of
 * tracked entries, each exposed read-only through b() and c(). Pushes (l) and pops (i) first add
 * the affected entries to the set, then call k or h, which change the list under a fair lock. g
 * removes entries from the set and swaps in the replacement through f. Subclasses build entries
 * through a.
 */
package androidx.navigation

import android.os.Bundle
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class a0_2 {
    private val b = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private val c = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())

    private val e = b.asStateFlow()
    private val f = c.asStateFlow()

    private val a = ReentrantLock(true)

    private var d = false

    fun b(): StateFlow<List<NavBackStackEntry>> = e

    fun c(): StateFlow<Set<NavBackStackEntry>> = f

    fun d(): Boolean = d

    abstract fun a(destination: NavDestination, arguments: Bundle?): NavBackStackEntry

    open fun e(entry: NavBackStackEntry)  {
        c.value = c.value + entry
    }

    open fun f(backStackEntry: NavBackStackEntry) {
        a.withLock {
            val newList = e.value.toMutableList()
            // indexOfLast yields -1 if no entry has this id, which makes the assignment throw, so
            // the id must already be on the stack.
            newList[newList.indexOfLast { it.id == backStackEntry.id }] = backStackEntry
            b.value = newList
        }
    }

    open fun g(backStackEntry: NavBackStackEntry) {
        val entry = e.value.last { it.id == backStackEntry.id }
        // Both the stored entry and the passed one are removed, since they can differ while
        // sharing an id.
        c.value = c.value - entry - backStackEntry
        f(backStackEntry)
    }

    open fun h(popUpTo : NavBackStackEntry, inclusive: Boolean) {
        a.withLock {
            // The first entry equal to popUpTo and everything above it are dropped, so [A,B,C]
            // popped at B leaves [A].
            b.value = b.value.takeWhile { it != popUpTo }
        }
    }

    open fun i(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        // Tracked in the set but already gone from the back stack
        if (c.value.any { it === popUpTo } && e.value.none { it === popUpTo })
            return

        c.value = c.value + popUpTo

        // Also track the last entry that sits below the popped one
        val entryToAdd: NavBackStackEntry? =
             e.value.findLast { it != popUpTo && e.value.lastIndexOf(it) < e.value.lastIndexOf(popUpTo) }
         if (entryToAdd != null)
             c.value = c.value + entryToAdd

        h(popUpTo, inclusive)
    }

    open fun j(entry: NavBackStackEntry) {
        c.value = c.value - entry
    }

    open fun k(backStackEntry: NavBackStackEntry) {
        a.withLock {
            b.value = b.value + backStackEntry
        }
    }

    open fun l(backStackEntry: NavBackStackEntry) {
        // Tracked in the set and already on the back stack
        if (c.value.any { it === backStackEntry } && e.value.any { it === backStackEntry })
            return

        // The entry that was on top is tracked before the new one is pushed.
        e.value.lastOrNull()?.let {
            c.value = c.value + it
        }

        c.value = c.value + backStackEntry
        k(backStackEntry)
    }

    fun m(d: Boolean) {
        this.d = d
    }
}
