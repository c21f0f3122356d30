/*
 * Shows paged search results as three row kinds: single records, lists and an add-suggest prompt.
 * getItemViewType picks the kind for each position from the record's id and list id.
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder dispatches on
 * the holder type, so the view-type rules and the holder kinds must stay in step. Taps go to the
 * four constructor callbacks, while PagingDataAdapter handles paging and diffing with the
 * companion's id-based diffCallback.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddSuggestBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.RecordItemBinding
import app.util.setClickListener
import app.util.trimTrailingBracket
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.glide.GlideHelper
import search.SearchResultRecord

class SearchResultsAdapter(
  private val onRecordClicked: (book: SearchResultRecord) -> Unit,
  private val onListClicked: (list: SearchResultRecord) -> Unit,
  private val onDismissAddSuggestClicked: () -> Unit,
  private val onAddSuggestClicked: () -> Unit
) : PagingDataAdapter<SearchResultRecord, RecyclerView.ViewHolder>(diffCallback) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is RecordViewHolder -> holder.bind(getItem(position)!!)
      is ListItemViewHolder -> holder.bind(getItem(position)!!)
      is AddSuggestViewHolder -> holder.bind()
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return if (viewType == VIEW_TYPE_LIST) {
      val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      ListItemViewHolder(binding, onListClicked)
    } else if (viewType == VIEW_TYPE_ADD_SUGGEST) {
      val binding = AddSuggestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      AddSuggestViewHolder(binding, onDismissAddSuggestClicked, onAddSuggestClicked)
    } else {
      val binding = RecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      RecordViewHolder(binding, onRecordClicked)
    }
  }

  // An empty id marks the add-suggest row, an empty list id a single record
  override fun getItemViewType(position: Int): Int {
    return when {
      // A null item fails this test and reaches the next branch, where a null listId counts as
      // empty, so placeholders get VIEW_TYPE_ITEM.
      getItem(position)?.id?.isEmpty() == true -> VIEW_TYPE_ADD_SUGGEST
      getItem(position)?.listId.isNullOrEmpty() -> VIEW_TYPE_ITEM
      else -> VIEW_TYPE_LIST
    }
  }

  // Returns -2 when no loaded item has an empty id
  fun findEmptyTitlePosition(): Int {
    // snapshot().items leaves out placeholders around the loaded range, so the index counts loaded
    // items only.
    val index = snapshot().items.indexOfFirst { it.id.isEmpty() }
    return if (index != -1) {
      index
    } else {
      -2
    }
  }

  inner class ListItemViewHolder(
    private val binding: ListItemBinding,
    private val onListClicked: (list: SearchResultRecord) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    private val glideHelper: GlideHelper = GlideHelper.getInstance()

    fun bind(item: SearchResultRecord) {
      binding.title.text = item.title.trimTrailingBracket()
      binding.cover.contentDescription = binding.title.text
      // Posting delays loading the covers until after this bind returns and the view has been laid
      // out.
      binding.cover.post {
        animateCovers(binding, item.cover)
      }
      // A list row fills the shared format template with the lists filter name instead of a format
      // taken from the item.
      binding.cover.setFormatContentDescription(
        String.format(
          binding.cover.context.getString(R.string.STRING_BOOK_FORMAT_LABEL),
          binding.cover.context.getString(R.string.LISTS_FILTER_NAME)
        )
      )
      binding.root.setClickListener { onListClicked(item) }
    }

    private fun animateCovers(binding: ListItemBinding, coverUrl: String) {
      binding.cover.loadCover(coverUrl)

      // The two back covers become plain colour blocks: cover2 is blended 24% and cover3 12% of
      // the way from color_02 toward color_31.
      val cover2Alpha = 0.24f
      fadeCover(binding.cover2, cover2Alpha)

      val cover3Alpha = 0.12f
      fadeCover(binding.cover3, cover3Alpha)
    }

    private fun fadeCover(view: ImageView, fraction: Float) {
      view.setImageDrawable(null)
      view.setBackgroundColor(
        ColorUtils.blendARGB(
          view.context.resources.getColor(R.color.color_02),
          view.context.resources.getColor(R.color.color_31),
          fraction
        )
      )
    }
  }

  inner class RecordViewHolder(
    private val binding: RecordItemBinding,
    private val onRecordClicked: (book: SearchResultRecord) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchResultRecord) {
      binding.title.text = item.title
      binding.cover.post {
        setCoverImage(item)
      }
      val bookInfoFormat = toBookInfoFormat(item)
      binding.cover.setIconFormat(bookInfoFormat)
      binding.cover.contentDescription = item.title
      binding.cover.setFormatContentDescription(bookInfoFormat.formatDescription)
      binding.root.setClickListener { onRecordClicked(item) }
    }

    private fun setCoverImage(item: SearchResultRecord) {
      binding.cover.loadCover(item.cover)
    }

    /**
     * Picks the format key in this order: the icon id joined to the special format with "#", then
     * a special format that is valid on its own, then the cache key. For example, iconId "x" with
     * an empty specialFormat gives "x#".
     */
    private fun toBookInfoFormat(item: SearchResultRecord) = when {
      item.iconId.isNotEmpty() -> BookInfoFormat(item.iconId + "#" + item.specialFormat)
      item.specialFormat.isNotEmpty() && BookInfoFormat(item.specialFormat).isValidFormat() -> BookInfoFormat(item.specialFormat)
      else -> BookInfoFormat(item.cacheKey)
    }
  }

  inner class AddSuggestViewHolder(
    private val binding: AddSuggestBinding,
    private val onDismissAddSuggest: () -> Unit,
    private val onAddSuggestClicked: () -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
      binding.buttons.denyAddSuggestButton.setClickListener { onDismissAddSuggest() }
      binding.buttons.acceptAddSuggestButton.setClickListener { onAddSuggestClicked() }
    }
  }

  companion object {
    private const val VIEW_TYPE_ITEM = 0
    private const val VIEW_TYPE_LIST = 1
    private const val VIEW_TYPE_ADD_SUGGEST = 2

    /**
     * Rows match by id, so the add-suggest row, whose id is empty, matches any other empty-id
     * record, and contents are compared with equals.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<SearchResultRecord>() {
      override fun areItemsTheSame(oldItem: SearchResultRecord, newItem: SearchResultRecord): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: SearchResultRecord, newItem: SearchResultRecord): Boolean {
        return oldItem == newItem
      }
    }
  }
}
