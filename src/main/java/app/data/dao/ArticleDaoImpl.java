package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import b4.a_2;
import b4.b_2;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.Article;
import com.beldavik.android.data.models.RemoteKey;

import kotlin.Unit;
import d4.k_2;
import t3.s0_2;
import x3.a0_2;
import x3.f_2;
import x3.g0_2;
import x3.w_2;
import x3.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Access to the article cache and remote_keys tables. Column names in the SQL and in the cursor
 * lookups must match those tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})public final class ArticleDaoImpl implements ItemPageDao{
  private final w_2 __db;

  private final x3.k_2<Article> __insertionAdapterOfArticle;

  private final Converters __converters = new Converters();

  private final x3.k_2<RemoteKey> __insertionAdapterOfRemoteKey;

  private final g0_2 __preparedStmtOfClearArticles;

  private final g0_2 __preparedStmtOfDeleteArticlesByQuery;

  public ArticleDaoImpl(w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new x3.k_2<Article>(__db) {
      @Override
      public String e() {
        // Placeholders 1 to 7 follow this column list, and bindArticle binds in the same order. A
        // row that clashes on a table key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `Article` (`id`,`title`,`categories`,`url`,`image`,`publishedAt`,`readingTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void i(k_2 stmt, Article value) {
        bindArticle(stmt, value);
      }
    };
    this.__insertionAdapterOfRemoteKey = new x3.k_2<RemoteKey>(__db) {
      @Override
      public String e() {
        // Placeholders follow label, nextKey, updateAt, and bindRemoteKey binds in that order. A
        // row with a clashing key is replaced.
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
      }

      @Override
      public void i(k_2 stmt, RemoteKey value) {
        bindRemoteKey(stmt, value);
      }
    };
    this.__preparedStmtOfClearArticles = new g0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM article";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticlesByQuery = new g0_2(__db) {
      @Override
      public String e() {
        // Uses the same filter as pagingSource, wrapped in an id IN subquery because a plain
        // SQLite DELETE takes no ORDER BY or LIMIT by default. Placeholders: 1, 4 and 5 take the
        // category, 2 and 3 the query, 6 the limit and 7 the offset.
        final String _query = "DELETE FROM article WHERE  id IN (SELECT id FROM article WHERE (? IS NULL AND (INSTR(LOWER(title), LOWER(?)) > 0 OR INSTR(LOWER(categories),LOWER(?)) > 0)) OR (? IS NOT NULL AND INSTR(LOWER(categories), LOWER(?)) > 0) ORDER BY publishedAt DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Each column takes the other branch when its value is null. Categories are joined into one
  // string first, and a null result is handled the same way.
  private void bindArticle(k_2 stmt, Article value) {
    if (value.getId() == null) {
      stmt.f1(1);
    } else {
      stmt.A0(1, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.f1(2);
    } else {
      stmt.A0(2, value.getTitle());
    }
    final String _tmp = __converters.joinWithSemicolon(value.getCategories());
    if (_tmp == null) {
      stmt.f1(3);
    } else {
      stmt.A0(3, _tmp);
    }
    if (value.getUrl() == null) {
      stmt.f1(4);
    } else {
      stmt.A0(4, value.getUrl());
    }
    if (value.getImage() == null) {
      stmt.f1(5);
    } else {
      stmt.A0(5, value.getImage());
    }
    if (value.getPublishedAt() == null) {
      stmt.f1(6);
    } else {
      stmt.A0(6, value.getPublishedAt());
    }
    if (value.getReadingTime() == null) {
      stmt.f1(7);
    } else {
      stmt.A0(7, value.getReadingTime());
    }
  }

  private void bindRemoteKey(k_2 stmt, RemoteKey value) {
    if (value.getLabel() == null) {
      stmt.f1(1);
    } else {
      stmt.A0(1, value.getLabel());
    }
    // nextKey may be null. updateAt is a primitive and is always bound as a number.
    if (value.getNextKey() == null) {
      stmt.f1(2);
    } else {
      stmt.O0(2, value.getNextKey());
    }
    stmt.O0(3, value.getUpdateAt());
  }

  @Override
  public Object insertItems(final List<Article> items,
      Continuation<? super Unit> $completion) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // F is reached only if the insert returned without throwing. j runs in finally on every
        // path.
        __db.e();
        try {
          __insertionAdapterOfArticle.j(items);
          __db.F();
          return Unit.INSTANCE;
        } finally {
          __db.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertRemoteKey(final RemoteKey remoteKey,
      Continuation<? super Unit> $completion) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // F is reached only if the insert returned without throwing. j runs in finally on every
        // path.
        __db.e();
        try {
          __insertionAdapterOfRemoteKey.k(remoteKey);
          __db.F();
          return Unit.INSTANCE;
        } finally {
          __db.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteItems(final String label,
      Continuation<? super RemoteKey> $completion) {
    // This is a read-only lookup by label that returns the first matching row, or null when there
    // is none.
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    final a0_2 _statement = a0_2.d(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.A0(_argIndex, label);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLabel = a_2.e(_cursor, "label");
          final int _cursorIndexOfNextKey = a_2.e(_cursor, "nextKey");
          final int _cursorIndexOfUpdateAt = a_2.e(_cursor, "updateAt");
          final RemoteKey _result;
          // Only the first row is used, and any further matches are ignored.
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
            // updateAt is read without a null check, matching its primitive long type.
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            _result = new RemoteKey(_tmpLabel,_tmpNextKey,_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and F is called on every path, including a throw mid-read.
          _cursor.close();
          _statement.F();
        }
      }
    }, $completion);
  }

  @Override
  public Object refreshItems(final String query, final String category, final String sortBy,
      final List<Article> items, final int offset, final Integer currentOffset,
      final int nextOffset, Continuation<? super Unit> $completion) {
    // Passes this DAO and all arguments unchanged, in the same order, to queryArticles inside
    // x_2.d.
    return x_2.d(__db, (cont) -> ItemPageDao.DefaultImpls.queryArticles(
       ArticleDaoImpl.this, query, category, sortBy, items, offset, currentOffset, nextOffset,
        cont
    ), $completion);
  }

  @Override
  public Object loadItemsPage(final String query, final String category, final int limit,
      final int offset, Continuation<? super Unit> $completion) {
    return f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement taken here is handed back through h in finally, whether or not z throws.
        final k_2 _stmt = __preparedStmtOfDeleteArticlesByQuery.b();
        int _argIndex = 1;
        // Binding follows the SQL placeholders: category fills 1, 4 and 5, and query fills 2 and
        // 3.
        if (category == null) {
          _stmt.f1(_argIndex);
        } else {
          _stmt.A0(_argIndex, category);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.f1(_argIndex);
        } else {
          _stmt.A0(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.f1(_argIndex);
        } else {
          _stmt.A0(_argIndex, query);
        }
        _argIndex = 4;
        if (category == null) {
          _stmt.f1(_argIndex);
        } else {
          _stmt.A0(_argIndex, category);
        }
        _argIndex = 5;
        if (category == null) {
          _stmt.f1(_argIndex);
        } else {
          _stmt.A0(_argIndex, category);
        }
        _argIndex = 6;
        _stmt.O0(_argIndex, limit);
        _argIndex = 7;
        _stmt.O0(_argIndex, offset);
        __db.e();
        try {
          _stmt.z();
          __db.F();
          return Unit.INSTANCE;
        } finally {
          __db.j();
          __preparedStmtOfDeleteArticlesByQuery.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public s0_2 pagingSource(final String q, final String label) {
    // When label is null, a row matches if its title or categories contain q, ignoring case.
    // Otherwise only categories are tested against label, and q is ignored. If both are null,
    // INSTR yields NULL and no row matches. The category test is a substring check on the joined
    // string, so a short label can also hit longer names.
    final String _sql = "SELECT * FROM article WHERE (? IS NULL AND (INSTR(LOWER(title), LOWER(?)) > 0 OR INSTR(LOWER(categories),LOWER(?)) > 0)) OR (? IS NOT NULL AND INSTR(LOWER(categories), LOWER(?)) > 0) ORDER BY publishedAt DESC";
    final a0_2 _statement = a0_2.d(_sql, 5);
    int _argIndex = 1;
    // Binding follows the placeholders: label fills 1, 4 and 5, and q fills 2 and 3.
    if (label == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.A0(_argIndex, label);
    }
    _argIndex = 2;
    if (q == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.A0(_argIndex, q);
    }
    _argIndex = 3;
    if (q == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.A0(_argIndex, q);
    }
    _argIndex = 4;
    if (label == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.A0(_argIndex, label);
    }
    _argIndex = 5;
    if (label == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.A0(_argIndex, label);
    }
    // The table name "article" must match the table the SQL reads from.
    return new z3.a_2<Article>(_statement, __db, "article") {
      @Override
      protected List n(Cursor _cursor) {
        // Indexes are looked up by name once per call, so the column order of SELECT * does not
        // matter.
        final int _cursorIndexOfId = a_2.e(_cursor, "id");
        final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
        final int _cursorIndexOfCategories = a_2.e(_cursor, "categories");
        final int _cursorIndexOfUrl = a_2.e(_cursor, "url");
        final int _cursorIndexOfImage = a_2.e(_cursor, "image");
        final int _cursorIndexOfPublishedAt = a_2.e(_cursor, "publishedAt");
        final int _cursorIndexOfReadingTime = a_2.e(_cursor, "readingTime");
        // Sized up front to the cursor's row count.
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
          // The stored joined string, which may be null, is split back into a list.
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
