package app.sync;

import com.mimetec.ssc.domain.models.simplified_md.EntityDataListSO;
import com.mimetec.ssc.domain.models.simplified_md.ServerDataStateSO;
import com.mimetec.ssc.domain.models.simplified_md.SimpleItemSOList;

import fn.f_2;
import fn.i_2;
import fn.s_2;
import fn.t_2;
import fn.w_2;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.Single;

/**
 * Master data sync endpoints. Each call takes the token as its first argument, and
 * SyncDataSourceImpl reads it fresh for every request.
 */
public interface SyncApi {

    @f_2("simpleItem/{itemId}")
    Single<SimpleItemSOList> getSimpleItem(@i_2("Authorization") String jwtToken,
                                                @s_2("itemId") String itemId);

    /**
     * The query values are fixed in the path string, so changing the device subtype or the
     * compression needs an edit here.
     */
    @w_2
    @f_2("fullSyncFile?pumpId=0&deviceSubtype=mobile_simple&compressionMethod=ZIP")
    Single<Response<ResponseBody>> getFullSyncFile(@i_2("Authorization") String jwtToken);

    @f_2("changedEntityList?deviceTypes=mobile_simple")
    Single<EntityDataListSO> getChangedEntities(@i_2("Authorization") String jwtToken,
                                  @t_2("lastChangedEntityID") long lastChangedEntityID,
                                  @t_2("maxEntityAmountInAnswer") int maxEntityAmountInAnswer);

    @f_2("serverDataState?deviceType=mobile_simple")
    Single<ServerDataStateSO> getServerDataState(@i_2("Authorization") String jwtToken);

}
