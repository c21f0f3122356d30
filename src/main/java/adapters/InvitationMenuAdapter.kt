/*
 * Holds the option list given whole to setItems and one click callback given to setOnItemClick.
 * Each bind turns a row into either a bare separator or a titled option with an icon that passes
 * its option to the callback on tap. Because setItems redraws every row, a new list takes the
 * place of the old one at once.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.MenuOptionType
import app.account.UserAccountMenuOption
import app.ui.binding.AccountMenuItemBinding
import ui.common.setVisible

/**
 * The account screen's menu: its options, with the separators between their groups.
 */
class InvitationMenuAdapter : RecyclerView.Adapter<InvitationMenuAdapter.ViewHolder>() {

    private var items: List<UserAccountMenuOption> = emptyList()
    /**
     * The empty default means taps before setOnItemClick do nothing.
     */
    private var onItemClick: (UserAccountMenuOption) -> Unit = {}

    fun setItems(items: List<UserAccountMenuOption>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (UserAccountMenuOption) -> Unit) {
        // Bound rows read this property when they are tapped, so a new listener also reaches rows
        // that are already on screen.
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AccountMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(private val binding: AccountMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserAccountMenuOption) = with(binding) {
            val isSeparator = item.type == MenuOptionType.Separator
            separator.setVisible(isSeparator)
            // The select mark is hidden together with the icon and title, so a separator row shows
            // only its line.
            listOf(ivIcon, ivSelect, tvOptionTitle).forEach { it.setVisible(!isSeparator) }
            // Holders are recycled, so the old listener is dropped first; otherwise a separator
            // reusing an option's holder would still react to taps.
            container.setOnClickListener(null)
            if (isSeparator) return@with
            tvOptionTitle.setText(item.title)
            ivIcon.setImageResource(item.icon)
            container.setOnClickListener { onItemClick(item) }
        }
    }
}
