/*
 * Builds MoreAppsViewModel with the injected loader for ViewModelProvider and rejects any other
 * requested class with IllegalArgumentException.
 */
package app.moreapps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote2.ProfileLoader

class MoreAppsViewModelFactory(private val getMoreAppsCoop: ProfileLoader) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(MoreAppsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // This unchecked cast holds because the check above passed.
        return MoreAppsViewModel(getMoreAppsCoop) as T
    }
}
