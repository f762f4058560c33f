/*
 * Creates CustomerInformationViewModel with the injected use case and preferences, because the
 * default ViewModelProvider factory cannot supply constructor arguments.
 */
package app.base.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coop.usecase.CoopSpecificServicesUseCase
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import javax.inject.Inject

class CustomerInformationViewModelFactory @Inject constructor(
    private val useCase: CoopSpecificServicesUseCase,
    private val prefs: AppPrefsUtil
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class, such as another ViewModel, ends in IllegalArgumentException;
        // this check is what makes the unchecked cast hold.
        if (modelClass.isAssignableFrom(CustomerInformationViewModel::class.java)) {
            return CustomerInformationViewModel(useCase, prefs) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
