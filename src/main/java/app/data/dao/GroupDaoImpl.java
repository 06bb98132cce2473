/*
 * Maps group members, their saving transactions and remote paging keys between SQLite tables and
 * model objects through Room. Writes go through insertion adapters that issue INSERT OR REPLACE,
 * or through compiled delete statements shared across calls, and each suspending write runs in its
 * own database transaction via CoroutinesRoom. Reads come in three shapes: LiveData that re-runs
 * its query whenever group_members changes, PagingSource objects that window a query with LIMIT
 * and OFFSET, and a one-shot suspending lookup of a remote key. The three runReplace methods wrap
 * the interface's default bodies in withTransaction, so every insert and delete those bodies make
 * through this object commits or rolls back together. The page deletes select rows with the same
 * group filter and sort order as the matching paged reads, so a LIMIT/OFFSET pair names the same
 * window in both.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.models.GroupMember;
import com.beldavik.android.data.models.GroupSavingTransaction;
import com.beldavik.android.data.models.RemoteKey;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingSource;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.paging.LimitOffsetPagingSource;

/**
 * Every suspending method returns Object because it is the Java form of a Kotlin suspend function:
 * the result travels through the Continuation argument, and the return value is either that result
 * or the coroutine suspension marker.
 */
public final class GroupDaoImpl implements SavingsStore {
    /**
     * Shared by every adapter, statement and query below; all transactions, invalidation tracking
     * and cursor queries go through this one database.
     */
    private final RoomDatabase db;
    /**
     * Writes one RemoteKey per call; under INSERT OR REPLACE, a row that clashes on a unique or
     * primary key is deleted before the new one goes in.
     */
    private final EntityInsertionAdapter<RemoteKey> remoteKeyInserter;
    /**
     * Writes GroupMember rows into all 24 columns of group_members, including the position column
     * that only ever receives the rank.
     */
    private final EntityInsertionAdapter<GroupMember> groupMemberInserter;
    /**
     * Writes saving transactions; transactions with the same key replace earlier ones rather than
     * piling up.
     */
    private final EntityInsertionAdapter<GroupSavingTransaction> transactionInserter;
    /**
     * Removes every member row of one group.
     */
    private final SharedSQLiteStatement deleteMembersByGroupStatement;
    /**
     * Removes one group's member rows whose userId matches, which can be zero, one or more rows.
     */
    private final SharedSQLiteStatement deleteMemberByUserIdStatement;
    /**
     * Removes one group's member rows by email. No method here acquires this statement.
     */
    private final SharedSQLiteStatement deleteMemberByEmailStatement;
    /**
     * Removes a LIMIT/OFFSET window of one member's transactions, newest first.
     */
    private final SharedSQLiteStatement deleteTransactionsPageStatement;
    /**
     * Removes a LIMIT/OFFSET window of a group's accepted members, lowest rank first.
     */
    private final SharedSQLiteStatement deleteMembersPageStatement;

