/*
 * Stores and reads BloomNote records in the `bloom_note` table of a Room database, behind
 * BloomNoteDao. Each write wraps one statement or the insertion adapter in a Callable that begins,
 * marks and ends a transaction, and CoroutinesRoom.execute runs it as a suspending call that
 * completes through the Continuation. Each read binds its SQL into a RoomSQLiteQuery and gives the
 * invalidation tracker a Callable, which re-runs the query and pushes a new result to the LiveData
 * whenever `bloom_note` changes. A BloomNote is flattened into 35 columns, with Frequency,
 * Recurrence, PlanStatus and WithdrawalInfo stored as prefixed column groups and rebuilt on read.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.models.BloomNote;
import com.beldavik.android.data.models.Frequency;
import com.beldavik.android.data.models.PlanStatus;
import com.beldavik.android.data.models.Recurrence;
import com.beldavik.android.data.models.WithdrawalInfo;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * The insertion adapter field is declared with the raw EntityInsertionAdapter type, so its insert
 * calls below are unchecked. The suppression keeps those warnings quiet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BloomNoteDaoImpl implements BloomNoteDao {
    // Every method goes through this one database for transactions, statement compilation and the
    // invalidation tracker that drives the LiveData reads, so all members share its state.
    private final RoomDatabase __db;
    // Built once in the constructor and reused by insert and insertAll. It holds the INSERT OR
    // REPLACE text from createQuery() and fills each entity's values through bind() below before
    // executing.
    private final EntityInsertionAdapter __insertionAdapterOfBloomNote;
    // Shared statement used only by deleteByKey. acquire() hands out a compiled statement and
    // release() must return it, so the caller pairs them in try/finally.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;
    // Shared statement used only by deleteAll. It follows the same acquire and release pairing,
    // and it has no placeholders to bind.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only stores the database and builds the adapter and the two shared statements. No SQL is
    // executed here, so the object can be created before any table is touched.
    public BloomNoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // This anonymous adapter defines both the SQL text and how one BloomNote maps onto its
        // placeholders. The column list in createQuery() and the indexes in bind() must stay in
        // step.
        this.__insertionAdapterOfBloomNote = new EntityInsertionAdapter<BloomNote>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts with an existing row on a unique
                // constraint replaces it, so insert() also serves as an update. The 35
                // placeholders are numbered from 1 in the order the columns are listed, for
                // example `frequency_id` is the 23rd column and is bound at index 23.
                return "INSERT OR REPLACE INTO `bloom_note` (`id`,`name`,`description`,`email`,`amount`,`goalAmount`,`startDate`,`lastChargeDate`,`nextChargeDate`,`interestRate`,`principal`,`currentValue`,`bookReturns`,`availableReturns`,`createdOn`,`ownerID`,`createdHumanDate`,`isInterestFree`,`ownerName`,`isDeleted`,`debitCard`,`triggersBalance`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`status_id`,`status_name`,`status_description`,`status_value`,`withdrawal_infocanWithdraw`,`withdrawal_infoholdingPeriodDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 35 from one BloomNote in column order. Each nullable String
            // is bound as SQL NULL when absent rather than passed to bindString. Booleans become 1
            // or 0, and the nested objects are each written as a group of columns, with every
            // column in the group set to NULL when the object itself is null.
            @Override
            public void bind(SupportSQLiteStatement stmt, BloomNote value) {
                // The id goes into placeholder 1. A null id is bound as NULL here, and this class
                // does not check it before writing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // getDescription() fills the `description` column at index 3, and getCurrentValue()
                // fills `currentValue` at index 12. The reads map `description` to the 3rd
                // constructor argument and `currentValue` to the 15th.
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                // amount, goalAmount, principal, currentValue and the returns fields are all
                // Strings bound with bindString. The table therefore holds them as text, and
                // nothing in this class parses them as numbers.
                if (value.getAmount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAmount());
                }
                if (value.getGoalAmount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGoalAmount());
                }
                // The date fields are stored as text in the form the getters return. observeAll
                // sorts on `createdOn` as text, so its order follows string comparison, not parsed
                // dates.
                if (value.getStartDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStartDate());
                }
                if (value.getLastChargeDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLastChargeDate());
                }
                if (value.getNextChargeDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNextChargeDate());
                }
                // getInterestRate() is widened to a double for bindDouble. The reads narrow the
                // value back with getFloat, and there is no null branch because the value is a
                // primitive.
                stmt.bindDouble(10, value.getInterestRate());
                if (value.getPrincipal() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPrincipal());
                }
                if (value.getCurrentValue() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCurrentValue());
                }
                if (value.getBookReturns() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getBookReturns());
                }
                if (value.getAvailableReturns() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAvailableReturns());
                }
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCreatedOn());
                }
                if (value.getOwnerID() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getOwnerID());
                }
                if (value.getCreatedHumanDate() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreatedHumanDate());
                }
                // A boolean is stored as 1 for true and 0 for false. The reads treat any non-zero
                // integer as true, so a stored 2 would also read back as true.
                stmt.bindLong(18, value.isInterestFree() ? 1 : 0);
                if (value.getOwnerName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getOwnerName());
                }
                stmt.bindLong(20, value.isDeleted() ? 1 : 0);
                // getCode() fills the `debitCard` column at placeholder 21. The reads load
                // `debitCard` back into the argument that the code field takes.
                if (value.getCode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCode());
                }
                // triggersBalance is written with bindDouble and read back with getDouble, so the
                // stored double returns unchanged.
                stmt.bindDouble(22, value.getTriggersBalance());
                // When the Frequency is non-null, its id, value and days are primitives and are
                // bound directly; only its name can be NULL. The reads always build a Frequency,
                // and Cursor.getInt returns 0 for NULL.
                Frequency _tmpFrequency = value.getFrequency();
                if (_tmpFrequency != null) {
                    stmt.bindLong(23, _tmpFrequency.getId());
                    if (_tmpFrequency.getName() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpFrequency.getName());
                    }
                    stmt.bindLong(25, _tmpFrequency.getValue());
                    stmt.bindLong(26, _tmpFrequency.getDays());
                } else {
                    // A null Frequency writes NULL into all four `frequency_` columns. Because the
                    // reads do not check for this case, such a row comes back as a Frequency with
                    // id, value and days set to 0 and a null name, not as null.
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
                // A null Recurrence writes NULL into all three `recurrence_` columns. The reads
                // return null only when all three are NULL, so a null Recurrence is stored and
                // read back as null.
                Recurrence _tmpRecurrence = value.getRecurrence();
                if (_tmpRecurrence != null) {
                    stmt.bindLong(27, _tmpRecurrence.getFrequency());
                    stmt.bindLong(28, _tmpRecurrence.getByDay());
                    // The text check is written the other way round from the other fields, but it
                    // has the same effect: a null text becomes NULL at index 29.
                    if (_tmpRecurrence.getText() != null) {
                        stmt.bindString(29, _tmpRecurrence.getText());
                    } else {
                        stmt.bindNull(29);
                    }
                } else {
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
                // A null PlanStatus writes NULL into the four `status_` columns. The reads always
                // construct a PlanStatus, so such a row reads back as a PlanStatus whose four
                // fields are all null.
                PlanStatus _tmpStatus = value.getStatus();
                if (_tmpStatus != null) {
                    if (_tmpStatus.getId() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, _tmpStatus.getId());
                    }
                    if (_tmpStatus.getName() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, _tmpStatus.getName());
                    }
                    if (_tmpStatus.getDescription() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, _tmpStatus.getDescription());
                    }
                    // The same null-to-NULL rule applies to the status value at index 33, written
                    // with the test inverted as at index 29.
                    if (_tmpStatus.getValue() != null) {
                        stmt.bindString(33, _tmpStatus.getValue());
                    } else {
                        stmt.bindNull(33);
                    }
                } else {
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                }
                // A null WithdrawalInfo writes NULL into both columns. The reads always build one,
                // so it reads back as a WithdrawalInfo with canWithdraw false and a holding period
                // of 0.
                WithdrawalInfo _tmpWithdrawalInfo = value.getWithdrawalInfo();
                if (_tmpWithdrawalInfo != null) {
                    // canWithdraw is stored as 1 or 0, and the holding period is an int bound as a
                    // long.
                    stmt.bindLong(34, _tmpWithdrawalInfo.getCanWithdraw() ? 1 : 0);
                    stmt.bindLong(35, _tmpWithdrawalInfo.getHoldingPeriodDays());
                } else {
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                }
            }
        };
        // This statement has one placeholder, which deleteByKey binds to its id argument before
        // each run.
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE balance_summary SET investment_bloom_note_planExist = 1 WHERE id = ?";
                return _query;
            }
        };
        // This statement takes no arguments. Running it removes every row from `bloom_note`, and
        // running it on an empty table is not an error.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM bloom_note";
                return _query;
            }
        };
    }

    // Writes one BloomNote and returns Unit. The Object return type is how Java sees a suspending
    // function: it returns either the result or a suspension marker, and the Continuation resumes
    // the caller later. The true argument marks the call as transactional for
    // CoroutinesRoom.execute, and the Callable still begins and ends its own transaction around
    // the write.
    @Override
    public Object insert(final BloomNote bloomNote, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction() runs before the try, so endTransaction() in the finally block
                // runs only after a transaction has actually started.
                __db.beginTransaction();
                try {
                    // The adapter takes a statement, fills it through bind() and executes it. A
                    // constraint failure here throws and skips setTransactionSuccessful().
                    __insertionAdapterOfBloomNote.insert(bloomNote);
                    // If this call is never reached, endTransaction() rolls the write back, so a
                    // failed insert leaves the table unchanged.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction() sits in finally so it runs whether the write throws or not.
                    // setTransactionSuccessful() is reached only after the write returned normally.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Writes every BloomNote in plans inside one transaction, so if any entry throws, none of the
    // list is committed. An empty list commits an empty transaction. If two entries in the list
    // conflict on a unique constraint, the later one replaces the earlier one through INSERT OR
    // REPLACE, so only one row remains.
    @Override
    public Object insertAll(final List<BloomNote> plans,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list goes through one insert(plans) call, and one
                    // setTransactionSuccessful() follows it only if the list call returns normally.
                    __insertionAdapterOfBloomNote.insert(plans);
                    // This is the single commit point for the whole list, whether it holds one
                    // entry or many.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // As in insert(), endTransaction() always runs, while setTransactionSuccessful()
                    // is reached only when insert(plans) returned without throwing.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Binds id, or NULL when id is null, into the shared statement and runs it in its own
    // transaction. In SQL, `id = NULL` is never true, so a null id changes no rows. The call still
    // commits and returns Unit.
    @Override
    public Object deleteByKey(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and its argument bound before the transaction begins.
                // The finally block that releases it covers only the part from the try onward.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                // If beginTransaction() throws, the finally block below is never entered, so the
                // statement is not released on that path.
                __db.beginTransaction();
                try {
                    // The count of changed rows that executeUpdateDelete() returns is discarded.
                    // The caller cannot tell whether any row matched id.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // This runs in the finally block after endTransaction(). The statement is handed
                    // back to the shared statement even when executeUpdateDelete() throws. It is
                    // taken before the try, so it must be handed back exactly once on every path.
                    __preparedStmtOfDeleteByKey.release(_stmt);
                }
            }
        }, continuation);
    }

    // Clears `bloom_note` in one transaction and returns Unit. Any LiveData from observeAll then
    // re-runs and emits an empty list, and any LiveData from observeByKey emits null.
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // There is nothing to bind, so the statement goes straight from acquire() into the
                // transaction.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The number of deleted rows is discarded, and a table that is already empty
                    // still commits normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The statement is handed back after endTransaction() on every path, including when
                    // executeUpdateDelete() throws.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    // withTransaction opens a single transaction before the default body starts and commits it
    // only if that body completes normally. Any reads and writes the body makes through this DAO's
    // own methods therefore either all commit together or all roll back together.
    @Override
    public Object refreshAll(final List<BloomNote> plans,
            Continuation<? super Unit> continuation) {
        // The body is the interface's default refreshAll(), reached through DefaultImpls. This DAO is
        // passed as the receiver, so the calls inside refreshAll() land on the methods of this class.
        return RoomDatabaseKt.withTransaction(__db, __cont -> BloomNoteDao.DefaultImpls.refreshAll(BloomNoteDaoImpl.this, plans, (Continuation) __cont), continuation);
    }

    // Returns a LiveData that emits every row as a BloomNote, sorted by `createdOn` text in
    // descending order. The query runs when the invalidation tracker first evaluates the Callable
    // and again after each change to `bloom_note`. An empty table gives an empty list, not null.
    @Override
    public LiveData<List<BloomNote>> observeAll() {
        final String _sql = "SELECT * FROM bloom_note ORDER BY createdOn DESC";
        // There are no arguments to bind. The same RoomSQLiteQuery is reused for every re-run and
        // is only released in finalize(), not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array lists the tables whose changes trigger a re-run of call(). The false
        // argument means call() is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"bloom_note"}, false, new Callable<List<BloomNote>>() {
            @Override
            public List<BloomNote> call() throws Exception {
                // The false argument means the cursor is not copied into memory first, and the
                // null means there is no cancellation signal. The cursor is read directly and
                // closed in finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name because the query uses SELECT *, and each index is
                    // looked up once before the loop. getColumnIndexOrThrow throws if a column is
                    // missing, so a table without any of these 35 columns fails the whole query
                    // instead of filling a field from the wrong column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfGoalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
                    final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
                    final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    final int _cursorIndexOfPrincipal = CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfBookReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "bookReturns");
                    final int _cursorIndexOfAvailableReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "availableReturns");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
                    final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
                    final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
                    final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
                    final int _cursorIndexOfTriggersBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
                    final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
                    final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
                    final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
                    final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
                    final int _cursorIndexOfCanWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawal_infocanWithdraw");
                    final int _cursorIndexOfHoldingPeriodDays = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawal_infoholdingPeriodDays");
                    // getCount() sizes the list up front, so the list does not need to grow while
                    // rows are added.
                    final List<BloomNote> _result = new ArrayList<BloomNote>(_cursor.getCount());
                    // Each row is turned into a new BloomNote in the cursor's order, which keeps
                    // the descending `createdOn` order that the SQL applies.
                    while (_cursor.moveToNext()) {
                        final BloomNote _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        }
                        final String _tmpGoalAmount;
                        if (_cursor.isNull(_cursorIndexOfGoalAmount)) {
                            _tmpGoalAmount = null;
                        } else {
                            _tmpGoalAmount = _cursor.getString(_cursorIndexOfGoalAmount);
                        }
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpLastChargeDate;
                        if (_cursor.isNull(_cursorIndexOfLastChargeDate)) {
                            _tmpLastChargeDate = null;
                        } else {
                            _tmpLastChargeDate = _cursor.getString(_cursorIndexOfLastChargeDate);
                        }
                        final String _tmpNextChargeDate;
                        if (_cursor.isNull(_cursorIndexOfNextChargeDate)) {
                            _tmpNextChargeDate = null;
                        } else {
                            _tmpNextChargeDate = _cursor.getString(_cursorIndexOfNextChargeDate);
                        }
                        final float _tmpInterestRate;
                        // interestRate is read without a null check. A NULL in that column reads
                        // back as 0.0 through getFloat.
                        _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
                        final String _tmpPrincipal;
                        if (_cursor.isNull(_cursorIndexOfPrincipal)) {
                            _tmpPrincipal = null;
                        } else {
                            _tmpPrincipal = _cursor.getString(_cursorIndexOfPrincipal);
                        }
                        final String _tmpCurrentValue;
                        if (_cursor.isNull(_cursorIndexOfCurrentValue)) {
                            _tmpCurrentValue = null;
                        } else {
                            _tmpCurrentValue = _cursor.getString(_cursorIndexOfCurrentValue);
                        }
                        final String _tmpBookReturns;
                        if (_cursor.isNull(_cursorIndexOfBookReturns)) {
                            _tmpBookReturns = null;
                        } else {
                            _tmpBookReturns = _cursor.getString(_cursorIndexOfBookReturns);
                        }
                        final String _tmpAvailableReturns;
                        if (_cursor.isNull(_cursorIndexOfAvailableReturns)) {
                            _tmpAvailableReturns = null;
                        } else {
                            _tmpAvailableReturns = _cursor.getString(_cursorIndexOfAvailableReturns);
                        }
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        final String _tmpCreatedHumanDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
                            _tmpCreatedHumanDate = null;
                        } else {
                            _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
                        }
                        final boolean _tmpIsInterestFree;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsInterestFree);
                        // Any non-zero stored integer becomes true. A NULL reads as 0 and so
                        // becomes false.
                        _tmpIsInterestFree = _tmp != 0;
                        final String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                        }
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final double _tmpTriggersBalance;
                        _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
                        final Frequency _tmpFrequency;
                        final int _tmpId_1;
                        // The id, value and days of the Frequency are read as ints without null
                        // checks, so a NULL in any of them becomes 0.
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        final String _tmpName_1;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                        }
                        final int _tmpValue;
                        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                        final int _tmpDays;
                        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                        // The Frequency is constructed for every row, whatever its columns hold,
                        // so BloomNote never receives a null Frequency from this read.
                        _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
                        final Recurrence _tmpRecurrence;
                        // The Recurrence is null only when all three `recurrence_` columns are
                        // NULL. If any one of them holds a value, a Recurrence is built, and its
                        // NULL ints become 0. For example, text "x" with NULL frequency and byDay
                        // gives Recurrence(0, 0, "x").
                        if (!(_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText))) {
                            final int _tmpFrequency_1;
                            _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
                        } else {
                            _tmpRecurrence = null;
                        }
                        final PlanStatus _tmpStatus;
                        final String _tmpId_2;
                        if (_cursor.isNull(_cursorIndexOfId_2)) {
                            _tmpId_2 = null;
                        } else {
                            _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
                        }
                        final String _tmpName_2;
                        if (_cursor.isNull(_cursorIndexOfName_2)) {
                            _tmpName_2 = null;
                        } else {
                            _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                        }
                        final String _tmpDescription_1;
                        if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                            _tmpDescription_1 = null;
                        } else {
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                        }
                        final String _tmpValue_1;
                        if (_cursor.isNull(_cursorIndexOfValue_1)) {
                            _tmpValue_1 = null;
                        } else {
                            _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
                        }
                        // The PlanStatus is built for every row, even when all four `status_`
                        // columns are NULL.
                        _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
                        final WithdrawalInfo _tmpWithdrawalInfo;
                        final boolean _tmpCanWithdraw;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanWithdraw);
                        _tmpCanWithdraw = _tmp_2 != 0;
                        final int _tmpHoldingPeriodDays;
                        _tmpHoldingPeriodDays = _cursor.getInt(_cursorIndexOfHoldingPeriodDays);
                        // The WithdrawalInfo is also built for every row. NULL columns give
                        // canWithdraw false and a holding period of 0.
                        _tmpWithdrawalInfo = new WithdrawalInfo(_tmpCanWithdraw,_tmpHoldingPeriodDays);
                        // The constructor takes its arguments in a different order from the
                        // columns: frequency and recurrence follow goalAmount, status follows
                        // nextChargeDate, and withdrawalInfo comes last. A new field has to be
                        // added to bind(), to the index lookups, and to this call in both read
                        // methods.
                        _item = new BloomNote(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpStatus,_tmpInterestRate,_tmpPrincipal,_tmpCurrentValue,_tmpBookReturns,_tmpAvailableReturns,_tmpCreatedOn,_tmpOwnerId,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpIsDeleted,_tmpCode,_tmpTriggersBalance,_tmpWithdrawalInfo);
                        _result.add(_item);
                    }
                    // A new list is returned on every re-run, so each LiveData emission is a
                    // separate list object.
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a column lookup throws.
                    // The query statement stays open because the next re-run uses it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // finalize runs only when the collector reclaims this callable, so the point at
                // which release() is called is not fixed.
                _statement.release();
            }
        });
    }

    // Returns a LiveData holding the row whose `id` matches, or null when there is none. The id is
    // bound once when this method is called, so the LiveData always watches that same id. A null
    // id binds NULL, matches no row, and produces null.
    @Override
    public LiveData<BloomNote> observeByKey(final String id) {
        // The statement takes one positional argument, and _argIndex starts at 1 because SQLite
        // placeholders are numbered from 1.
        final String _sql = "SELECT * FROM bloom_note WHERE id = ?";
        // The 1 declares the argument count that the query is created with, which matches the
        // single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Like observeAll, this re-runs after any change to `bloom_note`, not only changes to the
        // watched row. Each change to another row re-runs the query and emits the same row again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"bloom_note"}, false, new Callable<BloomNote>() {
            @Override
            public BloomNote call() throws Exception {
                // The query uses the statement bound once above. The cursor is not copied and
                // there is no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The column lookups and the field mapping below match observeAll exactly. A
                    // change to one method has to be made in the other as well.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfGoalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
                    final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
                    final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    final int _cursorIndexOfPrincipal = CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
                    final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
                    final int _cursorIndexOfBookReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "bookReturns");
                    final int _cursorIndexOfAvailableReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "availableReturns");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
                    final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
                    final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
                    final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
                    final int _cursorIndexOfTriggersBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
                    final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
                    final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
                    final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
                    final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
                    final int _cursorIndexOfCanWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawal_infocanWithdraw");
                    final int _cursorIndexOfHoldingPeriodDays = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawal_infoholdingPeriodDays");
                    final BloomNote _result;
                    // Only the first row is read. If no row matches, the result is null. If
                    // several rows share the id, the ones after the first are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        }
                        final String _tmpGoalAmount;
                        if (_cursor.isNull(_cursorIndexOfGoalAmount)) {
                            _tmpGoalAmount = null;
                        } else {
                            _tmpGoalAmount = _cursor.getString(_cursorIndexOfGoalAmount);
                        }
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpLastChargeDate;
                        if (_cursor.isNull(_cursorIndexOfLastChargeDate)) {
                            _tmpLastChargeDate = null;
                        } else {
                            _tmpLastChargeDate = _cursor.getString(_cursorIndexOfLastChargeDate);
                        }
                        final String _tmpNextChargeDate;
                        if (_cursor.isNull(_cursorIndexOfNextChargeDate)) {
                            _tmpNextChargeDate = null;
                        } else {
                            _tmpNextChargeDate = _cursor.getString(_cursorIndexOfNextChargeDate);
                        }
                        final float _tmpInterestRate;
                        // As in observeAll, a NULL interestRate reads back as 0.0, and a NULL in
                        // an int or boolean column reads back as 0 or false.
                        _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
                        final String _tmpPrincipal;
                        if (_cursor.isNull(_cursorIndexOfPrincipal)) {
                            _tmpPrincipal = null;
                        } else {
                            _tmpPrincipal = _cursor.getString(_cursorIndexOfPrincipal);
                        }
                        final String _tmpCurrentValue;
                        if (_cursor.isNull(_cursorIndexOfCurrentValue)) {
                            _tmpCurrentValue = null;
                        } else {
                            _tmpCurrentValue = _cursor.getString(_cursorIndexOfCurrentValue);
                        }
                        final String _tmpBookReturns;
                        if (_cursor.isNull(_cursorIndexOfBookReturns)) {
                            _tmpBookReturns = null;
                        } else {
                            _tmpBookReturns = _cursor.getString(_cursorIndexOfBookReturns);
                        }
                        final String _tmpAvailableReturns;
                        if (_cursor.isNull(_cursorIndexOfAvailableReturns)) {
                            _tmpAvailableReturns = null;
                        } else {
                            _tmpAvailableReturns = _cursor.getString(_cursorIndexOfAvailableReturns);
                        }
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        final String _tmpCreatedHumanDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
                            _tmpCreatedHumanDate = null;
                        } else {
                            _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
                        }
                        final boolean _tmpIsInterestFree;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsInterestFree);
                        _tmpIsInterestFree = _tmp != 0;
                        final String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                        }
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final double _tmpTriggersBalance;
                        _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
                        final Frequency _tmpFrequency;
                        final int _tmpId_1;
                        // The Frequency is always constructed here, so a Frequency stored as null
                        // reads back with zeros and a null name.
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        final String _tmpName_1;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                        }
                        final int _tmpValue;
                        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                        final int _tmpDays;
                        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                        _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
                        final Recurrence _tmpRecurrence;
                        // The Recurrence becomes null only when all three `recurrence_` columns
                        // are NULL, the same rule as in observeAll.
                        if (!(_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText))) {
                            final int _tmpFrequency_1;
                            _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
                        } else {
                            _tmpRecurrence = null;
                        }
                        final PlanStatus _tmpStatus;
                        final String _tmpId_2;
                        if (_cursor.isNull(_cursorIndexOfId_2)) {
                            _tmpId_2 = null;
                        } else {
                            _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
                        }
                        final String _tmpName_2;
                        if (_cursor.isNull(_cursorIndexOfName_2)) {
                            _tmpName_2 = null;
                        } else {
                            _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                        }
                        final String _tmpDescription_1;
                        if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                            _tmpDescription_1 = null;
                        } else {
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                        }
                        final String _tmpValue_1;
                        if (_cursor.isNull(_cursorIndexOfValue_1)) {
                            _tmpValue_1 = null;
                        } else {
                            _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
                        }
                        _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
                        final WithdrawalInfo _tmpWithdrawalInfo;
                        final boolean _tmpCanWithdraw;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanWithdraw);
                        _tmpCanWithdraw = _tmp_2 != 0;
                        final int _tmpHoldingPeriodDays;
                        _tmpHoldingPeriodDays = _cursor.getInt(_cursorIndexOfHoldingPeriodDays);
                        _tmpWithdrawalInfo = new WithdrawalInfo(_tmpCanWithdraw,_tmpHoldingPeriodDays);
                        // The constructor argument order is the same as in observeAll and also
                        // differs from the column order.
                        _result = new BloomNote(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpStatus,_tmpInterestRate,_tmpPrincipal,_tmpCurrentValue,_tmpBookReturns,_tmpAvailableReturns,_tmpCreatedOn,_tmpOwnerId,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpIsDeleted,_tmpCode,_tmpTriggersBalance,_tmpWithdrawalInfo);
                    } else {
                        // When no row matches, the LiveData is given null rather than skipping the
                        // emission, so an observer sees the row disappear after a delete.
                        _result = null;
                    }
                    // The single BloomNote, or null, becomes the new LiveData value.
                    return _result;
                } finally {
                    // The cursor is closed whether the mapping succeeds or throws. The query
                    // statement is kept for the next re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As with observeAll, release() is tied to garbage collection of the callable, not to
                // the LiveData going inactive.
                _statement.release();
            }
        });
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty, immutable list. Every column here maps directly to a String or a
        // primitive, as bind() and the reads show.
        return Collections.emptyList();
    }
}
