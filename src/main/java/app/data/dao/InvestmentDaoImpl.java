/*
 * Implements the investment DAO on a Room database that holds investment plans, fund transactions,
 * fund price changes and paging keys. Writes go through INSERT OR REPLACE adapters or shared
 * prepared statements, and each one runs in a transaction through CoroutinesRoom.execute. Four
 * compound operations instead run the interface's default bodies inside withTransaction. Each
 * Investment is flattened into one row: its status, frequency, recurrence, purchased fund and
 * nested fund become prefixed columns, and the fund's composition and stocks are stored as strings
 * via Converters. Reads return paging sources, LiveData or a suspend lookup, and
 * fetchInvestmentsWithPriceChange attaches price changes through a second keyed query in
 * fillPriceChanges.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.Frequency;
import com.beldavik.android.data.models.FundPriceChange;
import com.beldavik.android.data.models.FundTransactionDetail;
import com.beldavik.android.data.models.FundWithPriceChange;
import com.beldavik.android.data.models.Fundx;
import com.beldavik.android.data.models.Investment;
import com.beldavik.android.data.models.PlanStatus;
import com.beldavik.android.data.models.PurchasedFund;
import com.beldavik.android.data.models.Recurrence;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps every InvestmentDao call to SQL by hand. Each write binds model fields to fixed column
 * positions and each read finds columns by name. A column added to an entity therefore needs its
 * name in the SQL, a placeholder, a bind call and a cursor read, all kept in step. The adapters
 * and shared statements are built once in the constructor and reused by every call.
 */
@SuppressWarnings(
        value = {"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava"}
)
public final class InvestmentDaoImpl implements InvestmentDao {
    // Database that every adapter, shared statement and query in this class is bound to. Its
    // beginTransaction and endTransaction wrap each write. Its invalidation tracker re-runs the
    // LiveData queries and invalidates the paging sources when the tables they read change.
    private final RoomDatabase __db;

    // Writes FundPriceChange rows with INSERT OR REPLACE, so inserting a change that clashes with
    // a stored row overwrites that row instead of failing. insertFundPriceChange uses it for one
    // row at a time.
    private final EntityInsertionAdapter<FundPriceChange> __insertionAdapterOfFundPriceChange;

    // Writes FundTransactionDetail rows with all 22 columns at once. insertFundTransactionDetails
    // uses it for whole batches inside a single transaction.
    private final EntityInsertionAdapter<FundTransactionDetail> __insertionAdapterOfFundTransactionDetail;

    // Writes an Investment as one flat row of 56 columns covering the plan, its status, frequency,
    // recurrence, purchased fund and the fund inside that. insertInvestment and insertInvestments
    // both use it.
    private final EntityInsertionAdapter<Investment> __insertionAdapterOfInvestment;

    // Stores paging progress as RemoteKey rows, replacing any clashing row; getRemoteKey reads
    // them back by label.
    private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

    // Deletes an Investment by matching only its id column. The other fields of the entity play no
    // part, so an entity carrying just the right id is enough.
    private final EntityDeletionOrUpdateAdapter<Investment> __deletionAdapterOfInvestment;

    // Cached DELETE by id. deleteInvestmentById acquires it, binds the id, runs it in a
    // transaction and then releases it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteInvestmentById;

    // Clears the whole investment table, with no filter on email, fund type or plan.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllInvestments;

    // Removes investments whose nested fund's eurobond flag is stored as 0. A row whose flag
    // column is NULL matches neither this statement nor the one for flag 1.
    private final SharedSQLiteStatement __preparedStmtOfDeleteNonEurobond;

    private final SharedSQLiteStatement __preparedStmtOfDeleteEurobond;

    // Flag setters on balance_summary, used by nairaPlanExist and dollarPlanExist. In this class
    // they only ever set a flag to 1 and never clear it.
    private final SharedSQLiteStatement __preparedStmtOfNairaPlanExist;

    private final SharedSQLiteStatement __preparedStmtOfDollarPlanExist;

    // Removes one plan's transactions whose processing status reads 'pending' in any letter case.
    private final SharedSQLiteStatement __preparedStmtOfDeletePendingTransactions;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTransactionsByPlan;

    // Page-sized deletes: each one removes only the rows that fall inside one LIMIT/OFFSET window
    // of an ordered subquery, not every matching row.
    private final SharedSQLiteStatement __preparedStmtOfDeleteInvestmentsPage;

    private final SharedSQLiteStatement __preparedStmtOfDeleteEurobondPage;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTransactionsPage;

    // This DAO's own Converters instance, created here. It turns a fund's composition map and
    // stock list into strings on write and back into objects on read, for the investment insert
    // and all three investment readers.
    private final Converters converters = new Converters();

