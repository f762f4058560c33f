package app.globalconfig

import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2

import auth.AuthServiceRequest
import ralnerix.RalneRixUseCase

class GlobalConfigViewModelFactory(
    private val authServiceRequest: AuthServiceRequest,
    private val globalConfigUseCase: RalneRixUseCase,
) : e0_2.b_2 {

    /**
     * Requesting GlobalConfigViewModel or any supertype it is assignable to succeeds. Any other
     * class throws IllegalArgumentException.
     */
    override fun <T : b0_2?> a(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(GlobalConfigViewModel::class.java)) {
            return GlobalConfigViewModel(authServiceRequest, globalConfigUseCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
