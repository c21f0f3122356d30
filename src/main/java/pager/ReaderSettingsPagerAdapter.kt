package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import reader.fontpicker.ReaderSettingsPageFragment
import reader.fontpicker.ReaderSettingsTextFragment

/**
 * The reading settings tabs: text (typography) then page (theme, columns, progress, brightness).
 * With [singleTab] only the page settings are offered.
 */
class ReaderSettingsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val singleTab: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = if (singleTab) 1 else 2

    override fun createFragment(position: Int): Fragment =
        if (singleTab || position == 1) ReaderSettingsPageFragment() else ReaderSettingsTextFragment()
}
