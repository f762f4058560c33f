/*
 * Lets a ViewModelProvider build ConfigViewModel from four dependencies. The factory holds these
 * and passes the same instances to every view model it creates, and it rejects any other class
 * with an IllegalArgumentException.
 */
package app.config3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import config.BarcodeRulesUseCase
import app.belbetor.SdcardConfigSource
import app.belbetor.BelbeTorConfigUseCase
import app.bratetix.BusinessUnitBelbeTorFetcher

class ConfigViewModelFactory(
    private val getConfigurationFromSdcard: SdcardConfigSource,
    private val configBarcodeRulesUseCase:BarcodeRulesUseCase,
    private val getConfigurationFromConfigService: BelbeTorConfigUseCase,
    private val tenantIdUseCase: BusinessUnitBelbeTorFetcher,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or any other supertype of ConfigViewModel, and
        // the unchecked cast to T holds in each accepted case.
        if (modelClass.isAssignableFrom(ConfigViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ConfigViewModel(getConfigurationFromSdcard, configBarcodeRulesUseCase,getConfigurationFromConfigService,tenantIdUseCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
