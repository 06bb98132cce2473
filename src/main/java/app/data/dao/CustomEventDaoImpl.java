/*
 * Persists CustomEvent records in a SQLite table through Room and reads them back, with every
 * database call wrapped by CoroutinesRoom.execute so callers use it as a Kotlin suspend API. The
 * constructor builds two adapters that hold the SQL: one writes all five columns with INSERT OR
 * REPLACE, and the other deletes rows matched on sessionId and event. Writes run inside an
 * explicit begin, setSuccessful, end transaction. The read path maps each cursor row back into a
 * CustomEvent and turns the stored params text into a Map through the shared Converters instance.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.CustomEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Impl class to manage events in the stored in our db
 * Implements Dao;
 */

public final class CustomEventDaoImpl implements CustomEventDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    /**
     * One Converters instance serves both directions: toMapString when binding params and
     * fromMapString when reading them, so the stored text format is whatever those two methods
     * agree on.
     */
    private final Converters converters = new Converters();

    private final EntityDeletionOrUpdateAdapter deletionAdapter;


    public CustomEventDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind indices are 1-based and must follow the column order in the INSERT text; moving a
        // column in one without the other would write values into the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<CustomEvent>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CustomEvent` (`sessionId`,`event`,`flowName`,`params`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomEvent value) {
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
                if (value.getEvent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEvent());
                }
                if (value.getFlowName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFlowName());
                }
                // params is the only field that goes through a converter; if toMapString returns
                // null, the column is stored as SQL NULL.
                String str = converters.toMapString(value.getParams());
                if (str == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, str);
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTimestamp());
                }
            }
        };
        // Binds only the two WHERE keys. A null sessionId or event binds NULL, and because a
        // comparison with NULL is never true in SQL, such an entity deletes nothing.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CustomEvent>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CustomEvent` WHERE `sessionId` = ? AND `event` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomEvent value) {
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
                if (value.getEvent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEvent());
                }
            }
        };
    }

    /**
     * Returns Object because it follows the Kotlin suspend convention: the result is either the
     * value itself or a suspension marker, and it is delivered through the continuation.
     */
    @Override
    public Object insert(final CustomEvent customEvent, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if insert returns; if insert throws,
                // endTransaction in finally runs without that flag and the write is rolled back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(customEvent);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        // The 0 means the query has no bound arguments; the pooled RoomSQLiteQuery goes back to
        // its pool through release in the finally block.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CustomEvent", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<CustomEvent>>() {
            @Override
            public List<CustomEvent> call() throws Exception {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    // Columns are looked up by name once before the loop so each row is read by
                    // index; a missing column throws here instead of yielding misplaced values.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "sessionId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "event");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "flowName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "params");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    // Presized with the row count; an empty table gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String str = null;
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        Map fromMapString = converters.fromMapString(string4);
                        if (!query.isNull(columnIndexOrThrow5)) {
                            str = query.getString(columnIndexOrThrow5);
                        }
                        arrayList.add(new CustomEvent(string, string2, string3, fromMapString, str));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All elements of list share this one transaction, so an exception partway through
                // rolls back the rows already processed.
                database.beginTransaction();
                try {
                    deletionAdapter.handleMultiple(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
