/*
 * Supplies ViewPager2 pages of FilterListFragment, one per search filter, with an optional home
 * filter page in front. When homeFilter is set it takes position 0, and every later position is
 * shifted by one into searchFilters. For example, a home filter plus three search filters gives
 * four pages, and position 2 maps to searchFilters[1].
 */
package app.facet.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.FragmentManager
import velvitro.reader_kotlin.ui.search.domain.HomeFilterUI
import velvitro.reader_kotlin.ui.search.domain.SearchFilterUI
import search.filter.fragment.FilterListFragment

class FilterPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val homeFilter: HomeFilterUI?,
    private val searchFilters: List<SearchFilterUI>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    // Number of pages placed before the search filter pages
    private fun hasHomeFilter(): Int {
        return if (homeFilter != null) 1 else 0
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0 && homeFilter != null) {
            // Only the home page is built with the extra true flag; search filter pages pass just
            // their key.
            FilterListFragment.newInstance(homeFilter.key, true)
        } else {
            FilterListFragment.newInstance(
                searchFilters[position - hasHomeFilter()].key
            )
        }
    }

    override fun getItemCount() =
        searchFilters.size + if (homeFilter != null) 1 else 0

    fun getPageTitle(position: Int): String {
        return if (position == 0 && homeFilter != null) {
            homeFilter.title
        } else {
            searchFilters[position - hasHomeFilter()].title
        }
    }
}