    /**
     * Builds each adapter and statement once. Room compiles their SQL from createQuery when first
     * used and reuses the compiled form, so later calls pay only for binding and execution.
     */
    public GroupDaoImpl(RoomDatabase database) {
        db = database;
        remoteKeyInserter = new EntityInsertionAdapter<RemoteKey>(database) {
            @Override
            public String createQuery() {
                // Placeholders bind in column order: 1 label, 2 nextKey, 3 updateAt. The bind
                // method below must keep that order.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RemoteKey key) {
                // A null label is stored as SQL NULL rather than dropped. A lookup by label can
                // never find that row again, because NULL = NULL is not true in SQL.
                if (key.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key.getLabel());
                }
                if (key.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer is unboxed to int and widened to long for bindLong. For example,
                    // a nextKey of 3 is stored as the integer 3, and a null key stays NULL so that
                    // it reads back as null rather than 0.
                    statement.bindLong(2, key.getNextKey().intValue());
                }
                // updateAt is a primitive long, so it is bound with no null branch.
                statement.bindLong(3, key.getUpdateAt());
            }
        };
        groupMemberInserter = new EntityInsertionAdapter<GroupMember>(database) {
            @Override
            public String createQuery() {
                // The 24 placeholders line up with the column list. Each bind index below refers
                // to one position here, so adding a column means changing both this list and every
                // index after it.
                return "INSERT OR REPLACE INTO `group_members` (`id`,`userId`,`name`,`avatarId`,`frequency`,`nextSavingDate`,`balance`,`historicalBalance`,`historicalReturns`,`periodicAmount`,`planStatus`,`isDeleted`,`isAdmin`,`groupOwnerId`,`groupId`,`isRequestOwner`,`firstName`,`lastName`,`email`,`phone`,`inviteAccepted`,`rank`,`withdrawalApproved`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GroupMember member) {
                // id is a primitive, so it is always bound and is never NULL, unlike the nullable
                // text columns that follow.
                statement.bindLong(1, member.getId());
                if (member.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, member.getUserId());
                }
                if (member.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, member.getName());
                }
                if (member.getAvatarId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, member.getAvatarId());
                }
                if (member.getFrequency() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, member.getFrequency());
                }
                if (member.getNextSavingDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, member.getNextSavingDate());
                }
                // Both balances are primitive doubles and are bound directly, so these columns
                // never hold NULL from this adapter.
                statement.bindDouble(7, member.getBalance());
                statement.bindDouble(8, member.getHistoricalBalance());
                if (member.getHistoricalReturns() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, member.getHistoricalReturns());
                }
                if (member.getPeriodicAmount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, member.getPeriodicAmount());
                }
                if (member.getPlanStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, member.getPlanStatus());
                }
                // Booleans are stored as 1 or 0, and the readers turn them back with != 0. Any
                // nonzero value stored by other means therefore also reads as true.
                statement.bindLong(12, (long) (member.isDeleted() ? 1 : 0));
                statement.bindLong(13, (long) (member.isAdmin() ? 1 : 0));
                if (member.getGroupOwnerId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, member.getGroupOwnerId());
                }
                if (member.getGroupId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, member.getGroupId());
                }
                statement.bindLong(16, (long) (member.isRequestOwner() ? 1 : 0));
                if (member.getFirstName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, member.getFirstName());
                }
                if (member.getLastName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, member.getLastName());
                }
                if (member.getEmail() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, member.getEmail());
                }
                if (member.getPhone() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, member.getPhone());
                }
                statement.bindLong(21, (long) (member.getInviteAccepted() ? 1 : 0));
                // The rank is bound as a long; the readers take it back with getInt, so values
                // outside the int range would not round-trip.
                statement.bindLong(22, member.getRank());
                statement.bindLong(23, (long) (member.getWithdrawalApproved() ? 1 : 0));
                // The table's older position column holds the rank too.
                statement.bindLong(24, member.getRank());
            }
        };
        transactionInserter = new EntityInsertionAdapter<GroupSavingTransaction>(database) {
            @Override
            public String createQuery() {
                // Eight placeholders in column order: id, memberId, memberName, memberAvatarUrl,
                // amount, date, reference, groupId.
                return "INSERT OR REPLACE INTO `group_savings_transaction` (`id`,`memberId`,`memberName`,`memberAvatarUrl`,`amount`,`date`,`reference`,`groupId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GroupSavingTransaction transaction) {
                // The id is nullable here, and a null id is bound as NULL instead of failing.
                if (transaction.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, transaction.getId());
                }
                if (transaction.getMemberId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, transaction.getMemberId());
                }
                if (transaction.getMemberName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, transaction.getMemberName());
                }
                if (transaction.getMemberAvatarUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, transaction.getMemberAvatarUrl());
                }
                // amount is a primitive double, so it is always bound. The paged read filters on
                // amount != 0.0, so rows stored with 0.0 never appear there.
                statement.bindDouble(5, transaction.getAmount());
                if (transaction.getDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, transaction.getDate());
                }
                if (transaction.getReference() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, transaction.getReference());
                }
                if (transaction.getGroupId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, transaction.getGroupId());
                }
            }
        };
        deleteMembersByGroupStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matching groupId = NULL finds no rows, so passing a null groupId deletes
                // nothing.
                return "DELETE FROM group_members WHERE groupId= ?";
            }
        };
        deleteMemberByUserIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The second parameter is compared with the userId column. deleteEmployee passes
                // its memberId argument into this slot.
                return "DELETE FROM group_members WHERE groupId= ? AND userId =?";
            }
        };
        deleteMemberByEmailStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both the group and the email must match. A null for either deletes nothing,
                // because a comparison with NULL is never true.
                return "DELETE FROM group_members WHERE groupId= ? AND email =?";
            }
        };
        deleteTransactionsPageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery picks which ids go. With LIMIT 20 and OFFSET 40, it drops the 41st
                // through 60th newest transactions of that member in that group. Unlike the paged
                // read, this window also counts rows whose amount is 0.0, so the same LIMIT and
                // OFFSET cover the same rows only when no zero-amount rows exist.
                return "DELETE FROM group_savings_transaction WHERE id IN (SELECT id FROM group_savings_transaction WHERE groupId = ? AND memberId = ? ORDER BY date DESC LIMIT ? OFFSET ?)";
            }
        };
        deleteMembersPageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The filter and order match groupPagedSavingsByName exactly. With LIMIT 10 and
                // OFFSET 10, it removes the second page of accepted members by ascending rank,
                // which is the same set that page read returns.
                return "DELETE FROM group_members WHERE id IN (SELECT id FROM group_members WHERE groupId = ? AND inviteAccepted = 1 ORDER BY rank ASC LIMIT ? OFFSET ?)";
            }
        };
    }

    /**
     * Returns an empty list: every column maps straight to a string, number or boolean, so this
     * DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts every member in the list in one transaction. If any row fails, none are kept; an
     * empty list commits an empty transaction.
     */
    @Override
    public Object insertAll(final List<GroupMember> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction around the batch insert makes the whole list one atomic
                // write and one commit, rather than one per row.
                db.beginTransaction();
                try {
                    groupMemberInserter.insert(entities);
                    // The transaction is marked successful only after every insert returns. If
                    // insert throws, endTransaction in the finally block rolls the batch back.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes a single remote key in its own transaction, replacing any row it clashes with.
     */
    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    remoteKeyInserter.insert(remoteKey);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads, rather than deletes, the remote key stored under the label. It suspends until the
     * read finishes and hands back the key, or null when no row matches.
     */
    @Override
    public Object deleteRemoteKeys(String label, Continuation<? super RemoteKey> continuation) {
        // The query is acquired before the callable runs and released in its finally block, so it
        // is used exactly once.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE label = ?", 1);
        if (label == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, label);
        }
        // The cancellation signal lets Room abort the running cursor query if the calling
        // coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, true, cancellationSignal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() {
                // The read runs inside a transaction, so it sees one consistent snapshot of
                // remote_keys.
                db.beginTransaction();
                RemoteKey key;
                try {
                    // key starts as null; it stays null when the cursor is empty, and that null is
                    // what the caller receives.
                    key = null;
                    Cursor cursor = DBUtil.query(db, query, false, null);
                    try {
                        int indexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                        int indexOfNextKey = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
                        int indexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
                        // Only the first row the cursor yields is turned into a RemoteKey; any
                        // further matching rows are ignored.
                        if (cursor.moveToFirst()) {
                            String keyLabel = cursor.isNull(indexOfLabel) ? null : cursor.getString(indexOfLabel);
                            // A NULL nextKey comes back as a null Integer rather than 0, which
                            // mirrors how the adapter binds it.
                            Integer nextKey = cursor.isNull(indexOfNextKey) ? null : Integer.valueOf(cursor.getInt(indexOfNextKey));
                            long updateAt = cursor.getLong(indexOfUpdateAt);
                            key = new RemoteKey(keyLabel, nextKey, updateAt);
                        }
                        // The transaction is marked successful even when no row was found; an
                        // empty result is not treated as an error.
                        db.setTransactionSuccessful();
                    } finally {
                        // Closing the cursor and releasing the query happen before endTransaction,
                        // whether or not the read threw.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    db.endTransaction();
                }
                return key;
            }
        }, continuation);
    }

    /**
     * Hands the interface's default body this DAO and the withTransaction continuation. Every DAO
     * call that body makes then joins one transaction, and an exception anywhere rolls back the
     * whole page replacement.
     */
    @Override
    public Object runReplaceTransactionsPage(String groupId, String memberId, List<GroupSavingTransaction> transactions,
            int nextOffset, Integer prevOffset, int itemsBefore, Continuation<? super Unit> continuation) {
        // Runs the interface's default implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(db,
                transactionContinuation -> SavingsStore.DefaultImpls.runReplaceTransactionsPage(this, groupId, memberId,
                        transactions, nextOffset, prevOffset, itemsBefore, transactionContinuation),
                continuation);
    }

    /**
     * Emits the group's members that are not flagged as deleted, in ascending rank order, and
     * emits again after every change to group_members.
     */
    @Override
    public LiveData<List<GroupMember>> observeEmployees(String groupId) {
        // The isDeleted = 0 filter hides soft-deleted members here. The paged member read filters
        // on inviteAccepted instead, so the two views can list different members.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_members WHERE groupId = ? AND isDeleted = 0 ORDER BY rank ASC", 1);
        if (groupId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupId);
        }
        // The table name list ties this LiveData to the invalidation tracker, so any write to
        // group_members re-runs the callable. The false flag means each query runs outside a
        // transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"group_members"}, false, new Callable<List<GroupMember>>() {
            @Override
            public List<GroupMember> call() {
                // The same bound query object is reused on every invalidation, so the query must
                // not be released until this callable itself is finalized.
                Cursor cursor = DBUtil.query(db, query, false, null);
                List<GroupMember> members;
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfAvatarId = CursorUtil.getColumnIndexOrThrow(cursor, "avatarId");
                    int indexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
                    int indexOfNextSavingDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextSavingDate");
                    int indexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int indexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "historicalBalance");
                    int indexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(cursor, "historicalReturns");
                    int indexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(cursor, "periodicAmount");
                    int indexOfPlanStatus = CursorUtil.getColumnIndexOrThrow(cursor, "planStatus");
                    int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                    int indexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
                    int indexOfGroupOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "groupOwnerId");
                    int indexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int indexOfIsRequestOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isRequestOwner");
                    int indexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int indexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int indexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int indexOfInviteAccepted = CursorUtil.getColumnIndexOrThrow(cursor, "inviteAccepted");
                    int indexOfRank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
                    int indexOfWithdrawalApproved = CursorUtil.getColumnIndexOrThrow(cursor, "withdrawalApproved");
                    // The list is sized to the row count. An empty group gives an empty list, not
                    // null.
                    members = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(indexOfId);
                        String userId = cursor.isNull(indexOfUserId) ? null : cursor.getString(indexOfUserId);
                        String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                        String avatarId = cursor.isNull(indexOfAvatarId) ? null : cursor.getString(indexOfAvatarId);
                        String frequency = cursor.isNull(indexOfFrequency) ? null : cursor.getString(indexOfFrequency);
                        String nextSavingDate = cursor.isNull(indexOfNextSavingDate) ? null : cursor.getString(indexOfNextSavingDate);
                        double balance = cursor.getDouble(indexOfBalance);
                        double historicalBalance = cursor.getDouble(indexOfHistoricalBalance);
                        String historicalReturns = cursor.isNull(indexOfHistoricalReturns) ? null : cursor.getString(indexOfHistoricalReturns);
                        String periodicAmount = cursor.isNull(indexOfPeriodicAmount) ? null : cursor.getString(indexOfPeriodicAmount);
                        String planStatus = cursor.isNull(indexOfPlanStatus) ? null : cursor.getString(indexOfPlanStatus);
                        // Stored 1/0 flags become booleans through != 0, the reverse of the
                        // adapter's 1 : 0 binding.
                        boolean deleted = cursor.getInt(indexOfIsDeleted) != 0;
                        boolean admin = cursor.getInt(indexOfIsAdmin) != 0;
                        String groupOwnerId = cursor.isNull(indexOfGroupOwnerId) ? null : cursor.getString(indexOfGroupOwnerId);
                        String memberGroupId = cursor.isNull(indexOfGroupId) ? null : cursor.getString(indexOfGroupId);
                        boolean requestOwner = cursor.getInt(indexOfIsRequestOwner) != 0;
                        String firstName = cursor.isNull(indexOfFirstName) ? null : cursor.getString(indexOfFirstName);
                        String lastName = cursor.isNull(indexOfLastName) ? null : cursor.getString(indexOfLastName);
                        String email = cursor.isNull(indexOfEmail) ? null : cursor.getString(indexOfEmail);
                        String phone = cursor.isNull(indexOfPhone) ? null : cursor.getString(indexOfPhone);
                        boolean inviteAccepted = cursor.getInt(indexOfInviteAccepted) != 0;
                        // The position column is never read back; rank alone fills the model, and
                        // the adapter writes it into both columns.
                        int rank = cursor.getInt(indexOfRank);
                        boolean withdrawalApproved = cursor.getInt(indexOfWithdrawalApproved) != 0;
                        members.add(new GroupMember(id, userId, name, avatarId, frequency, nextSavingDate, balance,
                                historicalBalance, historicalReturns, periodicAmount, planStatus, deleted, admin,
                                groupOwnerId, memberGroupId, requestOwner, firstName, lastName, email, phone,
                                inviteAccepted, rank, withdrawalApproved));
                    }
                } finally {
                    cursor.close();
                }
                return members;
            }

            // The query is released only when this callable is garbage collected, because the
            // LiveData may re-run it any number of times while it is observed.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Deletes one LIMIT/OFFSET window of a member's transactions, newest date first, inside its
     * own transaction.
     */
    @Override
    public Object deleteMemberTransactions(final String groupId, final String memberId, final int limit, final int offset,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire hands out the compiled shared statement. The release in the finally
                // block returns it even if the delete throws, so later calls can reuse it.
                SupportSQLiteStatement statement = deleteTransactionsPageStatement.acquire();
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupId);
                }
                if (memberId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, memberId);
                }
                // limit binds to the LIMIT slot and offset to the OFFSET slot. A limit of 0
                // deletes nothing, and in SQLite a negative limit means no upper bound, which
                // would remove every row after the offset.
                statement.bindLong(3, limit);
                statement.bindLong(4, offset);
                // Binding happens before the transaction opens; only the delete itself runs inside
                // it.
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // The statement is released after endTransaction, so it is not handed to
                    // another caller while this transaction is still open.
                    deleteTransactionsPageStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the interface's default member replacement for one group inside withTransaction, so the
     * deletes and inserts it issues through this DAO commit as one unit.
     */
    @Override
    public Object runReplaceMembers(String groupId, List<GroupMember> members, Continuation<? super Unit> continuation) {
        // Runs the interface's default implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(db,
                transactionContinuation -> SavingsStore.DefaultImpls.runReplaceMembers(this, groupId, members,
                        transactionContinuation),
                continuation);
    }

    /**
     * Pages one member's transactions in a group, newest date first, leaving out rows whose amount
     * is exactly 0.0. The second parameter is matched against memberId.
     */
    @Override
    public PagingSource<Integer, GroupSavingTransaction> groupMemberPagedTransactions(String groupId, String employeeId) {
        // date is compared as text. Newest-first order therefore holds only when the stored date
        // strings sort lexically in time order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_savings_transaction WHERE groupId = ? AND memberId = ? AND amount != 0.0 ORDER BY date DESC",
                2);
        if (groupId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupId);
        }
        if (employeeId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, employeeId);
        }
        // LimitOffsetPagingSource wraps the bound query with LIMIT and OFFSET for each page. It
        // invalidates itself when group_savings_transaction changes, and the paging library then
        // builds a fresh source.
        return new LimitOffsetPagingSource<GroupSavingTransaction>(query, db, "group_savings_transaction") {
            @Override
            protected List<GroupSavingTransaction> convertRows(Cursor cursor) {
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "memberId");
                int indexOfMemberName = CursorUtil.getColumnIndexOrThrow(cursor, "memberName");
                int indexOfMemberAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "memberAvatarUrl");
                int indexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int indexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int indexOfReference = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int indexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                // Every row of the current page cursor becomes one transaction object; the cursor
                // is positioned before the first row when this runs.
                List<GroupSavingTransaction> transactions = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The id is read as nullable text, matching the adapter that may store NULL
                    // for it.
                    String id = cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId);
                    String transactionMemberId = cursor.isNull(indexOfMemberId) ? null : cursor.getString(indexOfMemberId);
                    String memberName = cursor.isNull(indexOfMemberName) ? null : cursor.getString(indexOfMemberName);
                    String memberAvatarUrl = cursor.isNull(indexOfMemberAvatarUrl) ? null : cursor.getString(indexOfMemberAvatarUrl);
                    double amount = cursor.getDouble(indexOfAmount);
                    String date = cursor.isNull(indexOfDate) ? null : cursor.getString(indexOfDate);
                    String reference = cursor.isNull(indexOfReference) ? null : cursor.getString(indexOfReference);
                    String transactionGroupId = cursor.isNull(indexOfGroupId) ? null : cursor.getString(indexOfGroupId);
                    transactions.add(new GroupSavingTransaction(id, transactionMemberId, memberName, memberAvatarUrl,
                            amount, date, reference, transactionGroupId));
                }
                return transactions;
            }
        };
    }

    /**
     * Runs the interface's default page replacement for members inside withTransaction, so the
     * deletes and inserts it makes through this DAO share one transaction and roll back together
     * on failure.
     */
    @Override
    public Object runReplaceMembersPage(String groupId, List<GroupMember> members, int nextOffset, Integer prevOffset,
            int itemsBefore, Continuation<? super Unit> continuation) {
        // Runs the interface's default implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(db,
                transactionContinuation -> SavingsStore.DefaultImpls.runReplaceMembersPage(this, groupId, members,
                        nextOffset, prevOffset, itemsBefore, transactionContinuation),
                continuation);
    }

    /**
     * Pages a group's members whose invite was accepted, in ascending rank order. Despite the
     * method name, nothing here sorts by name.
     */
    @Override
    public PagingSource<Integer, GroupMember> groupPagedSavingsByName(String groupId) {
        // This query's filter and order match the member page delete, so a page read at a given
        // LIMIT and OFFSET is the set that delete would remove.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_members WHERE groupId = ? AND inviteAccepted = 1 ORDER BY rank ASC",
                1);
        if (groupId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupId);
        }
        // Each page is re-queried with its own LIMIT and OFFSET, and any write to group_members
        // invalidates the source.
        return new LimitOffsetPagingSource<GroupMember>(query, db, "group_members") {
            @Override
            protected List<GroupMember> convertRows(Cursor cursor) {
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int indexOfAvatarId = CursorUtil.getColumnIndexOrThrow(cursor, "avatarId");
                int indexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
                int indexOfNextSavingDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextSavingDate");
                int indexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                int indexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "historicalBalance");
                int indexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(cursor, "historicalReturns");
                int indexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(cursor, "periodicAmount");
                int indexOfPlanStatus = CursorUtil.getColumnIndexOrThrow(cursor, "planStatus");
                int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int indexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
                int indexOfGroupOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "groupOwnerId");
                int indexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                int indexOfIsRequestOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isRequestOwner");
                int indexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                int indexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int indexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                int indexOfInviteAccepted = CursorUtil.getColumnIndexOrThrow(cursor, "inviteAccepted");
                int indexOfRank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
                int indexOfWithdrawalApproved = CursorUtil.getColumnIndexOrThrow(cursor, "withdrawalApproved");
                // The list holds only the rows of the current page, so its size is at most the
                // page's load size.
                List<GroupMember> members = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(indexOfId);
                    String userId = cursor.isNull(indexOfUserId) ? null : cursor.getString(indexOfUserId);
                    String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                    String avatarId = cursor.isNull(indexOfAvatarId) ? null : cursor.getString(indexOfAvatarId);
                    String frequency = cursor.isNull(indexOfFrequency) ? null : cursor.getString(indexOfFrequency);
                    String nextSavingDate = cursor.isNull(indexOfNextSavingDate) ? null : cursor.getString(indexOfNextSavingDate);
                    double balance = cursor.getDouble(indexOfBalance);
                    double historicalBalance = cursor.getDouble(indexOfHistoricalBalance);
                    String historicalReturns = cursor.isNull(indexOfHistoricalReturns) ? null : cursor.getString(indexOfHistoricalReturns);
                    String periodicAmount = cursor.isNull(indexOfPeriodicAmount) ? null : cursor.getString(indexOfPeriodicAmount);
                    String planStatus = cursor.isNull(indexOfPlanStatus) ? null : cursor.getString(indexOfPlanStatus);
                    boolean deleted = cursor.getInt(indexOfIsDeleted) != 0;
                    boolean admin = cursor.getInt(indexOfIsAdmin) != 0;
                    String groupOwnerId = cursor.isNull(indexOfGroupOwnerId) ? null : cursor.getString(indexOfGroupOwnerId);
                    String memberGroupId = cursor.isNull(indexOfGroupId) ? null : cursor.getString(indexOfGroupId);
                    boolean requestOwner = cursor.getInt(indexOfIsRequestOwner) != 0;
                    String firstName = cursor.isNull(indexOfFirstName) ? null : cursor.getString(indexOfFirstName);
                    String lastName = cursor.isNull(indexOfLastName) ? null : cursor.getString(indexOfLastName);
                    String email = cursor.isNull(indexOfEmail) ? null : cursor.getString(indexOfEmail);
                    String phone = cursor.isNull(indexOfPhone) ? null : cursor.getString(indexOfPhone);
                    boolean inviteAccepted = cursor.getInt(indexOfInviteAccepted) != 0;
                    int rank = cursor.getInt(indexOfRank);
                    boolean withdrawalApproved = cursor.getInt(indexOfWithdrawalApproved) != 0;
                    members.add(new GroupMember(id, userId, name, avatarId, frequency, nextSavingDate, balance,
                            historicalBalance, historicalReturns, periodicAmount, planStatus, deleted, admin,
                            groupOwnerId, memberGroupId, requestOwner, firstName, lastName, email, phone,
                            inviteAccepted, rank, withdrawalApproved));
                }
                return members;
            }
        };
    }

    /**
     * Inserts all given transactions in one transaction; a failure on any row discards the whole
     * batch.
     */
    @Override
    public Object insertSavings(final List<GroupSavingTransaction> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.beginTransaction();
                try {
                    transactionInserter.insert(entities);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Watches the single member of the group whose userId equals the second argument, and emits
     * null while no such row exists.
     */
    @Override
    public LiveData<GroupMember> getTransactionMeta(String groupId, String employeeId) {
        // When several rows share the group and userId, only the first row the cursor returns is
        // emitted.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_members WHERE groupId = ? AND userId = ?", 2);
        if (groupId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupId);
        }
        if (employeeId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, employeeId);
        }
        // Like the member list, this LiveData re-runs whenever any row of group_members changes,
        // not just the watched member's row.
        return db.getInvalidationTracker().createLiveData(new String[]{"group_members"}, false, new Callable<GroupMember>() {
            @Override
            public GroupMember call() {
                Cursor cursor = DBUtil.query(db, query, false, null);
                GroupMember member;
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfAvatarId = CursorUtil.getColumnIndexOrThrow(cursor, "avatarId");
                    int indexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
                    int indexOfNextSavingDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextSavingDate");
                    int indexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    int indexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "historicalBalance");
                    int indexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(cursor, "historicalReturns");
                    int indexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(cursor, "periodicAmount");
                    int indexOfPlanStatus = CursorUtil.getColumnIndexOrThrow(cursor, "planStatus");
                    int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                    int indexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
                    int indexOfGroupOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "groupOwnerId");
                    int indexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int indexOfIsRequestOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isRequestOwner");
                    int indexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int indexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int indexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int indexOfInviteAccepted = CursorUtil.getColumnIndexOrThrow(cursor, "inviteAccepted");
                    int indexOfRank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
                    int indexOfWithdrawalApproved = CursorUtil.getColumnIndexOrThrow(cursor, "withdrawalApproved");
                    // moveToFirst returns false on an empty result, which leads to the null branch
                    // below.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(indexOfId);
                        String userId = cursor.isNull(indexOfUserId) ? null : cursor.getString(indexOfUserId);
                        String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                        String avatarId = cursor.isNull(indexOfAvatarId) ? null : cursor.getString(indexOfAvatarId);
                        String frequency = cursor.isNull(indexOfFrequency) ? null : cursor.getString(indexOfFrequency);
                        String nextSavingDate = cursor.isNull(indexOfNextSavingDate) ? null : cursor.getString(indexOfNextSavingDate);
                        double balance = cursor.getDouble(indexOfBalance);
                        double historicalBalance = cursor.getDouble(indexOfHistoricalBalance);
                        String historicalReturns = cursor.isNull(indexOfHistoricalReturns) ? null : cursor.getString(indexOfHistoricalReturns);
                        String periodicAmount = cursor.isNull(indexOfPeriodicAmount) ? null : cursor.getString(indexOfPeriodicAmount);
                        String planStatus = cursor.isNull(indexOfPlanStatus) ? null : cursor.getString(indexOfPlanStatus);
                        boolean deleted = cursor.getInt(indexOfIsDeleted) != 0;
                        boolean admin = cursor.getInt(indexOfIsAdmin) != 0;
                        String groupOwnerId = cursor.isNull(indexOfGroupOwnerId) ? null : cursor.getString(indexOfGroupOwnerId);
                        String memberGroupId = cursor.isNull(indexOfGroupId) ? null : cursor.getString(indexOfGroupId);
                        boolean requestOwner = cursor.getInt(indexOfIsRequestOwner) != 0;
                        String firstName = cursor.isNull(indexOfFirstName) ? null : cursor.getString(indexOfFirstName);
                        String lastName = cursor.isNull(indexOfLastName) ? null : cursor.getString(indexOfLastName);
                        String email = cursor.isNull(indexOfEmail) ? null : cursor.getString(indexOfEmail);
                        String phone = cursor.isNull(indexOfPhone) ? null : cursor.getString(indexOfPhone);
                        boolean inviteAccepted = cursor.getInt(indexOfInviteAccepted) != 0;
                        int rank = cursor.getInt(indexOfRank);
                        boolean withdrawalApproved = cursor.getInt(indexOfWithdrawalApproved) != 0;
                        member = new GroupMember(id, userId, name, avatarId, frequency, nextSavingDate, balance,
                                historicalBalance, historicalReturns, periodicAmount, planStatus, deleted, admin,
                                groupOwnerId, memberGroupId, requestOwner, firstName, lastName, email, phone,
                                inviteAccepted, rank, withdrawalApproved);
                    } else {
                        // A missing member yields a null emission rather than an exception, so
                        // observers must handle null.
                        member = null;
                    }
                } finally {
                    cursor.close();
                }
                return member;
            }

            // The query stays bound for the LiveData's whole life and is released only when the
            // callable is garbage collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Deletes the member rows of one group whose userId equals memberId, in a single transaction.
     * Nothing is removed when either argument is null or no row matches.
     */
    @Override
    public Object deleteEmployee(final String groupId, final String memberId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired per call and released in the finally block
                // after the transaction ends.
                SupportSQLiteStatement statement = deleteMemberByUserIdStatement.acquire();
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupId);
                }
                if (memberId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, memberId);
                }
                // The delete runs inside its own transaction, so observers of group_members see
                // the change only after the commit.
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteMemberByUserIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Despite the method name, this deletes a window of a group's accepted members ordered by
     * rank; it loads nothing. With limit 10 and offset 20, it removes the 21st through 30th
     * lowest-ranked accepted members.
     */
    @Override
    public Object loadMoreGroupMembers(final String groupId, final int limit, final int offset,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // This statement has three slots: group, limit and offset. It has no member slot,
                // unlike the transaction page delete.
                SupportSQLiteStatement statement = deleteMembersPageStatement.acquire();
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupId);
                }
                // The limit is bound before the offset, matching the order of LIMIT ? OFFSET ? in
                // the SQL.
                statement.bindLong(2, limit);
                statement.bindLong(3, offset);
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteMembersPageStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Removes every member row of the group in one transaction, whatever its deleted or invite
     * flags; transactions and remote keys stay untouched.
     */
    @Override
    public Object deleteByKey(final String groupId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // A null groupId binds NULL, which matches no row, so the call then commits an
                // empty delete.
                SupportSQLiteStatement statement = deleteMembersByGroupStatement.acquire();
                if (groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupId);
                }
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteMembersByGroupStatement.release(statement);
                }
            }
        }, continuation);
    }
}
