/*
 * Inflates the reader menu, tints every item icon with a theme color and forwards item clicks to
 * the supplied lambda. Each time the menu is prepared, it shows either the add-bookmark or the
 * remove-bookmark item, based on the flag set through setBookmarked.
 */
package velvitro.reader_kotlin.ui.reader

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.MenuProvider
import es.velvitro.pichincha.R
import reader.ui.resolveResourceId

class ReaderMenuProvider(
    private val context: Context,
    private val onItemClicked: (menuItem: MenuItem) -> Boolean,
) : MenuProvider {

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = onItemClicked(menuItem)

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.reader_menu, menu)
        // The theme attribute is resolved to a color resource first, then to the actual color.
        val colorIcon = ContextCompat.getColor(context, context.resolveResourceId(R.attr.color_506))
        for (position in 0 until menu.size()) {
            val item = menu.getItem(position)
            // Items without an icon are skipped.
            item.icon?.let {
                DrawableCompat.setTint(it, colorIcon)
                item.icon = it
            }
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // Visibility is only adjusted once the menu has been inflated with items.
        if (menu.size() > 0) {
            menu.findItem(R.id.action_add_bookmark)?.apply {
                isVisible = !isBookmarked
                MenuItemCompat.setContentDescription(this, context.getString(R.string.ACCESSIBILITY_ADD_BOOKMARK))
            }
            menu.findItem(R.id.action_remove_bookmark)?.apply {
                isVisible = isBookmarked
                MenuItemCompat.setContentDescription(this, context.getString(R.string.ACCESSIBILITY_REMOVE_BOOKMARK))
            }
            menu.findItem(R.id.action_remove_bookmark).isVisible = isBookmarked
        }
    }

    /**
     * Only read in onPrepareMenu, so a change becomes visible the next time the menu is prepared.
     */
    private var isBookmarked: Boolean = false

    fun setBookmarked(bookmarked: Boolean) {
        isBookmarked = bookmarked
    }
}
