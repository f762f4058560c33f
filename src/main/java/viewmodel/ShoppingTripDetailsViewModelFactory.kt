/*
 * Factory that passes its use case and auth request into each ShoppingTripDetailsViewModel it
 * creates; any other requested class throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecases.GetTransactionPdfUseCase
import auth.AuthServiceRequest

class ShoppingTripDetailsViewModelFactory(
    private val getTransactionPdfUseCase: GetTransactionPdfUseCase,
    private val authServiceRequest: AuthServiceRequest?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and the cast holds
        // because the instance is of that class.
        if (modelClass.isAssignableFrom(ShoppingTripDetailsViewModel::class.java)) {
            return ShoppingTripDetailsViewModel(getTransactionPdfUseCase, authServiceRequest) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
