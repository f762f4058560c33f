/*
 * Supplies MasterDataViewModelFactory to Dagger by resolving a SyncMasterDataUseCase, a
 * SyncMasterDataDependency and an AuthServiceRequest, in that order, and passing them to
 * SyncModule.provideMasterDataViewModelFactory. Because that method constructs a new factory on
 * each call, every get() here returns a distinct MasterDataViewModelFactory instance. The static
 * proxy does the same construction with values the caller supplies.
 */
package app.di;

import app.binding.MasterDataViewModelFactory;
import app.masterdata.SyncMasterDataDependency;
import auth.AuthServiceRequest;
import com.mimetec.ssc.domain.interactors.simplified_md.SyncMasterDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncMasterDataUseCaseProvider implements Factory<MasterDataViewModelFactory> {
  private final SyncModule module;

  private final Provider<SyncMasterDataUseCase> syncMasterDataUseCaseProvider;

  private final Provider<SyncMasterDataDependency> syncMasterDataDependencyProvider;

  private final Provider<AuthServiceRequest> authServiceRequestProvider;

  public SyncMasterDataUseCaseProvider(SyncModule module,
      Provider<SyncMasterDataUseCase> syncMasterDataUseCaseProvider,
      Provider<SyncMasterDataDependency> syncMasterDataDependencyProvider,
      Provider<AuthServiceRequest> authServiceRequestProvider) {
    this.module = module;
    this.syncMasterDataUseCaseProvider = syncMasterDataUseCaseProvider;
    this.syncMasterDataDependencyProvider = syncMasterDataDependencyProvider;
    this.authServiceRequestProvider = authServiceRequestProvider;
  }

  @Override
  public MasterDataViewModelFactory get() {
    // With the shown SyncModule this check never fails, since the module method returns the result
    // of a constructor call, which cannot be null.
    return Preconditions.checkNotNullFromProvides(
        module.provideMasterDataViewModelFactory(
            syncMasterDataUseCaseProvider.get(),
            syncMasterDataDependencyProvider.get(),
            authServiceRequestProvider.get()));
  }

  /**
   * Uses the values as given, with no provider lookups, in the module method's parameter order.
   */
  public static MasterDataViewModelFactory proxyProvideMasterDataViewModelFactory(
      SyncModule instance,
      SyncMasterDataUseCase syncMasterDataUseCase,
      SyncMasterDataDependency syncMasterDataDependency,
      AuthServiceRequest authServiceRequest) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideMasterDataViewModelFactory(
            syncMasterDataUseCase,
            syncMasterDataDependency,
            authServiceRequest));
  }
}
