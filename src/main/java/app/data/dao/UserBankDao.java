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
 * db.e() and closes with db.j() in a finally block, so the closing call is reached even when the
 * statement throws.
 */
public final class UserBankDao implements BankDao {

    private final x3.w_2 db;
    private final x3.k_2 __insertionAdapterOfUserBank;
    private final x3.k_2 __insertionAdapterOfRemoteKey;
    private final x3.g0_2 __preparedStmtOfDeleteUserBankById;
    private final x3.g0_2 __preparedStmtOfDeleteAllUserBank;
    private final x3.g0_2 __preparedStmtOfDeleteOldestUserBank;

    public UserBankDao(final x3.w_2 db) {
        this.db = db;
        this.__insertionAdapterOfUserBank = new x3.k_2(db) {
            @Override
            public String e() {
                // INSERT OR REPLACE deletes a row that clashes on a key or unique constraint and
                // inserts the new one, so writing a bank whose key already exists overwrites it
                // instead of failing.
                return "INSERT OR REPLACE INTO `user_bank` (`id`,`email`,`bankName`,`accountName`,`accountNumber`,`createdDate`,`createdHumanDate`,`bankType`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(d4.k_2 statement, Object value) {
                bindBank(statement, (UserBank) value);
            }

            // Placeholder numbers follow the column list in the SQL above: 1 is id and 9 is
            // isDeleted. Reordering the columns there means renumbering every bind here.
            public void bindBank(d4.k_2 statement, UserBank value) {
                // id and bankType are primitive ints and have no null branch. Every string field
                // takes the separate branch when it is null.
                statement.O0(1, value.getId());
                if (value.getEmail() == null) {
                    statement.f1(2);
                } else {
                    statement.A0(2, value.getEmail());
                }
                if (value.getBankName() == null) {
                    statement.f1(3);
                } else {
                    statement.A0(3, value.getBankName());
                }
                if (value.getAccountName() == null) {
                    statement.f1(4);
                } else {
                    statement.A0(4, value.getAccountName());
                }
                if (value.getAccountNumber() == null) {
                    statement.f1(5);
                } else {
                    statement.A0(5, value.getAccountNumber());
                }
                if (value.getCreatedDate() == null) {
                    statement.f1(6);
                } else {
                    statement.A0(6, value.getCreatedDate());
                }
                if (value.getCreatedHumanDate() == null) {
                    statement.f1(7);
                } else {
                    statement.A0(7, value.getCreatedHumanDate());
                }
                statement.O0(8, value.getBankType());
                // isDeleted is written as 1 or 0. Reads treat any nonzero value as true.
                final int _tmp = value.isDeleted() ? 1 : 0;
                statement.O0(9, _tmp);
            }
        };
        this.__insertionAdapterOfRemoteKey = new x3.k_2(db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            @Override
            public void i(d4.k_2 statement, Object value) {
                bindRemoteKey(statement, (RemoteKey) value);
            }

            // Same positional rule: label is 1, nextKey is 2 and updateAt is 3. nextKey is a
            // nullable Integer and gets a null branch. updateAt is a primitive long and is always
            // bound.
            public void bindRemoteKey(d4.k_2 statement, RemoteKey value) {
                if (value.getLabel() == null) {
                    statement.f1(1);
                } else {
                    statement.A0(1, value.getLabel());
                }
                if (value.getNextKey() == null) {
                    statement.f1(2);
                } else {
                    statement.O0(2, value.getNextKey());
                }
                statement.O0(3, value.getUpdateAt());
            }
        };
        this.__preparedStmtOfDeleteUserBankById = new x3.g0_2(db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM user_bank WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllUserBank = new x3.g0_2(db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM user_bank";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOldestUserBank = new x3.g0_2(db) {
            @Override
            public String e() {
                // Deletes a window of rows ordered newest-first by createdDate. With LIMIT 10
                // OFFSET 20, the 21st through 30th newest rows are removed. LIMIT 0 removes
                // nothing, and in SQLite a negative LIMIT removes every row after the offset.
                // createdDate is text, so newest-first holds only if its stored format sorts the
                // way time does.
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
     * The whole list goes through one Callable, between a single db.e() and db.j() pair, not one
     * pair per bank.
     */
    @Override
    public Object insertBanks(final List banks,
            Continuation $completion) {
        return x3.f_2.b(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                db.e();
                try {
                    __insertionAdapterOfUserBank.j(banks);
                    db.F();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey,
            Continuation $completion) {
        return x3.f_2.b(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                db.e();
                try {
                    __insertionAdapterOfRemoteKey.k(remoteKey);
                    db.F();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.j();
                }
            }
        }, $completion);
    }

    /**
     * Reads the remote_keys row labelled 'user_bank' and returns it, or null when there is none.
     * Nothing is deleted here.
     */
    @Override
    public Object deleteBanks(Continuation $completion) {
        final String _sql = "SELECT * FROM remote_keys WHERE label = 'user_bank'";
        final x3.a0_2 _statement = x3.a0_2.d(_sql, 0);
        final CancellationSignal _cancellationSignal = b4.b_2.a();
        return x3.f_2.a(db, true, _cancellationSignal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() throws Exception {
                db.e();
                try {
                    final Cursor _cursor = b4.b_2.c(db, _statement, false, null);
                    try {
                        final int _cursorIndexOfLabel = b4.a_2.e(_cursor, "label");
                        final int _cursorIndexOfNextKey = b4.a_2.e(_cursor, "nextKey");
                        final int _cursorIndexOfUpdateAt = b4.a_2.e(_cursor, "updateAt");
                        final RemoteKey _result;
                        // Only the first row is used, even if several rows carry the label.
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
                                _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
                            }
                            final long _tmpUpdateAt;
                            // updateAt is read without a null check, unlike label and nextKey.
                            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                            _result = new RemoteKey(_tmpLabel, _tmpNextKey, _tmpUpdateAt);
                        } else {
                            _result = null;
                        }
                        db.F();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.F();
                    }
                } finally {
                    db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object refreshBanks(final List banks, final int loadType,
            final Integer maxPage, final int pageLimit, Continuation $completion) {
        // Runs the interface's default implementation within one transaction.
        return x3.x_2.d(db, continuation -> BankDao.DefaultImpls.refreshBanks(this, banks, loadType, maxPage, pageLimit, (Continuation) continuation), $completion);
    }

    /**
     * Runs the windowed DELETE above. After skipping the offset newest rows it removes up to limit
     * rows. It loads nothing.
     */
    @Override
    public Object loadBanksPage(final int limit, final int offset,
            Continuation $completion) {
        return x3.f_2.b(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final d4.k_2 _stmt = __preparedStmtOfDeleteOldestUserBank.b();
                // limit must go to placeholder 1 and offset to 2, matching LIMIT ? OFFSET ? in the
                // SQL. Swapping them deletes a different window.
                int _argIndex = 1;
                _stmt.O0(_argIndex, limit);
                _argIndex = 2;
                _stmt.O0(_argIndex, offset);
                db.e();
                try {
                    _stmt.z();
                    db.F();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.j();
                    // The statement is handed back in the same finally after db.j(), so it is
                    // returned on the failure path too.
                    __preparedStmtOfDeleteOldestUserBank.h(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Single-row form of insertBanks, with the same replace-on-conflict rule.
     */
    @Override
    public Object insertUserBank(final UserBank banks,
            Continuation $completion) {
        return x3.f_2.b(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                db.e();
                try {
                    __insertionAdapterOfUserBank.k(banks);
                    db.F();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.j();
                }
            }
        }, $completion);
    }

    /**
     * An id with no matching row deletes nothing. SQL does not treat that as an error.
     */
    @Override
    public Object deleteUserBank(final int id, Continuation $completion) {
        return x3.f_2.b(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final d4.k_2 _stmt = __preparedStmtOfDeleteUserBankById.b();
                int _argIndex = 1;
                _stmt.O0(_argIndex, id);
                db.e();
                try {
                    _stmt.z();
                    db.F();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.j();
                    __preparedStmtOfDeleteUserBankById.h(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * The id is bound once here, so every rerun of the Callable queries the same id. Only the
     * first matching row is read, and with no match the value is null.
     */
    @Override
    public LiveData observeBank(final int id) {
        final String _sql = "SELECT * FROM user_bank WHERE id = ?";
        final x3.a0_2 _statement = x3.a0_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.O0(_argIndex, id);
        return db.n().e(new String[]{"user_bank"}, false, new Callable<UserBank>() {
            @Override
            public UserBank call() throws Exception {
                final Cursor _cursor = b4.b_2.c(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b4.a_2.e(_cursor, "id");
                    final int _cursorIndexOfEmail = b4.a_2.e(_cursor, "email");
                    final int _cursorIndexOfBankName = b4.a_2.e(_cursor, "bankName");
                    final int _cursorIndexOfAccountName = b4.a_2.e(_cursor, "accountName");
                    final int _cursorIndexOfAccountNumber = b4.a_2.e(_cursor, "accountNumber");
                    final int _cursorIndexOfCreatedDate = b4.a_2.e(_cursor, "createdDate");
                    final int _cursorIndexOfCreatedHumanDate = b4.a_2.e(_cursor, "createdHumanDate");
                    final int _cursorIndexOfBankType = b4.a_2.e(_cursor, "bankType");
                    final int _cursorIndexOfIsDeleted = b4.a_2.e(_cursor, "isDeleted");
                    final UserBank _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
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
                        _result = new UserBank(_tmpId,_tmpEmail,_tmpBankName,_tmpAccountName,_tmpAccountNumber,_tmpCreatedDate,_tmpCreatedHumanDate,_tmpBankType,_tmpIsDeleted);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound statement is released only from finalize, which runs when the Callable is
            // garbage collected, not when observation ends.
            @Override
            protected void finalize() {
                _statement.F();
            }
        });
    }

    @Override
    public t3.s0_2 pagingSource(String email) {
        // Lists only banks with bankType 1 for one email, newest createdDate first. A null email
        // matches no row, because SQL's = is never true against NULL.
        final String _sql = "SELECT * FROM user_bank WHERE email = ? AND bankType = 1 ORDER BY createdDate DESC";
        final x3.a0_2 _statement = x3.a0_2.d(_sql, 1);
        int _argIndex = 1;
        if (email == null) {
            _statement.f1(_argIndex);
        } else {
            _statement.A0(_argIndex, email);
        }
        return new z3.a_2(_statement,db,"user_bank") {
            @Override
            protected List n(Cursor cursor) {
                final int _cursorIndexOfId = b4.a_2.e(cursor, "id");
                final int _cursorIndexOfEmail = b4.a_2.e(cursor, "email");
                final int _cursorIndexOfBankName = b4.a_2.e(cursor, "bankName");
                final int _cursorIndexOfAccountName = b4.a_2.e(cursor, "accountName");
                final int _cursorIndexOfAccountNumber = b4.a_2.e(cursor, "accountNumber");
                final int _cursorIndexOfCreatedDate = b4.a_2.e(cursor, "createdDate");
                final int _cursorIndexOfCreatedHumanDate = b4.a_2.e(cursor, "createdHumanDate");
                final int _cursorIndexOfBankType = b4.a_2.e(cursor, "bankType");
                final int _cursorIndexOfIsDeleted = b4.a_2.e(cursor, "isDeleted");
                // The list is pre-sized to the cursor's row count, so it does not grow while rows
                // are added.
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
                    _item = new UserBank(_tmpId,_tmpEmail,_tmpBankName,_tmpAccountName,_tmpAccountNumber,_tmpCreatedDate,_tmpCreatedHumanDate,_tmpBankType,_tmpIsDeleted);
                    _result.add(_item);
                }
                return _result;
            }
        };

    }
}
