package helpers

import android.os.Build

/**
 * The device as a log-in registers it: its name and model.
 */
class LoginHelper {

    fun deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun deviceModel(): String = Build.MODEL
}
