/*
 * Shows novelties in RecyclerView rows built from the platform's two-line list item.
 * onCreateViewHolder inflates that layout, and the holder looks up its text1 and text2 views once.
 * onBindViewHolder then fills them from the item at the row's position. The row count is the
 * list's size.
 */
package app.whatsnew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.novelty.Novelty

/** The entries of "what's new", each its title over its description. */
class NoveltiesAdapter(private val items: List<Novelty>) : RecyclerView.Adapter<NoveltiesAdapter.NoveltyViewHolder>() {

    class NoveltyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val description: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NoveltyViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: NoveltyViewHolder, position: Int) {
        holder.title.text = items[position].title
        holder.description.text = items[position].description
    }

    override fun getItemCount(): Int = items.size
}
