/*
 * Lists devices in a RecyclerView, showing six placeholder rows until setDevices supplies a list,
 * then one row per device. Positions inside the list use the device layout (type 0) and any others
 * the empty layout (type 1). Each holder owns an item view model whose LiveData it observes on the
 * row's lifecycle owner, and a deactivate tap hands that row's device to onItemClick.
 */
package welretor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.DeviceListEmptyItemBinding
import app.ui.binding.DeviceListItemBinding
import devices2.DeviceUi
import velvitro.reader_kotlin.ui.welretor.viewmodel.ItemDeactivateDeviceViewModel
import ui.common.findLifecycleOwner

class DevicesAdapter: RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder>() {

    private val skeletonCount = 6
    private val devices = mutableListOf<DeviceUi>()
    /**
     * Receives the device whose deactivate button was tapped; while null, taps do nothing.
     */
    var onItemClick :( (DeviceUi) ->Unit)? = null

    /**
     * Set when removeDevice empties the list, so getItemCount reports zero instead of
     * placeholders.
     */
    private var listEmptied = false

    fun removeDevice(deviceUi: DeviceUi) {

        val device = devices.find{ it.id == deviceUi.id }

        device?.let { nn ->
            val pos = devices.indexOf(nn)
            devices.remove(nn)

            // On the last removal listEmptied is set first, so the full refresh yields zero rows
            // rather than six placeholders.
            if (devices.isNotEmpty()) {
                notifyItemRemoved(pos)
            } else {
                listEmptied = true
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Placeholder positions lie past the list and are left unbound.
        if (position < devices.size) {
            holder.bind(devices[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {

        return if (viewType == 0) {
            DeviceViewHolder(DeviceListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        } else {
            DeviceViewHolder(DeviceListEmptyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }
    }

    // Placeholder rows are shown until the first list arrives
    override fun getItemCount(): Int {
        return if(devices.size > 0 || listEmptied) {
            devices.size
        } else {
            skeletonCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(position < devices.size) {
            0
        } else {
            1
        }
    }

    fun setDevices(devicesList: List<DeviceUi>) {
        this.devices.clear()
        this.devices.addAll(devicesList)
        // The row count changes (from the skeletons to the devices), so every row is redrawn.
        notifyDataSetChanged()
    }


    inner class DeviceViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, reused whenever the holder is recycled for another device.
         */
        private val viewModel = ItemDeactivateDeviceViewModel()

        init {
            when (binding) {
                is DeviceListItemBinding -> {
                    // Only device rows get the listener; placeholder rows are not clickable.
                    binding.deactivateButton.setOnClickListener { this.onItemClickHandler(it) }
                }
            }
        }

        private fun onItemClickHandler(view: View) {
            val pos = adapterPosition
            // Taps are ignored when the holder has no current adapter position, such as
            // mid-removal.
            if (pos == RecyclerView.NO_POSITION) return
            onItemClick?.invoke(devices[pos])
        }

        fun bind(item: DeviceUi) {
            when (binding) {
                is DeviceListItemBinding -> {
                    val lifecycleOwner = binding.root.findLifecycleOwner()
                    lifecycleOwner?.let {
                        // Earlier observers are removed first, so rebinding a recycled holder does
                        // not stack duplicates.
                        viewModel.titleDevice.removeObservers(lifecycleOwner)
                        viewModel.status.removeObservers(lifecycleOwner)
                        viewModel.titleDevice.observe(lifecycleOwner) {
                            binding.deviceTitle.text = it
                        }
                        viewModel.status.observe(lifecycleOwner) {
                            binding.statusLabel.text = it
                        }
                    }
                }
            }
            viewModel.bind(item)
        }
    }
}
