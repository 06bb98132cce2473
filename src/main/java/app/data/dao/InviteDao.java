/*
 * Stores, reads and changes invite rows in the DuoInvite table and paging keys in the remote_keys
 * table of a Room database. The constructor builds the insert, delete and update statements once,
 * and they are reused for the object's life. Most suspend-style methods pass a Callable to
 * CoroutinesRoom.execute, which runs it away from the caller and resumes the given Continuation
 * with its result. Writes bind their arguments, open a transaction, run the statement and mark the
 * transaction successful before ending it, so an exception rolls the change back. Reads turn each
 * cursor row into a DuoInvite or RemoteKey, and observeInvites and invitesPagingSource rerun their
 * query when the DuoInvite table changes.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.beldavik.android.data.models.DuoInvite;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements CircleInviteDao against one RoomDatabase. All statement objects below are bound to
 * that database, so an instance must not be shared across databases.
 */
public final class InviteDao implements CircleInviteDao {
    /**
     * Database handle used for transactions, queries, the invalidation tracker behind
     * observeInvites and the paging source's change tracking.
     */
    private final RoomDatabase db;

    /**
     * Upserts DuoInvite rows. It is shared by saveInvites for whole lists and by insertInvite for
     * single invites.
     */
    private final EntityInsertionAdapter<DuoInvite> __insertAdapterOfDuoInvite;

    /**
     * Upserts one RemoteKey row into remote_keys. It is used only by insertRemoteKey.
     */
    private final EntityInsertionAdapter<RemoteKey> __insertAdapterOfRemoteKey;

    /**
     * Deletes a DuoInvite by its id column. No method of this class calls it, since deleteInvite
     * goes through the by-id prepared statement instead.
     */
    private final EntityDeletionOrUpdateAdapter<DuoInvite> __deleteAdapterOfDuoInvite;

    /**
     * Reusable DELETE by id used by deleteInvite. SharedSQLiteStatement hands out its compiled
     * statement on acquire, and each user must give it back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Reusable statement that deletes every DuoInvite row. It is used by clearInvites.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Reusable statement that deletes a window of rows picked by LIMIT and OFFSET. It is used by
     * deleteInvitesPage.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOldestPage;

    /**
     * Reusable statement that sets one invite's status to the literal 'Accepted'. It is used by
     * acceptInvite.
     */
    private final SharedSQLiteStatement __preparedStmtOfAcceptStatus;

    /**
     * Reusable statement that sets one invite's status to the literal 'Rejected'. It is used by
     * rejectInvite.
     */
    private final SharedSQLiteStatement __preparedStmtOfRejectStatus;

