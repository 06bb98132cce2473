/*
 * Stores and reads UserWallet rows in the user_wallet table through Room. One insertion adapter
 * maps each wallet onto eleven positional columns. It turns the two list fields into strings
 * through a shared Converters instance and stores the flag as 1 or 0. insert writes a whole list
 * in one transaction. findById and findAll return LiveData that re-run their SELECT whenever
 * user_wallet changes and decode the same columns with the matching Converters methods, so bind
 * indices, the INSERT column list and the names read back must stay in step.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.UserWallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserWalletDaoImpl implements UserWalletDao {
  // Database used for writes, transactions and the invalidation tracker behind both LiveData
  // queries.
  private final RoomDatabase __db;

  // INSERT OR REPLACE writer; inserting a wallet whose id already exists replaces that row.
  private final EntityInsertionAdapter<UserWallet> __insertionAdapterOfUserWallet;

  // One instance shared by the writer and both readers; its to methods encode the list fields for
  // columns 8 and 10, and its from methods decode them on read.
  private final Converters converters = new Converters();

  public UserWalletDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserWallet = new EntityInsertionAdapter<UserWallet>(__db) {
      // Binds placeholders 1–11 in the order of createQuery's column list; a null string becomes
      // SQL NULL instead of being skipped, so every placeholder is set on each call.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserWallet entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPrincipal() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrincipal());
        }
        if (entity.getBookBalance() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBookBalance());
        }
        if (entity.getAvailableBalance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAvailableBalance());
        }
        // Bound as a double, with no null check, into the interestRate column; the readers fetch
        // it back with getFloat, so it returns at float precision.
        statement.bindDouble(6, entity.getRate());
        if (entity.getCurrency() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCurrency());
        }
        // The virtual numbers list is turned into a string by the converter first, and a null
        // result from the converter is stored as NULL.
        final String _tmpValue = converters.toVirtualNumbersJson(entity.getVirtualNumbers());
        if (_tmpValue == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpValue);
        }
        // The flag is stored as 1 or 0, and the readers treat any non-zero value as true.
        final int _tmp = entity.getWarningThresholdFlag() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // Withdrawal intents go through their own converter method, and its output is null-checked
        // the same way before binding at index 10.
        final String _tmpValue_1 = converters.toWithdrawalIntentJsonOrEmpty(entity.getWithdrawalIntents());
        if (_tmpValue_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpValue_1);
        }
        if (entity.getIntentThreshold() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIntentThreshold());
        }
      }

      // The eleventh name, intentThreshold, pairs with the value bound at 11; the value from
      // getRate lands in the column named interestRate.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_wallet` (`id`,`name`,`principal`,`bookBalance`,`availableBalance`,`interestRate`,`currency`,`virtualNumbers`,`warningThresholdFlag`,`withdrawalIntents`,`intentThreshold`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /** Type converters this DAO needs; it needs none. */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Every wallet in the list is written inside one explicit transaction, so a failure on any one
  // rolls back the whole batch.
  @Override
  public Object insert(final List wallets, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls the batch back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserWallet.insert(wallets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Binds the id once, when the LiveData is created, and re-runs that same bound query on every
  // change to user_wallet. Only the first matching row is mapped, and no match yields null. A null
  // walletId binds SQL NULL, and because id = NULL is never true in SQL, such a LiveData always
  // yields null.
  @Override
  public LiveData<UserWallet> findById(final String walletId) {
    final String _sql = "SELECT * FROM user_wallet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (walletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, walletId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_wallet"}, false, new Callable<UserWallet>() {
      @Override
      public UserWallet call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name, so a missing column throws instead of reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrincipal = CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
          final int _cursorIndexOfBookBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBalance");
          final int _cursorIndexOfAvailableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "availableBalance");
          final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfVirtualNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualNumbers");
          final int _cursorIndexOfWarningThresholdFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "warningThresholdFlag");
          final int _cursorIndexOfWithdrawalIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalIntents");
          final int _cursorIndexOfIntentThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "intentThreshold");
          final UserWallet _result;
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
            final String _tmpPrincipal;
            if (_cursor.isNull(_cursorIndexOfPrincipal)) {
              _tmpPrincipal = null;
            } else {
              _tmpPrincipal = _cursor.getString(_cursorIndexOfPrincipal);
            }
            final String _tmpBookBalance;
            if (_cursor.isNull(_cursorIndexOfBookBalance)) {
              _tmpBookBalance = null;
            } else {
              _tmpBookBalance = _cursor.getString(_cursorIndexOfBookBalance);
            }
            final String _tmpAvailableBalance;
            if (_cursor.isNull(_cursorIndexOfAvailableBalance)) {
              _tmpAvailableBalance = null;
            } else {
              _tmpAvailableBalance = _cursor.getString(_cursorIndexOfAvailableBalance);
            }
            final float _tmpInterestRate;
            // Read with getFloat, matching the wallet's float rate field.
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final List _tmpVirtualNumbers;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVirtualNumbers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVirtualNumbers);
            }
            // The raw column string, or null for a NULL column, goes to the converter, and
            // whatever it returns is passed to UserWallet unchanged.
            _tmpVirtualNumbers = converters.fromVirtualAccountStringList(_tmp);
            final boolean _tmpWarningThresholdFlag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWarningThresholdFlag);
            // Any non-zero value means true, so a stored 1 restores a true flag.
            _tmpWarningThresholdFlag = _tmp_1 != 0;
            final List _tmpWithdrawalIntents;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWithdrawalIntents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWithdrawalIntents);
            }
            // Decoded with the withdrawal-intent converter, the read-side partner of the method
            // bind uses for index 10.
            _tmpWithdrawalIntents = converters.fromWithdrawalIntentStringList(_tmp_2);
            final String _tmpIntentThreshold;
            if (_cursor.isNull(_cursorIndexOfIntentThreshold)) {
              _tmpIntentThreshold = null;
            } else {
              _tmpIntentThreshold = _cursor.getString(_cursorIndexOfIntentThreshold);
            }
            // Fields are passed in the same order as the table's columns.
            _result = new UserWallet(_tmpId,_tmpName,_tmpPrincipal,_tmpBookBalance,_tmpAvailableBalance,_tmpInterestRate,_tmpCurrency,_tmpVirtualNumbers,_tmpWarningThresholdFlag,_tmpWithdrawalIntents,_tmpIntentThreshold);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query that holds the bound id once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps every row in cursor order, and with no rows it yields an empty list rather than null. The
  // SQL has no ORDER BY, so row order is whatever SQLite returns.
  @Override
  public LiveData<List<UserWallet>> findAll() {
    final String _sql = "SELECT * FROM user_wallet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_wallet"}, false, new Callable<List<UserWallet>>() {
      @Override
      public List<UserWallet> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrincipal = CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
          final int _cursorIndexOfBookBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "bookBalance");
          final int _cursorIndexOfAvailableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "availableBalance");
          final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfVirtualNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualNumbers");
          final int _cursorIndexOfWarningThresholdFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "warningThresholdFlag");
          final int _cursorIndexOfWithdrawalIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalIntents");
          final int _cursorIndexOfIntentThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "intentThreshold");
          // Capacity is preset to the row count so the list does not grow during the loop.
          final List<UserWallet> _result = new ArrayList<UserWallet>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while (_cursor.moveToNext()) {
            final UserWallet _item;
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
            final String _tmpPrincipal;
            if (_cursor.isNull(_cursorIndexOfPrincipal)) {
              _tmpPrincipal = null;
            } else {
              _tmpPrincipal = _cursor.getString(_cursorIndexOfPrincipal);
            }
            final String _tmpBookBalance;
            if (_cursor.isNull(_cursorIndexOfBookBalance)) {
              _tmpBookBalance = null;
            } else {
              _tmpBookBalance = _cursor.getString(_cursorIndexOfBookBalance);
            }
            final String _tmpAvailableBalance;
            if (_cursor.isNull(_cursorIndexOfAvailableBalance)) {
              _tmpAvailableBalance = null;
            } else {
              _tmpAvailableBalance = _cursor.getString(_cursorIndexOfAvailableBalance);
            }
            final float _tmpInterestRate;
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final List _tmpVirtualNumbers;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVirtualNumbers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVirtualNumbers);
            }
            _tmpVirtualNumbers = converters.fromVirtualAccountStringList(_tmp);
            final boolean _tmpWarningThresholdFlag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWarningThresholdFlag);
            _tmpWarningThresholdFlag = _tmp_1 != 0;
            final List _tmpWithdrawalIntents;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWithdrawalIntents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWithdrawalIntents);
            }
            _tmpWithdrawalIntents = converters.fromWithdrawalIntentStringList(_tmp_2);
            final String _tmpIntentThreshold;
            if (_cursor.isNull(_cursorIndexOfIntentThreshold)) {
              _tmpIntentThreshold = null;
            } else {
              _tmpIntentThreshold = _cursor.getString(_cursorIndexOfIntentThreshold);
            }
            // Each row becomes a wallet built exactly as in findById, then is appended.
            _item = new UserWallet(_tmpId,_tmpName,_tmpPrincipal,_tmpBookBalance,_tmpAvailableBalance,_tmpInterestRate,_tmpCurrency,_tmpVirtualNumbers,_tmpWarningThresholdFlag,_tmpWithdrawalIntents,_tmpIntentThreshold);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query once the callable is garbage-collected, after its last
      // recomputation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
