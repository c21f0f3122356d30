/*
 * Shows Option rows in a RecyclerView and reports taps through onOptionClickListener. setOptions
 * replaces the backing list and redraws every row. Each view holder owns its own item view model,
 * binds the option into it, and observes that view model's LiveData against the lifecycle owner
 * found from the row view. Clicks are looked up by adapter position at tap time, so a recycled row
 * reports the option it currently shows.
 */
package velriria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCustomBottomSheetDialogBinding
import app.util.setClickListener
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel
import ui.common.setVisible
import ui.common.findLifecycleOwner
import ui.common.setImageRes

class OptionsBottomSheetAdapter : RecyclerView.Adapter<OptionsBottomSheetAdapter.OptionViewHolder>() {

    var onOptionClickListener: ((Option) -> Unit)? = null
    private var options = arrayListOf<Option>()

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCustomBottomSheetDialogBinding.inflate(inflater, parent, false)

        return OptionViewHolder(binding)
    }

    fun setOptions(data: List<Option>) {
        options.clear()
        options.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return options.size
    }

    inner class OptionViewHolder(
        private val binding: ItemCustomBottomSheetDialogBinding
    ): RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemCustomBottomSheetDialogViewModel()

        init {
            binding.root.setClickListener {
                // getOrNull drops the tap when the position is NO_POSITION (-1) or no longer
                // inside the list.
                options.getOrNull(adapterPosition)?.let { onOptionClickListener?.invoke(it) }
            }
        }

        fun bind(item: Option) {
            viewModel.bind(item)

            // Observers from the previous bind are removed first; otherwise each rebind of a
            // recycled holder would add another observer on the same owner. If no lifecycle owner
            // is found, nothing is observed and only the content description below is set.
            binding.root.findLifecycleOwner()?.let { owner ->
                viewModel.optionIcon.removeObservers(owner)
                viewModel.optionTitle.removeObservers(owner)
                viewModel.optionSelected.removeObservers(owner)
                viewModel.optionIcon.observe(owner) { icon ->
                    binding.ivIcon.setImageRes(icon)
                    // An icon value of 0 hides the image view instead of showing an empty icon.
                    binding.ivIcon.setVisible(icon != 0)
                }

                viewModel.optionTitle.observe(owner) {
                    binding.tvTitle.text = binding.root.resources.getString(it!!)
                }

                viewModel.optionSelected.observe(owner) {
                    binding.ivSelected.setVisible(it!!)
                }
            }

            // Built directly from the item, so it is set even without a lifecycle owner; a null
            // description leaves the title followed by a space.
            binding.itemContainer.contentDescription = "${binding.root.resources.getString(item.title)} ${item.description ?: ""}"
        }
    }
}
