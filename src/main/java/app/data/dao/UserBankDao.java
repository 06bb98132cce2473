/*
 * Persists UserBank rows in user_bank and RemoteKey rows in remote_keys through a RoomDatabase,
 * exposing reads as LiveData and as a PagingSource. The constructor prepares two insertion
 * adapters and three shared DELETE statements; the methods that write take one of them, bind
 * arguments, execute inside a transaction and hand any shared statement back. refreshBanks runs
 * BankDao's default body under withTransaction, so that body's database work commits or rolls back
 * as one. Reads map the nine user_bank columns into the UserBank constructor in the same order the
 * insert adapter binds them.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.beldavik.android.data.models.RemoteKey;
import com.beldavik.android.data.models.UserBank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * DAO over the user_bank and remote_keys tables. Every write runs in a Callable that opens with
 * db.beginTransaction() and closes with db.endTransaction() in a finally block, so the closing call is reached even when the
 * statement throws.
 */
public final class UserBankDao implements BankDao {

    /**
     * Database against which every statement here is compiled, and whose transaction calls bracket
     * each write.
     */
    private final androidx.room.RoomDatabase db;
    /**
     * Writes UserBank rows with INSERT OR REPLACE; both insertBanks and insertUserBank go through
     * it.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfUserBank;
    /**
     * Writes one RemoteKey row at a time; a row that clashes on a unique or primary key in
     * remote_keys is replaced.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfRemoteKey;
    /**
     * Shared DELETE by id, acquired, bound and released by deleteUserBank.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteUserBankById;
    /**
     * Shared DELETE that empties user_bank; SharedSQLiteStatement compiles it once and lends it
     * between acquire and release.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAllUserBank;
    /**
     * Shared DELETE over a window of rows ranked by createdDate, driven by loadBanksPage.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteOldestUserBank;

    /**
     * Only stores the database and defines the statements; each adapter and shared statement
     * compiles its SQL when first acquired.
     */
    public UserBankDao(final androidx.room.RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfUserBank = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 9 follow this column order and bindBank fills them in the same
                // order; OR REPLACE means a row that clashes on a unique or primary key is deleted
                // and replaced rather than raising an error.
                return "INSERT OR REPLACE INTO `user_bank` (`id`,`email`,`bankName`,`accountName`,`accountNumber`,`createdDate`,`createdHumanDate`,`bankType`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                // Rows arrive as Object, so anything other than a UserBank fails this cast with
                // ClassCastException.
                bindBank(statement, (UserBank) value);
            }

