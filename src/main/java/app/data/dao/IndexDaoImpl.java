/*
 * Maps the plan, activity, holding and remote-key tables to model objects for whatever code calls
 * IndexDao. Writes go through insertion adapters and shared delete statements built once in the
 * constructor. The suspend methods reuse them, each inside its own transaction on Room's coroutine
 * executor. Reads come back three ways: as LiveData that re-queries when its named table changes,
 * as a LimitOffsetPagingSource for activity pages, or as a one-shot suspend lookup of a remote
 * key. The private cursor converters at the end turn every read row into a model. The five
 * replace, save, refresh and update methods run the interface's default bodies inside one Room
 * transaction, so the calls they make commit or roll back together.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldavik.android.data.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the USD index plans (index_investment), their activities (index_activity), their
 * holdings (Holding, holding_stat, holding_info) and the index remote keys. A plan is keyed by
 * its id, an activity by its reference and plan id, holding stats and info by the holding symbol.
 */
public final class IndexDaoImpl implements IndexDao {
   /**
    * The database every adapter, statement and query here is bound to; it also provides the
    * transaction calls and the invalidation tracker that drives all LiveData reads.
    */
   private final RoomDatabase __db;
   /**
    * One converter instance shared by the HoldingInfo insertion adapter and the HoldingInfo cursor
    * converter, so corporateInfo and news pass through the same object on write and on read.
    */
   private final Converters __converters = new Converters();
   /**
    * Each insertion adapter supplies its INSERT OR REPLACE text once and binds one entity's fields
    * into it per insert, running the statement once per element when given a list.
    */
   private final EntityInsertionAdapter<com.beldavik.android.data.models.RemoteKey> __insertionAdapterOfRemoteKey;
   /**
    * Each SharedSQLiteStatement field holds one compiled DELETE that acquire hands out and release
    * takes back, so repeated calls reuse the statement instead of compiling it again.
    */
   private final SharedSQLiteStatement __preparedStmtOfClearIndexActivities;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.IndexInvestment> __insertionAdapterOfIndexInvestment;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.Holding> __insertionAdapterOfHolding;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.HoldingStat> __insertionAdapterOfHoldingStat;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.HoldingInfo> __insertionAdapterOfHoldingInfo;
   private final SharedSQLiteStatement __preparedStmtOfClearIndexes;
   private final SharedSQLiteStatement __preparedStmtOfClearHoldingStats;
   private final SharedSQLiteStatement __preparedStmtOfClearHoldingsFor;
   private final SharedSQLiteStatement __preparedStmtOfDeleteIndexes;
   /**
    * Backs fetchActivityPage; its three placeholders are the plan id, the row limit and the
    * offset, bound in that order.
    */
   private final SharedSQLiteStatement __preparedStmtOfFetchActivityPage;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.IndexActivity> __insertionAdapterOfIndexActivity;

