/*
 * Runs the master data sync and update use cases and turns their callbacks into ResourceState
 * values on two LiveData fields for the UI to observe. Both flows go the same way: loading when
 * the observer subscribes, success with each emitted Boolean, and error on failure. Completion
 * posts nothing, so the last success stays in place.
 */
package app.binding

import androidx.lifecycle.MutableLiveData
import auth.AuthServiceRequest
import pce.BaseViewModel
import io.reactivex.observers.DisposableObserver
import app.state.ResourceState
import app.masterdata.SyncMasterDataDependency
import com.mimetec.ssc.domain.interactors.simplified_md.SyncMasterDataUseCase

class MasterDataViewModel(
  private val syncMasterDataUseCase: SyncMasterDataUseCase,
  private val updateMasterDataUseCase: SyncMasterDataDependency,
  authServiceRequest: AuthServiceRequest,
  ) : BaseViewModel(authServiceRequest) {

  /**
   * Both fields are written with setValue, which requires the main thread, so the use cases must
   * deliver their callbacks there.
   */
  val syncState = MutableLiveData<ResourceState>()
  val updateState = MutableLiveData<ResourceState>()

  fun sync(shouldFullSync: Boolean) {
    syncMasterDataUseCase.execute(object : DisposableObserver<Boolean>() {
      override fun onStart() {
        syncState.setValue(ResourceState.loading())
      }

      override fun onNext(t: Boolean) {
        emit(t)
      }


      override fun onError(e: Throwable) {
        syncState.setValue(ResourceState.error(e))
      }

      fun emit(result: Boolean) {
        syncState.setValue(ResourceState.success(result))
      }

      override fun onComplete() = Unit
    }, shouldFullSync)
  }

  fun stopSync() = syncMasterDataUseCase.cancel()

  fun fullSync() {
    syncMasterDataUseCase.fullSync()
  }

  /**
   * Update always runs with the flag false, the same argument that sync takes as shouldFullSync.
   */
  fun update() {
    updateMasterDataUseCase.execute(object : DisposableObserver<Boolean>() {
      override fun onStart() {
        updateState.setValue(ResourceState.loading())
      }

      override fun onNext(t: Boolean) {
        emit(t)
      }


      override fun onError(e: Throwable) {
        updateState.setValue(ResourceState.error(e))
      }

      fun emit(result: Boolean) {
        updateState.setValue(ResourceState.success(result))
      }

      override fun onComplete() = Unit
    }, false)
  }
}
