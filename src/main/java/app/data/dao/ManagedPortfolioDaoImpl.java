/*
 * Stores and reads managed-portfolio data in a Room database: portfolios, investments, plan
 * transactions, plan balance history and paging remote keys, plus one flag in balance_summary.
 * Every write goes through an insertion adapter or shared statement built once in the constructor
 * and runs inside a begin, success, end transaction on CoroutinesRoom's executor, so a failure
 * part way through rolls the whole call back. Reads return LiveData whose callable re-runs when
 * its named table changes, a LimitOffsetPagingSource for transactions, or a one-shot suspend
 * result for remote keys. Each read maps cursor columns back into model objects and rebuilds
 * nested objects from prefixed columns. The replace methods wrap the interface's default bodies in
 * withTransaction, and those bodies call back into this same instance.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import com.beldavik.android.data.models.BankX;
import com.beldavik.android.data.models.CardX;
import com.beldavik.android.data.models.Frequency;
import com.beldavik.android.data.models.ManagedPortfolio;
import com.beldavik.android.data.models.ManagedPortfolioHoldings;
import com.beldavik.android.data.models.ManagedPortfolioInvestment;
import com.beldavik.android.data.models.ManagedPortfolioTransaction;
import com.beldavik.android.data.models.ManagedPortfolioX;
import com.beldavik.android.data.models.PlanBalanceHistory;
import com.beldavik.android.data.models.PlanStatus;
import com.beldavik.android.data.models.PlanX;
import com.beldavik.android.data.models.Recurrence;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ManagedPortfolioService against one RoomDatabase. All fields are final and set during
 * construction. Per-call state lives only in locals, acquired statements and open cursors, and
 * each method releases these before it returns or, for LiveData queries, when the callable is
 * collected.
 */
public final class ManagedPortfolioDaoImpl implements app.data.dao.ManagedPortfolioService {
  /**
   * The database that every adapter, shared statement, query and transaction in this class is tied
   * to. Transactions begun on it from nested calls join whatever transaction is already open on
   * the same connection.
   */
  private final RoomDatabase __db;

  /**
   * One Converters instance serves both adapters and readers that store asset lists as a single
   * text column. managed_portfolio.assets is written with toSecondaryJsonOrEmpty and read with
   * fromAssetStringList. holdings_assets is written with toPrimaryJsonOrEmpty and read with
   * fromPurchasedFundStringList. Changing one side of a pair without the other would break round
   * trips.
   */
  private final Converters __converters = new Converters();

  /**
   * Writes whole ManagedPortfolio rows into managed_portfolio for insertPortfolios. Any replace
   * path that goes through insertPortfolios also uses it.
   */
  private final EntityInsertionAdapter<ManagedPortfolio> __insertionAdapterOfManagedPortfolio;

  /**
   * Flattens a ManagedPortfolioInvestment and its nested status, frequency, recurrence and
   * holdings into the 32 columns of managed_portfolio_investment. It serves both insertInvestments
   * and insertInvestment.
   */
  private final EntityInsertionAdapter<ManagedPortfolioInvestment> __insertionAdapterOfManagedPortfolioInvestment;

  /**
   * Writes RemoteKey rows into remote_keys for insertRemoteKey. getRemoteKeyByLabel reads them
   * back by label.
   */
  private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

  /**
   * Flattens a ManagedPortfolioTransaction, including its bank, card, source plan and destination
   * plan, into the 30 columns of managed_portfolio_transactions for insertTransactions.
   */
  private final EntityInsertionAdapter<ManagedPortfolioTransaction> __insertionAdapterOfManagedPortfolioTransaction;

  /**
   * Writes PlanBalanceHistory rows into plan_balance_history for insertBalanceHistories.
   */
  private final EntityInsertionAdapter<PlanBalanceHistory> __insertionAdapterOfPlanBalanceHistory;

