/*
 * Singleton DBStore implementation that owns one Room database, built in the constructor with the
 * version 1 to 2 migration registered. Each method wraps a DAO call in Observable.fromCallable, so
 * the database work runs on the subscriber's scheduler and a DAO exception arrives as onError. The
 * chat insert is the exception: it starts at once on its own and caches its result.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import android.content.Context;

import androidx.room.Room;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import vn.vallatec.taxi.driver.data.storage.db.migrations.MigrationV1To2;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;

@Singleton
public class DBStoreImp implements DBStore {

    private static final String DB_NAME = "taxi_driver.db";

    private final AppDatabase mAppDatabase;

    @Inject
    public DBStoreImp(Context context) {
        // Without this migration registered, Room could not upgrade a version 1 file and would
        // throw when opening it.
        mAppDatabase = Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                .addMigrations(new MigrationV1To2(1, 2))
                .build();
    }

    /** Runs at once on an io thread (the socket's chat receiver does not subscribe); subscribers get its result. */
    @Override
    public Observable<Boolean> insert(ChatMessageModel... chatMessageModels) {
        Observable<Boolean> insert = Observable.fromCallable(() -> {
            mAppDatabase.chatMessageDAO().insertAll(chatMessageModels);
            return true;
        }).subscribeOn(Schedulers.io()).cache();
        // Errors are discarded here; a caller that subscribes still receives them through the
        // cache.
        insert.subscribe(done -> { }, error -> { });
        return insert;
    }

    @Override
    public Observable<List<ChatMessageModel>> getAll(String requestId) {
        // Has no subscribeOn, so a subscription on the main thread runs the query there, which
        // Room refuses by default. Callers must choose a background scheduler.
        return Observable.fromCallable(() -> mAppDatabase.chatMessageDAO().getAll(requestId));
    }

    @Override
    public Observable<Boolean> deleteAllMessage() {
        return Observable.fromCallable(() -> {
            mAppDatabase.chatMessageDAO().deleteAll();
            return true;
        });
    }

    @Override
    public Observable<Boolean> insert(LocationModel... locationModels) {
        return Observable.fromCallable(() -> {
            mAppDatabase.locationDAO().insertAll(locationModels);
            return true;
        });
    }

    @Override
    public Observable<List<LocationModel>> getAll() {
        return Observable.fromCallable(() -> mAppDatabase.locationDAO().getAll());
    }

    @Override
    public Observable<Boolean> delete(List<LocationModel> locationModels) {
        return Observable.fromCallable(() -> {
            mAppDatabase.locationDAO().delete(locationModels);
            return true;
        });
    }
}
