package network

/**
 * The view models' view of the network: whether the device is online, and whether over a metered
 * (mobile) network.
 */
class NetworkHandler {

    fun isAvailable(): Boolean = NetworkUtils.isConnected()

    fun isMobile(): Boolean = NetworkUtils.isConnected() && !NetworkUtils.isUnmetered()
}

/** Whether the device is on line, for the screens that ask without a view model. */
fun isConnectionAvailable(): Boolean = NetworkUtils.isConnected()
