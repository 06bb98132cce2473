/*
 * Maps duo plans, paging keys and duo transactions between SQLite tables and model objects. It
 * exposes them as suspend writes, LiveData observers and PagingSource pagers. Each write goes
 * through CoroutinesRoom.execute and opens its own begin/setTransactionSuccessful/end transaction,
 * so a throw rolls that statement back; the two refresh methods instead run a default interface
 * body inside RoomDatabaseKt.withTransaction. Insert and delete statements are built once in the
 * constructor and shared, so each use must acquire, bind every placeholder, execute and then
 * release. Reads rebuild nested objects from flattened, prefixed columns, and one Converters
 * instance turns the pods list into text and back.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.BankX;
import com.beldavik.android.data.models.CardX;
import com.beldavik.android.data.models.DuoAvatar;
import com.beldavik.android.data.models.DuoBalance;
import com.beldavik.android.data.models.DuoPlan;
import com.beldavik.android.data.models.DuoTransaction;
import com.beldavik.android.data.models.EarningPeriod;
import com.beldavik.android.data.models.PlanX;
import com.beldavik.android.data.models.PodPlan;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements DuoPlanDao over the RoomDatabase it is handed. Every field is final and set once in
 * the constructor, so the adapters and shared statements live as long as this object and are
 * reused by every call. Writes and reads meet only through the tables: the LiveData and
 * PagingSource readers learn about writes through the database's invalidation tracker, not through
 * any state kept in this class.
 */
public final class DuoDaoImpl implements DuoPlanDao {
  /**
   * Database that every statement, transaction and invalidation observer in this class runs
   * against. Writes made through it mark duo_plan, remote_keys or duo_transactions as changed, and
   * that is what wakes the observers built in observeByUserId, observeFiltered, observeAll and the
   * two paging sources.
   */
  private final RoomDatabase __db;

  /**
   * Upsert statement for duo_plan rows, shared by insert and insertAll. Those two differ only in
   * passing one entity or an iterable, and the adapter rebinds the same compiled statement for
   * each element.
   */
  private final EntityInsertionAdapter<DuoPlan> __insertionAdapterOfDuoPlan;

  /**
   * Upsert statement for remote_keys, used by insertRemoteKey; it writes label, nextKey and
   * updateAt in that order.
   */
  private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

  /**
   * Upsert statement for duo_transactions, used by saveAll. Its bind fills thirty-one positions,
   * four of which groups come from embedded objects flattened into prefixed columns.
   */
  private final EntityInsertionAdapter<DuoTransaction> __insertionAdapterOfDuoTransaction;

  /**
   * Delete-by-entity statement for duo_plan. It reads only the id of the DuoPlan it is given, so
   * the other fields of that object have no effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<DuoPlan> __deletionAdapterOfDuoPlan;

  /**
   * Removes the one duo_plan row whose id equals the bound value. Binding NULL matches no row,
   * because NULL = NULL is not true in SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDuoPlanById;

  /**
   * Unconditional delete of every duo_plan row. It has no placeholders, so nothing needs binding
   * before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDuo;

  /**
   * Deletes a LIMIT/OFFSET window of duo_plan rows, with the limit in slot 1 and the offset in
   * slot 2; refreshPage is the method that binds and runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePagedDuo;

  /**
   * Sets saving_duo_planExist to 1 in balance_summary, a table that no query in this class reads.
   * Because of that, running it does not wake any observer built here, since those watch only
   * duo_plan or duo_transactions.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSavingDuoPlanExist;

  /**
   * Deletes a window of one duo's transactions taken after sorting by transactionDate descending;
   * loadPage binds duoId, the limit and the offset in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePagedDuoTransactions;

  /**
   * Single converter instance shared by the duo_plan bind step and all three duo_plan readers, so
   * the pods text written here is parsed by the same object's fromPodPlanStringList on the way
   * back.
   */
  private final Converters __converters = new Converters();

