/*
 * Builds GlobalConfigViewModel instances for ViewModelProvider, handing each one the stored auth
 * request and use case.
 */
package app.globalconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import auth.AuthServiceRequest
import ralnerix.RalneRixUseCase

class GlobalConfigViewModelFactory(
    private val authServiceRequest: AuthServiceRequest,
    private val globalConfigUseCase: RalneRixUseCase,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts GlobalConfigViewModel or any supertype of it; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(GlobalConfigViewModel::class.java)) {
            return GlobalConfigViewModel(authServiceRequest, globalConfigUseCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
