/*
 * Stores notifications in a Room database, pages through them, and keeps a paging cursor in the
 * remote_keys table. The constructor builds two insert-or-replace adapters and one shared delete
 * statement once. Each suspending method hands a Callable to CoroutinesRoom, which runs it off the
 * caller's thread inside a database transaction. pagingSource reads the table back newest-first by
 * timestamp through a LimitOffsetPagingSource and turns each row into a Notification with the same
 * converters used on insert. insertPage wraps the interface's default body in withTransaction, so
 * the Room calls made inside it commit or roll back together.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.Notification;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

public final class NotificationPagingDaoImpl implements NotificationPagingDao {
    /**
     * Every statement, query and transaction below uses this database; the adapters and the shared
     * statement are bound to it when the constructor runs.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter notificationInsertionAdapter;
    private final EntityInsertionAdapter remoteKeyInsertionAdapter;
    private final SharedSQLiteStatement deleteOldNotificationsStatement;

    /**
     * One instance serves both directions: toMapString binds the context column and fromMapString
     * in convertRows reads it back. Stored text must therefore round-trip through this pair.
     */
    private final Converters converters = new Converters();

    public NotificationPagingDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.notificationInsertionAdapter = new EntityInsertionAdapter(__db) {
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that clashes with an existing key instead of
                // failing, so inserting a notification again updates it in place. The column list
                // fixes bind indices 1 to 14 in bindNotification; adding or moving a column means
                // changing both.
                return "INSERT OR REPLACE INTO `notification` (`id`,`ownerId`,`text`,`body`,`icon`,`deeplink`,`destination`,`actionLabel`,`type`,`bannerImage`,`category`,`context`,`timestamp`,`read`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindNotification(statement, (Notification) entity);
            }
            // Binds one Notification by position. A null String becomes SQL NULL rather than being
            // skipped, so all 14 placeholders are filled on every call.
            public void bindNotification(SupportSQLiteStatement statement, Notification value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getOwnerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getOwnerId());
                }
                if (value.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getText());
                }
                if (value.getBody() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getBody());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getIcon());
                }
                if (value.getDeeplink() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDeeplink());
                }
                if (value.getDestination() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDestination());
                }
                if (value.getActionLabel() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getActionLabel());
                }
                if (value.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getType());
                }
                if (value.getBannerImage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getBannerImage());
                }
                if (value.getCategory() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCategory());
                }
                // The context map is turned into text first. If the converter returns null the
                // column gets NULL, and convertRows later passes that null back to fromMapString.
                String contextJson = converters.toMapString(value.getContext());
                if (contextJson == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, contextJson);
                }
                if (value.getTimestamp() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTimestamp());
                }
                // The boolean is stored as an integer flag: true becomes 1 and false becomes 0.
                statement.bindLong(14, value.getRead() ? 1L : 0L);
            }
        };
        // Writes the paging cursor row; under the same replace rule, saving a key that clashes
        // with an existing row replaces that row.
        this.remoteKeyInsertionAdapter = new EntityInsertionAdapter(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindRemoteKey(statement, (RemoteKey) entity);
            }
            public void bindRemoteKey(SupportSQLiteStatement statement, RemoteKey value) {
                if (value.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLabel());
                }
                // A null nextKey binds NULL. Otherwise its int value is widened to long for
                // bindLong, and deleteAll reads it back with getInt.
                if (value.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) value.getNextKey().intValue());
                }
                // updateAt is a primitive long and is bound unconditionally, so this adapter never
                // writes NULL into that column.
                statement.bindLong(3, value.getUpdateAt());
            }
        };
        // Built once and reused: loadPage acquires the compiled statement and must release it
        // afterwards so the next call can take it again.
        this.deleteOldNotificationsStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Deletes a window of rows counted in newest-first timestamp order: LIMIT sets how
                // many go and OFFSET how many of the newest are skipped. With limit 20 and offset
                // 40, the 41st through 60th newest rows are removed. timestamp is bound as a
                // String, so the ordering is text comparison.
                return "DELETE FROM notification WHERE id IN (SELECT id FROM notification ORDER BY timestamp DESC LIMIT ? OFFSET ?)";
            }

        };
    }

    /**
     * Returns an empty list; the Converters used here are created directly as a field, not
     * supplied through this list.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Delegates to the interface's default insertPage implementation.
    private Object insertPage2(List list, int limit, Integer offset, int size, Continuation continuation) {
        // Called only from insertPage's withTransaction block, with the continuation Room supplies
        // inside that transaction rather than the caller's.
        return NotificationPagingDao.DefaultImpls.insertPage(this, list, limit, offset, size, continuation);
    }

    /**
     * Runs the window delete of deleteOldNotificationsStatement; nothing is read, and it resumes
     * with Unit. Passing true to CoroutinesRoom.execute runs the Callable on Room's transaction
     * executor, and the explicit begin/end pair below makes the delete commit or roll back as one
     * unit.
     */
    public Object loadPage(int limit, int offset, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() {
                int _argIndex;
                // Arguments are bound before the transaction opens: index 1 feeds LIMIT and index
                // 2 feeds OFFSET, in the order of the placeholders in the SQL.
                SupportSQLiteStatement _stmt = NotificationPagingDaoImpl.this.deleteOldNotificationsStatement.acquire();
                _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) limit);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, (long) offset);
                NotificationPagingDaoImpl.this.database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only if the delete did not throw;
                    // otherwise endTransaction in finally rolls the delete back.
                    _stmt.executeUpdateDelete();
                    NotificationPagingDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The statement is released after the transaction ends on both the success and
                    // exception paths, which hands it back for the next loadPage.
                    NotificationPagingDaoImpl.this.database.endTransaction();
                    NotificationPagingDaoImpl.this.deleteOldNotificationsStatement.release(_stmt);
                }
            }

        }, continuation);
    }

    /**
     * Saves one RemoteKey in its own transaction; if the insert throws, the transaction is never
     * marked successful and endTransaction rolls it back.
     */
    public Object insertRemoteKey(final RemoteKey remoteKey, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() {
                NotificationPagingDaoImpl.this.database.beginTransaction();
                try {
                    NotificationPagingDaoImpl.this.remoteKeyInsertionAdapter.insert(remoteKey);
                    NotificationPagingDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationPagingDaoImpl.this.database.endTransaction();
                }
            }

        }, continuation);
    }

    /**
     * Looks up the remote key stored under the label 'notification' and resumes with it, or with
     * null when no such row exists; no rows are deleted.
     */
    public Object deleteAll(Continuation continuation) {
        // The label is a literal in the SQL, so the query has zero bind arguments. The pooled
        // query object is acquired here and released in the inner finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE label = 'notification'", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Room uses the cancellation signal to abort the cursor query if the coroutine is
        // cancelled while the query runs.
        return CoroutinesRoom.execute(this.database, true, _cancellationSignal, new Callable<RemoteKey>() {
            public RemoteKey call() {
                NotificationPagingDaoImpl.this.database.beginTransaction();
                try {
                    RoomDatabase db = NotificationPagingDaoImpl.this.database;
                    RoomSQLiteQuery roomSQLiteQuery = _statement;
                    RemoteKey _result = null;
                    // The read runs inside the explicit transaction opened just above. null is
                    // passed as the signal here, so the signal created earlier reaches only
                    // CoroutinesRoom.execute.
                    Cursor _cursor = DBUtil.query(db,  roomSQLiteQuery, false, null);
                    try {
                        int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                        int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                        // Only the first row is used, and any further rows are ignored. An empty
                        // result leaves _result null, and a NULL nextKey stays null instead of
                        // becoming 0.
                        if (_cursor.moveToFirst()) {
                            String _tmpLabel;
                            Integer _tmpNextKey;
                            long _tmpUpdateAt;
                            if (_cursor.isNull(_cursorIndexOfLabel)) {
                                _tmpLabel = null;
                            } else {
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                            }
                            if (_cursor.isNull(_cursorIndexOfNextKey)) {
                                _tmpNextKey = null;
                            } else {
                                _tmpNextKey = Integer.valueOf(_cursor.getInt(_cursorIndexOfNextKey));
                            }
                            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                            _result = new RemoteKey(_tmpLabel, _tmpNextKey, _tmpUpdateAt);
                        }
                        // Marked successful whether or not a row was found; only an exception
                        // while reading skips this line.
                        NotificationPagingDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The cursor is closed before the query is released, on both the success
                        // and exception paths; endTransaction in the outer finally runs after
                        // both.
                        _statement.release();
                    }
                } finally {
                    NotificationPagingDaoImpl.this.database.endTransaction();
                }
            }

        }, continuation);
    }

    /**
     * Runs the interface's default insertPage body inside Room's withTransaction. DAO calls made
     * within that block join one outer transaction and commit or roll back together.
     */
    public Object insertPage(final List list, final int limit, final Integer offset, final int size, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database,
                innerContinuation -> NotificationPagingDaoImpl.this.insertPage2(list, limit, offset, size, (Continuation) innerContinuation),
                continuation);
    }

    /**
     * Writes the whole list in one transaction: if any row fails, none of the list is kept. An
     * empty list inserts nothing and commits.
     */
    public Object insertAll(final List notifications, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() {
                NotificationPagingDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter binds each element through bindNotification and reuses one
                    // compiled INSERT OR REPLACE for the whole list.
                    NotificationPagingDaoImpl.this.notificationInsertionAdapter.insert(notifications);
                    NotificationPagingDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationPagingDaoImpl.this.database.endTransaction();
                }
            }

        }, continuation);
    }

    /**
     * The query is fixed and takes no arguments. LimitOffsetPagingSource adds LIMIT and OFFSET for
     * each page and watches the notification table, invalidating itself when that table changes so
     * the pager reloads.
     */
    public PagingSource pagingSource() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY timestamp DESC", 0);
        return new LimitOffsetPagingSource(_statement, this.database, "notification") {
            protected List convertRows(Cursor cursor) {
                // Columns are looked up by name once per page, so their physical order does not
                // matter; a missing column throws here.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(cursor, "deeplink");
                int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(cursor, "destination");
                int _cursorIndexOfActionLabel = CursorUtil.getColumnIndexOrThrow(cursor, "actionLabel");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int _cursorIndexOfBannerImage = CursorUtil.getColumnIndexOrThrow(cursor, "bannerImage");
                int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(cursor, "context");
                int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
                // The list is sized to the page's row count, and moveToNext visits each row of the
                // page once.
                List _result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpText;
                    String _tmpTimestamp;
                    String _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                    String _tmpOwnerId = cursor.isNull(_cursorIndexOfOwnerId) ? null : cursor.getString(_cursorIndexOfOwnerId);
                    if (cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = cursor.getString(_cursorIndexOfText);
                    }
                    String _tmpBody = cursor.isNull(_cursorIndexOfBody) ? null : cursor.getString(_cursorIndexOfBody);
                    String _tmpIcon = cursor.isNull(_cursorIndexOfIcon) ? null : cursor.getString(_cursorIndexOfIcon);
                    String _tmpDeeplink = cursor.isNull(_cursorIndexOfDeeplink) ? null : cursor.getString(_cursorIndexOfDeeplink);
                    String _tmpDestination = cursor.isNull(_cursorIndexOfDestination) ? null : cursor.getString(_cursorIndexOfDestination);
                    String _tmpActionLabel = cursor.isNull(_cursorIndexOfActionLabel) ? null : cursor.getString(_cursorIndexOfActionLabel);
                    String _tmpType = cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
                    String _tmpBannerImage = cursor.isNull(_cursorIndexOfBannerImage) ? null : cursor.getString(_cursorIndexOfBannerImage);
                    String _tmpCategory = cursor.isNull(_cursorIndexOfCategory) ? null : cursor.getString(_cursorIndexOfCategory);
                    String _tmp = cursor.isNull(_cursorIndexOfContext) ? null : cursor.getString(_cursorIndexOfContext);
                    // fromMapString also receives null when the column is NULL; what it returns in
                    // that case depends on the converter.
                    Map _tmpContext = NotificationPagingDaoImpl.this.converters.fromMapString(_tmp);
                    if (cursor.isNull(_cursorIndexOfTimestamp)) {
                        _tmpTimestamp = null;
                    } else {
                        _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
                    }
                    // Any non-zero integer counts as read, not only the 1 that bindNotification
                    // writes.
                    boolean _tmpRead = cursor.getInt(_cursorIndexOfRead) != 0;
                    Notification notification = new Notification(_tmpId, _tmpOwnerId, _tmpText, _tmpBody, _tmpIcon, _tmpDeeplink, _tmpDestination, _tmpActionLabel, _tmpType, _tmpBannerImage, _tmpCategory, _tmpContext, _tmpTimestamp, _tmpRead);
                    _result.add(notification);
                }
                return _result;
            }
        };
    }
}
