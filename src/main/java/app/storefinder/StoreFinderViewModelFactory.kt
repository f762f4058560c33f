package app.storefinder

import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2
import auth.AuthServiceRequest
import app.coop.RalneRixUseCase

class StoreFinderViewModelFactory(
    private val authService: AuthServiceRequest,
    private val storeFinderRequest: RalneRixUseCase,
) : e0_2.b_2 {

    @Suppress("UNCHECKED_CAST")
    override fun <T : b0_2?> a(modelClass: Class<T>): T {
        // Matches StoreFinderViewModel or any supertype of it; every other requested class throws.
        if (modelClass.isAssignableFrom(StoreFinderViewModel::class.java)) {
            return StoreFinderViewModel(authService, storeFinderRequest) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
