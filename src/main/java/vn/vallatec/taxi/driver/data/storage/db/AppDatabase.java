/*
 * Room database declaration. The entities listed in @Database become the location and chat_message
 * tables, and Room generates AppDatabase_Impl to supply the two DAO accessors. exportSchema is
 * false, so no schema file is written.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;

/**
 * Version 1 held the location backup only; version 2 adds chat_message (MigrationV1To2).
 */
@Database(entities = {LocationModel.class, ChatMessageModel.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract LocationDAO locationDAO();

    public abstract ChatMessageDAO chatMessageDAO();
}
