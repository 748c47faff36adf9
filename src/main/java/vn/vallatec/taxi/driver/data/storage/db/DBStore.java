package vn.vallatec.taxi.driver.data.storage.db;

import java.util.List;

import io.reactivex.Observable;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;

/**
 * Local database access. Each call is deferred: nothing runs until the returned Observable is
 * subscribed, on the scheduler the caller picks.
 */
public interface DBStore {

    //chat message
    Observable<Boolean> insert(ChatMessageModel... chatMessageModels);

    /**
     * Messages of one requestId only.
     */
    Observable<List<ChatMessageModel>> getAll(String requestId);

    /**
     * Deletes every chat message of all requests.
     */
    Observable<Boolean> deleteAllMessage();

    //location backup
    Observable<Boolean> insert(LocationModel... locationModels);

    /**
     * Every backed-up location row.
     */
    Observable<List<LocationModel>> getAll();

    Observable<Boolean> delete(List<LocationModel> locationModels);
}
