/*
 * Runs the location operations declared by LocationDAO against a RoomDatabase. Insertion binds uid
 * and data into INSERT OR ABORT, while deletion matches rows by uid alone, so a model carrying a
 * stored uid removes that row whatever its data. Each write is wrapped in a transaction that
 * commits only if the whole batch succeeds, and getAll maps at most 30 rows back into
 * LocationModel objects.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDAO_Impl implements LocationDAO {
    private final RoomDatabase __db;

    // Binds uid then data in the column order of its INSERT.
    private final EntityInsertionAdapter<LocationModel> __insertionAdapterOfLocationModel;

    private final EntityDeletionOrUpdateAdapter<LocationModel> __deletionAdapterOfLocationModel;

    public LocationDAO_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationModel = new EntityInsertionAdapter<LocationModel>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `location` (`uid`,`data`) VALUES (?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final LocationModel value) {
                if (value.uid == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.uid);
                }
                if (value.data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.data);
                }
            }
        };
        // Only uid appears in the WHERE clause, so the data of the passed models plays no part in
        // which row is removed.
        this.__deletionAdapterOfLocationModel = new EntityDeletionOrUpdateAdapter<LocationModel>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `location` WHERE `uid` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final LocationModel value) {
                // A null uid binds NULL, which uid = ? never matches, so that model deletes
                // nothing.
                if (value.uid == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.uid);
                }
            }
        };
    }

    @Override
    public void insertAll(final LocationModel... locationModels) {
        __db.assertNotSuspendingTransaction();
        // A uid already in the table makes insert throw, the commit is skipped and every row of
        // the batch is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocationModel.insert(locationModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final LocationModel... locationModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE once per model inside this transaction; a uid with no stored row is
            // not an error and simply removes nothing.
            __deletionAdapterOfLocationModel.handleMultiple(locationModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<LocationModel> locationModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same per-model delete and single transaction as the varargs overload, over the list
            // in order.
            __deletionAdapterOfLocationModel.handleMultiple(locationModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LocationModel> getAll() {
        // With no ORDER BY, which 30 rows come back is left to SQLite; for example with 45 stored
        // rows the list holds 30, and the other 15 are reachable only after some of those are
        // deleted.
        final String _sql = "SELECT * FROM location limit 30";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final List<LocationModel> _result = new ArrayList<LocationModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LocationModel _item;
                // The no-argument constructor gives the item a fresh random uid, which the column
                // read below then overwrites.
                _item = new LocationModel();
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _item.uid = null;
                } else {
                    _item.uid = _cursor.getString(_cursorIndexOfUid);
                }
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _item.data = null;
                } else {
                    _item.data = _cursor.getString(_cursorIndexOfData);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because both columns are Strings and need no TypeConverter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
