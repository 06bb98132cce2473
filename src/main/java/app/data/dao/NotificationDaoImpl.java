/*
 * Keeps two notification tables in SQLite through Room: unlocked badges and invites. Each table
 * has an INSERT OR REPLACE adapter built in the constructor, and its bind method maps entity
 * getters to 1-based statement slots in column order. Inserts and deletes-by-id run as suspend
 * calls through CoroutinesRoom.execute inside explicit transactions. The two reads return LiveData
 * from the invalidation tracker, which re-runs the query when the named table changes, so a write
 * through this class makes active observers receive a fresh list. Booleans are stored as 1 or 0
 * and nullable fields as SQL NULL.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldavik.android.data.models.DuoInviteNotification;
import com.beldavik.android.data.models.UnlockedBadgeNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Impl class to manage the notifications stored in our db
 */

public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE text and binding for badge rows; only insertUnlockedBadge uses
     * it.
     */
    private final EntityInsertionAdapter unlockedBadgeAdapter;

    /**
     * Holds the INSERT OR REPLACE text and binding for invite rows; only insertDuoInvite uses it.
     */
    private final EntityInsertionAdapter duoInviteAdapter;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.unlockedBadgeAdapter = new EntityInsertionAdapter<UnlockedBadgeNotification>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that collides with a stored one on a primary key or
                // unique constraint replaces it instead of raising an error.
                return "INSERT OR REPLACE INTO `UnlockedBadgeNotification` (`awardedAt`,`description`,`id`,`image`,`level`,`name`,`notified`,`shareUrl`,`slug`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnlockedBadgeNotification value) {
                if (value.getAwardedAt() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAwardedAt());
                }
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
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                // level is a primitive int, so it is always bound, widened to long, and has no
                // null branch.
                stmt.bindLong(5, (long) value.getLevel());
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                // notified is stored as 1 or 0. getUnnotifiedBadges filters on notified = 0 and
                // reads the column back as getInt != 0.
                stmt.bindLong(7, value.getNotified() ? 1 : 0);
                if (value.getShareUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getShareUrl());
                }
                if (value.getSlug() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSlug());
                }
                if (value.getTag() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTag());
                }
            }
        };
        this.duoInviteAdapter = new EntityInsertionAdapter<DuoInviteNotification>(database) {
            @Override
            public String createQuery() {
                // There are 21 columns and 21 placeholders, and bind below fills slots 1 through
                // 21 in this same order.
                return "INSERT OR REPLACE INTO `DuoInviteNotification` (`createdOn`,`description`,`frequency`,`id`,`inviteeAvatar`,`inviteeFullName`,`inviteeId`,`inviteeUsername`,`name`,`ownerAvatar`,`ownerFullName`,`ownerId`,`ownerUsername`,`periodicAmount`,`byDay`,`status`,`hasExpired`,`interestRate`,`daysToExpire`,`relativeDate`,`maturityDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DuoInviteNotification value) {
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCreatedOn());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }
                if (value.getFrequency() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFrequency());
                }
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                if (value.getInviteeAvatar() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getInviteeAvatar());
                }
                if (value.getInviteeFullName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInviteeFullName());
                }
                if (value.getInviteeId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getInviteeId());
                }
                if (value.getInviteeUsername() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getInviteeUsername());
                }
                if (value.getName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getName());
                }
                if (value.getOwnerAvatar() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOwnerAvatar());
                }
                if (value.getOwnerFullName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOwnerFullName());
                }
                if (value.getOwnerId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOwnerId());
                }
                if (value.getOwnerUsername() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getOwnerUsername());
                }
                // periodicAmount and interestRate are primitive doubles and are always bound.
                // byDay is a nullable Integer that is unboxed with intValue only after the null
                // check, which avoids an unboxing NullPointerException.
                stmt.bindDouble(14, value.getPeriodicAmount());
                if (value.getByDay() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, (long) value.getByDay().intValue());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStatus());
                }
                // hasExpired uses the same 1 or 0 encoding as notified and is read back as getInt
                // != 0.
                stmt.bindLong(17, value.getHasExpired() ? 1 : 0);
                stmt.bindDouble(18, value.getInterestRate());
                if (value.getDaysToExpire() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDaysToExpire());
                }
                if (value.getRelativeDate() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getRelativeDate());
                }
                if (value.getMaturityDate() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMaturityDate());
                }
            }
        };
    }

    /**
     * Returns Object per the Kotlin suspend convention; the value or a suspension marker is
     * delivered through the continuation.
     */
    @Override
    public Object insertUnlockedBadge(final UnlockedBadgeNotification unlockedBadgeNotification, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if insert returns; an exception skips
                // it, so endTransaction in finally rolls the insert back.
                database.beginTransaction();
                try {
                    unlockedBadgeAdapter.insert(unlockedBadgeNotification);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<UnlockedBadgeNotification>> getUnnotifiedBadges() {
        // awardedAt is bound as a string, so ORDER BY compares it as text, and SQLite sorts rows
        // with a NULL awardedAt first in ascending order. The lowercase table name still matches,
        // since SQLite identifiers are case-insensitive.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM unlockedbadgenotification WHERE notified = 0 ORDER BY awardedAt ASC", 0);
        // The tracker re-runs call() whenever the listed table is invalidated while the LiveData
        // is active; false means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"unlockedbadgenotification"}, false, new Callable<List<UnlockedBadgeNotification>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<UnlockedBadgeNotification> call() throws Exception {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "awardedAt");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "level");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "notified");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "shareUrl");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "slug");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Constructor arguments follow the column order fetched above. level and
                        // notified are read without null checks because both are bound from
                        // primitives on insert, and notified becomes true for any nonzero value.
                        arrayList.add(new UnlockedBadgeNotification(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; acquire stays alive for the next re-run and
                    // is released in finalize.
                    query.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<DuoInviteNotification>> getDuoInvites() {
        // No WHERE or ORDER BY: every stored invite is returned, in whatever order SQLite yields
        // them.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM duoinvitenotification", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"duoinvitenotification"}, false, new Callable<List<DuoInviteNotification>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<DuoInviteNotification> call() throws Exception {
                boolean z;
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "createdOn");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "frequency");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "inviteeAvatar");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "inviteeFullName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "inviteeId");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "inviteeUsername");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "ownerAvatar");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "ownerFullName");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ownerUsername");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "periodicAmount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "byDay");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "hasExpired");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "interestRate");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "daysToExpire");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "relativeDate");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "maturityDate");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // str holds maturityDate and starts as null, so a NULL column leaves it
                        // null without an else branch.
                        String str = null;
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string9 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string10 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        String string11 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        String string12 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        String string13 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                        double d = query.getDouble(columnIndexOrThrow14);
                        // byDay keeps its nullability by boxing only non-null values, mirroring
                        // the null branch used when it is bound.
                        Integer valueOf = query.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow15));
                        String string14 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        // Any nonzero hasExpired reads as true; the writer only stores 1 or 0.
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        double d2 = query.getDouble(columnIndexOrThrow18);
                        String string15 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        String string16 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        if (!query.isNull(columnIndexOrThrow21)) {
                            str = query.getString(columnIndexOrThrow21);
                        }
                        // The 21 arguments follow table column order. Adding a column means
                        // changing the INSERT text, bind, the index lookups and this call
                        // together.
                        arrayList.add(new DuoInviteNotification(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, d, valueOf, string14, z, d2, string15, string16, str));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Object deleteUnlockedBadges(final List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Builds DELETE ... WHERE id in (...) with one placeholder per list element; for a
                // list of three ids, appendPlaceholders writes ?,?,? and the loop binds slots 1, 2
                // and 3. Because the SQL text depends on the list size, the statement is compiled
                // on each call instead of being held in an adapter.
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM unlockedbadgenotification WHERE id in (");
                StringUtil.appendPlaceholders(newStringBuilder, list.size());
                newStringBuilder.append(")");
                SupportSQLiteStatement compileStatement = database.compileStatement(newStringBuilder.toString());
                int i = 1;
                for (String str : list) {
                    // A null id binds NULL, and id IN (NULL) matches no row, so that entry deletes
                    // nothing.
                    if (str == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, str);
                    }
                    i++;
                }
                // The statement is compiled and bound before the transaction starts, so a failure
                // while compiling leaves no transaction open.
                database.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The statement is closed before the transaction ends, on success or failure.
                    compileStatement.close();
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteDuoInvites(final List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Uses the same construction as deleteUnlockedBadges, against the invite table.
                // The placeholder count equals list.size(), and a null list throws at size()
                // before any SQL runs.
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM duoinvitenotification WHERE id in (");
                StringUtil.appendPlaceholders(newStringBuilder, list.size());
                newStringBuilder.append(")");
                SupportSQLiteStatement compileStatement = database.compileStatement(newStringBuilder.toString());
                int i = 1;
                for (String str : list) {
                    if (str == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, str);
                    }
                    i++;
                }
                database.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    compileStatement.close();
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertDuoInvite(final DuoInviteNotification duoInviteNotification, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Uses the same transaction pattern as insertUnlockedBadge; OR REPLACE in
                // duoInviteAdapter lets an invite with a colliding key overwrite the stored one.
                database.beginTransaction();
                try {
                    duoInviteAdapter.insert(duoInviteNotification);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Always returns the immutable empty list from Collections.emptyList; every column this DAO
     * binds is a string, a number or a 0/1 flag, so no converter is involved.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
