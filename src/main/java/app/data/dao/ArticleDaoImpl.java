/*
 * Stores and reads articles and remote paging keys in a Room database through the shared __db.
 * Inserts go through adapters and deletes go through shared prepared statements, all built once in
 * the constructor, while each read builds a fresh RoomSQLiteQuery. Suspending methods hand their
 * work to CoroutinesRoom.execute or withTransaction. One Converters instance turns categories into
 * a single string column and back again. The paging source and the page delete share the same
 * WHERE clause and newest-first order, so a delete at a given limit and offset targets the rows
 * the source shows at that position.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.Article;
import com.beldavik.android.data.models.RemoteKey;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.paging.PagingSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})public final class ArticleDaoImpl implements ItemPageDao{
  // Database that owns every statement, query and transaction used here.
  private final RoomDatabase __db;

  // Writes Article rows with INSERT OR REPLACE, so a row that clashes with an existing key
  // replaces it instead of failing.
  private final androidx.room.EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  // Single converter instance, used to flatten categories on insert and to split them back when
  // pages are read.
  private final Converters __converters = new Converters();

  // Writes remote_keys rows. Because conflicts replace the old row, a key can be updated by
  // inserting it again.
  private final androidx.room.EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

  // Empties the article table. The statement takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearArticles;

  // Deletes one page of filter matches. Its seven placeholders are bound in loadItemsPage.
  private final SharedSQLiteStatement __preparedStmtOfDeleteArticlesByQuery;

  // Builds the adapters and statements once, so every later call reuses them instead of rebuilding
  // the SQL.
  public ArticleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new androidx.room.EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes that bindArticle fills, from 1 for
        // id to 7 for readingTime.
        return "INSERT OR REPLACE INTO `Article` (`id`,`title`,`categories`,`url`,`image`,`publishedAt`,`readingTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        bindArticle(stmt, value);
      }
    };
    this.__insertionAdapterOfRemoteKey = new androidx.room.EntityInsertionAdapter<RemoteKey>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 are label, nextKey and updateAt, in the order bindRemoteKey binds
        // them.
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteKey value) {
        bindRemoteKey(stmt, value);
      }
    };
    this.__preparedStmtOfClearArticles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticlesByQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner SELECT picks the rows pagingSource would show at this limit and offset. When
        // the first parameter is null it matches the search text in title or categories; otherwise
        // it matches only the category text in categories. The outer DELETE then removes those
        // rows by id. Example: limit 20 and offset 40 remove the 41st to 60th newest matches.
        final String _query = "DELETE FROM article WHERE  id IN (SELECT id FROM article WHERE (? IS NULL AND (INSTR(LOWER(title), LOWER(?)) > 0 OR INSTR(LOWER(categories),LOWER(?)) > 0)) OR (? IS NOT NULL AND INSTR(LOWER(categories), LOWER(?)) > 0) ORDER BY publishedAt DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  // Reports that no converters need to be supplied from outside, since Converters is created
  // directly in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds one Article in the column order of the insert query. Each absent field is bound as SQL
  // NULL rather than causing an exception.
  private void bindArticle(SupportSQLiteStatement stmt, Article value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    // Categories are stored as the one string the converter produces. A null result is bound as
    // NULL.
    final String _tmp = __converters.joinWithSemicolon(value.getCategories());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    if (value.getUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getUrl());
    }
    if (value.getImage() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getImage());
    }
    if (value.getPublishedAt() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getPublishedAt());
    }
    if (value.getReadingTime() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getReadingTime());
    }
  }

  // Label and nextKey may be NULL, while updateAt is always bound as a number.
  private void bindRemoteKey(SupportSQLiteStatement stmt, RemoteKey value) {
    if (value.getLabel() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getLabel());
    }
    if (value.getNextKey() == null) {
      stmt.bindNull(2);
    } else {
      // The Integer nextKey is unboxed and widened to a long for binding.
      stmt.bindLong(2, value.getNextKey());
    }
    stmt.bindLong(3, value.getUpdateAt());
  }

  // Inserts the whole list in one transaction, so either every article is written or, if an
  // exception occurs, none are.
  @Override
  public Object insertItems(final List<Article> items,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticle.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Saves one remote key in its own transaction, with the same replace-on-conflict rule as the
  // adapter's query.
  @Override
  public Object insertRemoteKey(final RemoteKey remoteKey,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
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
    }, $completion);
  }

  // Looks up the remote key stored for a label and returns it, or returns null when no row
  // matches. It only reads and changes nothing.
  @Override
  public Object deleteItems(final String label,
      Continuation<? super RemoteKey> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    // The cancellation signal lets the query stop if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a result that lacks one of them throws instead of
          // reading the wrong column.
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final RemoteKey _result;
          // Only the first row is used. An empty result gives null.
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
              // nextKey is read as an int to match the Integer field of RemoteKey.
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query here frees them even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Running the default body inside withTransaction makes all of its writes commit together, or
  // roll back together if any step throws.
  @Override
  public Object refreshItems(final String query, final String category, final String sortBy,
      final List<Article> items, final int offset, final Integer currentOffset,
      final int nextOffset, Continuation<? super Unit> $completion) {
    // Passes this DAO and all arguments unchanged, in the same order, to refreshItems inside
    // RoomDatabaseKt.withTransaction.
    return RoomDatabaseKt.withTransaction(__db, (cont) -> ItemPageDao.DefaultImpls.refreshItems(
       ArticleDaoImpl.this, query, category, sortBy, items, offset, currentOffset, nextOffset,
        cont
    ), $completion);
  }

  // Deletes the articles that form one page of the filtered, newest-first list, with query and
  // category matched as in pagingSource and limit rows taken after offset. It returns Unit, not
  // the deleted rows.
  @Override
  public Object loadItemsPage(final String query, final String category, final int limit,
      final int offset, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired for each call and released in finally, so later calls
        // can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticlesByQuery.acquire();
        int _argIndex = 1;
        // Bind order follows the SQL: 1 is category, 2 and 3 are query, 4 and 5 are category, 6 is
        // limit and 7 is offset.
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, category);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, query);
        }
        _argIndex = 4;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, category);
        }
        _argIndex = 5;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, category);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, offset);
        // The delete runs in its own transaction, so a failure leaves the table unchanged.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteArticlesByQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a paging source over the articles that match the filter, with the newest publishedAt
  // first. publishedAt is bound and read as text, so rows are ordered as text.
  @Override
  public PagingSource pagingSource(final String q, final String label) {
    // With label null, rows match q in the title or categories. With label set, only rows whose
    // categories contain label match, and q is ignored. Matching is a case-insensitive substring
    // test, so label "tech" also matches a category "FinTech". If both are null, INSTR yields NULL
    // and no row matches.
    final String _sql = "SELECT * FROM article WHERE (? IS NULL AND (INSTR(LOWER(title), LOWER(?)) > 0 OR INSTR(LOWER(categories),LOWER(?)) > 0)) OR (? IS NOT NULL AND INSTR(LOWER(categories), LOWER(?)) > 0) ORDER BY publishedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    _argIndex = 2;
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    _argIndex = 3;
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    _argIndex = 4;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    _argIndex = 5;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    // LimitOffsetPagingSource adds its own limit and offset to this query. It watches the article
    // table, so the source is invalidated when rows there change.
    return new androidx.room.paging.LimitOffsetPagingSource<Article>(_statement, __db, "article") {
      @Override
      protected List convertRows(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
        final int _cursorIndexOfReadingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readingTime");
        final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Article _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final List<String> _tmpCategories;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCategories)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCategories);
          }
          // The stored category string, even when null, goes to the converter to rebuild the list.
          _tmpCategories = __converters.splitJoinedString(_tmp);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpPublishedAt;
          if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
            _tmpPublishedAt = null;
          } else {
            _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
          }
          final String _tmpReadingTime;
          if (_cursor.isNull(_cursorIndexOfReadingTime)) {
            _tmpReadingTime = null;
          } else {
            _tmpReadingTime = _cursor.getString(_cursorIndexOfReadingTime);
          }
          _item = new Article(_tmpId,_tmpTitle,_tmpCategories,_tmpUrl,_tmpImage,_tmpPublishedAt,_tmpReadingTime);
          _result.add(_item);
        }
        return _result;
      }
    };
  }
}
