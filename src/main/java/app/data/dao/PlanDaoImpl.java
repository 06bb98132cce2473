/*
 * Reads and writes savings plans, their earnings, transactions, reports and paging keys between
 * model objects and SQLite tables through Room. Writes go one of two ways: insertion adapters bind
 * each model field to a fixed placeholder index under INSERT OR REPLACE, and shared statements
 * bind a few arguments and run inside an explicit begin, mark-successful and end sequence. Reads
 * take three forms: a one-shot suspending query, a LIMIT/OFFSET paging source, or a LiveData that
 * re-queries whenever its named table is written. Plan and transaction reads rebuild nested
 * Frequency, Recurrence, PlanStatus, BankX, CardX and PlanX values from flattened columns. The
 * page-level insert and replace methods run the interface's default bodies inside one Room
 * transaction.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.beldavik.android.data.models.BankX;
import com.beldavik.android.data.models.CardX;
import com.beldavik.android.data.models.Earning;
import com.beldavik.android.data.models.Frequency;
import com.beldavik.android.data.models.Plan;
import com.beldavik.android.data.models.PlanReport;
import com.beldavik.android.data.models.PlanStatus;
import com.beldavik.android.data.models.PlanTransaction;
import com.beldavik.android.data.models.PlanX;
import com.beldavik.android.data.models.Recurrence;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

/**
 * Suppresses warnings from the raw EntityInsertionAdapter, PagingSource and List types used in the
 * fields and signatures below. Element types of incoming lists are therefore not checked at
 * compile time. A list holding the wrong model type fails only when an adapter's Object bridge
 * casts the element, with a ClassCastException at write time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDaoImpl implements PlanDao {
  // The one database that every adapter, shared statement, paging source and LiveData in this
  // class is bound to. The explicit beginTransaction, setTransactionSuccessful and endTransaction
  // calls on it decide whether each write commits or rolls back. Its invalidation tracker is what
  // drives the LiveData and paging refreshes.
  private final androidx.room.RoomDatabase database;

  // Writes whole Plan rows with INSERT OR REPLACE for insertPlan and insertPlans. A plan that
  // clashes with an existing row replaces the stored row in full rather than merging into it. Any
  // field left null in the new object therefore wipes the earlier value to NULL.
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfPlan;

  // Writes Earning rows for insertEarnings. Under replace semantics, an earning that clashes with
  // a stored row's key overwrites it instead of adding a second row.
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfEarning;

  // Writes RemoteKey rows for insertRemoteKey. A key stored again under an existing key replaces
  // the previous nextKey and updateAt together.
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfRemoteKey;

  // Writes PlanTransaction rows, singly for insertTransaction or in a loop for insertTransactions.
  // The bank, card, source and destination parts are flattened into their own column groups.
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfPlanTransaction;

  // Writes one PlanReport per insertPlanReport call. observePlanReport sees the change through the
  // plan_report table's invalidation.
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfPlanReport;

  // Deletes a Plan by its id column alone. Every other field of the passed entity is ignored when
  // it binds.
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfPlan;

  // Backs deletePlan. acquire hands out the cached compiled statement and release returns it, so
  // each caller must release in a finally block. If a caller skips the release, later callers get
  // fresh statements instead of the cached one.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeletePlanById;

  // Clears the whole plans table, with no email, isDeleted or isLocked filter.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAllPlans;

  // Backs deletePlansPage. Its subquery orders by createdOn descending, so the windows it deletes
  // are cut from the newest rows first.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteOldestPlans;

  // Backs deleteMaturedPlansPage. It is restricted to unlocked rows whose balance text casts to a
  // number above 500000.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteRichPlans;

  // Backs updatePlan. The UPDATE it holds targets balance_summary rather than plans.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfPlanExistsUpdate;

  // Backs deleteEarningsInRange. It holds an inclusive range delete over one plan's earnings.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteEarningsInRange;

  // Deletes one window of a single plan's earnings, newest transactionDate first. It takes planId,
  // limit and offset in that placeholder order.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteEarningsPage;

  // Backs deleteTransactionsPage. It deletes one window of a plan's transactions, newest
  // transactionDate first.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteTransactionsPage;

  // Builds every adapter and shared statement once against the given database. No SQL is compiled
  // here. Each createQuery string is compiled only the first time its adapter or statement is
  // acquired. A misspelled table or column name therefore surfaces at that first call, not at
  // construction.
  public PlanDaoImpl(final androidx.room.RoomDatabase database) {
    this.database = database;
    // Binds a Plan to the 41 placeholders of its insert. Indexes 1 to 30 follow the scalar fields
    // in column-list order, 31 to 34 hold frequency, 35 to 37 recurrence and 38 to 41 status.
    // Adding or moving a column means shifting every later index in both the SQL and these bind
    // calls. Otherwise values silently land in neighbouring columns.
    this.__insertionAdapterOfPlan = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // The column list and the placeholder count must stay equal, here 41 names and 41 question
        // marks. A count mismatch fails when the statement compiles. Swapping two names in the
        // list still compiles and stores each value under the other column.
        return "INSERT OR REPLACE INTO `plans` (`id`,`name`,`description`,`email`,`amount`,`goalAmount`,`startDate`,`lastChargeDate`,`nextChargeDate`,`isLocked`,`isAGoal`,`isGoalAchieved`,`interestRate`,`withdrawalDate`,`principal`,`balance`,`bookReturns`,`availableReturns`,`createdOn`,`ownerID`,`createdHumanDate`,`isInterestFree`,`ownerName`,`daysToMaturity`,`isDeleted`,`isArchived`,`debitCard`,`isAutoRollover`,`createdRelativeDate`,`triggersBalance`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`status_id`,`status_name`,`status_description`,`status_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        // Bridges the raw Object signature the adapter calls to the typed overload below. Passing
        // anything other than a Plan fails here with a ClassCastException.
        bind(statement, (Plan) entity);
      }

      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Plan entity) {
        // Each nullable String field binds SQL NULL when it is null and its text otherwise. The
        // read paths map NULL back to null, so an absent value survives the round trip as null
        // rather than as empty text. The same check repeats for every String column below.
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAmount());
        }
        if (entity.getGoalAmount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGoalAmount());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStartDate());
        }
        if (entity.getLastChargeDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastChargeDate());
        }
        if (entity.getNextChargeDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNextChargeDate());
        }
        // Booleans are stored as 1 or 0. The read side treats any non-zero integer as true, so a
        // row edited by hand to hold 2 still reads back as locked.
        final int _tmp = entity.isLocked() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isAGoal() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.isGoalAchieved() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        // interestRate is a float in the model but is bound through bindDouble, the only
        // floating-point bind the statement offers. The read paths fetch it again with getFloat.
        statement.bindDouble(13, entity.getInterestRate());
        if (entity.getWithdrawalDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getWithdrawalDate());
        }
        if (entity.getPrincipal() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrincipal());
        }
        if (entity.getBalance() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBalance());
        }
        if (entity.getBookReturns() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBookReturns());
        }
        if (entity.getAvailableReturns() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAvailableReturns());
        }
        if (entity.getCreatedOn() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCreatedOn());
        }
        if (entity.getOwnerID() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getOwnerID());
        }
        if (entity.getCreatedHumanDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCreatedHumanDate());
        }
        final int _tmp_3 = entity.isInterestFree() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        if (entity.getOwnerName() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getOwnerName());
        }
        // daysToMaturity is a primitive int, so it is always bound as a number and the column
        // never receives NULL from this adapter.
        statement.bindLong(24, entity.getDaysToMaturity());
        final int _tmp_4 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(25, _tmp_4);
        final int _tmp_5 = entity.isArchived() ? 1 : 0;
        statement.bindLong(26, _tmp_5);
        if (entity.getDebitCard() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getDebitCard());
        }
        // isAutoRollover is a nullable Boolean, so it passes through an Integer to keep three
        // states: null binds NULL, true binds 1 and false binds 0. The read paths reverse this
        // with an isNull check. A plan with no rollover choice therefore comes back null, not
        // false.
        final Integer _tmp_6;
        if (entity.isAutoRollover() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.isAutoRollover() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_6);
        }
        if (entity.getCreatedRelativeDate() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getCreatedRelativeDate());
        }
        // triggersBalance is a primitive double and is always bound, so this adapter never stores
        // NULL in that column.
        statement.bindDouble(30, entity.getTriggersBalance());
        // A null frequency nulls all four frequency_ columns. When frequency is present, id, value
        // and days are primitive ints and are always bound as numbers. Only the frequency name can
        // be NULL in that case.
        final Frequency _tmpFrequency = entity.getFrequency();
        if (_tmpFrequency != null) {
          statement.bindLong(31, _tmpFrequency.getId());
          if (_tmpFrequency.getName() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpFrequency.getName());
          }
          statement.bindLong(33, _tmpFrequency.getValue());
          statement.bindLong(34, _tmpFrequency.getDays());
        } else {
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
        }
        // Recurrence follows the same pattern with three columns. A null recurrence writes three
        // NULLs. A present one always binds frequency and byDay as numbers, so its columns are
        // never all NULL, and it reads back as a non-null Recurrence even when its text is null.
        final Recurrence _tmpRecurrence = entity.getRecurrence();
        if (_tmpRecurrence != null) {
          statement.bindLong(35, _tmpRecurrence.getFrequency());
          statement.bindLong(36, _tmpRecurrence.getByDay());
          if (_tmpRecurrence.getText() != null) {
            statement.bindString(37, _tmpRecurrence.getText());
          } else {
            statement.bindNull(37);
          }
        } else {
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
        }
        // A null status nulls all four status_ columns. The read paths build a PlanStatus
        // regardless of those NULLs. A plan saved with no status therefore reads back with a
        // PlanStatus whose four fields are null, not with a null status.
        final PlanStatus _tmpStatus = entity.getStatus();
        if (_tmpStatus != null) {
          if (_tmpStatus.getId() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpStatus.getId());
          }
          if (_tmpStatus.getName() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpStatus.getName());
          }
          if (_tmpStatus.getDescription() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpStatus.getDescription());
          }
          if (_tmpStatus.getValue() != null) {
            statement.bindString(41, _tmpStatus.getValue());
          } else {
            statement.bindNull(41);
          }
        } else {
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
      }
    };
    // Binds an Earning to seven placeholders in the same order as the Earning constructor used on
    // read. Every field is a nullable String, so each column holds either text or NULL.
    this.__insertionAdapterOfEarning = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // The table is written as Earning here, while the delete and select statements below use
        // earning. SQLite matches table names without regard to case, so both spellings name the
        // same table.
        return "INSERT OR REPLACE INTO `Earning` (`id`,`email`,`planId`,`balanceWorthy`,`returns`,`cummulativeBalance`,`transactionDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (Earning) entity);
      }

      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Earning entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmail());
        }
        if (entity.getPlanId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPlanId());
        }
        if (entity.getBalanceWorthy() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBalanceWorthy());
        }
        if (entity.getReturns() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReturns());
        }
        if (entity.getCummulativeBalance() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCummulativeBalance());
        }
        if (entity.getTransactionDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTransactionDate());
        }
      }
    };
    // Binds a RemoteKey to three placeholders. Label and nextKey may be NULL, while updateAt is a
    // primitive long and is always bound.
    this.__insertionAdapterOfRemoteKey = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (RemoteKey) entity);
      }

      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final RemoteKey entity) {
        if (entity.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLabel());
        }
        // nextKey is a nullable Integer: null is stored as NULL, and getRemoteKey maps a NULL
        // column back to null. The absence of a next key therefore survives the round trip, rather
        // than turning into 0.
        if (entity.getNextKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNextKey());
        }
        statement.bindLong(3, entity.getUpdateAt());
      }
    };
    // Binds a PlanTransaction to 29 placeholders. The order is 18 scalar String columns, then
    // three bank columns (19 to 21), two card columns (22 and 23), three source_ columns (24 to
    // 26) and three destination_ columns (27 to 29). Any new scalar column must go before index
    // 19, with every group index shifted to match.
    this.__insertionAdapterOfPlanTransaction = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `plan_transactions` (`id`,`transactionDate`,`transactionHumanDate`,`amountString`,`newBalance`,`transactionEntry`,`transactionReference`,`transactionStatus`,`transactionType`,`senderAvatar`,`planId`,`sessionId`,`sourceBankAccount`,`sourceBankName`,`sourceBankAccountName`,`sourceBankAccountNumber`,`bankAvatar`,`feeInKobo`,`bankName`,`bankAccountNumber`,`bankAccountName`,`cardNumber`,`cardType`,`source_planId`,`source_planName`,`source_productType`,`destination_planId`,`destination_planName`,`destination_productType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (PlanTransaction) entity);
      }

      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final PlanTransaction entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTransactionDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTransactionDate());
        }
        if (entity.getTransactionHumanDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTransactionHumanDate());
        }
        if (entity.getAmountString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAmountString());
        }
        if (entity.getNewBalance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNewBalance());
        }
        if (entity.getTransactionEntry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTransactionEntry());
        }
        if (entity.getTransactionReference() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTransactionReference());
        }
        if (entity.getTransactionStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTransactionStatus());
        }
        if (entity.getTransactionType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTransactionType());
        }
        if (entity.getSenderAvatar() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSenderAvatar());
        }
        if (entity.getPlanId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPlanId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSessionId());
        }
        if (entity.getSourceBankAccount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSourceBankAccount());
        }
        if (entity.getSourceBankName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSourceBankName());
        }
        if (entity.getSourceBankAccountName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSourceBankAccountName());
        }
        if (entity.getSourceBankAccountNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSourceBankAccountNumber());
        }
        if (entity.getBankAvatar() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBankAvatar());
        }
        if (entity.getFeeInKobo() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getFeeInKobo());
        }
        // Bank, card, source and destination are optional groups, and a null group writes NULL
        // into all its columns. On read a group becomes null only when every one of its columns is
        // NULL. A BankX whose three fields are all null is written as three NULLs and reads back
        // as a null bank, not an empty BankX.
        final BankX _tmpBank = entity.getBank();
        if (_tmpBank != null) {
          if (_tmpBank.getBankName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpBank.getBankName());
          }
          if (_tmpBank.getBankAccountNumber() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpBank.getBankAccountNumber());
          }
          if (_tmpBank.getBankAccountName() != null) {
            statement.bindString(21, _tmpBank.getBankAccountName());
          } else {
            statement.bindNull(21);
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // Card has two columns, 22 and 23. A null card leaves both NULL, which the read side turns
        // back into a null CardX.
        final CardX _tmpCard = entity.getCard();
        if (_tmpCard != null) {
          if (_tmpCard.getCardNumber() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpCard.getCardNumber());
          }
          if (_tmpCard.getCardType() != null) {
            statement.bindString(23, _tmpCard.getCardType());
          } else {
            statement.bindNull(23);
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
        }
        // Source and destination are both PlanX values but go into separate column groups, 24 to
        // 26 and 27 to 29. Swapping these two blocks would store every transfer with its two ends
        // reversed, without any error.
        final PlanX _tmpSource = entity.getSourcePlan();
        if (_tmpSource != null) {
          if (_tmpSource.getPlanId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpSource.getPlanId());
          }
          if (_tmpSource.getPlanName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpSource.getPlanName());
          }
          if (_tmpSource.getProductType() != null) {
            statement.bindString(26, _tmpSource.getProductType());
          } else {
            statement.bindNull(26);
          }
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
        final PlanX _tmpDestination = entity.getDestinationPlan();
        if (_tmpDestination != null) {
          if (_tmpDestination.getPlanId() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpDestination.getPlanId());
          }
          if (_tmpDestination.getPlanName() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpDestination.getPlanName());
          }
          if (_tmpDestination.getProductType() != null) {
            statement.bindString(29, _tmpDestination.getProductType());
          } else {
            statement.bindNull(29);
          }
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
        }
      }
    };
    // Binds a PlanReport to 14 placeholders. totalDeposits and totalWithdrawals are primitive
    // doubles and are always bound. The ten figures between them are nullable Doubles that bind
    // NULL when absent, and currency is a nullable String.
    this.__insertionAdapterOfPlanReport = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `plan_report` (`planId`,`totalDeposits`,`totalPaidOut`,`totalReinvested`,`returns1m`,`returns3m`,`returns6m`,`returns1y`,`capitalGain`,`amountGain`,`totalUnitsPurchased`,`totalUnitsSold`,`totalWithdrawals`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (PlanReport) entity);
      }

      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final PlanReport entity) {
        if (entity.getPlanId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPlanId());
        }
        statement.bindDouble(2, entity.getTotalDeposits());
        if (entity.getTotalPaidOut() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getTotalPaidOut());
        }
        if (entity.getTotalReinvested() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getTotalReinvested());
        }
        if (entity.getReturns1m() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getReturns1m());
        }
        if (entity.getReturns3m() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getReturns3m());
        }
        if (entity.getReturns6m() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getReturns6m());
        }
        if (entity.getReturns1y() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getReturns1y());
        }
        if (entity.getCapitalGain() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getCapitalGain());
        }
        if (entity.getAmountGain() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getAmountGain());
        }
        if (entity.getTotalUnitsPurchased() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getTotalUnitsPurchased());
        }
        if (entity.getTotalUnitsSold() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getTotalUnitsSold());
        }
        statement.bindDouble(13, entity.getTotalWithdrawals());
        if (entity.getCurrency() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCurrency());
        }
      }
    };
    // Builds the entity-based delete, binding only the id. A Plan whose id is null binds NULL, and
    // id = NULL is never true in SQL, so such a delete removes nothing.
    this.__deletionAdapterOfPlan = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `plans` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (Plan) entity);
      }

      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Plan entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Same delete shape as the entity adapter above, but it is driven by a bare id string, which
    // is what deletePlan passes.
    this.__preparedStmtOfDeletePlanById = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM plans WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllPlans = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM plans";
      }
    };
    // Removes one window of plans across every email, including rows flagged isDeleted. createdOn
    // is written as text, so the order is a text comparison. Example: limit 20 with offset 40
    // skips the 40 highest createdOn values and deletes the next 20.
    this.__preparedStmtOfDeleteOldestPlans = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM plans WHERE id IN (SELECT id FROM plans ORDER BY createdOn DESC LIMIT ? OFFSET ?)";
      }
    };
    this.__preparedStmtOfDeleteRichPlans = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Uses the same unlocked, balance > 500000 test as getMaturedPlansPagingSource, but without
        // that query's email and isDeleted = 0 filters. So limit and offset count over every
        // email's plans and over rows marked deleted, not over the rows a single email's paging
        // source shows. Rows are taken newest createdOn first. Example: limit 20, offset 0 deletes
        // the 20 newest qualifying rows in the whole table.
        return "DELETE FROM plans WHERE id IN (SELECT id FROM plans WHERE isLocked = 0 AND CAST(balance AS REAL) > 500000 ORDER BY createdOn DESC LIMIT ? OFFSET ?)";
      }
    };
    // Sets saving_regular_planExist to 1 on the balance_summary row whose id matches. If no row
    // has that id, the statement changes nothing and raises no error. Nothing in this class sets
    // the flag back to 0.
    this.__preparedStmtOfPlanExistsUpdate = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE balance_summary SET saving_regular_planExist = 1 WHERE id = ?";
      }
    };
    // Both bounds are inclusive, and transactionDate is stored as text, so >= and <= compare
    // strings. The range follows time order only when the stored values sort as text in time
    // order. Bounds written in a different format from the stored values can match nothing, or the
    // wrong rows.
    this.__preparedStmtOfDeleteEarningsInRange = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM earning WHERE planId = ? AND transactionDate >= ? AND transactionDate <= ?";
      }
    };
    // Example: with limit 10 and offset 0, this deletes the ten earnings of that plan with the
    // highest transactionDate text. Rows of other plans are never counted toward the window.
    this.__preparedStmtOfDeleteEarningsPage = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM earning WHERE id IN (SELECT id FROM earning WHERE planId = ? ORDER BY transactionDate DESC LIMIT ? OFFSET ?)";
      }
    };
    // Limited to one planId, unlike the two plan window deletes. Example: limit 30 with offset 30
    // removes that plan's 31st to 60th transactions when ranked by transactionDate text from
    // highest down.
    this.__preparedStmtOfDeleteTransactionsPage = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM plan_transactions WHERE id IN (SELECT id from plan_transactions WHERE planId = ? ORDER BY transactionDate DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  // Suspending bulk upsert. With inTransaction true, CoroutinesRoom.execute runs the callable on
  // the database's transaction executor and resumes the caller through the continuation. The
  // explicit transaction makes the whole list commit together, so a failure on one plan leaves
  // none of the batch written. An empty list commits without writing anything.
  @Override
  public Object insertPlans(final List plans, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfPlan.insert(plans);
          // Marked successful only after every row is written. If insert throws, this line is
          // skipped and the endTransaction below rolls the batch back.
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally so the transaction is closed on every path. Without it,
          // a failed insert would leave the connection inside an open transaction.
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Upserts one plan in its own transaction. Because of INSERT OR REPLACE, the stored row becomes
  // exactly this object, so fields left null here overwrite earlier values with NULL.
  @Override
  public Object insertPlan(final Plan plan, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfPlan.insert(plan);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Hard-deletes one plan row by id, which is separate from the isDeleted flag the read queries
  // filter on. Paging sources and LiveData watching plans are invalidated once this commits.
  @Override
  public Object deletePlan(final String id, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in the finally block after endTransaction, so it returns to the cache only once this
        // delete is completely done with it.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlanById.acquire();
        // A null id binds NULL. Since id = NULL is never true in SQL, the delete then removes no
        // rows and still commits normally.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeletePlanById.release(_stmt);
        }
      }
    }, p1);
  }

  // Pages one email's plans, newest createdOn first, skipping rows with isDeleted set.
  // LimitOffsetPagingSource appends LIMIT and OFFSET to this query for each page and watches the
  // plans table. Any write to plans therefore invalidates the source, and the pager must build a
  // fresh one from this method. A null email binds NULL and produces no rows.
  @Override
  public androidx.paging.PagingSource getPlansPagingSource(final String email) {
    final String _sql = "SELECT * FROM plans WHERE email = ? AND isDeleted = 0 ORDER BY createdOn DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (email == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, email);
    }
    return new androidx.room.paging.LimitOffsetPagingSource(_statement, database, "plans") {
      @Override
      protected List<Plan> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfGoalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "goalAmount");
        final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        final int _cursorIndexOfLastChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastChargeDate");
        final int _cursorIndexOfNextChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "nextChargeDate");
        final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
        final int _cursorIndexOfIsAGoal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAGoal");
        final int _cursorIndexOfIsGoalAchieved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isGoalAchieved");
        final int _cursorIndexOfInterestRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "interestRate");
        final int _cursorIndexOfWithdrawalDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "withdrawalDate");
        final int _cursorIndexOfPrincipal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "principal");
        final int _cursorIndexOfBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "balance");
        final int _cursorIndexOfBookReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookReturns");
        final int _cursorIndexOfAvailableReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "availableReturns");
        final int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfOwnerID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerID");
        final int _cursorIndexOfCreatedHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate");
        final int _cursorIndexOfIsInterestFree = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isInterestFree");
        final int _cursorIndexOfOwnerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
        final int _cursorIndexOfDaysToMaturity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "daysToMaturity");
        final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
        final int _cursorIndexOfDebitCard = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "debitCard");
        final int _cursorIndexOfIsAutoRollover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAutoRollover");
        final int _cursorIndexOfCreatedRelativeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdRelativeDate");
        final int _cursorIndexOfTriggersBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "triggersBalance");
        final int _cursorIndexOfFrequencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_id");
        final int _cursorIndexOfFrequencyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_name");
        final int _cursorIndexOfFrequencyValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_value");
        final int _cursorIndexOfFrequencyDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_days");
        final int _cursorIndexOfRecurrenceFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_frequency");
        final int _cursorIndexOfRecurrenceByDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_byDay");
        final int _cursorIndexOfRecurrenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_text");
        final int _cursorIndexOfStatusId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_id");
        final int _cursorIndexOfStatusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_name");
        final int _cursorIndexOfStatusDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_description");
        final int _cursorIndexOfStatusValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_value");
        // Sized from the cursor's row count, which here is the row count of one page, not of the
        // whole table.
        final List<Plan> _result = new ArrayList<Plan>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Plan _item;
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
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpEmail;
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpAmount;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          }
          final String _tmpGoalAmount;
          if (cursor.isNull(_cursorIndexOfGoalAmount)) {
            _tmpGoalAmount = null;
          } else {
            _tmpGoalAmount = cursor.getString(_cursorIndexOfGoalAmount);
          }
          final String _tmpStartDate;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpLastChargeDate;
          if (cursor.isNull(_cursorIndexOfLastChargeDate)) {
            _tmpLastChargeDate = null;
          } else {
            _tmpLastChargeDate = cursor.getString(_cursorIndexOfLastChargeDate);
          }
          final String _tmpNextChargeDate;
          if (cursor.isNull(_cursorIndexOfNextChargeDate)) {
            _tmpNextChargeDate = null;
          } else {
            _tmpNextChargeDate = cursor.getString(_cursorIndexOfNextChargeDate);
          }
          // Each boolean column is read as an int, and any non-zero value counts as true.
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsLocked);
          _tmpIsLocked = _tmp != 0;
          final boolean _tmpIsAGoal;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsAGoal);
          _tmpIsAGoal = _tmp_1 != 0;
          final boolean _tmpIsGoalAchieved;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsGoalAchieved);
          _tmpIsGoalAchieved = _tmp_2 != 0;
          final float _tmpInterestRate;
          _tmpInterestRate = cursor.getFloat(_cursorIndexOfInterestRate);
          final String _tmpWithdrawalDate;
          if (cursor.isNull(_cursorIndexOfWithdrawalDate)) {
            _tmpWithdrawalDate = null;
          } else {
            _tmpWithdrawalDate = cursor.getString(_cursorIndexOfWithdrawalDate);
          }
          final String _tmpPrincipal;
          if (cursor.isNull(_cursorIndexOfPrincipal)) {
            _tmpPrincipal = null;
          } else {
            _tmpPrincipal = cursor.getString(_cursorIndexOfPrincipal);
          }
          final String _tmpBalance;
          if (cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = cursor.getString(_cursorIndexOfBalance);
          }
          final String _tmpBookReturns;
          if (cursor.isNull(_cursorIndexOfBookReturns)) {
            _tmpBookReturns = null;
          } else {
            _tmpBookReturns = cursor.getString(_cursorIndexOfBookReturns);
          }
          final String _tmpAvailableReturns;
          if (cursor.isNull(_cursorIndexOfAvailableReturns)) {
            _tmpAvailableReturns = null;
          } else {
            _tmpAvailableReturns = cursor.getString(_cursorIndexOfAvailableReturns);
          }
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final String _tmpOwnerID;
          if (cursor.isNull(_cursorIndexOfOwnerID)) {
            _tmpOwnerID = null;
          } else {
            _tmpOwnerID = cursor.getString(_cursorIndexOfOwnerID);
          }
          final String _tmpCreatedHumanDate;
          if (cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
            _tmpCreatedHumanDate = null;
          } else {
            _tmpCreatedHumanDate = cursor.getString(_cursorIndexOfCreatedHumanDate);
          }
          final boolean _tmpIsInterestFree;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsInterestFree);
          _tmpIsInterestFree = _tmp_3 != 0;
          final String _tmpOwnerName;
          if (cursor.isNull(_cursorIndexOfOwnerName)) {
            _tmpOwnerName = null;
          } else {
            _tmpOwnerName = cursor.getString(_cursorIndexOfOwnerName);
          }
          final int _tmpDaysToMaturity;
          _tmpDaysToMaturity = cursor.getInt(_cursorIndexOfDaysToMaturity);
          final boolean _tmpIsDeleted;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_4 != 0;
          final boolean _tmpIsArchived;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfIsArchived);
          _tmpIsArchived = _tmp_5 != 0;
          final String _tmpDebitCard;
          if (cursor.isNull(_cursorIndexOfDebitCard)) {
            _tmpDebitCard = null;
          } else {
            _tmpDebitCard = cursor.getString(_cursorIndexOfDebitCard);
          }
          // Checked with isNull first, so a NULL column yields a null Boolean instead of the false
          // that a bare getInt comparison would give.
          final Boolean _tmpIsAutoRollover;
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfIsAutoRollover)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfIsAutoRollover);
          }
          if (_tmp_6 == null) {
            _tmpIsAutoRollover = null;
          } else {
            _tmpIsAutoRollover = _tmp_6 != 0;
          }
          final String _tmpCreatedRelativeDate;
          if (cursor.isNull(_cursorIndexOfCreatedRelativeDate)) {
            _tmpCreatedRelativeDate = null;
          } else {
            _tmpCreatedRelativeDate = cursor.getString(_cursorIndexOfCreatedRelativeDate);
          }
          final double _tmpTriggersBalance;
          _tmpTriggersBalance = cursor.getDouble(_cursorIndexOfTriggersBalance);
          // Frequency has no all-NULL check, unlike recurrence, so a Frequency object is always
          // built. A plan stored with a null frequency reads back with a non-null Frequency: its
          // name is null and its numeric fields come from NULL columns.
          final Frequency _tmpFrequency;
          final int _tmpId_1;
          _tmpId_1 = cursor.getInt(_cursorIndexOfFrequencyId);
          final String _tmpName_1;
          if (cursor.isNull(_cursorIndexOfFrequencyName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = cursor.getString(_cursorIndexOfFrequencyName);
          }
          final int _tmpValue;
          _tmpValue = cursor.getInt(_cursorIndexOfFrequencyValue);
          final int _tmpDays;
          _tmpDays = cursor.getInt(_cursorIndexOfFrequencyDays);
          _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
          final Recurrence _tmpRecurrence;
          // Recurrence becomes null only when all three of its columns are NULL. If only text is
          // NULL, the other two still populate a Recurrence. If only text is set, frequency and
          // byDay are read from NULL columns into primitive ints.
          if (cursor.isNull(_cursorIndexOfRecurrenceFrequency) && cursor.isNull(_cursorIndexOfRecurrenceByDay) && cursor.isNull(_cursorIndexOfRecurrenceText)) {
            _tmpRecurrence = null;
          } else {
            final int _tmpFrequency_1;
            _tmpFrequency_1 = cursor.getInt(_cursorIndexOfRecurrenceFrequency);
            final int _tmpByDay;
            _tmpByDay = cursor.getInt(_cursorIndexOfRecurrenceByDay);
            final String _tmpText;
            if (cursor.isNull(_cursorIndexOfRecurrenceText)) {
              _tmpText = null;
            } else {
              _tmpText = cursor.getString(_cursorIndexOfRecurrenceText);
            }
            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
          }
          final PlanStatus _tmpStatus;
          final String _tmpId_2;
          if (cursor.isNull(_cursorIndexOfStatusId)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = cursor.getString(_cursorIndexOfStatusId);
          }
          final String _tmpName_2;
          if (cursor.isNull(_cursorIndexOfStatusName)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = cursor.getString(_cursorIndexOfStatusName);
          }
          final String _tmpDescription_1;
          if (cursor.isNull(_cursorIndexOfStatusDescription)) {
            _tmpDescription_1 = null;
          } else {
            _tmpDescription_1 = cursor.getString(_cursorIndexOfStatusDescription);
          }
          final String _tmpValue_1;
          if (cursor.isNull(_cursorIndexOfStatusValue)) {
            _tmpValue_1 = null;
          } else {
            _tmpValue_1 = cursor.getString(_cursorIndexOfStatusValue);
          }
          _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
          // Arguments go by position, and Plan's constructor order differs from the column order:
          // frequency and recurrence follow goalAmount, status follows nextChargeDate, and the
          // booleans come after status. Any change to that constructor must be mirrored here and
          // in the four other Plan mappings below. Otherwise values shift into neighbouring fields
          // without any compile error wherever the types line up.
          _item = new Plan(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpStatus,_tmpIsLocked,_tmpIsAGoal,_tmpIsGoalAchieved,_tmpInterestRate,_tmpWithdrawalDate,_tmpPrincipal,_tmpBalance,_tmpBookReturns,_tmpAvailableReturns,_tmpCreatedOn,_tmpOwnerID,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted,_tmpIsArchived,_tmpDebitCard,_tmpIsAutoRollover,_tmpCreatedRelativeDate,_tmpTriggersBalance);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Deletes one window of plans, ranked by highest createdOn text first, across all emails and
  // regardless of isDeleted. It uses the statement held in __preparedStmtOfDeleteOldestPlans.
  @Override
  public Object deletePlansPage(final int limit, final int offset, final Continuation p2) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestPlans.acquire();
        // Limit goes to the first placeholder and offset to the second, matching LIMIT ? OFFSET ?.
        // SQLite treats a negative LIMIT as having no upper bound. So limit -1 with offset 100
        // deletes every plan after the 100 ranked first.
        _stmt.bindLong(1, limit);
        _stmt.bindLong(2, offset);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteOldestPlans.release(_stmt);
        }
      }
    }, p2);
  }

  // Runs the interface's default insertPlanPage body inside Room's withTransaction. The suspending
  // DAO calls that body makes join this same transaction, so together they commit or roll back as
  // one unit. A failure part-way through leaves the plans table as it was before the call.
  @Override
  public Object insertPlanPage(final List plans, final int direction, final Integer limit,
      final int offset, final Continuation p4) {
    // The lambda receives the continuation that withTransaction creates rather than p4, so the
    // default body runs inside the transaction scope. p4 resumes only after the whole transaction
    // has finished.
    return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> PlanDao.DefaultImpls.insertPlanPage(PlanDaoImpl.this, plans, direction, limit, offset, (Continuation) __cont), p4);
  }

  // Looks up the paging key stored under label, returning null when no row matches or when label
  // is null. The read runs on the transaction executor inside an explicit transaction. Its
  // cancellation signal is created so that cancelling the calling coroutine can stop the work.
  @Override
  public Object getRemoteKey(final String label, final Continuation p1) {
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (label == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, label);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        database.beginTransaction();
        try {
          final RemoteKey _result;
          final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfNextKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
            final int _cursorIndexOfUpdateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            // Only the first row is mapped. Any further rows with the same label would be ignored.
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
              _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
              _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
            } else {
              _result = null;
            }
            // Marked successful after the read so that endTransaction commits rather than rolls
            // back. Nothing was written, so the stored data is the same either way.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query object goes back to Room's pool right after this single use. The LiveData
            // readers below instead keep theirs until finalize, because they rerun the same bound
            // query on every invalidation.
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Stores a paging key under its label in its own transaction, replacing any earlier entry it
  // clashes with.
  @Override
  public Object insertRemoteKey(final RemoteKey remoteKey, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfRemoteKey.insert(remoteKey);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Upserts a batch of earnings in one transaction. The whole list lands or none of it does, and
  // an empty list commits without writing.
  @Override
  public Object insertEarnings(final List earnings, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfEarning.insert(earnings);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Publishes one plan's earnings whose transactionDate lies between start and end inclusive,
  // highest date text first. The LiveData reruns the query whenever earning is written while it
  // has active observers. It emits an empty list, never null, when nothing matches. A null
  // argument binds NULL and makes every comparison fail.
  @Override
  public LiveData<List<Earning>> observeEarningsInRange(final String planId, final String start,
      final String end) {
    final String _sql = "SELECT * from earning WHERE planId = ? AND transactionDate >= ? AND transactionDate <= ? ORDER BY transactionDate DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    if (planId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, planId);
    }
    if (start == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, start);
    }
    if (end == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, end);
    }
    // The array names the tables whose writes trigger a recompute, here only earning. With the
    // false flag, each recompute runs without a wrapping transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"earning"}, false, new Callable<List<Earning>>() {
      @Override
      public List<Earning> call() throws Exception {
        // Executed fresh on each recompute. The cursor is closed in finally, but the bound
        // statement is kept for the next run.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfBalanceWorthy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "balanceWorthy");
          final int _cursorIndexOfReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "returns");
          final int _cursorIndexOfCummulativeBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cummulativeBalance");
          final int _cursorIndexOfTransactionDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          // Sized to the full result, since this read is not paged and holds the whole matching
          // range in memory.
          final List<Earning> _result = new ArrayList<Earning>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Earning _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
            }
            final String _tmpBalanceWorthy;
            if (_cursor.isNull(_cursorIndexOfBalanceWorthy)) {
              _tmpBalanceWorthy = null;
            } else {
              _tmpBalanceWorthy = _cursor.getString(_cursorIndexOfBalanceWorthy);
            }
            final String _tmpReturns;
            if (_cursor.isNull(_cursorIndexOfReturns)) {
              _tmpReturns = null;
            } else {
              _tmpReturns = _cursor.getString(_cursorIndexOfReturns);
            }
            final String _tmpCummulativeBalance;
            if (_cursor.isNull(_cursorIndexOfCummulativeBalance)) {
              _tmpCummulativeBalance = null;
            } else {
              _tmpCummulativeBalance = _cursor.getString(_cursorIndexOfCummulativeBalance);
            }
            final String _tmpTransactionDate;
            if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
            }
            // Unlike Plan, Earning's constructor takes its fields in the same order as the
            // columns, so the mapping reads straight down the list.
            _item = new Earning(_tmpId,_tmpEmail,_tmpPlanId,_tmpBalanceWorthy,_tmpReturns,_tmpCummulativeBalance,_tmpTransactionDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object only when the callable is garbage-collected. The same
      // bound statement serves every recompute until then, so releasing it earlier would break
      // later runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pages one plan's transactions, highest transactionDate text first, and watches
  // plan_transactions for invalidation. Unlike the plan paging sources, this query has no
  // isDeleted filter. A null planId binds NULL and yields an empty source.
  @Override
  public androidx.paging.PagingSource getTransactionsPagingSource(final String planId) {
    final String _sql = "SELECT * from plan_transactions WHERE planId = ? ORDER BY transactionDate DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (planId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, planId);
    }
    return new androidx.room.paging.LimitOffsetPagingSource(_statement, database, "plan_transactions") {
      // Maps one page of transaction rows. Columns are resolved by name, so the cursor's column
      // order does not matter, but a missing column throws.
      @Override
      protected List<PlanTransaction> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTransactionDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
        final int _cursorIndexOfTransactionHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transactionHumanDate");
        final int _cursorIndexOfAmountString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amountString");
        final int _cursorIndexOfNewBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "newBalance");
        final int _cursorIndexOfTransactionEntry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transactionEntry");
        final int _cursorIndexOfTransactionReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transactionReference");
        final int _cursorIndexOfTransactionStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transactionStatus");
        final int _cursorIndexOfTransactionType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transactionType");
        final int _cursorIndexOfSenderAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "senderAvatar");
        final int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planId");
        final int _cursorIndexOfSessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
        final int _cursorIndexOfSourceBankAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccount");
        final int _cursorIndexOfSourceBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankName");
        final int _cursorIndexOfSourceBankAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccountName");
        final int _cursorIndexOfSourceBankAccountNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccountNumber");
        final int _cursorIndexOfBankAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bankAvatar");
        final int _cursorIndexOfFeeInKobo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "feeInKobo");
        final int _cursorIndexOfBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
        final int _cursorIndexOfBankAccountNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountNumber");
        final int _cursorIndexOfBankAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountName");
        final int _cursorIndexOfCardNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cardNumber");
        final int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
        // source_ and destination_ columns share PlanX's field names, so their local indexes carry
        // _1 and _2 suffixes to keep the two groups apart. Mixing these suffixes up would swap a
        // transfer's two ends on read.
        final int _cursorIndexOfPlanId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source_planId");
        final int _cursorIndexOfPlanName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source_planName");
        final int _cursorIndexOfProductType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source_productType");
        final int _cursorIndexOfPlanId_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "destination_planId");
        final int _cursorIndexOfPlanName_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "destination_planName");
        final int _cursorIndexOfProductType_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "destination_productType");
        final List<PlanTransaction> _result = new ArrayList<PlanTransaction>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PlanTransaction _item;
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
          final String _tmpSenderAvatar;
          if (cursor.isNull(_cursorIndexOfSenderAvatar)) {
            _tmpSenderAvatar = null;
          } else {
            _tmpSenderAvatar = cursor.getString(_cursorIndexOfSenderAvatar);
          }
          final String _tmpPlanId;
          if (cursor.isNull(_cursorIndexOfPlanId)) {
            _tmpPlanId = null;
          } else {
            _tmpPlanId = cursor.getString(_cursorIndexOfPlanId);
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
          final String _tmpFeeInKobo;
          if (cursor.isNull(_cursorIndexOfFeeInKobo)) {
            _tmpFeeInKobo = null;
          } else {
            _tmpFeeInKobo = cursor.getString(_cursorIndexOfFeeInKobo);
          }
          // Bank becomes null only when all three of its columns are NULL. A row with just a bank
          // name still yields a BankX, with null account fields.
          final BankX _tmpBank;
          if (cursor.isNull(_cursorIndexOfBankName) && cursor.isNull(_cursorIndexOfBankAccountNumber) && cursor.isNull(_cursorIndexOfBankAccountName)) {
            _tmpBank = null;
          } else {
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
          }
          final CardX _tmpCard;
          // Card collapses to null only when both of its columns are NULL, mirroring how the write
          // side nulls both columns for a missing card.
          if (cursor.isNull(_cursorIndexOfCardNumber) && cursor.isNull(_cursorIndexOfCardType)) {
            _tmpCard = null;
          } else {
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
          }
          final PlanX _tmpSource;
          // Source and destination each collapse to null when their three columns are all NULL,
          // matching the write path's handling of null groups.
          if (cursor.isNull(_cursorIndexOfPlanId_1) && cursor.isNull(_cursorIndexOfPlanName) && cursor.isNull(_cursorIndexOfProductType)) {
            _tmpSource = null;
          } else {
            final String _tmpId_1;
            if (cursor.isNull(_cursorIndexOfPlanId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getString(_cursorIndexOfPlanId_1);
            }
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfPlanName);
            }
            final String _tmpProductType;
            if (cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = cursor.getString(_cursorIndexOfProductType);
            }
            _tmpSource = new PlanX(_tmpId_1,_tmpName,_tmpProductType);
          }
          final PlanX _tmpDestination;
          if (cursor.isNull(_cursorIndexOfPlanId_2) && cursor.isNull(_cursorIndexOfPlanName_1) && cursor.isNull(_cursorIndexOfProductType_1)) {
            _tmpDestination = null;
          } else {
            final String _tmpId_2;
            if (cursor.isNull(_cursorIndexOfPlanId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = cursor.getString(_cursorIndexOfPlanId_2);
            }
            final String _tmpName_1;
            if (cursor.isNull(_cursorIndexOfPlanName_1)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = cursor.getString(_cursorIndexOfPlanName_1);
            }
            final String _tmpProductType_1;
            if (cursor.isNull(_cursorIndexOfProductType_1)) {
              _tmpProductType_1 = null;
            } else {
              _tmpProductType_1 = cursor.getString(_cursorIndexOfProductType_1);
            }
            _tmpDestination = new PlanX(_tmpId_2,_tmpName_1,_tmpProductType_1);
          }
          // feeInKobo is column 18 but the last constructor argument, after destination. Positions
          // here follow PlanTransaction's constructor, not the column list.
          _item = new PlanTransaction(_tmpId,_tmpTransactionDate,_tmpTransactionHumanDate,_tmpAmountString,_tmpNewBalance,_tmpTransactionEntry,_tmpTransactionReference,_tmpTransactionStatus,_tmpTransactionType,_tmpSenderAvatar,_tmpPlanId,_tmpSessionId,_tmpSourceBankAccount,_tmpSourceBankName,_tmpSourceBankAccountName,_tmpSourceBankAccountNumber,_tmpBankAvatar,_tmpBank,_tmpCard,_tmpSource,_tmpDestination,_tmpFeeInKobo);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Upserts one transaction in its own transaction. A row it clashes with is replaced as a whole,
  // including its bank, card, source and destination groups.
  @Override
  public Object insertTransaction(final PlanTransaction transaction, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfPlanTransaction.insert(transaction);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Batch upsert of transactions. The whole list commits or rolls back together, and an empty list
  // writes nothing.
  @Override
  public Object insertTransactions(final List transactions, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfPlanTransaction.insert(transactions);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Also delegates to the interface default, here insertMaturedPlanPage. Only the continuation
  // differs from the arguments passed in.
  @Override
  public Object insertMaturedPlanPage(final List plans, final int direction, final Integer limit,
      final int offset, final Continuation p4) {
    return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> PlanDao.DefaultImpls.insertMaturedPlanPage(PlanDaoImpl.this, plans, direction, limit, offset, (Continuation) __cont), p4);
  }

  // Runs the interface's default replaceEarningsInRange under withTransaction, with the same
  // arguments and a transaction-scoped continuation. Every DAO call that body makes on earnings
  // commits as one unit. A failure part-way therefore leaves the stored range as it was before the
  // call.
  @Override
  public Object replaceEarningsInRange(final String planId, final String start, final String end,
      final List earnings, final Continuation p4) {
    return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> PlanDao.DefaultImpls.replaceEarningsInRange(PlanDaoImpl.this, planId, start, end, earnings, (Continuation) __cont), p4);
  }

  // Also delegates to the interface default, here insertTransactionPage, with the same
  // arguments.
  @Override
  public Object insertTransactionPage(final String planId, final List transactions,
      final int direction, final Integer limit, final int offset,
      final Continuation p5) {
    return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> PlanDao.DefaultImpls.insertTransactionPage(PlanDaoImpl.this, planId, transactions, direction, limit, offset, (Continuation) __cont), p5);
  }

  // Upserts one report in its own transaction. observePlanReport then emits the new values,
  // because the write invalidates plan_report.
  @Override
  public Object insertPlanReport(final PlanReport planReport, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfPlanReport.insert(planReport);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Publishes the report for one planId, or null while no row exists. The query reruns whenever
  // plan_report is written, whichever plan the write touched.
  @Override
  public LiveData<PlanReport> observePlanReport(final String planId) {
    final String _sql = "SELECT * from plan_report WHERE planId = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (planId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, planId);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"plan_report"}, false, new Callable<PlanReport>() {
      @Override
      public PlanReport call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfTotalDeposits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalDeposits");
          final int _cursorIndexOfTotalPaidOut = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalPaidOut");
          final int _cursorIndexOfTotalReinvested = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalReinvested");
          final int _cursorIndexOfReturns1m = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "returns1m");
          final int _cursorIndexOfReturns3m = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "returns3m");
          final int _cursorIndexOfReturns6m = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "returns6m");
          final int _cursorIndexOfReturns1y = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "returns1y");
          final int _cursorIndexOfCapitalGain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "capitalGain");
          final int _cursorIndexOfAmountGain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amountGain");
          final int _cursorIndexOfTotalUnitsPurchased = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnitsPurchased");
          final int _cursorIndexOfTotalUnitsSold = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalUnitsSold");
          final int _cursorIndexOfTotalWithdrawals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalWithdrawals");
          final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final PlanReport _result;
          // Only the first row is mapped. If several rows shared a planId, the rest would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
            }
            final double _tmpTotalDeposits;
            // totalDeposits and totalWithdrawals are read as primitives with no null check,
            // matching the write side, which always binds them. The other figures keep null
            // through isNull checks.
            _tmpTotalDeposits = _cursor.getDouble(_cursorIndexOfTotalDeposits);
            final Double _tmpTotalPaidOut;
            if (_cursor.isNull(_cursorIndexOfTotalPaidOut)) {
              _tmpTotalPaidOut = null;
            } else {
              _tmpTotalPaidOut = _cursor.getDouble(_cursorIndexOfTotalPaidOut);
            }
            final Double _tmpTotalReinvested;
            if (_cursor.isNull(_cursorIndexOfTotalReinvested)) {
              _tmpTotalReinvested = null;
            } else {
              _tmpTotalReinvested = _cursor.getDouble(_cursorIndexOfTotalReinvested);
            }
            final Double _tmpReturns1m;
            if (_cursor.isNull(_cursorIndexOfReturns1m)) {
              _tmpReturns1m = null;
            } else {
              _tmpReturns1m = _cursor.getDouble(_cursorIndexOfReturns1m);
            }
            final Double _tmpReturns3m;
            if (_cursor.isNull(_cursorIndexOfReturns3m)) {
              _tmpReturns3m = null;
            } else {
              _tmpReturns3m = _cursor.getDouble(_cursorIndexOfReturns3m);
            }
            final Double _tmpReturns6m;
            if (_cursor.isNull(_cursorIndexOfReturns6m)) {
              _tmpReturns6m = null;
            } else {
              _tmpReturns6m = _cursor.getDouble(_cursorIndexOfReturns6m);
            }
            final Double _tmpReturns1y;
            if (_cursor.isNull(_cursorIndexOfReturns1y)) {
              _tmpReturns1y = null;
            } else {
              _tmpReturns1y = _cursor.getDouble(_cursorIndexOfReturns1y);
            }
            final Double _tmpCapitalGain;
            if (_cursor.isNull(_cursorIndexOfCapitalGain)) {
              _tmpCapitalGain = null;
            } else {
              _tmpCapitalGain = _cursor.getDouble(_cursorIndexOfCapitalGain);
            }
            final Double _tmpAmountGain;
            if (_cursor.isNull(_cursorIndexOfAmountGain)) {
              _tmpAmountGain = null;
            } else {
              _tmpAmountGain = _cursor.getDouble(_cursorIndexOfAmountGain);
            }
            final Double _tmpTotalUnitsPurchased;
            if (_cursor.isNull(_cursorIndexOfTotalUnitsPurchased)) {
              _tmpTotalUnitsPurchased = null;
            } else {
              _tmpTotalUnitsPurchased = _cursor.getDouble(_cursorIndexOfTotalUnitsPurchased);
            }
            final Double _tmpTotalUnitsSold;
            if (_cursor.isNull(_cursorIndexOfTotalUnitsSold)) {
              _tmpTotalUnitsSold = null;
            } else {
              _tmpTotalUnitsSold = _cursor.getDouble(_cursorIndexOfTotalUnitsSold);
            }
            final double _tmpTotalWithdrawals;
            _tmpTotalWithdrawals = _cursor.getDouble(_cursorIndexOfTotalWithdrawals);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _result = new PlanReport(_tmpPlanId,_tmpTotalDeposits,_tmpTotalPaidOut,_tmpTotalReinvested,_tmpReturns1m,_tmpReturns3m,_tmpReturns6m,_tmpReturns1y,_tmpCapitalGain,_tmpAmountGain,_tmpTotalUnitsPurchased,_tmpTotalUnitsSold,_tmpTotalWithdrawals,_tmpCurrency);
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

  // Pages one email's unlocked, not-deleted plans whose balance exceeds 500000, highest createdOn
  // first. balance is text, so CAST converts its leading numeric part. For example, "600000.5"
  // becomes 600000.5 and passes, "500000" fails the strict greater-than, and "1,200,000" casts to
  // 1 and fails. Non-numeric text becomes 0 and fails, and a NULL balance is excluded.
  @Override
  public androidx.paging.PagingSource getMaturedPlansPagingSource(final String email) {
    final String _sql = "SELECT * FROM plans WHERE email = ? AND isDeleted = 0 AND isLocked = 0 AND CAST(balance AS REAL) > 500000 ORDER BY createdOn DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (email == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, email);
    }
    // Registered on plans, so any plan write invalidates this source, even one that cannot change
    // which rows pass the filter.
    return new androidx.room.paging.LimitOffsetPagingSource(_statement, database, "plans") {
      @Override
      protected List<Plan> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfGoalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "goalAmount");
        final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        final int _cursorIndexOfLastChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastChargeDate");
        final int _cursorIndexOfNextChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "nextChargeDate");
        final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
        final int _cursorIndexOfIsAGoal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAGoal");
        final int _cursorIndexOfIsGoalAchieved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isGoalAchieved");
        final int _cursorIndexOfInterestRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "interestRate");
        final int _cursorIndexOfWithdrawalDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "withdrawalDate");
        final int _cursorIndexOfPrincipal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "principal");
        final int _cursorIndexOfBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "balance");
        final int _cursorIndexOfBookReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookReturns");
        final int _cursorIndexOfAvailableReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "availableReturns");
        final int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfOwnerID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerID");
        final int _cursorIndexOfCreatedHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate");
        final int _cursorIndexOfIsInterestFree = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isInterestFree");
        final int _cursorIndexOfOwnerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
        final int _cursorIndexOfDaysToMaturity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "daysToMaturity");
        final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
        final int _cursorIndexOfDebitCard = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "debitCard");
        final int _cursorIndexOfIsAutoRollover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAutoRollover");
        final int _cursorIndexOfCreatedRelativeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdRelativeDate");
        final int _cursorIndexOfTriggersBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "triggersBalance");
        final int _cursorIndexOfFrequencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_id");
        final int _cursorIndexOfFrequencyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_name");
        final int _cursorIndexOfFrequencyValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_value");
        final int _cursorIndexOfFrequencyDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "frequency_days");
        final int _cursorIndexOfRecurrenceFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_frequency");
        final int _cursorIndexOfRecurrenceByDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_byDay");
        final int _cursorIndexOfRecurrenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_text");
        final int _cursorIndexOfStatusId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_id");
        final int _cursorIndexOfStatusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_name");
        final int _cursorIndexOfStatusDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_description");
        final int _cursorIndexOfStatusValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status_value");
        final List<Plan> _result = new ArrayList<Plan>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Plan _item;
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
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpEmail;
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpAmount;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          }
          final String _tmpGoalAmount;
          if (cursor.isNull(_cursorIndexOfGoalAmount)) {
            _tmpGoalAmount = null;
          } else {
            _tmpGoalAmount = cursor.getString(_cursorIndexOfGoalAmount);
          }
          final String _tmpStartDate;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpLastChargeDate;
          if (cursor.isNull(_cursorIndexOfLastChargeDate)) {
            _tmpLastChargeDate = null;
          } else {
            _tmpLastChargeDate = cursor.getString(_cursorIndexOfLastChargeDate);
          }
          final String _tmpNextChargeDate;
          if (cursor.isNull(_cursorIndexOfNextChargeDate)) {
            _tmpNextChargeDate = null;
          } else {
            _tmpNextChargeDate = cursor.getString(_cursorIndexOfNextChargeDate);
          }
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsLocked);
          _tmpIsLocked = _tmp != 0;
          final boolean _tmpIsAGoal;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsAGoal);
          _tmpIsAGoal = _tmp_1 != 0;
          final boolean _tmpIsGoalAchieved;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsGoalAchieved);
          _tmpIsGoalAchieved = _tmp_2 != 0;
          final float _tmpInterestRate;
          _tmpInterestRate = cursor.getFloat(_cursorIndexOfInterestRate);
          final String _tmpWithdrawalDate;
          if (cursor.isNull(_cursorIndexOfWithdrawalDate)) {
            _tmpWithdrawalDate = null;
          } else {
            _tmpWithdrawalDate = cursor.getString(_cursorIndexOfWithdrawalDate);
          }
          final String _tmpPrincipal;
          if (cursor.isNull(_cursorIndexOfPrincipal)) {
            _tmpPrincipal = null;
          } else {
            _tmpPrincipal = cursor.getString(_cursorIndexOfPrincipal);
          }
          final String _tmpBalance;
          if (cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = cursor.getString(_cursorIndexOfBalance);
          }
          final String _tmpBookReturns;
          if (cursor.isNull(_cursorIndexOfBookReturns)) {
            _tmpBookReturns = null;
          } else {
            _tmpBookReturns = cursor.getString(_cursorIndexOfBookReturns);
          }
          final String _tmpAvailableReturns;
          if (cursor.isNull(_cursorIndexOfAvailableReturns)) {
            _tmpAvailableReturns = null;
          } else {
            _tmpAvailableReturns = cursor.getString(_cursorIndexOfAvailableReturns);
          }
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final String _tmpOwnerID;
          if (cursor.isNull(_cursorIndexOfOwnerID)) {
            _tmpOwnerID = null;
          } else {
            _tmpOwnerID = cursor.getString(_cursorIndexOfOwnerID);
          }
          final String _tmpCreatedHumanDate;
          if (cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
            _tmpCreatedHumanDate = null;
          } else {
            _tmpCreatedHumanDate = cursor.getString(_cursorIndexOfCreatedHumanDate);
          }
          final boolean _tmpIsInterestFree;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsInterestFree);
          _tmpIsInterestFree = _tmp_3 != 0;
          final String _tmpOwnerName;
          if (cursor.isNull(_cursorIndexOfOwnerName)) {
            _tmpOwnerName = null;
          } else {
            _tmpOwnerName = cursor.getString(_cursorIndexOfOwnerName);
          }
          final int _tmpDaysToMaturity;
          _tmpDaysToMaturity = cursor.getInt(_cursorIndexOfDaysToMaturity);
          final boolean _tmpIsDeleted;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_4 != 0;
          final boolean _tmpIsArchived;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfIsArchived);
          _tmpIsArchived = _tmp_5 != 0;
          final String _tmpDebitCard;
          if (cursor.isNull(_cursorIndexOfDebitCard)) {
            _tmpDebitCard = null;
          } else {
            _tmpDebitCard = cursor.getString(_cursorIndexOfDebitCard);
          }
          final Boolean _tmpIsAutoRollover;
          final Integer _tmp_6;
          if (cursor.isNull(_cursorIndexOfIsAutoRollover)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getInt(_cursorIndexOfIsAutoRollover);
          }
          if (_tmp_6 == null) {
            _tmpIsAutoRollover = null;
          } else {
            _tmpIsAutoRollover = _tmp_6 != 0;
          }
          final String _tmpCreatedRelativeDate;
          if (cursor.isNull(_cursorIndexOfCreatedRelativeDate)) {
            _tmpCreatedRelativeDate = null;
          } else {
            _tmpCreatedRelativeDate = cursor.getString(_cursorIndexOfCreatedRelativeDate);
          }
          final double _tmpTriggersBalance;
          _tmpTriggersBalance = cursor.getDouble(_cursorIndexOfTriggersBalance);
          final Frequency _tmpFrequency;
          final int _tmpId_1;
          _tmpId_1 = cursor.getInt(_cursorIndexOfFrequencyId);
          final String _tmpName_1;
          if (cursor.isNull(_cursorIndexOfFrequencyName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = cursor.getString(_cursorIndexOfFrequencyName);
          }
          final int _tmpValue;
          _tmpValue = cursor.getInt(_cursorIndexOfFrequencyValue);
          final int _tmpDays;
          _tmpDays = cursor.getInt(_cursorIndexOfFrequencyDays);
          _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
          final Recurrence _tmpRecurrence;
          if (cursor.isNull(_cursorIndexOfRecurrenceFrequency) && cursor.isNull(_cursorIndexOfRecurrenceByDay) && cursor.isNull(_cursorIndexOfRecurrenceText)) {
            _tmpRecurrence = null;
          } else {
            final int _tmpFrequency_1;
            _tmpFrequency_1 = cursor.getInt(_cursorIndexOfRecurrenceFrequency);
            final int _tmpByDay;
            _tmpByDay = cursor.getInt(_cursorIndexOfRecurrenceByDay);
            final String _tmpText;
            if (cursor.isNull(_cursorIndexOfRecurrenceText)) {
              _tmpText = null;
            } else {
              _tmpText = cursor.getString(_cursorIndexOfRecurrenceText);
            }
            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
          }
          final PlanStatus _tmpStatus;
          final String _tmpId_2;
          if (cursor.isNull(_cursorIndexOfStatusId)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = cursor.getString(_cursorIndexOfStatusId);
          }
          final String _tmpName_2;
          if (cursor.isNull(_cursorIndexOfStatusName)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = cursor.getString(_cursorIndexOfStatusName);
          }
          final String _tmpDescription_1;
          if (cursor.isNull(_cursorIndexOfStatusDescription)) {
            _tmpDescription_1 = null;
          } else {
            _tmpDescription_1 = cursor.getString(_cursorIndexOfStatusDescription);
          }
          final String _tmpValue_1;
          if (cursor.isNull(_cursorIndexOfStatusValue)) {
            _tmpValue_1 = null;
          } else {
            _tmpValue_1 = cursor.getString(_cursorIndexOfStatusValue);
          }
          _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
          _item = new Plan(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpStatus,_tmpIsLocked,_tmpIsAGoal,_tmpIsGoalAchieved,_tmpInterestRate,_tmpWithdrawalDate,_tmpPrincipal,_tmpBalance,_tmpBookReturns,_tmpAvailableReturns,_tmpCreatedOn,_tmpOwnerID,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted,_tmpIsArchived,_tmpDebitCard,_tmpIsAutoRollover,_tmpCreatedRelativeDate,_tmpTriggersBalance);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Deletes one window of unlocked rows with balance above 500000. Limit binds to the first
  // placeholder and offset to the second. A negative limit removes every qualifying row past the
  // offset.
  @Override
  public Object deleteMaturedPlansPage(final int limit, final int offset, final Continuation p3) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRichPlans.acquire();
        _stmt.bindLong(1, limit);
        _stmt.bindLong(2, offset);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteRichPlans.release(_stmt);
        }
      }
    }, p3);
  }

  // Publishes one email's locked, not-deleted plans, highest createdOn first. It is the complement
  // of the matured paging query on isLocked, so a plan can never appear in both. It shows here
  // while isLocked is 1 and can only reach the matured pages once that flag is 0.
  @Override
  public LiveData<List<Plan>> observePlans(final String email) {
    final String _sql = "SELECT * FROM plans WHERE email = ? AND isDeleted = 0 AND isLocked = 1 ORDER BY createdOn DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (email == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, email);
    }
    // Watches only plans. A write that flips a row's isLocked flag reruns this query and moves the
    // plan into or out of the list.
    return database.getInvalidationTracker().createLiveData(new String[] {"plans"}, false, new Callable<List<Plan>>() {
      @Override
      public List<Plan> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfGoalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
          final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLastChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfIsAGoal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAGoal");
          final int _cursorIndexOfIsGoalAchieved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGoalAchieved");
          final int _cursorIndexOfInterestRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfWithdrawalDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalDate");
          final int _cursorIndexOfPrincipal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
          final int _cursorIndexOfBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBookReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookReturns");
          final int _cursorIndexOfAvailableReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "availableReturns");
          final int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfCreatedHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfIsInterestFree = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfDaysToMaturity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "daysToMaturity");
          final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfDebitCard = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfIsAutoRollover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRollover");
          final int _cursorIndexOfCreatedRelativeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdRelativeDate");
          final int _cursorIndexOfTriggersBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
          final int _cursorIndexOfFrequencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfFrequencyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfFrequencyValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfFrequencyDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfRecurrenceFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfRecurrenceByDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfRecurrenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfStatusId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfStatusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfStatusDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfStatusValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          // Builds the whole matching list in memory on every recompute, not one page at a time as
          // the paging sources do.
          final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Plan _item;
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
            final boolean _tmpIsLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp != 0;
            final boolean _tmpIsAGoal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAGoal);
            _tmpIsAGoal = _tmp_1 != 0;
            final boolean _tmpIsGoalAchieved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoalAchieved);
            _tmpIsGoalAchieved = _tmp_2 != 0;
            final float _tmpInterestRate;
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final String _tmpWithdrawalDate;
            if (_cursor.isNull(_cursorIndexOfWithdrawalDate)) {
              _tmpWithdrawalDate = null;
            } else {
              _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfWithdrawalDate);
            }
            final String _tmpPrincipal;
            if (_cursor.isNull(_cursorIndexOfPrincipal)) {
              _tmpPrincipal = null;
            } else {
              _tmpPrincipal = _cursor.getString(_cursorIndexOfPrincipal);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInterestFree);
            _tmpIsInterestFree = _tmp_3 != 0;
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final int _tmpDaysToMaturity;
            _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfDaysToMaturity);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            final boolean _tmpIsArchived;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_5 != 0;
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            final Boolean _tmpIsAutoRollover;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsAutoRollover)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsAutoRollover);
            }
            if (_tmp_6 == null) {
              _tmpIsAutoRollover = null;
            } else {
              _tmpIsAutoRollover = _tmp_6 != 0;
            }
            final String _tmpCreatedRelativeDate;
            if (_cursor.isNull(_cursorIndexOfCreatedRelativeDate)) {
              _tmpCreatedRelativeDate = null;
            } else {
              _tmpCreatedRelativeDate = _cursor.getString(_cursorIndexOfCreatedRelativeDate);
            }
            final double _tmpTriggersBalance;
            _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
            final Frequency _tmpFrequency;
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfFrequencyId);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfFrequencyName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfFrequencyName);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfFrequencyValue);
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfFrequencyDays);
            _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
            final Recurrence _tmpRecurrence;
            if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
              _tmpRecurrence = null;
            } else {
              final int _tmpFrequency_1;
              _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfRecurrenceFrequency);
              final int _tmpByDay;
              _tmpByDay = _cursor.getInt(_cursorIndexOfRecurrenceByDay);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfRecurrenceText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfRecurrenceText);
              }
              _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
            }
            final PlanStatus _tmpStatus;
            final String _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfStatusId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getString(_cursorIndexOfStatusId);
            }
            final String _tmpName_2;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = _cursor.getString(_cursorIndexOfStatusName);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfStatusDescription);
            }
            final String _tmpValue_1;
            if (_cursor.isNull(_cursorIndexOfStatusValue)) {
              _tmpValue_1 = null;
            } else {
              _tmpValue_1 = _cursor.getString(_cursorIndexOfStatusValue);
            }
            _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
            _item = new Plan(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpStatus,_tmpIsLocked,_tmpIsAGoal,_tmpIsGoalAchieved,_tmpInterestRate,_tmpWithdrawalDate,_tmpPrincipal,_tmpBalance,_tmpBookReturns,_tmpAvailableReturns,_tmpCreatedOn,_tmpOwnerID,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted,_tmpIsArchived,_tmpDebitCard,_tmpIsAutoRollover,_tmpCreatedRelativeDate,_tmpTriggersBalance);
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

  // Deletes a plan's earnings whose transactionDate lies within start and end inclusive, compared
  // as text, in its own transaction. A null planId, start or end binds NULL. Any comparison with
  // NULL is false, so nothing is deleted in that case.
  @Override
  public Object deleteEarningsInRange(final String planId, final String start, final String end,
      final Continuation p3) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEarningsInRange.acquire();
        if (planId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, planId);
        }
        if (start == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, start);
        }
        if (end == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, end);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteEarningsInRange.release(_stmt);
        }
      }
    }, p3);
  }

  // Deletes one window of a plan's transactions, highest transactionDate text first. The
  // placeholders take planId, limit and offset in that order. The statement is released after
  // endTransaction in every case.
  @Override
  public Object deleteTransactionsPage(final String planId, final int limit, final int offset,
      final Continuation p3) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransactionsPage.acquire();
        if (planId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, planId);
        }
        _stmt.bindLong(2, limit);
        _stmt.bindLong(3, offset);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteTransactionsPage.release(_stmt);
        }
      }
    }, p3);
  }

  // Publishes the transaction that matches both planId and id, or null when no row matches.
  // Because of the planId condition, an id stored under another plan is not returned.
  @Override
  public LiveData<PlanTransaction> observeTransaction(final String planId, final String id) {
    final String _sql = "SELECT * FROM plan_transactions WHERE planId = ? AND id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    if (planId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, planId);
    }
    if (id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"plan_transactions"}, false, new Callable<PlanTransaction>() {
      @Override
      public PlanTransaction call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTransactionDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfTransactionHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transactionHumanDate");
          final int _cursorIndexOfAmountString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amountString");
          final int _cursorIndexOfNewBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "newBalance");
          final int _cursorIndexOfTransactionEntry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transactionEntry");
          final int _cursorIndexOfTransactionReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
          final int _cursorIndexOfTransactionStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
          final int _cursorIndexOfTransactionType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfSenderAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
          final int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfSessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfSourceBankAccount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccount");
          final int _cursorIndexOfSourceBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankName");
          final int _cursorIndexOfSourceBankAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccountName");
          final int _cursorIndexOfSourceBankAccountNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccountNumber");
          final int _cursorIndexOfBankAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankAvatar");
          final int _cursorIndexOfFeeInKobo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feeInKobo");
          final int _cursorIndexOfBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfBankAccountNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountNumber");
          final int _cursorIndexOfBankAccountName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountName");
          final int _cursorIndexOfCardNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfPlanId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source_planId");
          final int _cursorIndexOfPlanName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source_planName");
          final int _cursorIndexOfProductType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source_productType");
          final int _cursorIndexOfPlanId_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destination_planId");
          final int _cursorIndexOfPlanName_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destination_planName");
          final int _cursorIndexOfProductType_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destination_productType");
          final PlanTransaction _result;
          // Only the first row is mapped. Null is emitted when the pair matches nothing.
          if (_cursor.moveToFirst()) {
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
            final String _tmpSenderAvatar;
            if (_cursor.isNull(_cursorIndexOfSenderAvatar)) {
              _tmpSenderAvatar = null;
            } else {
              _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
            }
            final String _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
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
            final String _tmpFeeInKobo;
            if (_cursor.isNull(_cursorIndexOfFeeInKobo)) {
              _tmpFeeInKobo = null;
            } else {
              _tmpFeeInKobo = _cursor.getString(_cursorIndexOfFeeInKobo);
            }
            final BankX _tmpBank;
            if (_cursor.isNull(_cursorIndexOfBankName) && _cursor.isNull(_cursorIndexOfBankAccountNumber) && _cursor.isNull(_cursorIndexOfBankAccountName)) {
              _tmpBank = null;
            } else {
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
            }
            final CardX _tmpCard;
            if (_cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCard = null;
            } else {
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
            }
            final PlanX _tmpSource;
            if (_cursor.isNull(_cursorIndexOfPlanId_1) && _cursor.isNull(_cursorIndexOfPlanName) && _cursor.isNull(_cursorIndexOfProductType)) {
              _tmpSource = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfPlanId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfPlanId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfPlanName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfPlanName);
              }
              final String _tmpProductType;
              if (_cursor.isNull(_cursorIndexOfProductType)) {
                _tmpProductType = null;
              } else {
                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
              }
              _tmpSource = new PlanX(_tmpId_1,_tmpName,_tmpProductType);
            }
            final PlanX _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfPlanId_2) && _cursor.isNull(_cursorIndexOfPlanName_1) && _cursor.isNull(_cursorIndexOfProductType_1)) {
              _tmpDestination = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfPlanId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfPlanId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfPlanName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfPlanName_1);
              }
              final String _tmpProductType_1;
              if (_cursor.isNull(_cursorIndexOfProductType_1)) {
                _tmpProductType_1 = null;
              } else {
                _tmpProductType_1 = _cursor.getString(_cursorIndexOfProductType_1);
              }
              _tmpDestination = new PlanX(_tmpId_2,_tmpName_1,_tmpProductType_1);
            }
            _result = new PlanTransaction(_tmpId,_tmpTransactionDate,_tmpTransactionHumanDate,_tmpAmountString,_tmpNewBalance,_tmpTransactionEntry,_tmpTransactionReference,_tmpTransactionStatus,_tmpTransactionType,_tmpSenderAvatar,_tmpPlanId,_tmpSessionId,_tmpSourceBankAccount,_tmpSourceBankName,_tmpSourceBankAccountName,_tmpSourceBankAccountNumber,_tmpBankAvatar,_tmpBank,_tmpCard,_tmpSource,_tmpDestination,_tmpFeeInKobo);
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

  // One-shot read of a plan by id, including rows flagged isDeleted, since no filter is applied.
  // inTransaction is false, so the read runs on the query executor without a transaction. Returns
  // null when no row matches.
  @Override
  public Object getPlan(final String id, final Continuation p1) {
    final String _sql = "SELECT * FROM plans WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Plan>() {
      @Override
      public Plan call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfGoalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
          final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLastChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfIsAGoal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAGoal");
          final int _cursorIndexOfIsGoalAchieved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGoalAchieved");
          final int _cursorIndexOfInterestRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfWithdrawalDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalDate");
          final int _cursorIndexOfPrincipal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
          final int _cursorIndexOfBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBookReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookReturns");
          final int _cursorIndexOfAvailableReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "availableReturns");
          final int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfCreatedHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfIsInterestFree = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfDaysToMaturity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "daysToMaturity");
          final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfDebitCard = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfIsAutoRollover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRollover");
          final int _cursorIndexOfCreatedRelativeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdRelativeDate");
          final int _cursorIndexOfTriggersBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
          final int _cursorIndexOfFrequencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfFrequencyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfFrequencyValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfFrequencyDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfRecurrenceFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfRecurrenceByDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfRecurrenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfStatusId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfStatusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfStatusDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfStatusValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          final Plan _result;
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
            final boolean _tmpIsLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp != 0;
            final boolean _tmpIsAGoal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAGoal);
            _tmpIsAGoal = _tmp_1 != 0;
            final boolean _tmpIsGoalAchieved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoalAchieved);
            _tmpIsGoalAchieved = _tmp_2 != 0;
            final float _tmpInterestRate;
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final String _tmpWithdrawalDate;
            if (_cursor.isNull(_cursorIndexOfWithdrawalDate)) {
              _tmpWithdrawalDate = null;
            } else {
              _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfWithdrawalDate);
            }
            final String _tmpPrincipal;
            if (_cursor.isNull(_cursorIndexOfPrincipal)) {
              _tmpPrincipal = null;
            } else {
              _tmpPrincipal = _cursor.getString(_cursorIndexOfPrincipal);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInterestFree);
            _tmpIsInterestFree = _tmp_3 != 0;
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final int _tmpDaysToMaturity;
            _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfDaysToMaturity);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            final boolean _tmpIsArchived;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_5 != 0;
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            final Boolean _tmpIsAutoRollover;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsAutoRollover)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsAutoRollover);
            }
            if (_tmp_6 == null) {
              _tmpIsAutoRollover = null;
            } else {
              _tmpIsAutoRollover = _tmp_6 != 0;
            }
            final String _tmpCreatedRelativeDate;
            if (_cursor.isNull(_cursorIndexOfCreatedRelativeDate)) {
              _tmpCreatedRelativeDate = null;
            } else {
              _tmpCreatedRelativeDate = _cursor.getString(_cursorIndexOfCreatedRelativeDate);
            }
            final double _tmpTriggersBalance;
            _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
            final Frequency _tmpFrequency;
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfFrequencyId);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfFrequencyName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfFrequencyName);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfFrequencyValue);
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfFrequencyDays);
            _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
            final Recurrence _tmpRecurrence;
            if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
              _tmpRecurrence = null;
            } else {
              final int _tmpFrequency_1;
              _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfRecurrenceFrequency);
              final int _tmpByDay;
              _tmpByDay = _cursor.getInt(_cursorIndexOfRecurrenceByDay);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfRecurrenceText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfRecurrenceText);
              }
              _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
            }
            final PlanStatus _tmpStatus;
            final String _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfStatusId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getString(_cursorIndexOfStatusId);
            }
            final String _tmpName_2;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = _cursor.getString(_cursorIndexOfStatusName);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfStatusDescription);
            }
            final String _tmpValue_1;
            if (_cursor.isNull(_cursorIndexOfStatusValue)) {
              _tmpValue_1 = null;
            } else {
              _tmpValue_1 = _cursor.getString(_cursorIndexOfStatusValue);
            }
            _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
            _result = new Plan(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpStatus,_tmpIsLocked,_tmpIsAGoal,_tmpIsGoalAchieved,_tmpInterestRate,_tmpWithdrawalDate,_tmpPrincipal,_tmpBalance,_tmpBookReturns,_tmpAvailableReturns,_tmpCreatedOn,_tmpOwnerID,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted,_tmpIsArchived,_tmpDebitCard,_tmpIsAutoRollover,_tmpCreatedRelativeDate,_tmpTriggersBalance);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released together with the cursor, because this query object is used only once.
          _statement.release();
        }
      }
    }, p1);
  }

  // Writes to balance_summary, not plans: it sets saving_regular_planExist to 1 for the row whose
  // id matches, in its own transaction. Rows in plans are untouched, so LiveData and paging
  // sources watching plans are not invalidated by it.
  @Override
  public Object updatePlan(final String id, final Continuation p1) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfPlanExistsUpdate.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfPlanExistsUpdate.release(_stmt);
        }
      }
    }, p1);
  }

  // Publishes a single plan by id, whether or not isDeleted is set, and null until a row exists.
  // Any write to plans, not only to this row, reruns the query.
  @Override
  public LiveData<Plan> observePlan(final String id) {
    final String _sql = "SELECT * FROM plans WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"plans"}, false, new Callable<Plan>() {
      @Override
      public Plan call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfGoalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
          final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLastChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfIsAGoal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAGoal");
          final int _cursorIndexOfIsGoalAchieved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGoalAchieved");
          final int _cursorIndexOfInterestRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfWithdrawalDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalDate");
          final int _cursorIndexOfPrincipal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
          final int _cursorIndexOfBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBookReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookReturns");
          final int _cursorIndexOfAvailableReturns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "availableReturns");
          final int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerID = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfCreatedHumanDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfIsInterestFree = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfDaysToMaturity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "daysToMaturity");
          final int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfDebitCard = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfIsAutoRollover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRollover");
          final int _cursorIndexOfCreatedRelativeDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdRelativeDate");
          final int _cursorIndexOfTriggersBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
          final int _cursorIndexOfFrequencyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfFrequencyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfFrequencyValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfFrequencyDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfRecurrenceFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfRecurrenceByDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfRecurrenceText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfStatusId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfStatusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfStatusDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfStatusValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          final Plan _result;
          // Only the first row is mapped, and null is emitted when no plan has this id.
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
            final boolean _tmpIsLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp != 0;
            final boolean _tmpIsAGoal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAGoal);
            _tmpIsAGoal = _tmp_1 != 0;
            final boolean _tmpIsGoalAchieved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoalAchieved);
            _tmpIsGoalAchieved = _tmp_2 != 0;
            final float _tmpInterestRate;
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final String _tmpWithdrawalDate;
            if (_cursor.isNull(_cursorIndexOfWithdrawalDate)) {
              _tmpWithdrawalDate = null;
            } else {
              _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfWithdrawalDate);
            }
            final String _tmpPrincipal;
            if (_cursor.isNull(_cursorIndexOfPrincipal)) {
              _tmpPrincipal = null;
            } else {
              _tmpPrincipal = _cursor.getString(_cursorIndexOfPrincipal);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInterestFree);
            _tmpIsInterestFree = _tmp_3 != 0;
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final int _tmpDaysToMaturity;
            _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfDaysToMaturity);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            final boolean _tmpIsArchived;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_5 != 0;
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            final Boolean _tmpIsAutoRollover;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsAutoRollover)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsAutoRollover);
            }
            if (_tmp_6 == null) {
              _tmpIsAutoRollover = null;
            } else {
              _tmpIsAutoRollover = _tmp_6 != 0;
            }
            final String _tmpCreatedRelativeDate;
            if (_cursor.isNull(_cursorIndexOfCreatedRelativeDate)) {
              _tmpCreatedRelativeDate = null;
            } else {
              _tmpCreatedRelativeDate = _cursor.getString(_cursorIndexOfCreatedRelativeDate);
            }
            final double _tmpTriggersBalance;
            _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
            final Frequency _tmpFrequency;
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfFrequencyId);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfFrequencyName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfFrequencyName);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfFrequencyValue);
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfFrequencyDays);
            _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
            final Recurrence _tmpRecurrence;
            if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
              _tmpRecurrence = null;
            } else {
              final int _tmpFrequency_1;
              _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfRecurrenceFrequency);
              final int _tmpByDay;
              _tmpByDay = _cursor.getInt(_cursorIndexOfRecurrenceByDay);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfRecurrenceText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfRecurrenceText);
              }
              _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
            }
            final PlanStatus _tmpStatus;
            final String _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfStatusId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getString(_cursorIndexOfStatusId);
            }
            final String _tmpName_2;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = _cursor.getString(_cursorIndexOfStatusName);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfStatusDescription);
            }
            final String _tmpValue_1;
            if (_cursor.isNull(_cursorIndexOfStatusValue)) {
              _tmpValue_1 = null;
            } else {
              _tmpValue_1 = _cursor.getString(_cursorIndexOfStatusValue);
            }
            _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription_1,_tmpValue_1);
            _result = new Plan(_tmpId,_tmpName,_tmpDescription,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpStatus,_tmpIsLocked,_tmpIsAGoal,_tmpIsGoalAchieved,_tmpInterestRate,_tmpWithdrawalDate,_tmpPrincipal,_tmpBalance,_tmpBookReturns,_tmpAvailableReturns,_tmpCreatedOn,_tmpOwnerID,_tmpCreatedHumanDate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted,_tmpIsArchived,_tmpDebitCard,_tmpIsAutoRollover,_tmpCreatedRelativeDate,_tmpTriggersBalance);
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

  // Returns no converters. Every column here is a String, a number, a 0/1 flag or a flattened
  // embedded field, so no type conversion is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
