/*
 * Builds LastMelroRexViewModel from the injected GetLastMelroRexUseCase and AuthServiceRequest for
 * ViewModelProvider. The provider calls create only when its store holds no instance, so one view
 * model lasts as long as its owner's store.
 */
package app.zentatra.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecases.GetLastMelroRexUseCase
import auth.AuthServiceRequest

class LastMelroRexViewModelFactory(
    private val getLastMelroRexUseCase: GetLastMelroRexUseCase,
    private val config: AuthServiceRequest?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only LastMelroRexViewModel or one of its supertypes can be created; any other class
        // throws.
        if (modelClass.isAssignableFrom(LastMelroRexViewModel::class.java)) {
            return LastMelroRexViewModel(getLastMelroRexUseCase, config) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
