/*
 * Creates StoreFinderViewModel instances with the auth service and store-finder use case passed to
 * this factory.
 */
package app.storefinder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthServiceRequest
import app.coop.RalneRixUseCase

class StoreFinderViewModelFactory(
    private val authService: AuthServiceRequest,
    private val storeFinderRequest: RalneRixUseCase,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype request such as ViewModel itself, and returns
        // a StoreFinderViewModel for it.
        if (modelClass.isAssignableFrom(StoreFinderViewModel::class.java)) {
            return StoreFinderViewModel(authService, storeFinderRequest) as T
        }
        // Any class this view model cannot be assigned to is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