    /**
     * Creates each adapter and shared statement up front, bound to the given database. Their SQL
     * is compiled lazily by Room when a statement is first acquired, not here.
     */
    public InviteDao(final RoomDatabase __db) {
        this.db = __db;
        this.__insertAdapterOfDuoInvite = new EntityInsertionAdapter<DuoInvite>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE makes inserts idempotent: when a new row hits a primary key or
                // unique constraint, SQLite deletes the existing row and writes the new one, so
                // saving an invite again overwrites it rather than failing. The 22 columns listed
                // here must stay in the same order as the bind indexes 1 to 22 below.
                return "INSERT OR REPLACE INTO `DuoInvite` (`createdOn`,`description`,`frequency`,`id`,`inviteeAvatar`,`inviteeFullName`,`inviteeId`,`inviteeUsername`,`name`,`ownerAvatar`,`ownerFullName`,`ownerId`,`ownerUsername`,`periodicAmount`,`byDay`,`status`,`hasExpired`,`interestRate`,`daysToExpire`,`relativeDate`,`maturityDate`,`isInterestFree`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one DuoInvite into the 22 placeholders. Nullable String and Integer fields go
            // through bindNull when null, because SupportSQLiteStatement's bindString and bindLong
            // do not accept null.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DuoInvite entity) {
                // Each nullable field follows the same pattern: null becomes SQL NULL and any
                // other value is bound as-is. The placeholder index is the field's position in the
                // column list above.
                if (entity.getCreatedOn() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCreatedOn());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDescription());
                }
                if (entity.getFrequency() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFrequency());
                }
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getId());
                }
                if (entity.getInviteeAvatar() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getInviteeAvatar());
                }
                if (entity.getInviteeFullName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getInviteeFullName());
                }
                if (entity.getInviteeId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInviteeId());
                }
                if (entity.getInviteeUsername() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getInviteeUsername());
                }
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getName());
                }
                if (entity.getOwnerAvatar() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getOwnerAvatar());
                }
                if (entity.getOwnerFullName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getOwnerFullName());
                }
                if (entity.getOwnerId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getOwnerId());
                }
                if (entity.getOwnerUsername() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getOwnerUsername());
                }
                // periodicAmount is a primitive double with no null case, so it is always bound as
                // a REAL.
                statement.bindDouble(14, entity.getPeriodicAmount());
                // byDay is a nullable Integer. It is stored as INTEGER when set and as NULL
                // otherwise, and the readers below restore the null.
                if (entity.getByDay() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getByDay());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getStatus());
                }
                // SQLite has no boolean type, so hasExpired is stored as 1 for true and 0 for
                // false. The readers map any non-zero value back to true.
                final int _tmp = entity.getHasExpired() ? 1 : 0;
                statement.bindLong(17, _tmp);
                // interestRate is a primitive double, so it is bound directly with no null check.
                statement.bindDouble(18, entity.getInterestRate());
                if (entity.getDaysToExpire() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getDaysToExpire());
                }
                if (entity.getRelativeDate() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getRelativeDate());
                }
                if (entity.getMaturityDate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getMaturityDate());
                }
                // isInterestFree uses the same 1/0 encoding as hasExpired, at the last
                // placeholder.
                final int _tmp_1 = entity.isInterestFree() ? 1 : 0;
                statement.bindLong(22, _tmp_1);
            }
        };
        this.__insertAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Upserts the paging key for a label. Writing a label again replaces its row when
                // label is the table's key, so each label keeps one current nextKey and updateAt.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final RemoteKey entity) {
                if (entity.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLabel());
                }
                // nextKey is a nullable Integer. A null is stored as SQL NULL, and
                // getRemoteKeyById reads it back as null rather than 0.
                if (entity.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getNextKey());
                }
                // updateAt is a primitive long, so it is always bound.
                statement.bindLong(3, entity.getUpdateAt());
            }
        };
        this.__deleteAdapterOfDuoInvite = new EntityDeletionOrUpdateAdapter<DuoInvite>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches rows by id only. The other DuoInvite fields play no part in which row is
                // deleted.
                return "DELETE FROM `DuoInvite` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DuoInvite entity) {
                // A null id binds NULL. Since NULL = NULL is not true in SQL, that delete removes
                // no rows.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Deletes at most the rows whose id equals the bound value. A null or unknown id
                // deletes nothing.
                final String _query = "DELETE FROM DuoInvite WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Has no WHERE clause, so it empties the whole DuoInvite table whatever the
                // status. remote_keys is left untouched.
                final String _query = "DELETE FROM DuoInvite";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOldestPage = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The subquery sorts by createdOn newest first, skips OFFSET rows and takes the
                // next LIMIT ids, which the outer DELETE then removes. Example: with limit 20 and
                // offset 40, the rows in newest-first positions 41 to 60 are deleted. createdOn is
                // compared as stored text, so the order only follows time if the stored strings
                // sort that way.
                final String _query = "DELETE FROM DuoInvite WHERE id IN (SELECT id FROM DuoInvite ORDER BY createdOn DESC LIMIT ? OFFSET ?)";
                return _query;
            }
        };
        this.__preparedStmtOfAcceptStatus = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Writes 'Accepted' with a capital letter. The reading queries compare
                // LOWER(status), so the row still matches their 'accepted' filter.
                final String _query = "UPDATE DuoInvite SET status = 'Accepted' WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfRejectStatus = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Writes 'Rejected'. After this, getInvites and invitesPagingSource still return
                // the row, but observeInvites, which filters only pending and accepted, no longer
                // does.
                final String _query = "UPDATE DuoInvite SET status = 'Rejected' WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Upserts a list of invites as one unit. Either every row in the list is written or, if any
     * insert throws, none are. An empty list opens and commits an empty transaction.
     */
    @Override
    public Object saveInvites(final List<DuoInvite> invites, final Continuation<? super Unit> continuation) {
        // Passing true asks Room to run the Callable on its transaction executor. The returned
        // Object is the Kotlin suspend result, a marker when the coroutine suspends or the value
        // itself.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // An explicit transaction wraps the batch so that the insert adapter's per-row
                // executions commit together.
                db.beginTransaction();
                try {
                    // Each element goes through the same compiled INSERT OR REPLACE, with bind
                    // called once per invite.
                    __insertAdapterOfDuoInvite.insert(invites);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ending the transaction without setTransactionSuccessful, which happens when
                    // insert throws, makes Room roll back the partial batch.
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Upserts one RemoteKey inside its own transaction, with the same commit or rollback rule as
     * saveInvites.
     */
    @Override
    public Object insertRemoteKey(final RemoteKey key, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertAdapterOfRemoteKey.insert(key);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Looks up the remote key stored under a label and resumes with it, or with null when no row
     * matches.
     */
    @Override
    public Object getRemoteKeyById(final String label, final Continuation<? super RemoteKey> continuation) {
        final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
        // Takes a pooled query object sized for one argument. It must be released after the cursor
        // is read, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null label binds NULL. Because label = NULL never matches, the result is then null.
        if (label == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, label);
        }
        // Lets cancelling the calling coroutine interrupt the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The read runs in a transaction only because true is passed here. It still commits, since
        // setTransactionSuccessful runs before returning.
        return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<RemoteKey>() {
            @Override
            @Nullable
            public RemoteKey call() throws Exception {
                db.beginTransaction();
                try {
                    // The false argument asks DBUtil not to copy the cursor into memory, so rows
                    // are read directly and the cursor has to be closed in the finally.
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        // getColumnIndexOrThrow throws when the table lacks the column, so a
                        // schema missing label, nextKey or updateAt fails here rather than
                        // yielding default values.
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                        final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                        final RemoteKey _result;
                        // Only the first row is read. Further matches for the same label would be
                        // ignored.
                        if (_cursor.moveToFirst()) {
                            final String _tmpLabel;
                            if (_cursor.isNull(_cursorIndexOfLabel)) {
                                _tmpLabel = null;
                            } else {
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                            }
                            // Restores a stored NULL as a null Integer. getInt alone would turn
                            // NULL into 0.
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
                            // An empty result gives null, which callers can treat as "no key saved
                            // yet".
                            _result = null;
                        }
                        // Marks the read successful so that ending the transaction commits instead
                        // of rolling back.
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the query object returned to Room's pool even
                        // when mapping throws.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns a one-time snapshot of every pending, accepted or rejected invite, newest first by
     * createdOn.
     */
    @Override
    public Object getInvites(final Continuation<? super List<DuoInvite>> continuation) {
        // Status is compared after LOWER, so 'Pending', 'pending' and 'PENDING' all match. Rows
        // whose status is NULL or any other value are left out, because LOWER(NULL) is NULL and
        // matches none of the three tests.
        final String _sql = "SELECT * FROM DuoInvite WHERE (LOWER(status) = 'pending') OR LOWER(status) = 'accepted' OR LOWER(status) = 'rejected' ORDER BY createdOn DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a single SELECT on Room's query executor with no explicit transaction.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DuoInvite>>() {
            @Override
            @NonNull
            public List<DuoInvite> call() throws Exception {
                // The cursor is read in place and closed in the finally below.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row. A missing column throws here.
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInviteeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeAvatar");
                    final int _cursorIndexOfInviteeFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeFullName");
                    final int _cursorIndexOfInviteeId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeId");
                    final int _cursorIndexOfInviteeUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeUsername");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatar");
                    final int _cursorIndexOfOwnerFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerFullName");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfOwnerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUsername");
                    final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicAmount");
                    final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHasExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "hasExpired");
                    final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    final int _cursorIndexOfDaysToExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToExpire");
                    final int _cursorIndexOfRelativeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeDate");
                    final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maturityDate");
                    final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
                    // getCount sizes the list up front to avoid growing it while rows are added.
                    // An empty table gives an empty list, never null.
                    final List<DuoInvite> _result = new ArrayList<DuoInvite>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row once
                    // and ends cleanly when there are no rows.
                    while(_cursor.moveToNext()) {
                        final DuoInvite _item;
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpFrequency;
                        if (_cursor.isNull(_cursorIndexOfFrequency)) {
                            _tmpFrequency = null;
                        } else {
                            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpInviteeAvatar;
                        if (_cursor.isNull(_cursorIndexOfInviteeAvatar)) {
                            _tmpInviteeAvatar = null;
                        } else {
                            _tmpInviteeAvatar = _cursor.getString(_cursorIndexOfInviteeAvatar);
                        }
                        final String _tmpInviteeFullName;
                        if (_cursor.isNull(_cursorIndexOfInviteeFullName)) {
                            _tmpInviteeFullName = null;
                        } else {
                            _tmpInviteeFullName = _cursor.getString(_cursorIndexOfInviteeFullName);
                        }
                        final String _tmpInviteeId;
                        if (_cursor.isNull(_cursorIndexOfInviteeId)) {
                            _tmpInviteeId = null;
                        } else {
                            _tmpInviteeId = _cursor.getString(_cursorIndexOfInviteeId);
                        }
                        final String _tmpInviteeUsername;
                        if (_cursor.isNull(_cursorIndexOfInviteeUsername)) {
                            _tmpInviteeUsername = null;
                        } else {
                            _tmpInviteeUsername = _cursor.getString(_cursorIndexOfInviteeUsername);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpOwnerAvatar;
                        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                            _tmpOwnerAvatar = null;
                        } else {
                            _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
                        }
                        final String _tmpOwnerFullName;
                        if (_cursor.isNull(_cursorIndexOfOwnerFullName)) {
                            _tmpOwnerFullName = null;
                        } else {
                            _tmpOwnerFullName = _cursor.getString(_cursorIndexOfOwnerFullName);
                        }
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        final String _tmpOwnerUsername;
                        if (_cursor.isNull(_cursorIndexOfOwnerUsername)) {
                            _tmpOwnerUsername = null;
                        } else {
                            _tmpOwnerUsername = _cursor.getString(_cursorIndexOfOwnerUsername);
                        }
                        // periodicAmount is read with getDouble and no null check, so a NULL in
                        // the column becomes 0.0.
                        final double _tmpPeriodicAmount;
                        _tmpPeriodicAmount = _cursor.getDouble(_cursorIndexOfPeriodicAmount);
                        // byDay keeps its null. Any other value is read as an int.
                        final Integer _tmpByDay;
                        if (_cursor.isNull(_cursorIndexOfByDay)) {
                            _tmpByDay = null;
                        } else {
                            _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // hasExpired is read with getInt, so a stored NULL reads as 0 and becomes
                        // false.
                        final boolean _tmpHasExpired;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasExpired);
                        // Any non-zero value counts as true. For example, a stored 1 or 2 both
                        // give true and 0 gives false.
                        _tmpHasExpired = _tmp != 0;
                        final double _tmpInterestRate;
                        _tmpInterestRate = _cursor.getDouble(_cursorIndexOfInterestRate);
                        final String _tmpDaysToExpire;
                        if (_cursor.isNull(_cursorIndexOfDaysToExpire)) {
                            _tmpDaysToExpire = null;
                        } else {
                            _tmpDaysToExpire = _cursor.getString(_cursorIndexOfDaysToExpire);
                        }
                        final String _tmpRelativeDate;
                        if (_cursor.isNull(_cursorIndexOfRelativeDate)) {
                            _tmpRelativeDate = null;
                        } else {
                            _tmpRelativeDate = _cursor.getString(_cursorIndexOfRelativeDate);
                        }
                        final String _tmpMaturityDate;
                        if (_cursor.isNull(_cursorIndexOfMaturityDate)) {
                            _tmpMaturityDate = null;
                        } else {
                            _tmpMaturityDate = _cursor.getString(_cursorIndexOfMaturityDate);
                        }
                        final boolean _tmpIsInterestFree;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInterestFree);
                        _tmpIsInterestFree = _tmp_1 != 0;
                        // The constructor arguments follow the same column order as the insert
                        // adapter's bind indexes.
                        _item = new DuoInvite(_tmpCreatedOn,_tmpDescription,_tmpFrequency,_tmpId,_tmpInviteeAvatar,_tmpInviteeFullName,_tmpInviteeId,_tmpInviteeUsername,_tmpName,_tmpOwnerAvatar,_tmpOwnerFullName,_tmpOwnerId,_tmpOwnerUsername,_tmpPeriodicAmount,_tmpByDay,_tmpStatus,_tmpHasExpired,_tmpInterestRate,_tmpDaysToExpire,_tmpRelativeDate,_tmpMaturityDate,_tmpIsInterestFree);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are both released here, even if building an
                    // invite throws midway.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Upserts one invite through the same adapter and transaction pattern as saveInvites.
     */
    @Override
    public Object insertInvite(final DuoInvite invite, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertAdapterOfDuoInvite.insert(invite);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the invite with the given id in its own transaction and resumes with Unit. It
     * completes normally even when no row had that id.
     */
    @Override
    public Object deleteInvite(final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // acquire returns the shared compiled statement, or a fresh one if another caller
                // is still using it, so concurrent deletes do not overwrite each other's bindings.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                // Binding happens before the transaction opens. A null id binds NULL and deletes
                // nothing.
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                // executeUpdateDelete returns the affected row count, but it is discarded, so
                // callers cannot tell whether a row was removed.
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // Release comes after endTransaction in the finally so the statement returns
                    // to the shared slot on both success and failure.
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every DuoInvite row in one transaction. remote_keys is left as it is.
     */
    @Override
    public Object clearInvites(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    __preparedStmtOfClearAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets one invite's status to 'Rejected' in its own transaction. An unknown or null id changes
     * nothing.
     */
    @Override
    public Object rejectInvite(final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Uses the same acquire, bind, execute and release order as deleteInvite. The
                // statement has a single placeholder, at index 1.
                final SupportSQLiteStatement _stmt = __preparedStmtOfRejectStatus.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    __preparedStmtOfRejectStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes one window of invites picked by limit and offset, counted in newest-first createdOn
     * order, as traced on the statement's SQL above.
     */
    @Override
    public Object deleteInvitesPage(final int limit, final int offset, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestPage.acquire();
                // Both values are bound as SQLite integers. In SQLite a negative LIMIT means no
                // limit, so a negative limit deletes every row after the offset.
                _stmt.bindLong(1, limit);
                _stmt.bindLong(2, offset);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    __preparedStmtOfDeleteOldestPage.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Whatever DAO calls the default implementation makes share a single transaction on the same
     * db. Their writes therefore commit together or not at all.
     */
    @Override
    public Object fetchPage(List invitations, int page, Integer nextKey, int limit,
            Continuation continuation) {
        // Runs the interface's default implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(db,
                transactionContinuation -> runInsertBatch(invitations, page, nextKey, limit, (Continuation) transactionContinuation),
                continuation);
    }

    /**
     * Returns LiveData of pending and accepted invites that Room recomputes whenever the DuoInvite
     * table is written while the LiveData has active observers. Rejected invites are excluded,
     * unlike getInvites.
     */
    @Override
    public LiveData<List<DuoInvite>> observeInvites() {
        // Sorting is by the raw status text, not its lowercase form, so letter case affects order.
        // Under SQLite's default binary collation, 'Pending' sorts before 'Accepted' in descending
        // order because 'P' is greater than 'A'; within one status, newer createdOn comes first.
        final String _sql = "SELECT * FROM DuoInvite WHERE (LOWER(status) = 'pending') OR LOWER(status) = 'accepted' ORDER BY status DESC, createdOn DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells the invalidation tracker which table to watch. false means
        // each rerun is a plain query rather than a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"DuoInvite"}, false, new Callable<List<DuoInvite>>() {
            @Override
            @Nullable
            public List<DuoInvite> call() throws Exception {
                // Each recompute opens a new cursor on the same query object and closes only the
                // cursor afterwards, because the query object is reused for every later rerun.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInviteeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeAvatar");
                    final int _cursorIndexOfInviteeFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeFullName");
                    final int _cursorIndexOfInviteeId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeId");
                    final int _cursorIndexOfInviteeUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeUsername");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatar");
                    final int _cursorIndexOfOwnerFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerFullName");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfOwnerUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUsername");
                    final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicAmount");
                    final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfHasExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "hasExpired");
                    final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    final int _cursorIndexOfDaysToExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToExpire");
                    final int _cursorIndexOfRelativeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeDate");
                    final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maturityDate");
                    final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
                    final List<DuoInvite> _result = new ArrayList<DuoInvite>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DuoInvite _item;
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpFrequency;
                        if (_cursor.isNull(_cursorIndexOfFrequency)) {
                            _tmpFrequency = null;
                        } else {
                            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpInviteeAvatar;
                        if (_cursor.isNull(_cursorIndexOfInviteeAvatar)) {
                            _tmpInviteeAvatar = null;
                        } else {
                            _tmpInviteeAvatar = _cursor.getString(_cursorIndexOfInviteeAvatar);
                        }
                        final String _tmpInviteeFullName;
                        if (_cursor.isNull(_cursorIndexOfInviteeFullName)) {
                            _tmpInviteeFullName = null;
                        } else {
                            _tmpInviteeFullName = _cursor.getString(_cursorIndexOfInviteeFullName);
                        }
                        final String _tmpInviteeId;
                        if (_cursor.isNull(_cursorIndexOfInviteeId)) {
                            _tmpInviteeId = null;
                        } else {
                            _tmpInviteeId = _cursor.getString(_cursorIndexOfInviteeId);
                        }
                        final String _tmpInviteeUsername;
                        if (_cursor.isNull(_cursorIndexOfInviteeUsername)) {
                            _tmpInviteeUsername = null;
                        } else {
                            _tmpInviteeUsername = _cursor.getString(_cursorIndexOfInviteeUsername);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpOwnerAvatar;
                        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                            _tmpOwnerAvatar = null;
                        } else {
                            _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
                        }
                        final String _tmpOwnerFullName;
                        if (_cursor.isNull(_cursorIndexOfOwnerFullName)) {
                            _tmpOwnerFullName = null;
                        } else {
                            _tmpOwnerFullName = _cursor.getString(_cursorIndexOfOwnerFullName);
                        }
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        final String _tmpOwnerUsername;
                        if (_cursor.isNull(_cursorIndexOfOwnerUsername)) {
                            _tmpOwnerUsername = null;
                        } else {
                            _tmpOwnerUsername = _cursor.getString(_cursorIndexOfOwnerUsername);
                        }
                        final double _tmpPeriodicAmount;
                        _tmpPeriodicAmount = _cursor.getDouble(_cursorIndexOfPeriodicAmount);
                        final Integer _tmpByDay;
                        if (_cursor.isNull(_cursorIndexOfByDay)) {
                            _tmpByDay = null;
                        } else {
                            _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final boolean _tmpHasExpired;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasExpired);
                        _tmpHasExpired = _tmp != 0;
                        final double _tmpInterestRate;
                        _tmpInterestRate = _cursor.getDouble(_cursorIndexOfInterestRate);
                        final String _tmpDaysToExpire;
                        if (_cursor.isNull(_cursorIndexOfDaysToExpire)) {
                            _tmpDaysToExpire = null;
                        } else {
                            _tmpDaysToExpire = _cursor.getString(_cursorIndexOfDaysToExpire);
                        }
                        final String _tmpRelativeDate;
                        if (_cursor.isNull(_cursorIndexOfRelativeDate)) {
                            _tmpRelativeDate = null;
                        } else {
                            _tmpRelativeDate = _cursor.getString(_cursorIndexOfRelativeDate);
                        }
                        final String _tmpMaturityDate;
                        if (_cursor.isNull(_cursorIndexOfMaturityDate)) {
                            _tmpMaturityDate = null;
                        } else {
                            _tmpMaturityDate = _cursor.getString(_cursorIndexOfMaturityDate);
                        }
                        final boolean _tmpIsInterestFree;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInterestFree);
                        _tmpIsInterestFree = _tmp_1 != 0;
                        _item = new DuoInvite(_tmpCreatedOn,_tmpDescription,_tmpFrequency,_tmpId,_tmpInviteeAvatar,_tmpInviteeFullName,_tmpInviteeId,_tmpInviteeUsername,_tmpName,_tmpOwnerAvatar,_tmpOwnerFullName,_tmpOwnerId,_tmpOwnerUsername,_tmpPeriodicAmount,_tmpByDay,_tmpStatus,_tmpHasExpired,_tmpInterestRate,_tmpDaysToExpire,_tmpRelativeDate,_tmpMaturityDate,_tmpIsInterestFree);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query object stays alive as long as the LiveData does, since every
            // invalidation reruns it. It is handed back to the pool only when this Callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Sets one invite's status to 'Accepted' in its own transaction, with the same null and
     * unknown-id behaviour as rejectInvite.
     */
    @Override
    public Object acceptInvite(final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfAcceptStatus.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    __preparedStmtOfAcceptStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Builds a PagingSource over the same filter and order as getInvites. LimitOffsetPagingSource
     * adds LIMIT and OFFSET per page and invalidates itself when the DuoInvite table changes, so
     * pages reload after writes.
     */
    @Override
    public PagingSource<Integer, DuoInvite> invitesPagingSource() {
        // Keys are row offsets into this result. Deleting or inserting rows shifts later offsets,
        // which is why the source invalidates itself on table changes.
        final String _sql = "SELECT * FROM DuoInvite WHERE (LOWER(status) = 'pending') OR LOWER(status) = 'accepted' OR LOWER(status) = 'rejected' ORDER BY createdOn DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name passed here is the one the paging source watches for invalidation.
        return new LimitOffsetPagingSource<DuoInvite>(_statement, db, "DuoInvite") {
            // Maps one page's cursor into invites, using the same column mapping as getInvites. It
            // receives a cursor it does not own, so it neither closes it nor releases the
            // statement.
            @Override
            protected List<DuoInvite> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfInviteeAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "inviteeAvatar");
                final int _cursorIndexOfInviteeFullName = CursorUtil.getColumnIndexOrThrow(cursor, "inviteeFullName");
                final int _cursorIndexOfInviteeId = CursorUtil.getColumnIndexOrThrow(cursor, "inviteeId");
                final int _cursorIndexOfInviteeUsername = CursorUtil.getColumnIndexOrThrow(cursor, "inviteeUsername");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "ownerAvatar");
                final int _cursorIndexOfOwnerFullName = CursorUtil.getColumnIndexOrThrow(cursor, "ownerFullName");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                final int _cursorIndexOfOwnerUsername = CursorUtil.getColumnIndexOrThrow(cursor, "ownerUsername");
                final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(cursor, "periodicAmount");
                final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(cursor, "byDay");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int _cursorIndexOfHasExpired = CursorUtil.getColumnIndexOrThrow(cursor, "hasExpired");
                final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(cursor, "interestRate");
                final int _cursorIndexOfDaysToExpire = CursorUtil.getColumnIndexOrThrow(cursor, "daysToExpire");
                final int _cursorIndexOfRelativeDate = CursorUtil.getColumnIndexOrThrow(cursor, "relativeDate");
                final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(cursor, "maturityDate");
                final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(cursor, "isInterestFree");
                // The list is sized to the page's row count, which LIMIT caps.
                final List<DuoInvite> _result = new ArrayList<DuoInvite>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final DuoInvite _item;
                    final String _tmpCreatedOn;
                    if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                        _tmpCreatedOn = null;
                    } else {
                        _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                    }
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpFrequency;
                    if (cursor.isNull(_cursorIndexOfFrequency)) {
                        _tmpFrequency = null;
                    } else {
                        _tmpFrequency = cursor.getString(_cursorIndexOfFrequency);
                    }
                    final String _tmpId;
                    if (cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpInviteeAvatar;
                    if (cursor.isNull(_cursorIndexOfInviteeAvatar)) {
                        _tmpInviteeAvatar = null;
                    } else {
                        _tmpInviteeAvatar = cursor.getString(_cursorIndexOfInviteeAvatar);
                    }
                    final String _tmpInviteeFullName;
                    if (cursor.isNull(_cursorIndexOfInviteeFullName)) {
                        _tmpInviteeFullName = null;
                    } else {
                        _tmpInviteeFullName = cursor.getString(_cursorIndexOfInviteeFullName);
                    }
                    final String _tmpInviteeId;
                    if (cursor.isNull(_cursorIndexOfInviteeId)) {
                        _tmpInviteeId = null;
                    } else {
                        _tmpInviteeId = cursor.getString(_cursorIndexOfInviteeId);
                    }
                    final String _tmpInviteeUsername;
                    if (cursor.isNull(_cursorIndexOfInviteeUsername)) {
                        _tmpInviteeUsername = null;
                    } else {
                        _tmpInviteeUsername = cursor.getString(_cursorIndexOfInviteeUsername);
                    }
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpOwnerAvatar;
                    if (cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                        _tmpOwnerAvatar = null;
                    } else {
                        _tmpOwnerAvatar = cursor.getString(_cursorIndexOfOwnerAvatar);
                    }
                    final String _tmpOwnerFullName;
                    if (cursor.isNull(_cursorIndexOfOwnerFullName)) {
                        _tmpOwnerFullName = null;
                    } else {
                        _tmpOwnerFullName = cursor.getString(_cursorIndexOfOwnerFullName);
                    }
                    final String _tmpOwnerId;
                    if (cursor.isNull(_cursorIndexOfOwnerId)) {
                        _tmpOwnerId = null;
                    } else {
                        _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerId);
                    }
                    final String _tmpOwnerUsername;
                    if (cursor.isNull(_cursorIndexOfOwnerUsername)) {
                        _tmpOwnerUsername = null;
                    } else {
                        _tmpOwnerUsername = cursor.getString(_cursorIndexOfOwnerUsername);
                    }
                    final double _tmpPeriodicAmount;
                    _tmpPeriodicAmount = cursor.getDouble(_cursorIndexOfPeriodicAmount);
                    final Integer _tmpByDay;
                    if (cursor.isNull(_cursorIndexOfByDay)) {
                        _tmpByDay = null;
                    } else {
                        _tmpByDay = cursor.getInt(_cursorIndexOfByDay);
                    }
                    final String _tmpStatus;
                    if (cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
                    }
                    final boolean _tmpHasExpired;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfHasExpired);
                    _tmpHasExpired = _tmp != 0;
                    final double _tmpInterestRate;
                    _tmpInterestRate = cursor.getDouble(_cursorIndexOfInterestRate);
                    final String _tmpDaysToExpire;
                    if (cursor.isNull(_cursorIndexOfDaysToExpire)) {
                        _tmpDaysToExpire = null;
                    } else {
                        _tmpDaysToExpire = cursor.getString(_cursorIndexOfDaysToExpire);
                    }
                    final String _tmpRelativeDate;
                    if (cursor.isNull(_cursorIndexOfRelativeDate)) {
                        _tmpRelativeDate = null;
                    } else {
                        _tmpRelativeDate = cursor.getString(_cursorIndexOfRelativeDate);
                    }
                    final String _tmpMaturityDate;
                    if (cursor.isNull(_cursorIndexOfMaturityDate)) {
                        _tmpMaturityDate = null;
                    } else {
                        _tmpMaturityDate = cursor.getString(_cursorIndexOfMaturityDate);
                    }
                    final boolean _tmpIsInterestFree;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfIsInterestFree);
                    _tmpIsInterestFree = _tmp_1 != 0;
                    _item = new DuoInvite(_tmpCreatedOn,_tmpDescription,_tmpFrequency,_tmpId,_tmpInviteeAvatar,_tmpInviteeFullName,_tmpInviteeId,_tmpInviteeUsername,_tmpName,_tmpOwnerAvatar,_tmpOwnerFullName,_tmpOwnerId,_tmpOwnerUsername,_tmpPeriodicAmount,_tmpByDay,_tmpStatus,_tmpHasExpired,_tmpInterestRate,_tmpDaysToExpire,_tmpRelativeDate,_tmpMaturityDate,_tmpIsInterestFree);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Returns an empty list because every DuoInvite and RemoteKey column maps directly to a
     * String, number or boolean, so no TypeConverter classes are needed.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Calls the interface's default fetchPage body with this DAO as the receiver. It is invoked
     * from inside the withTransaction block, with the transaction's continuation.
     */
    private Object runInsertBatch(List invites, int page, Integer nextKey, int limit,
            Continuation continuation) {
        // DefaultImpls is where Kotlin places an interface's default method body for Java callers.
        // Calling it directly avoids recursing into this class's own fetchPage override.
        return CircleInviteDao.DefaultImpls.fetchPage(this, invites, page, nextKey, limit, continuation);
    }
}
