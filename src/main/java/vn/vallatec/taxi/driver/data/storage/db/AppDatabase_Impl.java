/*
 * Opens the SQLite file through RoomOpenHelper, whose Delegate creates, drops and validates the
 * two tables for schema version 2. On each open it also starts the invalidation tracker, which
 * tells Room observers which tables changed. onValidateSchema compares the expected columns and
 * indices with those actually found, and any difference fails the open. DAO instances are created
 * lazily, one per database object. clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageDAO_Impl;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationDAO_Impl;

/**
 * Room's implementation of AppDatabase, found by name ("_Impl") when the database is built. The
 * chat_message schema matches what MigrationV1To2 creates (DEFAULT 1 on type, request_id index),
 * so a fresh install and a migrated one pass the same validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile so that the unlocked first read in the accessor sees a DAO that another thread has
    // fully published.
    private volatile LocationDAO _locationDAO;

    private volatile ChatMessageDAO _chatMessageDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(2) carries the schema version. Together with the hashes passed at the end,
        // RoomOpenHelper uses it to decide whether to create, migrate or reject the stored file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only when the file is new; IF NOT EXISTS makes the statement harmless if a
                // table is already there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`uid` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`uid`))");
                // The DEFAULT 1 on type must stay identical to what the migration creates, or one
                // of the two kinds of install fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`message_id` TEXT NOT NULL, `sender_id` TEXT, `receive_id` TEXT, `message` TEXT, `message_en` TEXT, `type` INTEGER NOT NULL DEFAULT 1, `lang` TEXT, `time` INTEGER NOT NULL, `request_id` TEXT, `image_local` TEXT, `is_send` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_request_id` ON `chat_message` (`request_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 is Room's fixed row for the identity hash. RoomOpenHelper reads it back on
                // later opens and compares it with the hash given to its constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fb763e90f7ea1bcf635f04d6c13bbcd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: both tables are dropped and each registered
                // callback is told, after which Room rebuilds them with createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `location`");
                _db.execSQL("DROP TABLE IF EXISTS `chat_message`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Only forwards to callbacks added on the builder; the tables were already made by
                // createAllTables. mCallbacks is null when none were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised, because the tracker works on
                // this open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migrations; DBUtil drops Room's full-text-search sync triggers. No
                // entity here declares such a table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, NOT NULL, primary-key position (1 for the
                // key, 0 otherwise) and default value. For example, uid is TEXT NOT NULL and the
                // first key column.
                final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(2);
                _columnsLocation.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                // TableInfo.read loads the real layout from the file. On a mismatch the method
                // returns a failed result holding both layouts, and Room stops the open with that
                // message.
                final TableInfo _existingLocation = TableInfo.read(_db, "location");
                if (! _infoLocation.equals(_existingLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "location(vn.vallatec.taxi.driver.data.storage.db.model.LocationModel).\n"
                            + " Expected:\n" + _infoLocation + "\n"
                            + " Found:\n" + _existingLocation);
                }
                final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(11);
                _columnsChatMessage.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("receive_id", new TableInfo.Column("receive_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("message_en", new TableInfo.Column("message_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The default "1" is compared as well, so a table created without DEFAULT 1 does
                // not pass.
                _columnsChatMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("image_local", new TableInfo.Column("image_local", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessage.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(1);
                // A non-unique ascending index on request_id, matching the CREATE INDEX statement
                // above.
                _indicesChatMessage.add(new TableInfo.Index("index_chat_message_request_id", false, Arrays.asList("request_id"), Arrays.asList("ASC")));
                final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
                final TableInfo _existingChatMessage = TableInfo.read(_db, "chat_message");
                if (! _infoChatMessage.equals(_existingChatMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_message(vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel).\n"
                            + " Expected:\n" + _infoChatMessage + "\n"
                            + " Found:\n" + _existingChatMessage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5fb763e90f7ea1bcf635f04d6c13bbcd", "d53fef6f097fc21cad03b078a3460610");
        // The configuration carries the file name and the callback, and the factory chosen on the
        // builder creates the real helper from it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text-search shadow tables and no views, so both maps are empty. The tracker
        // watches just the two table names given, which must equal the entity table names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location", "chat_message");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the deletes and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `location`");
            _db.execSQL("DELETE FROM `chat_message`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint copies the log into the main file.
            // VACUUM, which SQLite allows only outside a transaction, then shrinks the file; it is
            // skipped if an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to the type converters it needs, so Room can check that they were supplied
        // on the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocationDAO.class, LocationDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatMessageDAO.class, ChatMessageDAO_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public LocationDAO locationDAO() {
        // Double-checked locking. Once the DAO exists, the fast path takes no lock; the second
        // check inside the lock stops two threads from each building one.
        if (_locationDAO != null) {
            return _locationDAO;
        } else {
            synchronized(this) {
                if(_locationDAO == null) {
                    _locationDAO = new LocationDAO_Impl(this);
                }
                return _locationDAO;
            }
        }
    }

    @Override
    public ChatMessageDAO chatMessageDAO() {
        // Uses the same lazy, single-instance pattern as locationDAO.
        if (_chatMessageDAO != null) {
            return _chatMessageDAO;
        } else {
            synchronized(this) {
                if(_chatMessageDAO == null) {
                    _chatMessageDAO = new ChatMessageDAO_Impl(this);
                }
                return _chatMessageDAO;
            }
        }
    }
}
