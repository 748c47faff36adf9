/*
 * Runs the chat_message queries declared by ChatMessageDAO against a RoomDatabase. Both inserts go
 * through one insertion adapter that binds eleven columns per model, while the two deletes reuse
 * statements shared across calls. Reads take a fresh query, walk a cursor and map each row back
 * into a ChatMessageModel. Every write runs in its own transaction that is committed only when the
 * statement finishes without throwing, and every acquired statement or cursor is given back in a
 * finally block.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDAO_Impl implements ChatMessageDAO {
    // Shared by the adapters and every method, which use it to check the calling context and to
    // open and close their transactions.
    private final RoomDatabase __db;

    // Builds and binds the INSERT OR ABORT statement used by both insertAll overloads.
    private final EntityInsertionAdapter<ChatMessageModel> __insertionAdapterOfChatMessageModel;

    // Holds one compiled statement that acquire hands out and release takes back, so repeated
    // calls avoid compiling the DELETE again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Same sharing as the delete-all statement; its single placeholder is bound to the request id
    // in delete before each run.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ChatMessageDAO_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatMessageModel = new EntityInsertionAdapter<ChatMessageModel>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `chat_message` (`message_id`,`sender_id`,`receive_id`,`message`,`message_en`,`type`,`lang`,`time`,`request_id`,`image_local`,`is_send`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final ChatMessageModel value) {
                // Placeholders are bound by position 1 to 11, in the same order as the column list
                // in createQuery, and nullable strings bind SQL NULL because bindString does not
                // accept null. A null messageId binds NULL here, which the NOT NULL message_id
                // column rejects, so the insert throws.
                if (value.messageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.messageId);
                }
                if (value.senderId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.senderId);
                }
                if (value.receiveId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.receiveId);
                }
                if (value.message == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.message);
                }
                if (value.messageEn == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.messageEn);
                }
                // type and time are primitives and cannot be null, so they bind directly with no
                // check.
                stmt.bindLong(6, value.type);
                if (value.lang == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.lang);
                }
                stmt.bindLong(8, value.time);
                if (value.requestId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.requestId);
                }
                if (value.imageLocal == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.imageLocal);
                }
                final int _tmp;
                // SQLite has no boolean type, so isSend is stored as 1 or 0, and getAll reads it
                // back with a non-zero test.
                _tmp = value.isSend ? 1 : 0;
                stmt.bindLong(11, _tmp);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chat_message";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chat_message where request_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final ChatMessageModel... chatMessageModels) {
        __db.assertNotSuspendingTransaction();
        // With ABORT, a repeated message_id makes insert throw, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch, including rows already written;
        // for example inserting A, B, A leaves no new rows.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMessageModel.insert(chatMessageModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same transaction and rollback rule as the varargs overload; the adapter inserts the list in
    // its order.
    @Override
    public void insertAll(final ArrayList<ChatMessageModel> chatMessageModels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatMessageModel.insert(chatMessageModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every chat row whatever its request, and the count of deleted rows is
                // discarded.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void delete(final String requestId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null requestId binds NULL, and request_id = NULL is never true in SQL, so no row is
        // deleted, not even rows whose request_id is null.
        if (requestId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<ChatMessageModel> getAll(final String requestId) {
        final String _sql = "SELECT * FROM chat_message where request_id = ? order by time desc";
        // Unlike the deletes, each call takes a new query from Room's pool sized for one argument,
        // and release in the finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in delete, a null requestId matches no rows and the method returns an empty list.
        if (requestId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestId);
        }
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop and throw if a column is
            // absent, so a mismatched schema fails here rather than partway through the rows.
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfReceiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "message_en");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
            final int _cursorIndexOfImageLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "image_local");
            final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
            // Presized to the row count; an empty cursor yields an empty list, never null.
            final List<ChatMessageModel> _result = new ArrayList<ChatMessageModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChatMessageModel _item;
                final String _tmpMessageId;
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null;
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                }
                // messageId is read first because the only constructor Room may use takes it, and
                // the other fields are assigned directly afterward.
                _item = new ChatMessageModel(_tmpMessageId);
                if (_cursor.isNull(_cursorIndexOfSenderId)) {
                    _item.senderId = null;
                } else {
                    _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveId)) {
                    _item.receiveId = null;
                } else {
                    _item.receiveId = _cursor.getString(_cursorIndexOfReceiveId);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _item.message = null;
                } else {
                    _item.message = _cursor.getString(_cursorIndexOfMessage);
                }
                if (_cursor.isNull(_cursorIndexOfMessageEn)) {
                    _item.messageEn = null;
                } else {
                    _item.messageEn = _cursor.getString(_cursorIndexOfMessageEn);
                }
                // type and time are NOT NULL columns, so they are read without an isNull check.
                _item.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _item.lang = null;
                } else {
                    _item.lang = _cursor.getString(_cursorIndexOfLang);
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _item.requestId = null;
                } else {
                    _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfImageLocal)) {
                    _item.imageLocal = null;
                } else {
                    _item.imageLocal = _cursor.getString(_cursorIndexOfImageLocal);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSend);
                // Any non-zero value reads as true, matching the 1 or 0 written by the insertion
                // adapter.
                _item.isSend = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both run in finally, so the cursor is closed and the query returned to the pool even
            // when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps to a String, int, long or boolean and needs
    // no TypeConverter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
