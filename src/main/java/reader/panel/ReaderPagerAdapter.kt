/*
 * Supplies the three pages of a ViewPager2 panel: chapters at position 0 and two
 * AnnotationFragment pages built with true and false.
 */
package reader.panel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.reader.chapters.AnnotationFragment
import app.reader.chapters.ChaptersFragment

class ReaderPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Each request creates a new instance.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> ChaptersFragment()
            1 -> AnnotationFragment.newInstance(true)
            2 -> AnnotationFragment.newInstance(false)
            else -> throw IllegalArgumentException("Invalid position")
        }

    /**
     * Must match the positions createFragment handles; any other position throws
     * IllegalArgumentException.
     */
    override fun getItemCount(): Int = 3
}
