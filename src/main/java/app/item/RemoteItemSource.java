/*
 * Each call is an RxJava Single that emits one answer or one error.
 */
package app.item;

import com.mimetec.ssc.domain.models.simplified_md.EntityDataListSO;
import com.mimetec.ssc.domain.models.simplified_md.ServerDataStateSO;
import com.mimetec.ssc.domain.models.simplified_md.SimpleItemSOList;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Master data from the sync service: single items, the full file, changes and the server state. */
public interface RemoteItemSource {

    Single<SimpleItemSOList> getSimpleItemById(String itemId);

    /**
     * Returns the raw Retrofit response, so the caller checks the status and reads the body
     * itself.
     */
    Single<Response<ResponseBody>> getFullSyncFile();

    Single<EntityDataListSO> getChangedEntities(long lastChangedEntityId, int maxEntityAmountInAnswer);

    Single<ServerDataStateSO> getServerDataState();
}
