/*
 * Builds PceViewModel instances for a ViewModelProvider, passing in the session store and auth
 * request, which the provider cannot supply by itself.
 */
package pce

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthServiceRequest
import belbetor.SessionStore

/**
 * @property               authServiceRequest is needed for the BaseViewModel usage.
 */
class PceViewModelFactory(private val pceRequest: SessionStore,
                          private val authServiceRequest: AuthServiceRequest) : ViewModelProvider.Factory {

    /**
     * Accepts PceViewModel or any of its supertypes; every other requested class falls through to
     * the exception.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Validate the arguments
        if (modelClass.isAssignableFrom(PceViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PceViewModel(pceRequest, authServiceRequest) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
