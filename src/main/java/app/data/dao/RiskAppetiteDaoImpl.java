/*
 * Saves and reads a user's risk appetite result in the Room table RiskAppetite, which holds a user
 * id, a numeric score, three message strings and an integer appetite level. insert writes one row
 * through CoroutinesRoom inside a transaction, replacing any row with the same key. findById
 * returns LiveData that reads at most one row for a user id and re-queries whenever the table
 * changes. The insertion adapter is built once in the constructor and reused by every insert.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldavik.android.data.models.RiskAppetite;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RiskAppetiteDaoImpl implements RiskAppetiteDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfRiskAppetite;

   public RiskAppetiteDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfRiskAppetite = new EntityInsertionAdapter<RiskAppetite>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // The six placeholders map in order to positions 1 to 6 in bind below; OR REPLACE lets
            // a second insert for the same key overwrite the first.
            return "INSERT OR REPLACE INTO `RiskAppetite` (`userId`,`score`,`verdictMessage`,`mobileVerdictMessage`,`verdictTitle`,`riskAppetite`) VALUES (?,?,?,?,?,?)";
         }

         // bindString rejects null, so the nullable text fields are checked and bound as SQL NULL;
         // score and riskAppetite come from primitive getters and are bound directly.
         @Override
         public void bind(@NonNull SupportSQLiteStatement statement, RiskAppetite value) {
            if (value.getUserId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getUserId());
            }

            statement.bindDouble(2, value.getScore());
            if (value.getVerdictMessage() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getVerdictMessage());
            }

            if (value.getMobileVerdictMessage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getMobileVerdictMessage());
            }

            if (value.getVerdictTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getVerdictTitle());
            }

            // The int level is widened to long because SQLite integer binding takes a long; a
            // level of 3 is stored as 3.
            statement.bindLong(6, (long)value.getRiskAppetite());
         }
      };
   }

   @Override
   public Object insert(final RiskAppetite appetite, Continuation $completion) {
      // Runs on Room's transaction path and suspends the caller; if the insert throws, the finally
      // block ends the transaction without the success mark and nothing is written.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();

            try {
               __insertionAdapterOfRiskAppetite.insert(appetite);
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
   public LiveData findById(String userID) {
      // SQLite matches table names without regard to case, so this reads the same table the insert
      // writes.
      final String _sql = "SELECT * FROM riskappetite WHERE userId == ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null id is bound as NULL, and userId == NULL is never true in SQL, so the LiveData then
      // always yields null.
      if (userID == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, userID);
      }

      // The id is bound once here, so the LiveData keeps watching that one user; Room re-runs the
      // callable on each change to the table while it is observed.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"riskappetite"}, false, new Callable<RiskAppetite>() {
         @Override
         public RiskAppetite call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);

            RiskAppetite _appetite;
            try {
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
               int _cursorIndexOfVerdictMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "verdictMessage");
               int _cursorIndexOfMobileVerdictMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileVerdictMessage");
               int _cursorIndexOfVerdictTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "verdictTitle");
               int _cursorIndexOfRiskAppetite = CursorUtil.getColumnIndexOrThrow(_cursor, "riskAppetite");
               // Stays null when no row matches; if several rows matched, moveToFirst reads only
               // the first.
               RiskAppetite _result = null;
               if (_cursor.moveToFirst()) {
                  String _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  }

                  double _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
                  String _tmpVerdictMessage;
                  if (_cursor.isNull(_cursorIndexOfVerdictMessage)) {
                     _tmpVerdictMessage = null;
                  } else {
                     _tmpVerdictMessage = _cursor.getString(_cursorIndexOfVerdictMessage);
                  }

                  String _tmpMobileVerdictMessage;
                  if (_cursor.isNull(_cursorIndexOfMobileVerdictMessage)) {
                     _tmpMobileVerdictMessage = null;
                  } else {
                     _tmpMobileVerdictMessage = _cursor.getString(_cursorIndexOfMobileVerdictMessage);
                  }

                  String _tmpVerdictTitle;
                  if (_cursor.isNull(_cursorIndexOfVerdictTitle)) {
                     _tmpVerdictTitle = null;
                  } else {
                     _tmpVerdictTitle = _cursor.getString(_cursorIndexOfVerdictTitle);
                  }

                  int _tmpRiskAppetite = _cursor.getInt(_cursorIndexOfRiskAppetite);
                  _result = new RiskAppetite(_tmpUserId, _tmpScore, _tmpVerdictMessage, _tmpMobileVerdictMessage, _tmpVerdictTitle, _tmpRiskAppetite);
               }

               _appetite = _result;
            } finally {
               _cursor.close();
            }

            return _appetite;
         }

         // The bound query is reused on each re-run, so it goes back to Room's pool only when this
         // callable is finalized.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * No type converters are needed because every column is a String, double or int.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
