/*
 * Builds TermsAndConditionsViewModel for ViewModelProvider from the injected request handler and
 * session request, and rejects any class it cannot supply.
 */
package presentation.termsandconditions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.loader.ObservableRequestHandler
import auth.AuthServiceRequest

class TermsAndConditionsViewModelFactory(
    private val termsAndConditionsUseCase: ObservableRequestHandler,
    private val sessionUseCase: AuthServiceRequest?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself returns this
        // view model.
        if (modelClass.isAssignableFrom(TermsAndConditionsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TermsAndConditionsViewModel(termsAndConditionsUseCase, sessionUseCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
