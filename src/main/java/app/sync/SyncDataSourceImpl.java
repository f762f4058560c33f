/*
 * Serves remote item and sync data by forwarding each RemoteItemSource call to the matching
 * SyncApi endpoint. Every method follows the same three steps: it writes the base URL from
 * preferences onto the shared ApiClient, builds a SyncApi service with the
 * MasterDataSyncTimeoutSetting value as its timeout, then calls the endpoint with the stored
 * authorization token. Because preferences are read on each call, a changed URL or token is used
 * on the next request.
 */
package app.sync;

import android.content.Context;

import com.mimetec.ssc.domain.models.simplified_md.EntityDataListSO;
import com.mimetec.ssc.domain.models.simplified_md.ServerDataStateSO;
import com.mimetec.ssc.domain.models.simplified_md.SimpleItemSOList;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import app.config2.ConfigValue;
import app.config2.MasterDataSyncTimeoutSetting;

import network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.item.RemoteItemSource;

import io.reactivex.Single;

public class SyncDataSourceImpl implements RemoteItemSource {

    /**
     * Shared client whose base URL is overwritten on every call before it builds a service.
     */
    private final ApiClient serviceProvider;
    /**
     * Source of the base URL and the authorization token, both read fresh on each request.
     */
    private AppPrefsUtil appPrefs;

    public SyncDataSourceImpl(ApiClient serviceProvider, Context context, AppPrefsUtil appPrefs) {
        this.serviceProvider = serviceProvider;
        this.appPrefs = appPrefs;
    }

    @Override
    public Single<SimpleItemSOList> getSimpleItemById(String itemId) {
        // The base URL is set before createService in every method, so these two steps must keep
        // this order.
        serviceProvider.setBaseUrl(appPrefs.getBaseUrl());
        return serviceProvider.createService(SyncApi.class, ConfigValue.Companion.get(MasterDataSyncTimeoutSetting.INSTANCE))
                             .getSimpleItem(appPrefs.getAuthorizationToken(), itemId);
    }

    @Override
    public Single<Response<ResponseBody>> getFullSyncFile() {
        serviceProvider.setBaseUrl(appPrefs.getBaseUrl());
        return serviceProvider.createService(SyncApi.class, ConfigValue.Companion.get(MasterDataSyncTimeoutSetting.INSTANCE))
                             .getFullSyncFile(appPrefs.getAuthorizationToken());
    }

    @Override
    public Single<EntityDataListSO> getChangedEntities(long lastChangedEntityId, int maxEntityAmountInAnswer) {
        serviceProvider.setBaseUrl(appPrefs.getBaseUrl());
        return serviceProvider.createService(SyncApi.class, ConfigValue.Companion.get(MasterDataSyncTimeoutSetting.INSTANCE))
                             .getChangedEntities(appPrefs.getAuthorizationToken(), lastChangedEntityId, maxEntityAmountInAnswer);
    }

    @Override
    public Single<ServerDataStateSO> getServerDataState() {
        serviceProvider.setBaseUrl(appPrefs.getBaseUrl());
        return serviceProvider.createService(SyncApi.class, ConfigValue.Companion.get(MasterDataSyncTimeoutSetting.INSTANCE))
                             .getServerDataState(appPrefs.getAuthorizationToken());
    }
}
