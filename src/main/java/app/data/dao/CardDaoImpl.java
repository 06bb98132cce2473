/*
 * Implements CardDao on Room for card rows and the card paging key in remote_keys.
 * Single-statement writes go through two insertion adapters and three shared DELETE statements,
 * each run by CoroutinesRoom.execute as a suspend call wrapped in its own transaction. Reads come
 * back as suspend results, as a PagingSource over one owner's cards by email, or as LiveData that
 * reruns its query whenever the Card table changes. Every card read maps rows through the single
 * cursor converter at the bottom, whose columns must match the INSERT column list.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import com.beldavik.android.data.models.Card;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `Card` table and the "card" remote key. A card is looked up by its id, the
 * card lists by the owner's email, newest first.
 */
public final class CardDaoImpl implements CardDao {
   /**
    * Shared by every adapter and statement below, and the target of every transaction and
    * invalidation check.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;
   private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;
   /**
    * Each shared statement is compiled once and reused. Every user pairs acquire with release in a
    * finally, so the statement is freed even when execution throws.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteCards;
   private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;
   private final SharedSQLiteStatement __preparedStmtOfClearAll;

   public CardDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // OR REPLACE makes a conflict on a unique key overwrite the old row, so inserting a
            // card that is already stored updates it instead of failing.
            return "INSERT OR REPLACE INTO `Card` (`id`,`email`,`cardFirstName`,`cardLastName`,`cardNumber`,`cardExpiryMonth`,`cardExpiryYear`,`cardBrand`,`cardBank`,`isCardDeleted`,`createdOn`,`cardStatus`,`daysToExpire`,`createdHumanDate`,`isDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, Card value) {
            // Positions 1 to 15 follow the column list in createQuery. Reordering one side without
            // the other stores values in the wrong columns.
            statement.bindString(1, value.getId());
            statement.bindString(2, value.getEmail());
            statement.bindString(3, value.getCardFirstName());
            statement.bindString(4, value.getCardLastName());
            statement.bindString(5, value.getCardNumber());
            statement.bindString(6, value.getCardExpiryMonth());
            statement.bindString(7, value.getCardExpiryYear());
            statement.bindString(8, value.getCardBrand());
            statement.bindString(9, value.getCardBank());
            // Booleans are stored as 1 or 0, and the cursor converter reads them back with != 0.
            statement.bindLong(10, value.isCardDeleted() ? 1 : 0);
            statement.bindString(11, value.getCreatedOn());
            statement.bindString(12, value.getCardStatus());
            statement.bindString(13, value.getDaysToExpire());
            statement.bindString(14, value.getCreatedHumanDate());
            statement.bindLong(15, value.isDefault() ? 1 : 0);
         }
      };
      this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
         }

         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, RemoteKey value) {
            statement.bindString(1, value.getLabel());
            // A null next key is stored as SQL NULL, which deleteAll maps back to null when
            // reading. A missing next key therefore survives the round trip instead of becoming 0.
            if (value.getNextKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, value.getNextKey());
            }
            statement.bindLong(3, value.getUpdateAt());
         }
      };
      // Deletes a window of the newest-first list. For example, limit 10 with offset 20 removes
      // the 21st to 30th newest cards across all owners, since the subquery has no email filter.
      this.__preparedStmtOfDeleteCards = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // A negative LIMIT removes every row from the offset on.
            return "DELETE FROM Card WHERE id IN (SELECT id FROM Card ORDER BY createdOn DESC LIMIT ? OFFSET ?)";
         }
      };
      this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // Removes the single row whose id equals the bound argument; when no row matches, the
            // table is left unchanged.
            return "DELETE FROM Card WHERE id = ?";
         }
      };
      this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // Empties the Card table only; the remote_keys row written by insertRemoteKey stays.
            return "DELETE FROM Card";
         }
      };
   }

   @Override
   public Object insertAll(final List<Card> list, final Continuation<? super Unit> $completion) {
      // The true flag marks this as a write, so Room runs it on its transaction dispatcher. The
      // explicit transaction then makes the whole list commit together or, if one row fails, not
      // at all.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfCard.insert(list);
               // Without this mark, endTransaction in the finally rolls the inserts back. An
               // exception skips this line, so a failed insert is undone.
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertRemoteKey(final RemoteKey key, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfRemoteKey.insert(key);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insert(final Card c, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // Inserts one card the same way as insertAll, replacing any stored row it conflicts
               // with.
               __insertionAdapterOfCard.insert(c);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object saveCardsPage(final List<Card> cards, final int page, final Integer nextKey,
         final int pageSize, final Continuation<? super Unit> $completion) {
      // withTransaction runs CardDao's default saveCardsPage body inside one transaction, so every
      // write it makes for this page commits or rolls back together.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> CardDao.DefaultImpls.saveCardsPage(CardDaoImpl.this, cards, page, nextKey, pageSize, __cont), $completion);
   }

   @Override
   public Object update(final Card c, final Continuation<? super Unit> $completion) {
      // update also runs CardDao's default body inside withTransaction, so its steps are applied
      // as one unit.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> CardDao.DefaultImpls.update(CardDaoImpl.this, c, __cont), $completion);
   }

   @Override
   public Object deleteCards(final int limit, final int offset, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // Arguments are bound before the transaction opens. The outer finally releases the
            // statement whether the delete commits, rolls back or throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCards.acquire();
            _stmt.bindLong(1, limit);
            _stmt.bindLong(2, offset);
            try {
               __db.beginTransaction();
               try {
                  // executeUpdateDelete returns the count of deleted rows, which is not used;
                  // deleting nothing is not an error.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteCards.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteByUser(final String userKey, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
            _stmt.bindString(1, userKey);
            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteByUser.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object clearAll(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfClearAll.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * The SQL is a SELECT: it reads the "card" remote key that saveCardsPage writes.
    */
   @Override
   public Object deleteAll(final Continuation<? super RemoteKey> $completion) {
      // Reads the row labelled card, and only the first row the cursor returns is used.
      final String _sql = "SELECT * FROM remote_keys WHERE label = 'card'";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The cancellation signal lets a cancelled coroutine abort the running query.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false means the read runs outside a transaction.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteKey>() {
         @Override
         public RemoteKey call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
               final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
               final RemoteKey _result;
               if (_cursor.moveToFirst()) {
                  // getInt would return 0 for a NULL column, so isNull is checked first to keep an
                  // absent next key distinct from key 0.
                  final Integer _tmpNextKey = _cursor.isNull(_cursorIndexOfNextKey) ? null : _cursor.getInt(_cursorIndexOfNextKey);
                  _result = new RemoteKey(_cursor.getString(_cursorIndexOfLabel), _tmpNextKey, _cursor.getLong(_cursorIndexOfUpdateAt));
               } else {
                  // An empty result gives null rather than an exception, so callers must handle a
                  // missing key.
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               // This query runs once, so the statement goes back to Room's pool right after the
               // cursor closes.
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getLatest(final Continuation<? super Card> $completion) {
      // LIMIT 1 with createdOn descending picks the most recently created card of any owner; an
      // empty table yields null.
      final String _sql = "SELECT * FROM Card ORDER BY createdOn DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Card>() {
         @Override
         public Card call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_Card(_cursor) : null;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getAll(final Continuation<? super List<Card>> $completion) {
      final String _sql = "SELECT * FROM Card ORDER BY createdOn DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Card>>() {
         @Override
         public List<Card> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // The list is sized to the row count up front. An empty table gives an empty list,
               // never null.
               final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Card(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public PagingSource<Integer, Card> pagingSource(final String userKey) {
      // LimitOffsetPagingSource wraps this query with its own LIMIT and OFFSET for each page and
      // invalidates itself when the Card table changes. The bound email is reused for every page.
      final String _sql = "SELECT * FROM Card WHERE email = ? ORDER BY createdOn DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userKey);
      return new LimitOffsetPagingSource<Card>(_statement, __db, "Card") {
         // Turns one page's cursor into cards in cursor order, which keeps the query's
         // newest-first sort.
         @Override
         @NonNull
         protected List<Card> convertRows(@NonNull final Cursor cursor) {
            final List<Card> _result = new ArrayList<Card>(cursor.getCount());
            while (cursor.moveToNext()) {
               _result.add(__entityCursorConverter_Card(cursor));
            }
            return _result;
         }
      };
   }

   @Override
   public LiveData<Card> observeByUser(final String userKey) {
      // Matches the card's id column against the bound argument. The LiveData reruns this query
      // each time anything in Card changes and emits null when no row matches.
      final String _sql = "SELECT * FROM Card WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userKey);
      return __db.getInvalidationTracker().createLiveData(new String[] {"Card"}, false, new Callable<Card>() {
         @Override
         public Card call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_Card(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         // The statement is reused for every rerun of the LiveData, so it is released only when
         // this callable is finalized, not after each query.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * The owner's cards that are not deleted.
    */
   @Override
   public LiveData<List<Card>> observeFiltered(final String userKey) {
      // isCardDeleted is stored as 0 or 1, so = 0 keeps only cards whose flag is false.
      final String _sql = "SELECT * FROM Card WHERE email = ? AND isCardDeleted = 0 ORDER BY createdOn DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userKey);
      // Like observeByUser, this LiveData reruns on any change to the Card table, even to rows of
      // another owner. It emits an empty list when nothing matches.
      return __db.getInvalidationTracker().createLiveData(new String[] {"Card"}, false, new Callable<List<Card>>() {
         @Override
         public List<Card> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Card(_cursor));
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

   /**
    * Looks up each column's index by name on every call, so the cursor's column order does not
    * matter. getColumnIndexOrThrow throws if a column is absent.
    */
   private Card __entityCursorConverter_Card(@NonNull final Cursor cursor) {
      return new Card(
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "email")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardFirstName")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardLastName")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardNumber")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardExpiryMonth")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardExpiryYear")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardBrand")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardBank")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isCardDeleted")) != 0,
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "createdOn")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cardStatus")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "daysToExpire")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isDefault")) != 0);
   }

   /**
    * Room asks for this list of type converters. It is empty because every Card and RemoteKey
    * field binds directly as a string, number or boolean.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
