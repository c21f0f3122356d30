package velvitro.reader_kotlin.ui.update.viewModels

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import updates.BooleanUseCase
import updates.UpdateCheckUseCase

/**
 * A newer version of the app in the store, offered at most once a day: the patron accepts it, it
 * downloads in the background, and once it is down the app offers to restart into it.
 */
class UpdateAppViewModel(
    private val appUpdateManager: AppUpdateManager,
    private val canCheckAppUpdate: BooleanUseCase,
    private val updateCheckUseCase: UpdateCheckUseCase
) : ViewModel() {

    data class State(val available: AppUpdateInfo? = null, val downloaded: Boolean = false)

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    private val listener = InstallStateUpdatedListener { installState ->
        if (installState.installStatus() == InstallStatus.DOWNLOADED) _state.update { it.copy(downloaded = true) }
    }

    private var checked = false

    init {
        appUpdateManager.registerListener(listener)
    }

    /** Once a start of the main screen. */
    fun checkUpdate() {
        if (checked) return
        checked = true
        viewModelScope.launch { check() }
    }

    private suspend fun check() {
        canCheckAppUpdate.execute().catch { emit(false) }.collect { canCheck ->
            if (canCheck) appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    _state.update { it.copy(downloaded = true) }
                } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // The day it was offered is kept, so the next offer waits for another day.
                    updateCheckUseCase.isUpdated(SimpleDateFormat("yyyy/MM/dd").format(Date()))
                    _state.update { it.copy(available = info) }
                }
            }
        }
    }

    /** The store's own prompt asks the patron to accept the update. */
    fun startUpdate(info: AppUpdateInfo, activity: Activity) {
        _state.update { it.copy(available = null) }
        appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), REQUEST_UPDATE)
    }

    fun completeUpdate() {
        _state.update { it.copy(downloaded = false) }
        appUpdateManager.completeUpdate()
    }

    override fun onCleared() {
        appUpdateManager.unregisterListener(listener)
    }

    companion object {
        const val REQUEST_UPDATE = 1530
    }
}
