/*
 * Exposes whether the device has usable internet as a LiveData<Boolean> that a screen can observe.
 * observeConnectivity takes a one-time snapshot through isNetworkAvailable as the starting value,
 * then hands it to ConnectivityLiveData. That LiveData registers a default-network callback while
 * it has active observers and unregisters it when they go away. Callback events arrive off the
 * main thread, so every update is posted through the activity's runOnUiThread before value is set.
 */
package ui.home

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil

/**
 * appPrefsUtil is taken by the constructor but is not stored in a property, so nothing in this
 * class reads it after construction.
 */
class ConnectivityViewModel(
    appPrefsUtil: AppPrefsUtil
) : ViewModel() {

    /**
     * Keeps the activity both to look up ConnectivityManager and to move callback work onto the UI
     * thread; the constructor argument becomes the value observers see before any callback fires.
     */
    private class ConnectivityLiveData(
        private val activity: Activity,
        connected: Boolean
    ) : LiveData<Boolean>(connected) {

        /**
         * Assigned in onActive and read in onInactive; LiveData only calls onInactive after
         * onActive, so the lateinit is set by the time it is unregistered.
         */
        private lateinit var networkCallback: ConnectivityManager.NetworkCallback
        private val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        private fun setConnected(connected: Boolean) {
            // LiveData.setValue throws when called off the main thread, which is why each caller
            // wraps this in runOnUiThread.
            this.value = connected
        }

        private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                AppLogger.debug("HomeViewModel: NetworkCallback.onAvailable")

                activity.runOnUiThread {
                    setConnected(true)
                }
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                // Example: Wi-Fi without NET_CAPABILITY_INTERNET gives false, and a network with
                // internet but neither Wi-Fi nor cellular transport also gives false.
                activity.runOnUiThread {
                    // Only a WIFI or cellular transport with internet capability counts as connected
                    val connected = if (!networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    ) {
                        false
                    } else {
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }

                    // Emits only on a real change, so repeated capability updates for the same
                    // state do not re-notify observers; the branch below only logs.
                    if (connected != value) {
                        setConnected(connected)

                        // Recomputes the transport purely to choose a log message; it does not
                        // affect the emitted value.
                        val hasConnection =
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                AppLogger.debug("HomeViewModel: NetworkCallback.onCapabilitiesChanged: connected to WIFI")

                                true
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                AppLogger.debug("HomeViewModel: NetworkCallback.onCapabilitiesChanged: connected to CELLULAR")

                                true
                            } else {
                                AppLogger.debug("HomeViewModel: NetworkCallback.onCapabilitiesChanged: no connection to WIFI or CELLULAR")

                                false
                            }

                        if (hasConnection && networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET
                            )
                        ) {
                            AppLogger.debug(
                                "HomeViewModel: NetworkCallback.onCapabilitiesChanged: connected to internet"
                            )
                        } else {
                            AppLogger.debug(
                                "HomeViewModel: NetworkCallback.onCapabilitiesChanged: not connected to internet"
                            )
                        }
                    }
                }
            }

            override fun onLost(network: Network) {
                AppLogger.debug("HomeViewModel: NetworkCallback.onLost")

                activity.runOnUiThread {
                    setConnected(false)
                }
            }

            override fun onUnavailable() {
                AppLogger.debug("HomeViewModel: NetworkCallback.onUnavailable")

                activity.runOnUiThread {
                    setConnected(false)
                }
            }
        }

        override fun onActive() {
            networkCallback = createNetworkCallback()
            // A new callback object is built on each activation. Tracking the default network
            // means onAvailable and onLost describe switches of the system default, which the
            // system reports soon after registration.
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }

        override fun onInactive() {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * On API 23 and later this checks NET_CAPABILITY_INTERNET on the active network. Older
     * versions fall back to NetworkInfo.isConnectedOrConnecting. With no active network, the
     * result is false.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager.activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
                    return true
            }
        } else if (connectivityManager.activeNetworkInfo != null) {
            if (connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true)
                return true
        }

        return false
    }

    /**
     * Each call builds a fresh LiveData seeded with the current snapshot, so callers should keep
     * the returned instance rather than calling this repeatedly.
     */
    fun observeConnectivity(activity: Activity): LiveData<Boolean> {
        return ConnectivityLiveData(activity, isNetworkAvailable(activity))
    }
}
