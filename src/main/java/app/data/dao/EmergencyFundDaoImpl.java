/*
 * Persists emergency fund records in a Room-managed SQLite database and exposes them to the rest
 * of the app. Writes go through a replacing insert adapter or through precompiled shared
 * statements; each write runs inside CoroutinesRoom.execute, opens its own transaction, and
 * returns Unit to the suspended caller. Reads are returned as LiveData whose query runs again
 * whenever the emergency_fund table is invalidated. Both read paths turn one cursor row into an
 * EmergencyFund, including its embedded Frequency, Recurrence, PlanStatus and EarningPeriod parts.
 * The triggers list passes through the shared Converters instance in both directions: to a string
 * on write and back to a list on read.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.EarningPeriod;
import com.beldavik.android.data.models.EmergencyFund;
import com.beldavik.android.data.models.Frequency;
import com.beldavik.android.data.models.PlanStatus;
import com.beldavik.android.data.models.Recurrence;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Holds one RoomDatabase together with statement objects built once in the constructor. The
 * statement objects are compiled lazily and reused by every call, so they are per-instance state
 * shared across threads through acquire and release.
 */
public final class EmergencyFundDaoImpl implements EmergencyFundDao {
  /**
   * Every query, transaction and invalidation-tracker lookup in this class goes through this
   * database; it is supplied once and never replaced.
   */
  private final RoomDatabase database;

  /**
   * Writes whole EmergencyFund objects. Its bind method fills all 36 placeholders of the insert,
   * so the column list and the bind indices must change together.
   */
  private final EntityInsertionAdapter<EmergencyFund> insertionAdapter;

  /**
   * Single-placeholder UPDATE on balance_summary, bound and run by deleteEmergencyFund. It must be
   * acquired before binding and released after running, or the next caller cannot reuse it.
   */
  private final SharedSQLiteStatement updateSavingPlanStatement;

  /**
   * Three-placeholder UPDATE on the user table, used only by updateEmergencyFund; placeholders are
   * expense, salary, then userID.
   */
  private final SharedSQLiteStatement updateMonthlyExpenseStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * One converter instance serves every call. It turns the triggers list into a string column on
   * insert and turns that string back into a list on both read paths.
   */
  private final Converters __converters = new Converters();

