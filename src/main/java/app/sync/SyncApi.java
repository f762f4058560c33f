/*
 * Declares the Retrofit HTTP endpoints for master-data sync, each returning an RxJava Single that
 * emits one result or an error. Every call carries the caller's token in the Authorization header.
 * Fixed query parameters such as the device type are written into the paths, so only the per-call
 * values appear as method parameters.
 */
package app.sync;

import com.mimetec.ssc.domain.models.simplified_md.EntityDataListSO;
import com.mimetec.ssc.domain.models.simplified_md.ServerDataStateSO;
import com.mimetec.ssc.domain.models.simplified_md.SimpleItemSOList;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.Single;

public interface SyncApi {

    @GET("simpleItem/{itemId}")
    Single<SimpleItemSOList> getSimpleItem(@Header("Authorization") String jwtToken,
                                                @Path("itemId") String itemId);

    @Streaming
    @GET("fullSyncFile?pumpId=0&deviceSubtype=mobile_simple&compressionMethod=ZIP")
    Single<Response<ResponseBody>> getFullSyncFile(@Header("Authorization") String jwtToken);

    /**
     * Both query values are appended next to the fixed deviceTypes parameter, so a call with 42
     * and 500 asks for
     * changedEntityList?deviceTypes=mobile_simple&lastChangedEntityID=42&maxEntityAmountInAnswer=500.
     */
    @GET("changedEntityList?deviceTypes=mobile_simple")
    Single<EntityDataListSO> getChangedEntities(@Header("Authorization") String jwtToken,
                                  @Query("lastChangedEntityID") long lastChangedEntityID,
                                  @Query("maxEntityAmountInAnswer") int maxEntityAmountInAnswer);

    @GET("serverDataState?deviceType=mobile_simple")
    Single<ServerDataStateSO> getServerDataState(@Header("Authorization") String jwtToken);

}
