/*
 * Stores and reads mutual funds, their price history and paging keys in SQLite through Room.
 * Insert adapters bind each property of a MutualFund, RemoteKey or FundPrice to a numbered
 * placeholder, and read paths turn cursor rows back into objects one column at a time. Suspending
 * methods run their statements through CoroutinesRoom.execute inside begin/commit/end transaction
 * blocks. LiveData methods re-run their query when the named table changes, and PagingSource
 * methods hand a bound query to LimitOffsetPagingSource. The adapters, shared delete statements
 * and the Converters instance are built once per instance and reused by every call.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import com.beldavik.android.data.models.CurrentFundPrice;
import com.beldavik.android.data.models.FundPrice;
import com.beldavik.android.data.models.MutualFund;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one RoomDatabase for its whole life. Every read and write below goes through that
 * database, so its transaction and invalidation rules apply to all of them. A query that needs a
 * column missing from the table fails at read time, because each read looks columns up by name
 * from SELECT * results.
 */
public final class FundDaoImpl implements MutualFundDao {
   /**
    * Builds every insert adapter and shared delete statement up front so each call can reuse a
    * compiled statement instead of parsing SQL again. Nothing here touches the database; the SQL
    * from each createQuery is only compiled when a statement is first acquired.
    */
   public FundDaoImpl(@NotNull final RoomDatabase __db) {
      this.__db = __db;
      // Writes MutualFund rows. The column list in createQuery and the indices used in bind must
      // stay in step: the nth column name pairs with the nth placeholder and with bind index n.
      this.__insertionAdapterOfMutualFund = new EntityInsertionAdapter<MutualFund>(__db) {
         @Override
         @NotNull
         public String createQuery() {
            // INSERT OR REPLACE means a row whose key already exists is removed and the new one is
            // written in its place, so saving a fund twice leaves one row holding the latest
            // values rather than throwing a constraint error. There are 44 columns and 44
            // placeholders.
            return "INSERT OR REPLACE INTO `mutual_fund` (`id`,`fundCode`,`fundManager`,`fundManagerId`,`name`,`logo`,`description`,`composition`,`stocks`,`performance`,`custodian`,`returns`,`registrar`,`trustee`,`sizeInKobo`,`sizeAsAt`,`oneYearReturns`,`threeYearReturns`,`fiveYearReturns`,`tenYearReturns`,`yearToDate`,`managementFee`,`serviceFee`,`expenseRatio`,`disclaimerText`,`suitabilityText`,`minimumAmount`,`minimumSellUnits`,`minimumBuyUnits`,`displayPriority`,`createdOn`,`risk`,`fundType`,`status`,`returnsModel`,`prospectus`,`isBondFund`,`isMoneyMarket`,`nextCouponDate`,`lastCouponDate`,`minimumHoldingDays`,`currency`,`isEurobond`,`isHalal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Binds properties by 1-based position. Adding a property to MutualFund means adding its
         // column and placeholder to the query above, binding it here at the matching index, and
         // reading it back in every row-mapping block below.
         @Override
         public void bind(@NotNull final SupportSQLiteStatement stmt, final MutualFund value) {
            // Nullable strings are checked first because SupportSQLiteStatement needs bindNull for
            // a missing value, so a null id is stored as SQL NULL rather than raising an error.
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            if (value.getFundCode() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getFundCode());
            }
            if (value.getFundManager() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getFundManager());
            }
            if (value.getFundManagerId() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getFundManagerId());
            }
            if (value.getName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getName());
            }
            if (value.getLogo() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getLogo());
            }
            if (value.getDescription() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getDescription());
            }
            // composition is turned into one string by the shared converter before binding; a null
            // result is stored as SQL NULL and is later handed back to fromMapString when the row
            // is read.
            final String _tmp = __converters.toMapString(value.getComposition());
            if (_tmp == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, _tmp);
            }
            // stocks are written with toQuinaryJson but read with
            // fromMutualFundStockStringList. Any change to one side must keep the other able to
            // read its output.
            final String _tmp_1 = __converters.toQuinaryJson(value.getStocks());
            if (_tmp_1 == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, _tmp_1);
            }
            // performance is written with toSeptenaryJson and read with
            // fromFundPerformanceStringList. These two form a pair in the same way as stocks.
            final String _tmp_2 = __converters.toSeptenaryJson(value.getPerformance());
            // A null performance string is stored as NULL, and the read paths pass that NULL
            // straight to fromFundPerformanceStringList, so that converter decides what a missing
            // list becomes.
            if (_tmp_2 == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, _tmp_2);
            }
            if (value.getCustodian() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getCustodian());
            }
            if (value.getReturns() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getReturns());
            }
            if (value.getRegistrar() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.getRegistrar());
            }
            if (value.getTrustee() == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindString(14, value.getTrustee());
            }
            // sizeInKobo is a primitive and is bound without a null check, so this column always
            // receives a number.
            stmt.bindDouble(15, value.getSizeInKobo());
            if (value.getSizeAsAt() == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.getSizeAsAt());
            }
            // The return and fee figures are written as REAL values and come back through
            // getDouble, so they keep double precision through a save and load.
            stmt.bindDouble(17, value.getOneYearReturns());
            stmt.bindDouble(18, value.getThreeYearReturns());
            stmt.bindDouble(19, value.getFiveYearReturns());
            stmt.bindDouble(20, value.getTenYearReturns());
            stmt.bindDouble(21, value.getYearToDate());
            stmt.bindDouble(22, value.getManagementFee());
            stmt.bindDouble(23, value.getServiceFee());
            stmt.bindDouble(24, value.getExpenseRatio());
            if (value.getDisclaimerText() == null) {
               stmt.bindNull(25);
            } else {
               stmt.bindString(25, value.getDisclaimerText());
            }
            if (value.getSuitabilityText() == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindString(26, value.getSuitabilityText());
            }
            stmt.bindDouble(27, value.getMinimumAmount());
            stmt.bindDouble(28, value.getMinimumSellUnits());
            stmt.bindDouble(29, value.getMinimumBuyUnits());
            // displayPriority is bound as an integer and drives the ORDER BY displayPriority DESC
            // used by every list, paging and delete query below, so a higher value places a fund
            // earlier.
            stmt.bindLong(30, value.getDisplayPriority());
            if (value.getCreatedOn() == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindString(31, value.getCreatedOn());
            }
            // risk, fundType, status and returnsModel are stored as plain integers; risk and
            // status are the values the read and delete filters compare against, and list and
            // paging reads only return rows where status equals 1.
            stmt.bindLong(32, value.getRisk());
            stmt.bindLong(33, value.getFundType());
            stmt.bindLong(34, value.getStatus());
            stmt.bindLong(35, value.getReturnsModel());
            if (value.getProspectus() == null) {
               stmt.bindNull(36);
            } else {
               stmt.bindString(36, value.getProspectus());
            }
            // Booleans are stored as 1 or 0 because SQLite has no boolean type; the read paths
            // treat any nonzero value as true.
            final int _tmp_3 = value.isBondFund() ? 1 : 0;
            stmt.bindLong(37, _tmp_3);
            final int _tmp_4 = value.isMoneyMarket() ? 1 : 0;
            stmt.bindLong(38, _tmp_4);
            if (value.getNextCouponDate() == null) {
               stmt.bindNull(39);
            } else {
               stmt.bindString(39, value.getNextCouponDate());
            }
            if (value.getLastCouponDate() == null) {
               stmt.bindNull(40);
            } else {
               stmt.bindString(40, value.getLastCouponDate());
            }
            // minimumHoldingDays and currency are plain integers written without conversion.
            stmt.bindLong(41, value.getMinimumHoldingDays());
            stmt.bindLong(42, value.getCurrency());
            // isEurobond is the flag the eurobond filters test with isEurobond = ?, where the
            // argument is also bound as 1 or 0, so both sides must keep the same encoding.
            final int _tmp_5 = value.isEurobond() ? 1 : 0;
            stmt.bindLong(43, _tmp_5);
            // isHalal stored as 1 or 0 is what the (? = 0 OR isHalal = ?) filters compare against
            // when halal-only mode is on.
            final int _tmp_6 = value.isHalal() ? 1 : 0;
            stmt.bindLong(44, _tmp_6);
         }
      };
      // Writes paging keys to remote_keys. The read in deleteFundsByQuery looks a key up by label,
      // so label is the value that must be stable for a given list.
      this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
         @Override
         @NotNull
         public String createQuery() {
            // INSERT OR REPLACE lets a caller overwrite the key stored for a label with a newer
            // nextKey and updateAt instead of failing on a duplicate.
            return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
         }

         @Override
         public void bind(@NotNull final SupportSQLiteStatement stmt, final RemoteKey value) {
            if (value.getLabel() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getLabel());
            }
            // A null nextKey is stored as NULL and read back as a null Integer, so the absence of
            // a next key survives a round trip.
            if (value.getNextKey() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindLong(2, value.getNextKey());
            }
            // updateAt is a primitive long and is always bound as a number.
            stmt.bindLong(3, value.getUpdateAt());
         }
      };
      // Writes FundPrice rows. The two read queries filter by fundId and sort by date, so both
      // should be set on every price that is meant to be found again.
      this.__insertionAdapterOfFundPrice = new EntityInsertionAdapter<FundPrice>(__db) {
         @Override
         @NotNull
         public String createQuery() {
            // INSERT OR REPLACE replaces any existing row that conflicts on the table's keys
            // instead of failing the whole batch insert.
            return "INSERT OR REPLACE INTO `fund_price` (`fundId`,`offerPrice`,`bidPrice`,`weightedReturn`,`annualReturns`,`ytdReturns`,`date`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NotNull final SupportSQLiteStatement stmt, final FundPrice value) {
            if (value.getFundId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getFundId());
            }
            // Prices and returns are bound with bindDouble but read back with getFloat, so a
            // stored value comes back narrowed to float precision.
            stmt.bindDouble(2, value.getOfferPrice());
            stmt.bindDouble(3, value.getBidPrice());
            stmt.bindDouble(4, value.getWeightedReturn());
            stmt.bindDouble(5, value.getAnnualReturns());
            stmt.bindDouble(6, value.getYtdReturns());
            // date is kept as a string; observeFundsByRange filters with date >= ? and both lists
            // sort by date DESC, so these values are compared as text.
            if (value.getDate() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getDate());
            }
         }
      };
      this.__insertionAdapterOfCurrentFundPrice = new EntityInsertionAdapter<CurrentFundPrice>(__db) {
         @Override
         @NotNull
         public String createQuery() {
            return "INSERT OR REPLACE INTO `current_fund_price` (`id`,`annualReturns`,`bidPrice`,`date`,`offerPrice`,`ytdReturns`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NotNull final SupportSQLiteStatement stmt,
             final CurrentFundPrice value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            stmt.bindDouble(2, value.getAnnualReturns());
            stmt.bindDouble(3, value.getBidPrice());
            if (value.getDate() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getDate());
            }
            stmt.bindDouble(5, value.getOfferPrice());
            stmt.bindDouble(6, value.getYtdReturns());
         }
      };
      this.__deletionAdapterOfMutualFund = new EntityDeletionOrUpdateAdapter<MutualFund>(__db) {
         @Override
         @NotNull
         public String createQuery() {
            return "DELETE FROM `mutual_fund` WHERE `id` = ?";
         }

         @Override
         public void bind(@NotNull final SupportSQLiteStatement stmt, final MutualFund value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
         }
      };
      // Deletes one page-sized window of funds matching a eurobond flag and a risk level; used by
      // getFundsPageFiltered with six arguments.
      this.__preparedStmtOfDeleteFundsByEurobondRisk = new SharedSQLiteStatement(__db) {
         @Override
         @NotNull
         public String createQuery() {
            // The subquery orders matches by displayPriority DESC, then id DESC, skips OFFSET rows
            // and keeps LIMIT rows; the outer DELETE removes exactly those ids. The id tie-breaker
            // keeps the order fixed when priorities tie, so adjacent windows do not overlap.
            // Unlike the list reads, there is no status filter here, so the window counts rows of
            // every status.
            final String _query = "DELETE FROM mutual_fund WHERE id IN (SELECT id FROM mutual_fund WHERE isEurobond = ? AND risk = ? AND (? = 0 OR isHalal = ?) ORDER BY displayPriority DESC, id DESC LIMIT ? OFFSET ?)";
            return _query;
         }
      };
      // Deletes one window of funds matching only the eurobond flag and the optional halal filter;
      // clearFunds binds five arguments to it.
      this.__preparedStmtOfDeleteFundsByEurobond = new SharedSQLiteStatement(__db) {
         @Override
         @NotNull
         public String createQuery() {
            // With halalOnly false both halal placeholders get 0, so 0 = 0 is true and every fund
            // qualifies. With halalOnly true both get 1, so 1 = 0 is false and only rows with
            // isHalal = 1 remain. The same pair of placeholders appears in every halal filter
            // below.
            final String _query = "DELETE FROM mutual_fund WHERE id IN (SELECT id FROM mutual_fund WHERE isEurobond = ? AND (? = 0 OR isHalal = ?) ORDER BY displayPriority DESC, id DESC LIMIT ? OFFSET ?)";
            return _query;
         }
      };
      // Deletes one window of funds at a given risk, optionally halal-only, ignoring the eurobond
      // flag; getFundsPage binds it.
      this.__preparedStmtOfDeleteFundsByRisk = new SharedSQLiteStatement(__db) {
         @Override
         @NotNull
         public String createQuery() {
            // Example: risk 2, halalOnly true, limit 20, offset 40 takes the 41st to 60th halal
            // risk-2 funds in display order and deletes them. If only 45 match, just five are
            // removed; a limit of 0 removes none.
            final String _query = "DELETE FROM mutual_fund WHERE id IN (SELECT id FROM mutual_fund WHERE risk = ? AND (? = 0 OR isHalal = ?) ORDER BY displayPriority DESC, id DESC LIMIT ? OFFSET ?)";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteEurobondFunds = new SharedSQLiteStatement(__db) {
         @Override
         @NotNull
         public String createQuery() {
            final String _query = "DELETE FROM mutual_fund WHERE isEurobond = ?";
            return _query;
         }
      };
      // Removes the whole stored price history of one fund; insertFundKey is the method that runs
      // it.
      this.__preparedStmtOfDeleteFundPrices = new SharedSQLiteStatement(__db) {
         @Override
         @NotNull
         public String createQuery() {
            // Matches by fundId only, so every date for that fund goes, and other funds' prices
            // stay.
            final String _query = "DELETE FROM fund_price WHERE fundId = ?";
            return _query;
         }
      };
   }

   /**
    * One converter instance serves every bind and read in this class; the string formats it writes
    * must stay readable by its own from* methods, because rows written earlier are read back
    * later.
    */
   private final Converters __converters = new Converters();

   /**
    * The database every adapter, statement and query in this class is bound to; it is also what
    * createLiveData and the paging sources watch for table changes.
    */
   private final RoomDatabase __db;

   /**
    * Shared by saveFunds and insertFund, so a single fund and a batch are written with the same
    * column mapping.
    */
   private final EntityInsertionAdapter<MutualFund> __insertionAdapterOfMutualFund;

   /**
    * Used only by insertRemoteKey.
    */
   private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

   /**
    * Used only by insertFunds for batches of price rows.
    */
   private final EntityInsertionAdapter<FundPrice> __insertionAdapterOfFundPrice;

   private final EntityInsertionAdapter<CurrentFundPrice> __insertionAdapterOfCurrentFundPrice;

   private final EntityDeletionOrUpdateAdapter<MutualFund> __deletionAdapterOfMutualFund;

   /**
    * Reused across calls to getFundsPageFiltered; each call must acquire it, bind all six
    * arguments and release it so the next caller can reuse it.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteFundsByEurobondRisk;

   /**
    * Reused by clearFunds; acquire and release happen inside each call.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteFundsByEurobond;

   /**
    * Reused by getFundsPage; the release in its finally block is what returns the statement for
    * reuse.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteFundsByRisk;

   private final SharedSQLiteStatement __preparedStmtOfDeleteEurobondFunds;

   /**
    * Reused by insertFundKey to delete a fund's prices.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteFundPrices;

   /**
    * Suspends the caller until the whole list is written. All rows go in under one transaction, so
    * either every fund in the list is stored or, if any insert throws, none are.
    */
   @Override
   public Object saveFunds(final List<MutualFund> funds, final Continuation<? super Unit> p1) {
      // The true argument asks Room to run the callable on its transaction executor, keeping
      // database work off the calling thread while the coroutine waits for the result.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Starting the transaction before inserting is what makes the batch atomic; without it
            // each row would be committed on its own.
            __db.beginTransaction();
            try {
               // Iterates the list and executes the INSERT OR REPLACE once per fund; an empty list
               // runs nothing and the empty transaction still commits.
               __insertionAdapterOfMutualFund.insert(funds);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // endTransaction commits only if setTransactionSuccessful was reached; if insert
               // threw, the finally block rolls the batch back and the exception reaches the
               // caller.
               __db.endTransaction();
            }
         }
      }, p1);
   }

   /**
    * Stores or replaces the paging key for one label in its own transaction and suspends until
    * that has committed.
    */
   @Override
   public Object insertRemoteKey(final RemoteKey key, final Continuation<? super Unit> p1) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // The same label written twice leaves one row holding the later values, because of
               // the adapter's INSERT OR REPLACE.
               __insertionAdapterOfRemoteKey.insert(key);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, p1);
   }

   /**
    * Despite what its name suggests, this only reads: it looks up the remote_keys row for a label
    * and returns it, or null when none exists. No row is deleted.
    */
   @Override
   public Object deleteFundsByQuery(final String label, final Continuation<? super RemoteKey> p1) {
      final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
      // Takes a pooled query with room for one argument; it must be released once the cursor is
      // done, which the finally block below does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null label binds NULL, and label = NULL is never true in SQL, so a null label always
      // yields a null result.
      if (label == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindString(1, label);
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RemoteKey>() {
        @Override
        public RemoteKey call() throws Exception {
          // The read runs inside a transaction so it sees a consistent snapshot, even though it
          // writes nothing.
          __db.beginTransaction();
          try {
            final RemoteKey _result;
            // The false argument skips copying the cursor into memory, so the cursor must be
            // closed here, which the finally block does.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Column positions are looked up by name once; a missing column throws before any
              // row is read.
              final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
              final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
              final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
              // Only the first row is read; a second row with the same label, if one ever existed,
              // would be ignored.
              if (_cursor.moveToFirst()) {
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
                } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                // nextKey is read as a nullable Integer: NULL in the database becomes null, and
                // anything else comes back through getInt.
                final Integer _tmpNextKey;
                if (_cursor.isNull(_cursorIndexOfNextKey)) {
                  _tmpNextKey = null;
                } else {
                  _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
                }
                final long _tmpUpdateAt;
                // updateAt is read without a null check because it is a primitive long in
                // RemoteKey.
                _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
              } else {
                // An absent label is reported as null rather than an exception, so callers must
                // handle a missing key.
                _result = null;
              }
              __db.setTransactionSuccessful();
              return _result;
            } finally {
              // Closing the cursor and releasing the pooled statement happen even when mapping
              // throws, so neither leaks.
              _cursor.close();
              _statement.release();
            }
          } finally {
            __db.endTransaction();
          }
        }
      }, p1);
    }

    /**
     * Despite its name, this deletes the stored price rows of one fund and writes nothing,
     * suspending until the delete has committed.
     */
    @Override
    public Object insertFundKey(final String fundId, final Continuation<? super Unit> p1) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // Acquiring the shared statement before binding means it must be released in every case,
          // which the finally block below guarantees.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFundPrices.acquire();
          // A null fundId binds NULL, and fundId = NULL matches no row, so nothing is deleted in
          // that case.
          if (fundId == null) {
            _stmt.bindNull(1);
          } else {
            _stmt.bindString(1, fundId);
          }
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed; the count is discarded and
            // the method returns Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            // Released after the transaction ends, so another caller can reuse the compiled
            // statement.
            __preparedStmtOfDeleteFundPrices.release(_stmt);
          }
        }
      }, p1);
    }

    /**
     * Observes a single fund by id despite its name. The LiveData holds the matching fund, or null
     * when no such id exists, and refreshes whenever mutual_fund changes.
     */
    @Override
    public LiveData<MutualFund> observeFundsByCategory(final String id) {
      final String _sql = "SELECT * FROM mutual_fund WHERE id = ?";
      // The bound statement is kept for as long as the LiveData lives and is re-run on every
      // refresh, so it is released in finalize rather than here.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (id == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindString(1, id);
      }
      // Any write to mutual_fund, including writes to other funds, triggers a re-query while the
      // LiveData has active observers. The false argument runs the query without a wrapping
      // transaction.
      return __db.getInvalidationTracker().createLiveData(new String[]{"mutual_fund"}, false, new Callable<MutualFund>() {
        @Override
        public MutualFund call() throws Exception {
          // Each refresh opens a new cursor over the same bound statement and closes it in
          // finally.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // All 44 positions are resolved by name from the SELECT * result, so column order in
            // the table does not matter, only the names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fundCode");
            final int _cursorIndexOfFundManager = CursorUtil.getColumnIndexOrThrow(_cursor, "fundManager");
            final int _cursorIndexOfFundManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundManagerId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfComposition = CursorUtil.getColumnIndexOrThrow(_cursor, "composition");
            final int _cursorIndexOfStocks = CursorUtil.getColumnIndexOrThrow(_cursor, "stocks");
            final int _cursorIndexOfPerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "performance");
            final int _cursorIndexOfCustodian = CursorUtil.getColumnIndexOrThrow(_cursor, "custodian");
            final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "returns");
            final int _cursorIndexOfRegistrar = CursorUtil.getColumnIndexOrThrow(_cursor, "registrar");
            final int _cursorIndexOfTrustee = CursorUtil.getColumnIndexOrThrow(_cursor, "trustee");
            final int _cursorIndexOfSizeInKobo = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKobo");
            final int _cursorIndexOfSizeAsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeAsAt");
            final int _cursorIndexOfOneYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "oneYearReturns");
            final int _cursorIndexOfThreeYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "threeYearReturns");
            final int _cursorIndexOfFiveYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveYearReturns");
            final int _cursorIndexOfTenYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "tenYearReturns");
            final int _cursorIndexOfYearToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "yearToDate");
            final int _cursorIndexOfManagementFee = CursorUtil.getColumnIndexOrThrow(_cursor, "managementFee");
            final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
            final int _cursorIndexOfExpenseRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseRatio");
            final int _cursorIndexOfDisclaimerText = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimerText");
            final int _cursorIndexOfSuitabilityText = CursorUtil.getColumnIndexOrThrow(_cursor, "suitabilityText");
            final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAmount");
            final int _cursorIndexOfMinimumSellUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSellUnits");
            final int _cursorIndexOfMinimumBuyUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumBuyUnits");
            final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
            final int _cursorIndexOfFundType = CursorUtil.getColumnIndexOrThrow(_cursor, "fundType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfReturnsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsModel");
            final int _cursorIndexOfProspectus = CursorUtil.getColumnIndexOrThrow(_cursor, "prospectus");
            final int _cursorIndexOfIsBondFund = CursorUtil.getColumnIndexOrThrow(_cursor, "isBondFund");
            final int _cursorIndexOfIsMoneyMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "isMoneyMarket");
            final int _cursorIndexOfNextCouponDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCouponDate");
            final int _cursorIndexOfLastCouponDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCouponDate");
            final int _cursorIndexOfMinimumHoldingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumHoldingDays");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfIsEurobond = CursorUtil.getColumnIndexOrThrow(_cursor, "isEurobond");
            final int _cursorIndexOfIsHalal = CursorUtil.getColumnIndexOrThrow(_cursor, "isHalal");
            final MutualFund _result;
            // Only the first row is mapped; id is used as the key of the mutual_fund table, so at
            // most one row is expected.
            if(_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpFundCode;
              if (_cursor.isNull(_cursorIndexOfFundCode)) {
                _tmpFundCode = null;
              } else {
                _tmpFundCode = _cursor.getString(_cursorIndexOfFundCode);
              }
              final String _tmpFundManager;
              if (_cursor.isNull(_cursorIndexOfFundManager)) {
                _tmpFundManager = null;
              } else {
                _tmpFundManager = _cursor.getString(_cursorIndexOfFundManager);
              }
              final String _tmpFundManagerId;
              if (_cursor.isNull(_cursorIndexOfFundManagerId)) {
                _tmpFundManagerId = null;
              } else {
                _tmpFundManagerId = _cursor.getString(_cursorIndexOfFundManagerId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpLogo;
              if (_cursor.isNull(_cursorIndexOfLogo)) {
                _tmpLogo = null;
              } else {
                _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              // composition is read as text, with NULL passed through as null, and handed to
              // fromMapString; what a missing value becomes is decided by that converter.
              final Map _tmpComposition;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfComposition)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfComposition);
              }
              _tmpComposition = __converters.fromMapString(_tmp);
              // stocks and performance follow the same pattern as composition: NULL text is passed
              // as null to the list converter rather than skipped.
              final List _tmpStocks;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStocks)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStocks);
              }
              _tmpStocks = __converters.fromMutualFundStockStringList(_tmp_1);
              final List _tmpPerformance;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPerformance)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPerformance);
              }
              _tmpPerformance = __converters.fromFundPerformanceStringList(_tmp_2);
              final String _tmpCustodian;
              if (_cursor.isNull(_cursorIndexOfCustodian)) {
                _tmpCustodian = null;
              } else {
                _tmpCustodian = _cursor.getString(_cursorIndexOfCustodian);
              }
              final String _tmpReturns;
              if (_cursor.isNull(_cursorIndexOfReturns)) {
                _tmpReturns = null;
              } else {
                _tmpReturns = _cursor.getString(_cursorIndexOfReturns);
              }
              final String _tmpRegistrar;
              if (_cursor.isNull(_cursorIndexOfRegistrar)) {
                _tmpRegistrar = null;
              } else {
                _tmpRegistrar = _cursor.getString(_cursorIndexOfRegistrar);
              }
              final String _tmpTrustee;
              if (_cursor.isNull(_cursorIndexOfTrustee)) {
                _tmpTrustee = null;
              } else {
                _tmpTrustee = _cursor.getString(_cursorIndexOfTrustee);
              }
              // sizeInKobo and the return, fee and minimum columns are read with getDouble without
              // a null check, because the MutualFund fields they feed are primitives.
              final double _tmpSizeInKobo;
              _tmpSizeInKobo = _cursor.getDouble(_cursorIndexOfSizeInKobo);
              final String _tmpSizeAsAt;
              if (_cursor.isNull(_cursorIndexOfSizeAsAt)) {
                _tmpSizeAsAt = null;
              } else {
                _tmpSizeAsAt = _cursor.getString(_cursorIndexOfSizeAsAt);
              }
              final double _tmpOneYearReturns;
              _tmpOneYearReturns = _cursor.getDouble(_cursorIndexOfOneYearReturns);
              final double _tmpThreeYearReturns;
              _tmpThreeYearReturns = _cursor.getDouble(_cursorIndexOfThreeYearReturns);
              final double _tmpFiveYearReturns;
              _tmpFiveYearReturns = _cursor.getDouble(_cursorIndexOfFiveYearReturns);
              final double _tmpTenYearReturns;
              _tmpTenYearReturns = _cursor.getDouble(_cursorIndexOfTenYearReturns);
              final double _tmpYearToDate;
              _tmpYearToDate = _cursor.getDouble(_cursorIndexOfYearToDate);
              final double _tmpManagementFee;
              _tmpManagementFee = _cursor.getDouble(_cursorIndexOfManagementFee);
              final double _tmpServiceFee;
              _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
              final double _tmpExpenseRatio;
              _tmpExpenseRatio = _cursor.getDouble(_cursorIndexOfExpenseRatio);
              final String _tmpDisclaimerText;
              if (_cursor.isNull(_cursorIndexOfDisclaimerText)) {
                _tmpDisclaimerText = null;
              } else {
                _tmpDisclaimerText = _cursor.getString(_cursorIndexOfDisclaimerText);
              }
              final String _tmpSuitabilityText;
              if (_cursor.isNull(_cursorIndexOfSuitabilityText)) {
                _tmpSuitabilityText = null;
              } else {
                _tmpSuitabilityText = _cursor.getString(_cursorIndexOfSuitabilityText);
              }
              final double _tmpMinimumAmount;
              _tmpMinimumAmount = _cursor.getDouble(_cursorIndexOfMinimumAmount);
              final double _tmpMinimumSellUnits;
              _tmpMinimumSellUnits = _cursor.getDouble(_cursorIndexOfMinimumSellUnits);
              final double _tmpMinimumBuyUnits;
              _tmpMinimumBuyUnits = _cursor.getDouble(_cursorIndexOfMinimumBuyUnits);
              final int _tmpDisplayPriority;
              _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              final int _tmpRisk;
              _tmpRisk = _cursor.getInt(_cursorIndexOfRisk);
              final int _tmpFundType;
              _tmpFundType = _cursor.getInt(_cursorIndexOfFundType);
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              final int _tmpReturnsModel;
              _tmpReturnsModel = _cursor.getInt(_cursorIndexOfReturnsModel);
              final String _tmpProspectus;
              if (_cursor.isNull(_cursorIndexOfProspectus)) {
                _tmpProspectus = null;
              } else {
                _tmpProspectus = _cursor.getString(_cursorIndexOfProspectus);
              }
              // Each flag is rebuilt from the stored integer with != 0, so 1 or any other nonzero
              // value becomes true and only 0 becomes false.
              final boolean _tmpIsBondFund;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBondFund);
              _tmpIsBondFund = _tmp_3 != 0;
              final boolean _tmpIsMoneyMarket;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsMoneyMarket);
              _tmpIsMoneyMarket = _tmp_4 != 0;
              final String _tmpNextCouponDate;
              if (_cursor.isNull(_cursorIndexOfNextCouponDate)) {
                _tmpNextCouponDate = null;
              } else {
                _tmpNextCouponDate = _cursor.getString(_cursorIndexOfNextCouponDate);
              }
              final String _tmpLastCouponDate;
              if (_cursor.isNull(_cursorIndexOfLastCouponDate)) {
                _tmpLastCouponDate = null;
              } else {
                _tmpLastCouponDate = _cursor.getString(_cursorIndexOfLastCouponDate);
              }
              final int _tmpMinimumHoldingDays;
              _tmpMinimumHoldingDays = _cursor.getInt(_cursorIndexOfMinimumHoldingDays);
              final int _tmpCurrency;
              _tmpCurrency = _cursor.getInt(_cursorIndexOfCurrency);
              final boolean _tmpIsEurobond;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEurobond);
              _tmpIsEurobond = _tmp_5 != 0;
              final boolean _tmpIsHalal;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsHalal);
              _tmpIsHalal = _tmp_6 != 0;
              // Arguments are passed positionally in the same order as the insert column list;
              // swapping two same-typed values here would silently fill the wrong field.
              _result = new MutualFund(_tmpId,_tmpFundCode,_tmpFundManager,_tmpFundManagerId,_tmpName,_tmpLogo,_tmpDescription,_tmpComposition,_tmpStocks,_tmpPerformance,_tmpCustodian,_tmpReturns,_tmpRegistrar,_tmpTrustee,_tmpSizeInKobo,_tmpSizeAsAt,_tmpOneYearReturns,_tmpThreeYearReturns,_tmpFiveYearReturns,_tmpTenYearReturns,_tmpYearToDate,_tmpManagementFee,_tmpServiceFee,_tmpExpenseRatio,_tmpDisclaimerText,_tmpSuitabilityText,_tmpMinimumAmount,_tmpMinimumSellUnits,_tmpMinimumBuyUnits,_tmpDisplayPriority,_tmpCreatedOn,_tmpRisk,_tmpFundType,_tmpStatus,_tmpReturnsModel,_tmpProspectus,_tmpIsBondFund,_tmpIsMoneyMarket,_tmpNextCouponDate,_tmpLastCouponDate,_tmpMinimumHoldingDays,_tmpCurrency,_tmpIsEurobond,_tmpIsHalal);
            } else {
              // No matching row gives null, so observers see null until a fund with this id is
              // saved.
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // Returning the pooled statement only when this callable is collected ties its life to the
        // LiveData, since the LiveData re-runs it on every change.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }

    /**
     * Deletes a window of funds at one risk level, optionally halal-only, ignoring the eurobond
     * flag, despite its name. limit and offset pick the window in displayPriority DESC, id DESC
     * order, and the method suspends until the delete has committed.
     */
    @Override
    public Object getFundsPage(final int risk, final boolean halalOnly, final int limit,
        final int offset, final Continuation<? super Unit> p4) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // The shared statement is acquired per call and the binds below fill its five
          // placeholders in the order they appear in the SQL.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFundsByRisk.acquire();
          int _argIndex = 1;
          // Example: risk 3, halalOnly false, limit 10, offset 0 binds 3, 0, 0, 10, 0, which
          // deletes the first ten risk-3 funds in display order whatever their halal flag.
          _stmt.bindLong(_argIndex, risk);
          _argIndex = 2;
          // halalOnly is bound twice because the filter (? = 0 OR isHalal = ?) uses two
          // placeholders, and both must carry the same 1 or 0.
          final int _tmp = halalOnly ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp);
          _argIndex = 3;
          final int _tmp_1 = halalOnly ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp_1);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, limit);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, offset);
          __db.beginTransaction();
          try {
            // Runs inside a transaction so the subquery's window and the delete see the same rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFundsByRisk.release(_stmt);
          }
        }
      }, p4);
    }

    /**
     * Delegates to the interface's default body while wrapping it in withTransaction, so every DAO
     * call that body makes runs in one transaction and is rolled back together if it throws.
     */
    @Nullable
    @Override
    public Object fetchFilteredPage(final boolean eurobond, @Nullable final Integer risk,
        final boolean halalOnly, @Nullable final String query, @Nullable final List ids,
        final int limit, @Nullable final Integer lastId, final int offset,
        @NotNull final Continuation p8) {
      // The lambda's argument is the continuation withTransaction supplies; passing it on lets the
      // default body suspend inside the transaction, with p8 resuming the caller once the
      // transaction has finished.
      return RoomDatabaseKt.withTransaction(__db, (p_1) -> MutualFundDao.DefaultImpls.fetchFilteredPage(this, eurobond,risk,halalOnly,query,ids,limit,lastId,offset,(Continuation) p_1), p8);
    }

    /**
     * Supplies pages of active funds (status = 1) matching a eurobond flag, an optional risk level
     * and an optional halal filter, in displayPriority DESC, id DESC order.
     */
    @NotNull
    @Override
    public PagingSource<Integer, MutualFund> fundsPagingSource(final boolean eurobond,
        @Nullable final Integer risk, final boolean halalOnly) {
      // (? IS NULL OR risk = ?) makes risk optional. With risk null both placeholders get NULL,
      // NULL IS NULL is true and every risk qualifies. With risk 3, 3 IS NULL is false, so only
      // risk = 3 rows remain.
      final String _sql = "SELECT * FROM mutual_fund WHERE status = 1 AND isEurobond = ? AND (? IS NULL OR risk = ?) AND (? = 0 OR isHalal = ?) ORDER BY displayPriority DESC, id DESC";
      // Five placeholders: the eurobond flag, risk twice and halalOnly twice, bound in the order
      // they appear in the SQL.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
      int _argIndex = 1;
      final int _tmp = eurobond ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // risk is bound into both placeholders of the optional filter, and each bind repeats the
      // null check because a null risk must become SQL NULL in both places.
      if (risk == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, risk);
      }
      _argIndex = 3;
      if (risk == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, risk);
      }
      _argIndex = 4;
      // halalOnly is bound as 1 or 0 into both halal placeholders so the two halves of the filter
      // agree.
      final int _tmp_1 = halalOnly ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp_1);
      _argIndex = 5;
      final int _tmp_2 = halalOnly ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp_2);
      // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page, using Integer
      // offsets as page keys, and invalidates itself when mutual_fund changes, so new data arrives
      // as a fresh source.
      return new LimitOffsetPagingSource<MutualFund>(_statement,__db,"mutual_fund") {
        @Override
        @NotNull
        protected List<MutualFund> convertRows(@NotNull final Cursor cursor) {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(cursor, "fundCode");
          final int _cursorIndexOfFundManager = CursorUtil.getColumnIndexOrThrow(cursor, "fundManager");
          final int _cursorIndexOfFundManagerId = CursorUtil.getColumnIndexOrThrow(cursor, "fundManagerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          final int _cursorIndexOfComposition = CursorUtil.getColumnIndexOrThrow(cursor, "composition");
          final int _cursorIndexOfStocks = CursorUtil.getColumnIndexOrThrow(cursor, "stocks");
          final int _cursorIndexOfPerformance = CursorUtil.getColumnIndexOrThrow(cursor, "performance");
          final int _cursorIndexOfCustodian = CursorUtil.getColumnIndexOrThrow(cursor, "custodian");
          final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(cursor, "returns");
          final int _cursorIndexOfRegistrar = CursorUtil.getColumnIndexOrThrow(cursor, "registrar");
          final int _cursorIndexOfTrustee = CursorUtil.getColumnIndexOrThrow(cursor, "trustee");
          final int _cursorIndexOfSizeInKobo = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKobo");
          final int _cursorIndexOfSizeAsAt = CursorUtil.getColumnIndexOrThrow(cursor, "sizeAsAt");
          final int _cursorIndexOfOneYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "oneYearReturns");
          final int _cursorIndexOfThreeYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "threeYearReturns");
          final int _cursorIndexOfFiveYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "fiveYearReturns");
          final int _cursorIndexOfTenYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "tenYearReturns");
          final int _cursorIndexOfYearToDate = CursorUtil.getColumnIndexOrThrow(cursor, "yearToDate");
          final int _cursorIndexOfManagementFee = CursorUtil.getColumnIndexOrThrow(cursor, "managementFee");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(cursor, "serviceFee");
          final int _cursorIndexOfExpenseRatio = CursorUtil.getColumnIndexOrThrow(cursor, "expenseRatio");
          final int _cursorIndexOfDisclaimerText = CursorUtil.getColumnIndexOrThrow(cursor, "disclaimerText");
          final int _cursorIndexOfSuitabilityText = CursorUtil.getColumnIndexOrThrow(cursor, "suitabilityText");
          final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(cursor, "minimumAmount");
          final int _cursorIndexOfMinimumSellUnits = CursorUtil.getColumnIndexOrThrow(cursor, "minimumSellUnits");
          final int _cursorIndexOfMinimumBuyUnits = CursorUtil.getColumnIndexOrThrow(cursor, "minimumBuyUnits");
          final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(cursor, "displayPriority");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(cursor, "risk");
          final int _cursorIndexOfFundType = CursorUtil.getColumnIndexOrThrow(cursor, "fundType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int _cursorIndexOfReturnsModel = CursorUtil.getColumnIndexOrThrow(cursor, "returnsModel");
          final int _cursorIndexOfProspectus = CursorUtil.getColumnIndexOrThrow(cursor, "prospectus");
          final int _cursorIndexOfIsBondFund = CursorUtil.getColumnIndexOrThrow(cursor, "isBondFund");
          final int _cursorIndexOfIsMoneyMarket = CursorUtil.getColumnIndexOrThrow(cursor, "isMoneyMarket");
          final int _cursorIndexOfNextCouponDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextCouponDate");
          final int _cursorIndexOfLastCouponDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastCouponDate");
          final int _cursorIndexOfMinimumHoldingDays = CursorUtil.getColumnIndexOrThrow(cursor, "minimumHoldingDays");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
          final int _cursorIndexOfIsEurobond = CursorUtil.getColumnIndexOrThrow(cursor, "isEurobond");
          final int _cursorIndexOfIsHalal = CursorUtil.getColumnIndexOrThrow(cursor, "isHalal");
          // The list is sized to the page's row count up front, so adding rows never resizes it.
          final List<MutualFund> _result = new ArrayList<MutualFund>(cursor.getCount());
          // moveToNext walks every row of the page from the start; a page with no rows yields an
          // empty list rather than null.
          while (cursor.moveToNext()) {
            final MutualFund _item;
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFundCode;
            if (cursor.isNull(_cursorIndexOfFundCode)) {
              _tmpFundCode = null;
            } else {
              _tmpFundCode = cursor.getString(_cursorIndexOfFundCode);
            }
            final String _tmpFundManager;
            if (cursor.isNull(_cursorIndexOfFundManager)) {
              _tmpFundManager = null;
            } else {
              _tmpFundManager = cursor.getString(_cursorIndexOfFundManager);
            }
            final String _tmpFundManagerId;
            if (cursor.isNull(_cursorIndexOfFundManagerId)) {
              _tmpFundManagerId = null;
            } else {
              _tmpFundManagerId = cursor.getString(_cursorIndexOfFundManagerId);
            }
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLogo;
            if (cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            final Map _tmpComposition;
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfComposition)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(_cursorIndexOfComposition);
            }
            _tmpComposition = __converters.fromMapString(_tmp);
            final List _tmpStocks;
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfStocks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfStocks);
            }
            _tmpStocks = __converters.fromMutualFundStockStringList(_tmp_1);
            final List _tmpPerformance;
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfPerformance)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfPerformance);
            }
            _tmpPerformance = __converters.fromFundPerformanceStringList(_tmp_2);
            final String _tmpCustodian;
            if (cursor.isNull(_cursorIndexOfCustodian)) {
              _tmpCustodian = null;
            } else {
              _tmpCustodian = cursor.getString(_cursorIndexOfCustodian);
            }
            final String _tmpReturns;
            if (cursor.isNull(_cursorIndexOfReturns)) {
              _tmpReturns = null;
            } else {
              _tmpReturns = cursor.getString(_cursorIndexOfReturns);
            }
            final String _tmpRegistrar;
            if (cursor.isNull(_cursorIndexOfRegistrar)) {
              _tmpRegistrar = null;
            } else {
              _tmpRegistrar = cursor.getString(_cursorIndexOfRegistrar);
            }
            final String _tmpTrustee;
            if (cursor.isNull(_cursorIndexOfTrustee)) {
              _tmpTrustee = null;
            } else {
              _tmpTrustee = cursor.getString(_cursorIndexOfTrustee);
            }
            final double _tmpSizeInKobo;
            _tmpSizeInKobo = cursor.getDouble(_cursorIndexOfSizeInKobo);
            final String _tmpSizeAsAt;
            if (cursor.isNull(_cursorIndexOfSizeAsAt)) {
              _tmpSizeAsAt = null;
            } else {
              _tmpSizeAsAt = cursor.getString(_cursorIndexOfSizeAsAt);
            }
            final double _tmpOneYearReturns;
            _tmpOneYearReturns = cursor.getDouble(_cursorIndexOfOneYearReturns);
            final double _tmpThreeYearReturns;
            _tmpThreeYearReturns = cursor.getDouble(_cursorIndexOfThreeYearReturns);
            final double _tmpFiveYearReturns;
            _tmpFiveYearReturns = cursor.getDouble(_cursorIndexOfFiveYearReturns);
            final double _tmpTenYearReturns;
            _tmpTenYearReturns = cursor.getDouble(_cursorIndexOfTenYearReturns);
            final double _tmpYearToDate;
            _tmpYearToDate = cursor.getDouble(_cursorIndexOfYearToDate);
            final double _tmpManagementFee;
            _tmpManagementFee = cursor.getDouble(_cursorIndexOfManagementFee);
            final double _tmpServiceFee;
            _tmpServiceFee = cursor.getDouble(_cursorIndexOfServiceFee);
            final double _tmpExpenseRatio;
            _tmpExpenseRatio = cursor.getDouble(_cursorIndexOfExpenseRatio);
            final String _tmpDisclaimerText;
            if (cursor.isNull(_cursorIndexOfDisclaimerText)) {
              _tmpDisclaimerText = null;
            } else {
              _tmpDisclaimerText = cursor.getString(_cursorIndexOfDisclaimerText);
            }
            final String _tmpSuitabilityText;
            if (cursor.isNull(_cursorIndexOfSuitabilityText)) {
              _tmpSuitabilityText = null;
            } else {
              _tmpSuitabilityText = cursor.getString(_cursorIndexOfSuitabilityText);
            }
            final double _tmpMinimumAmount;
            _tmpMinimumAmount = cursor.getDouble(_cursorIndexOfMinimumAmount);
            final double _tmpMinimumSellUnits;
            _tmpMinimumSellUnits = cursor.getDouble(_cursorIndexOfMinimumSellUnits);
            final double _tmpMinimumBuyUnits;
            _tmpMinimumBuyUnits = cursor.getDouble(_cursorIndexOfMinimumBuyUnits);
            final int _tmpDisplayPriority;
            _tmpDisplayPriority = cursor.getInt(_cursorIndexOfDisplayPriority);
            final String _tmpCreatedOn;
            if (cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
            }
            final int _tmpRisk;
            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
            final int _tmpFundType;
            _tmpFundType = cursor.getInt(_cursorIndexOfFundType);
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            final int _tmpReturnsModel;
            _tmpReturnsModel = cursor.getInt(_cursorIndexOfReturnsModel);
            final String _tmpProspectus;
            if (cursor.isNull(_cursorIndexOfProspectus)) {
              _tmpProspectus = null;
            } else {
              _tmpProspectus = cursor.getString(_cursorIndexOfProspectus);
            }
            final boolean _tmpIsBondFund;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfIsBondFund);
            _tmpIsBondFund = _tmp_3 != 0;
            final boolean _tmpIsMoneyMarket;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfIsMoneyMarket);
            _tmpIsMoneyMarket = _tmp_4 != 0;
            final String _tmpNextCouponDate;
            if (cursor.isNull(_cursorIndexOfNextCouponDate)) {
              _tmpNextCouponDate = null;
            } else {
              _tmpNextCouponDate = cursor.getString(_cursorIndexOfNextCouponDate);
            }
            final String _tmpLastCouponDate;
            if (cursor.isNull(_cursorIndexOfLastCouponDate)) {
              _tmpLastCouponDate = null;
            } else {
              _tmpLastCouponDate = cursor.getString(_cursorIndexOfLastCouponDate);
            }
            final int _tmpMinimumHoldingDays;
            _tmpMinimumHoldingDays = cursor.getInt(_cursorIndexOfMinimumHoldingDays);
            final int _tmpCurrency;
            _tmpCurrency = cursor.getInt(_cursorIndexOfCurrency);
            final boolean _tmpIsEurobond;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(_cursorIndexOfIsEurobond);
            _tmpIsEurobond = _tmp_5 != 0;
            final boolean _tmpIsHalal;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfIsHalal);
            _tmpIsHalal = _tmp_6 != 0;
            // Constructed in the same positional order as the insert column list, so both must
            // change together when a field is added.
            _item = new MutualFund(_tmpId,_tmpFundCode,_tmpFundManager,_tmpFundManagerId,_tmpName,_tmpLogo,_tmpDescription,_tmpComposition,_tmpStocks,_tmpPerformance,_tmpCustodian,_tmpReturns,_tmpRegistrar,_tmpTrustee,_tmpSizeInKobo,_tmpSizeAsAt,_tmpOneYearReturns,_tmpThreeYearReturns,_tmpFiveYearReturns,_tmpTenYearReturns,_tmpYearToDate,_tmpManagementFee,_tmpServiceFee,_tmpExpenseRatio,_tmpDisclaimerText,_tmpSuitabilityText,_tmpMinimumAmount,_tmpMinimumSellUnits,_tmpMinimumBuyUnits,_tmpDisplayPriority,_tmpCreatedOn,_tmpRisk,_tmpFundType,_tmpStatus,_tmpReturnsModel,_tmpProspectus,_tmpIsBondFund,_tmpIsMoneyMarket,_tmpNextCouponDate,_tmpLastCouponDate,_tmpMinimumHoldingDays,_tmpCurrency,_tmpIsEurobond,_tmpIsHalal);
            _result.add(_item);
          }
          return _result;
        }
      };
    }

    /**
     * Observes the full list of active funds (status = 1) at one risk level, optionally
     * halal-only, in displayPriority DESC, id DESC order. The list refreshes whenever mutual_fund
     * changes.
     */
    @Override
    public LiveData<List<MutualFund>> observeFunds(final int risk, final boolean halalOnly) {
      // Example: risk 1 with halalOnly true binds 1, 1, 1, so only active halal risk-1 funds are
      // listed; with halalOnly false it binds 1, 0, 0 and halal status is ignored.
      final String _sql = "SELECT * FROM mutual_fund WHERE status = 1 AND risk = ? AND (? = 0 OR isHalal = ?) ORDER BY displayPriority DESC, id DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, risk);
      _argIndex = 2;
      final int _tmp = halalOnly ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      _argIndex = 3;
      final int _tmp_1 = halalOnly ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp_1);
      // Watching mutual_fund means saving, replacing or deleting any fund triggers a full re-query
      // of this list while it is observed.
      return __db.getInvalidationTracker().createLiveData(new String[]{"mutual_fund"}, false, new Callable<List<MutualFund>>() {
        @Override
        public List<MutualFund> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fundCode");
            final int _cursorIndexOfFundManager = CursorUtil.getColumnIndexOrThrow(_cursor, "fundManager");
            final int _cursorIndexOfFundManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundManagerId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfComposition = CursorUtil.getColumnIndexOrThrow(_cursor, "composition");
            final int _cursorIndexOfStocks = CursorUtil.getColumnIndexOrThrow(_cursor, "stocks");
            final int _cursorIndexOfPerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "performance");
            final int _cursorIndexOfCustodian = CursorUtil.getColumnIndexOrThrow(_cursor, "custodian");
            final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "returns");
            final int _cursorIndexOfRegistrar = CursorUtil.getColumnIndexOrThrow(_cursor, "registrar");
            final int _cursorIndexOfTrustee = CursorUtil.getColumnIndexOrThrow(_cursor, "trustee");
            final int _cursorIndexOfSizeInKobo = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKobo");
            final int _cursorIndexOfSizeAsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeAsAt");
            final int _cursorIndexOfOneYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "oneYearReturns");
            final int _cursorIndexOfThreeYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "threeYearReturns");
            final int _cursorIndexOfFiveYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveYearReturns");
            final int _cursorIndexOfTenYearReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "tenYearReturns");
            final int _cursorIndexOfYearToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "yearToDate");
            final int _cursorIndexOfManagementFee = CursorUtil.getColumnIndexOrThrow(_cursor, "managementFee");
            final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
            final int _cursorIndexOfExpenseRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseRatio");
            final int _cursorIndexOfDisclaimerText = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimerText");
            final int _cursorIndexOfSuitabilityText = CursorUtil.getColumnIndexOrThrow(_cursor, "suitabilityText");
            final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAmount");
            final int _cursorIndexOfMinimumSellUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumSellUnits");
            final int _cursorIndexOfMinimumBuyUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumBuyUnits");
            final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "risk");
            final int _cursorIndexOfFundType = CursorUtil.getColumnIndexOrThrow(_cursor, "fundType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfReturnsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsModel");
            final int _cursorIndexOfProspectus = CursorUtil.getColumnIndexOrThrow(_cursor, "prospectus");
            final int _cursorIndexOfIsBondFund = CursorUtil.getColumnIndexOrThrow(_cursor, "isBondFund");
            final int _cursorIndexOfIsMoneyMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "isMoneyMarket");
            final int _cursorIndexOfNextCouponDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCouponDate");
            final int _cursorIndexOfLastCouponDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCouponDate");
            final int _cursorIndexOfMinimumHoldingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumHoldingDays");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfIsEurobond = CursorUtil.getColumnIndexOrThrow(_cursor, "isEurobond");
            final int _cursorIndexOfIsHalal = CursorUtil.getColumnIndexOrThrow(_cursor, "isHalal");
            // The whole result set is mapped on each refresh; there is no paging, so the cost
            // grows with the number of matching funds.
            final List<MutualFund> _result = new ArrayList<MutualFund>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MutualFund _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpFundCode;
              if (_cursor.isNull(_cursorIndexOfFundCode)) {
                _tmpFundCode = null;
              } else {
                _tmpFundCode = _cursor.getString(_cursorIndexOfFundCode);
              }
              final String _tmpFundManager;
              if (_cursor.isNull(_cursorIndexOfFundManager)) {
                _tmpFundManager = null;
              } else {
                _tmpFundManager = _cursor.getString(_cursorIndexOfFundManager);
              }
              final String _tmpFundManagerId;
              if (_cursor.isNull(_cursorIndexOfFundManagerId)) {
                _tmpFundManagerId = null;
              } else {
                _tmpFundManagerId = _cursor.getString(_cursorIndexOfFundManagerId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpLogo;
              if (_cursor.isNull(_cursorIndexOfLogo)) {
                _tmpLogo = null;
              } else {
                _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Map _tmpComposition;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfComposition)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfComposition);
              }
              _tmpComposition = __converters.fromMapString(_tmp);
              final List _tmpStocks;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStocks)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStocks);
              }
              _tmpStocks = __converters.fromMutualFundStockStringList(_tmp_1);
              final List _tmpPerformance;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPerformance)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPerformance);
              }
              _tmpPerformance = __converters.fromFundPerformanceStringList(_tmp_2);
              final String _tmpCustodian;
              if (_cursor.isNull(_cursorIndexOfCustodian)) {
                _tmpCustodian = null;
              } else {
                _tmpCustodian = _cursor.getString(_cursorIndexOfCustodian);
              }
              final String _tmpReturns;
              if (_cursor.isNull(_cursorIndexOfReturns)) {
                _tmpReturns = null;
              } else {
                _tmpReturns = _cursor.getString(_cursorIndexOfReturns);
              }
              final String _tmpRegistrar;
              if (_cursor.isNull(_cursorIndexOfRegistrar)) {
                _tmpRegistrar = null;
              } else {
                _tmpRegistrar = _cursor.getString(_cursorIndexOfRegistrar);
              }
              final String _tmpTrustee;
              if (_cursor.isNull(_cursorIndexOfTrustee)) {
                _tmpTrustee = null;
              } else {
                _tmpTrustee = _cursor.getString(_cursorIndexOfTrustee);
              }
              final double _tmpSizeInKobo;
              _tmpSizeInKobo = _cursor.getDouble(_cursorIndexOfSizeInKobo);
              final String _tmpSizeAsAt;
              if (_cursor.isNull(_cursorIndexOfSizeAsAt)) {
                _tmpSizeAsAt = null;
              } else {
                _tmpSizeAsAt = _cursor.getString(_cursorIndexOfSizeAsAt);
              }
              final double _tmpOneYearReturns;
              _tmpOneYearReturns = _cursor.getDouble(_cursorIndexOfOneYearReturns);
              final double _tmpThreeYearReturns;
              _tmpThreeYearReturns = _cursor.getDouble(_cursorIndexOfThreeYearReturns);
              final double _tmpFiveYearReturns;
              _tmpFiveYearReturns = _cursor.getDouble(_cursorIndexOfFiveYearReturns);
              final double _tmpTenYearReturns;
              _tmpTenYearReturns = _cursor.getDouble(_cursorIndexOfTenYearReturns);
              final double _tmpYearToDate;
              _tmpYearToDate = _cursor.getDouble(_cursorIndexOfYearToDate);
              final double _tmpManagementFee;
              _tmpManagementFee = _cursor.getDouble(_cursorIndexOfManagementFee);
              final double _tmpServiceFee;
              _tmpServiceFee = _cursor.getDouble(_cursorIndexOfServiceFee);
              final double _tmpExpenseRatio;
              _tmpExpenseRatio = _cursor.getDouble(_cursorIndexOfExpenseRatio);
              final String _tmpDisclaimerText;
              if (_cursor.isNull(_cursorIndexOfDisclaimerText)) {
                _tmpDisclaimerText = null;
              } else {
                _tmpDisclaimerText = _cursor.getString(_cursorIndexOfDisclaimerText);
              }
              final String _tmpSuitabilityText;
              if (_cursor.isNull(_cursorIndexOfSuitabilityText)) {
                _tmpSuitabilityText = null;
              } else {
                _tmpSuitabilityText = _cursor.getString(_cursorIndexOfSuitabilityText);
              }
              final double _tmpMinimumAmount;
              _tmpMinimumAmount = _cursor.getDouble(_cursorIndexOfMinimumAmount);
              final double _tmpMinimumSellUnits;
              _tmpMinimumSellUnits = _cursor.getDouble(_cursorIndexOfMinimumSellUnits);
              final double _tmpMinimumBuyUnits;
              _tmpMinimumBuyUnits = _cursor.getDouble(_cursorIndexOfMinimumBuyUnits);
              final int _tmpDisplayPriority;
              _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              final int _tmpRisk;
              _tmpRisk = _cursor.getInt(_cursorIndexOfRisk);
              final int _tmpFundType;
              _tmpFundType = _cursor.getInt(_cursorIndexOfFundType);
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              final int _tmpReturnsModel;
              _tmpReturnsModel = _cursor.getInt(_cursorIndexOfReturnsModel);
              final String _tmpProspectus;
              if (_cursor.isNull(_cursorIndexOfProspectus)) {
                _tmpProspectus = null;
              } else {
                _tmpProspectus = _cursor.getString(_cursorIndexOfProspectus);
              }
              final boolean _tmpIsBondFund;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBondFund);
              _tmpIsBondFund = _tmp_3 != 0;
              final boolean _tmpIsMoneyMarket;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsMoneyMarket);
              _tmpIsMoneyMarket = _tmp_4 != 0;
              final String _tmpNextCouponDate;
              if (_cursor.isNull(_cursorIndexOfNextCouponDate)) {
                _tmpNextCouponDate = null;
              } else {
                _tmpNextCouponDate = _cursor.getString(_cursorIndexOfNextCouponDate);
              }
              final String _tmpLastCouponDate;
              if (_cursor.isNull(_cursorIndexOfLastCouponDate)) {
                _tmpLastCouponDate = null;
              } else {
                _tmpLastCouponDate = _cursor.getString(_cursorIndexOfLastCouponDate);
              }
              final int _tmpMinimumHoldingDays;
              _tmpMinimumHoldingDays = _cursor.getInt(_cursorIndexOfMinimumHoldingDays);
              final int _tmpCurrency;
              _tmpCurrency = _cursor.getInt(_cursorIndexOfCurrency);
              final boolean _tmpIsEurobond;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEurobond);
              _tmpIsEurobond = _tmp_5 != 0;
              final boolean _tmpIsHalal;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsHalal);
              _tmpIsHalal = _tmp_6 != 0;
              _item = new MutualFund(_tmpId,_tmpFundCode,_tmpFundManager,_tmpFundManagerId,_tmpName,_tmpLogo,_tmpDescription,_tmpComposition,_tmpStocks,_tmpPerformance,_tmpCustodian,_tmpReturns,_tmpRegistrar,_tmpTrustee,_tmpSizeInKobo,_tmpSizeAsAt,_tmpOneYearReturns,_tmpThreeYearReturns,_tmpFiveYearReturns,_tmpTenYearReturns,_tmpYearToDate,_tmpManagementFee,_tmpServiceFee,_tmpExpenseRatio,_tmpDisclaimerText,_tmpSuitabilityText,_tmpMinimumAmount,_tmpMinimumSellUnits,_tmpMinimumBuyUnits,_tmpDisplayPriority,_tmpCreatedOn,_tmpRisk,_tmpFundType,_tmpStatus,_tmpReturnsModel,_tmpProspectus,_tmpIsBondFund,_tmpIsMoneyMarket,_tmpNextCouponDate,_tmpLastCouponDate,_tmpMinimumHoldingDays,_tmpCurrency,_tmpIsEurobond,_tmpIsHalal);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // The pooled statement is only returned when this callable is collected, since every
        // refresh reuses it.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }

    /**
     * Observes the price history of one fund from a given date onward, newest first, refreshing
     * whenever fund_price changes.
     */
    @Override
    public LiveData<List<FundPrice>> observeFundsByRange(final String fundId, final String date) {
      // date >= ? compares the stored string with the bound string, so the date format must sort
      // as text in the same order as in time for the range to be right.
      final String _sql = "SELECT * from fund_price WHERE fundId = ? AND date >= ? ORDER BY date DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (fundId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, fundId);
      }
      _argIndex = 2;
      // A null date binds NULL, and date >= NULL is never true, so the list is empty; a null
      // fundId likewise matches nothing.
      if (date == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, date);
      }
      // Only fund_price is watched, so changes to mutual_fund do not refresh this list.
      return __db.getInvalidationTracker().createLiveData(new String[]{"fund_price"}, false, new Callable<List<FundPrice>>() {
        @Override
        public List<FundPrice> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            final int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offerPrice");
            final int _cursorIndexOfBidPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "bidPrice");
            final int _cursorIndexOfWeightedReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedReturn");
            final int _cursorIndexOfAnnualReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "annualReturns");
            final int _cursorIndexOfYtdReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "ytdReturns");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final List<FundPrice> _result = new ArrayList<FundPrice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FundPrice _item;
              final String _tmpFundId;
              if (_cursor.isNull(_cursorIndexOfFundId)) {
                _tmpFundId = null;
              } else {
                _tmpFundId = _cursor.getString(_cursorIndexOfFundId);
              }
              // Prices are read with getFloat to match FundPrice's float fields, even though they
              // were written with bindDouble.
              final float _tmpOfferPrice;
              _tmpOfferPrice = _cursor.getFloat(_cursorIndexOfOfferPrice);
              final float _tmpBidPrice;
              _tmpBidPrice = _cursor.getFloat(_cursorIndexOfBidPrice);
              final float _tmpWeightedReturn;
              _tmpWeightedReturn = _cursor.getFloat(_cursorIndexOfWeightedReturn);
              final float _tmpAnnualReturns;
              _tmpAnnualReturns = _cursor.getFloat(_cursorIndexOfAnnualReturns);
              final float _tmpYtdReturns;
              _tmpYtdReturns = _cursor.getFloat(_cursorIndexOfYtdReturns);
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              // FundPrice arguments follow the same order as the fund_price insert column list.
              _item = new FundPrice(_tmpFundId,_tmpOfferPrice,_tmpBidPrice,_tmpWeightedReturn,_tmpAnnualReturns,_tmpYtdReturns,_tmpDate);
              _result.add(_item);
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

    /**
     * Runs the interface's default fetchPage body inside withTransaction, so the reads and writes
     * it makes for one page are committed or rolled back together.
     */
    @Nullable
    @Override
    public Object fetchPage(@Nullable final String query, final int risk, final boolean halalOnly,
        @Nullable final List ids, final int limit, @Nullable final Integer lastId,
        final int offset, @NotNull final Continuation p7) {
      // The continuation supplied by withTransaction is passed on so the default body can suspend
      // inside the transaction, and p7 resumes the caller when it finishes.
      return RoomDatabaseKt.withTransaction(__db, (p_1) -> MutualFundDao.DefaultImpls.fetchPage(this, query,risk,halalOnly,ids,limit,lastId,offset,(Continuation) p_1), p7);
    }

    /**
     * Runs the interface's default deleteFundsByIds body in one transaction, so a failure part-way
     * leaves the table unchanged.
     */
    @Nullable
    @Override
    public Object deleteFundsByIds(@Nullable final String query, @Nullable final List ids,
        @NotNull final Continuation p2) {
      // p2 resumes the caller only after the transaction has ended, whether it committed or rolled
      // back.
      return RoomDatabaseKt.withTransaction(__db, (p_1) -> MutualFundDao.DefaultImpls.deleteFundsByIds(this, query,ids,(Continuation) p_1), p2);
    }

    /**
     * Writes a batch of price rows atomically: either every row in the list is stored or, if any
     * insert throws, none are.
     */
    @Override
    public Object insertFunds(final List<FundPrice> funds, final Continuation<? super Unit> p1) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          __db.beginTransaction();
          try {
            // Each row uses INSERT OR REPLACE, so a price that conflicts with an existing row
            // overwrites it instead of failing the batch.
            __insertionAdapterOfFundPrice.insert(funds);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        }
      }, p1);
    }

    /**
     * Deletes a window of funds with the given eurobond flag, optionally halal-only, at any risk
     * level, suspending until the delete commits. limit and offset choose the window in
     * displayPriority DESC, id DESC order.
     */
    @Override
    public Object clearFunds(final boolean eurobond, final boolean halalOnly, final int limit,
        final int offset, final Continuation<? super Unit> p4) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // Acquired per call, and the five binds below follow the placeholder order of the SQL.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFundsByEurobond.acquire();
          int _argIndex = 1;
          // Example: eurobond true, halalOnly false, limit 50, offset 0 binds 1, 0, 0, 50, 0,
          // which deletes the first 50 eurobond funds in display order. Following SQLite's LIMIT
          // rules, a negative limit removes every match past the offset.
          final int _tmp = eurobond ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp);
          _argIndex = 2;
          final int _tmp_1 = halalOnly ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp_1);
          _argIndex = 3;
          final int _tmp_2 = halalOnly ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp_2);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, limit);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, offset);
          __db.beginTransaction();
          try {
            // The subquery and the delete run in one transaction, so the chosen window cannot
            // shift between them.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFundsByEurobond.release(_stmt);
          }
        }
      }, p4);
    }

    /**
     * Writes or replaces a single fund in its own transaction, using the same adapter as
     * saveFunds.
     */
    @Override
    public Object insertFund(final MutualFund fund, final Continuation<? super Unit> p1) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          __db.beginTransaction();
          try {
            // A fund whose key already exists is replaced as a whole, so any field left at its
            // default in the passed object overwrites the stored value.
            __insertionAdapterOfMutualFund.insert(fund);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        }
      }, p1);
    }

    /**
     * Supplies pages of the same rows observeFunds lists: active funds at one risk level,
     * optionally halal-only, in displayPriority DESC, id DESC order.
     */
    @NotNull
    @Override
    public PagingSource<Integer, MutualFund> fundsCountSource(final int risk, final boolean halalOnly) {
      // Unlike fundsPagingSource, risk is required here and there is no eurobond filter, so
      // eurobond and other funds at that risk level are paged together.
      final String _sql = "SELECT * FROM mutual_fund WHERE status = 1 AND risk = ? AND (? = 0 OR isHalal = ?) ORDER BY displayPriority DESC, id DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, risk);
      _argIndex = 2;
      final int _tmp = halalOnly ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      _argIndex = 3;
      final int _tmp_1 = halalOnly ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp_1);
      // The paging source re-runs this query with LIMIT and OFFSET for each page and invalidates
      // itself when mutual_fund is written.
      return new LimitOffsetPagingSource<MutualFund>(_statement,__db,"mutual_fund") {
        @Override
        @NotNull
        protected List<MutualFund> convertRows(@NotNull final Cursor cursor) {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(cursor, "fundCode");
          final int _cursorIndexOfFundManager = CursorUtil.getColumnIndexOrThrow(cursor, "fundManager");
          final int _cursorIndexOfFundManagerId = CursorUtil.getColumnIndexOrThrow(cursor, "fundManagerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          final int _cursorIndexOfComposition = CursorUtil.getColumnIndexOrThrow(cursor, "composition");
          final int _cursorIndexOfStocks = CursorUtil.getColumnIndexOrThrow(cursor, "stocks");
          final int _cursorIndexOfPerformance = CursorUtil.getColumnIndexOrThrow(cursor, "performance");
          final int _cursorIndexOfCustodian = CursorUtil.getColumnIndexOrThrow(cursor, "custodian");
          final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(cursor, "returns");
          final int _cursorIndexOfRegistrar = CursorUtil.getColumnIndexOrThrow(cursor, "registrar");
          final int _cursorIndexOfTrustee = CursorUtil.getColumnIndexOrThrow(cursor, "trustee");
          final int _cursorIndexOfSizeInKobo = CursorUtil.getColumnIndexOrThrow(cursor, "sizeInKobo");
          final int _cursorIndexOfSizeAsAt = CursorUtil.getColumnIndexOrThrow(cursor, "sizeAsAt");
          final int _cursorIndexOfOneYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "oneYearReturns");
          final int _cursorIndexOfThreeYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "threeYearReturns");
          final int _cursorIndexOfFiveYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "fiveYearReturns");
          final int _cursorIndexOfTenYearReturns = CursorUtil.getColumnIndexOrThrow(cursor, "tenYearReturns");
          final int _cursorIndexOfYearToDate = CursorUtil.getColumnIndexOrThrow(cursor, "yearToDate");
          final int _cursorIndexOfManagementFee = CursorUtil.getColumnIndexOrThrow(cursor, "managementFee");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(cursor, "serviceFee");
          final int _cursorIndexOfExpenseRatio = CursorUtil.getColumnIndexOrThrow(cursor, "expenseRatio");
          final int _cursorIndexOfDisclaimerText = CursorUtil.getColumnIndexOrThrow(cursor, "disclaimerText");
          final int _cursorIndexOfSuitabilityText = CursorUtil.getColumnIndexOrThrow(cursor, "suitabilityText");
          final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(cursor, "minimumAmount");
          final int _cursorIndexOfMinimumSellUnits = CursorUtil.getColumnIndexOrThrow(cursor, "minimumSellUnits");
          final int _cursorIndexOfMinimumBuyUnits = CursorUtil.getColumnIndexOrThrow(cursor, "minimumBuyUnits");
          final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(cursor, "displayPriority");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
          final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(cursor, "risk");
          final int _cursorIndexOfFundType = CursorUtil.getColumnIndexOrThrow(cursor, "fundType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int _cursorIndexOfReturnsModel = CursorUtil.getColumnIndexOrThrow(cursor, "returnsModel");
          final int _cursorIndexOfProspectus = CursorUtil.getColumnIndexOrThrow(cursor, "prospectus");
          final int _cursorIndexOfIsBondFund = CursorUtil.getColumnIndexOrThrow(cursor, "isBondFund");
          final int _cursorIndexOfIsMoneyMarket = CursorUtil.getColumnIndexOrThrow(cursor, "isMoneyMarket");
          final int _cursorIndexOfNextCouponDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextCouponDate");
          final int _cursorIndexOfLastCouponDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastCouponDate");
          final int _cursorIndexOfMinimumHoldingDays = CursorUtil.getColumnIndexOrThrow(cursor, "minimumHoldingDays");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
          final int _cursorIndexOfIsEurobond = CursorUtil.getColumnIndexOrThrow(cursor, "isEurobond");
          final int _cursorIndexOfIsHalal = CursorUtil.getColumnIndexOrThrow(cursor, "isHalal");
          // Sized to the page's row count; an empty page returns an empty list.
          final List<MutualFund> _result = new ArrayList<MutualFund>(cursor.getCount());
          while (cursor.moveToNext()) {
            final MutualFund _item;
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFundCode;
            if (cursor.isNull(_cursorIndexOfFundCode)) {
              _tmpFundCode = null;
            } else {
              _tmpFundCode = cursor.getString(_cursorIndexOfFundCode);
            }
            final String _tmpFundManager;
            if (cursor.isNull(_cursorIndexOfFundManager)) {
              _tmpFundManager = null;
            } else {
              _tmpFundManager = cursor.getString(_cursorIndexOfFundManager);
            }
            final String _tmpFundManagerId;
            if (cursor.isNull(_cursorIndexOfFundManagerId)) {
              _tmpFundManagerId = null;
            } else {
              _tmpFundManagerId = cursor.getString(_cursorIndexOfFundManagerId);
            }
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLogo;
            if (cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            final Map _tmpComposition;
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfComposition)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(_cursorIndexOfComposition);
            }
            _tmpComposition = __converters.fromMapString(_tmp);
            final List _tmpStocks;
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfStocks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfStocks);
            }
            _tmpStocks = __converters.fromMutualFundStockStringList(_tmp_1);
            final List _tmpPerformance;
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfPerformance)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfPerformance);
            }
            _tmpPerformance = __converters.fromFundPerformanceStringList(_tmp_2);
            final String _tmpCustodian;
            if (cursor.isNull(_cursorIndexOfCustodian)) {
              _tmpCustodian = null;
            } else {
              _tmpCustodian = cursor.getString(_cursorIndexOfCustodian);
            }
            final String _tmpReturns;
            if (cursor.isNull(_cursorIndexOfReturns)) {
              _tmpReturns = null;
            } else {
              _tmpReturns = cursor.getString(_cursorIndexOfReturns);
            }
            final String _tmpRegistrar;
            if (cursor.isNull(_cursorIndexOfRegistrar)) {
              _tmpRegistrar = null;
            } else {
              _tmpRegistrar = cursor.getString(_cursorIndexOfRegistrar);
            }
            final String _tmpTrustee;
            if (cursor.isNull(_cursorIndexOfTrustee)) {
              _tmpTrustee = null;
            } else {
              _tmpTrustee = cursor.getString(_cursorIndexOfTrustee);
            }
            final double _tmpSizeInKobo;
            _tmpSizeInKobo = cursor.getDouble(_cursorIndexOfSizeInKobo);
            final String _tmpSizeAsAt;
            if (cursor.isNull(_cursorIndexOfSizeAsAt)) {
              _tmpSizeAsAt = null;
            } else {
              _tmpSizeAsAt = cursor.getString(_cursorIndexOfSizeAsAt);
            }
            final double _tmpOneYearReturns;
            _tmpOneYearReturns = cursor.getDouble(_cursorIndexOfOneYearReturns);
            final double _tmpThreeYearReturns;
            _tmpThreeYearReturns = cursor.getDouble(_cursorIndexOfThreeYearReturns);
            final double _tmpFiveYearReturns;
            _tmpFiveYearReturns = cursor.getDouble(_cursorIndexOfFiveYearReturns);
            final double _tmpTenYearReturns;
            _tmpTenYearReturns = cursor.getDouble(_cursorIndexOfTenYearReturns);
            final double _tmpYearToDate;
            _tmpYearToDate = cursor.getDouble(_cursorIndexOfYearToDate);
            final double _tmpManagementFee;
            _tmpManagementFee = cursor.getDouble(_cursorIndexOfManagementFee);
            final double _tmpServiceFee;
            _tmpServiceFee = cursor.getDouble(_cursorIndexOfServiceFee);
            final double _tmpExpenseRatio;
            _tmpExpenseRatio = cursor.getDouble(_cursorIndexOfExpenseRatio);
            final String _tmpDisclaimerText;
            if (cursor.isNull(_cursorIndexOfDisclaimerText)) {
              _tmpDisclaimerText = null;
            } else {
              _tmpDisclaimerText = cursor.getString(_cursorIndexOfDisclaimerText);
            }
            final String _tmpSuitabilityText;
            if (cursor.isNull(_cursorIndexOfSuitabilityText)) {
              _tmpSuitabilityText = null;
            } else {
              _tmpSuitabilityText = cursor.getString(_cursorIndexOfSuitabilityText);
            }
            final double _tmpMinimumAmount;
            _tmpMinimumAmount = cursor.getDouble(_cursorIndexOfMinimumAmount);
            final double _tmpMinimumSellUnits;
            _tmpMinimumSellUnits = cursor.getDouble(_cursorIndexOfMinimumSellUnits);
            final double _tmpMinimumBuyUnits;
            _tmpMinimumBuyUnits = cursor.getDouble(_cursorIndexOfMinimumBuyUnits);
            final int _tmpDisplayPriority;
            _tmpDisplayPriority = cursor.getInt(_cursorIndexOfDisplayPriority);
            final String _tmpCreatedOn;
            if (cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
            }
            final int _tmpRisk;
            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
            final int _tmpFundType;
            _tmpFundType = cursor.getInt(_cursorIndexOfFundType);
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            final int _tmpReturnsModel;
            _tmpReturnsModel = cursor.getInt(_cursorIndexOfReturnsModel);
            final String _tmpProspectus;
            if (cursor.isNull(_cursorIndexOfProspectus)) {
              _tmpProspectus = null;
            } else {
              _tmpProspectus = cursor.getString(_cursorIndexOfProspectus);
            }
            final boolean _tmpIsBondFund;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfIsBondFund);
            _tmpIsBondFund = _tmp_3 != 0;
            final boolean _tmpIsMoneyMarket;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfIsMoneyMarket);
            _tmpIsMoneyMarket = _tmp_4 != 0;
            final String _tmpNextCouponDate;
            if (cursor.isNull(_cursorIndexOfNextCouponDate)) {
              _tmpNextCouponDate = null;
            } else {
              _tmpNextCouponDate = cursor.getString(_cursorIndexOfNextCouponDate);
            }
            final String _tmpLastCouponDate;
            if (cursor.isNull(_cursorIndexOfLastCouponDate)) {
              _tmpLastCouponDate = null;
            } else {
              _tmpLastCouponDate = cursor.getString(_cursorIndexOfLastCouponDate);
            }
            final int _tmpMinimumHoldingDays;
            _tmpMinimumHoldingDays = cursor.getInt(_cursorIndexOfMinimumHoldingDays);
            final int _tmpCurrency;
            _tmpCurrency = cursor.getInt(_cursorIndexOfCurrency);
            final boolean _tmpIsEurobond;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(_cursorIndexOfIsEurobond);
            _tmpIsEurobond = _tmp_5 != 0;
            final boolean _tmpIsHalal;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfIsHalal);
            _tmpIsHalal = _tmp_6 != 0;
            _item = new MutualFund(_tmpId,_tmpFundCode,_tmpFundManager,_tmpFundManagerId,_tmpName,_tmpLogo,_tmpDescription,_tmpComposition,_tmpStocks,_tmpPerformance,_tmpCustodian,_tmpReturns,_tmpRegistrar,_tmpTrustee,_tmpSizeInKobo,_tmpSizeAsAt,_tmpOneYearReturns,_tmpThreeYearReturns,_tmpFiveYearReturns,_tmpTenYearReturns,_tmpYearToDate,_tmpManagementFee,_tmpServiceFee,_tmpExpenseRatio,_tmpDisclaimerText,_tmpSuitabilityText,_tmpMinimumAmount,_tmpMinimumSellUnits,_tmpMinimumBuyUnits,_tmpDisplayPriority,_tmpCreatedOn,_tmpRisk,_tmpFundType,_tmpStatus,_tmpReturnsModel,_tmpProspectus,_tmpIsBondFund,_tmpIsMoneyMarket,_tmpNextCouponDate,_tmpLastCouponDate,_tmpMinimumHoldingDays,_tmpCurrency,_tmpIsEurobond,_tmpIsHalal);
            _result.add(_item);
          }
          return _result;
        }
      };
    }

    /**
     * Observes the full price history of one fund, newest date first, refreshing whenever
     * fund_price changes.
     */
    @Override
    public LiveData<List<FundPrice>> observeFundsQuery(final String fundId) {
      // No date bound is applied, so every stored price for the fund is mapped on each refresh.
      final String _sql = "SELECT * from fund_price WHERE fundId = ? ORDER BY date DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (fundId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, fundId);
      }
      // Any write to fund_price, even for another fund, triggers a re-query while the LiveData is
      // observed.
      return __db.getInvalidationTracker().createLiveData(new String[]{"fund_price"}, false, new Callable<List<FundPrice>>() {
        @Override
        public List<FundPrice> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfFundId = CursorUtil.getColumnIndexOrThrow(_cursor, "fundId");
            final int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offerPrice");
            final int _cursorIndexOfBidPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "bidPrice");
            final int _cursorIndexOfWeightedReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedReturn");
            final int _cursorIndexOfAnnualReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "annualReturns");
            final int _cursorIndexOfYtdReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "ytdReturns");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final List<FundPrice> _result = new ArrayList<FundPrice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FundPrice _item;
              final String _tmpFundId;
              if (_cursor.isNull(_cursorIndexOfFundId)) {
                _tmpFundId = null;
              } else {
                _tmpFundId = _cursor.getString(_cursorIndexOfFundId);
              }
              final float _tmpOfferPrice;
              _tmpOfferPrice = _cursor.getFloat(_cursorIndexOfOfferPrice);
              final float _tmpBidPrice;
              _tmpBidPrice = _cursor.getFloat(_cursorIndexOfBidPrice);
              final float _tmpWeightedReturn;
              _tmpWeightedReturn = _cursor.getFloat(_cursorIndexOfWeightedReturn);
              final float _tmpAnnualReturns;
              _tmpAnnualReturns = _cursor.getFloat(_cursorIndexOfAnnualReturns);
              final float _tmpYtdReturns;
              _tmpYtdReturns = _cursor.getFloat(_cursorIndexOfYtdReturns);
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              _item = new FundPrice(_tmpFundId,_tmpOfferPrice,_tmpBidPrice,_tmpWeightedReturn,_tmpAnnualReturns,_tmpYtdReturns,_tmpDate);
              _result.add(_item);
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

    /**
     * Deletes a window of funds matching both a eurobond flag and a risk level, optionally
     * halal-only, despite its name. It suspends until the delete has committed.
     */
    @Override
    public Object getFundsPageFiltered(final boolean eurobond, final int risk,
        final boolean halalOnly, final int limit, final int offset, final Continuation<? super Unit> p5) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // The six binds below follow the placeholder order of the SQL: eurobond, risk, halalOnly
          // twice, limit, offset.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFundsByEurobondRisk.acquire();
          int _argIndex = 1;
          // Example: eurobond false, risk 2, halalOnly true, limit 20, offset 20 binds 0, 2, 1, 1,
          // 20, 20, removing the 21st to 40th halal non-eurobond risk-2 funds in display order.
          final int _tmp = eurobond ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, risk);
          _argIndex = 3;
          final int _tmp_1 = halalOnly ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp_1);
          _argIndex = 4;
          final int _tmp_2 = halalOnly ? 1 : 0;
          _stmt.bindLong(_argIndex, _tmp_2);
          _argIndex = 5;
          _stmt.bindLong(_argIndex, limit);
          _argIndex = 6;
          _stmt.bindLong(_argIndex, offset);
          __db.beginTransaction();
          try {
            // Runs in a transaction so the subquery's window and the delete act on the same rows;
            // the statement is released in finally even if the delete throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFundsByEurobondRisk.release(_stmt);
          }
        }
      }, p5);
    }

    /**
     * No converter has to be supplied from outside, since __converters is built by this class
     * itself.
     */
    public static List getRequiredConverters() {
      return Collections.emptyList();
    }
  }
