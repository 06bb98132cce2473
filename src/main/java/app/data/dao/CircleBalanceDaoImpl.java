package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b4.a_2;
import b4.b_2;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.network.models.CircleBalanceSummary;
import com.beldavik.android.data.network.models.CircleCategory;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import x3.a0_2;
import x3.f_2;
import x3.g0_2;
import x3.w_2;
import x3.x_2;

/**
 * DAO over the circle_balance_summary table. Each summary becomes one row, with sports_ and
 * others_ column groups.
 */
public final class CircleBalanceDaoImpl implements CircleBalanceDao {

    private final Converters converters;
    private final w_2 database;
    private final x3.k_2 insertAdapter;
    private final g0_2 deleteAdapter;

    /**
     * Both statement objects are built once here and reused on every call.
     */
    public CircleBalanceDaoImpl(w_2 database) {
        this.converters = new Converters();
        this.database = database;
        insertAdapter = new x3.k_2(database) {

            @Override
            public String e() {
                // INSERT OR REPLACE overwrites a row whose id already exists instead of rejecting
                // it. Placeholders 1–7 follow this column order, and bindSummary must use the same
                // numbering.
                return "INSERT OR REPLACE INTO `circle_balance_summary` (`id`,`sports_balance`,`sports_planExists`,`sports_tags`,`others_balance`,`others_planExists`,`others_tags`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void i(d4.k_2 statement, Object value) {
                bindSummary(statement, (CircleBalanceSummary) value);
            }

            // Index 1 is id, 2–4 hold the sports group and 5–7 the others group. A null category
            // sends all three of its indexes down the f1 path.
            public void bindSummary(d4.k_2 statement, CircleBalanceSummary summary) {
                if (summary.getId() == null) {
                    statement.f1(1);
                } else {
                    statement.A0(1, summary.getId());
                }
                CircleCategory sports = summary.getSports();
                if (sports != null) {
                    statement.E(2, sports.getBalance());
                    // Stored as a number, true as 1 and false as 0. getSummaries reads any
                    // non-zero value back as true.
                    statement.O0(3, ((long) (sports.getPlanExists() ? 1 : 0)));
                    // The converter may return null here, which takes the f1 branch for index 4.
                    String tagsJson = getConverters(CircleBalanceDaoImpl.this).listToString(sports.getTags());
                    if (tagsJson != null) {
                        statement.A0(4, tagsJson);
                    } else {
                        statement.f1(4);
                    }
                } else {
                    statement.f1(2);
                    statement.f1(3);
                    statement.f1(4);
                }
                CircleCategory others = summary.getOthers();
                if (others != null) {
                    statement.E(5, others.getBalance());
                    statement.O0(6, ((long) (others.getPlanExists() ? 1 : 0)));
                    String tagsJson = getConverters(CircleBalanceDaoImpl.this).listToString(others.getTags());
                    if (tagsJson != null) {
                        statement.A0(7, tagsJson);
                        // Returning early keeps index 7 from reaching the shared f1(7) below.
                        return;
                    }
                } else {
                    statement.f1(5);
                    statement.f1(6);
                }
                // Reached when others is null or its tags converted to null. Both cases share this
                // index 7 call.
                statement.f1(7);
            }
        };
        deleteAdapter = new g0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM circle_balance_summary";
            }
        };
    }

    /**
     * Static accessors that the inner adapters and callables use to reach this instance's fields.
     */
    static Converters getConverters(CircleBalanceDaoImpl impl) {
        return impl.converters;
    }

    static w_2 getDatabase(CircleBalanceDaoImpl impl) {
        return impl.database;
    }

    static x3.k_2 getInsertAdapter(CircleBalanceDaoImpl impl) {
        return impl.insertAdapter;
    }

    static g0_2 getDeleteAdapter(CircleBalanceDaoImpl impl) {
        return impl.deleteAdapter;
    }

    /**
     * Returns the shared immutable empty list, so calling add on it throws
     * UnsupportedOperationException.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Goes through the interface's DefaultImpls.replaceSummary rather than calling the insert
     * adapter directly.
     */
    private Object insertDefault(CircleBalanceSummary summary, Continuation continuation) {
        return CircleBalanceDao.DefaultImpls.replaceSummary(this, summary, continuation);
    }

    @Override
    public LiveData getSummaries() {
        // The query takes zero bind arguments. The callable's finalize passes it to F().
        a0_2 query = a0_2.d("SELECT * FROM circle_balance_summary", 0);
        return database.n().e(new String[]{"circle_balance_summary"}, false, new Callable() {

            @Override
            public CircleBalanceSummary call() {
                CircleBalanceSummary result = null;

                // Always null, so a null others_tags column reaches stringToList as null, the same
                // as sports_tags.
                String defaultTags = null;

                Cursor cursor = b_2.c(getDatabase(CircleBalanceDaoImpl.this), query, false, null);
                try {
                    int cursorIndexOfId = a_2.e(cursor, "id");
                    int cursorIndexOfSportsBalance = a_2.e(cursor, "sports_balance");
                    int cursorIndexOfSportsPlanExists = a_2.e(cursor, "sports_planExists");
                    int cursorIndexOfSportsTags = a_2.e(cursor, "sports_tags");
                    int cursorIndexOfOthersBalance = a_2.e(cursor, "others_balance");
                    int cursorIndexOfOthersPlanExists = a_2.e(cursor, "others_planExists");
                    int cursorIndexOfOtherTags = a_2.e(cursor, "others_tags");
                    // Only the first row is read. An empty table leaves result null, and null is
                    // what gets returned.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId);
                        double sportsBalance = cursor.getDouble(cursorIndexOfSportsBalance);
                        boolean sportsPlanExists = cursor.getInt(cursorIndexOfSportsPlanExists) != 0;
                        String sportsTags = cursor.isNull(cursorIndexOfSportsTags) ? null : cursor.getString(cursorIndexOfSportsTags);
                        List sportsTagList = getConverters(CircleBalanceDaoImpl.this).stringToList(sportsTags);
                        CircleCategory sports = new CircleCategory(sportsBalance, sportsPlanExists, sportsTagList);

                        double othersBalance = cursor.getDouble(cursorIndexOfOthersBalance);
                        boolean othersPlanExists = cursor.getInt(cursorIndexOfOthersPlanExists) != 0;
                        String otherTags = cursor.isNull(cursorIndexOfOtherTags) ? defaultTags : cursor.getString(cursorIndexOfOtherTags);
                        List otherTagList = getConverters(CircleBalanceDaoImpl.this).stringToList(otherTags);
                        CircleCategory others = new CircleCategory(othersBalance, othersPlanExists, otherTagList);
                        result = new CircleBalanceSummary(id, sports, others);
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }

            @Override
            protected void finalize() {
                // Runs only when the callable is garbage collected, which ties the query's
                // lifetime to the callable.
                query.F();
            }
        });
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return f_2.b(database, true, new Callable() {

            @Override
            public Unit call() {
                // The statement is taken before e() and passed to h() in finally on every path,
                // even when z() throws.
                d4.k_2 _stmt = getDeleteAdapter(CircleBalanceDaoImpl.this).b();
                getDatabase(CircleBalanceDaoImpl.this).e();
                try {
                    _stmt.z();
                    // Reached only when z() returns without throwing. j() in finally runs either
                    // way.
                    getDatabase(CircleBalanceDaoImpl.this).F();
                    return Unit.INSTANCE;
                } finally {
                    getDatabase(CircleBalanceDaoImpl.this).j();
                    getDeleteAdapter(CircleBalanceDaoImpl.this).h(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertSummary(CircleBalanceSummary summary, Continuation continuation) {
        return f_2.b(database, true, new Callable() {

            @Override
            public Unit call() {
                getDatabase(CircleBalanceDaoImpl.this).e();
                try {
                    getInsertAdapter(CircleBalanceDaoImpl.this).k(summary);
                    // Reached only when k(summary) does not throw. j() in finally runs on every
                    // path.
                    getDatabase(CircleBalanceDaoImpl.this).F();
                    return Unit.INSTANCE;
                } finally {
                    getDatabase(CircleBalanceDaoImpl.this).j();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSummary(CircleBalanceSummary summary, Continuation continuation) {
        // Delegates to insertDefault through x_2.d instead of using the insert adapter directly.
        return x_2.d(database, param1 -> insertDefault(summary, (Continuation) param1), continuation);
    }
}