    // Builds every adapter and shared statement once against the given database. No SQL runs here:
    // each object only holds the query text that its createQuery method returns when a statement
    // is first compiled.
    public InvestmentDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFundPriceChange = new EntityInsertionAdapter<FundPriceChange>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Three columns bound to positions 1 to 3 in this order. A row that clashes with a
                // stored one replaces it.
                return "INSERT OR REPLACE INTO `fund_price_change` (`id`,`priceChange`,`isPositive`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final FundPriceChange entity) {
                // Every nullable string field binds NULL explicitly instead of passing null to
                // bindString. The same pattern repeats for each nullable field in all the bind
                // methods below.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getPriceChange() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPriceChange());
                }
                // isPositive is a String, so it is stored as text and not as a 0/1 integer.
                // Readers get back exactly the text that was written.
                if (entity.isPositive() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.isPositive());
                }
            }
        };
        this.__insertionAdapterOfFundTransactionDetail = new EntityInsertionAdapter<FundTransactionDetail>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Twenty-two columns and twenty-two placeholders, whose order must match bind
                // indexes 1 to 22 below. A new column needs a placeholder and a bind call at the
                // same position, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `FundTransactionDetail` (`reference`,`action`,`fund_name`,`isEuroBond`,`confirmedAmountToBuy`,`confirmedDollarAmountToBuy`,`confirmedUnitToSell`,`exchangeRateUse`,`feeInKobo`,`requestDate`,`requestStatus`,`processingStatus`,`boughtByReinvestment`,`units`,`buyPrice`,`sellPrice`,`dateProcessed`,`cashAccountCredited`,`cashAccountAmount`,`cashAccountCreditStatus`,`cashAccountPayoutDate`,`planId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final FundTransactionDetail entity) {
                // reference is the column deleteTransactionsPage selects on in its subquery.
                if (entity.getReference() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getReference());
                }
                if (entity.getAction() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAction());
                }
                if (entity.getFund_name() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFund_name());
                }
                // Booleans are stored as integers, true as 1 and false as 0. The readers turn them
                // back with a nonzero test.
                final int _tmp;
                _tmp = entity.isEuroBond() ? 1 : 0;
                statement.bindLong(4, _tmp);
                // Amounts, rates, fee, units and prices are primitive doubles, so they are bound
                // directly and have no NULL case. A zero amount is stored as 0.0, not as NULL.
                statement.bindDouble(5, entity.getConfirmedAmountToBuy());
                statement.bindDouble(6, entity.getConfirmedDollarAmountToBuy());
                statement.bindDouble(7, entity.getConfirmedUnitToSell());
                statement.bindDouble(8, entity.getExchangeRateUse());
                statement.bindDouble(9, entity.getFeeInKobo());
                if (entity.getRequestDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getRequestDate());
                }
                // requestStatus and processingStatus are free text. processingStatus is compared
                // only after LOWER in the pending queries, so its stored case does not matter
                // there.
                if (entity.getRequestStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRequestStatus());
                }
                if (entity.getProcessingStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getProcessingStatus());
                }
                final int _tmp_1;
                _tmp_1 = entity.getBoughtByReinvestment() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                statement.bindDouble(14, entity.getUnits());
                statement.bindDouble(15, entity.getBuyPrice());
                statement.bindDouble(16, entity.getSellPrice());
                if (entity.getDateProcessed() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getDateProcessed());
                }
                final int _tmp_2;
                // The cash-account flag is stored as 1 or 0. observePendingTransactions keeps
                // sells whose stored value is 0.
                _tmp_2 = entity.getCashAccountCredited() ? 1 : 0;
                statement.bindLong(18, _tmp_2);
                if (entity.getCashAccountAmount() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCashAccountAmount());
                }
                if (entity.getCashAccountCreditStatus() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getCashAccountCreditStatus());
                }
                if (entity.getCashAccountPayoutDate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getCashAccountPayoutDate());
                }
                // planId is the filter for fetchTransactions, observePendingTransactions and the
                // transaction deletes. A null planId is stored as NULL. Those queries compare with
                // = ?, which never matches NULL, so such rows never appear in them.
                if (entity.getPlanId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getPlanId());
                }
            }
        };
        this.__insertionAdapterOfInvestment = new EntityInsertionAdapter<Investment>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Fifty-six columns in a fixed order. Columns 1 to 14 are the plan's own fields,
                // 15 to 18 the status, 19 to 22 the frequency, 23 to 25 the recurrence, 26 to 40
                // the purchased fund, and 41 to 56 the fund nested inside it. The bind method
                // below relies on these positions.
                return "INSERT OR REPLACE INTO `investment` (`id`,`name`,`email`,`amount`,`startDate`,`lastChargeDate`,`nextChargeDate`,`createdOn`,`createdHumanDate`,`debitCard`,`isDeleted`,`ownerName`,`ownerID`,`triggersBalance`,`status_id`,`status_name`,`status_description`,`status_value`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`purchased_fund_id`,`purchased_fund_currentPrincipal`,`purchased_fund_currentInvestmentValue`,`purchased_fund_currentUnits`,`purchased_fund_lastBuyDate`,`purchased_fund_lastSellDate`,`purchased_fund_email`,`purchased_fund_createdOn`,`purchased_fund_fundReturns`,`purchased_fund_isPendingTransaction`,`purchased_fund_isAutoReinvestReturns`,`purchased_fund_moneyMarketReturns`,`purchased_fund_timeWeightedReturns`,`purchased_fund_amountInvested`,`purchased_fund_capitalGains`,`purchased_fund_fund_id`,`purchased_fund_fund_name`,`purchased_fund_fund_fundCode`,`purchased_fund_fund_fundManager`,`purchased_fund_fund_isMoneyMarket`,`purchased_fund_fund_isEurobond`,`purchased_fund_fund_minimumAmount`,`purchased_fund_fund_minimumSellUnits`,`purchased_fund_fund_minimumBuyUnits`,`purchased_fund_fund_nextCouponDate`,`purchased_fund_fund_logo`,`purchased_fund_fund_risk`,`purchased_fund_fund_description`,`purchased_fund_fund_returns`,`purchased_fund_fund_composition`,`purchased_fund_fund_stocks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final Investment entity) {
                // This id is the value that the delete adapter, deleteInvestmentById and
                // observeInvestmentsByKey match on.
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
                if (entity.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmail());
                }
                // amount is stored as text. None of the queries here sort or filter on it, unlike
                // currentInvestmentValue, which the listings cast to REAL.
                if (entity.getAmount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAmount());
                }
                if (entity.getStartDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStartDate());
                }
                if (entity.getLastChargeDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLastChargeDate());
                }
                if (entity.getNextChargeDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNextChargeDate());
                }
                if (entity.getCreatedOn() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreatedOn());
                }
                if (entity.getCreatedHumanDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCreatedHumanDate());
                }
                if (entity.getDebitCard() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDebitCard());
                }
                // isDeleted is stored as 1 or 0. None of the queries in this class filter on it,
                // so rows flagged this way still appear in the listings and page deletes.
                final int _tmp;
                _tmp = entity.isDeleted() ? 1 : 0;
                statement.bindLong(11, _tmp);
                if (entity.getOwnerName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getOwnerName());
                }
                if (entity.getOwnerID() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getOwnerID());
                }
                // triggersBalance is a primitive double and is bound on every insert, so this
                // column is never written as NULL.
                statement.bindDouble(14, entity.getTriggersBalance());
                // A null status writes NULL to columns 15 to 18. The readers still rebuild a
                // PlanStatus from those columns, so after a round trip the status comes back as an
                // object with four null fields instead of as null.
                final PlanStatus _tmpStatus = entity.getStatus();
                if (_tmpStatus != null) {
                    if (_tmpStatus.getId() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpStatus.getId());
                    }
                    if (_tmpStatus.getName() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpStatus.getName());
                    }
                    if (_tmpStatus.getDescription() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpStatus.getDescription());
                    }
                    if (_tmpStatus.getValue() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpStatus.getValue());
                    }
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // Frequency's id, value and days are ints bound with bindLong; only its name can
                // be NULL while the frequency exists. A missing frequency stores NULL in all four
                // columns.
                final Frequency _tmpFrequency = entity.getFrequency();
                if (_tmpFrequency != null) {
                    statement.bindLong(19, _tmpFrequency.getId());
                    if (_tmpFrequency.getName() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpFrequency.getName());
                    }
                    statement.bindLong(21, _tmpFrequency.getValue());
                    statement.bindLong(22, _tmpFrequency.getDays());
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                // When the recurrence exists, frequency and byDay are always bound as ints. The
                // readers treat a recurrence as absent only when all three of columns 23 to 25 are
                // NULL, so the NULLs written in the else branch are what let a null recurrence
                // survive a round trip.
                final Recurrence _tmpRecurrence = entity.getRecurrence();
                if (_tmpRecurrence != null) {
                    statement.bindLong(23, _tmpRecurrence.getFrequency());
                    statement.bindLong(24, _tmpRecurrence.getByDay());
                    if (_tmpRecurrence.getText() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpRecurrence.getText());
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
                // The purchased fund covers columns 26 to 56, because the fund inside it occupies
                // 41 to 56. A null purchased fund therefore writes NULL to all thirty-one columns
                // in the outer else branch.
                final PurchasedFund _tmpPurchasedFund = entity.getPurchasedFund();
                if (_tmpPurchasedFund != null) {
                    if (_tmpPurchasedFund.getId() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmpPurchasedFund.getId());
                    }
                    if (_tmpPurchasedFund.getCurrentPrincipal() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpPurchasedFund.getCurrentPrincipal());
                    }
                    if (_tmpPurchasedFund.getCurrentInvestmentValue() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpPurchasedFund.getCurrentInvestmentValue());
                    }
                    if (_tmpPurchasedFund.getCurrentUnits() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpPurchasedFund.getCurrentUnits());
                    }
                    if (_tmpPurchasedFund.getLastBuyDate() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpPurchasedFund.getLastBuyDate());
                    }
                    if (_tmpPurchasedFund.getLastSellDate() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmpPurchasedFund.getLastSellDate());
                    }
                    if (_tmpPurchasedFund.getEmail() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, _tmpPurchasedFund.getEmail());
                    }
                    if (_tmpPurchasedFund.getCreatedOn() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmpPurchasedFund.getCreatedOn());
                    }
                    if (_tmpPurchasedFund.getFundReturns() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, _tmpPurchasedFund.getFundReturns());
                    }
                    // The pending and auto-reinvest flags are stored as 1 or 0 whenever a
                    // purchased fund is present.
                    final int _tmp_1;
                    _tmp_1 = _tmpPurchasedFund.isPendingTransaction() ? 1 : 0;
                    statement.bindLong(35, _tmp_1);
                    final int _tmp_2;
                    _tmp_2 = _tmpPurchasedFund.isAutoReinvestReturns() ? 1 : 0;
                    statement.bindLong(36, _tmp_2);
                    if (_tmpPurchasedFund.getMoneyMarketReturns() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, _tmpPurchasedFund.getMoneyMarketReturns());
                    }
                    if (_tmpPurchasedFund.getTimeWeightedReturns() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, _tmpPurchasedFund.getTimeWeightedReturns());
                    }
                    // amountInvested and capitalGains are boxed Doubles, the only purchased-fund
                    // numbers that can be NULL. The readers keep this by checking isNull before
                    // calling getDouble.
                    if (_tmpPurchasedFund.getAmountInvested() == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindDouble(39, _tmpPurchasedFund.getAmountInvested());
                    }
                    if (_tmpPurchasedFund.getCapitalGains() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindDouble(40, _tmpPurchasedFund.getCapitalGains());
                    }
                    // The fund inside the purchased fund is flattened into columns 41 to 56 with a
                    // purchased_fund_fund_ prefix. Its eurobond flag at 46 is the column that
                    // every eurobond filter and page delete in this class tests, and its id at 41
                    // is the key used for price-change lookups.
                    final Fundx _tmpFund = _tmpPurchasedFund.getFund();
                    if (_tmpFund != null) {
                        if (_tmpFund.getId() == null) {
                            statement.bindNull(41);
                        } else {
                            statement.bindString(41, _tmpFund.getId());
                        }
                        if (_tmpFund.getName() == null) {
                            statement.bindNull(42);
                        } else {
                            statement.bindString(42, _tmpFund.getName());
                        }
                        if (_tmpFund.getFundCode() == null) {
                            statement.bindNull(43);
                        } else {
                            statement.bindString(43, _tmpFund.getFundCode());
                        }
                        if (_tmpFund.getFundManager() == null) {
                            statement.bindNull(44);
                        } else {
                            statement.bindString(44, _tmpFund.getFundManager());
                        }
                        final int _tmp_3;
                        _tmp_3 = _tmpFund.isMoneyMarket() ? 1 : 0;
                        statement.bindLong(45, _tmp_3);
                        final int _tmp_4;
                        _tmp_4 = _tmpFund.isEurobond() ? 1 : 0;
                        statement.bindLong(46, _tmp_4);
                        // The three minimums are primitive doubles and risk is an int, so none of
                        // them is written as NULL while the fund is present.
                        statement.bindDouble(47, _tmpFund.getMinimumAmount());
                        statement.bindDouble(48, _tmpFund.getMinimumSellUnits());
                        statement.bindDouble(49, _tmpFund.getMinimumBuyUnits());
                        if (_tmpFund.getNextCouponDate() == null) {
                            statement.bindNull(50);
                        } else {
                            statement.bindString(50, _tmpFund.getNextCouponDate());
                        }
                        if (_tmpFund.getLogo() == null) {
                            statement.bindNull(51);
                        } else {
                            statement.bindString(51, _tmpFund.getLogo());
                        }
                        statement.bindLong(52, _tmpFund.getRisk());
                        if (_tmpFund.getDescription() == null) {
                            statement.bindNull(53);
                        } else {
                            statement.bindString(53, _tmpFund.getDescription());
                        }
                        if (_tmpFund.getReturns() == null) {
                            statement.bindNull(54);
                        } else {
                            statement.bindString(54, _tmpFund.getReturns());
                        }
                        // The composition map is stored as a single string from the shared
                        // Converters instance; a null result writes NULL. fromMapString turns it
                        // back into a map on read.
                        final String _tmp_5;
                        _tmp_5 = converters.toMapString(_tmpFund.getComposition());
                        if (_tmp_5 == null) {
                            statement.bindNull(55);
                        } else {
                            statement.bindString(55, _tmp_5);
                        }
                        // The stock list is written with toQuinaryJson and read with
                        // fromMutualFundStockStringList. Stocks survive a round trip only if those
                        // two methods agree on the string format.
                        final String _tmp_6;
                        _tmp_6 = converters.toQuinaryJson(_tmpFund.getStocks());
                        if (_tmp_6 == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, _tmp_6);
                        }
                    } else {
                        // A purchased fund without a nested fund writes NULL to columns 41 to 56
                        // only, keeping columns 26 to 40 as bound above.
                        statement.bindNull(41);
                        statement.bindNull(42);
                        statement.bindNull(43);
                        statement.bindNull(44);
                        statement.bindNull(45);
                        statement.bindNull(46);
                        statement.bindNull(47);
                        statement.bindNull(48);
                        statement.bindNull(49);
                        statement.bindNull(50);
                        statement.bindNull(51);
                        statement.bindNull(52);
                        statement.bindNull(53);
                        statement.bindNull(54);
                        statement.bindNull(55);
                        statement.bindNull(56);
                    }
                } else {
                    // With no purchased fund, every column from 26 to 56 is NULL, including the
                    // nested fund's. The eurobond flag at 46 is then NULL, so the row matches
                    // neither = 0 nor = 1 and is skipped by flag-filtered listings and deletes.
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                }
            }
        };
        this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Three columns. nextKey may be NULL; updateAt is a primitive long and is bound on
                // every insert.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final RemoteKey entity) {
                if (entity.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLabel());
                }
                // nextKey is a nullable Integer. Null is written as NULL, and getRemoteKey reads
                // NULL back as null rather than 0.
                if (entity.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getNextKey());
                }
                statement.bindLong(3, entity.getUpdateAt());
            }
        };
        this.__deletionAdapterOfInvestment = new EntityDeletionOrUpdateAdapter<Investment>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Only the id is bound. Deleting with an entity whose id is null binds NULL, which
                // = ? never matches, so nothing is removed.
                return "DELETE FROM `investment` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final Investment entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteInvestmentById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // One parameter, the plan id, which deleteInvestmentById binds before each run.
                final String _query = "DELETE FROM investment WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllInvestments = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM investment";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNonEurobond = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Compares with = 0, so a row whose flag column holds NULL because it has no
                // purchased fund is kept.
                final String _query = "DELETE FROM investment WHERE purchased_fund_fund_isEurobond = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteEurobond = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Compares with = 1; rows flagged 0 or NULL stay.
                final String _query = "DELETE FROM investment WHERE purchased_fund_fund_isEurobond = 1";
                return _query;
            }
        };
        this.__preparedStmtOfNairaPlanExist = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Sets the naira flag on the balance_summary row with the given id. An id with no
                // row updates nothing and raises no error.
                final String _query = "UPDATE balance_summary SET investment_naira_planExist = 1 WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDollarPlanExist = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Dollar counterpart of the statement above, setting investment_dollar_planExist
                // instead.
                final String _query = "UPDATE balance_summary SET investment_dollar_planExist = 1 WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePendingTransactions = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // LOWER makes the status test case-insensitive, so 'Pending' and 'PENDING' are
                // removed too; rows of other plans are left alone.
                final String _query = "DELETE FROM fundtransactiondetail WHERE planId = ? AND LOWER(processingStatus) = 'pending'";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTransactionsByPlan = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every transaction of one plan, whatever its status.
                final String _query = "DELETE FROM fundtransactiondetail WHERE planId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteInvestmentsPage = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The first two parameters both take the eurobond flag. When it is NULL, '? IS
                // NULL' is true and every investment is a candidate; otherwise only rows whose
                // flag equals it. The subquery sorts candidates by fund name, skips OFFSET rows
                // and keeps LIMIT rows, and only those ids are deleted. For limit 20 and offset
                // 40, the 41st to 60th candidates go.
                final String _query = "DELETE FROM investment WHERE id IN (SELECT id FROM investment WHERE (? IS NULL OR purchased_fund_fund_isEurobond = ?) ORDER BY purchased_fund_fund_name ASC  LIMIT ? OFFSET ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteEurobondPage = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same windowed delete, but the flag is required and bound as 1 or 0, so rows
                // whose flag is NULL are never removed by it.
                final String _query = "DELETE FROM investment WHERE id IN (SELECT id FROM investment WHERE purchased_fund_fund_isEurobond = ? ORDER BY purchased_fund_fund_name ASC LIMIT ? OFFSET ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTransactionsPage = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Deletes one window of a plan's transactions, taken in descending requestDate
                // order. requestDate is text, so the order is that of the stored strings: with
                // limit 10 and offset 0, the ten rows with the highest requestDate text are
                // removed.
                final String _query = "DELETE FROM fundtransactiondetail WHERE reference IN (SELECT reference FROM fundtransactiondetail WHERE planId = ? ORDER BY requestDate DESC LIMIT ? OFFSET ?)";
                return _query;
            }
        };
    }

    // Fills each key of the map with the FundPriceChange row that has that id in
    // fund_price_change. Callers add the keys with null values first. Keys with no matching row
    // stay null. The map is changed in place, so nothing is returned.
    private void fillPriceChanges(@NonNull final ArrayMap<String, FundPriceChange> map) {
        final Set<String> __mapKeySet = map.keySet();
        // No keys means no query at all, so an empty IN () list is never built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Key sets above 999 are looked up in batches of 999 keys.
        if (map.size() > 999) {
            // Batches are cut in key order. With 2500 keys the counter reaches 999 twice, sending
            // keys 1 to 999 and 1000 to 1998 through the recursive call, and the remaining 502 go
            // through the check after the loop. Each batch has at most 999 keys, so the recursive
            // call takes the single-query path below and never splits again.
            ArrayMap<String, FundPriceChange> _tmpInnerMap = new ArrayMap<String, FundPriceChange>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fillPriceChanges(_tmpInnerMap);
                    // The batch map comes back holding the rows it found. putAll copies them into
                    // the caller's map under the same keys, so the caller ends up with one merged
                    // result.
                    map.putAll((Map<? extends String, ? extends FundPriceChange>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, FundPriceChange>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partial batch. Without this step the trailing keys, 502 of them in a
            // 2500-key run, would stay null.
            if (_tmpIndex > 0) {
                fillPriceChanges(_tmpInnerMap);
                map.putAll((Map<? extends String, ? extends FundPriceChange>) _tmpInnerMap);
            }
            return;
        }
        // Builds SELECT ... WHERE id IN (?,?,...) with one placeholder per key, so three keys give
        // three placeholders.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`priceChange`,`isPositive` FROM `fund_price_change` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The parameter count equals the placeholder count; the leading 0 is the number of fixed
        // parameters, and this query has none.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order from index 1. A null key binds NULL, which IN never
        // matches, so that key keeps a null value.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs the lookup directly on the calling thread without opening its own transaction. Here
        // it is called only from the paging source's row conversion.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Finds the id column by name. If the result has no such column, -1 comes back and the
            // map is left as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The three columns are read by fixed positions 0 to 2 because the SELECT lists them
            // in that order.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfPriceChange = 1;
            final int _cursorIndexOfIsPositive = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only keys that were asked for receive a value; a returned row whose id is not in
                // the map is skipped.
                if (map.containsKey(_tmpKey)) {
                    final FundPriceChange _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpPriceChange;
                    if (_cursor.isNull(_cursorIndexOfPriceChange)) {
                        _tmpPriceChange = null;
                    } else {
                        _tmpPriceChange = _cursor.getString(_cursorIndexOfPriceChange);
                    }
                    final String _tmpIsPositive;
                    if (_cursor.isNull(_cursorIndexOfIsPositive)) {
                        _tmpIsPositive = null;
                    } else {
                        _tmpIsPositive = _cursor.getString(_cursorIndexOfIsPositive);
                    }
                    _item_1 = new FundPriceChange(_tmpId,_tmpPriceChange,_tmpIsPositive);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when no id column is
            // found.
            _cursor.close();
        }
    }

    // Stores one price change in its own write transaction; the call suspends until the write has
    // finished.
    @Override
    public Object insertFundPriceChange(final FundPriceChange fund,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The transaction opens before the insert, and endTransaction runs in finally. If
                // the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
                // the write back and the exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFundPriceChange.insert(fund);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Returns a LiveData holding the price change with this id, or null when no row exists.
    @Override
    public LiveData<FundPriceChange> observeFundPriceChange(final String id) {
        final String _sql = "SELECT * FROM fund_price_change WHERE id = ?";
        // The query object is acquired once and reused on every refresh of the LiveData. It is
        // released only in finalize, never after a single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Listing fund_price_change makes the LiveData re-run the query after writes to that table
        // while it is observed. The false means the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"fund_price_change"}, false, new Callable<FundPriceChange>() {
            @Override
            @Nullable
            public FundPriceChange call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPriceChange = CursorUtil.getColumnIndexOrThrow(_cursor, "priceChange");
                    final int _cursorIndexOfIsPositive = CursorUtil.getColumnIndexOrThrow(_cursor, "isPositive");
                    final FundPriceChange _result;
                    // moveToFirst reads only the first row; with no match the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpPriceChange;
                        if (_cursor.isNull(_cursorIndexOfPriceChange)) {
                            _tmpPriceChange = null;
                        } else {
                            _tmpPriceChange = _cursor.getString(_cursorIndexOfPriceChange);
                        }
                        final String _tmpIsPositive;
                        if (_cursor.isNull(_cursorIndexOfIsPositive)) {
                            _tmpIsPositive = null;
                        } else {
                            _tmpIsPositive = _cursor.getString(_cursorIndexOfIsPositive);
                        }
                        _result = new FundPriceChange(_tmpId,_tmpPriceChange,_tmpIsPositive);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Gives the pooled query object back when this callable is collected, since until then
            // the LiveData may re-run it at any time.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Pages through one plan's transactions in descending requestDate order. The paging source
    // adds LIMIT and OFFSET itself and becomes invalid whenever fundtransactiondetail changes, so
    // inserting or deleting transactions forces a reload of the pages.
    @Override
    public PagingSource<Integer, FundTransactionDetail> fetchTransactions(final String planId) {
        final String _sql = "SELECT * FROM fundtransactiondetail WHERE planId = ? ORDER BY requestDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, planId);
        }
        // The bound statement is handed to the paging source, which runs it for every page load;
        // this method does not release it.
        return new LimitOffsetPagingSource<FundTransactionDetail>(_statement, __db, "fundtransactiondetail") {
            @Override
            @NonNull
            protected List<FundTransactionDetail> convertRows(@NonNull final Cursor cursor) {
                final Cursor _cursor = cursor;
                // Columns are found by name once per page, so their order in the table does not
                // matter here. getColumnIndexOrThrow throws if a column is missing.
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                final int _cursorIndexOfFundName = CursorUtil.getColumnIndexOrThrow(cursor, "fund_name");
                final int _cursorIndexOfEuroBond = CursorUtil.getColumnIndexOrThrow(cursor, "isEuroBond");
                final int _cursorIndexOfConfirmedAmountToBuy = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedAmountToBuy");
                final int _cursorIndexOfConfirmedDollarAmountToBuy = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedDollarAmountToBuy");
                final int _cursorIndexOfConfirmedUnitToSell = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedUnitToSell");
                final int _cursorIndexOfExchangeRateUse = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeRateUse");
                final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(cursor, "feeInKobo");
                final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(cursor, "requestDate");
                final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(cursor, "requestStatus");
                final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(cursor, "processingStatus");
                final int _cursorIndexOfBoughtByReinvestment = CursorUtil.getColumnIndexOrThrow(cursor, "boughtByReinvestment");
                final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(cursor, "units");
                final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(cursor, "buyPrice");
                final int _cursorIndexOfSellPrice = CursorUtil.getColumnIndexOrThrow(cursor, "sellPrice");
                final int _cursorIndexOfDateProcessed = CursorUtil.getColumnIndexOrThrow(cursor, "dateProcessed");
                final int _cursorIndexOfCashAccountCredited = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountCredited");
                final int _cursorIndexOfCashAccountAmount = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountAmount");
                final int _cursorIndexOfCashAccountCreditStatus = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountCreditStatus");
                final int _cursorIndexOfCashAccountPayoutDate = CursorUtil.getColumnIndexOrThrow(cursor, "cashAccountPayoutDate");
                final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(cursor, "planId");
                // Presized to the cursor's row count; rows are added in the order the query
                // returns them.
                final List<FundTransactionDetail> _result = new ArrayList<FundTransactionDetail>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final FundTransactionDetail _item;
                    final String _tmpReference;
                    if (_cursor.isNull(_cursorIndexOfReference)) {
                        _tmpReference = null;
                    } else {
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    }
                    final String _tmpAction;
                    if (_cursor.isNull(_cursorIndexOfAction)) {
                        _tmpAction = null;
                    } else {
                        _tmpAction = _cursor.getString(_cursorIndexOfAction);
                    }
                    final String _tmpFundName;
                    if (_cursor.isNull(_cursorIndexOfFundName)) {
                        _tmpFundName = null;
                    } else {
                        _tmpFundName = _cursor.getString(_cursorIndexOfFundName);
                    }
                    final boolean _tmpEuroBond;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfEuroBond);
                    // Any nonzero integer reads as true, so a stored 2 would also give true.
                    _tmpEuroBond = _tmp != 0;
                    final double _tmpConfirmedAmountToBuy;
                    _tmpConfirmedAmountToBuy = _cursor.getDouble(_cursorIndexOfConfirmedAmountToBuy);
                    final double _tmpConfirmedDollarAmountToBuy;
                    _tmpConfirmedDollarAmountToBuy = _cursor.getDouble(_cursorIndexOfConfirmedDollarAmountToBuy);
                    final double _tmpConfirmedUnitToSell;
                    _tmpConfirmedUnitToSell = _cursor.getDouble(_cursorIndexOfConfirmedUnitToSell);
                    final double _tmpExchangeRateUse;
                    _tmpExchangeRateUse = _cursor.getDouble(_cursorIndexOfExchangeRateUse);
                    final double _tmpFeeInKobo;
                    _tmpFeeInKobo = _cursor.getDouble(_cursorIndexOfFeeInKobo);
                    final String _tmpRequestDate;
                    if (_cursor.isNull(_cursorIndexOfRequestDate)) {
                        _tmpRequestDate = null;
                    } else {
                        _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
                    }
                    final String _tmpRequestStatus;
                    if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
                        _tmpRequestStatus = null;
                    } else {
                        _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
                    }
                    final String _tmpProcessingStatus;
                    if (_cursor.isNull(_cursorIndexOfProcessingStatus)) {
                        _tmpProcessingStatus = null;
                    } else {
                        _tmpProcessingStatus = _cursor.getString(_cursorIndexOfProcessingStatus);
                    }
                    final boolean _tmpBoughtByReinvestment;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfBoughtByReinvestment);
                    _tmpBoughtByReinvestment = _tmp_1 != 0;
                    final double _tmpUnits;
                    _tmpUnits = _cursor.getDouble(_cursorIndexOfUnits);
                    final double _tmpBuyPrice;
                    _tmpBuyPrice = _cursor.getDouble(_cursorIndexOfBuyPrice);
                    final double _tmpSellPrice;
                    _tmpSellPrice = _cursor.getDouble(_cursorIndexOfSellPrice);
                    final String _tmpDateProcessed;
                    if (_cursor.isNull(_cursorIndexOfDateProcessed)) {
                        _tmpDateProcessed = null;
                    } else {
                        _tmpDateProcessed = _cursor.getString(_cursorIndexOfDateProcessed);
                    }
                    final boolean _tmpCashAccountCredited;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfCashAccountCredited);
                    _tmpCashAccountCredited = _tmp_2 != 0;
                    final String _tmpCashAccountAmount;
                    if (_cursor.isNull(_cursorIndexOfCashAccountAmount)) {
                        _tmpCashAccountAmount = null;
                    } else {
                        _tmpCashAccountAmount = _cursor.getString(_cursorIndexOfCashAccountAmount);
                    }
                    final String _tmpCashAccountCreditStatus;
                    if (_cursor.isNull(_cursorIndexOfCashAccountCreditStatus)) {
                        _tmpCashAccountCreditStatus = null;
                    } else {
                        _tmpCashAccountCreditStatus = _cursor.getString(_cursorIndexOfCashAccountCreditStatus);
                    }
                    final String _tmpCashAccountPayoutDate;
                    if (_cursor.isNull(_cursorIndexOfCashAccountPayoutDate)) {
                        _tmpCashAccountPayoutDate = null;
                    } else {
                        _tmpCashAccountPayoutDate = _cursor.getString(_cursorIndexOfCashAccountPayoutDate);
                    }
                    final String _tmpPlanId;
                    if (_cursor.isNull(_cursorIndexOfPlanId)) {
                        _tmpPlanId = null;
                    } else {
                        _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                    }
                    // The arguments follow the same order as the 22 columns of the insert
                    // statement.
                    _item = new FundTransactionDetail(_tmpReference,_tmpAction,_tmpFundName,_tmpEuroBond,_tmpConfirmedAmountToBuy,_tmpConfirmedDollarAmountToBuy,_tmpConfirmedUnitToSell,_tmpExchangeRateUse,_tmpFeeInKobo,_tmpRequestDate,_tmpRequestStatus,_tmpProcessingStatus,_tmpBoughtByReinvestment,_tmpUnits,_tmpBuyPrice,_tmpSellPrice,_tmpDateProcessed,_tmpCashAccountCredited,_tmpCashAccountAmount,_tmpCashAccountCreditStatus,_tmpCashAccountPayoutDate,_tmpPlanId);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Inserts a whole list in one transaction, so either every row is written or none is. An empty
    // list writes nothing but still commits.
    @Override
    public Object insertInvestments(final List<Investment> investments,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each list element is bound and run in turn through the same compiled
                    // statement.
                    __insertionAdapterOfInvestment.insert(investments);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Pages one owner's investments, optionally limited to eurobond or non-eurobond funds. A null
    // isEurobond means no limit on fund type.
    @Override
    public PagingSource<Integer, Investment> fetchInvestments(final String email, final Boolean isEurobond) {
        // Sorts by fund name without regard to case, then by current investment value as a number
        // from highest, then by plan name. The cast matters because the value is stored as text:
        // in a descending text sort '900' comes before '1200', while as REAL 1200 comes first.
        final String _sql = "SELECT * FROM investment WHERE email = ? AND (? IS NULL OR purchased_fund_fund_isEurobond = ?) ORDER BY LOWER(purchased_fund_fund_name) ASC, CAST(purchased_fund_currentInvestmentValue as REAL) DESC, name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        // The flag is bound twice, once for the IS NULL test and once for the comparison. True
        // binds 1 and 1, false binds 0 and 0, and null binds NULL and NULL, which makes the first
        // test true and returns every fund type.
        _argIndex = 2;
        final Integer _tmp;
        if (isEurobond == null) {
            _tmp = null;
        } else {
            _tmp = isEurobond ? 1 : 0;
        }
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Integer _tmp_1;
        if (isEurobond == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = isEurobond ? 1 : 0;
        }
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // Watches only the investment table, so a new price change does not invalidate this
        // source.
        return new LimitOffsetPagingSource<Investment>(_statement, __db, "investment") {
            @Override
            @NonNull
            protected List<Investment> convertRows(@NonNull final Cursor cursor) {
                final Cursor _cursor = cursor;
                // All 56 column indexes are found by name once per page, before any row is read;
                // the loop below then reads each row by index.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastChargeDate");
                final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextChargeDate");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate");
                final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(cursor, "debitCard");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerID");
                final int _cursorIndexOfTriggersBalance = CursorUtil.getColumnIndexOrThrow(cursor, "triggersBalance");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "status_id");
                final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "status_name");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "status_description");
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "status_value");
                final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_id");
                final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_name");
                final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_value");
                final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_days");
                final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_frequency");
                final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_byDay");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_text");
                final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_id");
                final int _cursorIndexOfCurrentPrincipal = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_currentPrincipal");
                final int _cursorIndexOfCurrentInvestmentValue = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_currentInvestmentValue");
                final int _cursorIndexOfCurrentUnits = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_currentUnits");
                final int _cursorIndexOfLastBuyDate = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_lastBuyDate");
                final int _cursorIndexOfLastSellDate = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_lastSellDate");
                final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_email");
                final int _cursorIndexOfCreatedOn_1 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_createdOn");
                final int _cursorIndexOfFundReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fundReturns");
                final int _cursorIndexOfPendingTransaction = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_isPendingTransaction");
                final int _cursorIndexOfAutoReinvestReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_isAutoReinvestReturns");
                final int _cursorIndexOfMoneyMarketReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_moneyMarketReturns");
                final int _cursorIndexOfTimeWeightedReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_timeWeightedReturns");
                final int _cursorIndexOfAmountInvested = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_amountInvested");
                final int _cursorIndexOfCapitalGains = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_capitalGains");
                final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_id");
                final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_name");
                final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_fundCode");
                final int _cursorIndexOfFundManager = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_fundManager");
                final int _cursorIndexOfMoneyMarket = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_isMoneyMarket");
                final int _cursorIndexOfEurobond = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_isEurobond");
                final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_minimumAmount");
                final int _cursorIndexOfMinimumSellUnits = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_minimumSellUnits");
                final int _cursorIndexOfMinimumBuyUnits = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_minimumBuyUnits");
                final int _cursorIndexOfNextCouponDate = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_nextCouponDate");
                final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_logo");
                final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_risk");
                final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_description");
                final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_returns");
                final int _cursorIndexOfComposition = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_composition");
                final int _cursorIndexOfStocks = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_stocks");
                final List<Investment> _result = new ArrayList<Investment>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Investment _item;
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
                    final String _tmpOwnerId;
                    if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                        _tmpOwnerId = null;
                    } else {
                        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                    }
                    final double _tmpTriggersBalance;
                    _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
                    final PlanStatus _tmpStatus;
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    }
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    // A PlanStatus is built even when all four status columns are NULL, so
                    // investments listed here never carry a null status.
                    _tmpStatus = new PlanStatus(_tmpId_1,_tmpName_1,_tmpDescription,_tmpValue);
                    final Frequency _tmpFrequency;
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    final String _tmpName_2;
                    if (_cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                    }
                    final int _tmpValue_1;
                    _tmpValue_1 = _cursor.getInt(_cursorIndexOfValue_1);
                    final int _tmpDays;
                    _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                    // Frequency is always built as well. Its int columns are read without an
                    // isNull check, and only its name can come back null.
                    _tmpFrequency = new Frequency(_tmpId_2,_tmpName_2,_tmpValue_1,_tmpDays);
                    final Recurrence _tmpRecurrence;
                    // Recurrence is the one embedded part that can come back null, and only when
                    // all three of its columns are NULL. If only the text is set, frequency and
                    // byDay are still read from their columns as ints.
                    if (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText)) {
                        _tmpRecurrence = null;
                    } else {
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
                    }
                    final PurchasedFund _tmpPurchasedFund;
                    final String _tmpId_3;
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpId_3 = null;
                    } else {
                        _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
                    }
                    final String _tmpCurrentPrincipal;
                    if (_cursor.isNull(_cursorIndexOfCurrentPrincipal)) {
                        _tmpCurrentPrincipal = null;
                    } else {
                        _tmpCurrentPrincipal = _cursor.getString(_cursorIndexOfCurrentPrincipal);
                    }
                    final String _tmpCurrentInvestmentValue;
                    if (_cursor.isNull(_cursorIndexOfCurrentInvestmentValue)) {
                        _tmpCurrentInvestmentValue = null;
                    } else {
                        _tmpCurrentInvestmentValue = _cursor.getString(_cursorIndexOfCurrentInvestmentValue);
                    }
                    final String _tmpCurrentUnits;
                    if (_cursor.isNull(_cursorIndexOfCurrentUnits)) {
                        _tmpCurrentUnits = null;
                    } else {
                        _tmpCurrentUnits = _cursor.getString(_cursorIndexOfCurrentUnits);
                    }
                    final String _tmpLastBuyDate;
                    if (_cursor.isNull(_cursorIndexOfLastBuyDate)) {
                        _tmpLastBuyDate = null;
                    } else {
                        _tmpLastBuyDate = _cursor.getString(_cursorIndexOfLastBuyDate);
                    }
                    final String _tmpLastSellDate;
                    if (_cursor.isNull(_cursorIndexOfLastSellDate)) {
                        _tmpLastSellDate = null;
                    } else {
                        _tmpLastSellDate = _cursor.getString(_cursorIndexOfLastSellDate);
                    }
                    final String _tmpEmail_1;
                    if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                        _tmpEmail_1 = null;
                    } else {
                        _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
                    }
                    final String _tmpCreatedOn_1;
                    if (_cursor.isNull(_cursorIndexOfCreatedOn_1)) {
                        _tmpCreatedOn_1 = null;
                    } else {
                        _tmpCreatedOn_1 = _cursor.getString(_cursorIndexOfCreatedOn_1);
                    }
                    final String _tmpFundReturns;
                    if (_cursor.isNull(_cursorIndexOfFundReturns)) {
                        _tmpFundReturns = null;
                    } else {
                        _tmpFundReturns = _cursor.getString(_cursorIndexOfFundReturns);
                    }
                    final boolean _tmpPendingTransaction;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfPendingTransaction);
                    _tmpPendingTransaction = _tmp_1 != 0;
                    final boolean _tmpAutoReinvestReturns;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAutoReinvestReturns);
                    _tmpAutoReinvestReturns = _tmp_2 != 0;
                    final String _tmpMoneyMarketReturns;
                    if (_cursor.isNull(_cursorIndexOfMoneyMarketReturns)) {
                        _tmpMoneyMarketReturns = null;
                    } else {
                        _tmpMoneyMarketReturns = _cursor.getString(_cursorIndexOfMoneyMarketReturns);
                    }
                    final String _tmpTimeWeightedReturns;
                    if (_cursor.isNull(_cursorIndexOfTimeWeightedReturns)) {
                        _tmpTimeWeightedReturns = null;
                    } else {
                        _tmpTimeWeightedReturns = _cursor.getString(_cursorIndexOfTimeWeightedReturns);
                    }
                    final Double _tmpAmountInvested;
                    if (_cursor.isNull(_cursorIndexOfAmountInvested)) {
                        _tmpAmountInvested = null;
                    } else {
                        // Read into a boxed Double so that a NULL column stays null instead of
                        // turning into 0.0.
                        _tmpAmountInvested = _cursor.getDouble(_cursorIndexOfAmountInvested);
                    }
                    final Double _tmpCapitalGains;
                    if (_cursor.isNull(_cursorIndexOfCapitalGains)) {
                        _tmpCapitalGains = null;
                    } else {
                        _tmpCapitalGains = _cursor.getDouble(_cursorIndexOfCapitalGains);
                    }
                    final Fundx _tmpFund;
                    final String _tmpId_4;
                    if (_cursor.isNull(_cursorIndexOfId_4)) {
                        _tmpId_4 = null;
                    } else {
                        _tmpId_4 = _cursor.getString(_cursorIndexOfId_4);
                    }
                    final String _tmpName_3;
                    if (_cursor.isNull(_cursorIndexOfName_3)) {
                        _tmpName_3 = null;
                    } else {
                        _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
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
                    final boolean _tmpMoneyMarket;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfMoneyMarket);
                    _tmpMoneyMarket = _tmp_3 != 0;
                    final boolean _tmpEurobond;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfEurobond);
                    _tmpEurobond = _tmp_4 != 0;
                    final double _tmpMinimumAmount;
                    _tmpMinimumAmount = _cursor.getDouble(_cursorIndexOfMinimumAmount);
                    final double _tmpMinimumSellUnits;
                    _tmpMinimumSellUnits = _cursor.getDouble(_cursorIndexOfMinimumSellUnits);
                    final double _tmpMinimumBuyUnits;
                    _tmpMinimumBuyUnits = _cursor.getDouble(_cursorIndexOfMinimumBuyUnits);
                    final String _tmpNextCouponDate;
                    if (_cursor.isNull(_cursorIndexOfNextCouponDate)) {
                        _tmpNextCouponDate = null;
                    } else {
                        _tmpNextCouponDate = _cursor.getString(_cursorIndexOfNextCouponDate);
                    }
                    final String _tmpLogo;
                    if (_cursor.isNull(_cursorIndexOfLogo)) {
                        _tmpLogo = null;
                    } else {
                        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                    }
                    final int _tmpRisk;
                    _tmpRisk = _cursor.getInt(_cursorIndexOfRisk);
                    final String _tmpDescription_1;
                    if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                        _tmpDescription_1 = null;
                    } else {
                        _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                    }
                    final String _tmpReturns;
                    if (_cursor.isNull(_cursorIndexOfReturns)) {
                        _tmpReturns = null;
                    } else {
                        _tmpReturns = _cursor.getString(_cursorIndexOfReturns);
                    }
                    final Map _tmpComposition;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfComposition)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfComposition);
                    }
                    // Composition goes through fromMapString even when the column is NULL, so the
                    // converter decides what a null string becomes.
                    _tmpComposition = converters.fromMapString(_tmp_5);
                    final List _tmpStocks;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfStocks)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfStocks);
                    }
                    // Stocks likewise go through fromMutualFundStockStringList even when NULL,
                    // leaving the empty case to the converter.
                    _tmpStocks = converters.fromMutualFundStockStringList(_tmp_6);
                    // Objects are built innermost first: the fund, then the purchased fund holding
                    // it, then the investment holding that. Constructor order differs from column
                    // order: PurchasedFund takes the fund as its second argument, and Investment
                    // takes status, frequency and recurrence right after amount.
                    _tmpFund = new Fundx(_tmpId_4,_tmpName_3,_tmpFundCode,_tmpFundManager,_tmpMoneyMarket,_tmpEurobond,_tmpMinimumAmount,_tmpMinimumSellUnits,_tmpMinimumBuyUnits,_tmpNextCouponDate,_tmpLogo,_tmpRisk,_tmpDescription_1,_tmpReturns,_tmpComposition,_tmpStocks);
                    _tmpPurchasedFund = new PurchasedFund(_tmpId_3,_tmpFund,_tmpCurrentPrincipal,_tmpCurrentInvestmentValue,_tmpCurrentUnits,_tmpLastBuyDate,_tmpLastSellDate,_tmpEmail_1,_tmpCreatedOn_1,_tmpFundReturns,_tmpPendingTransaction,_tmpAutoReinvestReturns,_tmpMoneyMarketReturns,_tmpTimeWeightedReturns,_tmpAmountInvested,_tmpCapitalGains);
                    _item = new Investment(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpStatus,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpCreatedOn,_tmpCreatedHumanDate,_tmpDebitCard,_tmpIsDeleted,_tmpOwnerName,_tmpOwnerId,_tmpTriggersBalance,_tmpPurchasedFund);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Like fetchInvestments, but the fund-type filter is required and each investment is paired
    // with the price change stored under its fund's id.
    @Override
    public PagingSource<Integer, FundWithPriceChange> fetchInvestmentsWithPriceChange(final String email,
            final boolean isEurobond) {
        final String _sql = "SELECT * FROM investment WHERE email = ? AND purchased_fund_fund_isEurobond = ? ORDER BY LOWER(purchased_fund_fund_name) ASC, CAST(purchased_fund_currentInvestmentValue as REAL) DESC, name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        _argIndex = 2;
        // The flag is a primitive here, so the query filters on every call: true binds 1 and false
        // binds 0. Rows whose flag column is NULL never match.
        final int _tmp = isEurobond ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // Watches both tables, so a new or replaced price change also reloads the pages, not only
        // changes to investments.
        return new LimitOffsetPagingSource<FundWithPriceChange>(_statement, __db, "fund_price_change", "investment") {
            @Override
            @NonNull
            protected List<FundWithPriceChange> convertRows(@NonNull final Cursor cursor) {
                final Cursor _cursor = cursor;
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastChargeDate");
                final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextChargeDate");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate");
                final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(cursor, "debitCard");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerID");
                final int _cursorIndexOfTriggersBalance = CursorUtil.getColumnIndexOrThrow(cursor, "triggersBalance");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "status_id");
                final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "status_name");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "status_description");
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "status_value");
                final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_id");
                final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_name");
                final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_value");
                final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_days");
                final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_frequency");
                final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_byDay");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_text");
                final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_id");
                final int _cursorIndexOfCurrentPrincipal = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_currentPrincipal");
                final int _cursorIndexOfCurrentInvestmentValue = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_currentInvestmentValue");
                final int _cursorIndexOfCurrentUnits = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_currentUnits");
                final int _cursorIndexOfLastBuyDate = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_lastBuyDate");
                final int _cursorIndexOfLastSellDate = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_lastSellDate");
                final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_email");
                final int _cursorIndexOfCreatedOn_1 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_createdOn");
                final int _cursorIndexOfFundReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fundReturns");
                final int _cursorIndexOfPendingTransaction = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_isPendingTransaction");
                final int _cursorIndexOfAutoReinvestReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_isAutoReinvestReturns");
                final int _cursorIndexOfMoneyMarketReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_moneyMarketReturns");
                final int _cursorIndexOfTimeWeightedReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_timeWeightedReturns");
                final int _cursorIndexOfAmountInvested = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_amountInvested");
                final int _cursorIndexOfCapitalGains = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_capitalGains");
                final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_id");
                final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_name");
                final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_fundCode");
                final int _cursorIndexOfFundManager = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_fundManager");
                final int _cursorIndexOfMoneyMarket = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_isMoneyMarket");
                final int _cursorIndexOfEurobond = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_isEurobond");
                final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_minimumAmount");
                final int _cursorIndexOfMinimumSellUnits = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_minimumSellUnits");
                final int _cursorIndexOfMinimumBuyUnits = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_minimumBuyUnits");
                final int _cursorIndexOfNextCouponDate = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_nextCouponDate");
                final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_logo");
                final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_risk");
                final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_description");
                final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_returns");
                final int _cursorIndexOfComposition = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_composition");
                final int _cursorIndexOfStocks = CursorUtil.getColumnIndexOrThrow(cursor, "purchased_fund_fund_stocks");
                // First pass over the page: it collects the fund ids. Investments that share a
                // fund add a single key, since the map holds each id once.
                final ArrayMap<String, FundPriceChange> _collectionPriceChange = new ArrayMap<String, FundPriceChange>();
                while (cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId_4);
                    _collectionPriceChange.put(_tmpKey, null);
                }
                // Rewinds to before the first row so the second loop starts at row one. Without it
                // the cursor would still be past the end, and the page would come back empty.
                cursor.moveToPosition(-1);
                // One lookup per page fills the price changes for all of its fund ids, instead of
                // one query per row.
                fillPriceChanges(_collectionPriceChange);
                final List<FundWithPriceChange> _result = new ArrayList<FundWithPriceChange>(cursor.getCount());
                // Second pass: it builds the same Investment as fetchInvestments for each row and
                // then attaches its price change.
                while (cursor.moveToNext()) {
                    final Investment _item;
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
                    final String _tmpOwnerId;
                    if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                        _tmpOwnerId = null;
                    } else {
                        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                    }
                    final double _tmpTriggersBalance;
                    _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
                    final PlanStatus _tmpStatus;
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    }
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    _tmpStatus = new PlanStatus(_tmpId_1,_tmpName_1,_tmpDescription,_tmpValue);
                    final Frequency _tmpFrequency;
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    final String _tmpName_2;
                    if (_cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                    }
                    final int _tmpValue_1;
                    _tmpValue_1 = _cursor.getInt(_cursorIndexOfValue_1);
                    final int _tmpDays;
                    _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                    _tmpFrequency = new Frequency(_tmpId_2,_tmpName_2,_tmpValue_1,_tmpDays);
                    final Recurrence _tmpRecurrence;
                    if (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText)) {
                        _tmpRecurrence = null;
                    } else {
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
                    }
                    final PurchasedFund _tmpPurchasedFund;
                    final String _tmpId_3;
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpId_3 = null;
                    } else {
                        _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
                    }
                    final String _tmpCurrentPrincipal;
                    if (_cursor.isNull(_cursorIndexOfCurrentPrincipal)) {
                        _tmpCurrentPrincipal = null;
                    } else {
                        _tmpCurrentPrincipal = _cursor.getString(_cursorIndexOfCurrentPrincipal);
                    }
                    final String _tmpCurrentInvestmentValue;
                    if (_cursor.isNull(_cursorIndexOfCurrentInvestmentValue)) {
                        _tmpCurrentInvestmentValue = null;
                    } else {
                        _tmpCurrentInvestmentValue = _cursor.getString(_cursorIndexOfCurrentInvestmentValue);
                    }
                    final String _tmpCurrentUnits;
                    if (_cursor.isNull(_cursorIndexOfCurrentUnits)) {
                        _tmpCurrentUnits = null;
                    } else {
                        _tmpCurrentUnits = _cursor.getString(_cursorIndexOfCurrentUnits);
                    }
                    final String _tmpLastBuyDate;
                    if (_cursor.isNull(_cursorIndexOfLastBuyDate)) {
                        _tmpLastBuyDate = null;
                    } else {
                        _tmpLastBuyDate = _cursor.getString(_cursorIndexOfLastBuyDate);
                    }
                    final String _tmpLastSellDate;
                    if (_cursor.isNull(_cursorIndexOfLastSellDate)) {
                        _tmpLastSellDate = null;
                    } else {
                        _tmpLastSellDate = _cursor.getString(_cursorIndexOfLastSellDate);
                    }
                    final String _tmpEmail_1;
                    if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                        _tmpEmail_1 = null;
                    } else {
                        _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
                    }
                    final String _tmpCreatedOn_1;
                    if (_cursor.isNull(_cursorIndexOfCreatedOn_1)) {
                        _tmpCreatedOn_1 = null;
                    } else {
                        _tmpCreatedOn_1 = _cursor.getString(_cursorIndexOfCreatedOn_1);
                    }
                    final String _tmpFundReturns;
                    if (_cursor.isNull(_cursorIndexOfFundReturns)) {
                        _tmpFundReturns = null;
                    } else {
                        _tmpFundReturns = _cursor.getString(_cursorIndexOfFundReturns);
                    }
                    final boolean _tmpPendingTransaction;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfPendingTransaction);
                    _tmpPendingTransaction = _tmp_1 != 0;
                    final boolean _tmpAutoReinvestReturns;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAutoReinvestReturns);
                    _tmpAutoReinvestReturns = _tmp_2 != 0;
                    final String _tmpMoneyMarketReturns;
                    if (_cursor.isNull(_cursorIndexOfMoneyMarketReturns)) {
                        _tmpMoneyMarketReturns = null;
                    } else {
                        _tmpMoneyMarketReturns = _cursor.getString(_cursorIndexOfMoneyMarketReturns);
                    }
                    final String _tmpTimeWeightedReturns;
                    if (_cursor.isNull(_cursorIndexOfTimeWeightedReturns)) {
                        _tmpTimeWeightedReturns = null;
                    } else {
                        _tmpTimeWeightedReturns = _cursor.getString(_cursorIndexOfTimeWeightedReturns);
                    }
                    final Double _tmpAmountInvested;
                    if (_cursor.isNull(_cursorIndexOfAmountInvested)) {
                        _tmpAmountInvested = null;
                    } else {
                        _tmpAmountInvested = _cursor.getDouble(_cursorIndexOfAmountInvested);
                    }
                    final Double _tmpCapitalGains;
                    if (_cursor.isNull(_cursorIndexOfCapitalGains)) {
                        _tmpCapitalGains = null;
                    } else {
                        _tmpCapitalGains = _cursor.getDouble(_cursorIndexOfCapitalGains);
                    }
                    final Fundx _tmpFund;
                    final String _tmpId_4;
                    if (_cursor.isNull(_cursorIndexOfId_4)) {
                        _tmpId_4 = null;
                    } else {
                        _tmpId_4 = _cursor.getString(_cursorIndexOfId_4);
                    }
                    final String _tmpName_3;
                    if (_cursor.isNull(_cursorIndexOfName_3)) {
                        _tmpName_3 = null;
                    } else {
                        _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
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
                    final boolean _tmpMoneyMarket;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfMoneyMarket);
                    _tmpMoneyMarket = _tmp_3 != 0;
                    final boolean _tmpEurobond;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfEurobond);
                    _tmpEurobond = _tmp_4 != 0;
                    final double _tmpMinimumAmount;
                    _tmpMinimumAmount = _cursor.getDouble(_cursorIndexOfMinimumAmount);
                    final double _tmpMinimumSellUnits;
                    _tmpMinimumSellUnits = _cursor.getDouble(_cursorIndexOfMinimumSellUnits);
                    final double _tmpMinimumBuyUnits;
                    _tmpMinimumBuyUnits = _cursor.getDouble(_cursorIndexOfMinimumBuyUnits);
                    final String _tmpNextCouponDate;
                    if (_cursor.isNull(_cursorIndexOfNextCouponDate)) {
                        _tmpNextCouponDate = null;
                    } else {
                        _tmpNextCouponDate = _cursor.getString(_cursorIndexOfNextCouponDate);
                    }
                    final String _tmpLogo;
                    if (_cursor.isNull(_cursorIndexOfLogo)) {
                        _tmpLogo = null;
                    } else {
                        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                    }
                    final int _tmpRisk;
                    _tmpRisk = _cursor.getInt(_cursorIndexOfRisk);
                    final String _tmpDescription_1;
                    if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                        _tmpDescription_1 = null;
                    } else {
                        _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                    }
                    final String _tmpReturns;
                    if (_cursor.isNull(_cursorIndexOfReturns)) {
                        _tmpReturns = null;
                    } else {
                        _tmpReturns = _cursor.getString(_cursorIndexOfReturns);
                    }
                    final Map _tmpComposition;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfComposition)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfComposition);
                    }
                    _tmpComposition = converters.fromMapString(_tmp_5);
                    final List _tmpStocks;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfStocks)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfStocks);
                    }
                    _tmpStocks = converters.fromMutualFundStockStringList(_tmp_6);
                    _tmpFund = new Fundx(_tmpId_4,_tmpName_3,_tmpFundCode,_tmpFundManager,_tmpMoneyMarket,_tmpEurobond,_tmpMinimumAmount,_tmpMinimumSellUnits,_tmpMinimumBuyUnits,_tmpNextCouponDate,_tmpLogo,_tmpRisk,_tmpDescription_1,_tmpReturns,_tmpComposition,_tmpStocks);
                    _tmpPurchasedFund = new PurchasedFund(_tmpId_3,_tmpFund,_tmpCurrentPrincipal,_tmpCurrentInvestmentValue,_tmpCurrentUnits,_tmpLastBuyDate,_tmpLastSellDate,_tmpEmail_1,_tmpCreatedOn_1,_tmpFundReturns,_tmpPendingTransaction,_tmpAutoReinvestReturns,_tmpMoneyMarketReturns,_tmpTimeWeightedReturns,_tmpAmountInvested,_tmpCapitalGains);
                    _item = new Investment(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpStatus,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpCreatedOn,_tmpCreatedHumanDate,_tmpDebitCard,_tmpIsDeleted,_tmpOwnerName,_tmpOwnerId,_tmpTriggersBalance,_tmpPurchasedFund);
                    final FundPriceChange _tmpPriceChange_1;
                    // Reads the fund id again and takes its price change from the filled map. A
                    // fund with no price-change row is paired with null.
                    _tmpPriceChange_1 = _collectionPriceChange.get(_cursor.getString(_cursorIndexOfId_4));
                    _result.add(new FundWithPriceChange(_item,_tmpPriceChange_1));
                }
                return _result;
            }
        };
    }

    // Writes one investment in its own transaction, replacing any stored row that clashes with it.
    @Override
    public Object insertInvestment(final Investment investment,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Goes through the same adapter as the list insert, so a single row and a
                    // batch are bound identically.
                    __insertionAdapterOfInvestment.insert(investment);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Removes the investment with this id. No match removes nothing and does not fail.
    @Override
    public Object deleteInvestmentById(final String id,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction and returned
                // in finally after the transaction ends, even when the delete throws, so later
                // calls can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvestmentById.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                __db.beginTransaction();
                try {
                    // Runs the delete; the number of removed rows it returns is not used, so
                    // callers cannot tell whether a row existed.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteInvestmentById.release(_stmt);
                }
            }
        }, continuation);
    }

    // Runs the interface's default replaceTransactions inside withTransaction. The DAO calls that
    // body makes share one transaction and are undone together if any of them throws. page,
    // nextKey and pageSize are passed through unchanged.
    @Override
    public Object replaceTransactions(final String planId, final List<FundTransactionDetail> transactions, final int page,
            final Integer nextKey, final int pageSize, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvestmentDao.DefaultImpls.replaceTransactions(
                InvestmentDaoImpl.this, planId, transactions, page, nextKey, pageSize, __cont), continuation);
    }

    // Same pattern for updateInvestmentStatus: the default body runs against this DAO inside one
    // transaction.
    @Override
    public Object updateInvestmentStatus(final String fundName, final List<FundTransactionDetail> investment,
            final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvestmentDao.DefaultImpls.updateInvestmentStatus(
                InvestmentDaoImpl.this, fundName, investment, __cont), continuation);
    }

    // Default replaceInvestments wrapped in one transaction; a null isEurobond is passed on as
    // null.
    @Override
    public Object replaceInvestments(final List<Investment> investment, final Boolean isEurobond, final int page,
            final Integer nextKey, final int pageSize, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvestmentDao.DefaultImpls.replaceInvestments(
                InvestmentDaoImpl.this, investment, isEurobond, page, nextKey, pageSize, __cont), continuation);
    }

    // Default getInvestmentsFiltered wrapped in one transaction. This override only opens the
    // transaction and passes itself as the DAO.
    @Override
    public Object getInvestmentsFiltered(final List<Investment> types, final boolean isEurobond, final int page,
            final Integer nextKey, final int pageSize, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvestmentDao.DefaultImpls.getInvestmentsFiltered(
                InvestmentDaoImpl.this, types, isEurobond, page, nextKey, pageSize, __cont), continuation);
    }

    // Sets the naira plan flag on one balance summary row inside a write transaction; an unknown
    // id changes nothing.
    @Override
    public Object nairaPlanExist(final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfNairaPlanExist.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfNairaPlanExist.release(_stmt);
                }
            }
        }, continuation);
    }

    // Dollar counterpart of nairaPlanExist, with the same acquire, bind, run and release order.
    @Override
    public Object dollarPlanExist(final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDollarPlanExist.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDollarPlanExist.release(_stmt);
                }
            }
        }, continuation);
    }

    // Inserts a batch of transaction details in one transaction; a detail that clashes with a
    // stored row replaces it.
    @Override
    public Object insertFundTransactionDetails(final List<FundTransactionDetail> details,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFundTransactionDetail.insert(details);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Saves one paging key. Writing a clashing key again overwrites the earlier row, so the latest
    // nextKey and updateAt win.
    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRemoteKey.insert(remoteKey);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Deletes one LIMIT/OFFSET window of investments with the given eurobond flag using the
    // eurobond page statement. Parameters are bound in the order flag, limit, offset.
    @Override
    public Object deleteInvestmentsPageByFlag(final boolean isEuroBond, final int limit,
            final int offset, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEurobondPage.acquire();
                int _argIndex = 1;
                final int _tmp;
                _tmp = isEuroBond ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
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
                    __preparedStmtOfDeleteEurobondPage.release(_stmt);
                }
            }
        }, continuation);
    }

    // Nullable version of the page delete: a null flag widens the window to all investments,
    // whatever their fund type.
    @Override
    public Object deleteInvestmentsPage(final Boolean isEurobond, final int limit,
            final int offset, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvestmentsPage.acquire();
                // The flag fills the first two placeholders, as in fetchInvestments, so null binds
                // NULL twice and the filter drops out.
                int _argIndex = 1;
                final Integer _tmp;
                if (isEurobond == null) {
                    _tmp = null;
                } else {
                    _tmp = isEurobond ? 1 : 0;
                }
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                _argIndex = 2;
                final Integer _tmp_1;
                if (isEurobond == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = isEurobond ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp_1);
                }
                _argIndex = 3;
                // limit and offset fill the last two placeholders. In SQLite a negative LIMIT
                // means no upper bound, so limit -1 deletes every candidate after the offset.
                _stmt.bindLong(_argIndex, limit);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, offset);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteInvestmentsPage.release(_stmt);
                }
            }
        }, continuation);
    }

    // Deletes one window of a plan's transactions, taken in descending requestDate order. A null
    // planId binds NULL and matches no rows.
    @Override
    public Object deleteTransactionsPage(final String planId, final int limit, final int offset,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransactionsPage.acquire();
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
                    __preparedStmtOfDeleteTransactionsPage.release(_stmt);
                }
            }
        }, continuation);
    }

    // LiveData for one investment looked up by id. It is re-queried after writes to the investment
    // table while observed, and holds null when the id is not stored.
    @Override
    public LiveData<Investment> observeInvestmentsByKey(final String investmentID) {
        final String _sql = "SELECT * FROM investment WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (investmentID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, investmentID);
        }
        return __db.getInvalidationTracker().createLiveData(new String[] {"investment"}, false, new Callable<Investment>() {
            @Override
            @Nullable
            public Investment call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are found by name on each refresh, before the cursor is
                    // moved.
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
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
                    final int _cursorIndexOfTriggersBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "triggersBalance");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
                    final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
                    final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
                    final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
                    final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_id");
                    final int _cursorIndexOfCurrentPrincipal = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_currentPrincipal");
                    final int _cursorIndexOfCurrentInvestmentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_currentInvestmentValue");
                    final int _cursorIndexOfCurrentUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_currentUnits");
                    final int _cursorIndexOfLastBuyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_lastBuyDate");
                    final int _cursorIndexOfLastSellDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_lastSellDate");
                    final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_email");
                    final int _cursorIndexOfCreatedOn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_createdOn");
                    final int _cursorIndexOfFundReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fundReturns");
                    final int _cursorIndexOfPendingTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_isPendingTransaction");
                    final int _cursorIndexOfAutoReinvestReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_isAutoReinvestReturns");
                    final int _cursorIndexOfMoneyMarketReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_moneyMarketReturns");
                    final int _cursorIndexOfTimeWeightedReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_timeWeightedReturns");
                    final int _cursorIndexOfAmountInvested = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_amountInvested");
                    final int _cursorIndexOfCapitalGains = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_capitalGains");
                    final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_id");
                    final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_name");
                    final int _cursorIndexOfFundCode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_fundCode");
                    final int _cursorIndexOfFundManager = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_fundManager");
                    final int _cursorIndexOfMoneyMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_isMoneyMarket");
                    final int _cursorIndexOfEurobond = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_isEurobond");
                    final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_minimumAmount");
                    final int _cursorIndexOfMinimumSellUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_minimumSellUnits");
                    final int _cursorIndexOfMinimumBuyUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_minimumBuyUnits");
                    final int _cursorIndexOfNextCouponDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_nextCouponDate");
                    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_logo");
                    final int _cursorIndexOfRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_risk");
                    final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_description");
                    final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_returns");
                    final int _cursorIndexOfComposition = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_composition");
                    final int _cursorIndexOfStocks = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_fund_fund_stocks");
                    final Investment _result;
                    // Only the first row is read. The mapping below is the same as for paged
                    // investments, so a change to one of the three investment mappings has to be
                    // repeated in the other two.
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
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        final double _tmpTriggersBalance;
                        _tmpTriggersBalance = _cursor.getDouble(_cursorIndexOfTriggersBalance);
                        final PlanStatus _tmpStatus;
                        final String _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                        }
                        final String _tmpName_1;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        _tmpStatus = new PlanStatus(_tmpId_1,_tmpName_1,_tmpDescription,_tmpValue);
                        final Frequency _tmpFrequency;
                        final int _tmpId_2;
                        _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                        final String _tmpName_2;
                        if (_cursor.isNull(_cursorIndexOfName_2)) {
                            _tmpName_2 = null;
                        } else {
                            _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                        }
                        final int _tmpValue_1;
                        _tmpValue_1 = _cursor.getInt(_cursorIndexOfValue_1);
                        final int _tmpDays;
                        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                        _tmpFrequency = new Frequency(_tmpId_2,_tmpName_2,_tmpValue_1,_tmpDays);
                        final Recurrence _tmpRecurrence;
                        if (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText)) {
                            _tmpRecurrence = null;
                        } else {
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
                        }
                        final PurchasedFund _tmpPurchasedFund;
                        final String _tmpId_3;
                        if (_cursor.isNull(_cursorIndexOfId_3)) {
                            _tmpId_3 = null;
                        } else {
                            _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
                        }
                        final String _tmpCurrentPrincipal;
                        if (_cursor.isNull(_cursorIndexOfCurrentPrincipal)) {
                            _tmpCurrentPrincipal = null;
                        } else {
                            _tmpCurrentPrincipal = _cursor.getString(_cursorIndexOfCurrentPrincipal);
                        }
                        final String _tmpCurrentInvestmentValue;
                        if (_cursor.isNull(_cursorIndexOfCurrentInvestmentValue)) {
                            _tmpCurrentInvestmentValue = null;
                        } else {
                            _tmpCurrentInvestmentValue = _cursor.getString(_cursorIndexOfCurrentInvestmentValue);
                        }
                        final String _tmpCurrentUnits;
                        if (_cursor.isNull(_cursorIndexOfCurrentUnits)) {
                            _tmpCurrentUnits = null;
                        } else {
                            _tmpCurrentUnits = _cursor.getString(_cursorIndexOfCurrentUnits);
                        }
                        final String _tmpLastBuyDate;
                        if (_cursor.isNull(_cursorIndexOfLastBuyDate)) {
                            _tmpLastBuyDate = null;
                        } else {
                            _tmpLastBuyDate = _cursor.getString(_cursorIndexOfLastBuyDate);
                        }
                        final String _tmpLastSellDate;
                        if (_cursor.isNull(_cursorIndexOfLastSellDate)) {
                            _tmpLastSellDate = null;
                        } else {
                            _tmpLastSellDate = _cursor.getString(_cursorIndexOfLastSellDate);
                        }
                        final String _tmpEmail_1;
                        if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                            _tmpEmail_1 = null;
                        } else {
                            _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
                        }
                        final String _tmpCreatedOn_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn_1)) {
                            _tmpCreatedOn_1 = null;
                        } else {
                            _tmpCreatedOn_1 = _cursor.getString(_cursorIndexOfCreatedOn_1);
                        }
                        final String _tmpFundReturns;
                        if (_cursor.isNull(_cursorIndexOfFundReturns)) {
                            _tmpFundReturns = null;
                        } else {
                            _tmpFundReturns = _cursor.getString(_cursorIndexOfFundReturns);
                        }
                        final boolean _tmpPendingTransaction;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPendingTransaction);
                        _tmpPendingTransaction = _tmp_1 != 0;
                        final boolean _tmpAutoReinvestReturns;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoReinvestReturns);
                        _tmpAutoReinvestReturns = _tmp_2 != 0;
                        final String _tmpMoneyMarketReturns;
                        if (_cursor.isNull(_cursorIndexOfMoneyMarketReturns)) {
                            _tmpMoneyMarketReturns = null;
                        } else {
                            _tmpMoneyMarketReturns = _cursor.getString(_cursorIndexOfMoneyMarketReturns);
                        }
                        final String _tmpTimeWeightedReturns;
                        if (_cursor.isNull(_cursorIndexOfTimeWeightedReturns)) {
                            _tmpTimeWeightedReturns = null;
                        } else {
                            _tmpTimeWeightedReturns = _cursor.getString(_cursorIndexOfTimeWeightedReturns);
                        }
                        final Double _tmpAmountInvested;
                        if (_cursor.isNull(_cursorIndexOfAmountInvested)) {
                            _tmpAmountInvested = null;
                        } else {
                            _tmpAmountInvested = _cursor.getDouble(_cursorIndexOfAmountInvested);
                        }
                        final Double _tmpCapitalGains;
                        if (_cursor.isNull(_cursorIndexOfCapitalGains)) {
                            _tmpCapitalGains = null;
                        } else {
                            _tmpCapitalGains = _cursor.getDouble(_cursorIndexOfCapitalGains);
                        }
                        final Fundx _tmpFund;
                        final String _tmpId_4;
                        if (_cursor.isNull(_cursorIndexOfId_4)) {
                            _tmpId_4 = null;
                        } else {
                            _tmpId_4 = _cursor.getString(_cursorIndexOfId_4);
                        }
                        final String _tmpName_3;
                        if (_cursor.isNull(_cursorIndexOfName_3)) {
                            _tmpName_3 = null;
                        } else {
                            _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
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
                        final boolean _tmpMoneyMarket;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfMoneyMarket);
                        _tmpMoneyMarket = _tmp_3 != 0;
                        final boolean _tmpEurobond;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfEurobond);
                        _tmpEurobond = _tmp_4 != 0;
                        final double _tmpMinimumAmount;
                        _tmpMinimumAmount = _cursor.getDouble(_cursorIndexOfMinimumAmount);
                        final double _tmpMinimumSellUnits;
                        _tmpMinimumSellUnits = _cursor.getDouble(_cursorIndexOfMinimumSellUnits);
                        final double _tmpMinimumBuyUnits;
                        _tmpMinimumBuyUnits = _cursor.getDouble(_cursorIndexOfMinimumBuyUnits);
                        final String _tmpNextCouponDate;
                        if (_cursor.isNull(_cursorIndexOfNextCouponDate)) {
                            _tmpNextCouponDate = null;
                        } else {
                            _tmpNextCouponDate = _cursor.getString(_cursorIndexOfNextCouponDate);
                        }
                        final String _tmpLogo;
                        if (_cursor.isNull(_cursorIndexOfLogo)) {
                            _tmpLogo = null;
                        } else {
                            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                        }
                        final int _tmpRisk;
                        _tmpRisk = _cursor.getInt(_cursorIndexOfRisk);
                        final String _tmpDescription_1;
                        if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                            _tmpDescription_1 = null;
                        } else {
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                        }
                        final String _tmpReturns;
                        if (_cursor.isNull(_cursorIndexOfReturns)) {
                            _tmpReturns = null;
                        } else {
                            _tmpReturns = _cursor.getString(_cursorIndexOfReturns);
                        }
                        final Map _tmpComposition;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfComposition)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfComposition);
                        }
                        _tmpComposition = converters.fromMapString(_tmp_5);
                        final List _tmpStocks;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStocks)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStocks);
                        }
                        _tmpStocks = converters.fromMutualFundStockStringList(_tmp_6);
                        _tmpFund = new Fundx(_tmpId_4,_tmpName_3,_tmpFundCode,_tmpFundManager,_tmpMoneyMarket,_tmpEurobond,_tmpMinimumAmount,_tmpMinimumSellUnits,_tmpMinimumBuyUnits,_tmpNextCouponDate,_tmpLogo,_tmpRisk,_tmpDescription_1,_tmpReturns,_tmpComposition,_tmpStocks);
                        _tmpPurchasedFund = new PurchasedFund(_tmpId_3,_tmpFund,_tmpCurrentPrincipal,_tmpCurrentInvestmentValue,_tmpCurrentUnits,_tmpLastBuyDate,_tmpLastSellDate,_tmpEmail_1,_tmpCreatedOn_1,_tmpFundReturns,_tmpPendingTransaction,_tmpAutoReinvestReturns,_tmpMoneyMarketReturns,_tmpTimeWeightedReturns,_tmpAmountInvested,_tmpCapitalGains);
                        _result = new Investment(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpStatus,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpCreatedOn,_tmpCreatedHumanDate,_tmpDebitCard,_tmpIsDeleted,_tmpOwnerName,_tmpOwnerId,_tmpTriggersBalance,_tmpPurchasedFund);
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
                // Gives the pooled query back when the callable is collected, as in
                // observeFundPriceChange.
                _statement.release();
            }
        });
    }

    // Observes a plan's open transactions: buys whose processing status is still pending, and
    // sells whose cash account has not yet been credited.
    @Override
    public LiveData<List<FundTransactionDetail>> observePendingTransactions(final String planId) {
        // Examples: action 'BUY' with status 'Pending' is included, since both sides are lowered.
        // Action 'sell' with cashAccountCredited 1 is excluded. A buy whose status is 'done' is
        // excluded whatever its credit flag. Results are ordered by requestDate text, highest
        // first.
        final String _sql = "SELECT * FROM fundtransactiondetail WHERE planId = ? AND ((LOWER(`action`) = 'buy' AND LOWER(processingStatus) = 'pending') OR (LOWER(`action`) = 'sell' AND cashAccountCredited = 0)) ORDER BY requestDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (planId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, planId);
        }
        // Recomputes the whole list on every write to fundtransactiondetail while observed. No
        // matches gives an empty list, not null.
        return __db.getInvalidationTracker().createLiveData(new String[] {"fundtransactiondetail"}, false, new Callable<List<FundTransactionDetail>>() {
            @Override
            @Nullable
            public List<FundTransactionDetail> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfFundName = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_name");
                    final int _cursorIndexOfEuroBond = CursorUtil.getColumnIndexOrThrow(_cursor, "isEuroBond");
                    final int _cursorIndexOfConfirmedAmountToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedAmountToBuy");
                    final int _cursorIndexOfConfirmedDollarAmountToBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedDollarAmountToBuy");
                    final int _cursorIndexOfConfirmedUnitToSell = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedUnitToSell");
                    final int _cursorIndexOfExchangeRateUse = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeRateUse");
                    final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(_cursor, "feeInKobo");
                    final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
                    final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
                    final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
                    final int _cursorIndexOfBoughtByReinvestment = CursorUtil.getColumnIndexOrThrow(_cursor, "boughtByReinvestment");
                    final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
                    final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
                    final int _cursorIndexOfSellPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice");
                    final int _cursorIndexOfDateProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "dateProcessed");
                    final int _cursorIndexOfCashAccountCredited = CursorUtil.getColumnIndexOrThrow(_cursor, "cashAccountCredited");
                    final int _cursorIndexOfCashAccountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cashAccountAmount");
                    final int _cursorIndexOfCashAccountCreditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cashAccountCreditStatus");
                    final int _cursorIndexOfCashAccountPayoutDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cashAccountPayoutDate");
                    final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
                    // The list is sized to the row count, and rows keep the query's descending
                    // requestDate order.
                    final List<FundTransactionDetail> _result = new ArrayList<FundTransactionDetail>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FundTransactionDetail _item;
                        final String _tmpReference;
                        if (_cursor.isNull(_cursorIndexOfReference)) {
                            _tmpReference = null;
                        } else {
                            _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        final String _tmpFundName;
                        if (_cursor.isNull(_cursorIndexOfFundName)) {
                            _tmpFundName = null;
                        } else {
                            _tmpFundName = _cursor.getString(_cursorIndexOfFundName);
                        }
                        final boolean _tmpEuroBond;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEuroBond);
                        _tmpEuroBond = _tmp != 0;
                        final double _tmpConfirmedAmountToBuy;
                        _tmpConfirmedAmountToBuy = _cursor.getDouble(_cursorIndexOfConfirmedAmountToBuy);
                        final double _tmpConfirmedDollarAmountToBuy;
                        _tmpConfirmedDollarAmountToBuy = _cursor.getDouble(_cursorIndexOfConfirmedDollarAmountToBuy);
                        final double _tmpConfirmedUnitToSell;
                        _tmpConfirmedUnitToSell = _cursor.getDouble(_cursorIndexOfConfirmedUnitToSell);
                        final double _tmpExchangeRateUse;
                        _tmpExchangeRateUse = _cursor.getDouble(_cursorIndexOfExchangeRateUse);
                        final double _tmpFeeInKobo;
                        _tmpFeeInKobo = _cursor.getDouble(_cursorIndexOfFeeInKobo);
                        final String _tmpRequestDate;
                        if (_cursor.isNull(_cursorIndexOfRequestDate)) {
                            _tmpRequestDate = null;
                        } else {
                            _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
                        }
                        final String _tmpRequestStatus;
                        if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
                            _tmpRequestStatus = null;
                        } else {
                            _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
                        }
                        final String _tmpProcessingStatus;
                        if (_cursor.isNull(_cursorIndexOfProcessingStatus)) {
                            _tmpProcessingStatus = null;
                        } else {
                            _tmpProcessingStatus = _cursor.getString(_cursorIndexOfProcessingStatus);
                        }
                        final boolean _tmpBoughtByReinvestment;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBoughtByReinvestment);
                        _tmpBoughtByReinvestment = _tmp_1 != 0;
                        final double _tmpUnits;
                        _tmpUnits = _cursor.getDouble(_cursorIndexOfUnits);
                        final double _tmpBuyPrice;
                        _tmpBuyPrice = _cursor.getDouble(_cursorIndexOfBuyPrice);
                        final double _tmpSellPrice;
                        _tmpSellPrice = _cursor.getDouble(_cursorIndexOfSellPrice);
                        final String _tmpDateProcessed;
                        if (_cursor.isNull(_cursorIndexOfDateProcessed)) {
                            _tmpDateProcessed = null;
                        } else {
                            _tmpDateProcessed = _cursor.getString(_cursorIndexOfDateProcessed);
                        }
                        final boolean _tmpCashAccountCredited;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCashAccountCredited);
                        _tmpCashAccountCredited = _tmp_2 != 0;
                        final String _tmpCashAccountAmount;
                        if (_cursor.isNull(_cursorIndexOfCashAccountAmount)) {
                            _tmpCashAccountAmount = null;
                        } else {
                            _tmpCashAccountAmount = _cursor.getString(_cursorIndexOfCashAccountAmount);
                        }
                        final String _tmpCashAccountCreditStatus;
                        if (_cursor.isNull(_cursorIndexOfCashAccountCreditStatus)) {
                            _tmpCashAccountCreditStatus = null;
                        } else {
                            _tmpCashAccountCreditStatus = _cursor.getString(_cursorIndexOfCashAccountCreditStatus);
                        }
                        final String _tmpCashAccountPayoutDate;
                        if (_cursor.isNull(_cursorIndexOfCashAccountPayoutDate)) {
                            _tmpCashAccountPayoutDate = null;
                        } else {
                            _tmpCashAccountPayoutDate = _cursor.getString(_cursorIndexOfCashAccountPayoutDate);
                        }
                        final String _tmpPlanId;
                        if (_cursor.isNull(_cursorIndexOfPlanId)) {
                            _tmpPlanId = null;
                        } else {
                            _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                        }
                        _item = new FundTransactionDetail(_tmpReference,_tmpAction,_tmpFundName,_tmpEuroBond,_tmpConfirmedAmountToBuy,_tmpConfirmedDollarAmountToBuy,_tmpConfirmedUnitToSell,_tmpExchangeRateUse,_tmpFeeInKobo,_tmpRequestDate,_tmpRequestStatus,_tmpProcessingStatus,_tmpBoughtByReinvestment,_tmpUnits,_tmpBuyPrice,_tmpSellPrice,_tmpDateProcessed,_tmpCashAccountCredited,_tmpCashAccountAmount,_tmpCashAccountCreditStatus,_tmpCashAccountPayoutDate,_tmpPlanId);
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

    // Suspend read of the paging key for one label; returns null when no row matches.
    @Override
    public Object getRemoteKey(final String label,
            final Continuation<? super RemoteKey> continuation) {
        final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (label == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, label);
        }
        // The cancellation signal lets the running query be cancelled when the calling coroutine
        // is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RemoteKey>() {
            @Override
            @Nullable
            public RemoteKey call() throws Exception {
                // The read runs inside a transaction, which is marked successful only after the
                // row has been mapped. An exception during mapping skips that step, and
                // endTransaction then ends it without success.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                        final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                        final RemoteKey _result;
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
                            // updateAt is read as a long without an isNull check, matching the
                            // insert, which never writes it as NULL.
                            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                            _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // Released right after its one use, unlike the LiveData queries, which
                        // keep theirs until finalize.
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Returns an empty list: no type converters have to be supplied from outside, because the only
    // one is created in this class.
    @NonNull
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
