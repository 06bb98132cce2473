/*
 * Stores and reads Contact rows in the contact table through a RoomDatabase. Each suspend write
 * hands a Callable to CoroutinesRoom.execute with its transaction flag set, and the caller's
 * Continuation is resumed when that Callable returns. The constructor builds one insertion adapter
 * that binds all nine Contact fields in column order, and each read maps cursor rows back into
 * Contact objects with the same nine fields. The three observe methods return LiveData that
 * re-runs its query whenever a watched table changes, so each keeps its bound query until its
 * Callable is garbage collected.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.beldavik.android.data.models.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ContactDao implements CacheDao {

  /**
   * Database against which every statement and query here is compiled, and whose begin and end
   * transaction calls bracket each write.
   */
  private final androidx.room.RoomDatabase __db;

  /**
   * Reused for every insert: it builds the INSERT OR REPLACE statement once and binds one Contact
   * into it per row.
   */
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfContact;

  /**
   * Holds a DELETE that empties contact; SharedSQLiteStatement compiles it once and lends the same
   * statement to callers between acquire and release.
   */
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and defines the statements; neither the adapter nor the shared
   * statement compiles its SQL until first acquired.
   */
  public ContactDao(final androidx.room.RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfContact = new androidx.room.EntityInsertionAdapter(db) {
        @Override
        public String createQuery() {
          // With OR REPLACE, SQLite deletes any existing row that clashes on a unique or primary
          // key before inserting, so re-inserting a contact overwrites it instead of raising an
          // error. The nine placeholders are filled in this column order by bindContact.
          return "INSERT OR REPLACE INTO `Contact` (`number`,`firstName`,`lastName`,`avatar`,`email`,`id`,`userName`,`isUser`,`isBvnVerified`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
          // The adapter hands rows in as Object, so anything other than a Contact reaching it
          // fails this cast with ClassCastException.
          bindContact(statement, (Contact) value);
        }

        // Binds positions 1 to 9 to match the column list in createQuery; a null string is bound
        // as SQL NULL because bindString rejects null.
        public void bindContact(androidx.sqlite.db.SupportSQLiteStatement statement, Contact value) {
          if (value.getNumber() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, value.getNumber());
          }
          if (value.getFirstName() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, value.getFirstName());
          }
          if (value.getLastName() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, value.getLastName());
          }
          if (value.getAvatar() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, value.getAvatar());
          }
          if (value.getEmail() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, value.getEmail());
          }
          if (value.getId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, value.getId());
          }
          if (value.getUserName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, value.getUserName());
          }
          // SQLite has no boolean type, so both flags are stored as 1 or 0; the readers below map
          // any non-zero value back to true.
          final int _tmp;
          _tmp = value.isUser() ? 1 : 0;
          statement.bindLong(8, _tmp);
          final int _tmp_1;
          _tmp_1 = value.isBvnVerified() ? 1 : 0;
          statement.bindLong(9, _tmp_1);
        }
      };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(db) {
        @Override
        public String createQuery() {
          final String _query = "DELETE FROM contact";
          return _query;
        }
      };
  }

  // No type converters are needed by this DAO.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertEntries(final List entities,
      Continuation $completion) {
    // The true flag runs the Callable in transaction mode; the Object returned is the suspend
    // result that reaches the caller through $completion.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The whole list goes in under one transaction: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row inserted so
        // far. An empty list commits with no change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContact.insert(entities);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEntries(final Set keys,
      Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // Builds one IN list with a placeholder per key and matches the keys against the number
        // column, so three keys give DELETE FROM contact WHERE number IN (?,?,?).
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM contact WHERE number IN (");
        final int _inputSize = keys.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count depends on keys.size(); it is
        // closed in the finally below rather than pooled.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Placeholders are 1-based and keys are bound in the Set's iteration order, which does not
        // change an IN match. A null key is bound as NULL, and number IN (NULL) matches no row.
        int _argIndex = 1;
        for (String _item : (Set<String>) keys) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction begins; only the execution sits inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          _stmt.close();
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * withTransaction commits only if the default body completes and rolls back if it throws, so all
   * of that body's database work succeeds or fails together.
   */
  @Override
  public Object replaceEntries(final Set keys, final List entities,
      Continuation $completion) {
    // Runs the interface's default implementation within one transaction.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, continuation -> CacheDao.DefaultImpls.replaceEntries(this, keys, entities, (Continuation) continuation), $completion);
  }

  @Override
  public LiveData observeById(final String id) {
    // The id argument is compared with the email column, and every contact whose email differs
    // from it is returned. IS NOT treats NULL as a value: with id "a@b" a row with NULL email is
    // kept, while with id null the rows with NULL email are dropped. Rows with isUser 1 come
    // first, then by firstName and lastName.
    final String _sql = "SELECT * FROM contact WHERE email IS NOT ? ORDER BY isUser DESC, firstName ASC, lastName ASC";
    // acquire takes a query object sized for one argument from Room's shared pool; it is returned
    // by finalize below rather than after the first run, because the LiveData runs it again on
    // each change.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData re-runs this Callable whenever the contact table is invalidated while it has
    // active observers; the false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contact"}, false, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // false and null mean the cursor is not copied into memory first and no cancellation
        // signal is attached.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow throws
          // IllegalArgumentException if the result lacks a column, for example after a schema
          // change.
          final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfIsUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
          final int _cursorIndexOfIsBvnVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBvnVerified");
          // Sized from the row count so the list does not regrow while rows are added.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Contact _item;
            final String _tmpNumber;
            // Each text column is tested with isNull first so a stored NULL reaches Contact as
            // null explicitly.
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final boolean _tmpIsUser;
            final int _tmp;
            // A stored 1 becomes true and 0 becomes false; any other non-zero value also counts as
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfIsUser);
            _tmpIsUser = _tmp != 0;
            final boolean _tmpIsBvnVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBvnVerified);
            _tmpIsBvnVerified = _tmp_1 != 0;
            // Argument order must follow Contact's constructor: number, firstName, lastName,
            // avatar, email, id, userName, then the two flags.
            _item = new Contact(_tmpNumber,_tmpFirstName,_tmpLastName,_tmpAvatar,_tmpEmail,_tmpId,_tmpUserName,_tmpIsUser,_tmpIsBvnVerified);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on every run, including when a column lookup throws, while the
          // statement stays bound for the next run.
          _cursor.close();
        }
      }

      // Returns the pooled query only once this Callable is garbage collected, which can happen
      // after the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData observeByUser(final String id) {
    // Same email filter as observeById, limited to rows with isUser = 1; since every returned row
    // shares that flag, ordering is by firstName then lastName only.
    final String _sql = "SELECT * FROM contact WHERE isUser = 1 AND email IS NOT ? ORDER BY firstName ASC, lastName ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Only contact is watched because this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contact"}, false, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfIsUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
          final int _cursorIndexOfIsBvnVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBvnVerified");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Contact _item;
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final boolean _tmpIsUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUser);
            _tmpIsUser = _tmp != 0;
            final boolean _tmpIsBvnVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBvnVerified);
            _tmpIsBvnVerified = _tmp_1 != 0;
            // Mapping is the same as in observeById; a change to the Contact columns must be made
            // in all three observers and in bindContact.
            _item = new Contact(_tmpNumber,_tmpFirstName,_tmpLastName,_tmpAvatar,_tmpEmail,_tmpId,_tmpUserName,_tmpIsUser,_tmpIsBvnVerified);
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

  @Override
  public LiveData observeByKey(final String id, final String key) {
    // Each contact is left-joined to transactions whose receiverEmail equals its email and whose
    // stashId equals key. A contact is kept when it has no such transaction or the joined one has
    // senderPlanIsWallet = 1, and it must also have isUser = 1, isBvnVerified = 1 and an email
    // that IS NOT id. Without DISTINCT, a contact with two qualifying transactions appears twice.
    final String _sql = "SELECT c.* FROM contact c LEFT JOIN transactions t ON c.email = t.receiverEmail AND t.stashId = ?2 WHERE c.email IS NOT ?1 AND c.isUser = 1 AND ((t.id IS NOT NULL AND t.senderPlanIsWallet = 1) OR t.id IS NULL) AND c.isBvnVerified = 1 ORDER BY t.transactionDate DESC, c.isUser DESC, c.avatar DESC, firstName ASC, lastName ASC";
    // Sized for two arguments because the SQL uses ?1 and ?2. In the ORDER BY, SQLite ranks NULL
    // below every value, so with transactionDate DESC contacts with a joined transaction come
    // first, newest first, and those without follow, ordered by avatar then names.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // id goes to placeholder ?1 and key to ?2, as numbered in the SQL.
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Both tables are watched, so a change to transactions alone also re-runs the query and can
    // reorder or re-filter the contacts.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contact","transactions"}, false, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Only contact columns come back because the SQL selects c.*, so the same nine-field
          // mapping as the other observers applies.
          final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfIsUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
          final int _cursorIndexOfIsBvnVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBvnVerified");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Contact _item;
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final boolean _tmpIsUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUser);
            _tmpIsUser = _tmp != 0;
            final boolean _tmpIsBvnVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBvnVerified);
            _tmpIsBvnVerified = _tmp_1 != 0;
            _item = new Contact(_tmpNumber,_tmpFirstName,_tmpLastName,_tmpAvatar,_tmpEmail,_tmpId,_tmpUserName,_tmpIsUser,_tmpIsBvnVerified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the two-argument query to the pool once this Callable is collected.
        _statement.release();
      }
    });
  }
}
