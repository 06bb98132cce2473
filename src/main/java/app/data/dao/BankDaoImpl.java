/*
 * Stores and reads a cached list of banks in the Room table bank, whose rows hold the string
 * columns code, name and acronym. Writes run as suspending calls through CoroutinesRoom, each
 * inside a transaction. Reads come back as LiveData that re-runs its query whenever the bank table
 * changes. The insertion adapter and the delete statement are built once in the constructor and
 * reused by every call on the same RoomDatabase.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldavik.android.data.models.Bank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BankDaoImpl implements CachedListDao {
   private final RoomDatabase __db;
   /**
    * Reusable insert statement; parameter positions 1 to 3 follow the column order in its query.
    */
   private final EntityInsertionAdapter __insertionAdapterOfBank;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public BankDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfBank = new EntityInsertionAdapter<Bank>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // OR REPLACE makes a row whose key matches an existing one overwrite it instead of
            // failing the whole batch.
            return "INSERT OR REPLACE INTO `bank` (`code`,`name`,`acronym`) VALUES (?,?,?)";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, Bank value) {
            // bindString does not accept null, so each nullable field is checked and written as
            // SQL NULL instead.
            if (value.getCode() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getCode());
            }

            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            if (value.getAcronym() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getAcronym());
            }

         }
      };
      // acquire hands out one compiled statement and release returns it, so every use must pair
      // the two.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM bank";
         }
      };
   }

   @Override
   public Object saveItems(final List items, Continuation $completion) {
      // The true flag asks Room to run the callable in a transaction context, and the caller
      // suspends until it finishes.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();
            try {
               __insertionAdapterOfBank.insert(items);
               // Without this mark, endTransaction rolls back. If insert throws for any item, the
               // finally block ends the transaction unmarked and none of the list is kept. An
               // empty list commits with no rows written.
               __db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object clearItems(Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            __db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               Unit _result = Unit.INSTANCE;
               return _result;
            } finally {
               __db.endTransaction();
               // Release comes after endTransaction, so the statement is handed back for reuse
               // only once the delete is over, even when it fails.
               __preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   @NonNull
   @Override
   public LiveData observeItems() {
      final String _sql = "SELECT * FROM bank ORDER BY name ASC";
      // Zero bind arguments; the query object comes from Room's pool and is held for the life of
      // the LiveData.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // While the LiveData is observed, Room re-runs the callable whenever a write touches bank;
      // false means the read is not wrapped in a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"bank"}, false, new Callable<List<Bank>>() {
         @Override
         public List<Bank> call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);

            List _items;
            try {
               int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfAcronym = CursorUtil.getColumnIndexOrThrow(_cursor, "acronym");
               // Sized from the row count; an empty table yields an empty list, never null.
               List<Bank> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpCode;
                  if (_cursor.isNull(_cursorIndexOfCode)) {
                     _tmpCode = null;
                  } else {
                     _tmpCode = _cursor.getString(_cursorIndexOfCode);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpAcronym;
                  if (_cursor.isNull(_cursorIndexOfAcronym)) {
                     _tmpAcronym = null;
                  } else {
                     _tmpAcronym = _cursor.getString(_cursorIndexOfAcronym);
                  }

                  Bank _item = new Bank(_tmpCode, _tmpName, _tmpAcronym);
                  _result.add(_item);
               }

               _items = _result;
            } finally {
               _cursor.close();
            }

            return _items;
         }

         // Each re-run reuses _statement, so it goes back to the pool only when this callable is
         // finalized.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object replaceItems(List items, Continuation $completion) {
      // runs the interface's default implementation inside one transaction
      return RoomDatabaseKt.withTransaction(this.__db, __cont -> CachedListDao.DefaultImpls.replaceItems(BankDaoImpl.this, items, (Continuation) __cont), $completion);
   }

   /**
    * No type converters are needed because every column maps straight to a String.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
