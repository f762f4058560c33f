/*
 * Builds MasterDataViewModel instances for a ViewModelProvider from the two use cases and the auth
 * request it was given.
 */
package app.binding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthServiceRequest
import app.masterdata.SyncMasterDataDependency
import com.mimetec.ssc.domain.interactors.simplified_md.SyncMasterDataUseCase

class MasterDataViewModelFactory(
  private val syncMasterDataUseCase: SyncMasterDataUseCase,
  private val updateMasterDataUseCase: SyncMasterDataDependency,
  private val dependencies: AuthServiceRequest,
  ) : ViewModelProvider.Factory {

  /**
   * The check accepts MasterDataViewModel or any of its supertypes, such as ViewModel::class.java,
   * and rejects every other class, which is why the cast to T holds.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (!modelClass.isAssignableFrom(MasterDataViewModel::class.java)) {
      throw IllegalArgumentException("Unknown ViewModel class")
    }
    @Suppress("UNCHECKED_CAST")
    return MasterDataViewModel(syncMasterDataUseCase, updateMasterDataUseCase, dependencies) as T
  }
}