  /**
   * Only builds the adapter and statement objects. Each anonymous subclass returns fixed SQL from
   * createQuery, and Room compiles that SQL when the statement is first acquired, not here. The
   * order of assignment does not matter, because no adapter refers to another.
   */
  public DuoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDuoPlan = new EntityInsertionAdapter<DuoPlan>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Sixteen columns in a fixed order, and bind must use the same positions 1 to 16. INSERT
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and inserted
        // again, so every column is rewritten from the object each time and no stored value
        // survives from the old row.
        return "INSERT OR REPLACE INTO `duo_plan` (`id`,`name`,`userFirstName`,`partnerFirstName`,`pods`,`createdOn`,`isDeleted`,`duoAvatar_user`,`duoAvatar_partner`,`duoBalance_userBalance`,`duoBalance_partnerBalance`,`duoBalance_totalBalance`,`earningPeriod_month`,`earningPeriod_quarter`,`earningPeriod_year`,`earningPeriod_lifetime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 16 in createQuery's column order. Java nulls are bound as SQL NULL
      // through explicit branches, because Android's bindString and bindDouble take non-null
      // values. Embedded objects are flattened: a null parent writes NULL to all of its columns,
      // and a non-null parent writes each child field separately.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DuoPlan value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getUserFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserFirstName());
        }
        if (value.getPartnerFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPartnerFirstName());
        }
        // pods are written with toQuaternaryJsonOrEmpty but read with fromPodPlanStringList. The two must
        // stay inverses of each other, or the pods list will not round-trip.
        final String _tmp = __converters.toQuaternaryJsonOrEmpty(value.getPods());
        // The converter's result is stored as is. If it returns null, the column gets SQL NULL,
        // and the readers later pass that null straight to fromPodPlanStringList.
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.getCreatedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCreatedOn());
        }
        // Booleans are stored as 1 or 0 in an integer column. The readers treat any nonzero value
        // as true, so a row whose isDeleted holds 2 still reads back as deleted.
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // DuoAvatar is flattened into duoAvatar_user and duoAvatar_partner. A null avatar writes
        // both as NULL. On read, a DuoAvatar is rebuilt only if at least one of the two is
        // non-NULL, so an avatar whose user and partner are both null comes back as a null avatar
        // rather than an empty one.
        final DuoAvatar _tmpDuoAvatar = value.getAvatars();
        if (_tmpDuoAvatar != null) {
          if (_tmpDuoAvatar.getUser() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpDuoAvatar.getUser());
          }
          if (_tmpDuoAvatar.getPartner() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpDuoAvatar.getPartner());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
        }
        // Each Double is auto-unboxed after its null check and bound as a REAL. Unlike the avatar,
        // every reader always builds a DuoBalance, so a plan saved with a null balance is read
        // back with a DuoBalance whose three fields are all null.
        final DuoBalance _tmpDuoBalance = value.getDuoBalance();
        if (_tmpDuoBalance != null) {
          if (_tmpDuoBalance.getUserBalance() == null) {
            statement.bindNull(10);
          } else {
            statement.bindDouble(10, _tmpDuoBalance.getUserBalance());
          }
          if (_tmpDuoBalance.getPartnerBalance() == null) {
            statement.bindNull(11);
          } else {
            statement.bindDouble(11, _tmpDuoBalance.getPartnerBalance());
          }
          if (_tmpDuoBalance.getTotalBalance() == null) {
            statement.bindNull(12);
          } else {
            statement.bindDouble(12, _tmpDuoBalance.getTotalBalance());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Same flattening over four earningPeriod_ columns. The readers always construct an
        // EarningPeriod, so writing null here and reading again gives EarningPeriod(null, null,
        // null, null), not a null reference.
        final EarningPeriod _tmpEarningPeriod = value.getEarnings();
        if (_tmpEarningPeriod != null) {
          if (_tmpEarningPeriod.getMonth() == null) {
            statement.bindNull(13);
          } else {
            statement.bindDouble(13, _tmpEarningPeriod.getMonth());
          }
          if (_tmpEarningPeriod.getQuarter() == null) {
            statement.bindNull(14);
          } else {
            statement.bindDouble(14, _tmpEarningPeriod.getQuarter());
          }
          if (_tmpEarningPeriod.getYear() == null) {
            statement.bindNull(15);
          } else {
            statement.bindDouble(15, _tmpEarningPeriod.getYear());
          }
          if (_tmpEarningPeriod.getLifetime() == null) {
            statement.bindNull(16);
          } else {
            statement.bindDouble(16, _tmpEarningPeriod.getLifetime());
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
      }
    };
    this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Three columns. Whether REPLACE collapses two keys into one row depends on which columns
        // of remote_keys are unique or the primary key.
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
      }

      // nextKey is nullable and, when present, is widened to long for bindLong. updateAt has no
      // null branch: it is bound directly, and the reader in deleteByUserId pairs it with getLong
      // into a primitive long.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteKey value) {
        if (value.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLabel());
        }
        if (value.getNextKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getNextKey());
        }
        statement.bindLong(3, value.getUpdateAt());
      }
    };
    this.__insertionAdapterOfDuoTransaction = new EntityInsertionAdapter<DuoTransaction>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Thirty-one columns. Positions 1 to 20 are the flat string fields; 21 to 23 are the bank,
        // 24 and 25 the card, 26 to 28 the source plan and 29 to 31 the destination plan. The bind
        // method and every reader depend on these positions and names staying in step.
        return "INSERT OR REPLACE INTO `duo_transactions` (`id`,`transactionDate`,`transactionHumanDate`,`amountString`,`newBalance`,`transactionEntry`,`transactionReference`,`transactionStatus`,`transactionType`,`planId`,`duoId`,`podName`,`sessionId`,`sourceBankAccount`,`sourceBankName`,`sourceBankAccountName`,`sourceBankAccountNumber`,`bankAvatar`,`avatar`,`feeInKobo`,`bankName`,`bankAccountNumber`,`bankAccountName`,`cardNumber`,`cardType`,`source_planId`,`source_planName`,`source_productType`,`destination_planId`,`destination_planName`,`destination_productType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every scalar here is bound as text, including amountString, newBalance and feeInKobo, so
      // no numeric parsing or rounding happens on the way in. Each embedded object that is null
      // writes NULL to all of its columns, which is what lets the readers rebuild it as null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DuoTransaction value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getTransactionDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTransactionDate());
        }
        if (value.getTransactionHumanDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTransactionHumanDate());
        }
        if (value.getAmountString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAmountString());
        }
        if (value.getNewBalance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getNewBalance());
        }
        if (value.getTransactionEntry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTransactionEntry());
        }
        if (value.getTransactionReference() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTransactionReference());
        }
        if (value.getTransactionStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTransactionStatus());
        }
        if (value.getTransactionType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getTransactionType());
        }
        if (value.getPlanId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPlanId());
        }
        if (value.getDuoId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDuoId());
        }
        if (value.getPodName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPodName());
        }
        if (value.getSessionId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSessionId());
        }
        if (value.getSourceBankAccount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSourceBankAccount());
        }
        if (value.getSourceBankName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getSourceBankName());
        }
        if (value.getSourceBankAccountName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSourceBankAccountName());
        }
        if (value.getSourceBankAccountNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getSourceBankAccountNumber());
        }
        if (value.getBankAvatar() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getBankAvatar());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getAvatar());
        }
        if (value.getFeeInKobo() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getFeeInKobo());
        }
        // The bank fills columns 21 to 23. A null bank writes three NULLs, and a bank with only
        // some fields set writes NULL for just those, which the readers rebuild as a BankX with
        // matching null fields.
        final BankX _tmpBank = value.getBank();
        if (_tmpBank != null) {
          if (_tmpBank.getBankName() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpBank.getBankName());
          }
          if (_tmpBank.getBankAccountNumber() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpBank.getBankAccountNumber());
          }
          if (_tmpBank.getBankAccountName() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpBank.getBankAccountName());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        // The card fills columns 24 and 25. As with the bank, the readers treat both columns being
        // NULL as "no card" and return a null CardX in that case.
        final CardX _tmpCard = value.getCard();
        if (_tmpCard != null) {
          if (_tmpCard.getCardNumber() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpCard.getCardNumber());
          }
          if (_tmpCard.getCardType() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpCard.getCardType());
          }
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
        }
        // Source and destination are both PlanX and use the same getters. Only the bind positions
        // (26 to 28 against 29 to 31) and the source_ and destination_ column prefixes tell them
        // apart, so exchanging those ranges would store each plan in the other's columns without
        // any error.
        final PlanX _tmpSourcePlan = value.getSourcePlan();
        if (_tmpSourcePlan != null) {
          if (_tmpSourcePlan.getPlanId() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpSourcePlan.getPlanId());
          }
          if (_tmpSourcePlan.getPlanName() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpSourcePlan.getPlanName());
          }
          if (_tmpSourcePlan.getProductType() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpSourcePlan.getProductType());
          }
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
        }
        final PlanX _tmpDestinationPlan = value.getDestinationPlan();
        if (_tmpDestinationPlan != null) {
          if (_tmpDestinationPlan.getPlanId() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpDestinationPlan.getPlanId());
          }
          if (_tmpDestinationPlan.getPlanName() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpDestinationPlan.getPlanName());
          }
          if (_tmpDestinationPlan.getProductType() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpDestinationPlan.getProductType());
          }
        } else {
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
      }
    };
    // Deletes by id alone. The same prepared statement is rebound for each entity passed, and
    // Room's handle methods on this adapter return the number of rows removed.
    this.__deletionAdapterOfDuoPlan = new EntityDeletionOrUpdateAdapter<DuoPlan>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        return "DELETE FROM `duo_plan` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DuoPlan value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteDuoPlanById = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM duo_plan WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDuo = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM duo_plan";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePagedDuo = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // pageNum goes into OFFSET unchanged, so it counts rows, not pages: limit 20 with pageNum
        // 40 removes rows 41 to 60 of the subquery. The subquery has no ORDER BY, so which rows
        // form that window follows SQLite's scan order of duo_plan, not createdOn.
        final String _query = "DELETE FROM duo_plan WHERE id IN (SELECT id FROM duo_plan LIMIT ? OFFSET ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSavingDuoPlanExist = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The literal 1 is written whatever the current value is, so running it twice leaves the
        // same state. A NULL id matches no row and changes nothing, and no error is raised.
        final String _query = "UPDATE balance_summary SET saving_duo_planExist = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePagedDuoTransactions = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The window is cut after sorting one duo's rows by transactionDate descending, so OFFSET
        // 0 starts at the latest: limit 10 with offset 0 deletes the ten newest. transactionDate
        // is compared as text, so the order is chronological only if the stored format sorts that
        // way.
        final String _query = "DELETE FROM duo_transactions WHERE id IN (SELECT id from duo_transactions WHERE duoId = ? ORDER BY transactionDate DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  /**
   * Runs on Room's transaction executor and suspends the caller until it finishes. The Callable
   * still opens its own transaction, so the upsert is committed only once setTransactionSuccessful
   * has run. If the insert throws, endTransaction in finally rolls it back and the exception
   * reaches the calling coroutine.
   */
  @Override
  public Object insert(final DuoPlan duoPlan, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDuoPlan.insert(duoPlan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Upserts the whole list in one transaction: the shared statement is rebound for each element,
   * and one failing row rolls back every earlier row of the same call. An empty list runs no
   * insert and commits an empty transaction. Two elements that clash on a unique or primary key
   * leave only the later one.
   */
  @Override
  public Object insertAll(final List<DuoPlan> data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDuoPlan.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Upserts one paging key in its own transaction. A later call whose row clashes on a unique or
   * primary key of remote_keys replaces the stored nextKey and updateAt instead of adding a second
   * row.
   */
  @Override
  public Object insertRemoteKey(final RemoteKey remoteKeys,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKey.insert(remoteKeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transaction pattern as insertAll, applied to duo_transactions. A throw on any element
   * undoes the whole batch, and a committed batch invalidates observers of duo_transactions once,
   * at commit.
   */
  @Override
  public Object saveAll(final List<DuoTransaction> data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDuoTransaction.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Selects the remote_keys row whose label equals userId and returns it, or null when none
   * matches; no row is removed. A null userId binds NULL, and label = NULL matches nothing, so the
   * result is null. Only the first row is read: if several rows share the label, the rest are
   * ignored.
   */
  @Override
  public Object deleteByUserId(final String userId,
      final Continuation<? super RemoteKey> continuation) {
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    // Takes a query object from Room's pool, sized for one argument. It is released in the inner
    // finally after the cursor closes, so it serves exactly this one call and must not be touched
    // afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Created for CoroutinesRoom.execute, which cancels it when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RemoteKey>() {
      @Nullable
      @Override
      public RemoteKey call() throws Exception {
        // The read runs inside a transaction, so the row comes from one consistent state of the
        // table. setTransactionSuccessful before returning lets endTransaction commit instead of
        // marking the transaction failed.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name, so the order of columns in SELECT * does not
            // matter. A renamed or missing column makes this throw before any row is read, and the
            // cursor and statement are still released by the finally.
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final RemoteKey _result;
            if(_cursor.moveToFirst()) {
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
                // A NULL nextKey becomes a null Integer, which keeps "no value" apart from 0. Any
                // stored integer becomes a boxed int.
                _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
              }
              final long _tmpUpdateAt;
              _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
              _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * this is passed as the DAO, so any DAO call the default body makes lands on the methods of this
   * class. Their own beginTransaction calls then nest inside withTransaction, and on Android a
   * nested transaction that ends without being marked successful makes the outer one roll back as
   * well.
   */
  @Override
  public Object refreshIxvaRio(final List<DuoPlan> list, final int pageNum, final Integer nextPage,
      final int limit, final Continuation<? super Unit> continuation) {
    // The whole default body of refreshIxvaRio runs inside one Room transaction, so every delete
    // and insert it issues through this DAO commits together or not at all. A throw partway leaves
    // duo_plan and remote_keys as they were before the call.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DuoPlanDao.DefaultImpls.refreshIxvaRio(this, list, pageNum, nextPage, limit, __cont), continuation);
  }

  /**
   * userId, the list and the three paging numbers are forwarded unchanged to the default body.
   * withTransaction suspends the caller until that body returns and the outer transaction has
   * committed or rolled back.
   */
  @Override
  public Object refreshTransactions(final String userId, final List<DuoTransaction> list,
      final int pageNum, final Integer nextPage, final int limit,
      final Continuation<? super Unit> continuation) {
    // Same pattern as refreshIxvaRio: the default refreshTransactions body runs in a single
    // transaction. Paging state and transaction rows therefore never appear half-updated to the
    // LiveData or PagingSource readers in this class.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DuoPlanDao.DefaultImpls.refreshTransactions(this, userId, list, pageNum, nextPage, limit, __cont),
        continuation);
  }

  /**
   * Removes up to limit duo_plan rows, skipping the first pageNum rows of the subquery, and
   * returns nothing about how many matched. A limit of 0 removes nothing. In SQLite a negative
   * LIMIT means no upper bound, so limit -1 with pageNum 0 removes every row.
   */
  @Override
  public Object refreshPage(final int limit, final int pageNum,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Both parameters are bound before the transaction opens. The statement is released in
        // finally after endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePagedDuo.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pageNum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePagedDuo.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes rather than reads: it sets saving_duo_planExist to 1 on the balance_summary row whose
   * id equals userId. An id that matches nothing, or a null id, changes no row and raises no
   * error, and the caller gets back only Unit.
   */
  @Override
  public Object findByUserId(final String userId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSavingDuoPlanExist.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSavingDuoPlanExist.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The statement is bound once here and handed to the returned source, which adds its own LIMIT
   * and OFFSET for each page load and invalidates itself when duo_transactions changes. After
   * that, the pager must ask this method for a new source, and each new source carries the same
   * userId filter on duoId.
   */
  @Override
  public PagingSource<Integer, DuoTransaction> pagingSourceByUserId(final String userId) {
    final String _sql = "SELECT * from duo_transactions WHERE duoId = ? ORDER BY transactionDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table name given here is the only one the source watches. Writes to duo_plan or
    // remote_keys do not invalidate it, even inside the same transaction.
    return new LimitOffsetPagingSource<DuoTransaction>(_statement, __db, "duo_transactions") {
      @Override
      @NonNull
      protected List<DuoTransaction> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
        final int _cursorIndexOfTransactionHumanDate = CursorUtil.getColumnIndexOrThrow(cursor, "transactionHumanDate");
        final int _cursorIndexOfAmountString = CursorUtil.getColumnIndexOrThrow(cursor, "amountString");
        final int _cursorIndexOfNewBalance = CursorUtil.getColumnIndexOrThrow(cursor, "newBalance");
        final int _cursorIndexOfTransactionEntry = CursorUtil.getColumnIndexOrThrow(cursor, "transactionEntry");
        final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(cursor, "transactionReference");
        final int _cursorIndexOfTransactionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "transactionStatus");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "transactionType");
        final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(cursor, "planId");
        final int _cursorIndexOfDuoId = CursorUtil.getColumnIndexOrThrow(cursor, "duoId");
        final int _cursorIndexOfPodName = CursorUtil.getColumnIndexOrThrow(cursor, "podName");
        final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
        final int _cursorIndexOfSourceBankAccount = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccount");
        final int _cursorIndexOfSourceBankName = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankName");
        final int _cursorIndexOfSourceBankAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccountName");
        final int _cursorIndexOfSourceBankAccountNumber = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccountNumber");
        final int _cursorIndexOfBankAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "bankAvatar");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(cursor, "feeInKobo");
        final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
        final int _cursorIndexOfBankAccountNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountNumber");
        final int _cursorIndexOfBankAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountName");
        final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(cursor, "cardNumber");
        final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
        // The _1 suffix marks the source_ columns and _2 the destination_ columns. The unsuffixed
        // planId index is the transaction's own planId column, position 10 in the insert.
        final int _cursorIndexOfPlanId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "source_planId");
        final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(cursor, "source_planName");
        final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(cursor, "source_productType");
        final int _cursorIndexOfPlanId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "destination_planId");
        final int _cursorIndexOfPlanName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "destination_planName");
        final int _cursorIndexOfProductType_1 = CursorUtil.getColumnIndexOrThrow(cursor, "destination_productType");
        final List<DuoTransaction> _result = new ArrayList<DuoTransaction>(cursor.getCount());
        while(cursor.moveToNext()) {
          final DuoTransaction _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTransactionDate;
          if (cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmpTransactionDate = null;
          } else {
            _tmpTransactionDate = cursor.getString(_cursorIndexOfTransactionDate);
          }
          final String _tmpTransactionHumanDate;
          if (cursor.isNull(_cursorIndexOfTransactionHumanDate)) {
            _tmpTransactionHumanDate = null;
          } else {
            _tmpTransactionHumanDate = cursor.getString(_cursorIndexOfTransactionHumanDate);
          }
          final String _tmpAmountString;
          if (cursor.isNull(_cursorIndexOfAmountString)) {
            _tmpAmountString = null;
          } else {
            _tmpAmountString = cursor.getString(_cursorIndexOfAmountString);
          }
          final String _tmpNewBalance;
          if (cursor.isNull(_cursorIndexOfNewBalance)) {
            _tmpNewBalance = null;
          } else {
            _tmpNewBalance = cursor.getString(_cursorIndexOfNewBalance);
          }
          final String _tmpTransactionEntry;
          if (cursor.isNull(_cursorIndexOfTransactionEntry)) {
            _tmpTransactionEntry = null;
          } else {
            _tmpTransactionEntry = cursor.getString(_cursorIndexOfTransactionEntry);
          }
          final String _tmpTransactionReference;
          if (cursor.isNull(_cursorIndexOfTransactionReference)) {
            _tmpTransactionReference = null;
          } else {
            _tmpTransactionReference = cursor.getString(_cursorIndexOfTransactionReference);
          }
          final String _tmpTransactionStatus;
          if (cursor.isNull(_cursorIndexOfTransactionStatus)) {
            _tmpTransactionStatus = null;
          } else {
            _tmpTransactionStatus = cursor.getString(_cursorIndexOfTransactionStatus);
          }
          final String _tmpTransactionType;
          if (cursor.isNull(_cursorIndexOfTransactionType)) {
            _tmpTransactionType = null;
          } else {
            _tmpTransactionType = cursor.getString(_cursorIndexOfTransactionType);
          }
          final String _tmpPlanId;
          if (cursor.isNull(_cursorIndexOfPlanId)) {
            _tmpPlanId = null;
          } else {
            _tmpPlanId = cursor.getString(_cursorIndexOfPlanId);
          }
          final String _tmpDuoId;
          if (cursor.isNull(_cursorIndexOfDuoId)) {
            _tmpDuoId = null;
          } else {
            _tmpDuoId = cursor.getString(_cursorIndexOfDuoId);
          }
          final String _tmpPodName;
          if (cursor.isNull(_cursorIndexOfPodName)) {
            _tmpPodName = null;
          } else {
            _tmpPodName = cursor.getString(_cursorIndexOfPodName);
          }
          final String _tmpSessionId;
          if (cursor.isNull(_cursorIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = cursor.getString(_cursorIndexOfSessionId);
          }
          final String _tmpSourceBankAccount;
          if (cursor.isNull(_cursorIndexOfSourceBankAccount)) {
            _tmpSourceBankAccount = null;
          } else {
            _tmpSourceBankAccount = cursor.getString(_cursorIndexOfSourceBankAccount);
          }
          final String _tmpSourceBankName;
          if (cursor.isNull(_cursorIndexOfSourceBankName)) {
            _tmpSourceBankName = null;
          } else {
            _tmpSourceBankName = cursor.getString(_cursorIndexOfSourceBankName);
          }
          final String _tmpSourceBankAccountName;
          if (cursor.isNull(_cursorIndexOfSourceBankAccountName)) {
            _tmpSourceBankAccountName = null;
          } else {
            _tmpSourceBankAccountName = cursor.getString(_cursorIndexOfSourceBankAccountName);
          }
          final String _tmpSourceBankAccountNumber;
          if (cursor.isNull(_cursorIndexOfSourceBankAccountNumber)) {
            _tmpSourceBankAccountNumber = null;
          } else {
            _tmpSourceBankAccountNumber = cursor.getString(_cursorIndexOfSourceBankAccountNumber);
          }
          final String _tmpBankAvatar;
          if (cursor.isNull(_cursorIndexOfBankAvatar)) {
            _tmpBankAvatar = null;
          } else {
            _tmpBankAvatar = cursor.getString(_cursorIndexOfBankAvatar);
          }
          final String _tmpAvatar;
          if (cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
          }
          final String _tmpFeeInKobo;
          if (cursor.isNull(_cursorIndexOfFeeInKobo)) {
            _tmpFeeInKobo = null;
          } else {
            _tmpFeeInKobo = cursor.getString(_cursorIndexOfFeeInKobo);
          }
          final BankX _tmpBank;
          // A BankX is built if any one of its three columns holds a value: a row with only
          // bankName set yields a BankX with two null fields, while three NULLs give a null bank.
          // This mirrors bind, which writes three NULLs for a null bank.
          if ( !(cursor.isNull(_cursorIndexOfBankName) && cursor.isNull(_cursorIndexOfBankAccountNumber) && cursor.isNull(_cursorIndexOfBankAccountName))) {
            final String _tmpBankName;
            if (cursor.isNull(_cursorIndexOfBankName)) {
              _tmpBankName = null;
            } else {
              _tmpBankName = cursor.getString(_cursorIndexOfBankName);
            }
            final String _tmpBankAccountNumber;
            if (cursor.isNull(_cursorIndexOfBankAccountNumber)) {
              _tmpBankAccountNumber = null;
            } else {
              _tmpBankAccountNumber = cursor.getString(_cursorIndexOfBankAccountNumber);
            }
            final String _tmpBankAccountName;
            if (cursor.isNull(_cursorIndexOfBankAccountName)) {
              _tmpBankAccountName = null;
            } else {
              _tmpBankAccountName = cursor.getString(_cursorIndexOfBankAccountName);
            }
            _tmpBank = new BankX(_tmpBankName,_tmpBankAccountNumber,_tmpBankAccountName);
          } else {
            _tmpBank = null;
          }
          final CardX _tmpCard;
          // Same rule for the card: it is rebuilt unless both cardNumber and cardType are NULL.
          if ( !(cursor.isNull(_cursorIndexOfCardNumber) && cursor.isNull(_cursorIndexOfCardType))) {
            final String _tmpCardNumber;
            if (cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = cursor.getString(_cursorIndexOfCardNumber);
            }
            final String _tmpCardType;
            if (cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCard = new CardX(_tmpCardNumber,_tmpCardType);
          } else {
            _tmpCard = null;
          }
          final PlanX _tmpSourcePlan;
          // The source plan is rebuilt from the _1 indexes and the destination plan below from the
          // _2 indexes. Each becomes null only when all three of its prefixed columns are NULL.
          if ( !(cursor.isNull(_cursorIndexOfPlanId_1) && cursor.isNull(_cursorIndexOfPlanName) && cursor.isNull(_cursorIndexOfProductType))) {
            final String _tmpPlanId_1;
            if (cursor.isNull(_cursorIndexOfPlanId_1)) {
              _tmpPlanId_1 = null;
            } else {
              _tmpPlanId_1 = cursor.getString(_cursorIndexOfPlanId_1);
            }
            final String _tmpPlanName;
            if (cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = cursor.getString(_cursorIndexOfPlanName);
            }
            final String _tmpProductType;
            if (cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = cursor.getString(_cursorIndexOfProductType);
            }
            _tmpSourcePlan = new PlanX(_tmpPlanId_1,_tmpPlanName,_tmpProductType);
          } else {
            _tmpSourcePlan = null;
          }
          final PlanX _tmpDestinationPlan;
          if ( !(cursor.isNull(_cursorIndexOfPlanId_2) && cursor.isNull(_cursorIndexOfPlanName_1) && cursor.isNull(_cursorIndexOfProductType_1))) {
            final String _tmpPlanId_2;
            if (cursor.isNull(_cursorIndexOfPlanId_2)) {
              _tmpPlanId_2 = null;
            } else {
              _tmpPlanId_2 = cursor.getString(_cursorIndexOfPlanId_2);
            }
            final String _tmpPlanName_1;
            if (cursor.isNull(_cursorIndexOfPlanName_1)) {
              _tmpPlanName_1 = null;
            } else {
              _tmpPlanName_1 = cursor.getString(_cursorIndexOfPlanName_1);
            }
            final String _tmpProductType_1;
            if (cursor.isNull(_cursorIndexOfProductType_1)) {
              _tmpProductType_1 = null;
            } else {
              _tmpProductType_1 = cursor.getString(_cursorIndexOfProductType_1);
            }
            _tmpDestinationPlan = new PlanX(_tmpPlanId_2,_tmpPlanName_1,_tmpProductType_1);
          } else {
            _tmpDestinationPlan = null;
          }
          // The constructor takes the four embedded objects before feeInKobo. That differs from
          // the column order in the insert, where feeInKobo sits at position 20 ahead of the bank
          // columns, so arguments here follow the constructor, not the table.
          _item = new DuoTransaction(_tmpId,_tmpTransactionDate,_tmpTransactionHumanDate,_tmpAmountString,_tmpNewBalance,_tmpTransactionEntry,_tmpTransactionReference,_tmpTransactionStatus,_tmpTransactionType,_tmpPlanId,_tmpDuoId,_tmpPodName,_tmpSessionId,_tmpSourceBankAccount,_tmpSourceBankName,_tmpSourceBankAccountName,_tmpSourceBankAccountNumber,_tmpBankAvatar,_tmpAvatar,_tmpBank,_tmpCard,_tmpSourcePlan,_tmpDestinationPlan,_tmpFeeInKobo);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Removes up to limit of this duo's transactions, newest first, after skipping pageNum rows. The
   * bind order follows the placeholders: duoId, then LIMIT, then OFFSET. limit 10 with pageNum 30
   * removes rows 31 to 40, while swapping the two values would remove rows 11 to 40.
   */
  @Override
  public Object loadPage(final String userId, final int limit, final int pageNum,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePagedDuoTransactions.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageNum);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePagedDuoTransactions.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The parameter is bound to duo_plan.id, and rows with isDeleted set are not filtered out. The
   * LiveData re-runs the query whenever duo_plan is invalidated while it has an active observer,
   * and it emits null when no row matches, including when userId is null.
   */
  @Override
  public LiveData<DuoPlan> observeByUserId(final String userId) {
    final String _sql = "SELECT * FROM duo_plan WHERE id = ?";
    // This single bound query is reused by every re-run of the Callable for as long as the
    // LiveData exists. That is why it is released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false means each re-run reads outside a transaction; the array limits the tables that
    // trigger a re-run to duo_plan.
    return __db.getInvalidationTracker().createLiveData(new String[] {"duo_plan"}, false, new Callable<DuoPlan>() {
      @Nullable
      @Override
      public DuoPlan call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfPartnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFirstName");
          final int _cursorIndexOfPods = CursorUtil.getColumnIndexOrThrow(_cursor, "pods");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_user");
          final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_partner");
          final int _cursorIndexOfUserBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_userBalance");
          final int _cursorIndexOfPartnerBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_partnerBalance");
          final int _cursorIndexOfTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_totalBalance");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_month");
          final int _cursorIndexOfQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_quarter");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_year");
          final int _cursorIndexOfLifetime = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_lifetime");
          final DuoPlan _result;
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
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final String _tmpPartnerFirstName;
            if (_cursor.isNull(_cursorIndexOfPartnerFirstName)) {
              _tmpPartnerFirstName = null;
            } else {
              _tmpPartnerFirstName = _cursor.getString(_cursorIndexOfPartnerFirstName);
            }
            // pods is the only column that goes through the converter on the way out. A NULL
            // column hands null to fromPodPlanStringList, and whatever list that returns, null or
            // empty, is what the DuoPlan carries.
            final List<PodPlan> _tmpPods;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPods)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPods);
            }
            _tmpPods = __converters.fromPodPlanStringList(_tmp);
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final DuoAvatar _tmpDuoAvatar;
            // The avatar comes back null only when both avatar columns are NULL, matching the case
            // bind writes for a null avatar.
            if ( !(_cursor.isNull(_cursorIndexOfUser) && _cursor.isNull(_cursorIndexOfPartner))) {
              final String _tmpUser;
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmpUser = null;
              } else {
                _tmpUser = _cursor.getString(_cursorIndexOfUser);
              }
              final String _tmpPartner;
              if (_cursor.isNull(_cursorIndexOfPartner)) {
                _tmpPartner = null;
              } else {
                _tmpPartner = _cursor.getString(_cursorIndexOfPartner);
              }
              _tmpDuoAvatar = new DuoAvatar(_tmpUser,_tmpPartner);
            } else {
              _tmpDuoAvatar = null;
            }
            // No all-NULL check here: a DuoBalance is always constructed, even when all three
            // columns are NULL.
            final DuoBalance _tmpDuoBalance;
            final Double _tmpUserBalance;
            if (_cursor.isNull(_cursorIndexOfUserBalance)) {
              _tmpUserBalance = null;
            } else {
              _tmpUserBalance = _cursor.getDouble(_cursorIndexOfUserBalance);
            }
            final Double _tmpPartnerBalance;
            if (_cursor.isNull(_cursorIndexOfPartnerBalance)) {
              _tmpPartnerBalance = null;
            } else {
              _tmpPartnerBalance = _cursor.getDouble(_cursorIndexOfPartnerBalance);
            }
            final Double _tmpTotalBalance;
            if (_cursor.isNull(_cursorIndexOfTotalBalance)) {
              _tmpTotalBalance = null;
            } else {
              _tmpTotalBalance = _cursor.getDouble(_cursorIndexOfTotalBalance);
            }
            _tmpDuoBalance = new DuoBalance(_tmpUserBalance,_tmpPartnerBalance,_tmpTotalBalance);
            final EarningPeriod _tmpEarnings;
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
            // Built unconditionally, like the balance, so callers never receive a null earnings
            // object from this reader.
            _tmpEarnings = new EarningPeriod(_tmpMonth,_tmpQuarter,_tmpYear,_tmpLifetime);
            // Constructor order is id, names, avatar, balance, earnings, pods, createdOn and
            // isDeleted. That differs from the table's column order, so arguments must follow the
            // constructor, not the insert.
            _result = new DuoPlan(_tmpId,_tmpName,_tmpUserFirstName,_tmpPartnerFirstName,_tmpDuoAvatar,_tmpDuoBalance,_tmpEarnings,_tmpPods,_tmpCreatedOn,_tmpIsDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing in finalize ties the return of the pooled query to garbage collection of this
      // Callable. The LiveData holds the Callable, so the query stays bound for as long as the
      // LiveData is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Both duoId and id must match. A null for either binds NULL, so nothing matches and the
   * LiveData emits null. Only changes to duo_transactions trigger a re-run.
   */
  @Override
  public LiveData<DuoTransaction> observeFiltered(final String duoId, final String txId) {
    final String _sql = "SELECT * FROM duo_transactions WHERE duoId = ? AND id = ?";
    // Two argument slots. Each is bound in the order of the placeholders, duoId first and the
    // transaction id second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (duoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, duoId);
    }
    _argIndex = 2;
    if (txId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, txId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"duo_transactions"}, false, new Callable<DuoTransaction>() {
      @Nullable
      @Override
      public DuoTransaction call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfTransactionHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionHumanDate");
          final int _cursorIndexOfAmountString = CursorUtil.getColumnIndexOrThrow(_cursor, "amountString");
          final int _cursorIndexOfNewBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "newBalance");
          final int _cursorIndexOfTransactionEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionEntry");
          final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
          final int _cursorIndexOfTransactionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfDuoId = CursorUtil.getColumnIndexOrThrow(_cursor, "duoId");
          final int _cursorIndexOfPodName = CursorUtil.getColumnIndexOrThrow(_cursor, "podName");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfSourceBankAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccount");
          final int _cursorIndexOfSourceBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankName");
          final int _cursorIndexOfSourceBankAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccountName");
          final int _cursorIndexOfSourceBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccountNumber");
          final int _cursorIndexOfBankAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAvatar");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(_cursor, "feeInKobo");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountNumber");
          final int _cursorIndexOfBankAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountName");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfPlanId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "source_planId");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "source_planName");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_productType");
          final int _cursorIndexOfPlanId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_planId");
          final int _cursorIndexOfPlanName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_planName");
          final int _cursorIndexOfProductType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_productType");
          final DuoTransaction _result;
          // Only the first matching row is read. With both duoId and id in the filter, more than
          // one row can match only if duo_transactions allows duplicate ids.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTransactionDate;
            if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
            }
            final String _tmpTransactionHumanDate;
            if (_cursor.isNull(_cursorIndexOfTransactionHumanDate)) {
              _tmpTransactionHumanDate = null;
            } else {
              _tmpTransactionHumanDate = _cursor.getString(_cursorIndexOfTransactionHumanDate);
            }
            final String _tmpAmountString;
            if (_cursor.isNull(_cursorIndexOfAmountString)) {
              _tmpAmountString = null;
            } else {
              _tmpAmountString = _cursor.getString(_cursorIndexOfAmountString);
            }
            final String _tmpNewBalance;
            if (_cursor.isNull(_cursorIndexOfNewBalance)) {
              _tmpNewBalance = null;
            } else {
              _tmpNewBalance = _cursor.getString(_cursorIndexOfNewBalance);
            }
            final String _tmpTransactionEntry;
            if (_cursor.isNull(_cursorIndexOfTransactionEntry)) {
              _tmpTransactionEntry = null;
            } else {
              _tmpTransactionEntry = _cursor.getString(_cursorIndexOfTransactionEntry);
            }
            final String _tmpTransactionReference;
            if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
              _tmpTransactionReference = null;
            } else {
              _tmpTransactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
            }
            final String _tmpTransactionStatus;
            if (_cursor.isNull(_cursorIndexOfTransactionStatus)) {
              _tmpTransactionStatus = null;
            } else {
              _tmpTransactionStatus = _cursor.getString(_cursorIndexOfTransactionStatus);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
            }
            final String _tmpDuoId;
            if (_cursor.isNull(_cursorIndexOfDuoId)) {
              _tmpDuoId = null;
            } else {
              _tmpDuoId = _cursor.getString(_cursorIndexOfDuoId);
            }
            final String _tmpPodName;
            if (_cursor.isNull(_cursorIndexOfPodName)) {
              _tmpPodName = null;
            } else {
              _tmpPodName = _cursor.getString(_cursorIndexOfPodName);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpSourceBankAccount;
            if (_cursor.isNull(_cursorIndexOfSourceBankAccount)) {
              _tmpSourceBankAccount = null;
            } else {
              _tmpSourceBankAccount = _cursor.getString(_cursorIndexOfSourceBankAccount);
            }
            final String _tmpSourceBankName;
            if (_cursor.isNull(_cursorIndexOfSourceBankName)) {
              _tmpSourceBankName = null;
            } else {
              _tmpSourceBankName = _cursor.getString(_cursorIndexOfSourceBankName);
            }
            final String _tmpSourceBankAccountName;
            if (_cursor.isNull(_cursorIndexOfSourceBankAccountName)) {
              _tmpSourceBankAccountName = null;
            } else {
              _tmpSourceBankAccountName = _cursor.getString(_cursorIndexOfSourceBankAccountName);
            }
            final String _tmpSourceBankAccountNumber;
            if (_cursor.isNull(_cursorIndexOfSourceBankAccountNumber)) {
              _tmpSourceBankAccountNumber = null;
            } else {
              _tmpSourceBankAccountNumber = _cursor.getString(_cursorIndexOfSourceBankAccountNumber);
            }
            final String _tmpBankAvatar;
            if (_cursor.isNull(_cursorIndexOfBankAvatar)) {
              _tmpBankAvatar = null;
            } else {
              _tmpBankAvatar = _cursor.getString(_cursorIndexOfBankAvatar);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpFeeInKobo;
            if (_cursor.isNull(_cursorIndexOfFeeInKobo)) {
              _tmpFeeInKobo = null;
            } else {
              _tmpFeeInKobo = _cursor.getString(_cursorIndexOfFeeInKobo);
            }
            final BankX _tmpBank;
            // Same rebuild rule as the paged reader: the bank, card and each plan become null only
            // when all of their columns are NULL.
            if ( !(_cursor.isNull(_cursorIndexOfBankName) && _cursor.isNull(_cursorIndexOfBankAccountNumber) && _cursor.isNull(_cursorIndexOfBankAccountName))) {
              final String _tmpBankName;
              if (_cursor.isNull(_cursorIndexOfBankName)) {
                _tmpBankName = null;
              } else {
                _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
              }
              final String _tmpBankAccountNumber;
              if (_cursor.isNull(_cursorIndexOfBankAccountNumber)) {
                _tmpBankAccountNumber = null;
              } else {
                _tmpBankAccountNumber = _cursor.getString(_cursorIndexOfBankAccountNumber);
              }
              final String _tmpBankAccountName;
              if (_cursor.isNull(_cursorIndexOfBankAccountName)) {
                _tmpBankAccountName = null;
              } else {
                _tmpBankAccountName = _cursor.getString(_cursorIndexOfBankAccountName);
              }
              _tmpBank = new BankX(_tmpBankName,_tmpBankAccountNumber,_tmpBankAccountName);
            } else {
              _tmpBank = null;
            }
            final CardX _tmpCard;
            if ( !(_cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardType))) {
              final String _tmpCardNumber;
              if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                _tmpCardNumber = null;
              } else {
                _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
              }
              final String _tmpCardType;
              if (_cursor.isNull(_cursorIndexOfCardType)) {
                _tmpCardType = null;
              } else {
                _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
              }
              _tmpCard = new CardX(_tmpCardNumber,_tmpCardType);
            } else {
              _tmpCard = null;
            }
            final PlanX _tmpSourcePlan;
            if ( !(_cursor.isNull(_cursorIndexOfPlanId_1) && _cursor.isNull(_cursorIndexOfPlanName) && _cursor.isNull(_cursorIndexOfProductType))) {
              final String _tmpPlanId_1;
              if (_cursor.isNull(_cursorIndexOfPlanId_1)) {
                _tmpPlanId_1 = null;
              } else {
                _tmpPlanId_1 = _cursor.getString(_cursorIndexOfPlanId_1);
              }
              final String _tmpPlanName;
              if (_cursor.isNull(_cursorIndexOfPlanName)) {
                _tmpPlanName = null;
              } else {
                _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
              }
              final String _tmpProductType;
              if (_cursor.isNull(_cursorIndexOfProductType)) {
                _tmpProductType = null;
              } else {
                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
              }
              _tmpSourcePlan = new PlanX(_tmpPlanId_1,_tmpPlanName,_tmpProductType);
            } else {
              _tmpSourcePlan = null;
            }
            final PlanX _tmpDestinationPlan;
            if ( !(_cursor.isNull(_cursorIndexOfPlanId_2) && _cursor.isNull(_cursorIndexOfPlanName_1) && _cursor.isNull(_cursorIndexOfProductType_1))) {
              final String _tmpPlanId_2;
              if (_cursor.isNull(_cursorIndexOfPlanId_2)) {
                _tmpPlanId_2 = null;
              } else {
                _tmpPlanId_2 = _cursor.getString(_cursorIndexOfPlanId_2);
              }
              final String _tmpPlanName_1;
              if (_cursor.isNull(_cursorIndexOfPlanName_1)) {
                _tmpPlanName_1 = null;
              } else {
                _tmpPlanName_1 = _cursor.getString(_cursorIndexOfPlanName_1);
              }
              final String _tmpProductType_1;
              if (_cursor.isNull(_cursorIndexOfProductType_1)) {
                _tmpProductType_1 = null;
              } else {
                _tmpProductType_1 = _cursor.getString(_cursorIndexOfProductType_1);
              }
              _tmpDestinationPlan = new PlanX(_tmpPlanId_2,_tmpPlanName_1,_tmpProductType_1);
            } else {
              _tmpDestinationPlan = null;
            }
            // Same argument order as the paged reader, with the embedded objects ahead of
            // feeInKobo.
            _result = new DuoTransaction(_tmpId,_tmpTransactionDate,_tmpTransactionHumanDate,_tmpAmountString,_tmpNewBalance,_tmpTransactionEntry,_tmpTransactionReference,_tmpTransactionStatus,_tmpTransactionType,_tmpPlanId,_tmpDuoId,_tmpPodName,_tmpSessionId,_tmpSourceBankAccount,_tmpSourceBankName,_tmpSourceBankAccountName,_tmpSourceBankAccountNumber,_tmpBankAvatar,_tmpAvatar,_tmpBank,_tmpCard,_tmpSourcePlan,_tmpDestinationPlan,_tmpFeeInKobo);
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
        _statement.release();
      }
    });
  }

  /**
   * Pages only rows whose isDeleted is 0, newest createdOn first. createdOn is stored as text, so
   * DESC compares characters: a value starting "9" outranks one starting "10". The source observes
   * duo_plan and invalidates itself on any change to that table.
   */
  @Override
  public PagingSource<Integer, DuoPlan> pagingSource() {
    final String _sql = "SELECT * FROM duo_plan WHERE isDeleted = 0 ORDER BY createdOn DESC";
    // No placeholders, so the query is never bound. The paging source wraps it with its own LIMIT
    // and OFFSET for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<DuoPlan>(_statement, __db, "duo_plan") {
      @Override
      @NonNull
      protected List<DuoPlan> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "userFirstName");
        final int _cursorIndexOfPartnerFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "partnerFirstName");
        final int _cursorIndexOfPods = CursorUtil.getColumnIndexOrThrow(cursor, "pods");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "duoAvatar_user");
        final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(cursor, "duoAvatar_partner");
        final int _cursorIndexOfUserBalance = CursorUtil.getColumnIndexOrThrow(cursor, "duoBalance_userBalance");
        final int _cursorIndexOfPartnerBalance = CursorUtil.getColumnIndexOrThrow(cursor, "duoBalance_partnerBalance");
        final int _cursorIndexOfTotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "duoBalance_totalBalance");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "earningPeriod_month");
        final int _cursorIndexOfQuarter = CursorUtil.getColumnIndexOrThrow(cursor, "earningPeriod_quarter");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "earningPeriod_year");
        final int _cursorIndexOfLifetime = CursorUtil.getColumnIndexOrThrow(cursor, "earningPeriod_lifetime");
        // The list is sized to one page's rows. Each row goes through the same pods conversion,
        // avatar check and always-built balance and earnings as observeByUserId.
        final List<DuoPlan> _result = new ArrayList<DuoPlan>(cursor.getCount());
        while(cursor.moveToNext()) {
          final DuoPlan _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpUserFirstName;
          if (cursor.isNull(_cursorIndexOfUserFirstName)) {
            _tmpUserFirstName = null;
          } else {
            _tmpUserFirstName = cursor.getString(_cursorIndexOfUserFirstName);
          }
          final String _tmpPartnerFirstName;
          if (cursor.isNull(_cursorIndexOfPartnerFirstName)) {
            _tmpPartnerFirstName = null;
          } else {
            _tmpPartnerFirstName = cursor.getString(_cursorIndexOfPartnerFirstName);
          }
          final List<PodPlan> _tmpPods;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfPods)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfPods);
          }
          // fromPodPlanStringList receives null for a NULL column and the stored text otherwise,
          // one call per row.
          _tmpPods = __converters.fromPodPlanStringList(_tmp);
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final boolean _tmpIsDeleted;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_1 != 0;
          final DuoAvatar _tmpDuoAvatar;
          if ( !(cursor.isNull(_cursorIndexOfUser) && cursor.isNull(_cursorIndexOfPartner))) {
            final String _tmpUser;
            if (cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = cursor.getString(_cursorIndexOfUser);
            }
            final String _tmpPartner;
            if (cursor.isNull(_cursorIndexOfPartner)) {
              _tmpPartner = null;
            } else {
              _tmpPartner = cursor.getString(_cursorIndexOfPartner);
            }
            _tmpDuoAvatar = new DuoAvatar(_tmpUser,_tmpPartner);
          } else {
            _tmpDuoAvatar = null;
          }
          final DuoBalance _tmpDuoBalance;
          final Double _tmpUserBalance;
          if (cursor.isNull(_cursorIndexOfUserBalance)) {
            _tmpUserBalance = null;
          } else {
            _tmpUserBalance = cursor.getDouble(_cursorIndexOfUserBalance);
          }
          final Double _tmpPartnerBalance;
          if (cursor.isNull(_cursorIndexOfPartnerBalance)) {
            _tmpPartnerBalance = null;
          } else {
            _tmpPartnerBalance = cursor.getDouble(_cursorIndexOfPartnerBalance);
          }
          final Double _tmpTotalBalance;
          if (cursor.isNull(_cursorIndexOfTotalBalance)) {
            _tmpTotalBalance = null;
          } else {
            _tmpTotalBalance = cursor.getDouble(_cursorIndexOfTotalBalance);
          }
          _tmpDuoBalance = new DuoBalance(_tmpUserBalance,_tmpPartnerBalance,_tmpTotalBalance);
          final EarningPeriod _tmpEarnings;
          final Double _tmpMonth;
          if (cursor.isNull(_cursorIndexOfMonth)) {
            _tmpMonth = null;
          } else {
            _tmpMonth = cursor.getDouble(_cursorIndexOfMonth);
          }
          final Double _tmpQuarter;
          if (cursor.isNull(_cursorIndexOfQuarter)) {
            _tmpQuarter = null;
          } else {
            _tmpQuarter = cursor.getDouble(_cursorIndexOfQuarter);
          }
          final Double _tmpYear;
          if (cursor.isNull(_cursorIndexOfYear)) {
            _tmpYear = null;
          } else {
            _tmpYear = cursor.getDouble(_cursorIndexOfYear);
          }
          final Double _tmpLifetime;
          if (cursor.isNull(_cursorIndexOfLifetime)) {
            _tmpLifetime = null;
          } else {
            _tmpLifetime = cursor.getDouble(_cursorIndexOfLifetime);
          }
          _tmpEarnings = new EarningPeriod(_tmpMonth,_tmpQuarter,_tmpYear,_tmpLifetime);
          _item = new DuoPlan(_tmpId,_tmpName,_tmpUserFirstName,_tmpPartnerFirstName,_tmpDuoAvatar,_tmpDuoBalance,_tmpEarnings,_tmpPods,_tmpCreatedOn,_tmpIsDeleted);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Emits every duo_plan row, including those marked deleted, with no ORDER BY, so the order
   * follows SQLite's scan. An empty table emits an empty list, never null, and any change to
   * duo_plan triggers a full re-read.
   */
  @Override
  public LiveData<List<DuoPlan>> observeAll() {
    final String _sql = "SELECT * FROM duo_plan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"duo_plan"}, false, new Callable<List<DuoPlan>>() {
      @Override
      public List<DuoPlan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfPartnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFirstName");
          final int _cursorIndexOfPods = CursorUtil.getColumnIndexOrThrow(_cursor, "pods");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_user");
          final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_partner");
          final int _cursorIndexOfUserBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_userBalance");
          final int _cursorIndexOfPartnerBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_partnerBalance");
          final int _cursorIndexOfTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_totalBalance");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_month");
          final int _cursorIndexOfQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_quarter");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_year");
          final int _cursorIndexOfLifetime = CursorUtil.getColumnIndexOrThrow(_cursor, "earningPeriod_lifetime");
          // The list is sized to the whole table's row count, since this query has no paging
          // window.
          final List<DuoPlan> _result = new ArrayList<DuoPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DuoPlan _item;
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
            final String _tmpUserFirstName;
            if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
              _tmpUserFirstName = null;
            } else {
              _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            }
            final String _tmpPartnerFirstName;
            if (_cursor.isNull(_cursorIndexOfPartnerFirstName)) {
              _tmpPartnerFirstName = null;
            } else {
              _tmpPartnerFirstName = _cursor.getString(_cursorIndexOfPartnerFirstName);
            }
            final List<PodPlan> _tmpPods;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPods)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPods);
            }
            _tmpPods = __converters.fromPodPlanStringList(_tmp);
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final DuoAvatar _tmpDuoAvatar;
            if ( !(_cursor.isNull(_cursorIndexOfUser) && _cursor.isNull(_cursorIndexOfPartner))) {
              final String _tmpUser;
              if (_cursor.isNull(_cursorIndexOfUser)) {
                _tmpUser = null;
              } else {
                _tmpUser = _cursor.getString(_cursorIndexOfUser);
              }
              final String _tmpPartner;
              if (_cursor.isNull(_cursorIndexOfPartner)) {
                _tmpPartner = null;
              } else {
                _tmpPartner = _cursor.getString(_cursorIndexOfPartner);
              }
              _tmpDuoAvatar = new DuoAvatar(_tmpUser,_tmpPartner);
            } else {
              _tmpDuoAvatar = null;
            }
            final DuoBalance _tmpDuoBalance;
            final Double _tmpUserBalance;
            if (_cursor.isNull(_cursorIndexOfUserBalance)) {
              _tmpUserBalance = null;
            } else {
              _tmpUserBalance = _cursor.getDouble(_cursorIndexOfUserBalance);
            }
            final Double _tmpPartnerBalance;
            if (_cursor.isNull(_cursorIndexOfPartnerBalance)) {
              _tmpPartnerBalance = null;
            } else {
              _tmpPartnerBalance = _cursor.getDouble(_cursorIndexOfPartnerBalance);
            }
            final Double _tmpTotalBalance;
            if (_cursor.isNull(_cursorIndexOfTotalBalance)) {
              _tmpTotalBalance = null;
            } else {
              _tmpTotalBalance = _cursor.getDouble(_cursorIndexOfTotalBalance);
            }
            _tmpDuoBalance = new DuoBalance(_tmpUserBalance,_tmpPartnerBalance,_tmpTotalBalance);
            final EarningPeriod _tmpEarnings;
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
            _tmpEarnings = new EarningPeriod(_tmpMonth,_tmpQuarter,_tmpYear,_tmpLifetime);
            _item = new DuoPlan(_tmpId,_tmpName,_tmpUserFirstName,_tmpPartnerFirstName,_tmpDuoAvatar,_tmpDuoBalance,_tmpEarnings,_tmpPods,_tmpCreatedOn,_tmpIsDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeByUserId, the pooled query lives as long as the Callable held by the LiveData
      // and is released only when that Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room calls this to learn which type converters must be supplied through the database builder.
   * It is empty because Converters is created directly in the field above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
