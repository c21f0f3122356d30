/*
 * Fills the shared DevicesAdapter with the patron's devices and deactivates one on click. A click
 * resends that device through the register call with active set to false, and each value that call
 * emits reloads the list.
 */
package velvitro.reader_kotlin.ui.welretor.viewmodel

import analytics.Analytics
import app.device.Device
import devices.DeviceListUseCase
import devices.RegisterDeviceUseCase
import devices2.DeviceUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import reader.usecases.GetUserNameUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import welretor.ui.DevicesAdapter

/**
 * The patron's devices, listed in [adapter]; deactivating one frees its place, and the list is
 * read again.
 */
class DeactivateViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val fetchDevices: DeviceListUseCase,
    private val deactivateDevice: RegisterDeviceUseCase,
    private val getUserId: GetUserNameUseCase,
    val adapter: DevicesAdapter,
    private val analytics: Analytics
) : ScopedViewModel(uiDispatcher) {

    init {
        // Wired once in init, so every row click comes here for as long as this view model lives.
        adapter.onItemClick = ::deactivate
    }

    fun loadDevices() = launch {
        // A failing fetch is only logged and leaves the adapter's rows as they were.
        fetchDevices.fetchDevices(getUserId())
            .catch { Logger.e(it) }
            .collect { devices ->
                adapter.setDevices(devices.map {
                    // A device with no id gets an empty one; every other field passes through
                    // unchanged.
                    DeviceUi(it.id.orEmpty(), it.deviceName, it.clientCode, it.userId, it.deviceModel, it.active,
                        it.modificationDate, it.createdDate, it.deviceId)
                })
            }
    }

    private fun deactivate(device: DeviceUi) = launch {
        analytics.logEvent("EVENT_DEACTIVATE_DEVICE")
        // Only active changes, to false; the rest of the device is sent back as listed.
        deactivateDevice.registerDevice(
            Device(device.id, device.deviceName, device.clientCode, device.userId, device.deviceModel, false,
                device.modificationDate, device.createdDate, device.deviceId)
        ).collect { loadDevices() }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
