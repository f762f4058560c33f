/*
 * Loads details for one basket item and publishes each stage as an OfflineItemResult on a single
 * LiveData. The use case drives an RxJava observer: subscribing posts a loading state, each
 * response posts a success, and a failure posts an error. Every result is tagged with the item ID,
 * so observers can tell which item it belongs to.
 */
package com.mimetec.ssc.presentation.features.basket.basket_item_detail

import androidx.lifecycle.MutableLiveData

import auth.AuthServiceRequest

import io.reactivex.observers.DisposableObserver

import com.mimetec.ssc.presentation.util.AppLogger

import app.api.dto.GetItemDetailsRequest
import app.api.dto.GetItemDetailsResponse

import java.util.Locale

import pce.BaseViewModel

import belbetor.GetItemDetailsUseCase

import app.transaction.OfflineItemResult

class BasketItemDetailViewModel(
    private val itemDetailsUseCase: GetItemDetailsUseCase,
    authServiceRequest: AuthServiceRequest?
) : BaseViewModel(authServiceRequest) {

    private val itemDetailsLiveData = MutableLiveData<OfflineItemResult>()

    fun getItemDetailsLiveData() = itemDetailsLiveData

    fun loadItemDetails(posItemID: String, locale: Locale) {
        // Only the language part of the locale is sent; for example, a de_CH locale gives "de".
        val request = GetItemDetailsRequest(locale.language, posItemID)
        AppLogger.debug("BasketItemDetailViewModel.loadItemDetails: request = $request")
        itemDetailsUseCase.execute(object : DisposableObserver<GetItemDetailsResponse>() {

            override fun onError(e: Throwable) {
                AppLogger.error("BasketItemDetailViewModel.loadItemDetails.onError: error = ${e.message}")
                itemDetailsLiveData.setValue(OfflineItemResult.createError(posItemID, e))
            }

            // Completion posts nothing, so the last success or error stays in the LiveData.
            override fun onComplete() {}

            override fun onStart() {
                itemDetailsLiveData.setValue(OfflineItemResult.createLoading(posItemID))
            }

            override fun onNext(o: GetItemDetailsResponse) {
                AppLogger.debug("BasketItemDetailViewModel.loadItemDetails.onNext: response = $o")
                itemDetailsLiveData.setValue(OfflineItemResult.createSuccess(posItemID, o))
            }
        }, request)
    }
}
