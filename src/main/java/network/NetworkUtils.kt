package network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import org.koin.java.KoinJavaComponent.inject

/**
 * The state of the device's network, read from the application context.
 */
object NetworkUtils {

    private val context: Context by inject(Context::class.java)

    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** True when a network is connected. */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    /** True when a connected network is not metered, such as Wi-Fi. */
    fun isUnmetered(): Boolean = isConnected() && !connectivityManager.isActiveNetworkMetered

    /** True when a title can be fetched: a network, metered or not, is connected. */
    fun isReady(): Boolean = isConnected()

    /** True when the app may read the network state. */
    fun hasPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
}
