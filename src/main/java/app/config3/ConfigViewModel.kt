/*
 * Runs four separate loads (barcode rules, a business unit, config-service settings and an SD-card
 * configuration file). Each load passes an anonymous DisposableObserver to a use case's execute
 * method and publishes the outcome to its own MutableLiveData. The loads share no state, so they
 * can be called in any order or repeated. Results are written with setValue, which LiveData only
 * allows on the main thread, so each use case must deliver its callbacks there. Completion is
 * ignored, and only items and errors change what observers see.
 */
package app.config3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.BarcodeRulesUseCase
import tenant.TenantResponse
import io.reactivex.observers.DisposableObserver
import app.resource3.Resource2
import barcode.BarcodeRulesResponse
import app.result.Result2
import app.belbetor.SdcardConfigSource
import app.belbetor.BelbeTorConfigUseCase
import app.bratetix.BusinessUnitBelbeTorFetcher
import com.google.gson.JsonObject

class ConfigViewModel(
    private val getConfigurationFromSdcard: SdcardConfigSource,
    private val configBarcodeRulesUseCase: BarcodeRulesUseCase,
    private val getConfigurationFromConfigService: BelbeTorConfigUseCase,
    private val tenantIdUseCase: BusinessUnitBelbeTorFetcher,
) : ViewModel() {
    private val sdcardConfigLiveData = MutableLiveData<Result2>()
    /**
     * Each getter returns the same private instance typed as MutableLiveData, so outside code
     * observes, and can also set, the object the loads update.
     */
    val sdcardConfigLiveDataProvider: MutableLiveData<Result2> get() = sdcardConfigLiveData

    private val configServiceLiveData = MutableLiveData<Result2>()
    val configServiceLiveDataProvider: MutableLiveData<Result2> get() = configServiceLiveData

    private val barcodeRulesLiveData = MutableLiveData<BarcodeRulesResponse>()
    val barcodeRulesLiveDataProvider: MutableLiveData<BarcodeRulesResponse> get() = barcodeRulesLiveData

    private val businessUnitLiveData = MutableLiveData<Resource2>()
    val businessUnitLiveDataProvider: MutableLiveData<Resource2> get() = businessUnitLiveData

    fun loadBarcodeRules() {
        // Passes null as the execute argument. This is the only load that publishes a loading
        // state before its result.
        configBarcodeRulesUseCase.execute(
            object : DisposableObserver<JsonObject>() {
                override fun onNext(data: JsonObject) {
                    barcodeRulesLiveData.setValue(BarcodeRulesResponse.success(data))
                }

                override fun onError(throwable: Throwable) {
                    barcodeRulesLiveData.setValue(BarcodeRulesResponse.error(throwable))
                }

                override fun onComplete() {
                    // no op
                }

                // onStart runs when the observer is subscribed, so observers see loading first,
                // then success or error.
                override fun onStart() {
                    barcodeRulesLiveData.setValue(BarcodeRulesResponse.loading())
                }
            },
            null
        )
    }

    fun loadBusinessUnit(businessUnitId: String) {
        // businessUnitId goes to the use case as its argument. No loading state is published, so
        // the LiveData keeps its previous value until a result or error arrives.
        tenantIdUseCase.execute(
            object : DisposableObserver<TenantResponse>() {
                override fun onNext(data: TenantResponse) {
                    businessUnitLiveData.setValue(Resource2.success(data))
                }

                override fun onError(throwable: Throwable) {
                    businessUnitLiveData.setValue(Resource2.error(throwable))
                }

                override fun onComplete() {
                    // no op
                }
            },
            businessUnitId
        )
    }

    fun loadConfigService() {
        getConfigurationFromConfigService.execute(
            object : DisposableObserver<JsonObject>() {
                override fun onNext(configService: JsonObject) {
                    // One "key=value" line per entry, with quotes stripped from the values
                    var result = ""
                    // For {"a":"x","n":1} this builds "a=x\nn=1\n". A nested object or array keeps
                    // its braces and commas but loses every quote, keys are left as they are, and
                    // an empty object gives an empty string.
                    for (key in configService.keySet()) result += "${key}=${configService[key].toString().replace("\"", "")}\n"
                    // The text is published once per onNext, after every key has been appended.
                    configServiceLiveData.setValue(Result2.success(result))
                }

                override fun onError(throwable: Throwable) {
                    // Failures use Result2.failure here, while the business-unit load wraps errors
                    // in Resource2.error.
                    configServiceLiveData.setValue(Result2.failure(throwable))
                }

                override fun onComplete() {
                    // no op
                }
            },
            null
        )
    }

    fun loadSdcardConfig(fileName: String) {
        getConfigurationFromSdcard.execute(
            object : DisposableObserver<String>() {
                override fun onNext(sdcardConfig: String) {
                    // The file content is published unchanged, and fileName is the source's only
                    // input.
                    sdcardConfigLiveData.setValue(Result2.success(sdcardConfig))
                }

                override fun onError(throwable: Throwable) {
                    sdcardConfigLiveData.setValue(Result2.failure(throwable))
                }

                override fun onComplete() {
                    // no op
                }
            },
            fileName
        )
    }
}
