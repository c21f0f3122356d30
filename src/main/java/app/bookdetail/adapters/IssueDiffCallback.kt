/*
 * Treats two ReviewUI values as the same item when their ids match, and as unchanged when they are
 * equal.
 */
package app.bookdetail.adapters

import androidx.recyclerview.widget.DiffUtil
import app.recordui.ReviewUI

class IssueDiffCallback : DiffUtil.ItemCallback<ReviewUI>() {

    override fun areItemsTheSame(oldItem: ReviewUI, newItem: ReviewUI): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ReviewUI, newItem: ReviewUI): Boolean = oldItem == newItem

}