  /**
   * Only sets up the statement objects; no SQL runs here. Each SharedSQLiteStatement compiles its
   * query on first acquire, not in the constructor.
   */
  public EmergencyFundDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Anonymous adapter that supplies the SQL text and the per-entity binding for
    // insertEmergencyFund.
    this.insertionAdapter = new EntityInsertionAdapter<EmergencyFund>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert with an existing primary key delete the old row and
        // write the new one instead of failing. The 36 placeholders map position by position to
        // the named columns, e.g. position 15 is isInterestFree and position 22 is frequency_id.
        return "INSERT OR REPLACE INTO `emergency_fund` (`id`,`name`,`description`,`email`,`amount`,`goalAmount`,`startDate`,`lastChargeDate`,`nextChargeDate`,`interestRate`,`balance`,`createdOn`,`ownerID`,`createdHumanDate`,`isInterestFree`,`ownerName`,`isDeleted`,`debitCard`,`createdRelativeDate`,`triggersBalance`,`triggers`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`status_id`,`status_name`,`status_description`,`status_value`,`earningPeriod_month`,`earningPeriod_quarter`,`earningPeriod_year`,`earningPeriod_lifetime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmergencyFund entity) {
        // Room calls bind once per entity with a fresh or cleared statement; all column logic
        // lives in bindEmergencyFund.
        bindEmergencyFund(stmt, entity);
      }

      // Binds every column of the insert statement, embedded objects included.
      public void bindEmergencyFund(SupportSQLiteStatement stmt, EmergencyFund value) {
        // Each nullable String property follows the same rule: null becomes SQL NULL, anything
        // else is bound as text at its fixed index. Skipping the null branch would not be allowed,
        // because bindString rejects null.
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
        // The rate is a primitive, so no null check is needed; it is widened to double for the
        // REAL binding of column 10.
        stmt.bindDouble(10, value.getRate());
        if (value.getCategory() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategory());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedOn());
        }
        if (value.getOwnerID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOwnerID());
        }
        if (value.getCreatedHumanDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedHumanDate());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read paths turn
        // any non-zero integer back into true.
        _tmp = value.isInterestFree() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getOwnerName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOwnerName());
        }
        final int _tmp_1;
        // Same 1/0 encoding for the deleted flag in column 17.
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getSubtitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubtitle());
        }
        if (value.getCreatedRelativeDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedRelativeDate());
        }
        // A primitive double, bound directly with no null branch.
        stmt.bindDouble(20, value.getTriggersBalance());
        // The converter serializes the triggers list to one string. If it returns null, column 21
        // is stored as NULL, which the read path hands back to the converter unchanged.
        final String _tmp_2 = __converters.toTriggerConnectionJson(value.getTriggers());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        // The embedded Frequency is flattened into columns 22 to 25. A null Frequency writes NULL
        // into all four columns, so none keeps a stale value from a replaced row.
        final Frequency _tmpFrequency = value.getFrequency();
        if (_tmpFrequency != null) {
          // Integer fields are bound through bindLong, the only integer binding SQLite statements
          // offer; an int widens without loss.
          stmt.bindLong(22, _tmpFrequency.getId());
          if (_tmpFrequency.getName() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpFrequency.getName());
          }
          stmt.bindLong(24, _tmpFrequency.getValue());
          stmt.bindLong(25, _tmpFrequency.getDays());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Recurrence maps to columns 26 to 28. A null Recurrence writes three NULLs, and the read
        // paths then rebuild it as null because all three columns are NULL.
        final Recurrence _tmpRecurrence = value.getRecurrence();
        if (_tmpRecurrence != null) {
          stmt.bindLong(26, _tmpRecurrence.getFrequency());
          stmt.bindLong(27, _tmpRecurrence.getByDay());
          if (_tmpRecurrence.getText() != null) {
            stmt.bindString(28, _tmpRecurrence.getText());
          } else {
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // PlanStatus maps to columns 29 to 32, with each of its four strings null-checked on its
        // own. A null status writes four NULLs.
        final PlanStatus _tmpPlanStatus = value.getStatus();
        if (_tmpPlanStatus != null) {
          if (_tmpPlanStatus.getId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpPlanStatus.getId());
          }
          if (_tmpPlanStatus.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpPlanStatus.getName());
          }
          if (_tmpPlanStatus.getDescription() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpPlanStatus.getDescription());
          }
          if (_tmpPlanStatus.getValue() != null) {
            stmt.bindString(32, _tmpPlanStatus.getValue());
          } else {
            stmt.bindNull(32);
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // EarningPeriod maps to columns 33 to 36. Its fields are boxed Doubles, so each one may be
        // null separately, e.g. month 12.5 with quarter null stores 12.5 in column 33 and NULL in
        // column 34.
        final EarningPeriod _tmpEarningPeriod = value.getEarningPeriod();
        if (_tmpEarningPeriod != null) {
          if (_tmpEarningPeriod.getMonth() == null) {
            stmt.bindNull(33);
          } else {
            // The boxed Double is unboxed only after the null check, so a null value never reaches
            // bindDouble and cannot throw here.
            stmt.bindDouble(33, _tmpEarningPeriod.getMonth());
          }
          if (_tmpEarningPeriod.getQuarter() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindDouble(34, _tmpEarningPeriod.getQuarter());
          }
          if (_tmpEarningPeriod.getYear() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindDouble(35, _tmpEarningPeriod.getYear());
          }
          if (_tmpEarningPeriod.getLifetime() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindDouble(36, _tmpEarningPeriod.getLifetime());
          }
        } else {
          // Writing NULL into all four columns is what lets a read treat the whole EarningPeriod
          // as absent.
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      }
    };
    // Binds its one placeholder to the id filter and sets saving_emergency_planExist to 1 on
    // matching rows. With no match the update changes zero rows and raises no error.
    this.updateSavingPlanStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE balance_summary SET saving_emergency_planExist = 1 WHERE id = ?";
        return _query;
      }
    };
    // Placeholder order is monthly expense (1), monthly salary (2), then userID (3);
    // updateEmergencyFund binds in exactly this order.
    this.updateMonthlyExpenseStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET emergency_monthlyExpense = ?, emergency_monthlySalary = ? WHERE userID = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM emergency_fund";
        return _query;
      }
    };
  }

  /**
   * Returns LiveData that looks up the row whose email equals userEmail. The query is not run
   * here; it runs on a background executor once the LiveData becomes active and again after each
   * invalidation of emergency_fund.
   */
  @Override
  public LiveData<EmergencyFund> observeEmergencyFund(final String userEmail) {
    final String _sql = "SELECT * FROM emergency_fund WHERE email = ?";
    // Takes a pooled query object sized for one argument. The finalize override below returns it
    // to the pool, so it stays bound to userEmail for the whole life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds SQL NULL, and email = NULL is never true in SQL. The query then returns
    // no row and the LiveData emits null.
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    // The table list tells the invalidation tracker which writes trigger a rerun; any insert,
    // replace or delete on emergency_fund counts. false means the callable is not wrapped in a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"emergency_fund"}, false, new Callable<EmergencyFund>() {
      @Override
      public EmergencyFund call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal; the
        // cursor must be closed by this method.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. If a column is missing,
          // getColumnIndexOrThrow throws and the LiveData gets no new value.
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
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfCreatedRelativeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdRelativeDate");
          final int _cursorIndexOfTriggersBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
          final int _cursorIndexOfTriggers = CursorUtil.getColumnIndexOrThrow(_cursor, "triggers");
          // Embedded columns carry prefixes such as frequency_ and status_, which keeps them apart
          // from the top-level id, name and description columns.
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
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_month");
          final int _cursorIndexOfQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_quarter");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_year");
          final int _cursorIndexOfLifetime = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_lifetime");
          final EmergencyFund _result;
          // Only the first matching row is used; extra rows are ignored. An empty result leaves
          // _result null, which is what observers receive.
          if(_cursor.moveToFirst()) {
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
            // Read as float with no null check, because the target field is a primitive.
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpOwnerID;
            if (_cursor.isNull(_cursorIndexOfOwnerID)) {
              _tmpOwnerID = null;
            } else {
              _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
            }
            final String _tmpCreatedHumanDate;
            if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
              _tmpCreatedHumanDate = null;
            } else {
              _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
            }
            final boolean _tmpIsInterestFree;
            final int _tmp;
            // The integer is compared with zero, so any stored non-zero value, e.g. 2, reads as
            // true.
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
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            final String _tmpCreatedRelativeDate;
            if (_cursor.isNull(_cursorIndexOfCreatedRelativeDate)) {
              _tmpCreatedRelativeDate = null;
            } else {
              _tmpCreatedRelativeDate = _cursor.getString(_cursorIndexOfCreatedRelativeDate);
            }
            final double _tmpTriggersBalance;
            // A primitive double read with no null check.
            _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
            final String _tmpTriggers;
            if (_cursor.isNull(_cursorIndexOfTriggers)) {
              _tmpTriggers = null;
            } else {
              _tmpTriggers = _cursor.getString(_cursorIndexOfTriggers);
            }
            final List _tmpTriggers_1;
            // Converts the stored string back to a list. A NULL column passes null to the
            // converter, and the converter decides the resulting list.
            _tmpTriggers_1 = __converters.fromTriggerConnectionStringList(_tmpTriggers);
            // Frequency is always constructed, even when all four of its columns are NULL; its int
            // parts are read with getInt and no null check.
            final Frequency _tmpFrequency;
            final int _tmpId_1;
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
            // Recurrence is rebuilt only if at least one of its three columns is non-NULL. For
            // example, frequency 2 with byDay and text NULL still produces a Recurrence; all three
            // NULL produce null.
            if (! (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay)
                && _cursor.isNull(_cursorIndexOfText))) {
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
            // PlanStatus is always constructed, so a row stored with a null status reads back as a
            // PlanStatus whose four strings are null.
            final PlanStatus _tmpPlanStatus;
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
            _tmpPlanStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
            final EarningPeriod _tmpEarningPeriod;
            // EarningPeriod follows the same all-NULL rule as Recurrence, across four columns.
            // Each present value is boxed, and an absent one stays null within the object.
            if (! (_cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfQuarter)
                && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfLifetime))) {
              final Double _tmpMonth;
              if (_cursor.isNull(_cursorIndexOfMonth)) {
                _tmpMonth = null;
              } else {
                _tmpMonth = _cursor.getDouble(_cursorIndexOfMonth);
              }
              final Double _tmpQuarter;
              if (_cursor.isNull(_cursorIndexOfQuarter)) {
                _tmpQuarter = null;
              } else {
                _tmpQuarter = _cursor.getDouble(_cursorIndexOfQuarter);
              }
              final Double _tmpYear;
              if (_cursor.isNull(_cursorIndexOfYear)) {
                _tmpYear = null;
              } else {
                _tmpYear = _cursor.getDouble(_cursorIndexOfYear);
              }
              final Double _tmpLifetime;
              if (_cursor.isNull(_cursorIndexOfLifetime)) {
                _tmpLifetime = null;
              } else {
                _tmpLifetime = _cursor.getDouble(_cursorIndexOfLifetime);
              }
              _tmpEarningPeriod = new EarningPeriod(_tmpMonth,_tmpQuarter,_tmpYear,_tmpLifetime);
            } else {
              _tmpEarningPeriod = null;
            }
            // Constructor arguments follow the EmergencyFund constructor, not the column order.
            // Frequency and Recurrence come right after goalAmount, and the triggers list comes
            // last.
            _result = new EmergencyFund(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPlanStatus,_tmpInterestRate,_tmpBalance,_tmpCreatedOn,_tmpOwnerID,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpIsDeleted,_tmpDebitCard,_tmpCreatedRelativeDate,_tmpTriggersBalance,_tmpEarningPeriod,_tmpTriggers_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or a converter
          // throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, i.e. after the
      // LiveData is no longer referenced; releasing it any earlier would break later reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspend-style method: the Object result is either Unit or the coroutine suspension marker, and
   * completion is reported through $completion.
   */
  @Override
  public Object updateEmergencyFund(final String userId, final String monthlyExpense,
      final String monthlySalary, final Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the callable on the database's transaction executor rather
    // than the caller's thread.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire hands out the shared compiled statement, or a new one if it is already in use,
        // so concurrent callers do not share bound arguments.
        final SupportSQLiteStatement _stmt = updateMonthlyExpenseStatement.acquire();
        int _argIndex = 1;
        // Null arguments bind SQL NULL. A null expense or salary therefore clears that column,
        // while a null userId matches no row.
        if (monthlyExpense == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, monthlyExpense);
        }
        _argIndex = 2;
        if (monthlySalary == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, monthlySalary);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // setTransactionSuccessful is reached only if the update did not throw. endTransaction
        // then commits; otherwise it rolls back and the exception reaches the caller.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release comes after endTransaction and sits in finally, so the statement goes back for
          // reuse on both success and failure.
          updateMonthlyExpenseStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspend-style write of one whole EmergencyFund through the replacing insert adapter.
   */
  @Override
  public Object insertEmergencyFund(final EmergencyFund emergencyFund,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A transaction is opened even for one insert, so a failure inside bind or insert leaves
        // no partial row.
        database.beginTransaction();
        try {
          // The adapter acquires its statement, calls bindEmergencyFund, runs the INSERT OR
          // REPLACE and releases the statement; a row with the same id is replaced entirely.
          insertionAdapter.insert(emergencyFund);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspend-style write that binds userId into the statement held in updateSavingPlanStatement and
   * runs it once in its own transaction.
   */
  @Override
  public Object deleteEmergencyFund(final String userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateSavingPlanStatement.acquire();
        int _argIndex = 1;
        // A null userId binds NULL; since id = NULL is never true, no row changes.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // Commit and rollback work as in updateEmergencyFund: success marks the transaction before
        // it ends, and a thrown update rolls it back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateSavingPlanStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Builds the same kind of LiveData as observeEmergencyFund, but filters on the id column of
   * emergency_fund with the given value. A null argument again yields no row and a null emission.
   */
  @Override
  public LiveData<EmergencyFund> observeEmergencyFundByUserId(final String userId) {
    final String _sql = "SELECT * FROM emergency_fund WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // It watches the same single table, so writes to emergency_fund also rerun this query.
    return database.getInvalidationTracker().createLiveData(new String[] {"emergency_fund"}, false, new Callable<EmergencyFund>() {
      @Override
      public EmergencyFund call() throws Exception {
        // Cursor handling matches observeEmergencyFund: no copy, no cancellation, closed in
        // finally.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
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
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfCreatedRelativeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdRelativeDate");
          final int _cursorIndexOfTriggersBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
          final int _cursorIndexOfTriggers = CursorUtil.getColumnIndexOrThrow(_cursor, "triggers");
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
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_month");
          final int _cursorIndexOfQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_quarter");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_year");
          final int _cursorIndexOfLifetime = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_lifetime");
          final EmergencyFund _result;
          // Row mapping below repeats observeEmergencyFund column for column, so a schema change
          // must be applied to both callables and to bindEmergencyFund.
          if(_cursor.moveToFirst()) {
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
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpOwnerID;
            if (_cursor.isNull(_cursorIndexOfOwnerID)) {
              _tmpOwnerID = null;
            } else {
              _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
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
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            final String _tmpCreatedRelativeDate;
            if (_cursor.isNull(_cursorIndexOfCreatedRelativeDate)) {
              _tmpCreatedRelativeDate = null;
            } else {
              _tmpCreatedRelativeDate = _cursor.getString(_cursorIndexOfCreatedRelativeDate);
            }
            final double _tmpTriggersBalance;
            _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
            final String _tmpTriggers;
            if (_cursor.isNull(_cursorIndexOfTriggers)) {
              _tmpTriggers = null;
            } else {
              _tmpTriggers = _cursor.getString(_cursorIndexOfTriggers);
            }
            final List _tmpTriggers_1;
            _tmpTriggers_1 = __converters.fromTriggerConnectionStringList(_tmpTriggers);
            final Frequency _tmpFrequency;
            final int _tmpId_1;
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
            // Same rule as the other reader: Recurrence is null only when all three of its columns
            // are NULL.
            if (! (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay)
                && _cursor.isNull(_cursorIndexOfText))) {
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
            final PlanStatus _tmpPlanStatus;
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
            _tmpPlanStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
            final EarningPeriod _tmpEarningPeriod;
            // Same rule as the other reader: EarningPeriod is null only when all four of its
            // columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfMonth) && _cursor.isNull(_cursorIndexOfQuarter)
                && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfLifetime))) {
              final Double _tmpMonth;
              if (_cursor.isNull(_cursorIndexOfMonth)) {
                _tmpMonth = null;
              } else {
                _tmpMonth = _cursor.getDouble(_cursorIndexOfMonth);
              }
              final Double _tmpQuarter;
              if (_cursor.isNull(_cursorIndexOfQuarter)) {
                _tmpQuarter = null;
              } else {
                _tmpQuarter = _cursor.getDouble(_cursorIndexOfQuarter);
              }
              final Double _tmpYear;
              if (_cursor.isNull(_cursorIndexOfYear)) {
                _tmpYear = null;
              } else {
                _tmpYear = _cursor.getDouble(_cursorIndexOfYear);
              }
              final Double _tmpLifetime;
              if (_cursor.isNull(_cursorIndexOfLifetime)) {
                _tmpLifetime = null;
              } else {
                _tmpLifetime = _cursor.getDouble(_cursorIndexOfLifetime);
              }
              _tmpEarningPeriod = new EarningPeriod(_tmpMonth,_tmpQuarter,_tmpYear,_tmpLifetime);
            } else {
              _tmpEarningPeriod = null;
            }
            _result = new EmergencyFund(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPlanStatus,_tmpInterestRate,_tmpBalance,_tmpCreatedOn,_tmpOwnerID,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpIsDeleted,_tmpDebitCard,_tmpCreatedRelativeDate,_tmpTriggersBalance,_tmpEarningPeriod,_tmpTriggers_1);
          } else {
            // No matching id yields a null emission rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a throw from the converter or a missing
          // column.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns this LiveData's pooled query object only when the callable is collected, keeping
        // the binding valid for every rerun until then.
        _statement.release();
      }
    });
  }

  // Type converter classes this DAO requires; none.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable list, so callers cannot add converter classes to
    // it.
    return Collections.emptyList();
  }
}