  /**
   * Clears managed_portfolio for deleteAllPortfolios. It is kept as a field so the same compiled
   * statement can be acquired and reused on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPortfolios;

  /**
   * Clears managed_portfolio_investment for deleteAllInvestments. It takes no arguments, so
   * nothing needs binding before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInvestments;

  /**
   * Deletes by the id column for deleteInvestment, which binds its planId argument into the single
   * placeholder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInvestmentById;

  /**
   * Removes a plan's rows whose requestStatus is pending, for deletePendingTransactions. It takes
   * one argument, the plan id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePendingTransactions;

  /**
   * Removes one page of a plan's transactions, chosen by date order and limit/offset, for
   * deleteTransactionPage. It takes three arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransactionPage;

  /**
   * Removes a plan's balance history, either all of it or only entries from a given date on, for
   * deleteBalanceHistory. It takes three arguments, with the date used twice.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBalanceHistory;

  /**
   * Sets investment_naira_planExist on one balance_summary row for markInvestmentPlanExists. It is
   * the only statement here that touches a table outside the portfolio set.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceSummary;

  /**
   * Builds every adapter and shared statement against the given database. No query runs here: each
   * object only supplies its SQL through createQuery. The adapters also supply a bind method that
   * fills placeholders in the exact column order of that SQL.
   */
  public ManagedPortfolioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManagedPortfolio = new EntityInsertionAdapter<ManagedPortfolio>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row whose key conflicts with an existing row replaces it
        // instead of making the insert fail, so inserting the same portfolio again refreshes it.
        // The five placeholders match the five bind positions below.
        return "INSERT OR REPLACE INTO `managed_portfolio` (`assets`,`description`,`id`,`name`,`riskLevel`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagedPortfolio value) {
        // The assets list is stored as text produced by the shared converter. If the converter
        // hands back null, the column is bound as SQL NULL rather than as text.
        final String _tmp = __converters.toSecondaryJsonOrEmpty(value.getAssets());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // SupportSQLiteStatement indices start at 1 and follow the column list in createQuery.
        // Reordering or adding a column there means renumbering every bind here. Each nullable
        // string becomes NULL or text.
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // riskLevel is a primitive int, so it is always bound with a value, never NULL.
        // getAllPortfolios orders its results by this column.
        stmt.bindLong(5, value.getRiskLevel());
      }
    };
    this.__insertionAdapterOfManagedPortfolioInvestment = new EntityInsertionAdapter<ManagedPortfolioInvestment>(__db) {
      @Override
      public String createQuery() {
        // Thirty-two placeholders: 13 top-level columns, then status_ at 14 to 17, frequency_ at
        // 18 to 21, recurrence_ at 22 to 24 and holdings_ at 25 to 32. The last four holdings
        // columns hold the holdings' own managed portfolio.
        return "INSERT OR REPLACE INTO `managed_portfolio_investment` (`id`,`name`,`email`,`amount`,`startDate`,`lastChargeDate`,`nextChargeDate`,`createdOn`,`createdHumanDate`,`debitCard`,`isDeleted`,`ownerName`,`ownerID`,`status_id`,`status_name`,`status_description`,`status_value`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`holdings_id`,`holdings_assets`,`holdings_currentValue`,`holdings_weightedReturn`,`holdings_managed_portfolio_description`,`holdings_managed_portfolio_id`,`holdings_managed_portfolio_name`,`holdings_managed_portfolio_riskLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagedPortfolioInvestment value) {
        // Positions 1 to 13 follow the plain pattern of NULL for a null value and text otherwise.
        // The only exception is isDeleted, a boolean.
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
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmount());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getLastChargeDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastChargeDate());
        }
        if (value.getNextChargeDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNextChargeDate());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedOn());
        }
        if (value.getCreatedHumanDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedHumanDate());
        }
        if (value.getDebitCard() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDebitCard());
        }
        // The boolean is stored as 1 or 0. Readers turn any nonzero stored value back into true,
        // so a 2 written by other code would also read as deleted.
        final int _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getOwnerName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOwnerName());
        }
        if (value.getOwnerID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOwnerID());
        }
        // A null status writes NULL into all four of its columns. Every slot is bound for every
        // entity because the adapter reuses one compiled statement across all items of a list, and
        // an unbound slot could otherwise keep the previous item's value.
        final PlanStatus _tmpStatus = value.getStatus();
        if (_tmpStatus != null) {
          if (_tmpStatus.getId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpStatus.getId());
          }
          if (_tmpStatus.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpStatus.getName());
          }
          if (_tmpStatus.getDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpStatus.getDescription());
          }
          if (_tmpStatus.getValue() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpStatus.getValue());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Frequency's id, value and days are primitive ints and are always bound when a frequency
        // exists; only its name can be NULL. A null frequency sets columns 18 to 21 to NULL.
        final Frequency _tmpFrequency = value.getFrequency();
        if (_tmpFrequency != null) {
          stmt.bindLong(18, _tmpFrequency.getId());
          if (_tmpFrequency.getName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpFrequency.getName());
          }
          stmt.bindLong(20, _tmpFrequency.getValue());
          stmt.bindLong(21, _tmpFrequency.getDays());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Recurrence's frequency and byDay are ints bound directly, and only its text can be NULL.
        // A null recurrence writes NULL to all three columns, which is the pattern the readers
        // check for to restore a null recurrence.
        final Recurrence _tmpRecurrence = value.getRecurrence();
        if (_tmpRecurrence != null) {
          stmt.bindLong(22, _tmpRecurrence.getFrequency());
          stmt.bindLong(23, _tmpRecurrence.getByDay());
          if (_tmpRecurrence.getText() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpRecurrence.getText());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Holdings own eight columns, 25 to 32. A holdings with a null managed portfolio still
        // writes 25 to 28 and sets 29 to 32 to NULL. A null holdings sets all eight to NULL.
        final ManagedPortfolioHoldings _tmpHoldings = value.getHoldings();
        if (_tmpHoldings != null) {
          if (_tmpHoldings.getId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpHoldings.getId());
          }
          // Holdings assets use toPrimaryJsonOrEmpty, not the converter used for
          // managed_portfolio.assets. Both investment readers pair it with
          // fromPurchasedFundStringList.
          final String _tmp_1 = __converters.toPrimaryJsonOrEmpty(_tmpHoldings.getAssets());
          if (_tmp_1 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_1);
          }
          if (_tmpHoldings.getCurrentValue() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpHoldings.getCurrentValue());
          }
          // weightedReturn is a primitive double, so it is always bound as a real number while
          // holdings is present.
          stmt.bindDouble(28, _tmpHoldings.getWeightedReturn());
          final ManagedPortfolioX _tmpManagedPortfolio = _tmpHoldings.getManagedPortfolio();
          if (_tmpManagedPortfolio != null) {
            if (_tmpManagedPortfolio.getDescription() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpManagedPortfolio.getDescription());
            }
            if (_tmpManagedPortfolio.getId() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpManagedPortfolio.getId());
            }
            if (_tmpManagedPortfolio.getName() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpManagedPortfolio.getName());
            }
            stmt.bindLong(32, _tmpManagedPortfolio.getRiskLevel());
          } else {
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
      @Override
      public String createQuery() {
        // Three columns for remote_keys. On a key conflict, INSERT OR REPLACE lets insertRemoteKey
        // overwrite the stored key for a label instead of failing.
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteKey value) {
        if (value.getLabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLabel());
        }
        // nextKey is a nullable Integer. Null is stored as NULL, and getRemoteKeyByLabel checks
        // for NULL, so it comes back as a null Integer rather than a number.
        if (value.getNextKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNextKey());
        }
        // updateAt is a primitive long and is always bound.
        stmt.bindLong(3, value.getUpdateAt());
      }
    };
    this.__insertionAdapterOfManagedPortfolioTransaction = new EntityInsertionAdapter<ManagedPortfolioTransaction>(__db) {
      @Override
      public String createQuery() {
        // Thirty placeholders: 19 top-level columns, then bank at 20 to 22, card at 23 and 24,
        // source_ plan at 25 to 27 and destination_ plan at 28 to 30.
        return "INSERT OR REPLACE INTO `managed_portfolio_transactions` (`id`,`transactionDate`,`transactionHumanDate`,`amountString`,`newBalance`,`transactionEntry`,`transactionReference`,`transactionStatus`,`transactionType`,`planId`,`sessionId`,`sourceBankAccount`,`sourceBankName`,`sourceBankAccountName`,`sourceBankAccountNumber`,`bankAvatar`,`feeInKobo`,`requestStatus`,`dateProcessed`,`bankName`,`bankAccountNumber`,`bankAccountName`,`cardNumber`,`cardType`,`source_planId`,`source_planName`,`source_productType`,`destination_planId`,`destination_planName`,`destination_productType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagedPortfolioTransaction value) {
        // All nineteen top-level fields, amounts, balances and fees included, are nullable strings
        // bound as text or NULL. No SQL in this class compares them numerically.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTransactionDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransactionDate());
        }
        if (value.getTransactionHumanDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTransactionHumanDate());
        }
        if (value.getAmountString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmountString());
        }
        if (value.getNewBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNewBalance());
        }
        if (value.getTransactionEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransactionEntry());
        }
        if (value.getTransactionReference() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTransactionReference());
        }
        if (value.getTransactionStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTransactionStatus());
        }
        if (value.getTransactionType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTransactionType());
        }
        if (value.getPlanId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlanId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSessionId());
        }
        if (value.getSourceBankAccount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourceBankAccount());
        }
        if (value.getSourceBankName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSourceBankName());
        }
        if (value.getSourceBankAccountName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSourceBankAccountName());
        }
        if (value.getSourceBankAccountNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSourceBankAccountNumber());
        }
        if (value.getBankAvatar() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBankAvatar());
        }
        if (value.getFeeInKobo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFeeInKobo());
        }
        if (value.getRequestStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRequestStatus());
        }
        if (value.getDateProcessed() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDateProcessed());
        }
        // A null bank writes NULL into all three bank columns. The readers map exactly that
        // all-NULL case back to a null bank.
        final BankX _tmpBank = value.getBank();
        if (_tmpBank != null) {
          if (_tmpBank.getBankName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpBank.getBankName());
          }
          if (_tmpBank.getBankAccountNumber() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpBank.getBankAccountNumber());
          }
          if (_tmpBank.getBankAccountName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBank.getBankAccountName());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // A null card writes NULL into both card columns, the case the readers turn back into a
        // null card.
        final CardX _tmpCard = value.getCard();
        if (_tmpCard != null) {
          if (_tmpCard.getCardNumber() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpCard.getCardNumber());
          }
          if (_tmpCard.getCardType() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCard.getCardType());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Source and destination are both PlanX and go through identical three-column blocks,
        // source_ at 25 to 27 and destination_ at 28 to 30. Each is rebuilt separately on read.
        final PlanX _tmpSource = value.getSourcePlan();
        if (_tmpSource != null) {
          if (_tmpSource.getPlanId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpSource.getPlanId());
          }
          if (_tmpSource.getPlanName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpSource.getPlanName());
          }
          if (_tmpSource.getProductType() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpSource.getProductType());
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        final PlanX _tmpDestination = value.getDestinationPlan();
        if (_tmpDestination != null) {
          if (_tmpDestination.getPlanId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpDestination.getPlanId());
          }
          if (_tmpDestination.getPlanName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpDestination.getPlanName());
          }
          if (_tmpDestination.getProductType() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpDestination.getProductType());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    this.__insertionAdapterOfPlanBalanceHistory = new EntityInsertionAdapter<PlanBalanceHistory>(__db) {
      @Override
      public String createQuery() {
        // Five columns. INSERT OR REPLACE lets a history entry whose key already exists be
        // rewritten in place.
        return "INSERT OR REPLACE INTO `plan_balance_history` (`balance`,`date`,`id`,`planId`,`principal`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanBalanceHistory value) {
        // balance and principal are primitive doubles and id is a primitive int, so only date and
        // planId can ever be stored as NULL.
        stmt.bindDouble(1, value.getBalance());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        stmt.bindLong(3, value.getId());
        if (value.getPlanId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanId());
        }
        stmt.bindDouble(5, value.getPrincipal());
      }
    };
    this.__preparedStmtOfDeleteAllPortfolios = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every portfolio row goes, whatever its id.
        final String _query = "DELETE FROM managed_portfolio";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllInvestments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every investment row goes, across all owners and plans.
        final String _query = "DELETE FROM managed_portfolio_investment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvestmentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id. A NULL argument deletes nothing, because id = NULL is never true in SQL.
        final String _query = "DELETE FROM managed_portfolio_investment WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePendingTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LOWER makes the status match case-insensitive, so 'Pending' and 'PENDING' are both
        // removed. Rows whose requestStatus is NULL stay, because LOWER(NULL) = 'pending' is NULL,
        // not true.
        final String _query = "DELETE FROM managed_portfolio_transactions WHERE planId = ? AND LOWER(requestStatus) = 'pending'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTransactionPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks one page of the plan's rows, newest transactionDate first. For
        // example, limit 20 and offset 40 select the 41st to 60th newest. The outer delete then
        // matches on transactionReference alone, so any row sharing one of those references goes
        // whatever its planId, and rows with a NULL reference are never matched by IN.
        final String _query = "DELETE FROM managed_portfolio_transactions WHERE transactionReference IN (SELECT transactionReference FROM managed_portfolio_transactions WHERE planId = ? ORDER BY transactionDate DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBalanceHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same date fills both the second and third placeholders. With a NULL date, the first
        // test is true and the plan's whole history is deleted. Otherwise only rows with date >=
        // the given value go, compared as the stored values.
        final String _query = "DELETE FROM plan_balance_history WHERE planId = ? AND (? IS NULL OR date >= ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is an UPDATE, not an insert. If no balance_summary row has the given id, no row
        // changes and no error is raised.
        final String _query = "UPDATE balance_summary SET investment_naira_planExist = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts every portfolio in one transaction. If any row fails, setTransactionSuccessful is
   * skipped and endTransaction rolls all of them back. An empty list just opens and commits an
   * empty transaction.
   */
  @Override
  public Object insertPortfolios(final List<ManagedPortfolio> portfolios,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom the callable is transactional work. The suspend caller
    // resumes with Unit once the callable returns, or with the exception it threw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Every write here uses begin, then success only after the work returns, then end in
        // finally. endTransaction commits only if success was marked, so any exception between
        // them rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfManagedPortfolio.insert(portfolios);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces a list of investments atomically. Observers of getAllInvestments and
   * getInvestmentById see the change once it commits, because both watch
   * managed_portfolio_investment.
   */
  @Override
  public Object insertInvestments(final List<ManagedPortfolioInvestment> investments,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfManagedPortfolioInvestment.insert(investments);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Single-item form of insertInvestments. It uses the same adapter, the same replace-on-conflict
   * behaviour and the same transaction wrapping.
   */
  @Override
  public Object insertInvestment(final ManagedPortfolioInvestment investment,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfManagedPortfolioInvestment.insert(investment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces transaction rows atomically. Both getPendingTransactions and the paging
   * source watch managed_portfolio_transactions, so they refresh after the commit.
   */
  @Override
  public Object insertTransactions(final List<ManagedPortfolioTransaction> transactions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfManagedPortfolioTransaction.insert(transactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces balance history rows in one transaction. getBalanceHistory observers
   * refresh once it commits.
   */
  @Override
  public Object insertBalanceHistories(final List<PlanBalanceHistory> histories,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlanBalanceHistory.insert(histories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Stores one paging key. Writing a key for a label that already exists replaces it when the
   * conflict is on the table's key.
   */
  @Override
  public Object insertRemoteKey(final RemoteKey key, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKey.insert(key);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every portfolio. The shared statement is acquired before the transaction opens and
   * released in finally after endTransaction, so it goes back even when the delete throws.
   */
  @Override
  public Object deleteAllPortfolios(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPortfolios.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed. This method drops that count,
          // and callers only receive Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllPortfolios.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes every investment row in one transaction, with the same acquire and release order as
   * deleteAllPortfolios.
   */
  @Override
  public Object deleteAllInvestments(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInvestments.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllInvestments.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the investment whose id column equals the planId argument. An id that matches nothing
   * leaves the table unchanged, and a null argument matches nothing.
   */
  @Override
  public Object deleteInvestment(final String planId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvestmentById.acquire();
        // The argument is bound after acquire on every call because the shared statement may hold
        // whatever the previous caller bound.
        int _argIndex = 1;
        if (planId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, planId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInvestmentById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes a plan's pending transactions, matched case-insensitively, in one transaction. A null
   * planId removes nothing because planId = NULL is never true.
   */
  @Override
  public Object deletePendingTransactions(final String planId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePendingTransactions.acquire();
        int _argIndex = 1;
        if (planId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, planId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePendingTransactions.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Fills slot 1 with planId and slots 2 and 3 with limit and offset as longs. In SQLite a
   * negative LIMIT means no upper bound, so a negative limit removes every row from offset onward.
   */
  @Override
  public Object deleteTransactionPage(final String planId, final int limit, final int offset,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransactionPage.acquire();
        int _argIndex = 1;
        if (planId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, planId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, offset);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTransactionPage.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes a plan's history in one transaction, either all of it when date is null or only
   * entries from date on.
   */
  @Override
  public Object deleteBalanceHistory(final String planId, final String date,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBalanceHistory.acquire();
        int _argIndex = 1;
        if (planId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, planId);
        }
        // Slots 2 and 3 both take date. Each ? in SQLite is filled separately, even when the
        // intent is a single value.
        _argIndex = 2;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        _argIndex = 3;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBalanceHistory.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The query runs when the LiveData becomes active and again after each change to
   * managed_portfolio. Rows come ordered by riskLevel ascending, so levels 3, 1, 2 arrive as 1, 2,
   * 3.
   */
  @Override
  public LiveData<List<ManagedPortfolio>> getAllPortfolios() {
    final String _sql = "SELECT * FROM managed_portfolio ORDER BY riskLevel";
    // The query object is acquired once here and reused by every re-run of the callable. It is
    // released in finalize when the callable is collected, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only managed_portfolio is watched. The false flag means the callable is not wrapped in a
    // transaction when it runs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"managed_portfolio"}, false, new Callable<List<ManagedPortfolio>>() {
      @Override
      public List<ManagedPortfolio> call() throws Exception {
        // The cursor is opened with no cancellation signal and is closed in finally on every path,
        // including when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A column missing from the result
          // throws here instead of letting the code read a wrong position.
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRiskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "riskLevel");
          // The list is sized to the cursor's row count, so filling it does not need to grow the
          // backing array.
          final List<ManagedPortfolio> _result = new ArrayList<ManagedPortfolio>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ManagedPortfolio _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAssets)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAssets);
            }
            // The raw text, or null, goes to fromAssetStringList, the reader paired with
            // toSecondaryJsonOrEmpty in the portfolio adapter. What a null produces is up to
            // Converters.
            final List _tmpAssets = __converters.fromAssetStringList(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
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
            final int _tmpRiskLevel;
            // riskLevel is read with getInt and no null check. The adapter always binds it, so
            // rows written through this class carry a value.
            _tmpRiskLevel = _cursor.getInt(_cursorIndexOfRiskLevel);
            _item = new ManagedPortfolio(_tmpAssets,_tmpDescription,_tmpId,_tmpName,_tmpRiskLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the query back to RoomSQLiteQuery's pool only once this callable is
      // garbage-collected. Until then the LiveData may re-run the callable and needs the bound
      // query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every investment, ordered by the risk level copied into each row's holdings columns.
   * SQLite sorts NULLs first in ascending order, so investments without that value lead the list.
   */
  @Override
  public LiveData<List<ManagedPortfolioInvestment>> getAllInvestments() {
    final String _sql = "SELECT * FROM managed_portfolio_investment ORDER BY holdings_managed_portfolio_riskLevel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only managed_portfolio_investment is watched. The sort key lives inside the investment row,
    // so changes to managed_portfolio do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"managed_portfolio_investment"}, false, new Callable<List<ManagedPortfolioInvestment>>() {
      @Override
      public List<ManagedPortfolioInvestment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          final int _cursorIndexOfFrequencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfFrequencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfFrequencyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfFrequencyDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfHoldingsId = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_id");
          final int _cursorIndexOfHoldingsAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_assets");
          final int _cursorIndexOfHoldingsCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_currentValue");
          final int _cursorIndexOfHoldingsWeightedReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_weightedReturn");
          final int _cursorIndexOfHoldingsManagedPortfolioDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_description");
          final int _cursorIndexOfHoldingsManagedPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_id");
          final int _cursorIndexOfHoldingsManagedPortfolioName = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_name");
          final int _cursorIndexOfHoldingsManagedPortfolioRiskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_riskLevel");
          final List<ManagedPortfolioInvestment> _result = new ArrayList<ManagedPortfolioInvestment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ManagedPortfolioInvestment _item;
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
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpCreatedHumanDate;
            if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
              _tmpCreatedHumanDate = null;
            } else {
              _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
            }
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any nonzero stored value becomes true. For example, 1 and 2 both read as deleted and
            // only 0 reads as false.
            _tmpIsDeleted = _tmp != 0;
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpOwnerID;
            if (_cursor.isNull(_cursorIndexOfOwnerID)) {
              _tmpOwnerID = null;
            } else {
              _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
            }
            // Unlike recurrence, PlanStatus is constructed for every row. An investment written
            // with a null status therefore reads back as a PlanStatus whose four fields are null.
            final PlanStatus _tmpStatus;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfStatusId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfStatusId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfStatusName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfStatusDescription);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfStatusValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfStatusValue);
            }
            _tmpStatus = new PlanStatus(_tmpId_1,_tmpName_1,_tmpDescription,_tmpValue);
            final Frequency _tmpFrequency;
            final int _tmpId_2;
            // Frequency's ints are read with getInt without null checks, and the Frequency object
            // is built for every row, even one written with a null frequency.
            _tmpId_2 = _cursor.getInt(_cursorIndexOfFrequencyId);
            final String _tmpName_2;
            if (_cursor.isNull(_cursorIndexOfFrequencyName)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = _cursor.getString(_cursorIndexOfFrequencyName);
            }
            final int _tmpValue_1;
            _tmpValue_1 = _cursor.getInt(_cursorIndexOfFrequencyValue);
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfFrequencyDays);
            _tmpFrequency = new Frequency(_tmpId_2,_tmpName_2,_tmpValue_1,_tmpDays);
            // The recurrence is left null when all of its columns are null.
            final Recurrence _tmpRecurrence;
            if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
              _tmpRecurrence = null;
            } else {
              final int _tmpFrequency_1;
              // Once any recurrence column is non-NULL, frequency and byDay are read with getInt.
              // This happens even when only the text column held a value.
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
            final ManagedPortfolioHoldings _tmpHoldings;
            final String _tmpId_3;
            if (_cursor.isNull(_cursorIndexOfHoldingsId)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getString(_cursorIndexOfHoldingsId);
            }
            final List _tmpAssets;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHoldingsAssets)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHoldingsAssets);
            }
            // fromPurchasedFundStringList turns the holdings text back into a list. It mirrors
            // toPrimaryJsonOrEmpty in the investment adapter.
            _tmpAssets = __converters.fromPurchasedFundStringList(_tmp_1);
            final String _tmpCurrentValue;
            if (_cursor.isNull(_cursorIndexOfHoldingsCurrentValue)) {
              _tmpCurrentValue = null;
            } else {
              _tmpCurrentValue = _cursor.getString(_cursorIndexOfHoldingsCurrentValue);
            }
            final double _tmpWeightedReturn;
            // weightedReturn is read with getDouble and no null check. The adapter binds it
            // whenever holdings is present.
            _tmpWeightedReturn = _cursor.getDouble(_cursorIndexOfHoldingsWeightedReturn);
            final ManagedPortfolioX _tmpManagedPortfolio;
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfHoldingsManagedPortfolioDescription)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfHoldingsManagedPortfolioDescription);
            }
            final String _tmpId_4;
            if (_cursor.isNull(_cursorIndexOfHoldingsManagedPortfolioId)) {
              _tmpId_4 = null;
            } else {
              _tmpId_4 = _cursor.getString(_cursorIndexOfHoldingsManagedPortfolioId);
            }
            final String _tmpName_3;
            if (_cursor.isNull(_cursorIndexOfHoldingsManagedPortfolioName)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = _cursor.getString(_cursorIndexOfHoldingsManagedPortfolioName);
            }
            final int _tmpRiskLevel;
            _tmpRiskLevel = _cursor.getInt(_cursorIndexOfHoldingsManagedPortfolioRiskLevel);
            // The holdings' managed portfolio and the holdings themselves are always constructed.
            // An investment written with a null holdings therefore reads back as a holdings object
            // whose nullable fields are null.
            _tmpManagedPortfolio = new ManagedPortfolioX(_tmpDescription_1,_tmpId_4,_tmpName_3,_tmpRiskLevel);
            _tmpHoldings = new ManagedPortfolioHoldings(_tmpId_3,_tmpAssets,_tmpManagedPortfolio,_tmpCurrentValue,_tmpWeightedReturn);
            // The constructor order differs from the column order: status, frequency and
            // recurrence come after amount, and holdings comes last. Matching constructor
            // parameters by name, not position, avoids swapping same-typed strings.
            _item = new ManagedPortfolioInvestment(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpStatus,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpCreatedOn,_tmpCreatedHumanDate,_tmpDebitCard,_tmpIsDeleted,_tmpOwnerName,_tmpOwnerID,_tmpHoldings);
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
   * Observes one investment by its id column, mapped exactly as in getAllInvestments. The LiveData
   * emits null while no row has that id and emits again after any change to the investment table.
   */
  @Override
  public LiveData<ManagedPortfolioInvestment> getInvestmentById(final String planId) {
    final String _sql = "SELECT * FROM managed_portfolio_investment WHERE id = ?";
    // One argument slot is reserved for the single placeholder. The argument is bound once,
    // outside the callable, and stays bound for every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"managed_portfolio_investment"}, false, new Callable<ManagedPortfolioInvestment>() {
      @Override
      public ManagedPortfolioInvestment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          final int _cursorIndexOfFrequencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfFrequencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfFrequencyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfFrequencyDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfHoldingsId = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_id");
          final int _cursorIndexOfHoldingsAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_assets");
          final int _cursorIndexOfHoldingsCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_currentValue");
          final int _cursorIndexOfHoldingsWeightedReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_weightedReturn");
          final int _cursorIndexOfHoldingsManagedPortfolioDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_description");
          final int _cursorIndexOfHoldingsManagedPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_id");
          final int _cursorIndexOfHoldingsManagedPortfolioName = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_name");
          final int _cursorIndexOfHoldingsManagedPortfolioRiskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "holdings_managed_portfolio_riskLevel");
          final ManagedPortfolioInvestment _result;
          // Only the first row is mapped. If several rows shared the id, the rest would be
          // ignored.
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
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpCreatedHumanDate;
            if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
              _tmpCreatedHumanDate = null;
            } else {
              _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
            }
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpOwnerID;
            if (_cursor.isNull(_cursorIndexOfOwnerID)) {
              _tmpOwnerID = null;
            } else {
              _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
            }
            final PlanStatus _tmpStatus;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfStatusId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfStatusId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfStatusName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfStatusDescription);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfStatusValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfStatusValue);
            }
            _tmpStatus = new PlanStatus(_tmpId_1,_tmpName_1,_tmpDescription,_tmpValue);
            final Frequency _tmpFrequency;
            final int _tmpId_2;
            _tmpId_2 = _cursor.getInt(_cursorIndexOfFrequencyId);
            final String _tmpName_2;
            if (_cursor.isNull(_cursorIndexOfFrequencyName)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = _cursor.getString(_cursorIndexOfFrequencyName);
            }
            final int _tmpValue_1;
            _tmpValue_1 = _cursor.getInt(_cursorIndexOfFrequencyValue);
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfFrequencyDays);
            _tmpFrequency = new Frequency(_tmpId_2,_tmpName_2,_tmpValue_1,_tmpDays);
            // The recurrence is left null when all of its columns are null.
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
            final ManagedPortfolioHoldings _tmpHoldings;
            final String _tmpId_3;
            if (_cursor.isNull(_cursorIndexOfHoldingsId)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getString(_cursorIndexOfHoldingsId);
            }
            final List _tmpAssets;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHoldingsAssets)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHoldingsAssets);
            }
            _tmpAssets = __converters.fromPurchasedFundStringList(_tmp_1);
            final String _tmpCurrentValue;
            if (_cursor.isNull(_cursorIndexOfHoldingsCurrentValue)) {
              _tmpCurrentValue = null;
            } else {
              _tmpCurrentValue = _cursor.getString(_cursorIndexOfHoldingsCurrentValue);
            }
            final double _tmpWeightedReturn;
            _tmpWeightedReturn = _cursor.getDouble(_cursorIndexOfHoldingsWeightedReturn);
            final ManagedPortfolioX _tmpManagedPortfolio;
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfHoldingsManagedPortfolioDescription)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfHoldingsManagedPortfolioDescription);
            }
            final String _tmpId_4;
            if (_cursor.isNull(_cursorIndexOfHoldingsManagedPortfolioId)) {
              _tmpId_4 = null;
            } else {
              _tmpId_4 = _cursor.getString(_cursorIndexOfHoldingsManagedPortfolioId);
            }
            final String _tmpName_3;
            if (_cursor.isNull(_cursorIndexOfHoldingsManagedPortfolioName)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = _cursor.getString(_cursorIndexOfHoldingsManagedPortfolioName);
            }
            final int _tmpRiskLevel;
            _tmpRiskLevel = _cursor.getInt(_cursorIndexOfHoldingsManagedPortfolioRiskLevel);
            _tmpManagedPortfolio = new ManagedPortfolioX(_tmpDescription_1,_tmpId_4,_tmpName_3,_tmpRiskLevel);
            _tmpHoldings = new ManagedPortfolioHoldings(_tmpId_3,_tmpAssets,_tmpManagedPortfolio,_tmpCurrentValue,_tmpWeightedReturn);
            _result = new ManagedPortfolioInvestment(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpStatus,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpCreatedOn,_tmpCreatedHumanDate,_tmpDebitCard,_tmpIsDeleted,_tmpOwnerName,_tmpOwnerID,_tmpHoldings);
          } else {
            // No matching row yields null, so observers see null after the investment is deleted,
            // for example by deleteInvestment.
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
   * Observes one portfolio by its id column. The LiveData emits null when absent and re-queries on
   * every change to managed_portfolio.
   */
  @Override
  public LiveData<ManagedPortfolio> getPortfolioById(final String planId) {
    final String _sql = "SELECT * FROM managed_portfolio WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"managed_portfolio"}, false, new Callable<ManagedPortfolio>() {
      @Override
      public ManagedPortfolio call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRiskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "riskLevel");
          final ManagedPortfolio _result;
          // Only the first matching row is mapped. An empty result falls through to null below.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAssets)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAssets);
            }
            // Uses the same converter as getAllPortfolios, so a single portfolio and the list
            // decode their assets identically.
            final List _tmpAssets = __converters.fromAssetStringList(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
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
            final int _tmpRiskLevel;
            _tmpRiskLevel = _cursor.getInt(_cursorIndexOfRiskLevel);
            _result = new ManagedPortfolio(_tmpAssets,_tmpDescription,_tmpId,_tmpName,_tmpRiskLevel);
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
   * Observes a plan's balance history, newest date first. With a null date, every entry for the
   * plan is returned; otherwise only entries at or after that date.
   */
  @Override
  public LiveData<List<PlanBalanceHistory>> getBalanceHistory(final String planId,
      final String date) {
    final String _sql = "SELECT * from plan_balance_history WHERE planId = ? AND (? IS NULL OR date >= ?) ORDER BY date DESC";
    // Three argument slots because the SQL has three placeholders, even though date fills two of
    // them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"plan_balance_history"}, false, new Callable<List<PlanBalanceHistory>>() {
      @Override
      public List<PlanBalanceHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfPrincipal = CursorUtil.getColumnIndexOrThrow(_cursor, "principal");
          // The list is sized to the row count. An empty history yields an empty list, not null.
          final List<PlanBalanceHistory> _result = new ArrayList<PlanBalanceHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlanBalanceHistory _item;
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpId;
            // The integer id and both doubles are read without null checks. The adapter always
            // binds them, so rows written here have values.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
            }
            final double _tmpPrincipal;
            _tmpPrincipal = _cursor.getDouble(_cursorIndexOfPrincipal);
            _item = new PlanBalanceHistory(_tmpBalance,_tmpDate,_tmpId,_tmpPlanId,_tmpPrincipal);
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
   * Pages a plan's transactions newest first. Failed rows are hidden case-insensitively. Rows with
   * a NULL transactionStatus also drop out, because NULL != 'failed' is not true in SQL.
   */
  @Override
  public PagingSource<Integer, ManagedPortfolioTransaction> getTransactionsPagingSource(
      final String planId) {
    final String _sql = "SELECT * FROM managed_portfolio_transactions WHERE planId = ? AND LOWER(transactionStatus) != 'failed' ORDER BY transactionDate DESC";
    // planId is bound once here. The paging source then runs this query with its own limit and
    // offset for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    // LimitOffsetPagingSource watches managed_portfolio_transactions and invalidates itself when
    // that table changes, which makes the pager reload. convertRows turns one page's cursor into
    // model objects.
    return new LimitOffsetPagingSource<ManagedPortfolioTransaction>(_statement, __db, "managed_portfolio_transactions") {
      @Override
      protected List<ManagedPortfolioTransaction> convertRows(Cursor cursor) {
        // Column positions are looked up by name on every page. A missing column throws here
        // rather than shifting values into the wrong fields.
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
        final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
        final int _cursorIndexOfSourceBankAccount = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccount");
        final int _cursorIndexOfSourceBankName = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankName");
        final int _cursorIndexOfSourceBankAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccountName");
        final int _cursorIndexOfSourceBankAccountNumber = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankAccountNumber");
        final int _cursorIndexOfBankAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "bankAvatar");
        final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(cursor, "feeInKobo");
        final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(cursor, "requestStatus");
        final int _cursorIndexOfDateProcessed = CursorUtil.getColumnIndexOrThrow(cursor, "dateProcessed");
        final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
        final int _cursorIndexOfBankAccountNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountNumber");
        final int _cursorIndexOfBankAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountName");
        final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(cursor, "cardNumber");
        final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
        final int _cursorIndexOfSourcePlanId = CursorUtil.getColumnIndexOrThrow(cursor, "source_planId");
        final int _cursorIndexOfSourcePlanName = CursorUtil.getColumnIndexOrThrow(cursor, "source_planName");
        final int _cursorIndexOfSourceProductType = CursorUtil.getColumnIndexOrThrow(cursor, "source_productType");
        final int _cursorIndexOfDestinationPlanId = CursorUtil.getColumnIndexOrThrow(cursor, "destination_planId");
        final int _cursorIndexOfDestinationPlanName = CursorUtil.getColumnIndexOrThrow(cursor, "destination_planName");
        final int _cursorIndexOfDestinationProductType = CursorUtil.getColumnIndexOrThrow(cursor, "destination_productType");
        final List<ManagedPortfolioTransaction> _result = new ArrayList<ManagedPortfolioTransaction>(cursor.getCount());
        while (cursor.moveToNext()) {
          final ManagedPortfolioTransaction _item;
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
          final String _tmpRequestStatus;
          if (cursor.isNull(_cursorIndexOfRequestStatus)) {
            _tmpRequestStatus = null;
          } else {
            _tmpRequestStatus = cursor.getString(_cursorIndexOfRequestStatus);
          }
          final String _tmpDateProcessed;
          if (cursor.isNull(_cursorIndexOfDateProcessed)) {
            _tmpDateProcessed = null;
          } else {
            _tmpDateProcessed = cursor.getString(_cursorIndexOfDateProcessed);
          }
          final BankX _tmpBank;
          // A BankX is built only when at least one of its three columns is non-NULL. The all-NULL
          // case gives a null bank, matching how the adapter writes a null bank. A bank written
          // with all three fields null also reads back as null.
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
          // A card is rebuilt only if its number or type is non-NULL. A card written with both
          // fields null therefore comes back as a null card.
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
          final PlanX _tmpSourcePlan;
          // The source plan becomes null only when all three source_ columns are NULL. One
          // non-NULL column is enough to build a PlanX with the rest null.
          if (cursor.isNull(_cursorIndexOfSourcePlanId) && cursor.isNull(_cursorIndexOfSourcePlanName) && cursor.isNull(_cursorIndexOfSourceProductType)) {
            _tmpSourcePlan = null;
          } else {
            final String _tmpId_1;
            if (cursor.isNull(_cursorIndexOfSourcePlanId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getString(_cursorIndexOfSourcePlanId);
            }
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfSourcePlanName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfSourcePlanName);
            }
            final String _tmpProductType;
            if (cursor.isNull(_cursorIndexOfSourceProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = cursor.getString(_cursorIndexOfSourceProductType);
            }
            _tmpSourcePlan = new PlanX(_tmpId_1,_tmpName,_tmpProductType);
          }
          final PlanX _tmpDestinationPlan;
          // The destination plan follows the same rule as the source, using the destination_
          // columns.
          if (cursor.isNull(_cursorIndexOfDestinationPlanId) && cursor.isNull(_cursorIndexOfDestinationPlanName) && cursor.isNull(_cursorIndexOfDestinationProductType)) {
            _tmpDestinationPlan = null;
          } else {
            final String _tmpId_2;
            if (cursor.isNull(_cursorIndexOfDestinationPlanId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = cursor.getString(_cursorIndexOfDestinationPlanId);
            }
            final String _tmpName_1;
            if (cursor.isNull(_cursorIndexOfDestinationPlanName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = cursor.getString(_cursorIndexOfDestinationPlanName);
            }
            final String _tmpProductType_1;
            if (cursor.isNull(_cursorIndexOfDestinationProductType)) {
              _tmpProductType_1 = null;
            } else {
              _tmpProductType_1 = cursor.getString(_cursorIndexOfDestinationProductType);
            }
            _tmpDestinationPlan = new PlanX(_tmpId_2,_tmpName_1,_tmpProductType_1);
          }
          // The constructor order differs from the column order: bank, card, source and
          // destination sit between bankAvatar and feeInKobo. Positional mistakes here would swap
          // same-typed strings silently.
          _item = new ManagedPortfolioTransaction(_tmpId,_tmpTransactionDate,_tmpTransactionHumanDate,_tmpAmountString,_tmpNewBalance,_tmpTransactionEntry,_tmpTransactionReference,_tmpTransactionStatus,_tmpTransactionType,_tmpPlanId,_tmpSessionId,_tmpSourceBankAccount,_tmpSourceBankName,_tmpSourceBankAccountName,_tmpSourceBankAccountNumber,_tmpBankAvatar,_tmpBank,_tmpCard,_tmpSourcePlan,_tmpDestinationPlan,_tmpFeeInKobo,_tmpRequestStatus,_tmpDateProcessed);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Observes a plan's pending, non-failed transactions, newest first. Both status tests are
   * case-insensitive, and a NULL in either status column excludes the row.
   */
  @Override
  public LiveData<List<ManagedPortfolioTransaction>> getPendingTransactions(final String planId) {
    final String _sql = "SELECT * FROM managed_portfolio_transactions WHERE planId = ? AND LOWER(requestStatus) = 'pending' AND LOWER(transactionStatus) != 'failed' ORDER BY transactionDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    // Only managed_portfolio_transactions is watched, so any insert or delete there re-runs the
    // query, even one for a different plan.
    return __db.getInvalidationTracker().createLiveData(new String[]{"managed_portfolio_transactions"}, false, new Callable<List<ManagedPortfolioTransaction>>() {
      @Override
      public List<ManagedPortfolioTransaction> call() throws Exception {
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
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfSourceBankAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccount");
          final int _cursorIndexOfSourceBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankName");
          final int _cursorIndexOfSourceBankAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccountName");
          final int _cursorIndexOfSourceBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankAccountNumber");
          final int _cursorIndexOfBankAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAvatar");
          final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(_cursor, "feeInKobo");
          final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
          final int _cursorIndexOfDateProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "dateProcessed");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountNumber");
          final int _cursorIndexOfBankAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountName");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfSourcePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_planId");
          final int _cursorIndexOfSourcePlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "source_planName");
          final int _cursorIndexOfSourceProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_productType");
          final int _cursorIndexOfDestinationPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_planId");
          final int _cursorIndexOfDestinationPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_planName");
          final int _cursorIndexOfDestinationProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_productType");
          // An empty result yields an empty list, so observers never receive null from this query.
          final List<ManagedPortfolioTransaction> _result = new ArrayList<ManagedPortfolioTransaction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ManagedPortfolioTransaction _item;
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
            final String _tmpRequestStatus;
            if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
              _tmpRequestStatus = null;
            } else {
              _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
            }
            final String _tmpDateProcessed;
            if (_cursor.isNull(_cursorIndexOfDateProcessed)) {
              _tmpDateProcessed = null;
            } else {
              _tmpDateProcessed = _cursor.getString(_cursorIndexOfDateProcessed);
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
            final PlanX _tmpSourcePlan;
            if (_cursor.isNull(_cursorIndexOfSourcePlanId) && _cursor.isNull(_cursorIndexOfSourcePlanName) && _cursor.isNull(_cursorIndexOfSourceProductType)) {
              _tmpSourcePlan = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSourcePlanId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSourcePlanId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfSourcePlanName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfSourcePlanName);
              }
              final String _tmpProductType;
              if (_cursor.isNull(_cursorIndexOfSourceProductType)) {
                _tmpProductType = null;
              } else {
                _tmpProductType = _cursor.getString(_cursorIndexOfSourceProductType);
              }
              _tmpSourcePlan = new PlanX(_tmpId_1,_tmpName,_tmpProductType);
            }
            final PlanX _tmpDestinationPlan;
            if (_cursor.isNull(_cursorIndexOfDestinationPlanId) && _cursor.isNull(_cursorIndexOfDestinationPlanName) && _cursor.isNull(_cursorIndexOfDestinationProductType)) {
              _tmpDestinationPlan = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfDestinationPlanId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfDestinationPlanId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfDestinationPlanName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfDestinationPlanName);
              }
              final String _tmpProductType_1;
              if (_cursor.isNull(_cursorIndexOfDestinationProductType)) {
                _tmpProductType_1 = null;
              } else {
                _tmpProductType_1 = _cursor.getString(_cursorIndexOfDestinationProductType);
              }
              _tmpDestinationPlan = new PlanX(_tmpId_2,_tmpName_1,_tmpProductType_1);
            }
            _item = new ManagedPortfolioTransaction(_tmpId,_tmpTransactionDate,_tmpTransactionHumanDate,_tmpAmountString,_tmpNewBalance,_tmpTransactionEntry,_tmpTransactionReference,_tmpTransactionStatus,_tmpTransactionType,_tmpPlanId,_tmpSessionId,_tmpSourceBankAccount,_tmpSourceBankName,_tmpSourceBankAccountName,_tmpSourceBankAccountNumber,_tmpBankAvatar,_tmpBank,_tmpCard,_tmpSourcePlan,_tmpDestinationPlan,_tmpFeeInKobo,_tmpRequestStatus,_tmpDateProcessed);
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
   * One-shot suspend read of the remote key for a label. It returns null when no key is stored,
   * and it does not observe later changes.
   */
  @Override
  public Object getRemoteKeyByLabel(final String label,
      final Continuation<? super RemoteKey> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    // The signal lets CoroutinesRoom react when the calling coroutine is cancelled while this read
    // is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        // The read runs in its own transaction, committed below once mapping succeeds. It ends in
        // the outer finally even if mapping throws.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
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
                // A NULL nextKey stays a null Integer instead of a number, keeping it distinct
                // from a stored key of 0.
                _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
              }
              final long _tmpUpdateAt;
              // updateAt is read with getLong, matching the long the adapter binds.
              _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
              _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
            } else {
              _result = null;
            }
            // Success is marked before returning, so endTransaction commits. An exception in
            // mapping skips it and the transaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query is released right after its single use, unlike the LiveData reads, which
            // keep theirs until finalize because they can re-run.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets the plan-exists flag on the balance_summary row whose id equals planId, in one
   * transaction. No matching row means no change and no error.
   */
  @Override
  public Object markInvestmentPlanExists(final String planId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound on every call. It is released in finally
        // after endTransaction so a failed update still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceSummary.acquire();
        int _argIndex = 1;
        if (planId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, planId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBalanceSummary.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Runs the service's default replaceTransactions with this DAO inside one withTransaction block.
   * Every delete and insert it performs through this DAO either commits together or rolls back
   * together.
   */
  @Override
  public Object replaceTransactions(final String planId, final String date,
      final List<ManagedPortfolioTransaction> transactions,
      final Continuation<? super Unit> $completion) {
    // withTransaction suspends until the default body finishes. The calls that body makes on this
    // instance open transactions nested inside this one, so none of their changes becomes
    // permanent until the outer block commits.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      // Passing this instance means the default body's deletes and inserts run through this
      // class's own adapters and statements on the same database.
      return ManagedPortfolioService.DefaultImpls.replaceTransactions(ManagedPortfolioDaoImpl.this, planId, date, transactions, __cont);
    }
    , $completion);
  }

  /**
   * Runs the default replaceInvestments with this DAO under a single transaction, so readers never
   * see the investment table half-replaced.
   */
  @Override
  public Object replaceInvestments(final List<ManagedPortfolioInvestment> investments,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      // If the default body throws after deleting but before inserting, the outer transaction
      // rolls back and the old investments remain.
      return ManagedPortfolioService.DefaultImpls.replaceInvestments(ManagedPortfolioDaoImpl.this, investments, __cont);
    }
    , $completion);
  }

  /**
   * Runs the default replacePortfolios with this DAO and the given portfolios under a single
   * transaction.
   */
  @Override
  public Object replacePortfolios(final List<ManagedPortfolio> portfolios,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      // The portfolio list is handed through unchanged; the default body decides what to delete
      // and insert.
      return ManagedPortfolioService.DefaultImpls.replacePortfolios(ManagedPortfolioDaoImpl.this, portfolios, __cont);
    }
    , $completion);
  }

  /**
   * Runs the default replaceBalanceHistory with this DAO, the plan id and the new history under one
   * transaction. A failure inside leaves the old history in place.
   */
  @Override
  public Object replaceBalanceHistory(final String planId, final List<PlanBalanceHistory> history,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      // planId and the new history pass straight to the default body, which runs on this instance
      // inside the open transaction.
      return ManagedPortfolioService.DefaultImpls.replaceBalanceHistory(ManagedPortfolioDaoImpl.this, planId, history, __cont);
    }
    , $completion);
  }

  /**
   * Runs the default replaceTransactionPage under one transaction. limit, offset and pageSize are passed through
   * unchanged, and offset may be null.
   */
  @Override
  public Object replaceTransactionPage(final String planId,
      final List<ManagedPortfolioTransaction> transactions, final int limit, final Integer offset,
      final int pageSize, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      // All six arguments go to the default body as received. Any page arithmetic with limit,
      // offset and pageSize happens there, not here.
      return ManagedPortfolioService.DefaultImpls.replaceTransactionPage(ManagedPortfolioDaoImpl.this, planId, transactions, limit, offset, pageSize, __cont);
    }
    , $completion);
  }

  /**
   * Returns an empty list: this class needs no converter instances supplied from outside, because
   * it creates its own Converters in a field initializer.
   */
  public static <T> List<T> getRequiredConverters() {
    return Collections.emptyList();
  }
}
