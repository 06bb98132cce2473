/*
 * Stores and reads one flattened balance snapshot in the balance_summary table through Room. The
 * constructor builds an insertion adapter and a shared DELETE statement. The adapter flattens the
 * nested savings, investments, totals and rate objects into 23 positional columns. insertRow and
 * deleteAll run those statements on Room's coroutine transaction path, and upsert hands the
 * interface's default body to withTransaction. getSummary rebuilds the nested object from the
 * first row and re-runs whenever balance_summary changes, so the bind indices, the INSERT column
 * list and the names read back must stay in step.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.models.BalanceRate;
import com.beldavik.android.data.models.BalanceSummary;
import com.beldavik.android.data.models.InvestmentSummary;
import com.beldavik.android.data.models.PlanSummary;
import com.beldavik.android.data.models.SavingSummary;
import com.beldavik.android.data.models.TotalBalance;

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

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BalanceSummaryDaoImpl implements BalanceSummaryService {
  /**
   * Database that every statement, transaction and LiveData query here goes through; its
   * invalidation tracker drives getSummary's re-runs.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE writer for BalanceSummary rows; inserting a row whose id already
   * exists replaces it rather than failing.
   */
  private final EntityInsertionAdapter<BalanceSummary> __insertionAdapterOfBalanceSummary;

  /**
   * Shared DELETE statement; each use must acquire it and later release it so the compiled
   * statement can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires up the two statement objects; their SQL text comes from the createQuery overrides
   * below.
   */
  public BalanceSummaryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceSummary = new EntityInsertionAdapter<BalanceSummary>(__db) {
      // Fills the 23 placeholders of createQuery in order. Index 1 is the id. Indices 2–9 hold the
      // four savings plans as (exist flag, balance) pairs, and 10–17 hold the four investment
      // plans the same way. Indices 18–21 are the totals and 22–23 the buy and sell rates. Every
      // branch binds every index, so no placeholder is left unset when a nested object is missing.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BalanceSummary entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Savings cover indices 2–9 in the order regular, circle, emergency, duo; each plan writes
        // its flag first, then its balance.
        final SavingSummary _tmpSaving = entity.getSavings();
        if (_tmpSaving != null) {
          final PlanSummary _tmpSavingRegularPlan = _tmpSaving.getRegular();
          if (_tmpSavingRegularPlan != null) {
            // Booleans are stored as integers: a regular plan with isPlanExist true binds 1 at
            // index 2, false binds 0, and getSummary turns any non-zero value back into true.
            final int _tmp = _tmpSavingRegularPlan.isPlanExist() ? 1 : 0;
            statement.bindLong(2, _tmp);
            if (_tmpSavingRegularPlan.getPlanBalance() != null) {
              statement.bindString(3, _tmpSavingRegularPlan.getPlanBalance());
            } else {
              statement.bindNull(3);
            }
          } else {
            // A missing plan object nulls both its flag and its balance column, not just one of
            // them.
            statement.bindNull(2);
            statement.bindNull(3);
          }
          final PlanSummary _tmpSavingCirclePlan = _tmpSaving.getCircle();
          if (_tmpSavingCirclePlan != null) {
            final int _tmp_1 = _tmpSavingCirclePlan.isPlanExist() ? 1 : 0;
            statement.bindLong(4, _tmp_1);
            if (_tmpSavingCirclePlan.getPlanBalance() != null) {
              statement.bindString(5, _tmpSavingCirclePlan.getPlanBalance());
            } else {
              statement.bindNull(5);
            }
          } else {
            statement.bindNull(4);
            statement.bindNull(5);
          }
          final PlanSummary _tmpSavingEmergencyPlan = _tmpSaving.getEmergency();
          if (_tmpSavingEmergencyPlan != null) {
            final int _tmp_2 = _tmpSavingEmergencyPlan.isPlanExist() ? 1 : 0;
            statement.bindLong(6, _tmp_2);
            if (_tmpSavingEmergencyPlan.getPlanBalance() != null) {
              statement.bindString(7, _tmpSavingEmergencyPlan.getPlanBalance());
            } else {
              statement.bindNull(7);
            }
          } else {
            statement.bindNull(6);
            statement.bindNull(7);
          }
          final PlanSummary _tmpSavingDuoPlan = _tmpSaving.getDuo();
          if (_tmpSavingDuoPlan != null) {
            final int _tmp_3 = _tmpSavingDuoPlan.isPlanExist() ? 1 : 0;
            statement.bindLong(8, _tmp_3);
            // This branch tests for null first, but it binds exactly as the other plans do.
            if (_tmpSavingDuoPlan.getPlanBalance() == null) {
              statement.bindNull(9);
            } else {
              statement.bindString(9, _tmpSavingDuoPlan.getPlanBalance());
            }
          } else {
            statement.bindNull(8);
            statement.bindNull(9);
          }
        } else {
          // With no savings object at all, indices 2–9 are all bound to NULL.
          statement.bindNull(2);
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
        // Investments cover indices 10–17 in the order naira, dollar, USD index, bloom note,
        // matching the column list in createQuery.
        final InvestmentSummary _tmpInvestment = entity.getInvestments();
        if (_tmpInvestment != null) {
          final PlanSummary _tmpInvestmentNairaPlan = _tmpInvestment.getNairaFunds();
          if (_tmpInvestmentNairaPlan != null) {
            // Same 1/0 flag encoding as the savings plans, here at index 10.
            final int _tmp_4 = _tmpInvestmentNairaPlan.isPlanExist() ? 1 : 0;
            statement.bindLong(10, _tmp_4);
            if (_tmpInvestmentNairaPlan.getPlanBalance() != null) {
              statement.bindString(11, _tmpInvestmentNairaPlan.getPlanBalance());
            } else {
              statement.bindNull(11);
            }
          } else {
            statement.bindNull(10);
            statement.bindNull(11);
          }
          final PlanSummary _tmpInvestmentDollarPlan = _tmpInvestment.getDollarFunds();
          if (_tmpInvestmentDollarPlan != null) {
            final int _tmp_5 = _tmpInvestmentDollarPlan.isPlanExist() ? 1 : 0;
            statement.bindLong(12, _tmp_5);
            if (_tmpInvestmentDollarPlan.getPlanBalance() != null) {
              statement.bindString(13, _tmpInvestmentDollarPlan.getPlanBalance());
            } else {
              statement.bindNull(13);
            }
          } else {
            statement.bindNull(12);
            statement.bindNull(13);
          }
          final PlanSummary _tmpInvestmentUsdIndexPlan = _tmpInvestment.getUsdIndex();
          if (_tmpInvestmentUsdIndexPlan != null) {
            final int _tmp_6 = _tmpInvestmentUsdIndexPlan.isPlanExist() ? 1 : 0;
            statement.bindLong(14, _tmp_6);
            if (_tmpInvestmentUsdIndexPlan.getPlanBalance() != null) {
              statement.bindString(15, _tmpInvestmentUsdIndexPlan.getPlanBalance());
            } else {
              statement.bindNull(15);
            }
          } else {
            statement.bindNull(14);
            statement.bindNull(15);
          }
          final PlanSummary _tmpInvestmentBloomNotePlan = _tmpInvestment.getBloomNote();
          if (_tmpInvestmentBloomNotePlan != null) {
            final int _tmp_7 = _tmpInvestmentBloomNotePlan.isPlanExist() ? 1 : 0;
            statement.bindLong(16, _tmp_7);
            // Null-first test again, with the same effect as the other plans.
            if (_tmpInvestmentBloomNotePlan.getPlanBalance() == null) {
              statement.bindNull(17);
            } else {
              statement.bindString(17, _tmpInvestmentBloomNotePlan.getPlanBalance());
            }
          } else {
            statement.bindNull(16);
            statement.bindNull(17);
          }
        } else {
          // No investments object: indices 10–17 all become NULL.
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        // Totals are plain strings at indices 18–21; each is null-checked on its own, so a partly
        // filled TotalBalance stores NULL only for the missing pieces.
        final TotalBalance _tmpTotal = entity.getTotalBalance();
        if (_tmpTotal != null) {
          if (_tmpTotal.getSavings() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpTotal.getSavings());
          }
          if (_tmpTotal.getInvestments() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpTotal.getInvestments());
          }
          if (_tmpTotal.getNairaInvestments() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpTotal.getNairaInvestments());
          }
          if (_tmpTotal.getUsdInvestments() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpTotal.getUsdInvestments());
          }
        } else {
          // Whole TotalBalance missing: all four total columns become NULL.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // Buy and sell rates close the row at indices 22 and 23, each nullable on its own.
        final BalanceRate _tmpRate = entity.getBalanceRate();
        if (_tmpRate != null) {
          if (_tmpRate.getBuyPrice() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpRate.getBuyPrice());
          }
          if (_tmpRate.getSellPrice() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpRate.getSellPrice());
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
        }
      }

      // The column list fixes the meaning of bind's indices. For example, saving_duo_planBalance
      // is the ninth name, so it receives the value bound at 9. Adding a column means adding a
      // name, a placeholder and a bind call at the matching index.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `balance_summary` (`id`,`saving_regular_planExist`,`saving_regular_planBalance`,`saving_circle_planExist`,`saving_circle_planBalance`,`saving_emergency_planExist`,`saving_emergency_planBalance`,`saving_duo_planExist`,`saving_duo_planBalance`,`investment_naira_planExist`,`investment_naira_planBalance`,`investment_dollar_planExist`,`investment_dollar_planBalance`,`investment_usd_index_planExist`,`investment_usd_index_planBalance`,`investment_bloom_note_planExist`,`investment_bloom_note_planBalance`,`total_savings`,`total_investments`,`total_nairaInvestments`,`total_usdInvestments`,`rate_buyPrice`,`rate_sellPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Removes every row, because there is no WHERE clause; keeping it shared lets repeated
    // deleteAll calls reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM balance_summary";
        return _query;
      }
    };
  }

  /** Type converters this DAO needs; it needs none. */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /** Runs the interface's default upsert body. */
  private Object runDefaultUpsert(final BalanceSummary summary, final Continuation continuation) {
    return BalanceSummaryService.DefaultImpls.upsert(this, summary, continuation);
  }

  /**
   * The block passed to withTransaction gets the transaction's continuation and forwards it to
   * runDefaultUpsert; whatever withTransaction returns becomes upsert's result.
   */
  @Override
  public Object upsert(final BalanceSummary summary,
      final Continuation $completion) {
    // The default upsert runs inside a single transaction.
    return RoomDatabaseKt.withTransaction(__db, __cont -> runDefaultUpsert(summary, __cont),
        $completion);
  }

  /**
   * Runs through CoroutinesRoom.execute with inTransaction set, then opens an explicit transaction
   * around the single insert; the Unit return only signals completion to the suspended caller.
   */
  @Override
  public Object insertRow(final BalanceSummary summary,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
        // rolls the insert back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBalanceSummary.insert(summary);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same coroutine and transaction pattern as insertRow, but it runs the shared DELETE statement.
   */
  @Override
  public Object deleteAll(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released only after it ends,
        // in the finally, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a LiveData that runs the SELECT when observed and again each time the invalidation
   * tracker reports a write to balance_summary. Only the first row is mapped, and an empty table
   * yields null, so observers must handle a null summary.
   */
  @Override
  public LiveData<BalanceSummary> getSummary() {
    final String _sql = "SELECT * FROM balance_summary";
    // Takes zero arguments because the SQL has no placeholders; this query object is reused by
    // every re-run and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_summary"}, false, new Callable<BalanceSummary>() {
      @Override
      public BalanceSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by column name, so the column order of SELECT * does not
          // matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSavingRegularPlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_regular_planExist");
          final int _cursorIndexOfSavingRegularPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_regular_planBalance");
          final int _cursorIndexOfSavingCirclePlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_circle_planExist");
          final int _cursorIndexOfSavingCirclePlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_circle_planBalance");
          final int _cursorIndexOfSavingEmergencyPlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_emergency_planExist");
          final int _cursorIndexOfSavingEmergencyPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_emergency_planBalance");
          final int _cursorIndexOfSavingDuoPlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_duo_planExist");
          final int _cursorIndexOfSavingDuoPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_duo_planBalance");
          final int _cursorIndexOfInvestmentNairaPlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_naira_planExist");
          final int _cursorIndexOfInvestmentNairaPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_naira_planBalance");
          final int _cursorIndexOfInvestmentDollarPlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_dollar_planExist");
          final int _cursorIndexOfInvestmentDollarPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_dollar_planBalance");
          final int _cursorIndexOfInvestmentUsdIndexPlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_usd_index_planExist");
          final int _cursorIndexOfInvestmentUsdIndexPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_usd_index_planBalance");
          final int _cursorIndexOfInvestmentBloomNotePlanExist = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_bloom_note_planExist");
          final int _cursorIndexOfInvestmentBloomNotePlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "investment_bloom_note_planBalance");
          final int _cursorIndexOfTotalSavings = CursorUtil.getColumnIndexOrThrow(_cursor, "total_savings");
          final int _cursorIndexOfTotalInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "total_investments");
          final int _cursorIndexOfTotalNairaInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "total_nairaInvestments");
          final int _cursorIndexOfTotalUsdInvestments = CursorUtil.getColumnIndexOrThrow(_cursor, "total_usdInvestments");
          final int _cursorIndexOfRateBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_buyPrice");
          final int _cursorIndexOfRateSellPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_sellPrice");
          final BalanceSummary _result;
          // moveToFirst is false on an empty table, which leads to the null result; any rows after
          // the first are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final PlanSummary _tmpRegularPlan;
            final boolean _tmpExist;
            final int _tmp;
            // Flags come back as integers and any non-zero value counts as true; for example, a
            // stored 1 yields a PlanSummary with true and the stored balance.
            _tmp = _cursor.getInt(_cursorIndexOfSavingRegularPlanExist);
            _tmpExist = _tmp != 0;
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfSavingRegularPlanBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfSavingRegularPlanBalance);
            }
            // Unlike bind, reading always creates every nested object, so a snapshot saved with a
            // null savings object comes back as a SavingSummary whose plan balances are null.
            _tmpRegularPlan = new PlanSummary(_tmpExist, _tmpBalance);
            final PlanSummary _tmpCirclePlan;
            final boolean _tmpExist_1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSavingCirclePlanExist);
            _tmpExist_1 = _tmp_1 != 0;
            final String _tmpBalance_1;
            if (_cursor.isNull(_cursorIndexOfSavingCirclePlanBalance)) {
              _tmpBalance_1 = null;
            } else {
              _tmpBalance_1 = _cursor.getString(_cursorIndexOfSavingCirclePlanBalance);
            }
            _tmpCirclePlan = new PlanSummary(_tmpExist_1, _tmpBalance_1);
            final PlanSummary _tmpEmergencyPlan;
            final boolean _tmpExist_2;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSavingEmergencyPlanExist);
            _tmpExist_2 = _tmp_2 != 0;
            final String _tmpBalance_2;
            if (_cursor.isNull(_cursorIndexOfSavingEmergencyPlanBalance)) {
              _tmpBalance_2 = null;
            } else {
              _tmpBalance_2 = _cursor.getString(_cursorIndexOfSavingEmergencyPlanBalance);
            }
            _tmpEmergencyPlan = new PlanSummary(_tmpExist_2, _tmpBalance_2);
            final PlanSummary _tmpDuoPlan;
            final boolean _tmpExist_3;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSavingDuoPlanExist);
            _tmpExist_3 = _tmp_3 != 0;
            final String _tmpBalance_3;
            if (_cursor.isNull(_cursorIndexOfSavingDuoPlanBalance)) {
              _tmpBalance_3 = null;
            } else {
              _tmpBalance_3 = _cursor.getString(_cursorIndexOfSavingDuoPlanBalance);
            }
            _tmpDuoPlan = new PlanSummary(_tmpExist_3, _tmpBalance_3);
            final SavingSummary _tmpSaving;
            // Plans are passed in the regular, circle, emergency, duo order that bind uses for
            // indices 2–9.
            _tmpSaving = new SavingSummary(_tmpRegularPlan, _tmpCirclePlan, _tmpEmergencyPlan, _tmpDuoPlan);
            final PlanSummary _tmpNairaPlan;
            final boolean _tmpExist_4;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvestmentNairaPlanExist);
            _tmpExist_4 = _tmp_4 != 0;
            final String _tmpBalance_4;
            if (_cursor.isNull(_cursorIndexOfInvestmentNairaPlanBalance)) {
              _tmpBalance_4 = null;
            } else {
              _tmpBalance_4 = _cursor.getString(_cursorIndexOfInvestmentNairaPlanBalance);
            }
            _tmpNairaPlan = new PlanSummary(_tmpExist_4, _tmpBalance_4);
            final PlanSummary _tmpDollarPlan;
            final boolean _tmpExist_5;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInvestmentDollarPlanExist);
            _tmpExist_5 = _tmp_5 != 0;
            final String _tmpBalance_5;
            if (_cursor.isNull(_cursorIndexOfInvestmentDollarPlanBalance)) {
              _tmpBalance_5 = null;
            } else {
              _tmpBalance_5 = _cursor.getString(_cursorIndexOfInvestmentDollarPlanBalance);
            }
            _tmpDollarPlan = new PlanSummary(_tmpExist_5, _tmpBalance_5);
            final PlanSummary _tmpUsdIndexPlan;
            final boolean _tmpExist_6;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfInvestmentUsdIndexPlanExist);
            _tmpExist_6 = _tmp_6 != 0;
            final String _tmpBalance_6;
            if (_cursor.isNull(_cursorIndexOfInvestmentUsdIndexPlanBalance)) {
              _tmpBalance_6 = null;
            } else {
              _tmpBalance_6 = _cursor.getString(_cursorIndexOfInvestmentUsdIndexPlanBalance);
            }
            _tmpUsdIndexPlan = new PlanSummary(_tmpExist_6, _tmpBalance_6);
            final PlanSummary _tmpBloomNotePlan;
            final boolean _tmpExist_7;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfInvestmentBloomNotePlanExist);
            _tmpExist_7 = _tmp_7 != 0;
            final String _tmpBalance_7;
            if (_cursor.isNull(_cursorIndexOfInvestmentBloomNotePlanBalance)) {
              _tmpBalance_7 = null;
            } else {
              _tmpBalance_7 = _cursor.getString(_cursorIndexOfInvestmentBloomNotePlanBalance);
            }
            _tmpBloomNotePlan = new PlanSummary(_tmpExist_7, _tmpBalance_7);
            final InvestmentSummary _tmpInvestment;
            // Investment plans are assembled in naira, dollar, USD index, bloom note order,
            // mirroring indices 10–17.
            _tmpInvestment = new InvestmentSummary(_tmpNairaPlan, _tmpDollarPlan, _tmpUsdIndexPlan, _tmpBloomNotePlan);
            final TotalBalance _tmpTotal;
            final String _tmpSavings;
            if (_cursor.isNull(_cursorIndexOfTotalSavings)) {
              _tmpSavings = null;
            } else {
              _tmpSavings = _cursor.getString(_cursorIndexOfTotalSavings);
            }
            final String _tmpInvestments;
            if (_cursor.isNull(_cursorIndexOfTotalInvestments)) {
              _tmpInvestments = null;
            } else {
              _tmpInvestments = _cursor.getString(_cursorIndexOfTotalInvestments);
            }
            final String _tmpNairaInvestments;
            if (_cursor.isNull(_cursorIndexOfTotalNairaInvestments)) {
              _tmpNairaInvestments = null;
            } else {
              _tmpNairaInvestments = _cursor.getString(_cursorIndexOfTotalNairaInvestments);
            }
            final String _tmpUsdInvestments;
            if (_cursor.isNull(_cursorIndexOfTotalUsdInvestments)) {
              _tmpUsdInvestments = null;
            } else {
              _tmpUsdInvestments = _cursor.getString(_cursorIndexOfTotalUsdInvestments);
            }
            // Totals and rates are rebuilt string by string, and a NULL column maps to a null
            // field.
            _tmpTotal = new TotalBalance(_tmpSavings, _tmpInvestments, _tmpNairaInvestments, _tmpUsdInvestments);
            final BalanceRate _tmpRate;
            final String _tmpBuyPrice;
            if (_cursor.isNull(_cursorIndexOfRateBuyPrice)) {
              _tmpBuyPrice = null;
            } else {
              _tmpBuyPrice = _cursor.getString(_cursorIndexOfRateBuyPrice);
            }
            final String _tmpSellPrice;
            if (_cursor.isNull(_cursorIndexOfRateSellPrice)) {
              _tmpSellPrice = null;
            } else {
              _tmpSellPrice = _cursor.getString(_cursorIndexOfRateSellPrice);
            }
            _tmpRate = new BalanceRate(_tmpBuyPrice, _tmpSellPrice);
            // The five parts are combined in the order id, savings, investments, totals, rate.
            _result = new BalanceSummary(_tmpId, _tmpSaving, _tmpInvestment, _tmpTotal, _tmpRate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      // Releases the pooled query object once the callable is garbage-collected, since every
      // recomputation of this LiveData shares it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
