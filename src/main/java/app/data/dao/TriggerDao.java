/*
 * Stores and reads trigger records, their sources and paging remote keys in a Room-managed SQLite
 * database, mapping each model to table columns by hand. Writes bind model fields to INSERT OR
 * REPLACE or DELETE statements and run inside a transaction through CoroutinesRoom.execute, which
 * suspends the caller until the work finishes. Reads either wrap a query in a PagingSource or
 * LiveData that re-runs when Room's invalidation tracker reports a change to the named table, or
 * return one row through a coroutine. A trigger's nested source is flattened into thirteen
 * source_-prefixed columns of the triggers table, and its channel list is stored as a JSON string
 * through one shared Converters instance. The order of values in each bind method must match the
 * column list in that adapter's SQL, because placeholders are filled by 1-based position.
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
import com.beldavik.android.data.models.RemoteKey;
import com.beldavik.android.data.models.Trigger;
import com.beldavik.android.data.models.TriggerSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TransactionPagingDao for the triggers, TriggerSource and remote_keys tables. All
 * fields are final and set once in the constructor, so one instance can serve many calls, with the
 * shared statements and adapters reused across them.
 */
public final class TriggerDao implements TransactionPagingDao {
    /**
     * Every query, transaction, adapter and invalidation observer in this class goes through this
     * one database handle.
     */
    private final RoomDatabase __db;
    /**
     * Writes RemoteKey rows into remote_keys; used only by insertRemoteKey in the shown code.
     */
    private final EntityInsertionAdapter<RemoteKey> __insertAdapterOfRemoteKey;
    /**
     * Writes standalone TriggerSource rows into the TriggerSource table; deleteTransactions is the
     * method that drives it.
     */
    private final EntityInsertionAdapter<TriggerSource> __insertAdapterOfTransaction;
    /**
     * Writes full Trigger rows, including the flattened source columns, into triggers;
     * insertTransactions and insertTrigger both use it.
     */
    private final EntityInsertionAdapter<Trigger> __insertAdapterOfTransaction_1;
    /**
     * One Converters instance handles the channel list in both directions: to a JSON string in
     * bind, and back from a string in the row readers.
     */
    private final Converters __converters = new Converters();
    /**
     * Deletes one trigger row matching the bound id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Deletes every row of the triggers table; it takes no parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Deletes a newest-first window of triggers, optionally limited to one source;
     * getTransactionsPage binds and runs it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySource;
    /**
     * Deletes a newest-first window of triggers whose name contains a given text, ignoring case.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

    /**
     * Builds every adapter and shared statement against the given database. Each one keeps that
     * database reference, so this DAO must be created with the same RoomDatabase it will query.
     */
    public TriggerDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The Trigger adapter writes 30 columns: 17 from the trigger itself and 13 copied from its
        // nested source.
        this.__insertAdapterOfTransaction_1 = new EntityInsertionAdapter<Trigger>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting a row that clashes with an existing row on a primary
                // or unique key deletes the old row and inserts the new one, rather than failing.
                return "INSERT OR REPLACE INTO `triggers` (`id`,`name`,`description`,`imageUrl`,`backgroundColor`,`actionItem`,`minAmount`,`chargeDescription`,`maxAmount`,`isActive`,`isDeleted`,`isPublic`,`isVerified`,`createdOn`,`sourceId`,`sourceName`,`channels`,`source_id`,`source_name`,`source_description`,`source_category`,`source_shortName`,`source_website`,`source_logo`,`source_isActive`,`source_isDeleted`,`source_requiresLogin`,`source_serviceUrl`,`source_createdOn`,`source_ownerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 30 in the order of the column list above. Nullable object
            // fields bind NULL when absent. Primitive booleans are stored as 1 or 0.
            @Override
            public void bind(SupportSQLiteStatement statement, Trigger trigger) {
                // Each nullable String uses the same pattern: if the getter returns null, bind SQL
                // NULL; otherwise bind the text. Calling bindString with null is therefore
                // avoided.
                if (trigger.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, trigger.getId());
                }
                if (trigger.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, trigger.getName());
                }
                if (trigger.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, trigger.getDescription());
                }
                if (trigger.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, trigger.getImageUrl());
                }
                if (trigger.getBackgroundColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, trigger.getBackgroundColor());
                }
                if (trigger.getActionItem() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, trigger.getActionItem());
                }
                // Amounts are boxed Doubles and stored as REAL. For example, a minAmount of 12.5
                // binds 12.5 at position 7, and a missing one binds NULL.
                if (trigger.getMinAmount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, trigger.getMinAmount().doubleValue());
                }
                if (trigger.getChargeDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, trigger.getChargeDescription());
                }
                if (trigger.getMaxAmount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, trigger.getMaxAmount().doubleValue());
                }
                // These four flags are primitive booleans, so they can't be null. True binds 1 and
                // false binds 0; for example, an active trigger gets 1 at position 10.
                statement.bindLong(10, trigger.isActive() ? 1 : 0);
                statement.bindLong(11, trigger.isDeleted() ? 1 : 0);
                statement.bindLong(12, trigger.isPublic() ? 1 : 0);
                statement.bindLong(13, trigger.isVerified() ? 1 : 0);
                // Positions 14 to 16 are plain text columns of the trigger itself, separate from
                // the source_-prefixed columns written later.
                if (trigger.getCreatedOn() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, trigger.getCreatedOn());
                }
                if (trigger.getSourceId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, trigger.getSourceId());
                }
                if (trigger.getSourceName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, trigger.getSourceName());
                }
                // The channel list is turned into a single JSON string for column 17. If the
                // converter returns null, the column is stored as NULL.
                String json = TriggerDao.this.__converters.toTriggerChannelJson(trigger.getChannels());
                if (json == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, json);
                }
                // When the trigger has a source, its fields fill positions 18 to 30. When it has
                // none, the code after this block binds NULL to those same 13 positions instead.
                TriggerSource source = trigger.getSource();
                if (source != null) {
                    if (source.getId() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, source.getId());
                    }
                    if (source.getName() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, source.getName());
                    }
                    if (source.getDescription() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, source.getDescription());
                    }
                    if (source.getCategory() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, source.getCategory());
                    }
                    if (source.getShortName() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, source.getShortName());
                    }
                    if (source.getWebsite() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, source.getWebsite());
                    }
                    if (source.getLogo() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, source.getLogo());
                    }
                    // Nullable Booleans are stored in three states: null becomes NULL, true
                    // becomes 1 and false becomes 0. For example, a source with isActive false
                    // binds 0 at position 25.
                    Integer isActiveValue = source.isActive() == null ? null : Integer.valueOf(source.isActive().booleanValue() ? 1 : 0);
                    if (isActiveValue == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindLong(25, isActiveValue.intValue());
                    }
                    Integer isDeletedValue = source.isDeleted() == null ? null : Integer.valueOf(source.isDeleted().booleanValue() ? 1 : 0);
                    if (isDeletedValue == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindLong(26, isDeletedValue.intValue());
                    }
                    // Same three-state mapping for requiresLogin, with the ternary written the
                    // other way round; the results match the two flags above.
                    Integer requiresLoginValue = source.getRequiresLogin() != null ? Integer.valueOf(source.getRequiresLogin().booleanValue() ? 1 : 0) : null;
                    if (requiresLoginValue == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, requiresLoginValue.intValue());
                    }
                    if (source.getServiceUrl() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, source.getServiceUrl());
                    }
                    if (source.getCreatedOn() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, source.getCreatedOn());
                    }
                    // Position 30 is the last column. Returning on both branches skips the NULL
                    // block below, so a present source is not overwritten with NULLs.
                    if (source.getOwnerId() == null) {
                        statement.bindNull(30);
                        return;
                    } else {
                        statement.bindString(30, source.getOwnerId());
                        return;
                    }
                }
                // Reached only when the trigger has no source. Binding NULL to each source column
                // means all 30 placeholders are set on this path too, so values bound for an
                // earlier row in the same batch do not carry over into this row.
                statement.bindNull(18);
                statement.bindNull(19);
                statement.bindNull(20);
                statement.bindNull(21);
                statement.bindNull(22);
                statement.bindNull(23);
                statement.bindNull(24);
                statement.bindNull(25);
                statement.bindNull(26);
                statement.bindNull(27);
                statement.bindNull(28);
                statement.bindNull(29);
                statement.bindNull(30);
            }
        };
        // The TriggerSource adapter writes the 13 columns of the TriggerSource table, using the
        // same field order as the source_ block in the trigger adapter.
        this.__insertAdapterOfTransaction = new EntityInsertionAdapter<TriggerSource>(roomDatabase) {
            @Override
            public String createQuery() {
                // Uses the same OR REPLACE rule, so writing a source whose key already exists
                // replaces the stored row.
                return "INSERT OR REPLACE INTO `TriggerSource` (`id`,`name`,`description`,`category`,`shortName`,`website`,`logo`,`isActive`,`isDeleted`,`requiresLogin`,`serviceUrl`,`createdOn`,`ownerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 13 follow the column list. Text fields bind NULL when absent, and the
            // three nullable flags below use the 1, 0 or NULL mapping.
            @Override
            public void bind(SupportSQLiteStatement statement, TriggerSource triggerSource) {
                if (triggerSource.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, triggerSource.getId());
                }
                if (triggerSource.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, triggerSource.getName());
                }
                if (triggerSource.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, triggerSource.getDescription());
                }
                if (triggerSource.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, triggerSource.getCategory());
                }
                if (triggerSource.getShortName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, triggerSource.getShortName());
                }
                if (triggerSource.getWebsite() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, triggerSource.getWebsite());
                }
                if (triggerSource.getLogo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, triggerSource.getLogo());
                }
                // A null Boolean is kept as NULL rather than 0. That matters because
                // observeTransactions filters on isActive = 1 and isDeleted = 0, which a NULL
                // value never equals.
                Integer isActiveValue = triggerSource.isActive() == null ? null : Integer.valueOf(triggerSource.isActive().booleanValue() ? 1 : 0);
                if (isActiveValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, isActiveValue.intValue());
                }
                Integer isDeletedValue = triggerSource.isDeleted() == null ? null : Integer.valueOf(triggerSource.isDeleted().booleanValue() ? 1 : 0);
                if (isDeletedValue == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, isDeletedValue.intValue());
                }
                Integer requiresLoginValue = triggerSource.getRequiresLogin() != null ? Integer.valueOf(triggerSource.getRequiresLogin().booleanValue() ? 1 : 0) : null;
                if (requiresLoginValue == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, requiresLoginValue.intValue());
                }
                if (triggerSource.getServiceUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, triggerSource.getServiceUrl());
                }
                if (triggerSource.getCreatedOn() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, triggerSource.getCreatedOn());
                }
                // ownerId is the last column; after it the bind method simply ends.
                if (triggerSource.getOwnerId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, triggerSource.getOwnerId());
                }
            }
        };
        // The RemoteKey adapter writes three columns: a text label, a nullable integer nextKey,
        // and an updateAt value.
        this.__insertAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means storing a key again, for instance with the same label if that
                // is the table's key, overwrites the earlier row.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            // Fills the three placeholders from the RemoteKey getters.
            @Override
            public void bind(SupportSQLiteStatement statement, RemoteKey remoteKey) {
                if (remoteKey.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, remoteKey.getLabel());
                }
                // nextKey is a boxed Integer. Null is stored as NULL, so when the row is read back
                // it comes back as null, not as zero.
                if (remoteKey.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, remoteKey.getNextKey().intValue());
                }
                // updateAt is bound directly with no null check, so the getter returns a primitive
                // or a value that is never null.
                statement.bindLong(3, remoteKey.getUpdateAt());
            }
        };
        // Each shared statement is acquired, bound, executed and released by its caller. The SQL
        // string here is only what gets compiled.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches rows whose id equals the bound value exactly. A NULL id matches nothing,
                // because id = NULL is never true in SQL.
                return "DELETE FROM triggers WHERE id = ?";
            }
        };
        // No WHERE clause, so running this empties the triggers table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM triggers";
            }
        };
        // Takes four parameters: the source id twice, then a limit and an offset.
        this.__preparedStmtOfDeleteBySource = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The subquery picks ids newest-first by createdOn, and the outer DELETE removes
                // exactly those. A NULL source id makes ? IS NULL true, so every source qualifies.
                // For example, source s1, limit 10, offset 0 deletes the ten newest s1 triggers.
                return "DELETE FROM triggers WHERE id IN (SELECT id FROM triggers WHERE (? IS NULL OR source_id = ?) ORDER BY createdOn DESC LIMIT ? OFFSET ?)";
            }
        };
        // Takes three parameters: the search text, then a limit and an offset.
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // INSTR on two lowercased strings is a case-insensitive substring test. For
                // example, the text pay matches the name Auto Payment. A NULL search makes INSTR
                // return NULL, so no row qualifies and nothing is deleted.
                return "DELETE FROM triggers WHERE  id IN (SELECT id FROM triggers WHERE INSTR(LOWER(name), LOWER(?)) > 0 ORDER BY createdOn DESC LIMIT ? OFFSET ?)";
            }
        };
    }

    /**
     * Reports no converter classes for the database to supply, because this DAO creates its own
     * Converters instance directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Forwards to the interface's default getTransactionsFiltered, passing this DAO.
     * getTransactionsFiltered calls it from inside withTransaction, so every DAO call the default
     * makes runs within that same transaction.
     */
    private Object queryPage(List<Trigger> triggers, String search, String sourceId, int limit, Integer key, int offset, Continuation<? super Unit> continuation) {
        return TransactionPagingDao.DefaultImpls.getTransactionsFiltered(this, triggers, search, sourceId, limit, key, offset, continuation);
    }

    /**
     * Inserts or replaces the whole list of triggers in one transaction: either all rows are
     * written, or, if any insert throws, none are.
     */
    @Override
    public Object insertTransactions(final List<Trigger> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // begin, setTransactionSuccessful and the endTransaction in finally work as a
                // unit. If an exception skips the success mark, ending the transaction rolls back
                // every row already inserted in this call.
                TriggerDao.this.__db.beginTransaction();
                try {
                    // The adapter loops over the list and reuses one compiled statement for every
                    // element. An empty list writes nothing and still commits.
                    TriggerDao.this.__insertAdapterOfTransaction_1.insert(list);
                    TriggerDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TriggerDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces a single remote key in its own transaction, then resumes the caller with
     * Unit.
     */
    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                TriggerDao.this.__db.beginTransaction();
                try {
                    TriggerDao.this.__insertAdapterOfRemoteKey.insert(remoteKey);
                    TriggerDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TriggerDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads the remote_keys row whose label equals the argument, and resumes with it, or with null
     * when no row matches. A null label binds NULL, and label = NULL matches nothing, so the
     * result is then null.
     */
    @Override
    public Object deleteRemoteKey(String label, Continuation<? super RemoteKey> continuation) {
        // Acquires a pooled query with one parameter. It must be released exactly once, which the
        // inner finally does after the cursor is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE label = ?", 1);
        if (label == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, label);
        }
        // The signal lets a cancelled coroutine stop the running query instead of waiting for it
        // to finish.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The true argument runs the read on Room's transaction path, matching the explicit
        // beginTransaction inside.
        return CoroutinesRoom.execute(this.__db, true, cancellationSignal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() {
                RemoteKey remoteKey;
                TriggerDao.this.__db.beginTransaction();
                try {
                    // The cursor is opened inside the transaction, so the read sees a consistent
                    // snapshot while other writers are held off.
                    Cursor cursor = DBUtil.query(TriggerDao.this.__db, query, false, null);
                    try {
                        // Looks up column positions by name, and throws if a column is missing, so
                        // a schema change fails loudly here rather than returning wrong values.
                        int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                        int nextKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
                        int updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
                        // Only the first matching row is used; any further rows are ignored.
                        if (cursor.moveToFirst()) {
                            // A NULL nextKey becomes null rather than 0, and updateAt is read as a
                            // long to match how it was written.
                            remoteKey = new RemoteKey(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(nextKeyIndex) ? null : Integer.valueOf(cursor.getInt(nextKeyIndex)), cursor.getLong(updateAtIndex));
                        } else {
                            remoteKey = null;
                        }
                        // The transaction is marked successful whether a row was found or not,
                        // because the read made no changes that would need rolling back.
                        TriggerDao.this.__db.setTransactionSuccessful();
                        return remoteKey;
                    } finally {
                        // The cursor is closed and the query returned to the pool before the
                        // transaction ends. The query object can't be used after release.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    TriggerDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces every TriggerSource in the list into the TriggerSource table within one
     * transaction. Nothing is deleted here.
     */
    @Override
    public Object deleteTransactions(final List<TriggerSource> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                TriggerDao.this.__db.beginTransaction();
                try {
                    TriggerDao.this.__insertAdapterOfTransaction.insert(list);
                    TriggerDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TriggerDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Wraps queryPage in withTransaction, which commits when the block completes normally and
     * rolls back if it throws.
     */
    @Override
    public Object getTransactionsFiltered(List<Trigger> triggers, String search, String sourceId, int limit, Integer key, int offset, Continuation<? super Unit> continuation) {
        // The lambda gets the transaction's own continuation, so queryPage and everything it calls
        // run inside this transaction.
        return RoomDatabaseKt.withTransaction(this.__db, transactionContinuation -> queryPage(triggers, search, sourceId, limit, key, offset, transactionContinuation), continuation);
    }

    /**
     * Returns a PagingSource over public, not-deleted triggers, optionally limited to one source
     * and filtered by a search text.
     */
    @Override
    public PagingSource<Integer, Trigger> fetchTransactions(String search, String sourceFilter) {
        // Four placeholders: the source filter twice and the search twice. For example, a NULL
        // filter with search gym lets any source through and matches Gym Membership by name. A
        // NULL search makes both INSTR tests NULL, so no row passes. Results are ordered newest
        // first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM triggers WHERE isDeleted = 0 AND isPublic = 1 AND (? IS NULL OR source_id = ?) AND (INSTR(LOWER(name), LOWER(?)) > 0 OR INSTR(LOWER(source_name), LOWER(?)) > 0) ORDER BY createdOn DESC", 4);
        // Placeholders 1 and 2 both carry the source filter, because SQLite binds each ?
        // separately even when the same value appears twice.
        if (sourceFilter == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sourceFilter);
        }
        // Same value as position 1, this time for the source_id = ? comparison.
        if (sourceFilter == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, sourceFilter);
        }
        // Positions 3 and 4 both carry the search text: one for the name test and one for the
        // source_name test.
        if (search == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, search);
        }
        if (search == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, search);
        }
        // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page, uses the
        // integer offset as its key, and invalidates itself when the triggers table changes.
        return new LimitOffsetPagingSource<Trigger>(query, this.__db, "triggers") {
            // Called for each loaded page with a cursor over just that page's rows. It builds one
            // Trigger per row.
            @Override
            protected List<Trigger> convertRows(Cursor cursor) {
                // Column positions are resolved once per page, before any row is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                int actionItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actionItem");
                int minAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minAmount");
                int chargeDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chargeDescription");
                int maxAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxAmount");
                int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int isPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                int isVerifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVerified");
                int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceId");
                int sourceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceName");
                int channelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channels");
                // The embedded source's columns are looked up by their source_ prefix, separate
                // from the trigger's own sourceId and sourceName columns.
                int embeddedIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_id");
                int embeddedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_name");
                int embeddedDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_description");
                int embeddedCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_category");
                int embeddedShortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_shortName");
                int embeddedWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_website");
                int embeddedLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_logo");
                int embeddedIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_isActive");
                int embeddedIsDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_isDeleted");
                int embeddedRequiresLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_requiresLogin");
                int embeddedServiceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_serviceUrl");
                int embeddedCreatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_createdOn");
                int embeddedOwnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_ownerId");
                // The list is sized to the page's row count so it does not grow while rows are
                // added.
                List<Trigger> triggers = new ArrayList<>(cursor.getCount());
                // moveToNext starts before the first row, so every row of the page is visited
                // once.
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                    String backgroundColor = cursor.isNull(backgroundColorIndex) ? null : cursor.getString(backgroundColorIndex);
                    String actionItem = cursor.isNull(actionItemIndex) ? null : cursor.getString(actionItemIndex);
                    Double minAmount = cursor.isNull(minAmountIndex) ? null : Double.valueOf(cursor.getDouble(minAmountIndex));
                    String chargeDescription = cursor.isNull(chargeDescriptionIndex) ? null : cursor.getString(chargeDescriptionIndex);
                    Double maxAmount = cursor.isNull(maxAmountIndex) ? null : Double.valueOf(cursor.getDouble(maxAmountIndex));
                    // Flag columns are read as integers with no null check. Any nonzero value
                    // counts as true, and a NULL reads as 0, which is false.
                    boolean isActive = cursor.getInt(isActiveIndex) != 0;
                    boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                    boolean isPublic = cursor.getInt(isPublicIndex) != 0;
                    boolean isVerified = cursor.getInt(isVerifiedIndex) != 0;
                    String createdOn = cursor.isNull(createdOnIndex) ? null : cursor.getString(createdOnIndex);
                    String sourceId = cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex);
                    String sourceName = cursor.isNull(sourceNameIndex) ? null : cursor.getString(sourceNameIndex);
                    // A NULL channels column is passed to the converter as null, and the converter
                    // decides what list to return for it.
                    String channelsJson = cursor.isNull(channelsIndex) ? null : cursor.getString(channelsIndex);
                    List channels = TriggerDao.this.__converters.fromTriggerChannelStringList(channelsJson);
                    // Stays null unless at least one embedded column has a value, matching the
                    // all-NULL block that bind writes for a trigger with no source.
                    TriggerSource triggerSource = null;
                    // The embedded source is only built when at least one of its columns is set.
                    if (!cursor.isNull(embeddedIdIndex) || !cursor.isNull(embeddedNameIndex) || !cursor.isNull(embeddedDescriptionIndex) || !cursor.isNull(embeddedCategoryIndex) || !cursor.isNull(embeddedShortNameIndex) || !cursor.isNull(embeddedWebsiteIndex) || !cursor.isNull(embeddedLogoIndex) || !cursor.isNull(embeddedIsActiveIndex) || !cursor.isNull(embeddedIsDeletedIndex) || !cursor.isNull(embeddedRequiresLoginIndex) || !cursor.isNull(embeddedServiceUrlIndex) || !cursor.isNull(embeddedCreatedOnIndex) || !cursor.isNull(embeddedOwnerIdIndex)) {
                        // Once the source is built, each of its fields is still read null-safe, so
                        // a partly filled source keeps nulls in the missing fields.
                        String embeddedId = cursor.isNull(embeddedIdIndex) ? null : cursor.getString(embeddedIdIndex);
                        String embeddedName = cursor.isNull(embeddedNameIndex) ? null : cursor.getString(embeddedNameIndex);
                        String embeddedDescription = cursor.isNull(embeddedDescriptionIndex) ? null : cursor.getString(embeddedDescriptionIndex);
                        String embeddedCategory = cursor.isNull(embeddedCategoryIndex) ? null : cursor.getString(embeddedCategoryIndex);
                        String embeddedShortName = cursor.isNull(embeddedShortNameIndex) ? null : cursor.getString(embeddedShortNameIndex);
                        String embeddedWebsite = cursor.isNull(embeddedWebsiteIndex) ? null : cursor.getString(embeddedWebsiteIndex);
                        String embeddedLogo = cursor.isNull(embeddedLogoIndex) ? null : cursor.getString(embeddedLogoIndex);
                        // Nullable flags go from integer to Boolean: NULL becomes null, 0 becomes
                        // false, and any other value becomes true.
                        Integer embeddedIsActiveValue = cursor.isNull(embeddedIsActiveIndex) ? null : Integer.valueOf(cursor.getInt(embeddedIsActiveIndex));
                        Boolean embeddedIsActive = embeddedIsActiveValue == null ? null : Boolean.valueOf(embeddedIsActiveValue.intValue() != 0);
                        Integer embeddedIsDeletedValue = cursor.isNull(embeddedIsDeletedIndex) ? null : Integer.valueOf(cursor.getInt(embeddedIsDeletedIndex));
                        Boolean embeddedIsDeleted = embeddedIsDeletedValue == null ? null : Boolean.valueOf(embeddedIsDeletedValue.intValue() != 0);
                        Integer embeddedRequiresLoginValue = cursor.isNull(embeddedRequiresLoginIndex) ? null : Integer.valueOf(cursor.getInt(embeddedRequiresLoginIndex));
                        Boolean embeddedRequiresLogin = embeddedRequiresLoginValue == null ? null : Boolean.valueOf(embeddedRequiresLoginValue.intValue() != 0);
                        String embeddedServiceUrl = cursor.isNull(embeddedServiceUrlIndex) ? null : cursor.getString(embeddedServiceUrlIndex);
                        String embeddedCreatedOn = cursor.isNull(embeddedCreatedOnIndex) ? null : cursor.getString(embeddedCreatedOnIndex);
                        String embeddedOwnerId = cursor.isNull(embeddedOwnerIdIndex) ? null : cursor.getString(embeddedOwnerIdIndex);
                        // The constructor arguments follow the same field order that bind uses for
                        // positions 18 to 30.
                        triggerSource = new TriggerSource(embeddedId, embeddedName, embeddedDescription, embeddedCategory, embeddedShortName, embeddedWebsite, embeddedLogo, embeddedIsActive, embeddedIsDeleted, embeddedRequiresLogin, embeddedServiceUrl, embeddedCreatedOn, embeddedOwnerId);
                    }
                    // Note the argument order: the nested source comes before the channel list,
                    // unlike the column order, where channels comes before the source_ columns.
                    triggers.add(new Trigger(id, name, description, imageUrl, backgroundColor, actionItem, minAmount, chargeDescription, maxAmount, isActive, isDeleted, isPublic, isVerified, createdOn, sourceId, sourceName, triggerSource, channels));
                }
                return triggers;
            }
        };
    }

    /**
     * Deletes the window of triggers that the delete-by-source statement selects, using the given
     * source id, limit and offset, inside one transaction.
     */
    @Override
    public Object getTransactionsPage(final String sourceId, final int limit, final int offset, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquires the shared compiled statement. It is released in the finally block
                // below, so the next caller can reuse it.
                SupportSQLiteStatement statement = TriggerDao.this.__preparedStmtOfDeleteBySource.acquire();
                // The source id is bound twice, to positions 1 and 2, because the SQL tests both ?
                // IS NULL and source_id = ?.
                String firstSourceId = sourceId;
                if (firstSourceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, firstSourceId);
                }
                String secondSourceId = sourceId;
                if (secondSourceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, secondSourceId);
                }
                // Limit and offset are bound as integers. In SQLite a negative LIMIT means no
                // limit, so a limit of -1 deletes every matching row after the offset.
                statement.bindLong(3, limit);
                statement.bindLong(4, offset);
                // Binding happens before the transaction starts. Only the execution itself runs
                // inside it.
                TriggerDao.this.__db.beginTransaction();
                try {
                    // The number of deleted rows is ignored. Deleting zero rows still commits and
                    // resumes with Unit.
                    statement.executeUpdateDelete();
                    TriggerDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TriggerDao.this.__db.endTransaction();
                    // Release comes after endTransaction in the same finally block, so the
                    // statement is returned even when the delete throws.
                    TriggerDao.this.__preparedStmtOfDeleteBySource.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one trigger, together with its flattened source columns, in its own
     * transaction.
     */
    @Override
    public Object insertTrigger(final Trigger trigger, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                TriggerDao.this.__db.beginTransaction();
                try {
                    TriggerDao.this.__insertAdapterOfTransaction_1.insert(trigger);
                    TriggerDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TriggerDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits the active, not-deleted sources newest first, and re-emits whenever the TriggerSource
     * table changes. Rows with a NULL isActive or isDeleted are left out, because NULL never
     * equals 1 or 0.
     */
    @Override
    public LiveData<List<TriggerSource>> observeTransactions() {
        // Has no parameters, so the acquired query is used as-is for every recomputation.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TriggerSource WHERE isDeleted = 0 AND isActive = 1 ORDER BY createdOn DESC", 0);
        // Observes only the TriggerSource table. The false argument means each recomputation runs
        // outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"TriggerSource"}, false, new Callable<List<TriggerSource>>() {
            // Releases the query once the LiveData's callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }

            // Runs whenever the LiveData recomputes. It reuses the same query and does not release
            // it, because later recomputations still need it.
            @Override
            public List<TriggerSource> call() {
                // The cursor is closed in finally after each run. The query itself stays held for
                // the next invalidation.
                Cursor cursor = DBUtil.query(TriggerDao.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
                    int websiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "website");
                    int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                    int requiresLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requiresLogin");
                    int serviceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceUrl");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, not null.
                    List<TriggerSource> sources = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String shortName = cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex);
                        String website = cursor.isNull(websiteIndex) ? null : cursor.getString(websiteIndex);
                        String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
                        // Each nullable flag is read in two steps: first NULL or an integer, then
                        // null or a Boolean, so a NULL column stays null instead of becoming
                        // false.
                        Integer isActiveValue;
                        if (cursor.isNull(isActiveIndex)) {
                            isActiveValue = null;
                        } else {
                            isActiveValue = Integer.valueOf(cursor.getInt(isActiveIndex));
                        }
                        Boolean isActive;
                        if (isActiveValue == null) {
                            isActive = null;
                        } else {
                            isActive = Boolean.valueOf(isActiveValue.intValue() != 0);
                        }
                        Integer isDeletedValue;
                        if (cursor.isNull(isDeletedIndex)) {
                            isDeletedValue = null;
                        } else {
                            isDeletedValue = Integer.valueOf(cursor.getInt(isDeletedIndex));
                        }
                        Boolean isDeleted;
                        if (isDeletedValue == null) {
                            isDeleted = null;
                        } else {
                            isDeleted = Boolean.valueOf(isDeletedValue.intValue() != 0);
                        }
                        Integer requiresLoginValue;
                        if (cursor.isNull(requiresLoginIndex)) {
                            requiresLoginValue = null;
                        } else {
                            requiresLoginValue = Integer.valueOf(cursor.getInt(requiresLoginIndex));
                        }
                        Boolean requiresLogin;
                        if (requiresLoginValue == null) {
                            requiresLogin = null;
                        } else {
                            requiresLogin = Boolean.valueOf(requiresLoginValue.intValue() != 0);
                        }
                        // The last three text fields are read inline. The constructor arguments
                        // keep the table's column order.
                        sources.add(new TriggerSource(id, name, description, category, shortName, website, logo, isActive, isDeleted, requiresLogin, cursor.isNull(serviceUrlIndex) ? null : cursor.getString(serviceUrlIndex), cursor.isNull(createdOnIndex) ? null : cursor.getString(createdOnIndex), cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex)));
                    }
                    return sources;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Emits the trigger whose id matches, or null when none does, and re-queries whenever the
     * triggers table changes.
     */
    @Override
    public LiveData<Trigger> observeTransactionsByReference(final String triggerId) {
        // The id is bound once when the LiveData is created. A null id binds NULL, which matches
        // no row, so the LiveData then emits null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM triggers WHERE id=?", 1);
        if (triggerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, triggerId);
        }
        // Any write to triggers re-runs the lookup, even a write to a different row.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"triggers"}, false, new Callable<Trigger>() {
            // Releases the query once the LiveData's callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }

            // Reads at most one row and maps it to a Trigger in the same way the paging reader
            // does.
            @Override
            public Trigger call() {
                Double maxAmount;
                String channelsJson;
                Trigger trigger;
                // The query is reused on each run and released only in finalize. The cursor is
                // closed in the finally below.
                Cursor cursor = DBUtil.query(TriggerDao.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                    int actionItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actionItem");
                    int minAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minAmount");
                    int chargeDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chargeDescription");
                    int maxAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxAmount");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                    int isPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                    int isVerifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVerified");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                    int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceId");
                    int sourceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceName");
                    int channelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channels");
                    // The flattened source columns are resolved here even when the row may turn
                    // out to have no source.
                    int embeddedIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_id");
                    int embeddedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_name");
                    int embeddedDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_description");
                    int embeddedCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_category");
                    int embeddedShortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_shortName");
                    int embeddedWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_website");
                    int embeddedLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_logo");
                    int embeddedIsActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_isActive");
                    int embeddedIsDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_isDeleted");
                    int embeddedRequiresLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_requiresLogin");
                    int embeddedServiceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_serviceUrl");
                    int embeddedCreatedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_createdOn");
                    int embeddedOwnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_ownerId");
                    // Stays null when there is no matching row, and that null is what the LiveData
                    // emits.
                    Trigger result = null;
                    // Only the first row is read. Since id is matched with equality, at most one
                    // row is expected.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String backgroundColor = cursor.isNull(backgroundColorIndex) ? null : cursor.getString(backgroundColorIndex);
                        String actionItem = cursor.isNull(actionItemIndex) ? null : cursor.getString(actionItemIndex);
                        Double minAmount = cursor.isNull(minAmountIndex) ? null : Double.valueOf(cursor.getDouble(minAmountIndex));
                        String chargeDescription = cursor.isNull(chargeDescriptionIndex) ? null : cursor.getString(chargeDescriptionIndex);
                        // A NULL maxAmount stays null rather than becoming 0.0, so an unset
                        // maximum can be told apart from zero.
                        if (cursor.isNull(maxAmountIndex)) {
                            maxAmount = null;
                        } else {
                            maxAmount = Double.valueOf(cursor.getDouble(maxAmountIndex));
                        }
                        // As in the paging reader, these flags treat a NULL column as false.
                        boolean isActive = cursor.getInt(isActiveIndex) != 0;
                        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                        boolean isPublic = cursor.getInt(isPublicIndex) != 0;
                        boolean isVerified = cursor.getInt(isVerifiedIndex) != 0;
                        String createdOn = cursor.isNull(createdOnIndex) ? null : cursor.getString(createdOnIndex);
                        String sourceId = cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex);
                        String sourceName = cursor.isNull(sourceNameIndex) ? null : cursor.getString(sourceNameIndex);
                        if (cursor.isNull(channelsIndex)) {
                            channelsJson = null;
                        } else {
                            channelsJson = cursor.getString(channelsIndex);
                        }
                        // The channel string goes back through the shared converter. A NULL column
                        // passes null to it.
                        List channels = TriggerDao.this.__converters.fromTriggerChannelStringList(channelsJson);
                        // The embedded source stays null when all of its columns are null.
                        if (cursor.isNull(embeddedIdIndex) && cursor.isNull(embeddedNameIndex) && cursor.isNull(embeddedDescriptionIndex) && cursor.isNull(embeddedCategoryIndex) && cursor.isNull(embeddedShortNameIndex) && cursor.isNull(embeddedWebsiteIndex) && cursor.isNull(embeddedLogoIndex) && cursor.isNull(embeddedIsActiveIndex) && cursor.isNull(embeddedIsDeletedIndex) && cursor.isNull(embeddedRequiresLoginIndex) && cursor.isNull(embeddedServiceUrlIndex) && cursor.isNull(embeddedCreatedOnIndex) && cursor.isNull(embeddedOwnerIdIndex)) {
                            // With all 13 source columns NULL, the trigger gets a null source,
                            // matching what bind writes when the source is absent.
                            trigger = new Trigger(id, name, description, imageUrl, backgroundColor, actionItem, minAmount, chargeDescription, maxAmount, isActive, isDeleted, isPublic, isVerified, createdOn, sourceId, sourceName, null, channels);
                        } else {
                            // When any source column has a value, the source is built, with null
                            // in whichever fields are NULL.
                            String embeddedId = cursor.isNull(embeddedIdIndex) ? null : cursor.getString(embeddedIdIndex);
                            String embeddedName = cursor.isNull(embeddedNameIndex) ? null : cursor.getString(embeddedNameIndex);
                            String embeddedDescription = cursor.isNull(embeddedDescriptionIndex) ? null : cursor.getString(embeddedDescriptionIndex);
                            String embeddedCategory = cursor.isNull(embeddedCategoryIndex) ? null : cursor.getString(embeddedCategoryIndex);
                            String embeddedShortName = cursor.isNull(embeddedShortNameIndex) ? null : cursor.getString(embeddedShortNameIndex);
                            String embeddedWebsite = cursor.isNull(embeddedWebsiteIndex) ? null : cursor.getString(embeddedWebsiteIndex);
                            String embeddedLogo = cursor.isNull(embeddedLogoIndex) ? null : cursor.getString(embeddedLogoIndex);
                            // The three nullable flags use the same NULL, 0 or nonzero mapping as
                            // in the other readers.
                            Integer embeddedIsActiveValue = cursor.isNull(embeddedIsActiveIndex) ? null : Integer.valueOf(cursor.getInt(embeddedIsActiveIndex));
                            Boolean embeddedIsActive;
                            if (embeddedIsActiveValue == null) {
                                embeddedIsActive = null;
                            } else {
                                embeddedIsActive = Boolean.valueOf(embeddedIsActiveValue.intValue() != 0);
                            }
                            Integer embeddedIsDeletedValue = cursor.isNull(embeddedIsDeletedIndex) ? null : Integer.valueOf(cursor.getInt(embeddedIsDeletedIndex));
                            Boolean embeddedIsDeleted;
                            if (embeddedIsDeletedValue == null) {
                                embeddedIsDeleted = null;
                            } else {
                                embeddedIsDeleted = Boolean.valueOf(embeddedIsDeletedValue.intValue() != 0);
                            }
                            Integer embeddedRequiresLoginValue = cursor.isNull(embeddedRequiresLoginIndex) ? null : Integer.valueOf(cursor.getInt(embeddedRequiresLoginIndex));
                            Boolean embeddedRequiresLogin;
                            if (embeddedRequiresLoginValue == null) {
                                embeddedRequiresLogin = null;
                            } else {
                                embeddedRequiresLogin = Boolean.valueOf(embeddedRequiresLoginValue.intValue() != 0);
                            }
                            // The last three source fields are read inline, in the same order as
                            // positions 28 to 30 in bind.
                            TriggerSource triggerSource = new TriggerSource(embeddedId, embeddedName, embeddedDescription, embeddedCategory, embeddedShortName, embeddedWebsite, embeddedLogo, embeddedIsActive, embeddedIsDeleted, embeddedRequiresLogin, cursor.isNull(embeddedServiceUrlIndex) ? null : cursor.getString(embeddedServiceUrlIndex), cursor.isNull(embeddedCreatedOnIndex) ? null : cursor.getString(embeddedCreatedOnIndex), cursor.isNull(embeddedOwnerIdIndex) ? null : cursor.getString(embeddedOwnerIdIndex));
                            trigger = new Trigger(id, name, description, imageUrl, backgroundColor, actionItem, minAmount, chargeDescription, maxAmount, isActive, isDeleted, isPublic, isVerified, createdOn, sourceId, sourceName, triggerSource, channels);
                        }
                        // The result is set only after a row was read; otherwise the null from
                        // before is returned.
                        result = trigger;
                    }
                    // The cursor is closed in finally whether a trigger or null is returned.
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
