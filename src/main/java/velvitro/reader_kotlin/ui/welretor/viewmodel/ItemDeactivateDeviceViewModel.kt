package velvitro.reader_kotlin.ui.welretor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import devices2.DeviceUi
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One registered device: its name (the model when it has none) and whether it is active.
 */
class ItemDeactivateDeviceViewModel : BaseViewModel() {

    private val _titleDevice = MutableLiveData<String>()
    val titleDevice: LiveData<String> = _titleDevice

    private val _status = MutableLiveData<String>()
    val status: LiveData<String> = _status

    fun bind(item: DeviceUi) {
        _titleDevice.value = item.deviceName ?: item.deviceModel.orEmpty()
        _status.value = context.getString(
            if (item.active) R.string.DEVICES_STATUS_ACTIVE else R.string.DEVICES_STATUS_INACTIVE
        )
    }
}
