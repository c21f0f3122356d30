package appearance

import network.NetworkUtils

/**
 * The kind of network the device is on: 0 none, 1 an unmetered one (Wi-Fi), 2 a metered one
 * (mobile data).
 */
object Footer {
    fun getMode(): Int = when {
        !NetworkUtils.isConnected() -> 0
        NetworkUtils.isUnmetered() -> 1
        else -> 2
    }
}
