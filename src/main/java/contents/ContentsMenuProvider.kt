/*
 * Builds the contents screen's options menu: it inflates the menu, tints each item icon with a
 * theme colour, and on each prepare pass shows or hides the delete and select items from two
 * flags. The setters only store those flags, so a change appears on the next prepare pass, and
 * clicks go straight to the supplied callback.
 */
package contents

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.MenuProvider
import es.velvitro.pichincha.R
import es.velvitro.pichincha.R.id as ViewIds
import reader.ui.resolveResourceId

class ContentsMenuProvider(private val context: Context, private val onItemClicked: (MenuItem) -> Boolean) :
    MenuProvider {
    /**
     * Both flags start false, so select and delete stay hidden until set.
     */
    private var selectVisible = false
    private var deleteVisible = false

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return onItemClicked(menuItem)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.contents_menu, menu)

        // The colour is resolved through a theme attribute, so the tint follows the active theme,
        // and items without an icon are skipped.
        val tintColor = ContextCompat.getColor(context, context.resolveResourceId(R.attr.color_506))
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon?.let {
                DrawableCompat.setTint(it, tintColor)
                item.icon = it
            }
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // A missing item, where findItem returns null, is skipped rather than failing.
        if (menu.size() > 0) {
            menu.findItem(ViewIds.action_delete)?.let {
                it.isVisible = deleteVisible
                MenuItemCompat.setContentDescription(
                    it,
                    context.getString(R.string.ACCESSIBILITY_DELETE_SELECTED_BOOKMARKS)
                )
            }
            menu.findItem(ViewIds.action_select)?.let {
                it.isVisible = selectVisible
                MenuItemCompat.setContentDescription(
                    it,
                    context.getString(R.string.ACCESSIBILITY_SELECT_BOOKMARKS)
                )
            }
        }
    }

    fun setDeleteVisible(visible: Boolean) {
        deleteVisible = visible
    }

    fun setSelectVisible(visible: Boolean) {
        selectVisible = visible
    }

}
