/*
 * Upgrades an existing database by creating the chat_message table and an index on its request_id
 * column, so chat rows can be looked up per request.
 */
package vn.vallatec.taxi.driver.data.storage.db.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationV1To2 extends Migration {
    /**
     * The start and end versions come from the caller, so the same class migrates whatever version
     * range it is registered for.
     */
    public MigrationV1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * The column names, types and NOT NULL flags created here mirror ChatMessageModel, because
     * Room compares the migrated schema with the entity and fails on any mismatch.
     */
    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        // add table
        database.execSQL("CREATE TABLE chat_message (message_id TEXT NOT NULL,sender_id TEXT,receive_id TEXT,message TEXT,message_en TEXT,type INTEGER NOT NULL DEFAULT 1,lang TEXT,time INTEGER NOT NULL,request_id TEXT,image_local TEXT,is_send INTEGER NOT NULL,PRIMARY KEY (message_id))");
        database.execSQL("CREATE INDEX IF NOT EXISTS index_chat_message_request_id ON chat_message (request_id)");
    }

}
