/*
 * Requests image URLs for a set of items and posts the outcome to one LiveData. The outcome is an
 * OfflineListResult keyed by the request's item IDs.
 */
package com.mimetec.ssc.presentation.features.basket.basket_item_detail

import androidx.lifecycle.MutableLiveData

import auth.AuthServiceRequest

import io.reactivex.observers.DisposableObserver

import app.api.dto.GetItemImageUrlRequest
import app.api.dto.GetItemImageUrlResponse

import pce.BaseViewModel

import belbetor.GetItemImageUseCase

import app.transaction.OfflineListResult

class BasketItemImageViewModel(
    private val itemImageRequestUseCase: GetItemImageUseCase,
    authServiceRequest: AuthServiceRequest?
) : BaseViewModel(authServiceRequest) {


    private val imageLiveData = MutableLiveData<OfflineListResult>()

    fun getImageLiveData() = imageLiveData

    fun loadItemImage(itemImageRequest: GetItemImageUrlRequest) {
        // Unlike the detail loader, no loading state is posted. The LiveData changes only on a
        // response or an error, and completion is ignored.
        itemImageRequestUseCase.execute(object : DisposableObserver<GetItemImageUrlResponse>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                // The error carries the same item IDs as a success would, so observers can match
                // it to the request that failed.
                imageLiveData.setValue(OfflineListResult.createError(itemImageRequest.itemIDs, e))
            }

            override fun onNext(o: GetItemImageUrlResponse) {
                imageLiveData.setValue(OfflineListResult.createSuccess(itemImageRequest.itemIDs, o))
            }

        }, itemImageRequest)
    }
}
