/*
 * Stores and reads a single-row balance summary in the circle_balance_summary table through Room.
 * A CircleBalanceSummary is flattened into seven columns: an id, plus a balance, a plan flag and a
 * tags string for each of its sports and others categories. It is rebuilt from the first row when
 * read. getSummaries returns LiveData that re-runs its query whenever the table changes, while
 * insertSummary, deleteAll and updateSummary run as coroutine calls inside transactions. The
 * insert and delete statements are built once in the constructor, and the anonymous callables
 * reach them through the static accessors.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.network.models.CircleBalanceSummary;
import com.beldavik.android.data.network.models.CircleCategory;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

public final class CircleBalanceDaoImpl implements CircleBalanceDao {

    /**
     * Turns tag lists into strings and back, and is shared by the insert binding and by
     * getSummaries.
     */
    private final Converters converters;
    private final RoomDatabase database;
    /**
     * Binds a CircleBalanceSummary to the INSERT OR REPLACE statement; only insertSummary uses it.
     */
    private final androidx.room.EntityInsertionAdapter insertAdapter;
    /**
     * Reusable DELETE statement, acquired and released around each deleteAll call.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public CircleBalanceDaoImpl(RoomDatabase database) {
        this.converters = new Converters();
        this.database = database;
        insertAdapter = new androidx.room.EntityInsertionAdapter(database) {

            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing one on a unique or
                // primary key replaces it instead of failing. Placeholders 1 to 7 follow this
                // column order.
                return "INSERT OR REPLACE INTO `circle_balance_summary` (`id`,`sports_balance`,`sports_planExists`,`sports_tags`,`others_balance`,`others_planExists`,`others_tags`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                // Room passes entities as Object, so anything other than a CircleBalanceSummary
                // fails this cast with ClassCastException.
                bindSummary(statement, (CircleBalanceSummary) value);
            }

            // Each category either fills its three columns or leaves them NULL, so no column keeps
            // a value from an earlier binding. For example, sports null and others with a non-null
            // tags string gives columns 2 to 4 NULL and columns 5 to 7 set.
            public void bindSummary(androidx.sqlite.db.SupportSQLiteStatement statement, CircleBalanceSummary summary) {
                if (summary.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, summary.getId());
                }
                CircleCategory sports = summary.getSports();
                if (sports != null) {
                    statement.bindDouble(2, sports.getBalance());
                    // SQLite has no boolean type, so true is stored as 1 and false as 0;
                    // getSummaries reads any nonzero value back as true.
                    statement.bindLong(3, ((long) (sports.getPlanExists() ? 1 : 0)));
                    // A null string from the converter binds NULL in the else branch instead of
                    // reaching bindString.
                    String tagsJson = getConverters(CircleBalanceDaoImpl.this).toCircleCategoryTagsString(sports.getTags());
                    if (tagsJson != null) {
                        statement.bindString(4, tagsJson);
                    } else {
                        statement.bindNull(4);
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }
                CircleCategory others = summary.getOthers();
                if (others != null) {
                    statement.bindDouble(5, others.getBalance());
                    statement.bindLong(6, ((long) (others.getPlanExists() ? 1 : 0)));
                    String tagsJson = getConverters(CircleBalanceDaoImpl.this).toCircleCategoryTagsString(others.getTags());
                    if (tagsJson != null) {
                        statement.bindString(7, tagsJson);
                        // Returns early so the shared bindNull(7) below does not overwrite the
                        // tags just bound.
                        return;
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
                // Reached in two cases, when others is null or when its tags string is null;
                // either way column 7 becomes NULL.
                statement.bindNull(7);
            }
        };
        deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM circle_balance_summary";
            }
        };
    }

    /**
     * Package-level accessors that let the anonymous inner classes read this instance's private
     * fields.
     */
    static Converters getConverters(CircleBalanceDaoImpl impl) {
        return impl.converters;
    }

    static RoomDatabase getDatabase(CircleBalanceDaoImpl impl) {
        return impl.database;
    }

    static androidx.room.EntityInsertionAdapter getInsertAdapter(CircleBalanceDaoImpl impl) {
        return impl.insertAdapter;
    }

    static SharedSQLiteStatement getDeleteAdapter(CircleBalanceDaoImpl impl) {
        return impl.deleteAdapter;
    }

    /**
     * Empty, so Room is asked for no converter instances; the constructor creates its own
     * Converters.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Hands the summary to the interface's default updateSummary body; updateSummary calls this
     * inside a transaction.
     */
    private Object insertDefault(CircleBalanceSummary summary, Continuation continuation) {
        return CircleBalanceDao.DefaultImpls.updateSummary(this, summary, continuation);
    }

    @Override
    public LiveData getSummaries() {
        // The query takes zero bind arguments. The callable's finalize releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM circle_balance_summary", 0);
        // Room watches the named table and re-runs the callable after each change, posting the new
        // result. The false argument means the query does not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"circle_balance_summary"}, false, new Callable() {

            @Override
            public CircleBalanceSummary call() {
                // Stays null when the table is empty, so observers then receive null.
                CircleBalanceSummary result = null;

                String defaultTags = null;

                Cursor cursor = DBUtil.query(getDatabase(CircleBalanceDaoImpl.this), query, false, null);
                try {
                    // Columns are looked up by name, so their order in the table does not matter;
                    // a missing column throws IllegalArgumentException.
                    int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cursorIndexOfSportsBalance = CursorUtil.getColumnIndexOrThrow(cursor, "sports_balance");
                    int cursorIndexOfSportsPlanExists = CursorUtil.getColumnIndexOrThrow(cursor, "sports_planExists");
                    int cursorIndexOfSportsTags = CursorUtil.getColumnIndexOrThrow(cursor, "sports_tags");
                    int cursorIndexOfOthersBalance = CursorUtil.getColumnIndexOrThrow(cursor, "others_balance");
                    int cursorIndexOfOthersPlanExists = CursorUtil.getColumnIndexOrThrow(cursor, "others_planExists");
                    int cursorIndexOfOtherTags = CursorUtil.getColumnIndexOrThrow(cursor, "others_tags");
                    // Only the first row is read, and any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId);
                        double sportsBalance = cursor.getDouble(cursorIndexOfSportsBalance);
                        boolean sportsPlanExists = cursor.getInt(cursorIndexOfSportsPlanExists) != 0;
                        String sportsTags = cursor.isNull(cursorIndexOfSportsTags) ? null : cursor.getString(cursorIndexOfSportsTags);
                        List sportsTagList = getConverters(CircleBalanceDaoImpl.this).fromCircleCategoryTagsList(sportsTags);
                        // A sports object is built on every read, even when the row's sports
                        // columns are NULL.
                        CircleCategory sports = new CircleCategory(sportsBalance, sportsPlanExists, sportsTagList);

                        double othersBalance = cursor.getDouble(cursorIndexOfOthersBalance);
                        boolean othersPlanExists = cursor.getInt(cursorIndexOfOthersPlanExists) != 0;
                        // defaultTags is null, so a NULL column hands the converter null, just as
                        // the sports branch does.
                        String otherTags = cursor.isNull(cursorIndexOfOtherTags) ? defaultTags : cursor.getString(cursorIndexOfOtherTags);
                        List otherTagList = getConverters(CircleBalanceDaoImpl.this).fromCircleCategoryTagsList(otherTags);
                        CircleCategory others = new CircleCategory(othersBalance, othersPlanExists, otherTagList);
                        result = new CircleBalanceSummary(id, sports, others);
                    }
                } finally {
                    // Closed in finally so the cursor is released even if a column lookup or a
                    // conversion throws.
                    cursor.close();
                }
                return result;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        // Passing true makes Room run the callable in a transaction; the call suspends and the
        // result arrives through the continuation.
        return CoroutinesRoom.execute(database, true, new Callable() {

            @Override
            public Unit call() {
                // The statement is acquired before beginTransaction() and released in finally on
                // every path, even when executeUpdateDelete() throws.
                androidx.sqlite.db.SupportSQLiteStatement _stmt = getDeleteAdapter(CircleBalanceDaoImpl.this).acquire();
                getDatabase(CircleBalanceDaoImpl.this).beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Reached only when executeUpdateDelete() returns without throwing.
                    // endTransaction() in finally runs either way.
                    getDatabase(CircleBalanceDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDatabase(CircleBalanceDaoImpl.this).endTransaction();
                    // Hands the statement back only after the transaction has ended, so the next
                    // deleteAll can reuse it.
                    getDeleteAdapter(CircleBalanceDaoImpl.this).release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertSummary(CircleBalanceSummary summary, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {

            @Override
            public Unit call() {
                getDatabase(CircleBalanceDaoImpl.this).beginTransaction();
                try {
                    // Binds the summary through bindSummary and then executes the INSERT OR
                    // REPLACE.
                    getInsertAdapter(CircleBalanceDaoImpl.this).insert(summary);
                    // Reached only when insert(summary) does not throw. endTransaction() in finally runs on every
                    // path.
                    getDatabase(CircleBalanceDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDatabase(CircleBalanceDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSummary(CircleBalanceSummary summary, Continuation continuation) {
        // Delegates to insertDefault through RoomDatabaseKt.withTransaction instead of using the insert adapter directly.
        return RoomDatabaseKt.withTransaction(database, param1 -> insertDefault(summary, (Continuation) param1), continuation);
    }
}
