/*
 * Stores stories and their paging cursor in a Room database, with a case-insensitive title search
 * that the paging source and the window delete share. The constructor builds two insert-or-replace
 * adapters and two shared delete statements once. The suspending methods hand Callables to
 * CoroutinesRoom, which runs them off the caller's thread. pagingSource filters the story table,
 * sorts it newest-first by publishedAt and maps each row to a Story; loadPage deletes a window of
 * that same filtered, ordered list. insertPage runs the TransactionDao default body inside
 * withTransaction, so the Room calls made within it share one transaction.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.beldavik.android.data.models.RemoteKey;
import com.beldavik.android.data.models.Story;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

public final class StoryDaoImpl implements TransactionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter storyInsertionAdapter;
    private final EntityInsertionAdapter remoteKeyInsertionAdapter;
    private final SharedSQLiteStatement deleteAllStoriesStatement;
    private final SharedSQLiteStatement deleteByTitleStatement;

    public StoryDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.storyInsertionAdapter = new EntityInsertionAdapter(__db) {
            public String createQuery() {
                // Same replace-on-conflict rule as for notifications. The ten columns listed fix
                // bind indices 1 to 10 in bindStory.
                return "INSERT OR REPLACE INTO `Story` (`id`,`category`,`title`,`url`,`publicUrl`,`coverImageUrl`,`cta`,`ctaUrl`,`publishedAt`,`youtubeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindStory(statement, (Story) entity);
            }
            public void bindStory(SupportSQLiteStatement statement, Story value) {
                // id is a primitive int and is always bound as a number, never NULL. Every other
                // column is a nullable String that binds NULL when absent.
                statement.bindLong(1, (long) value.getId());
                if (value.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCategory());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUrl());
                }
                if (value.getPublicUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPublicUrl());
                }
                if (value.getCoverImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCoverImageUrl());
                }
                if (value.getCta() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCta());
                }
                if (value.getCtaUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCtaUrl());
                }
                if (value.getPublishedAt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPublishedAt());
                }
                if (value.getYoutubeUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getYoutubeUrl());
                }
            }

        };
        this.remoteKeyInsertionAdapter = new EntityInsertionAdapter(__db) {
            public String createQuery() {
                // Same remote_keys write as in NotificationPagingDaoImpl. Both DAOs read this
                // table by label.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindRemoteKey(statement, (RemoteKey) entity);
            }
            public void bindRemoteKey(SupportSQLiteStatement statement, RemoteKey value) {
                if (value.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLabel());
                }
                // A null nextKey becomes NULL; deleteByUser reads it back through getInt into an
                // Integer.
                if (value.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) value.getNextKey().intValue());
                }
                statement.bindLong(3, value.getUpdateAt());
            }
        };
        // Clears every row of the story table in a single statement with nothing to bind.
        this.deleteAllStoriesStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM story";
            }

        };
        this.deleteByTitleStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Matches titles that contain the search text, ignoring case. For the title
                // "Morning News" and the search "news", LOWER gives "morning news" and "news",
                // INSTR returns 9, and 9 > 0 keeps the row. A NULL title or NULL search makes
                // INSTR NULL, which never passes the test. From the matches, ordered newest-first
                // by publishedAt text, LIMIT and OFFSET pick the window to delete.
                return "DELETE FROM story WHERE  id IN (SELECT id FROM story WHERE INSTR(LOWER(title), LOWER(?)) > 0 ORDER BY publishedAt DESC LIMIT ? OFFSET ?)";
            }

        };
    }

    public static List getRequiredConverters() {
        // Returns an empty list; this DAO lists no required type converters.
        return Collections.emptyList();
    }

    // Delegates to the interface's default insertPage implementation.
    private Object searchPage(String searchContent, String user, List list, int limit, Integer offset, int size, Continuation continuation) {
        // Forwards every argument unchanged, including the nullable offset. It is reached only
        // through insertPage, so it runs inside that method's withTransaction block.
        return TransactionDao.DefaultImpls.insertPage(this, searchContent, user, list, limit, offset, size, continuation);
    }

    /**
     * Inserts the whole list in one transaction; a failure on any story rolls back all of them.
     */
    public Object insertAll(final List stories, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() {
                StoryDaoImpl.this.database.beginTransaction();
                try {
                    StoryDaoImpl.this.storyInsertionAdapter.insert(stories);
                    StoryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoryDaoImpl.this.database.endTransaction();
                }
            }

        }, continuation);
    }

    /**
     * Saves one remote key in its own transaction and replaces a conflicting row.
     */
    public Object insertRemoteKey(final RemoteKey remoteKey, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() {
                StoryDaoImpl.this.database.beginTransaction();
                try {
                    StoryDaoImpl.this.remoteKeyInsertionAdapter.insert(remoteKey);
                    StoryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoryDaoImpl.this.database.endTransaction();
                }
            }

        }, continuation);
    }

    /**
     * Looks up the remote key whose label equals the argument and resumes with it, or with null if
     * none matches; no rows are deleted. A null label binds NULL, and because label = NULL is
     * never true in SQL, that case always yields null.
     */
    public Object deleteByUser(final String label, Continuation continuation) {
        Continuation continuation2 = continuation;
        // The label is bound here, before the Callable runs. The query object is released in the
        // Callable's finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE label = ?", 1);
        if (label == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, label);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction, unlike the remote-key read in
        // NotificationPagingDaoImpl.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<RemoteKey>() {
            public RemoteKey call() {
                RoomDatabase db = StoryDaoImpl.this.database;
                RoomSQLiteQuery roomSQLiteQuery = _statement;
                RemoteKey _result = null;
                // null is passed as the signal, so this cursor query is not tied to the signal
                // created above; that signal reaches only CoroutinesRoom.execute.
                Cursor _cursor = DBUtil.query(db,  roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                    int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                    // Only the first matching row is read, and any others are ignored. A NULL
                    // nextKey stays null instead of becoming 0.
                    if (_cursor.moveToFirst()) {
                        String _tmpLabel;
                        Integer _tmpNextKey;
                        long _tmpUpdateAt;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        if (_cursor.isNull(_cursorIndexOfNextKey)) {
                            _tmpNextKey = null;
                        } else {
                            _tmpNextKey = Integer.valueOf(_cursor.getInt(_cursorIndexOfNextKey));
                        }
                        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                        _result = new RemoteKey(_tmpLabel, _tmpNextKey, _tmpUpdateAt);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }

        }, continuation2);
    }

    public PagingSource pagingSource(final String searchContent) {
        // Uses the same filter as deleteByTitleStatement but without LIMIT and OFFSET, which
        // LimitOffsetPagingSource adds per page. The search is bound once here, so each
        // PagingSource is fixed to one search text, and a new search needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM story WHERE INSTR(LOWER(title), LOWER(?)) > 0  ORDER BY publishedAt DESC", 1);
        if (searchContent == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, searchContent);
        }
        RoomSQLiteQuery roomSQLiteQuery = _statement;
        // Watches the story table and invalidates itself when it changes, so new inserts or
        // loadPage's window delete cause a reload.
        return new LimitOffsetPagingSource(roomSQLiteQuery, this.database, "story") {
            protected List convertRows(Cursor cursor) {
                // cursor2 is the same cursor object, so reads through either name share one
                // position.
                Cursor  cursor2 = cursor;
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor2, "category");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
                int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor2, "url");
                int _cursorIndexOfPublicUrl = CursorUtil.getColumnIndexOrThrow(cursor2, "publicUrl");
                int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(cursor2, "coverImageUrl");
                int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(cursor2, "cta");
                int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(cursor2, "ctaUrl");
                int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor2, "publishedAt");
                int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(cursor2, "youtubeUrl");
                ArrayList _result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // id is read as a plain int without a NULL check, matching the unconditional
                    // bindLong in bindStory.
                    int _tmpId = cursor2.getInt(_cursorIndexOfId);
                    String _tmpCategory = cursor2.isNull(_cursorIndexOfCategory) ? null : cursor2.getString(_cursorIndexOfCategory);
                    String _tmpTitle = cursor2.isNull(_cursorIndexOfTitle) ? null : cursor2.getString(_cursorIndexOfTitle);
                    String _tmpUrl = cursor2.isNull(_cursorIndexOfUrl) ? null : cursor2.getString(_cursorIndexOfUrl);
                    String _tmpPublicUrl = cursor2.isNull(_cursorIndexOfPublicUrl) ? null : cursor2.getString(_cursorIndexOfPublicUrl);
                    String _tmpCoverImageUrl = cursor2.isNull(_cursorIndexOfCoverImageUrl) ? null : cursor2.getString(_cursorIndexOfCoverImageUrl);
                    String _tmpCta = cursor2.isNull(_cursorIndexOfCta) ? null : cursor2.getString(_cursorIndexOfCta);
                    String _tmpCtaUrl = cursor2.isNull(_cursorIndexOfCtaUrl) ? null : cursor2.getString(_cursorIndexOfCtaUrl);
                    String _tmpPublishedAt = cursor2.isNull(_cursorIndexOfPublishedAt) ? null : cursor2.getString(_cursorIndexOfPublishedAt);
                    String _tmpYoutubeUrl = cursor2.isNull(_cursorIndexOfYoutubeUrl) ? null : cursor2.getString(_cursorIndexOfYoutubeUrl);
                    Story story = new Story(_tmpId, _tmpCategory, _tmpTitle, _tmpUrl, _tmpPublicUrl, _tmpCoverImageUrl, _tmpCta, _tmpCtaUrl, _tmpPublishedAt, _tmpYoutubeUrl);
                    _result.add(story);
                }
                return _result;
            }
        };
    }

    /**
     * Deletes the window of matching stories chosen by limit and offset; nothing is read, and it
     * resumes with Unit. With search "news", limit 10 and offset 0, the ten newest stories whose
     * titles contain "news" are removed.
     */
    public Object loadPage(final String searchContent, final int limit, final int offset, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Unit call() {
                int _argIndex;
                SupportSQLiteStatement _stmt = StoryDaoImpl.this.deleteByTitleStatement.acquire();
                // Indices follow the placeholders in the SQL: 1 is the search text, 2 is LIMIT and
                // 3 is OFFSET. A null search binds NULL, which matches no title, so nothing is
                // deleted.
                _argIndex = 1;
                if (searchContent == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, searchContent);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, (long) limit);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, (long) offset);
                StoryDaoImpl.this.database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only if the delete succeeds; on an
                    // exception endTransaction rolls it back. Release in finally returns the
                    // shared statement on both paths.
                    _stmt.executeUpdateDelete();
                    StoryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoryDaoImpl.this.database.endTransaction();
                    StoryDaoImpl.this.deleteByTitleStatement.release(_stmt);
                }
            }

        }, continuation);
    }

    /**
     * Wraps the default body in withTransaction, so the database calls made within it through this
     * DAO commit or roll back together.
     */
    public Object insertPage(final String searchContent, final String user, final List list, final int limit, final Integer offset, final int size, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database,
                innerContinuation -> StoryDaoImpl.this.searchPage(searchContent, user, list, limit, offset, size, (Continuation) innerContinuation),
                continuation);
    }

}