            public void bindBank(androidx.sqlite.db.SupportSQLiteStatement statement, UserBank value) {
                // id and bankType come from primitives and are always bound as numbers, so they
                // are never NULL; each text field binds NULL when null because bindString rejects
                // null.
                statement.bindLong(1, value.getId());
                if (value.getEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEmail());
                }
                if (value.getBankName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getBankName());
                }
                if (value.getAccountName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAccountName());
                }
                if (value.getAccountNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAccountNumber());
                }
                if (value.getCreatedDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCreatedDate());
                }
                if (value.getCreatedHumanDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCreatedHumanDate());
                }
                statement.bindLong(8, value.getBankType());
                // isDeleted is stored as 1 or 0, and the readers treat any non-zero value as true.
                final int _tmp = value.isDeleted() ? 1 : 0;
                statement.bindLong(9, _tmp);
            }
        };
        this.__insertionAdapterOfRemoteKey = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // updateAt comes from a primitive long and is never NULL, while label and nextKey
                // may be.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                bindRemoteKey(statement, (RemoteKey) value);
            }

            public void bindRemoteKey(androidx.sqlite.db.SupportSQLiteStatement statement, RemoteKey value) {
                if (value.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLabel());
                }
                // nextKey is an Integer: null is bound as NULL, otherwise it is unboxed and
                // widened for bindLong.
                if (value.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getNextKey());
                }
                statement.bindLong(3, value.getUpdateAt());
            }
        };
        this.__preparedStmtOfDeleteUserBankById = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // An id with no matching row deletes nothing and raises no error.
                final String _query = "DELETE FROM user_bank WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllUserBank = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_bank";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOldestUserBank = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The subquery ranks rows newest createdDate first, skips OFFSET rows and deletes
                // the next LIMIT rows. With 10 rows, limit 5 and offset 3 remove the 4th to 8th
                // newest; in SQLite a LIMIT of -1 means no limit, so limit -1 with offset 3 keeps
                // only the 3 newest. createdDate values are bound as text, so the ranking follows
                // string order.
                final String _query = "DELETE FROM user_bank WHERE id IN (SELECT id FROM user_bank ORDER BY createdDate DESC LIMIT ? OFFSET ?)";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The whole list goes through one Callable, between a single db.beginTransaction() and db.endTransaction() pair, not one
     * pair per bank.
     */
    @Override
    public Object insertBanks(final List banks,
            Continuation $completion) {
        // The true flag runs the Callable in transaction mode; the Object returned is the suspend
        // result that reaches the caller through $completion.
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // If any bank's insert throws, setTransactionSuccessful is skipped and
                // endTransaction rolls back every bank already inserted; an empty list commits no
                // change.
                db.beginTransaction();
                try {
                    __insertionAdapterOfUserBank.insert(banks);
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey,
            Continuation $completion) {
        // Same transaction pattern as insertBanks for a single RemoteKey; a clash on a unique or
        // primary key overwrites the stored row.
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertionAdapterOfRemoteKey.insert(remoteKey);
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteBanks(Continuation $completion) {
        // Reads, without deleting anything, the remote_keys row labelled user_bank and resumes
        // with it as a RemoteKey, or with null when no such row exists.
        final String _sql = "SELECT * FROM remote_keys WHERE label = 'user_bank'";
        // The label is a literal in the SQL, so the query takes zero arguments; it is released in
        // the inner finally after this single run.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() throws Exception {
                // The read runs inside a transaction, and setTransactionSuccessful is reached only
                // after the row has been mapped.
                db.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
                    try {
                        final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _cursorIndexOfNextKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                        final int _cursorIndexOfUpdateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                        final RemoteKey _result;
                        // Only the first row is read; any further rows with the same label are
                        // ignored.
                        if (_cursor.moveToFirst()) {
                            final String _tmpLabel;
                            if (_cursor.isNull(_cursorIndexOfLabel)) {
                                _tmpLabel = null;
                            } else {
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                            }
                            final Integer _tmpNextKey;
                            if (_cursor.isNull(_cursorIndexOfNextKey)) {
                                _tmpNextKey = null;
                            } else {
                                // nextKey stays null when the column is NULL, keeping a stored
                                // NULL distinct from 0.
                                _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
                            }
                            final long _tmpUpdateAt;
                            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                            _result = new RemoteKey(_tmpLabel, _tmpNextKey, _tmpUpdateAt);
                        } else {
                            _result = null;
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closing the cursor and releasing the query both happen before
                        // endTransaction in the outer finally, so the pooled query goes back on
                        // success and on failure.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object refreshBanks(final List banks, final int loadType,
            final Integer maxPage, final int pageLimit, Continuation $completion) {
        // Runs the interface's default implementation within one transaction.
        return androidx.room.RoomDatabaseKt.withTransaction(db, continuation -> BankDao.DefaultImpls.refreshBanks(this, banks, loadType, maxPage, pageLimit, (Continuation) continuation), $completion);
    }

    @Override
    public Object loadBanksPage(final int limit, final int offset,
            Continuation $completion) {
        // Removes rows rather than reading them: it runs the createdDate window DELETE with the
        // given limit and offset, so limit 20 and offset 40 delete the 41st to 60th newest rows.
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // Arguments are bound before the transaction begins: position 1 is LIMIT and 2 is
                // OFFSET, in the order they appear in the SQL.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestUserBank.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, limit);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, offset);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // The statement is handed back in the same finally after db.endTransaction(), so it is
                    // returned on the failure path too.
                    __preparedStmtOfDeleteOldestUserBank.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertUserBank(final UserBank banks,
            Continuation $completion) {
        // Inserts one bank through the same adapter as insertBanks, so a clash on a unique or
        // primary key overwrites the stored row.
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertionAdapterOfUserBank.insert(banks);
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteUserBank(final int id, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // Same acquire, bind, execute and release sequence as loadBanksPage, with the id
                // as the only argument; an id with no row changes nothing.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserBankById.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    __preparedStmtOfDeleteUserBankById.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData observeBank(final int id) {
        // Emits the bank whose id matches, or null when there is none, and emits again each time
        // user_bank changes while observed, even if the change touched other rows.
        final String _sql = "SELECT * FROM user_bank WHERE id = ?";
        // Kept until finalize below, since each invalidation re-runs the same bound query.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return db.getInvalidationTracker().createLiveData(new String[]{"user_bank"}, false, new Callable<UserBank>() {
            @Override
            public UserBank call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
                    final int _cursorIndexOfAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfAccountNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
                    final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfCreatedHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
                    final int _cursorIndexOfBankType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankType");
                    final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final UserBank _result;
                    // moveToFirst reads at most one row; false means no match, so the LiveData
                    // value becomes null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // id, bankType and isDeleted are read as ints without isNull checks,
                        // matching the primitives bound on insert.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpBankName;
                        if (_cursor.isNull(_cursorIndexOfBankName)) {
                            _tmpBankName = null;
                        } else {
                            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
                        }
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final String _tmpAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                            _tmpAccountNumber = null;
                        } else {
                            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                        }
                        final String _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        }
                        final String _tmpCreatedHumanDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
                            _tmpCreatedHumanDate = null;
                        } else {
                            _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
                        }
                        final int _tmpBankType;
                        _tmpBankType = _cursor.getInt(_cursorIndexOfBankType);
                        final boolean _tmpIsDeleted;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        // Argument order follows the insert columns: id, email, bankName,
                        // accountName, accountNumber, createdDate, createdHumanDate, bankType,
                        // isDeleted.
                        _result = new UserBank(_tmpId,_tmpEmail,_tmpBankName,_tmpAccountName,_tmpAccountNumber,_tmpCreatedDate,_tmpCreatedHumanDate,_tmpBankType,_tmpIsDeleted);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once this Callable is garbage collected.
                _statement.release();
            }
        });
    }

    @Override
    public androidx.paging.PagingSource pagingSource(String email) {
        // Pages through the given email's rows with bankType 1, newest createdDate first. The
        // equality test means a null email matches nothing, because email = NULL is never true in
        // SQL, unlike the IS NOT filters on contacts.
        final String _sql = "SELECT * FROM user_bank WHERE email = ? AND bankType = 1 ORDER BY createdDate DESC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page and
        // invalidates itself when user_bank changes, after which the pager needs a new source.
        return new androidx.room.paging.LimitOffsetPagingSource(_statement,db,"user_bank") {
            @Override
            protected List convertRows(Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
                final int _cursorIndexOfBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
                final int _cursorIndexOfAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accountName");
                final int _cursorIndexOfAccountNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accountNumber");
                final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                final int _cursorIndexOfCreatedHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate");
                final int _cursorIndexOfBankType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bankType");
                final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                // Presized to the page's row count, so a page limited to 20 rows allocates room
                // for 20.
                final List<UserBank> _result = new ArrayList<UserBank>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final UserBank _item;
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    final String _tmpEmail;
                    if (cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                    }
                    final String _tmpBankName;
                    if (cursor.isNull(_cursorIndexOfBankName)) {
                        _tmpBankName = null;
                    } else {
                        _tmpBankName = cursor.getString(_cursorIndexOfBankName);
                    }
                    final String _tmpAccountName;
                    if (cursor.isNull(_cursorIndexOfAccountName)) {
                        _tmpAccountName = null;
                    } else {
                        _tmpAccountName = cursor.getString(_cursorIndexOfAccountName);
                    }
                    final String _tmpAccountNumber;
                    if (cursor.isNull(_cursorIndexOfAccountNumber)) {
                        _tmpAccountNumber = null;
                    } else {
                        _tmpAccountNumber = cursor.getString(_cursorIndexOfAccountNumber);
                    }
                    final String _tmpCreatedDate;
                    if (cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmpCreatedDate = null;
                    } else {
                        _tmpCreatedDate = cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    final String _tmpCreatedHumanDate;
                    if (cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
                        _tmpCreatedHumanDate = null;
                    } else {
                        _tmpCreatedHumanDate = cursor.getString(_cursorIndexOfCreatedHumanDate);
                    }
                    final int _tmpBankType;
                    _tmpBankType = cursor.getInt(_cursorIndexOfBankType);
                    final boolean _tmpIsDeleted;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmpIsDeleted = _tmp != 0;
                    // Same nine-field mapping as observeBank; a change to the UserBank columns has
                    // to be made here, in observeBank and in bindBank.
                    _item = new UserBank(_tmpId,_tmpEmail,_tmpBankName,_tmpAccountName,_tmpAccountNumber,_tmpCreatedDate,_tmpCreatedHumanDate,_tmpBankType,_tmpIsDeleted);
                    _result.add(_item);
                }
                return _result;
            }
        };

    }
}
