/*
 * Stores and reads Transaction and RemoteKey rows in a Room database as the TransactionStore
 * implementation. Writes go through two insertion adapters, which bind each model field to a
 * numbered placeholder under INSERT OR REPLACE, and through a shared DELETE that removes a window
 * of one stash's rows. Reads come as a LiveData list and a PagingSource that share one filter on
 * stashId, email and three wallet flags, and as a LiveData single row keyed by id and stashId.
 * Suspend-style methods take a Continuation and return Object. The insert column order, the bind
 * indices and every Transaction constructor call must stay aligned.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.beldavik.android.data.models.RemoteKey;
import com.beldavik.android.data.models.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionDaoImpl implements TransactionStore {
    // Every method runs against this database. It also supplies beginTransaction and
    // endTransaction, and the invalidation tracker that reruns the LiveData queries.
    private final RoomDatabase database;

    // Writes Transaction rows with INSERT OR REPLACE. The adapter keeps one compiled statement and
    // rebinds it for each entity passed to insert.
    private final EntityInsertionAdapter<Transaction> transactionInserter;

    // Writes RemoteKey rows into remote_keys with INSERT OR REPLACE. A new row that clashes with
    // an existing one on any unique constraint replaces it instead of raising an error.
    private final EntityInsertionAdapter<RemoteKey> remoteKeyInserter;

    // Removes every row of transactions, with no stash or email filter. It is held as a shared
    // statement so the compiled SQL can be reused across calls.
    private final SharedSQLiteStatement clearTransactionsStatement;

    // Removes one window of a single stash's rows, chosen by limit and offset over newest-first
    // order. loadTransactionsPage binds and runs it.
    private final SharedSQLiteStatement deleteOldTransactionsStatement;

    // Builds the adapters and shared statements but compiles none of them. SharedSQLiteStatement
    // compiles its SQL on the first acquire, so a broken query string fails only when first used,
    // not at construction.
    public TransactionDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // createQuery supplies the 41-column statement, and bind fills placeholder N with the Nth
        // column of that list. insert then runs the statement once for each entity.
        this.transactionInserter = new EntityInsertionAdapter<Transaction>(__db) {
            @Override
            public String createQuery() {
                // The column order sets the placeholder positions: id is 1, feeInKobo 15,
                // planIsWallet 16, senderPlanIsWallet 28, recieverPlanIsWallet 29 and stashId 41.
                // Adding or moving a column means changing this list, the bind indices and the
                // three readers' constructor calls together. OR REPLACE makes a reinserted row
                // that clashes on a unique constraint overwrite the stored one instead of
                // throwing.
                return "INSERT OR REPLACE INTO `transactions` (`id`,`planName`,`email`,`status`,`amount`,`date`,`type`,`transactionDate`,`createdOn`,`reference`,`channel`,`cardType`,`cardNumber`,`newBalance`,`feeInKobo`,`planIsWallet`,`description`,`receiverEmail`,`senderEmail`,`senderAvatar`,`receiverAvatar`,`recieverPlanName`,`recieverPlanId`,`bankName`,`bankAvatar`,`accountNumber`,`accountName`,`senderPlanIsWallet`,`recieverPlanIsWallet`,`senderName`,`senderPlanName`,`recieverName`,`senderPlanProductType`,`recieverPlanProductType`,`recieverUsername`,`senderUsername`,`sourceAccountName`,`sourceAccountNumber`,`sourceBankName`,`sessionId`,`stashId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one Transaction onto the reused statement. Each of the 37 String columns gets
            // bindNull or bindString, so a null getter value is stored as SQL NULL rather than as
            // text. feeInKobo and the three wallet flags are bound with no null branch.
            @Override
            public void bind(SupportSQLiteStatement stmt, Transaction value) {
                // Index 1 is id. Every String column after it follows this same null-or-string
                // pattern at its own index.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getPlanName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPlanName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmail());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStatus());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAmount());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDate());
                }
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getTransactionDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTransactionDate());
                }
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreatedOn());
                }
                if (value.getReference() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getReference());
                }
                if (value.getChannel() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getChannel());
                }
                if (value.getCardType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCardType());
                }
                if (value.getCardNumber() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCardNumber());
                }
                if (value.getNewBalance() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNewBalance());
                }
                // feeInKobo is stored as a REAL with no null check, so whatever the getter returns
                // is written as is, including 0.0.
                stmt.bindDouble(15, value.getFeeInKobo());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // The read queries test for "= 1", so true must map to exactly 1 for a row to pass
                // the wallet filter.
                _tmp = value.getPlanIsWallet() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                if (value.getDescription() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDescription());
                }
                if (value.getReceiverEmail() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getReceiverEmail());
                }
                if (value.getSenderEmail() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSenderEmail());
                }
                if (value.getSenderAvatar() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSenderAvatar());
                }
                if (value.getReceiverAvatar() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getReceiverAvatar());
                }
                if (value.getRecieverPlanName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getRecieverPlanName());
                }
                if (value.getRecieverPlanId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getRecieverPlanId());
                }
                if (value.getBankName() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getBankName());
                }
                if (value.getBankAvatar() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getBankAvatar());
                }
                if (value.getAccountNumber() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getAccountNumber());
                }
                if (value.getAccountName() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getAccountName());
                }
                // The sender wallet flag goes at index 28, encoded 1/0 like planIsWallet so the "=
                // 1" test in the queries matches it.
                final int _tmp_1;
                _tmp_1 = value.getSenderPlanIsWallet() ? 1 : 0;
                stmt.bindLong(28, _tmp_1);
                // The receiver wallet flag goes at index 29, with the same 1/0 encoding.
                final int _tmp_2;
                _tmp_2 = value.getRecieverPlanIsWallet() ? 1 : 0;
                stmt.bindLong(29, _tmp_2);
                if (value.getSenderName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getSenderName());
                }
                if (value.getSenderPlanName() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getSenderPlanName());
                }
                if (value.getRecieverName() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getRecieverName());
                }
                if (value.getSenderPlanProductType() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getSenderPlanProductType());
                }
                if (value.getRecieverPlanProductType() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getRecieverPlanProductType());
                }
                if (value.getRecieverUsername() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getRecieverUsername());
                }
                if (value.getSenderUsername() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getSenderUsername());
                }
                if (value.getSourceAccountName() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getSourceAccountName());
                }
                if (value.getSourceAccountNumber() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getSourceAccountNumber());
                }
                if (value.getSourceBankName() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getSourceBankName());
                }
                if (value.getSessionId() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getSessionId());
                }
                // stashId is the last placeholder, 41. The list queries, the single-row query and
                // the windowed delete all compare on this column, and NULL never equals anything
                // in SQL. A row stored with a null stashId is therefore never returned or deleted
                // by them.
                if (value.getStashId() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getStashId());
                }
            }
        };
        // Adapter for RemoteKey rows, with label, nextKey and updateAt at placeholders 1 to 3.
        this.remoteKeyInserter = new EntityInsertionAdapter<RemoteKey>(__db) {
            @Override
            public String createQuery() {
                // If remote_keys has a unique constraint that two rows with the same label would
                // break, OR REPLACE lets a caller overwrite that label's stored key in one
                // statement. Without such a constraint, each insert adds another row.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RemoteKey value) {
                if (value.getLabel() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLabel());
                }
                // A null nextKey is stored as SQL NULL. Any other value is widened to long for
                // bindLong, and the reader turns it back into an Integer.
                if (value.getNextKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getNextKey());
                }
                // updateAt has no null branch, so an integer is always stored for it. The reader
                // relies on this when it reads the column with getLong and no null check.
                stmt.bindLong(3, value.getUpdateAt());
            }
        };
        // Shared statement that empties the whole transactions table, whatever the stash or email.
        this.clearTransactionsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM transactions";
                return _query;
            }
        };
        // The three placeholders are, in order, stashId, LIMIT and OFFSET. The statement is
        // acquired and released around each run in loadTransactionsPage.
        this.deleteOldTransactionsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery ranks one stash's rows newest-first by transactionDate and picks a
                // window, and the outer DELETE removes rows with those ids. With limit 20 and
                // offset 40, it removes the 41st to 60th newest rows and keeps the newest 40. In
                // SQLite a negative LIMIT has no upper bound, so limit -1 with offset 40 removes
                // every row after the newest 40. transactionDate is TEXT, so "newest" means string
                // order.
                final String _query = "DELETE FROM transactions WHERE id IN (SELECT id FROM transactions WHERE stashId = ? ORDER BY transactionDate DESC LIMIT ? OFFSET ?)";
                return _query;
            }
        };
    }

    // Returns an empty list because every column is bound and read with plain string, double,
    // integer and 1/0 calls, so no field needs a type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts or replaces the whole list in one transaction, so either every row is written or, if
    // one insert throws, none is. It returns Object by Kotlin's suspend convention: Unit once
    // done, or the suspension marker if the call suspends.
    @Override
    public Object insertTransactions(final List<Transaction> transactions,
                                     final Continuation<? super Unit> cont) {
        // With true, CoroutinesRoom.execute runs the callable on Room's transaction dispatcher. If
        // the calling code is already inside a database transaction, it runs the callable directly
        // instead.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction covers the adapter's loop over the list. Without it,
                // each row would commit on its own, and a failure on a later row would leave
                // earlier rows written.
                database.beginTransaction();
                try {
                    // An empty list writes nothing but still opens and commits the transaction.
                    transactionInserter.insert(transactions);
                    // Reached only if insert did not throw. On an exception, the transaction stays
                    // unmarked and endTransaction rolls it back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both paths: it commits when the transaction was marked successful
                    // and otherwise rolls back, after which the exception reaches the coroutine.
                    database.endTransaction();
                }
            }
        }, cont);
    }

    // Writes one RemoteKey in its own transaction, with the same execute, mark and end pattern as
    // insertTransactions.
    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey,
                                  final Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction makes the single insert commit or roll back as one unit, and it
                // joins any outer transaction already open on this thread.
                database.beginTransaction();
                try {
                    // Any clashing remote_keys row is replaced, as set by the adapter's OR
                    // REPLACE.
                    remoteKeyInserter.insert(remoteKey);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Closes the transaction on every path, so the connection is never left in an
                    // open transaction after a failed insert.
                    database.endTransaction();
                }
            }
        }, cont);
    }

    // Reads, and does not delete, the first remote_keys row whose label equals topic. It returns
    // that row as a RemoteKey, or null when no row matches. The read runs inside a transaction on
    // the transaction dispatcher, like the write methods.
    @Override
    public Object deleteRemoteKeys(final String topic, final Continuation<? super RemoteKey> cont) {
        // With a null topic the comparison is label = NULL, which matches no row, so the result is
        // null.
        final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
        // Taken from RoomSQLiteQuery's shared pool with one argument slot. It goes back to the
        // pool in the finally below, after its single run, so each call acquires its own.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (topic == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, topic);
        }
        // Passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() throws Exception {
                database.beginTransaction();
                try {
                    // false means the cursor is used directly rather than copied into memory
                    // first. null passes no cancellation signal to the query itself.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Column positions are looked up once by name. A missing column throws
                        // IllegalArgumentException, so a schema change that drops one fails here
                        // instead of reading the wrong data.
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                        final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                        final RemoteKey _result;
                        // Only the first row is read. Any further rows with the same label are
                        // ignored, and with no rows the result is null.
                        if(_cursor.moveToFirst()) {
                            final String _tmpLabel;
                            if (_cursor.isNull(_cursorIndexOfLabel)) {
                                _tmpLabel = null;
                            } else {
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                            }
                            final Integer _tmpNextKey;
                            // A stored NULL stays a null Integer instead of becoming 0, so callers
                            // can tell a stored NULL from a stored 0.
                            if (_cursor.isNull(_cursorIndexOfNextKey)) {
                                _tmpNextKey = null;
                            } else {
                                _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
                            }
                            // updateAt is read with no null check; the writer always stores a
                            // number for it.
                            final long _tmpUpdateAt;
                            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                            _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
                        } else {
                            _result = null;
                        }
                        // Committed even when no row was found. The transaction wraps only a read,
                        // so committing it changes no data.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor closes and the pooled query is released on every path,
                        // including when mapping throws.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    // Ends the transaction only after the cursor is closed: it commits if marked
                    // successful and rolls back otherwise.
                    database.endTransaction();
                }
            }
        }, cont);
    }

    // Returns a LiveData that reruns the filtered query and emits the whole list each time the
    // transactions table changes while it is observed. A row is included when its stashId equals
    // stashId, one of email, senderEmail or receiverEmail equals email, and at least one of its
    // three wallet flags is 1. Rows come newest-first by transactionDate compared as text. The
    // query is built and bound once here and reused for every rerun.
    @NonNull
    @Override
    public LiveData<List<Transaction>> observeTransactions(@Nullable final String email,
                                                           @Nullable final String stashId) {
        // For example, a row with stashId "s1", senderEmail "a@x", planIsWallet 0 and
        // senderPlanIsWallet 1 matches stashId "s1" and email "a@x". The same row with all three
        // flags at 0 is left out. pagedTransactions uses identical SQL, so both views list the
        // same rows in the same order.
        final String _sql = "SELECT * FROM transactions WHERE stashId = ? AND (email = ? OR senderEmail = ? OR receiverEmail = ?) AND (planIsWallet = 1 OR senderPlanIsWallet = 1 OR recieverPlanIsWallet = 1) ORDER BY transactionDate DESC";
        // Four argument slots: stashId first, then email once for each of the three email columns
        // in the OR group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null stashId binds NULL, and stashId = NULL matches nothing, so the LiveData then
        // emits an empty list.
        if (stashId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stashId);
        }
        // The same email value fills slots 2 to 4. If email is null, all three comparisons are
        // NULL and no row passes, whatever the stash.
        _argIndex = 2;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        _argIndex = 3;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        _argIndex = 4;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        // The tracker watches only the transactions table. false means each refresh runs outside a
        // transaction, on Room's query executor rather than the caller's thread.
        return database.getInvalidationTracker().createLiveData(new String[]{"transactions"}, false, new Callable<List<Transaction>>() {
            @Override
            @Nullable
            public List<Transaction> call() throws Exception {
                // Reruns the same bound statement on each refresh. The arguments stay as bound
                // when the LiveData was created, so new filter values need a new call to this
                // method.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are found once per refresh, not once per row. A column
                    // missing from the table throws IllegalArgumentException before any row is
                    // mapped.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                    final int _cursorIndexOfNewBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "newBalance");
                    final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(_cursor, "feeInKobo");
                    final int _cursorIndexOfPlanIsWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "planIsWallet");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReceiverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEmail");
                    final int _cursorIndexOfSenderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEmail");
                    final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
                    final int _cursorIndexOfReceiverAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverAvatar");
                    final int _cursorIndexOfRecieverPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanName");
                    final int _cursorIndexOfRecieverPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanId");
                    final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
                    final int _cursorIndexOfBankAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAvatar");
                    final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfSenderPlanIsWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "senderPlanIsWallet");
                    final int _cursorIndexOfRecieverPlanIsWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanIsWallet");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    final int _cursorIndexOfSenderPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderPlanName");
                    final int _cursorIndexOfRecieverName = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverName");
                    final int _cursorIndexOfSenderPlanProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderPlanProductType");
                    final int _cursorIndexOfRecieverPlanProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanProductType");
                    final int _cursorIndexOfRecieverUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverUsername");
                    final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUsername");
                    final int _cursorIndexOfSourceAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceAccountName");
                    final int _cursorIndexOfSourceAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceAccountNumber");
                    final int _cursorIndexOfSourceBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankName");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    final int _cursorIndexOfStashId = CursorUtil.getColumnIndexOrThrow(_cursor, "stashId");
                    // Sized to the row count up front so the list never has to grow. An empty
                    // result gives an empty list, never null.
                    final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
                    // Walks the rows in cursor order, which is the query's newest-first order, so
                    // the list keeps that order.
                    while(_cursor.moveToNext()) {
                        final Transaction _item;
                        final String _tmpId;
                        // Each text column turns SQL NULL into a Java null instead of calling
                        // getString on it. The same pattern repeats for every String column below.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpPlanName;
                        if (_cursor.isNull(_cursorIndexOfPlanName)) {
                            _tmpPlanName = null;
                        } else {
                            _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpTransactionDate;
                        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                            _tmpTransactionDate = null;
                        } else {
                            _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                        }
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final String _tmpReference;
                        if (_cursor.isNull(_cursorIndexOfReference)) {
                            _tmpReference = null;
                        } else {
                            _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        }
                        final String _tmpChannel;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmpChannel = null;
                        } else {
                            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                        }
                        final String _tmpCardType;
                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                            _tmpCardType = null;
                        } else {
                            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final String _tmpNewBalance;
                        if (_cursor.isNull(_cursorIndexOfNewBalance)) {
                            _tmpNewBalance = null;
                        } else {
                            _tmpNewBalance = _cursor.getString(_cursorIndexOfNewBalance);
                        }
                        final double _tmpFeeInKobo;
                        // feeInKobo is read with getDouble and no null branch, matching the
                        // writer, which always stores a number.
                        _tmpFeeInKobo = _cursor.getDouble(_cursorIndexOfFeeInKobo);
                        final boolean _tmpPlanIsWallet;
                        final int _tmp;
                        // Any nonzero integer reads back as true and 0 as false, the inverse of
                        // the inserter's 1/0 encoding.
                        _tmp = _cursor.getInt(_cursorIndexOfPlanIsWallet);
                        _tmpPlanIsWallet = _tmp != 0;
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpReceiverEmail;
                        if (_cursor.isNull(_cursorIndexOfReceiverEmail)) {
                            _tmpReceiverEmail = null;
                        } else {
                            _tmpReceiverEmail = _cursor.getString(_cursorIndexOfReceiverEmail);
                        }
                        final String _tmpSenderEmail;
                        if (_cursor.isNull(_cursorIndexOfSenderEmail)) {
                            _tmpSenderEmail = null;
                        } else {
                            _tmpSenderEmail = _cursor.getString(_cursorIndexOfSenderEmail);
                        }
                        final String _tmpSenderAvatar;
                        if (_cursor.isNull(_cursorIndexOfSenderAvatar)) {
                            _tmpSenderAvatar = null;
                        } else {
                            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
                        }
                        final String _tmpReceiverAvatar;
                        if (_cursor.isNull(_cursorIndexOfReceiverAvatar)) {
                            _tmpReceiverAvatar = null;
                        } else {
                            _tmpReceiverAvatar = _cursor.getString(_cursorIndexOfReceiverAvatar);
                        }
                        final String _tmpRecieverPlanName;
                        if (_cursor.isNull(_cursorIndexOfRecieverPlanName)) {
                            _tmpRecieverPlanName = null;
                        } else {
                            _tmpRecieverPlanName = _cursor.getString(_cursorIndexOfRecieverPlanName);
                        }
                        final String _tmpRecieverPlanId;
                        if (_cursor.isNull(_cursorIndexOfRecieverPlanId)) {
                            _tmpRecieverPlanId = null;
                        } else {
                            _tmpRecieverPlanId = _cursor.getString(_cursorIndexOfRecieverPlanId);
                        }
                        final String _tmpBankName;
                        if (_cursor.isNull(_cursorIndexOfBankName)) {
                            _tmpBankName = null;
                        } else {
                            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
                        }
                        final String _tmpBankAvatar;
                        if (_cursor.isNull(_cursorIndexOfBankAvatar)) {
                            _tmpBankAvatar = null;
                        } else {
                            _tmpBankAvatar = _cursor.getString(_cursorIndexOfBankAvatar);
                        }
                        final String _tmpAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                            _tmpAccountNumber = null;
                        } else {
                            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                        }
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        // The sender and receiver wallet flags decode the same way, by testing for
                        // nonzero.
                        final boolean _tmpSenderPlanIsWallet;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSenderPlanIsWallet);
                        _tmpSenderPlanIsWallet = _tmp_1 != 0;
                        final boolean _tmpRecieverPlanIsWallet;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRecieverPlanIsWallet);
                        _tmpRecieverPlanIsWallet = _tmp_2 != 0;
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final String _tmpSenderPlanName;
                        if (_cursor.isNull(_cursorIndexOfSenderPlanName)) {
                            _tmpSenderPlanName = null;
                        } else {
                            _tmpSenderPlanName = _cursor.getString(_cursorIndexOfSenderPlanName);
                        }
                        final String _tmpRecieverName;
                        if (_cursor.isNull(_cursorIndexOfRecieverName)) {
                            _tmpRecieverName = null;
                        } else {
                            _tmpRecieverName = _cursor.getString(_cursorIndexOfRecieverName);
                        }
                        final String _tmpSenderPlanProductType;
                        if (_cursor.isNull(_cursorIndexOfSenderPlanProductType)) {
                            _tmpSenderPlanProductType = null;
                        } else {
                            _tmpSenderPlanProductType = _cursor.getString(_cursorIndexOfSenderPlanProductType);
                        }
                        final String _tmpRecieverPlanProductType;
                        if (_cursor.isNull(_cursorIndexOfRecieverPlanProductType)) {
                            _tmpRecieverPlanProductType = null;
                        } else {
                            _tmpRecieverPlanProductType = _cursor.getString(_cursorIndexOfRecieverPlanProductType);
                        }
                        final String _tmpRecieverUsername;
                        if (_cursor.isNull(_cursorIndexOfRecieverUsername)) {
                            _tmpRecieverUsername = null;
                        } else {
                            _tmpRecieverUsername = _cursor.getString(_cursorIndexOfRecieverUsername);
                        }
                        final String _tmpSenderUsername;
                        if (_cursor.isNull(_cursorIndexOfSenderUsername)) {
                            _tmpSenderUsername = null;
                        } else {
                            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
                        }
                        final String _tmpSourceAccountName;
                        if (_cursor.isNull(_cursorIndexOfSourceAccountName)) {
                            _tmpSourceAccountName = null;
                        } else {
                            _tmpSourceAccountName = _cursor.getString(_cursorIndexOfSourceAccountName);
                        }
                        final String _tmpSourceAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfSourceAccountNumber)) {
                            _tmpSourceAccountNumber = null;
                        } else {
                            _tmpSourceAccountNumber = _cursor.getString(_cursorIndexOfSourceAccountNumber);
                        }
                        final String _tmpSourceBankName;
                        if (_cursor.isNull(_cursorIndexOfSourceBankName)) {
                            _tmpSourceBankName = null;
                        } else {
                            _tmpSourceBankName = _cursor.getString(_cursorIndexOfSourceBankName);
                        }
                        final String _tmpSessionId;
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _tmpSessionId = null;
                        } else {
                            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        }
                        final String _tmpStashId;
                        if (_cursor.isNull(_cursorIndexOfStashId)) {
                            _tmpStashId = null;
                        } else {
                            _tmpStashId = _cursor.getString(_cursorIndexOfStashId);
                        }
                        // The arguments follow the insert SQL's column order. The constructor is
                        // positional, so swapping two String arguments would still compile and
                        // would silently mix up fields.
                        _item = new Transaction(_tmpId,_tmpPlanName,_tmpEmail,_tmpStatus,_tmpAmount,_tmpDate,_tmpType,_tmpTransactionDate,_tmpCreatedOn,_tmpReference,_tmpChannel,_tmpCardType,_tmpCardNumber,_tmpNewBalance,_tmpFeeInKobo,_tmpPlanIsWallet,_tmpDescription,_tmpReceiverEmail,_tmpSenderEmail,_tmpSenderAvatar,_tmpReceiverAvatar,_tmpRecieverPlanName,_tmpRecieverPlanId,_tmpBankName,_tmpBankAvatar,_tmpAccountNumber,_tmpAccountName,_tmpSenderPlanIsWallet,_tmpRecieverPlanIsWallet,_tmpSenderName,_tmpSenderPlanName,_tmpRecieverName,_tmpSenderPlanProductType,_tmpRecieverPlanProductType,_tmpRecieverUsername,_tmpSenderUsername,_tmpSourceAccountName,_tmpSourceAccountNumber,_tmpSourceBankName,_tmpSessionId,_tmpStashId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each refresh closes its own cursor, even when mapping throws. The bound
                    // statement stays open for the next refresh.
                    _cursor.close();
                }
            }

            // The pooled query must outlive every refresh of the LiveData, so it is released only
            // when this callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns a LiveData of one Transaction: the first row whose id equals the email parameter and
    // whose stashId equals stashId, or null when none matches. It reruns each time the
    // transactions table changes while observed. A null in either argument binds NULL, the
    // comparison then fails, and observers receive null.
    @NonNull
    @Override
    public LiveData<Transaction> observeTransactionCount(String email, String stashId) {
        // Only id and stashId filter here. Unlike the list queries, no email column or wallet flag
        // is checked.
        final String _sql = "SELECT * FROM transactions WHERE id = ? AND stashId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Slot 1, the id comparison, receives the email parameter. Slot 2 receives stashId.
        int _argIndex = 1;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        _argIndex = 2;
        if (stashId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stashId);
        }
        // Same tracking setup as observeTransactions: only the transactions table is watched, and
        // each refresh runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"transactions"}, false, new Callable<Transaction>() {
            @Override
            @Nullable
            public Transaction call() throws Exception {
                // Reruns the statement bound at creation on every refresh.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                    final int _cursorIndexOfNewBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "newBalance");
                    final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(_cursor, "feeInKobo");
                    final int _cursorIndexOfPlanIsWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "planIsWallet");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReceiverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverEmail");
                    final int _cursorIndexOfSenderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEmail");
                    final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatar");
                    final int _cursorIndexOfReceiverAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverAvatar");
                    final int _cursorIndexOfRecieverPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanName");
                    final int _cursorIndexOfRecieverPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanId");
                    final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
                    final int _cursorIndexOfBankAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAvatar");
                    final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfSenderPlanIsWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "senderPlanIsWallet");
                    final int _cursorIndexOfRecieverPlanIsWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanIsWallet");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    final int _cursorIndexOfSenderPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderPlanName");
                    final int _cursorIndexOfRecieverName = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverName");
                    final int _cursorIndexOfSenderPlanProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderPlanProductType");
                    final int _cursorIndexOfRecieverPlanProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverPlanProductType");
                    final int _cursorIndexOfRecieverUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "recieverUsername");
                    final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUsername");
                    final int _cursorIndexOfSourceAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceAccountName");
                    final int _cursorIndexOfSourceAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceAccountNumber");
                    final int _cursorIndexOfSourceBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBankName");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    final int _cursorIndexOfStashId = CursorUtil.getColumnIndexOrThrow(_cursor, "stashId");
                    // Holds either the mapped first row or null. It is final and assigned on both
                    // branches below.
                    final Transaction _result;
                    // Only the first row is mapped. If several rows share the same id and stashId,
                    // the rest are ignored.
                    if(_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpPlanName;
                        if (_cursor.isNull(_cursorIndexOfPlanName)) {
                            _tmpPlanName = null;
                        } else {
                            _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpTransactionDate;
                        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                            _tmpTransactionDate = null;
                        } else {
                            _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                        }
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final String _tmpReference;
                        if (_cursor.isNull(_cursorIndexOfReference)) {
                            _tmpReference = null;
                        } else {
                            _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        }
                        final String _tmpChannel;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmpChannel = null;
                        } else {
                            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                        }
                        final String _tmpCardType;
                        if (_cursor.isNull(_cursorIndexOfCardType)) {
                            _tmpCardType = null;
                        } else {
                            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final String _tmpNewBalance;
                        if (_cursor.isNull(_cursorIndexOfNewBalance)) {
                            _tmpNewBalance = null;
                        } else {
                            _tmpNewBalance = _cursor.getString(_cursorIndexOfNewBalance);
                        }
                        final double _tmpFeeInKobo;
                        _tmpFeeInKobo = _cursor.getDouble(_cursorIndexOfFeeInKobo);
                        final boolean _tmpPlanIsWallet;
                        final int _tmp;
                        // Nonzero reads as true, the same decoding rule as in the list mapper.
                        _tmp = _cursor.getInt(_cursorIndexOfPlanIsWallet);
                        _tmpPlanIsWallet = _tmp != 0;
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpReceiverEmail;
                        if (_cursor.isNull(_cursorIndexOfReceiverEmail)) {
                            _tmpReceiverEmail = null;
                        } else {
                            _tmpReceiverEmail = _cursor.getString(_cursorIndexOfReceiverEmail);
                        }
                        final String _tmpSenderEmail;
                        if (_cursor.isNull(_cursorIndexOfSenderEmail)) {
                            _tmpSenderEmail = null;
                        } else {
                            _tmpSenderEmail = _cursor.getString(_cursorIndexOfSenderEmail);
                        }
                        final String _tmpSenderAvatar;
                        if (_cursor.isNull(_cursorIndexOfSenderAvatar)) {
                            _tmpSenderAvatar = null;
                        } else {
                            _tmpSenderAvatar = _cursor.getString(_cursorIndexOfSenderAvatar);
                        }
                        final String _tmpReceiverAvatar;
                        if (_cursor.isNull(_cursorIndexOfReceiverAvatar)) {
                            _tmpReceiverAvatar = null;
                        } else {
                            _tmpReceiverAvatar = _cursor.getString(_cursorIndexOfReceiverAvatar);
                        }
                        final String _tmpRecieverPlanName;
                        if (_cursor.isNull(_cursorIndexOfRecieverPlanName)) {
                            _tmpRecieverPlanName = null;
                        } else {
                            _tmpRecieverPlanName = _cursor.getString(_cursorIndexOfRecieverPlanName);
                        }
                        final String _tmpRecieverPlanId;
                        if (_cursor.isNull(_cursorIndexOfRecieverPlanId)) {
                            _tmpRecieverPlanId = null;
                        } else {
                            _tmpRecieverPlanId = _cursor.getString(_cursorIndexOfRecieverPlanId);
                        }
                        final String _tmpBankName;
                        if (_cursor.isNull(_cursorIndexOfBankName)) {
                            _tmpBankName = null;
                        } else {
                            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
                        }
                        final String _tmpBankAvatar;
                        if (_cursor.isNull(_cursorIndexOfBankAvatar)) {
                            _tmpBankAvatar = null;
                        } else {
                            _tmpBankAvatar = _cursor.getString(_cursorIndexOfBankAvatar);
                        }
                        final String _tmpAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                            _tmpAccountNumber = null;
                        } else {
                            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                        }
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final boolean _tmpSenderPlanIsWallet;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSenderPlanIsWallet);
                        _tmpSenderPlanIsWallet = _tmp_1 != 0;
                        final boolean _tmpRecieverPlanIsWallet;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRecieverPlanIsWallet);
                        _tmpRecieverPlanIsWallet = _tmp_2 != 0;
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final String _tmpSenderPlanName;
                        if (_cursor.isNull(_cursorIndexOfSenderPlanName)) {
                            _tmpSenderPlanName = null;
                        } else {
                            _tmpSenderPlanName = _cursor.getString(_cursorIndexOfSenderPlanName);
                        }
                        final String _tmpRecieverName;
                        if (_cursor.isNull(_cursorIndexOfRecieverName)) {
                            _tmpRecieverName = null;
                        } else {
                            _tmpRecieverName = _cursor.getString(_cursorIndexOfRecieverName);
                        }
                        final String _tmpSenderPlanProductType;
                        if (_cursor.isNull(_cursorIndexOfSenderPlanProductType)) {
                            _tmpSenderPlanProductType = null;
                        } else {
                            _tmpSenderPlanProductType = _cursor.getString(_cursorIndexOfSenderPlanProductType);
                        }
                        final String _tmpRecieverPlanProductType;
                        if (_cursor.isNull(_cursorIndexOfRecieverPlanProductType)) {
                            _tmpRecieverPlanProductType = null;
                        } else {
                            _tmpRecieverPlanProductType = _cursor.getString(_cursorIndexOfRecieverPlanProductType);
                        }
                        final String _tmpRecieverUsername;
                        if (_cursor.isNull(_cursorIndexOfRecieverUsername)) {
                            _tmpRecieverUsername = null;
                        } else {
                            _tmpRecieverUsername = _cursor.getString(_cursorIndexOfRecieverUsername);
                        }
                        final String _tmpSenderUsername;
                        if (_cursor.isNull(_cursorIndexOfSenderUsername)) {
                            _tmpSenderUsername = null;
                        } else {
                            _tmpSenderUsername = _cursor.getString(_cursorIndexOfSenderUsername);
                        }
                        final String _tmpSourceAccountName;
                        if (_cursor.isNull(_cursorIndexOfSourceAccountName)) {
                            _tmpSourceAccountName = null;
                        } else {
                            _tmpSourceAccountName = _cursor.getString(_cursorIndexOfSourceAccountName);
                        }
                        final String _tmpSourceAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfSourceAccountNumber)) {
                            _tmpSourceAccountNumber = null;
                        } else {
                            _tmpSourceAccountNumber = _cursor.getString(_cursorIndexOfSourceAccountNumber);
                        }
                        final String _tmpSourceBankName;
                        if (_cursor.isNull(_cursorIndexOfSourceBankName)) {
                            _tmpSourceBankName = null;
                        } else {
                            _tmpSourceBankName = _cursor.getString(_cursorIndexOfSourceBankName);
                        }
                        final String _tmpSessionId;
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _tmpSessionId = null;
                        } else {
                            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        }
                        final String _tmpStashId;
                        if (_cursor.isNull(_cursorIndexOfStashId)) {
                            _tmpStashId = null;
                        } else {
                            _tmpStashId = _cursor.getString(_cursorIndexOfStashId);
                        }
                        // Uses the same positional constructor order as the list mapper and the
                        // insert column list.
                        _result = new Transaction(_tmpId,_tmpPlanName,_tmpEmail,_tmpStatus,_tmpAmount,_tmpDate,_tmpType,_tmpTransactionDate,_tmpCreatedOn,_tmpReference,_tmpChannel,_tmpCardType,_tmpCardNumber,_tmpNewBalance,_tmpFeeInKobo,_tmpPlanIsWallet,_tmpDescription,_tmpReceiverEmail,_tmpSenderEmail,_tmpSenderAvatar,_tmpReceiverAvatar,_tmpRecieverPlanName,_tmpRecieverPlanId,_tmpBankName,_tmpBankAvatar,_tmpAccountNumber,_tmpAccountName,_tmpSenderPlanIsWallet,_tmpRecieverPlanIsWallet,_tmpSenderName,_tmpSenderPlanName,_tmpRecieverName,_tmpSenderPlanProductType,_tmpRecieverPlanProductType,_tmpRecieverUsername,_tmpSenderUsername,_tmpSourceAccountName,_tmpSourceAccountNumber,_tmpSourceBankName,_tmpSessionId,_tmpStashId);
                    } else {
                        // With no matching row, observers receive null rather than an empty
                        // object.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor closes on each refresh; the statement is kept for the next one.
                    _cursor.close();
                }
            }

            // Releases the pooled query when the callable is collected, as observeTransactions
            // does.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }


    // Deletes, in a transaction, a window of up to limit rows of the given stash that starts after
    // the newest itemsBefore rows, ordered by transactionDate as text. It reads nothing and
    // returns Unit. For example, stashId "s1", limit 10 and itemsBefore 30 delete the 31st to 40th
    // newest rows of "s1". A null stashId matches no rows and deletes nothing.
    @Override
    public Object loadTransactionsPage(String stashId, int limit, int itemsBefore,
                                       Continuation<? super Unit> cont) {
        // Dispatched through CoroutinesRoom.execute with inTransaction true, the same way as the
        // insert methods.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Borrows the shared compiled DELETE. It must be returned with release, which the
                // finally below does. Otherwise the shared slot stays taken and every later
                // acquire compiles a new statement.
                final SupportSQLiteStatement _stmt = deleteOldTransactionsStatement.acquire();
                int _argIndex = 1;
                // Slot 1 is stashId. A null value binds NULL, and the subquery then selects no
                // ids.
                if (stashId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, stashId);
                }
                _argIndex = 2;
                // Slot 2 is the LIMIT, the most rows that can be deleted. 0 deletes nothing, and a
                // negative value means no limit in SQLite, so every row after the offset is
                // removed.
                _stmt.bindLong(_argIndex, limit);
                _argIndex = 3;
                // Slot 3 is the OFFSET, the number of newest rows skipped and kept. SQLite treats
                // a negative offset as 0.
                _stmt.bindLong(_argIndex, itemsBefore);
                // Binding happens before the transaction opens; only the execute step runs inside
                // it.
                database.beginTransaction();
                try {
                    // The number of deleted rows that this call returns is discarded; the method
                    // reports only Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction first, then returns the statement to its shared slot.
                    // Both steps run even when the delete throws.
                    database.endTransaction();
                    deleteOldTransactionsStatement.release(_stmt);
                }
            }
        }, cont);
    }

    // Returns a PagingSource with the same filter and order as observeTransactions.
    // LimitOffsetPagingSource runs the bound query with LIMIT and OFFSET added for each page. It
    // invalidates itself when the transactions table changes, so the pager then loads from a fresh
    // source. A null stashId or a null email gives a source with no items.
    @NonNull
    @Override
    public PagingSource<Integer, Transaction> pagedTransactions(@Nullable final String email,
                                                                @Nullable final String stashId) {
        // Same SQL as observeTransactions, so the paged list and the LiveData list show the same
        // rows in the same order.
        final String _sql = "SELECT * FROM transactions WHERE stashId = ? AND (email = ? OR senderEmail = ? OR receiverEmail = ?) AND (planIsWallet = 1 OR senderPlanIsWallet = 1 OR recieverPlanIsWallet = 1) ORDER BY transactionDate DESC";
        // Bound once here with stashId and then email three times. The paging source reuses this
        // statement for every page and for its row count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (stashId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stashId);
        }
        _argIndex = 2;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        _argIndex = 3;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        _argIndex = 4;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        // The table name tells the source which table's changes should invalidate it.
        return new LimitOffsetPagingSource<Transaction>(_statement, database, "transactions") {
            // Maps one page of rows. LimitOffsetPagingSource opens and closes the cursor, so it is
            // not closed here.
            @Override
            @NonNull
            protected List<Transaction> convertRows(@NonNull final Cursor cursor) {
                // Column positions are looked up by name for each page, because each page comes on
                // a separate cursor.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(cursor, "planName");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
                final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(cursor, "cardType");
                final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(cursor, "cardNumber");
                final int _cursorIndexOfNewBalance = CursorUtil.getColumnIndexOrThrow(cursor, "newBalance");
                final int _cursorIndexOfFeeInKobo = CursorUtil.getColumnIndexOrThrow(cursor, "feeInKobo");
                final int _cursorIndexOfPlanIsWallet = CursorUtil.getColumnIndexOrThrow(cursor, "planIsWallet");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int _cursorIndexOfReceiverEmail = CursorUtil.getColumnIndexOrThrow(cursor, "receiverEmail");
                final int _cursorIndexOfSenderEmail = CursorUtil.getColumnIndexOrThrow(cursor, "senderEmail");
                final int _cursorIndexOfSenderAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "senderAvatar");
                final int _cursorIndexOfReceiverAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "receiverAvatar");
                final int _cursorIndexOfRecieverPlanName = CursorUtil.getColumnIndexOrThrow(cursor, "recieverPlanName");
                final int _cursorIndexOfRecieverPlanId = CursorUtil.getColumnIndexOrThrow(cursor, "recieverPlanId");
                final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
                final int _cursorIndexOfBankAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "bankAvatar");
                final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(cursor, "accountNumber");
                final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "accountName");
                final int _cursorIndexOfSenderPlanIsWallet = CursorUtil.getColumnIndexOrThrow(cursor, "senderPlanIsWallet");
                final int _cursorIndexOfRecieverPlanIsWallet = CursorUtil.getColumnIndexOrThrow(cursor, "recieverPlanIsWallet");
                final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
                final int _cursorIndexOfSenderPlanName = CursorUtil.getColumnIndexOrThrow(cursor, "senderPlanName");
                final int _cursorIndexOfRecieverName = CursorUtil.getColumnIndexOrThrow(cursor, "recieverName");
                final int _cursorIndexOfSenderPlanProductType = CursorUtil.getColumnIndexOrThrow(cursor, "senderPlanProductType");
                final int _cursorIndexOfRecieverPlanProductType = CursorUtil.getColumnIndexOrThrow(cursor, "recieverPlanProductType");
                final int _cursorIndexOfRecieverUsername = CursorUtil.getColumnIndexOrThrow(cursor, "recieverUsername");
                final int _cursorIndexOfSenderUsername = CursorUtil.getColumnIndexOrThrow(cursor, "senderUsername");
                final int _cursorIndexOfSourceAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "sourceAccountName");
                final int _cursorIndexOfSourceAccountNumber = CursorUtil.getColumnIndexOrThrow(cursor, "sourceAccountNumber");
                final int _cursorIndexOfSourceBankName = CursorUtil.getColumnIndexOrThrow(cursor, "sourceBankName");
                final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                final int _cursorIndexOfStashId = CursorUtil.getColumnIndexOrThrow(cursor, "stashId");
                // Sized to this page's row count, which is at most the page size the pager asked
                // for.
                final List<Transaction> _result = new ArrayList<Transaction>(cursor.getCount());
                // Rows keep the query's newest-first order within the page.
                while (cursor.moveToNext()) {
                    final Transaction _item;
                    final String _tmpId;
                    if (cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpPlanName;
                    if (cursor.isNull(_cursorIndexOfPlanName)) {
                        _tmpPlanName = null;
                    } else {
                        _tmpPlanName = cursor.getString(_cursorIndexOfPlanName);
                    }
                    final String _tmpEmail;
                    if (cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                    }
                    final String _tmpStatus;
                    if (cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                    }
                    final String _tmpAmount;
                    if (cursor.isNull(_cursorIndexOfAmount)) {
                        _tmpAmount = null;
                    } else {
                        _tmpAmount = cursor.getString(_cursorIndexOfAmount);
                    }
                    final String _tmpDate;
                    if (cursor.isNull(_cursorIndexOfDate)) {
                        _tmpDate = null;
                    } else {
                        _tmpDate = cursor.getString(_cursorIndexOfDate);
                    }
                    final String _tmpType;
                    if (cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpTransactionDate;
                    if (cursor.isNull(_cursorIndexOfTransactionDate)) {
                        _tmpTransactionDate = null;
                    } else {
                        _tmpTransactionDate = cursor.getString(_cursorIndexOfTransactionDate);
                    }
                    final String _tmpCreatedOn;
                    if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                        _tmpCreatedOn = null;
                    } else {
                        _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                    }
                    final String _tmpReference;
                    if (cursor.isNull(_cursorIndexOfReference)) {
                        _tmpReference = null;
                    } else {
                        _tmpReference = cursor.getString(_cursorIndexOfReference);
                    }
                    final String _tmpChannel;
                    if (cursor.isNull(_cursorIndexOfChannel)) {
                        _tmpChannel = null;
                    } else {
                        _tmpChannel = cursor.getString(_cursorIndexOfChannel);
                    }
                    final String _tmpCardType;
                    if (cursor.isNull(_cursorIndexOfCardType)) {
                        _tmpCardType = null;
                    } else {
                        _tmpCardType = cursor.getString(_cursorIndexOfCardType);
                    }
                    final String _tmpCardNumber;
                    if (cursor.isNull(_cursorIndexOfCardNumber)) {
                        _tmpCardNumber = null;
                    } else {
                        _tmpCardNumber = cursor.getString(_cursorIndexOfCardNumber);
                    }
                    final String _tmpNewBalance;
                    if (cursor.isNull(_cursorIndexOfNewBalance)) {
                        _tmpNewBalance = null;
                    } else {
                        _tmpNewBalance = cursor.getString(_cursorIndexOfNewBalance);
                    }
                    final double _tmpFeeInKobo;
                    // feeInKobo is read with getDouble and no null branch, as in the other two
                    // mappers.
                    _tmpFeeInKobo = cursor.getDouble(_cursorIndexOfFeeInKobo);
                    final boolean _tmpPlanIsWallet;
                    final int _tmp;
                    // Nonzero means true, matching the inserter's 1/0 encoding.
                    _tmp = cursor.getInt(_cursorIndexOfPlanIsWallet);
                    _tmpPlanIsWallet = _tmp != 0;
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpReceiverEmail;
                    if (cursor.isNull(_cursorIndexOfReceiverEmail)) {
                        _tmpReceiverEmail = null;
                    } else {
                        _tmpReceiverEmail = cursor.getString(_cursorIndexOfReceiverEmail);
                    }
                    final String _tmpSenderEmail;
                    if (cursor.isNull(_cursorIndexOfSenderEmail)) {
                        _tmpSenderEmail = null;
                    } else {
                        _tmpSenderEmail = cursor.getString(_cursorIndexOfSenderEmail);
                    }
                    final String _tmpSenderAvatar;
                    if (cursor.isNull(_cursorIndexOfSenderAvatar)) {
                        _tmpSenderAvatar = null;
                    } else {
                        _tmpSenderAvatar = cursor.getString(_cursorIndexOfSenderAvatar);
                    }
                    final String _tmpReceiverAvatar;
                    if (cursor.isNull(_cursorIndexOfReceiverAvatar)) {
                        _tmpReceiverAvatar = null;
                    } else {
                        _tmpReceiverAvatar = cursor.getString(_cursorIndexOfReceiverAvatar);
                    }
                    final String _tmpRecieverPlanName;
                    if (cursor.isNull(_cursorIndexOfRecieverPlanName)) {
                        _tmpRecieverPlanName = null;
                    } else {
                        _tmpRecieverPlanName = cursor.getString(_cursorIndexOfRecieverPlanName);
                    }
                    final String _tmpRecieverPlanId;
                    if (cursor.isNull(_cursorIndexOfRecieverPlanId)) {
                        _tmpRecieverPlanId = null;
                    } else {
                        _tmpRecieverPlanId = cursor.getString(_cursorIndexOfRecieverPlanId);
                    }
                    final String _tmpBankName;
                    if (cursor.isNull(_cursorIndexOfBankName)) {
                        _tmpBankName = null;
                    } else {
                        _tmpBankName = cursor.getString(_cursorIndexOfBankName);
                    }
                    final String _tmpBankAvatar;
                    if (cursor.isNull(_cursorIndexOfBankAvatar)) {
                        _tmpBankAvatar = null;
                    } else {
                        _tmpBankAvatar = cursor.getString(_cursorIndexOfBankAvatar);
                    }
                    final String _tmpAccountNumber;
                    if (cursor.isNull(_cursorIndexOfAccountNumber)) {
                        _tmpAccountNumber = null;
                    } else {
                        _tmpAccountNumber = cursor.getString(_cursorIndexOfAccountNumber);
                    }
                    final String _tmpAccountName;
                    if (cursor.isNull(_cursorIndexOfAccountName)) {
                        _tmpAccountName = null;
                    } else {
                        _tmpAccountName = cursor.getString(_cursorIndexOfAccountName);
                    }
                    final boolean _tmpSenderPlanIsWallet;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfSenderPlanIsWallet);
                    _tmpSenderPlanIsWallet = _tmp_1 != 0;
                    final boolean _tmpRecieverPlanIsWallet;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfRecieverPlanIsWallet);
                    _tmpRecieverPlanIsWallet = _tmp_2 != 0;
                    final String _tmpSenderName;
                    if (cursor.isNull(_cursorIndexOfSenderName)) {
                        _tmpSenderName = null;
                    } else {
                        _tmpSenderName = cursor.getString(_cursorIndexOfSenderName);
                    }
                    final String _tmpSenderPlanName;
                    if (cursor.isNull(_cursorIndexOfSenderPlanName)) {
                        _tmpSenderPlanName = null;
                    } else {
                        _tmpSenderPlanName = cursor.getString(_cursorIndexOfSenderPlanName);
                    }
                    final String _tmpRecieverName;
                    if (cursor.isNull(_cursorIndexOfRecieverName)) {
                        _tmpRecieverName = null;
                    } else {
                        _tmpRecieverName = cursor.getString(_cursorIndexOfRecieverName);
                    }
                    final String _tmpSenderPlanProductType;
                    if (cursor.isNull(_cursorIndexOfSenderPlanProductType)) {
                        _tmpSenderPlanProductType = null;
                    } else {
                        _tmpSenderPlanProductType = cursor.getString(_cursorIndexOfSenderPlanProductType);
                    }
                    final String _tmpRecieverPlanProductType;
                    if (cursor.isNull(_cursorIndexOfRecieverPlanProductType)) {
                        _tmpRecieverPlanProductType = null;
                    } else {
                        _tmpRecieverPlanProductType = cursor.getString(_cursorIndexOfRecieverPlanProductType);
                    }
                    final String _tmpRecieverUsername;
                    if (cursor.isNull(_cursorIndexOfRecieverUsername)) {
                        _tmpRecieverUsername = null;
                    } else {
                        _tmpRecieverUsername = cursor.getString(_cursorIndexOfRecieverUsername);
                    }
                    final String _tmpSenderUsername;
                    if (cursor.isNull(_cursorIndexOfSenderUsername)) {
                        _tmpSenderUsername = null;
                    } else {
                        _tmpSenderUsername = cursor.getString(_cursorIndexOfSenderUsername);
                    }
                    final String _tmpSourceAccountName;
                    if (cursor.isNull(_cursorIndexOfSourceAccountName)) {
                        _tmpSourceAccountName = null;
                    } else {
                        _tmpSourceAccountName = cursor.getString(_cursorIndexOfSourceAccountName);
                    }
                    final String _tmpSourceAccountNumber;
                    if (cursor.isNull(_cursorIndexOfSourceAccountNumber)) {
                        _tmpSourceAccountNumber = null;
                    } else {
                        _tmpSourceAccountNumber = cursor.getString(_cursorIndexOfSourceAccountNumber);
                    }
                    final String _tmpSourceBankName;
                    if (cursor.isNull(_cursorIndexOfSourceBankName)) {
                        _tmpSourceBankName = null;
                    } else {
                        _tmpSourceBankName = cursor.getString(_cursorIndexOfSourceBankName);
                    }
                    final String _tmpSessionId;
                    if (cursor.isNull(_cursorIndexOfSessionId)) {
                        _tmpSessionId = null;
                    } else {
                        _tmpSessionId = cursor.getString(_cursorIndexOfSessionId);
                    }
                    final String _tmpStashId;
                    if (cursor.isNull(_cursorIndexOfStashId)) {
                        _tmpStashId = null;
                    } else {
                        _tmpStashId = cursor.getString(_cursorIndexOfStashId);
                    }
                    // The constructor order must match the other two mappers and the insert column
                    // list.
                    _item = new Transaction(_tmpId,_tmpPlanName,_tmpEmail,_tmpStatus,_tmpAmount,_tmpDate,_tmpType,_tmpTransactionDate,_tmpCreatedOn,_tmpReference,_tmpChannel,_tmpCardType,_tmpCardNumber,_tmpNewBalance,_tmpFeeInKobo,_tmpPlanIsWallet,_tmpDescription,_tmpReceiverEmail,_tmpSenderEmail,_tmpSenderAvatar,_tmpReceiverAvatar,_tmpRecieverPlanName,_tmpRecieverPlanId,_tmpBankName,_tmpBankAvatar,_tmpAccountNumber,_tmpAccountName,_tmpSenderPlanIsWallet,_tmpRecieverPlanIsWallet,_tmpSenderName,_tmpSenderPlanName,_tmpRecieverName,_tmpSenderPlanProductType,_tmpRecieverPlanProductType,_tmpRecieverUsername,_tmpSenderUsername,_tmpSourceAccountName,_tmpSourceAccountNumber,_tmpSourceBankName,_tmpSessionId,_tmpStashId);
                    _result.add(_item);
                }
                // A page with no rows returns an empty list, never null.
                return _result;
            }
        };
    }

    // Runs the interface's default implementation inside a database transaction
    @Override
    public Object fetchStashedTransactions(List<Transaction> transactions, String stashId,
                                  int page, @Nullable Integer nextKey, int limit,
                                  Continuation<? super Unit> cont) {
        // withTransaction runs the whole suspend block in one transaction, so every call the
        // default body makes on this DAO joins it. If the block throws, everything it wrote is
        // rolled back together. The outer cont resumes the caller once the transaction has ended.
        return RoomDatabaseKt.withTransaction(
                database, new Function1<Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(Continuation<? super Unit> __cont) {
                        // DefaultImpls holds the bodies of the interface's default methods for
                        // Java callers. Passing TransactionDaoImpl.this makes those bodies call
                        // back into the methods of this class. The caller's arguments are passed
                        // on unchanged, with __cont, the inner continuation that withTransaction
                        // supplies, taking the place of the outer cont.
                        return TransactionStore.DefaultImpls.fetchStashedTransactions(
                                TransactionDaoImpl.this, transactions, stashId, page, nextKey, limit, __cont);
                    }
                }, cont);
    }

    // Runs the interface's default implementation inside a database transaction
    @Override
    public Object stashTransactions(List<Transaction> topics, String page,
                             Continuation<? super Unit> cont) {
        // Every DAO write made inside stashTransactions joins this one transaction, so a
        // failure partway through leaves none of its writes committed. topics and page are passed
        // through unchanged.
        return RoomDatabaseKt.withTransaction(
                database, new Function1<Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(Continuation<? super Unit> __cont) {
                        // Forwards to the interface's default body with this DAO as receiver and
                        // the inner __cont, as fetchStashedTransactions does.
                        return TransactionStore.DefaultImpls.stashTransactions(
                                TransactionDaoImpl.this, topics, page, __cont);
                    }
                }, cont);
    }
}
