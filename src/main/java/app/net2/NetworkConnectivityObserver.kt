/*
 * Tracks whether any network offers internet capability and reports changes to a listener. The
 * constructor registers a callback for internet-capable networks, and each availability or loss
 * event recomputes the overall state. isConnected answers on demand by scanning all networks, and
 * shutdown unregisters the callback.
 */
package app.net2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkConnectivityObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityObserver.Listener
) : ConnectivityObserver {

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateConnectivity(network, true)
            }

            override fun onLost(network: Network) {
                updateConnectivity(network, false)
            }
        }

    /**
     * The callback can fire as soon as construction finishes and stays registered until shutdown
     * is called.
     */
    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    private fun hasInternetCapability(network: Network): Boolean =
        connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * The listener gets the combined state, not that of one network, so losing one network while
     * another still has internet reports true.
     */
    private fun updateConnectivity(network: Network, isConnected: Boolean) {
        // The changed network counts with the given state; every other network is checked for internet capability
        val isConnected = connectivityManager.allNetworks.any { n ->
            if (n == network) {
                isConnected
            } else {
                hasInternetCapability(n)
            }
        }

        listener.onConnectivityChange(isConnected)
    }

    /**
     * Reads the current capabilities directly rather than the last reported state, so it can
     * differ from what the listener last received.
     */
    override val isConnected: Boolean
        get() = connectivityManager.allNetworks.any { hasInternetCapability(it) }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
