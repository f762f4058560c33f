/*
 * Builds ConnectivityViewModel for ViewModelProvider, passing the AppPrefsUtil it was given.
 */
package ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mimetec.ssc.presentation.util.AppPrefsUtil

class ConnectivityViewModelFactory(
    private val appPrefsUtil: AppPrefsUtil
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ConnectivityViewModel or any supertype of it, which makes the unchecked cast
        // hold; any other class throws.
        if (modelClass.isAssignableFrom(ConnectivityViewModel::class.java)) {
            return ConnectivityViewModel(
                appPrefsUtil
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