   /**
    * Builds every adapter and statement up front against the given database; the SQL text is only
    * taken from createQuery when a statement is first needed, and the anonymous classes keep the
    * database reference for the life of this DAO.
    */
   public IndexDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      // Writes remote keys; deleteHoldingsFor reads them back by label.
      this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<com.beldavik.android.data.models.RemoteKey>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // When the new row collides with an existing row on a primary or unique key, SQLite
            // deletes the old row and inserts the new one instead of failing, so storing a key
            // again overwrites nextKey and updateAt.
            return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.RemoteKey entity) {
            statement.bindString(1, entity.getLabel());
            // nextKey is a nullable Integer, so a missing next page is stored as SQL NULL rather
            // than a number; the RemoteKey converter turns that NULL back into null.
            if (entity.getNextKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getNextKey());
            }
            // updateAt is bound as a long and read back with getLong, so its full 64-bit value
            // survives the round trip.
            statement.bindLong(3, entity.getUpdateAt());
         }
      };
      this.__preparedStmtOfClearIndexActivities = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // Removes every activity row of one plan; clearIndexActivities binds the plan id at
            // placeholder 1.
            return "DELETE FROM index_activity WHERE planId = ?";
         }
      };
      // Writes whole plans; insertIndex, insertIndexes and insertAllIndexes all share this one
      // adapter.
      this.__insertionAdapterOfIndexInvestment = new EntityInsertionAdapter<com.beldavik.android.data.models.IndexInvestment>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // The 30 columns flatten the plan: the status_*, frequency_*, recurrence_* and
            // usd_index_* columns carry the fields of the PlanStatus, Frequency, Recurrence and
            // UsdIndex objects. The placeholder positions bound below must stay in this exact
            // column order.
            return "INSERT OR REPLACE INTO `index_investment` (`id`,`name`,`email`,`amount`,`status_id`,`status_name`,`status_description`,`status_value`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`startDate`,`lastChargeDate`,`nextChargeDate`,`createdOn`,`createdHumanDate`,`debitCard`,`isDeleted`,`ownerName`,`ownerID`,`usd_index_id`,`usd_index_amountInvested`,`usd_index_currentValue`,`usd_index_riskLevel`,`usd_index_investmentPrinciple`,`usd_index_twr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.IndexInvestment entity) {
            // id, name, email and amount are bound with bindString and no null check, so these
            // getters must return non-null values.
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getName());
            statement.bindString(3, entity.getEmail());
            statement.bindString(4, entity.getAmount());
            // The status object itself is dereferenced without a check, so it must be present,
            // while each of its four fields may be null and becomes SQL NULL.
            final com.beldavik.android.data.models.PlanStatus _tmpStatus = entity.getStatus();
            if (_tmpStatus.getId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, _tmpStatus.getId());
            }
            if (_tmpStatus.getName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, _tmpStatus.getName());
            }
            if (_tmpStatus.getDescription() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, _tmpStatus.getDescription());
            }
            if (_tmpStatus.getValue() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, _tmpStatus.getValue());
            }
            final com.beldavik.android.data.models.Frequency _tmpFrequency = entity.getFrequency();
            // Frequency id, value and days are ints bound as longs and never NULL; only the
            // frequency name may be missing.
            statement.bindLong(9, _tmpFrequency.getId());
            if (_tmpFrequency.getName() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmpFrequency.getName());
            }
            statement.bindLong(11, _tmpFrequency.getValue());
            statement.bindLong(12, _tmpFrequency.getDays());
            final com.beldavik.android.data.models.Recurrence _tmpRecurrence = entity.getRecurrence();
            // Recurrence is optional as a whole. When it is absent, all three recurrence columns
            // are set to NULL, which is the state the IndexInvestment converter reads back as no
            // recurrence.
            if (_tmpRecurrence != null) {
               statement.bindLong(13, _tmpRecurrence.getFrequency());
               statement.bindLong(14, _tmpRecurrence.getByDay());
               if (_tmpRecurrence.getText() == null) {
                  statement.bindNull(15);
               } else {
                  statement.bindString(15, _tmpRecurrence.getText());
               }
            } else {
               statement.bindNull(13);
               statement.bindNull(14);
               statement.bindNull(15);
            }
            if (entity.getStartDate() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.getStartDate());
            }
            if (entity.getLastChargeDate() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.getLastChargeDate());
            }
            if (entity.getNextChargeDate() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.getNextChargeDate());
            }
            // createdOn and createdHumanDate are required strings, unlike the start and charge
            // dates above, which may each be NULL.
            statement.bindString(19, entity.getCreatedOn());
            statement.bindString(20, entity.getCreatedHumanDate());
            if (entity.getDebitCard() == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, entity.getDebitCard());
            }
            // The boolean is stored as 1 or 0; a deleted plan gets isDeleted = 1, and the
            // converter reads any nonzero value back as true.
            statement.bindLong(22, entity.isDeleted() ? 1L : 0L);
            if (entity.getOwnerName() == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, entity.getOwnerName());
            }
            statement.bindString(24, entity.getOwnerID());
            // UsdIndex is required. Its id, both amounts and the risk level are bound without null
            // checks and twr as a double; only investmentPrinciple may be NULL.
            final com.beldavik.android.data.models.UsdIndex _tmpUsdIndex = entity.getUsdIndex();
            statement.bindString(25, _tmpUsdIndex.getId());
            statement.bindString(26, _tmpUsdIndex.getAmountInvested());
            statement.bindString(27, _tmpUsdIndex.getCurrentValue());
            statement.bindLong(28, _tmpUsdIndex.getRiskLevel());
            if (_tmpUsdIndex.getInvestmentPrinciple() == null) {
               statement.bindNull(29);
            } else {
               statement.bindString(29, _tmpUsdIndex.getInvestmentPrinciple());
            }
            statement.bindDouble(30, _tmpUsdIndex.getTwr());
         }
      };
      // Holding rows carry the plan id in investmentId, which observeHoldings and clearHoldingsFor
      // filter on.
      this.__insertionAdapterOfHolding = new EntityInsertionAdapter<com.beldavik.android.data.models.Holding>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Holding` (`currency`,`logoUrl`,`name`,`price`,`symbol`,`units`,`value`,`investmentId`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.Holding entity) {
            // currency, symbol and investmentId must be non-null, while logoUrl and name may be
            // missing; price, units and value below are stored as doubles.
            statement.bindString(1, entity.getCurrency());
            if (entity.getLogoUrl() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getLogoUrl());
            }
            if (entity.getName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getName());
            }
            statement.bindDouble(4, entity.getPrice());
            statement.bindString(5, entity.getSymbol());
            statement.bindDouble(6, entity.getUnits());
            statement.bindDouble(7, entity.getValue());
            statement.bindString(8, entity.getInvestmentId());
         }
      };
      // Writes one stat row per symbol; observeHoldingStats looks rows up by that symbol.
      this.__insertionAdapterOfHoldingStat = new EntityInsertionAdapter<com.beldavik.android.data.models.HoldingStat>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `holding_stat` (`symbol`,`daily_stat_open`,`daily_stat_high`,`daily_stat_low`,`daily_stat_close`,`daily_stat_volume`,`marketCap`,`earningsPerDilutedShare`,`priceToEarningsRatio`,`dividendYield`,`ebitdaMargin`,`marketOpen`,`marketOpenTime`,`marketCloseTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.HoldingStat entity) {
            statement.bindString(1, entity.getSymbol());
            // The daily statistics are optional as a group: a null object writes NULL into all
            // five daily_stat columns, otherwise all five numbers are written, even zeros.
            final com.beldavik.android.data.models.HoldingStatData _tmpDailyStatistics = entity.getDailyStatistics();
            if (_tmpDailyStatistics != null) {
               statement.bindDouble(2, _tmpDailyStatistics.getOpen());
               statement.bindDouble(3, _tmpDailyStatistics.getHigh());
               statement.bindDouble(4, _tmpDailyStatistics.getLow());
               statement.bindDouble(5, _tmpDailyStatistics.getClose());
               statement.bindDouble(6, _tmpDailyStatistics.getVolume());
            } else {
               statement.bindNull(2);
               statement.bindNull(3);
               statement.bindNull(4);
               statement.bindNull(5);
               statement.bindNull(6);
            }
            if (entity.getMarketCap() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getMarketCap());
            }
            if (entity.getEarningsPerDilutedShare() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getEarningsPerDilutedShare());
            }
            if (entity.getPriceToEarningsRatio() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getPriceToEarningsRatio());
            }
            if (entity.getDividendYield() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getDividendYield());
            }
            if (entity.getEbitdaMargin() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getEbitdaMargin());
            }
            // marketOpen is a nullable Boolean with three stored states: NULL when unknown, 1 when
            // open and 0 when closed.
            if (entity.getMarketOpen() == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, entity.getMarketOpen() ? 1L : 0L);
            }
            if (entity.getMarketOpenTime() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getMarketOpenTime());
            }
            if (entity.getMarketCloseTime() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getMarketCloseTime());
            }
         }
      };
      // Writes per-symbol descriptive data whose two structured fields are stored as text.
      this.__insertionAdapterOfHoldingInfo = new EntityInsertionAdapter<com.beldavik.android.data.models.HoldingInfo>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `holding_info` (`corporateInfo`,`about`,`news`,`symbol`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.HoldingInfo entity) {
            // corporateInfo and news are objects, so the shared converter turns them into strings
            // before binding; whenever a converter returns null, the column is stored as NULL.
            final String _tmp1 = __converters.toMapString(entity.getCorporateInfo());
            if (_tmp1 == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, _tmp1);
            }
            if (entity.getAbout() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getAbout());
            }
            // News is written with toSenaryJsonOrEmpty, while the HoldingInfo cursor converter
            // reads the same column back with fromNewsStringList.
            final String _tmp3 = __converters.toSenaryJsonOrEmpty(entity.getNews());
            if (_tmp3 == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp3);
            }
            // symbol is bound last and must be non-null; observeHoldingInfo looks rows up by it.
            statement.bindString(4, entity.getSymbol());
         }
      };
      this.__preparedStmtOfClearIndexes = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // With no WHERE clause this removes every plan row in the table.
            return "DELETE FROM index_investment";
         }
      };
      this.__preparedStmtOfClearHoldingStats = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // Empties holding_stat entirely; Holding and holding_info rows are not touched by this
            // statement.
            return "DELETE FROM holding_stat";
         }
      };
      this.__preparedStmtOfClearHoldingsFor = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // Deletes only the holdings of one plan, matched on investmentId.
            return "DELETE FROM Holding WHERE investmentId = ?";
         }
      };
      this.__preparedStmtOfDeleteIndexes = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // Deletes plan rows whose id equals the bound value; with no match it changes nothing.
            return "DELETE FROM index_investment WHERE id = ?";
         }
      };
      this.__preparedStmtOfFetchActivityPage = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // The inner SELECT picks the references of one page of a plan's activities, newest
            // requestDate first, the same order observeIndexFlow pages by. The outer DELETE then
            // removes every row whose reference is in that set. For limit 20 and offset 40 it
            // removes the 41st to 60th newest rows of the plan. The outer clause tests reference
            // only, so a row of another plan carrying one of those references also matches.
            return "DELETE FROM index_activity WHERE reference IN (SELECT reference FROM index_activity WHERE planId = ? ORDER BY requestDate DESC LIMIT ? OFFSET ?)";
         }
      };
      // Writes activity rows for insertActivities; observeIndexFlow and observePendingActivities
      // read them back.
      this.__insertionAdapterOfIndexActivity = new EntityInsertionAdapter<com.beldavik.android.data.models.IndexActivity>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // Fifteen placeholders, bound below in this same column order; planId and reference
            // sit at positions 12 and 13.
            return "INSERT OR REPLACE INTO `index_activity` (`action`,`cashAccountAmount`,`cashAccountCreditDate`,`cashAccountCreditStatus`,`cashAccountCredited`,`cashAccountPayoutDate`,`confirmedAmount`,`confirmedDollarAmount`,`dateProcessed`,`exchangeRateUse`,`feeInCents`,`planId`,`reference`,`requestDate`,`requestStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.IndexActivity entity) {
            // action, cashAccountAmount, planId, reference, requestDate and requestStatus are
            // bound with no null check and must be non-null. The credit, payout and processing
            // dates may be missing.
            statement.bindString(1, entity.getAction());
            statement.bindString(2, entity.getCashAccountAmount());
            if (entity.getCashAccountCreditDate() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getCashAccountCreditDate());
            }
            if (entity.getCashAccountCreditStatus() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getCashAccountCreditStatus());
            }
            // cashAccountCredited is stored as 1 or 0, and the activity converter reads any
            // nonzero value as true.
            statement.bindLong(5, entity.getCashAccountCredited() ? 1L : 0L);
            if (entity.getCashAccountPayoutDate() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getCashAccountPayoutDate());
            }
            // The amounts, the exchange rate and the fee are doubles, so feeInCents keeps whatever
            // fractional part the model gives it.
            statement.bindDouble(7, entity.getConfirmedAmount());
            statement.bindDouble(8, entity.getConfirmedDollarAmount());
            if (entity.getDateProcessed() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getDateProcessed());
            }
            statement.bindDouble(10, entity.getExchangeRateUse());
            statement.bindDouble(11, entity.getFeeInCents());
            statement.bindString(12, entity.getPlanId());
            statement.bindString(13, entity.getReference());
            statement.bindString(14, entity.getRequestDate());
            statement.bindString(15, entity.getRequestStatus());
         }
      };
   }

   @Override
   public Object insertRemoteKey(final com.beldavik.android.data.models.RemoteKey key, final Continuation<? super Unit> $completion) {
      // Runs on Room's transaction executor and resumes the calling coroutine when done. The
      // explicit transaction means a failing insert is rolled back, because
      // setTransactionSuccessful is never reached.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfRemoteKey.insert(key);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // endTransaction commits only if setTransactionSuccessful ran before it; placing it
               // in finally closes the transaction on both success and exception.
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object clearIndexActivities(final String investmentId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // The shared statement is acquired and bound before the transaction opens. It is
            // released in the outer finally after the transaction has ended, so the next call can
            // reuse it even if the delete threw.
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearIndexActivities.acquire();
            _stmt.bindString(1, investmentId);
            try {
               __db.beginTransaction();
               try {
                  // The count of deleted rows is discarded; clearing a plan that has no activities
                  // completes normally.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClearIndexActivities.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.IndexInvestment>> observeAllIndexes() {
      final String _sql = "SELECT * FROM index_investment";
      // The query object comes from Room's shared pool and stays bound for the life of the
      // LiveData, because every invalidation reruns this same statement.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      // Re-runs the query and posts a fresh list whenever Room reports a change to
      // index_investment; the false flag means each run is not wrapped in a transaction.
      return __db.getInvalidationTracker().createLiveData(new String[] {"index_investment"}, false, new Callable<List<com.beldavik.android.data.models.IndexInvestment>>() {
         @Override
         public List<com.beldavik.android.data.models.IndexInvestment> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // The list is sized to the row count first; an empty table yields an empty list,
               // never null.
               final List<com.beldavik.android.data.models.IndexInvestment> _result = new ArrayList<com.beldavik.android.data.models.IndexInvestment>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_IndexInvestment(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // Releasing here rather than after each run keeps the statement usable for later reruns;
         // it goes back to the pool only once the garbage collector reclaims this callable.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<Integer> observeIndexCount() {
      final String _sql = "SELECT COUNT(*) FROM index_investment";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return __db.getInvalidationTracker().createLiveData(new String[] {"index_investment"}, false, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // COUNT(*) without GROUP BY returns exactly one non-null row, so this yields the
               // row count, 0 for an empty table; the null branch applies only to a cursor with no
               // row or a NULL value.
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<com.beldavik.android.data.models.IndexInvestment> observeIndexes(final String investmentId) {
      // Emits the plan with this id, or null while no such row exists, for example after
      // deleteIndexes removed it.
      final String _sql = "SELECT * FROM index_investment WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      // Any change to index_investment reruns the query, not only changes to this row, so
      // observers can see the same plan emitted again.
      return __db.getInvalidationTracker().createLiveData(new String[] {"index_investment"}, false, new Callable<com.beldavik.android.data.models.IndexInvestment>() {
         @Override
         public com.beldavik.android.data.models.IndexInvestment call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_IndexInvestment(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<com.beldavik.android.data.models.IndexInvestment> observeIndexByKey(final String investmentId, final String indexKey) {
      // Both the plan id and the embedded usd_index_id must match; a plan whose stored index id
      // differs from indexKey yields null even though the plan exists.
      final String _sql = "SELECT * FROM index_investment WHERE id = ? AND usd_index_id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindString(1, investmentId);
      _statement.bindString(2, indexKey);
      return __db.getInvalidationTracker().createLiveData(new String[] {"index_investment"}, false, new Callable<com.beldavik.android.data.models.IndexInvestment>() {
         @Override
         public com.beldavik.android.data.models.IndexInvestment call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_IndexInvestment(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public PagingSource<Integer, com.beldavik.android.data.models.IndexActivity> observeIndexFlow(final String investmentId) {
      // Newest requestDate first. The dates are bound as strings, so the column is compared as
      // text and stored dates must sort correctly as strings.
      final String _sql = "SELECT * FROM index_activity WHERE planId = ? ORDER BY requestDate DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      // The paging source runs the ordered query with a LIMIT and OFFSET per page. It invalidates
      // itself when index_activity changes, so the pager builds a new source after inserts or
      // deletes.
      return new LimitOffsetPagingSource<com.beldavik.android.data.models.IndexActivity>(_statement, __db, "index_activity") {
         @Override
         @NonNull
         protected List<com.beldavik.android.data.models.IndexActivity> convertRows(@NonNull final Cursor cursor) {
            final List<com.beldavik.android.data.models.IndexActivity> _result = new ArrayList<com.beldavik.android.data.models.IndexActivity>(cursor.getCount());
            while (cursor.moveToNext()) {
               _result.add(__entityCursorConverter_IndexActivity(cursor));
            }
            return _result;
         }
      };
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.IndexActivity>> observePendingActivities(final String investmentId) {
      // LOWER makes the match case-insensitive: 'Pending', 'PROCESSING' and 'processing' all
      // qualify. 'completed' does not, and neither does 'pending_review', because IN tests
      // equality.
      final String _sql = "SELECT * FROM index_activity WHERE planId = ? AND LOWER(requestStatus) IN ('pending', 'processing') ORDER BY requestDate DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"index_activity"}, false, new Callable<List<com.beldavik.android.data.models.IndexActivity>>() {
         @Override
         public List<com.beldavik.android.data.models.IndexActivity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.IndexActivity> _result = new ArrayList<com.beldavik.android.data.models.IndexActivity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_IndexActivity(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.Holding>> observeAllHoldings() {
      final String _sql = "SELECT * FROM Holding";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      // Watches the whole Holding table across all plans; observeHoldings is the per-plan version
      // of this query.
      return __db.getInvalidationTracker().createLiveData(new String[] {"Holding"}, false, new Callable<List<com.beldavik.android.data.models.Holding>>() {
         @Override
         public List<com.beldavik.android.data.models.Holding> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.Holding> _result = new ArrayList<com.beldavik.android.data.models.Holding>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Holding(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.HoldingStat>> observeAllHoldingStats() {
      final String _sql = "SELECT * FROM holding_stat";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      // Loads the stats of every symbol and reloads them when any holding_stat row changes.
      return __db.getInvalidationTracker().createLiveData(new String[] {"holding_stat"}, false, new Callable<List<com.beldavik.android.data.models.HoldingStat>>() {
         @Override
         public List<com.beldavik.android.data.models.HoldingStat> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.HoldingStat> _result = new ArrayList<com.beldavik.android.data.models.HoldingStat>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_HoldingStat(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<com.beldavik.android.data.models.IndexInvestment> observeIndex(final String investmentId) {
      // Same query and null-when-missing behaviour as observeIndexes; each call builds its own
      // LiveData and takes its own pooled statement.
      final String _sql = "SELECT * FROM index_investment WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"index_investment"}, false, new Callable<com.beldavik.android.data.models.IndexInvestment>() {
         @Override
         public com.beldavik.android.data.models.IndexInvestment call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_IndexInvestment(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.Holding>> observeHoldings(final String investmentId) {
      // Filters holdings by plan id.
      final String _sql = "SELECT * FROM Holding WHERE investmentId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      // Only Holding changes trigger a reload, so writes to holding_stat or holding_info do not
      // re-emit this list.
      return __db.getInvalidationTracker().createLiveData(new String[] {"Holding"}, false, new Callable<List<com.beldavik.android.data.models.Holding>>() {
         @Override
         public List<com.beldavik.android.data.models.Holding> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.Holding> _result = new ArrayList<com.beldavik.android.data.models.Holding>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Holding(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<com.beldavik.android.data.models.HoldingStat> observeHoldingStats(final String investmentId) {
      // The argument is compared with symbol, so callers pass a holding's symbol; the result is
      // that one stat row, or null if none is stored.
      final String _sql = "SELECT * FROM holding_stat WHERE symbol = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"holding_stat"}, false, new Callable<com.beldavik.android.data.models.HoldingStat>() {
         @Override
         public com.beldavik.android.data.models.HoldingStat call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_HoldingStat(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<com.beldavik.android.data.models.HoldingInfo> observeHoldingInfo(final String investmentId) {
      // Also looks up by symbol, and emits null until insertHoldingInfo has stored a row for it.
      final String _sql = "SELECT * FROM holding_info WHERE symbol = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"holding_info"}, false, new Callable<com.beldavik.android.data.models.HoldingInfo>() {
         @Override
         public com.beldavik.android.data.models.HoldingInfo call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_HoldingInfo(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object insertIndex(final com.beldavik.android.data.models.IndexInvestment index, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // On a key collision the stored plan is replaced, and all 30 columns are rewritten
               // from the new object.
               __insertionAdapterOfIndexInvestment.insert(index);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertIndexes(final List<com.beldavik.android.data.models.IndexInvestment> indexes, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The adapter loops over the list inside this one transaction, so if any bind or
               // insert throws, none of the plans are kept; an empty list commits without writing
               // anything.
               __insertionAdapterOfIndexInvestment.insert(indexes);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertHoldings(final List<com.beldavik.android.data.models.Holding> holdings, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // Writes the list in one transaction. Holdings already stored for a plan but absent
               // from the list are not removed; clearHoldingsFor does that.
               __insertionAdapterOfHolding.insert(holdings);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertHoldingStat(final com.beldavik.android.data.models.HoldingStat stat, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // A single stat row replaces any stored row with the same key.
               __insertionAdapterOfHoldingStat.insert(stat);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertHoldingInfo(final com.beldavik.android.data.models.HoldingInfo info, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // A single info row replaces any stored row with the same key; corporateInfo and
               // news are converted inside the adapter's bind.
               __insertionAdapterOfHoldingInfo.insert(info);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertHoldingStats(final List<com.beldavik.android.data.models.HoldingStat> stats, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The whole list commits together, or nothing if one insert fails.
               __insertionAdapterOfHoldingStat.insert(stats);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object clearIndexes(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // No parameters to bind, but the statement is still acquired and released around the
            // transaction like the parameterised deletes.
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearIndexes.acquire();

            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClearIndexes.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object clearHoldingStats(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // Empties holding_stat inside a transaction; replaceHoldingStats is the transactional
            // pairing of a clear with an insert in the interface.
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearHoldingStats.acquire();

            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClearHoldingStats.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object clearHoldingsFor(final String investmentId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearHoldingsFor.acquire();
            // Bound with the plan id before the transaction starts; a plan with no holdings leaves
            // the table unchanged and the call returns normally.
            _stmt.bindString(1, investmentId);
            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClearHoldingsFor.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteIndexes(final String investmentId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexes.acquire();
            // Removes the plan whose id matches; with no match it is a no-op that still commits an
            // empty transaction.
            _stmt.bindString(1, investmentId);
            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteIndexes.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * The SQL is a SELECT: it reads the remote key stored under the given label.
    */
   @Override
   public Object deleteHoldingsFor(final String investmentId, final Continuation<? super com.beldavik.android.data.models.RemoteKey> $completion) {
      final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, investmentId);
      // The cancellation signal lets Room cancel the running query when the calling coroutine is
      // cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false: no transaction is opened for this single read.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<com.beldavik.android.data.models.RemoteKey>() {
         @Override
         public com.beldavik.android.data.models.RemoteKey call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Returns null when no row carries this label.
               return _cursor.moveToFirst() ? __entityCursorConverter_RemoteKey(_cursor) : null;
            } finally {
               _cursor.close();
               // Unlike the LiveData queries, this one-shot query is returned to the pool right
               // after its only run.
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Clears the rows of the page about to be stored; a negative limit clears every row from the
    * offset on.
    */
   @Override
   public Object fetchActivityPage(final String investmentId, final int limit, final int offset, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfFetchActivityPage.acquire();
            _stmt.bindString(1, investmentId);
            // limit and offset are bound as integers. With limit 10 and offset 0 the ten newest
            // activities of the plan are removed.
            _stmt.bindLong(2, limit);
            _stmt.bindLong(3, offset);
            try {
               __db.beginTransaction();
               try {
                  // Runs the page DELETE in its own transaction, so a failure leaves every
                  // activity row in place.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfFetchActivityPage.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertAllIndexes(final List<com.beldavik.android.data.models.IndexInvestment> activities, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The list named activities holds IndexInvestment plans and is written to
               // index_investment exactly as insertIndexes writes its list.
               __insertionAdapterOfIndexInvestment.insert(activities);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertActivities(final List<com.beldavik.android.data.models.IndexActivity> activities, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // An activity that collides with a stored key replaces it, so reinserting a
               // refreshed page overwrites status and amounts in place.
               __insertionAdapterOfIndexActivity.insert(activities);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object replaceIndexes(final List<com.beldavik.android.data.models.IndexInvestment> indexes, final Continuation<? super Unit> $completion) {
      // withTransaction opens one transaction and runs the interface's default replaceIndexes body
      // in it. The DAO calls that body makes join this outer transaction, so nothing they write
      // commits until the whole body returns.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndexDao.DefaultImpls.replaceIndexes(IndexDaoImpl.this, indexes, __cont), $completion);
   }

   @Override
   public Object replaceHoldingStats(final List<com.beldavik.android.data.models.HoldingStat> stats, final Continuation<? super Unit> $completion) {
      // Same wrapping for replaceHoldingStats: every DAO call made by the default body commits or
      // rolls back as one unit.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndexDao.DefaultImpls.replaceHoldingStats(IndexDaoImpl.this, stats, __cont), $completion);
   }

   @Override
   public Object saveIndexActivities(final String investmentId, final List<com.beldavik.android.data.models.IndexActivity> activities, final Continuation<? super Unit> $completion) {
      // Runs the default saveIndexActivities body for this plan in one transaction, so a reader
      // never sees a half-saved batch.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndexDao.DefaultImpls.saveIndexActivities(IndexDaoImpl.this, investmentId, activities, __cont), $completion);
   }

   @Override
   public Object refreshIndexActivities(final String investmentId, final List<com.beldavik.android.data.models.IndexActivity> indexInvestment, final int page, final Integer nextPage, final int pageSize, final Continuation<? super Unit> $completion) {
      // page, nextPage and pageSize pass through unchanged to the default body, with nextPage
      // allowed to be null; all of its DAO calls share one transaction.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndexDao.DefaultImpls.refreshIndexActivities(IndexDaoImpl.this, investmentId, indexInvestment, page, nextPage, pageSize, __cont), $completion);
   }

   @Override
   public Object updateHoldings(final String investmentId, final List<com.beldavik.android.data.models.Holding> holdings, final Continuation<? super Unit> $completion) {
      // Runs the default updateHoldings body for this plan in one transaction, so other readers
      // never observe its intermediate states.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndexDao.DefaultImpls.updateHoldings(IndexDaoImpl.this, investmentId, holdings, __cont), $completion);
   }

   /**
    * Turns the current row into an IndexInvestment by looking up each column by name. This works
    * for any SELECT * whatever the column order, but throws if a column is absent, and the lookups
    * repeat for every row.
    */
   private com.beldavik.android.data.models.IndexInvestment __entityCursorConverter_IndexInvestment(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "status_id");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "status_name");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "status_description");
      final String _tmp7 = cursor.isNull(_idx7) ? null : cursor.getString(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "status_value");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      // The four status columns are always wrapped in a PlanStatus, even when all four are NULL,
      // unlike Recurrence below.
      final com.beldavik.android.data.models.PlanStatus _tmp9 = new com.beldavik.android.data.models.PlanStatus(_tmp5, _tmp6, _tmp7, _tmp8);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_id");
      // The frequency ints are read with getInt and no null check, matching the write side, which
      // never stores NULL in them.
      final int _tmp10 = cursor.getInt(_idx10);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_name");
      final String _tmp11 = cursor.isNull(_idx11) ? null : cursor.getString(_idx11);
      final int _idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_value");
      final int _tmp12 = cursor.getInt(_idx12);
      final int _idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_days");
      final int _tmp13 = cursor.getInt(_idx13);
      final com.beldavik.android.data.models.Frequency _tmp14 = new com.beldavik.android.data.models.Frequency(_tmp10, _tmp11, _tmp12, _tmp13);
      final int _idx15 = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_frequency");
      final int _idx16 = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_byDay");
      final int _idx17 = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_text");
      com.beldavik.android.data.models.Recurrence _tmp18 = null;
      // Recurrence is rebuilt only if at least one of its three columns is non-NULL. A row written
      // with no recurrence has all three NULL and gets null back. With frequency 2 and the other
      // two NULL, a Recurrence is built whose byDay comes from getInt on a NULL column and whose
      // text is null.
      if (!(cursor.isNull(_idx15) && cursor.isNull(_idx16) && cursor.isNull(_idx17))) {
         final int _tmp15 = cursor.getInt(_idx15);
         final int _tmp16 = cursor.getInt(_idx16);
         final String _tmp17 = cursor.isNull(_idx17) ? null : cursor.getString(_idx17);
         _tmp18 = new com.beldavik.android.data.models.Recurrence(_tmp15, _tmp16, _tmp17);
      }
      final int _idx19 = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
      final String _tmp19 = cursor.isNull(_idx19) ? null : cursor.getString(_idx19);
      final int _idx20 = CursorUtil.getColumnIndexOrThrow(cursor, "lastChargeDate");
      final String _tmp20 = cursor.isNull(_idx20) ? null : cursor.getString(_idx20);
      final int _idx21 = CursorUtil.getColumnIndexOrThrow(cursor, "nextChargeDate");
      final String _tmp21 = cursor.isNull(_idx21) ? null : cursor.getString(_idx21);
      final int _idx22 = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
      final String _tmp22 = cursor.isNull(_idx22) ? null : cursor.getString(_idx22);
      final int _idx23 = CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate");
      final String _tmp23 = cursor.isNull(_idx23) ? null : cursor.getString(_idx23);
      final int _idx24 = CursorUtil.getColumnIndexOrThrow(cursor, "debitCard");
      final String _tmp24 = cursor.isNull(_idx24) ? null : cursor.getString(_idx24);
      final int _idx25 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
      // Any nonzero integer counts as deleted.
      final boolean _tmp25 = (cursor.getInt(_idx25) != 0);
      final int _idx26 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
      final String _tmp26 = cursor.isNull(_idx26) ? null : cursor.getString(_idx26);
      final int _idx27 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerID");
      final String _tmp27 = cursor.isNull(_idx27) ? null : cursor.getString(_idx27);
      final int _idx28 = CursorUtil.getColumnIndexOrThrow(cursor, "usd_index_id");
      final String _tmp28 = cursor.isNull(_idx28) ? null : cursor.getString(_idx28);
      final int _idx29 = CursorUtil.getColumnIndexOrThrow(cursor, "usd_index_amountInvested");
      final String _tmp29 = cursor.isNull(_idx29) ? null : cursor.getString(_idx29);
      final int _idx30 = CursorUtil.getColumnIndexOrThrow(cursor, "usd_index_currentValue");
      final String _tmp30 = cursor.isNull(_idx30) ? null : cursor.getString(_idx30);
      final int _idx31 = CursorUtil.getColumnIndexOrThrow(cursor, "usd_index_riskLevel");
      final int _tmp31 = cursor.getInt(_idx31);
      final int _idx32 = CursorUtil.getColumnIndexOrThrow(cursor, "usd_index_investmentPrinciple");
      final String _tmp32 = cursor.isNull(_idx32) ? null : cursor.getString(_idx32);
      final int _idx33 = CursorUtil.getColumnIndexOrThrow(cursor, "usd_index_twr");
      // twr is read as a double, matching bindDouble on write.
      final double _tmp33 = cursor.getDouble(_idx33);
      final com.beldavik.android.data.models.UsdIndex _tmp34 = new com.beldavik.android.data.models.UsdIndex(_tmp28, _tmp29, _tmp30, _tmp31, _tmp32, _tmp33);
      // The four embedded objects sit at constructor positions 5, 6, 7 and 17; a reordering of the
      // IndexInvestment constructor must be mirrored here.
      return new com.beldavik.android.data.models.IndexInvestment(_tmp1, _tmp2, _tmp3, _tmp4, _tmp9, _tmp14, _tmp18, _tmp19, _tmp20, _tmp21, _tmp22, _tmp23, _tmp24, _tmp25, _tmp26, _tmp27, _tmp34);
   }

   /**
    * Reads the 15 columns of an activity row by name: booleans come from nonzero integers, and the
    * amounts, rate and fee come back as doubles.
    */
   private com.beldavik.android.data.models.IndexActivity __entityCursorConverter_IndexActivity(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "action");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountAmount");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountCreditDate");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountCreditStatus");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountCredited");
      final boolean _tmp5 = (cursor.getInt(_idx5) != 0);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountPayoutDate");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedAmount");
      final double _tmp7 = cursor.getDouble(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedDollarAmount");
      final double _tmp8 = cursor.getDouble(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "dateProcessed");
      final String _tmp9 = cursor.isNull(_idx9) ? null : cursor.getString(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeRateUse");
      final double _tmp10 = cursor.getDouble(_idx10);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "feeInCents");
      final double _tmp11 = cursor.getDouble(_idx11);
      final int _idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "planId");
      final String _tmp12 = cursor.isNull(_idx12) ? null : cursor.getString(_idx12);
      final int _idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
      final String _tmp13 = cursor.isNull(_idx13) ? null : cursor.getString(_idx13);
      final int _idx14 = CursorUtil.getColumnIndexOrThrow(cursor, "requestDate");
      final String _tmp14 = cursor.isNull(_idx14) ? null : cursor.getString(_idx14);
      final int _idx15 = CursorUtil.getColumnIndexOrThrow(cursor, "requestStatus");
      final String _tmp15 = cursor.isNull(_idx15) ? null : cursor.getString(_idx15);
      return new com.beldavik.android.data.models.IndexActivity(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15);
   }

   /**
    * Builds a Holding from its eight columns; NULL text becomes null, and price, units and value
    * are read as doubles.
    */
   private com.beldavik.android.data.models.Holding __entityCursorConverter_Holding(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "price");
      final double _tmp4 = cursor.getDouble(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "units");
      final double _tmp6 = cursor.getDouble(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      final double _tmp7 = cursor.getDouble(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "investmentId");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      return new com.beldavik.android.data.models.Holding(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8);
   }

   /**
    * Builds a HoldingStat, nesting the five daily_stat columns into one HoldingStatData.
    */
   private com.beldavik.android.data.models.HoldingStat __entityCursorConverter_HoldingStat(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "daily_stat_open");
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "daily_stat_high");
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "daily_stat_low");
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "daily_stat_close");
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "daily_stat_volume");
      com.beldavik.android.data.models.HoldingStatData _tmp7 = null;
      // Same rule as Recurrence: the daily statistics are null only when all five daily_stat
      // columns are NULL, which is exactly what the adapter writes for missing statistics.
      if (!(cursor.isNull(_idx2) && cursor.isNull(_idx3) && cursor.isNull(_idx4) && cursor.isNull(_idx5) && cursor.isNull(_idx6))) {
         final double _tmp2 = cursor.getDouble(_idx2);
         final double _tmp3 = cursor.getDouble(_idx3);
         final double _tmp4 = cursor.getDouble(_idx4);
         final double _tmp5 = cursor.getDouble(_idx5);
         final double _tmp6 = cursor.getDouble(_idx6);
         _tmp7 = new com.beldavik.android.data.models.HoldingStatData(_tmp2, _tmp3, _tmp4, _tmp5, _tmp6);
      }
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "marketCap");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "earningsPerDilutedShare");
      final String _tmp9 = cursor.isNull(_idx9) ? null : cursor.getString(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "priceToEarningsRatio");
      final String _tmp10 = cursor.isNull(_idx10) ? null : cursor.getString(_idx10);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "dividendYield");
      final String _tmp11 = cursor.isNull(_idx11) ? null : cursor.getString(_idx11);
      final int _idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "ebitdaMargin");
      final String _tmp12 = cursor.isNull(_idx12) ? null : cursor.getString(_idx12);
      final int _idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "marketOpen");
      // The nullable Boolean keeps its three states: NULL stays null, 0 gives false and any other
      // integer gives true.
      final Boolean _tmp13 = cursor.isNull(_idx13) ? null : (cursor.getInt(_idx13) != 0);
      final int _idx14 = CursorUtil.getColumnIndexOrThrow(cursor, "marketOpenTime");
      final String _tmp14 = cursor.isNull(_idx14) ? null : cursor.getString(_idx14);
      final int _idx15 = CursorUtil.getColumnIndexOrThrow(cursor, "marketCloseTime");
      final String _tmp15 = cursor.isNull(_idx15) ? null : cursor.getString(_idx15);
      return new com.beldavik.android.data.models.HoldingStat(_tmp1, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15);
   }

   private com.beldavik.android.data.models.HoldingInfo __entityCursorConverter_HoldingInfo(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "corporateInfo");
      // The converter receives null for a NULL column, and its result goes straight into the
      // constructor.
      final java.util.Map<String, String> _tmp1 = __converters.fromMapString(cursor.isNull(_idx1) ? null : cursor.getString(_idx1));
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "about");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "news");
      // The news column is parsed by fromNewsStringList into a list of HoldingNews.
      final java.util.List<com.beldavik.android.data.models.HoldingNews> _tmp3 = __converters.fromNewsStringList(cursor.isNull(_idx3) ? null : cursor.getString(_idx3));
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      return new com.beldavik.android.data.models.HoldingInfo(_tmp1, _tmp2, _tmp3, _tmp4);
   }

   private com.beldavik.android.data.models.RemoteKey __entityCursorConverter_RemoteKey(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
      // NULL becomes a null Integer, matching bindNull on write; updateAt below is required and
      // read as a long.
      final Integer _tmp2 = cursor.isNull(_idx2) ? null : cursor.getInt(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
      final long _tmp3 = cursor.getLong(_idx3);
      return new com.beldavik.android.data.models.RemoteKey(_tmp1, _tmp2, _tmp3);
   }

   /**
    * Reports no converter classes for Room to supply; Converters is instead created directly in
    * the __converters field.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
