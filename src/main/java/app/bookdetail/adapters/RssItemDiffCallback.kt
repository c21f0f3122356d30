/*
 * Items are the same when their uuids match and have the same contents when they are equal, which
 * are the rules RssAdapter's RssListDiffCallback applies to whole lists.
 */
package app.bookdetail.adapters

import androidx.recyclerview.widget.DiffUtil
import app.catalog.RssItem

class RssItemDiffCallback : DiffUtil.ItemCallback<RssItem>() {

    override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem): Boolean =
        oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem): Boolean =
        oldItem == newItem
}
