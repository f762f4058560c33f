/*
 * Declares two bindings for the sync area: provideItemSource hands back the given
 * SyncDataSourceImpl typed as RemoteItemSource, and provideMasterDataViewModelFactory builds a new
 * MasterDataViewModelFactory from its three arguments.
 */
package app.di;

import auth.AuthServiceRequest;
import app.item.RemoteItemSource;
import app.masterdata.SyncMasterDataDependency;
import app.binding.MasterDataViewModelFactory;
import app.sync.SyncDataSourceImpl;
import com.mimetec.ssc.domain.interactors.simplified_md.SyncMasterDataUseCase;
import dagger.Module;
import dagger.Provides;

@Module
public class SyncModule {
    public SyncModule() {}

    /**
     * Returns its argument unchanged; ResourceModuleProvider calls it directly.
     */
    RemoteItemSource provideItemSource(SyncDataSourceImpl source) {
        return source;
    }

    @Provides
    MasterDataViewModelFactory provideMasterDataViewModelFactory(
            SyncMasterDataUseCase syncMasterDataUseCase,
            SyncMasterDataDependency syncMasterDataDependency,
            AuthServiceRequest authServiceRequest) {
        return new MasterDataViewModelFactory(syncMasterDataUseCase, syncMasterDataDependency,
                authServiceRequest);
    }

}
