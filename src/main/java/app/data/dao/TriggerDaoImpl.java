/*
 * Stores and reads user trigger rows and remote paging keys in a Room database, flattening each
 * UserTrigger with its nested TriggerConnection, Trigger and TriggerSource into one 39-column row
 * of user_triggers. Writes go through insert-or-replace adapters and shared delete statements
 * built once in the constructor, and each runs in a coroutine via CoroutinesRoom.execute between
 * an explicit begin, successful and end transaction call. Reads take a pooled RoomSQLiteQuery, run
 * it through DBUtil.query and rebuild the nested objects, treating a group of nested columns that
 * are all NULL as an absent object. One-shot reads release their query after one run, LiveData
 * reads keep it for repeated refreshes and release it in finalize(), and the paging read hands its
 * query to LimitOffsetPagingSource.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.beldavik.android.data.Converters;
import com.beldavik.android.data.models.RemoteKey;
import com.beldavik.android.data.models.Trigger;
import com.beldavik.android.data.models.TriggerConnection;
import com.beldavik.android.data.models.TriggerSource;
import com.beldavik.android.data.models.UserTrigger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

/**
 * Implements UserTriggerDao over a single RoomDatabase. Every field is final and assigned during
 * construction, and all the methods share these fields. The SQL text and bind order fixed in the
 * constructor therefore decide what every later write stores and what every read has to expect in
 * each column.
 */
public final class TriggerDaoImpl implements UserTriggerDao {
   /**
    * Set by the field initializer, which runs before the constructor body, so the anonymous
    * adapters and every read callable can reach it through TriggerDaoImpl.this. It turns channel
    * lists into strings on write and strings back into lists on read. For a list to survive a save
    * and a read, the write-side and read-side methods used for the same column must agree on one
    * string format.
    */
   private final Converters converters = new Converters();
   /**
    * Every adapter, statement, transaction call and cursor query here goes through this one
    * database. It is handed to the Room helpers in the constructor and to CoroutinesRoom, DBUtil
    * and the invalidation tracker at call time.
    */
   private final androidx.room.RoomDatabase database;
   /**
    * Writes one UserTrigger as one row of user_triggers, both for saveTriggers with a whole list
    * and for insertTrigger with one element. Its bind indices must match its column list position
    * by position.
    */
   private final androidx.room.EntityInsertionAdapter triggerInsertAdapter;
   /**
    * Writes a RemoteKey into remote_keys. insertRemoteKey is the only method that uses it.
    */
   private final androidx.room.EntityInsertionAdapter remoteKeyInsertAdapter;
   /**
    * Deletes from user_triggers by id. deleteTrigger acquires it, binds its single placeholder,
    * executes it and releases it on every call.
    */
   private final androidx.room.SharedSQLiteStatement deleteByIdStatement;
   private final androidx.room.SharedSQLiteStatement deleteAllStatement;
   /**
    * Deletes a window of one plan's rows. getTriggersPage binds planId, limit and offset to it
    * before each run.
    */
   private final androidx.room.SharedSQLiteStatement deleteByPlanStatement;

   /**
    * The two insert adapters and three statements are built once per DAO against the given
    * database. Their SQL is fixed by their createQuery() overrides, and every later call reuses these
    * objects.
    */
   public TriggerDaoImpl(androidx.room.RoomDatabase database) {
      // Assigned first, because each helper built below takes the database in its constructor, and
      // every method later reads this field rather than a parameter.
      this.database = database;
      // The anonymous subclass only stores the database now. converters is read later, when Room
      // calls bind for an entity, and by then construction has finished.
      this.triggerInsertAdapter = new androidx.room.EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // The statement has 39 columns and 39 placeholders, and placeholder n receives
            // whatever bindUserTrigger binds at index n. Adding, removing or reordering a column
            // therefore means changing this list and every later bind index together. INSERT OR
            // REPLACE makes SQLite delete any stored row that conflicts on a key or unique column
            // the table declares, and then insert the new one. Saving the same trigger twice
            // therefore overwrites the first copy instead of failing with a constraint error.
            return "INSERT OR REPLACE INTO `user_triggers` (`id`,`createdOn`,`planId`,`circleId`,`amount`,`isActive`,`channels`,`isDeleted`,`connection_id`,`connection_trigger_id`,`connection_trigger_name`,`connection_trigger_description`,`connection_trigger_imageUrl`,`connection_trigger_backgroundColor`,`connection_trigger_actionItem`,`connection_trigger_minAmount`,`connection_trigger_chargeDescription`,`connection_trigger_maxAmount`,`connection_trigger_isActive`,`connection_trigger_isDeleted`,`connection_trigger_isPublic`,`connection_trigger_isVerified`,`connection_trigger_createdOn`,`connection_trigger_sourceId`,`connection_trigger_sourceName`,`connection_trigger_channels`,`connection_trigger_source_id`,`connection_trigger_source_name`,`connection_trigger_source_description`,`connection_trigger_source_category`,`connection_trigger_source_shortName`,`connection_trigger_source_website`,`connection_trigger_source_logo`,`connection_trigger_source_isActive`,`connection_trigger_source_isDeleted`,`connection_trigger_source_requiresLogin`,`connection_trigger_source_serviceUrl`,`connection_trigger_source_createdOn`,`connection_trigger_source_ownerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
            // Room hands each entity over as Object. The cast makes any element that is not a
            // UserTrigger throw ClassCastException, which leaves the caller's try before
            // setTransactionSuccessful, so endTransaction rolls back every row of that batch.
            bindUserTrigger(statement, (UserTrigger) entity);
         }

         // The bind indices are laid out in four groups: 1 to 8 hold the trigger's own fields, 9
         // the connection id, 10 to 26 the nested Trigger, and 27 to 39 that Trigger's
         // TriggerSource. Every path binds all 39 indices, either to a value or to NULL. The
         // statement is reused across the elements of a list, so this keeps a value from one
         // entity from leaking into the next row.
         public void bindUserTrigger(androidx.sqlite.db.SupportSQLiteStatement statement, UserTrigger entity) {
            // Nullable text follows one pattern throughout: a Java null goes to bindNull so the
            // cell stores SQL NULL, and anything else is bound as text. The read paths turn NULL
            // back into null with cursor.isNull, so null survives the round trip.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

            if (entity.getCreatedOn() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getCreatedOn());
            }

            if (entity.getPlanId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getPlanId());
            }

            if (entity.getCircleId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getCircleId());
            }

            // Read once into a local so that the null check and the bound value come from the same
            // call. A null amount is stored as NULL and read back as a null Double, while 12.5 is
            // stored as REAL 12.5 and read back as 12.5.
            Double amount = entity.getAmount();
            if (amount == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, amount);
            }

            // Primitive booleans are stored as integers, with true bound as 1 and false as 0. The
            // read paths treat any non-zero integer as true, so a 1 written here always reads back
            // as true.
            statement.bindLong(6, (long)(entity.isActive() ? 1 : 0));
            // The list is reduced to one string before binding, and a null result from the
            // converter is stored as NULL. Every read path passes the stored string, or null, to
            // converters.splitJoinedString, so the two converter methods have to share one format.
            String channels = TriggerDaoImpl.this.converters.joinWithSemicolon(entity.getChannels());
            if (channels == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, channels);
            }

            // Stored as 1 or 0 like isActive. The per-plan reads filter on isDeleted = 0, so a row
            // saved with true drops out of triggersPagingSource, observeTriggersByPlan and
            // getRemoteKeyById, while clearTriggers, observeTriggers and observeTriggerCount still
            // return it.
            statement.bindLong(8, (long)(entity.isDeleted() ? 1 : 0));
            // Columns of an absent embedded object are bound as null.
            TriggerConnection connection = entity.getConnection();
            // A present connection always binds index 9, to its id or to NULL, before looking at
            // its Trigger. A connection with a null id and no Trigger therefore leaves indices 9
            // to 39 all NULL, and the read paths rebuild it as a null connection rather than an
            // empty TriggerConnection.
            if (connection != null) {
               if (connection.getId() == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindString(9, connection.getId());
               }

               // A present Trigger fills indices 10 to 26 and then looks at its source. An absent
               // Trigger takes the else branch that nulls 10 to 26. Both cases that bind no source
               // values then reach the shared tail, which nulls 27 to 39.
               Trigger trigger = connection.getTrigger();
               if (trigger != null) {
                  if (trigger.getId() == null) {
                     statement.bindNull(10);
                  } else {
                     statement.bindString(10, trigger.getId());
                  }

                  if (trigger.getName() == null) {
                     statement.bindNull(11);
                  } else {
                     statement.bindString(11, trigger.getName());
                  }

                  if (trigger.getDescription() == null) {
                     statement.bindNull(12);
                  } else {
                     statement.bindString(12, trigger.getDescription());
                  }

                  if (trigger.getImageUrl() == null) {
                     statement.bindNull(13);
                  } else {
                     statement.bindString(13, trigger.getImageUrl());
                  }

                  if (trigger.getBackgroundColor() == null) {
                     statement.bindNull(14);
                  } else {
                     statement.bindString(14, trigger.getBackgroundColor());
                  }

                  if (trigger.getActionItem() == null) {
                     statement.bindNull(15);
                  } else {
                     statement.bindString(15, trigger.getActionItem());
                  }

                  // minAmount and maxAmount are nullable numbers bound as REAL. Each getter is
                  // called twice, once for the check and once for the value, so it must return the
                  // same thing on both calls for the bound value to match the check.
                  if (trigger.getMinAmount() == null) {
                     statement.bindNull(16);
                  } else {
                     statement.bindDouble(16, trigger.getMinAmount());
                  }

                  if (trigger.getChargeDescription() == null) {
                     statement.bindNull(17);
                  } else {
                     statement.bindString(17, trigger.getChargeDescription());
                  }

                  if (trigger.getMaxAmount() == null) {
                     statement.bindNull(18);
                  } else {
                     statement.bindDouble(18, trigger.getMaxAmount());
                  }

                  // These four flags are bound as 1 or 0 whenever a Trigger is present, so indices
                  // 19 to 22 are never NULL in such a row. The read paths build a Trigger as soon
                  // as any column from 10 to 39 is non-null. A stored Trigger therefore always
                  // reads back as a non-null Trigger, even when every other field was null.
                  statement.bindLong(19, (long)(trigger.isActive() ? 1 : 0));
                  statement.bindLong(20, (long)(trigger.isDeleted() ? 1 : 0));
                  statement.bindLong(21, (long)(trigger.isPublic() ? 1 : 0));
                  statement.bindLong(22, (long)(trigger.isVerified() ? 1 : 0));
                  if (trigger.getCreatedOn() == null) {
                     statement.bindNull(23);
                  } else {
                     statement.bindString(23, trigger.getCreatedOn());
                  }

                  if (trigger.getSourceId() == null) {
                     statement.bindNull(24);
                  } else {
                     statement.bindString(24, trigger.getSourceId());
                  }

                  if (trigger.getSourceName() == null) {
                     statement.bindNull(25);
                  } else {
                     statement.bindString(25, trigger.getSourceName());
                  }

                  // The Trigger's channel list uses a different converter pair from the row's own
                  // channels at index 7. toTriggerChannelJson runs here and
                  // fromTriggerChannelStringList on read, and a null result is stored as NULL.
                  String triggerChannels = TriggerDaoImpl.this.converters.toTriggerChannelJson(trigger.getChannels());
                  if (triggerChannels == null) {
                     statement.bindNull(26);
                  } else {
                     statement.bindString(26, triggerChannels);
                  }

                  // A present source fills indices 27 to 39 itself and then returns early.
                  TriggerSource source = trigger.getSource();
                  if (source != null) {
                     if (source.getId() == null) {
                        statement.bindNull(27);
                     } else {
                        statement.bindString(27, source.getId());
                     }

                     if (source.getName() == null) {
                        statement.bindNull(28);
                     } else {
                        statement.bindString(28, source.getName());
                     }

                     if (source.getDescription() == null) {
                        statement.bindNull(29);
                     } else {
                        statement.bindString(29, source.getDescription());
                     }

                     if (source.getCategory() == null) {
                        statement.bindNull(30);
                     } else {
                        statement.bindString(30, source.getCategory());
                     }

                     if (source.getShortName() == null) {
                        statement.bindNull(31);
                     } else {
                        statement.bindString(31, source.getShortName());
                     }

                     if (source.getWebsite() == null) {
                        statement.bindNull(32);
                     } else {
                        statement.bindString(32, source.getWebsite());
                     }

                     if (source.getLogo() == null) {
                        statement.bindNull(33);
                     } else {
                        statement.bindString(33, source.getLogo());
                     }

                     // Nullable Boolean fields are stored in three states: null binds NULL, TRUE
                     // binds 1 and FALSE binds 0. The read paths keep the NULL state, so a source
                     // whose isActive is null reads back with isActive null, not false.
                     Integer isActiveValue = source.isActive() == null ? null : (source.isActive().booleanValue() ? 1 : 0);
                     if (isActiveValue == null) {
                        statement.bindNull(34);
                     } else {
                        statement.bindLong(34, isActiveValue.intValue());
                     }

                     Integer isDeletedValue = source.isDeleted() == null ? null : (source.isDeleted().booleanValue() ? 1 : 0);
                     if (isDeletedValue == null) {
                        statement.bindNull(35);
                     } else {
                        statement.bindLong(35, isDeletedValue.intValue());
                     }

                     Integer requiresLoginValue = source.getRequiresLogin() == null ? null : (source.getRequiresLogin().booleanValue() ? 1 : 0);
                     if (requiresLoginValue == null) {
                        statement.bindNull(36);
                     } else {
                        statement.bindLong(36, requiresLoginValue.intValue());
                     }

                     if (source.getServiceUrl() == null) {
                        statement.bindNull(37);
                     } else {
                        statement.bindString(37, source.getServiceUrl());
                     }

                     if (source.getCreatedOn() == null) {
                        statement.bindNull(38);
                     } else {
                        statement.bindString(38, source.getCreatedOn());
                     }

                     if (source.getOwnerId() == null) {
                        statement.bindNull(39);
                     } else {
                        statement.bindString(39, source.getOwnerId());
                     }
                     // Without this return, control would fall past the outer if/else into the
                     // shared tail, and bindNull would overwrite the source values just bound at
                     // 27 to 39.
                     return;
                  }
               } else {
                  // This is the case where the connection is present but its Trigger is absent.
                  // Only indices 10 to 26 are nulled here, and the shared tail after the outer
                  // if/else nulls 27 to 39, so every index is still bound.
                  statement.bindNull(10);
                  statement.bindNull(11);
                  statement.bindNull(12);
                  statement.bindNull(13);
                  statement.bindNull(14);
                  statement.bindNull(15);
                  statement.bindNull(16);
                  statement.bindNull(17);
                  statement.bindNull(18);
                  statement.bindNull(19);
                  statement.bindNull(20);
                  statement.bindNull(21);
                  statement.bindNull(22);
                  statement.bindNull(23);
                  statement.bindNull(24);
                  statement.bindNull(25);
                  statement.bindNull(26);
               }
            } else {
               // This is the case where the connection is absent. Indices 9 to 26 are nulled here
               // and 27 to 39 by the shared tail. The read paths then find all of 9 to 39 NULL and
               // rebuild the connection as null.
               statement.bindNull(9);
               statement.bindNull(10);
               statement.bindNull(11);
               statement.bindNull(12);
               statement.bindNull(13);
               statement.bindNull(14);
               statement.bindNull(15);
               statement.bindNull(16);
               statement.bindNull(17);
               statement.bindNull(18);
               statement.bindNull(19);
               statement.bindNull(20);
               statement.bindNull(21);
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
               statement.bindNull(25);
               statement.bindNull(26);
            }

            // Shared tail for every case that bound no source values: connection null, Trigger
            // null, or Trigger present with a null source. Only the branch that bound a source
            // returns before reaching it. Example: a Trigger whose source is null binds 10 to 26
            // from its own fields, falls through, and this tail sets 27 to 39 to NULL.
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
         }
      };
      // A second insert-or-replace adapter, for the three-column remote_keys table. A key that
      // conflicts with a stored one on a declared key column replaces the stored row.
      this.remoteKeyInsertAdapter = new androidx.room.EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // The three placeholders take label, nextKey and updateAt in that order, matching
            // indices 1 to 3 in bindRemoteKey.
            return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
            bindRemoteKey(statement, (RemoteKey) entity);
         }

         public void bindRemoteKey(androidx.sqlite.db.SupportSQLiteStatement statement, RemoteKey entity) {
            String label = entity.getLabel();
            if (label == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, label);
            }

            // nextKey is an optional Integer. Null is stored as NULL and read back by
            // deleteTriggers as a null Integer, and 3 is stored as the integer 3 and read back as
            // 3.
            Integer nextKey = entity.getNextKey();
            if (nextKey == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, nextKey.intValue());
            }

            // updateAt is a primitive long and is always bound. deleteTriggers reads it back with
            // getLong and no null check, matching how it is written here.
            statement.bindLong(3, entity.getUpdateAt());
         }
      };
      // A fixed delete with one placeholder, so callers bind exactly index 1.
      // SharedSQLiteStatement hands out one compiled statement and creates another only while that
      // one is in use, which is why every acquire here is paired with a release.
      this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM user_triggers WHERE id = ?";
         }
      };
      this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM user_triggers";
         }
      };
      // Deletes at most limit rows of one plan, after skipping the first offset rows the inner
      // SELECT yields. The inner query has no ORDER BY, so SQLite, not createdOn, decides which
      // rows fall in the window. Example: with 50 rows for plan p, limit 20 and offset 40 delete
      // the 10 rows after the first 40. In SQLite a negative LIMIT means no upper bound, so limit
      // -1 with offset 0 deletes every row of the plan.
      this.deleteByPlanStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM user_triggers WHERE id IN (SELECT id FROM user_triggers WHERE planId = ? LIMIT ? OFFSET ?)";
         }
      };
   }

   /**
    * Reports no provided converter classes. The Converters instance this DAO uses is created by
    * the class itself in its field initializer.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Writes the whole list with the shared insert adapter, and each element may replace a
    * conflicting stored row. database.setTransactionSuccessful() is reached only after insert(triggers) returns. database.endTransaction()
    * in the finally runs whether or not the write threw. An empty list still goes through beginTransaction(),
    * setTransactionSuccessful() and endTransaction().
    */
   @Override
   public Object saveTriggers(final List triggers, Continuation continuation) {
      // The true argument asks CoroutinesRoom to run the callable as transactional work, and the
      // callable also brackets its own work with begin, successful and end. The continuation makes
      // this a suspending call: the Object returned is either the result or the suspension marker,
      // as with any Kotlin suspend function called from Java.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public kotlin.Unit call() {
            // beginTransaction sits before the try, so the finally's endTransaction only ever runs
            // for a transaction that was actually begun. If beginTransaction itself throws, no
            // endTransaction is attempted.
            TriggerDaoImpl.this.database.beginTransaction();

            try {
               // One call covers the whole list, all between database.beginTransaction() and database.endTransaction().
               TriggerDaoImpl.this.triggerInsertAdapter.insert(triggers);
               TriggerDaoImpl.this.database.setTransactionSuccessful();
               // Unit is what a Kotlin function with no result returns. The caller's coroutine
               // resumes with it only after the finally has ended the transaction.
               return kotlin.Unit.INSTANCE;
            } finally {
               TriggerDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Stores one RemoteKey with the same transaction bracket as saveTriggers. A key that
    * conflicts with a stored one replaces it, nextKey and updateAt included.
    */
   @Override
   public Object insertRemoteKey(final RemoteKey remoteKey, Continuation continuation) {
      // Same transactional path as saveTriggers, but for a single key. Nothing is read back and
      // the caller receives Unit.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public kotlin.Unit call() {
            TriggerDaoImpl.this.database.beginTransaction();

            try {
               // If the insert throws, setTransactionSuccessful is skipped and endTransaction
               // rolls the write back, so the previously stored key for that label stays as it
               // was.
               TriggerDaoImpl.this.remoteKeyInsertAdapter.insert(remoteKey);
               TriggerDaoImpl.this.database.setTransactionSuccessful();
               return kotlin.Unit.INSTANCE;
            } finally {
               TriggerDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Reads the remote_keys row for one label and returns it as a RemoteKey, or null when no row
    * matches. It only selects and changes no data. A null label matches no row, because label =
    * NULL is never true in SQL, so the result is null.
    */
   @Override
   public Object deleteTriggers(String label, Continuation continuation) {
      // The query comes from Room's pool with room for one argument and is bound here, before the
      // callable exists. The callable's finally calls query.release(), so each call of this method
      // uses its query for exactly one run.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE label = ?", 1);
      if (label == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, label);
      }

      // The cancellation signal goes to CoroutinesRoom.execute together with the callable. This read is bracketed
      // by database.beginTransaction() and database.endTransaction(), unlike the plain reads such as clearTriggers.
      CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, true, signal, new Callable() {
         @Override
         public RemoteKey call() {
            // The transaction begins inside the callable, on the thread CoroutinesRoom runs it on,
            // and before the cursor is opened, so the SELECT and the mapping both run inside it.
            TriggerDaoImpl.this.database.beginTransaction();

            try {
               Cursor cursor = androidx.room.util.DBUtil.query(TriggerDaoImpl.this.database, query, false, null);

               try {
                  // Column positions are looked up by name once, before any row is read.
                  // getColumnIndexOrThrow throws when a name is absent from the result, which
                  // stops the read before any RemoteKey is built from wrong positions.
                  int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                  int _cursorIndexOfNextKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
                  int _cursorIndexOfUpdateAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
                  RemoteKey key = null;
                  // Only the first row is mapped; any further rows with the same label are
                  // ignored. An empty result leaves key as null.
                  if (cursor.moveToFirst()) {
                     String keyLabel = cursor.isNull(_cursorIndexOfLabel) ? null : cursor.getString(_cursorIndexOfLabel);
                     // isNull is checked first so that a NULL nextKey becomes a null Integer
                     // instead of a number produced by getInt.
                     Integer nextKey = cursor.isNull(_cursorIndexOfNextKey) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfNextKey));
                     // Read without a null check, matching the primitive long that bindRemoteKey
                     // always writes.
                     long updateAt = cursor.getLong(_cursorIndexOfUpdateAt);
                     key = new RemoteKey(keyLabel, nextKey, updateAt);
                  }

                  // setTransactionSuccessful() runs only after the cursor has been read, and for an empty result as well.
                  // An exception while mapping skips it and goes straight to the finally blocks.
                  TriggerDaoImpl.this.database.setTransactionSuccessful();
                  // For an empty result this returns null, and that null becomes the method's
                  // result through the continuation once both finally blocks have run.
                  return key;
               } finally {
                  // The cursor is closed before query.release(). Both calls sit in the finally, so they
                  // run even if mapping throws.
                  cursor.close();
                  query.release();
               }
            } finally {
               TriggerDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Deletes one trigger row by id. Index 1 is bound before database.beginTransaction().
    * deleteByIdStatement.release(statement) comes last in the finally, after database.endTransaction(), so acquire() and
    * release() bracket every use even when executeUpdateDelete() throws. A null id removes nothing.
    */
   @Override
   public Object deleteTrigger(final String id, Continuation continuation) {
      // Acquiring, binding and executing all happen inside the callable, so they run on the thread
      // CoroutinesRoom chooses, not on the caller's thread.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public kotlin.Unit call() {
            // Each call takes the statement from acquire() and binds index 1 again, so a value from an
            // earlier call is never reused.
            androidx.sqlite.db.SupportSQLiteStatement statement = TriggerDaoImpl.this.deleteByIdStatement.acquire();
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            TriggerDaoImpl.this.database.beginTransaction();

            try {
               // The row count from executeUpdateDelete is dropped, so the caller receives Unit
               // whether one row matched or none did.
               statement.executeUpdateDelete();
               TriggerDaoImpl.this.database.setTransactionSuccessful();
               return kotlin.Unit.INSTANCE;
            } finally {
               TriggerDaoImpl.this.database.endTransaction();
               TriggerDaoImpl.this.deleteByIdStatement.release(statement);
            }
         }
      }, continuation);
   }

   /**
    * Returns every row of user_triggers as UserTrigger objects, including rows with isDeleted set.
    * There is no ORDER BY, so the order is whatever SQLite returns. Nothing is removed. This read
    * passes false to CoroutinesRoom.execute and has no transaction bracket.
    */
   @Override
   public Object clearTriggers(Continuation continuation) {
      // The query takes no arguments, so it is acquired with a count of 0 and needs no binding
      // before the callable runs.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_triggers", 0);
      CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List call() {
            // The cursor comes from androidx.room.util.DBUtil.query with the same query each time. The finally below
            // closes the cursor and then releases the query, so this callable is meant to run
            // once.
            Cursor cursor = androidx.room.util.DBUtil.query(TriggerDaoImpl.this.database, query, false, null);

            try {
               // The 39 column positions are resolved by name once per run and reused for every
               // row. The same block appears in every read of user_triggers in this class, and its
               // names must match the column list written by triggerInsertAdapter.
               int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
               int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planId");
               int _cursorIndexOfCircleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "circleId");
               int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
               int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
               int _cursorIndexOfChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channels");
               int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
               int _cursorIndexOfConnectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_id");
               int _cursorIndexOfTriggerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_id");
               int _cursorIndexOfTriggerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_name");
               int _cursorIndexOfTriggerDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_description");
               int _cursorIndexOfTriggerImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_imageUrl");
               int _cursorIndexOfTriggerBackgroundColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_backgroundColor");
               int _cursorIndexOfTriggerActionItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_actionItem");
               int _cursorIndexOfTriggerMinAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_minAmount");
               int _cursorIndexOfTriggerChargeDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_chargeDescription");
               int _cursorIndexOfTriggerMaxAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_maxAmount");
               int _cursorIndexOfTriggerIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isActive");
               int _cursorIndexOfTriggerIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isDeleted");
               int _cursorIndexOfTriggerIsPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isPublic");
               int _cursorIndexOfTriggerIsVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isVerified");
               int _cursorIndexOfTriggerCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_createdOn");
               int _cursorIndexOfTriggerSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceId");
               int _cursorIndexOfTriggerSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceName");
               int _cursorIndexOfTriggerChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_channels");
               int _cursorIndexOfSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_id");
               int _cursorIndexOfSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_name");
               int _cursorIndexOfSourceDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_description");
               int _cursorIndexOfSourceCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_category");
               int _cursorIndexOfSourceShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_shortName");
               int _cursorIndexOfSourceWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_website");
               int _cursorIndexOfSourceLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_logo");
               int _cursorIndexOfSourceIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isActive");
               int _cursorIndexOfSourceIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isDeleted");
               int _cursorIndexOfSourceRequiresLogin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_requiresLogin");
               int _cursorIndexOfSourceServiceUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_serviceUrl");
               int _cursorIndexOfSourceCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_createdOn");
               int _cursorIndexOfSourceOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_ownerId");
               // cursor.getCount() sizes the list up front. For an empty table the loop body never
               // runs and an empty list, not null, is returned.
               List list = new ArrayList<>(cursor.getCount());

               // A new cursor starts before its first row, so the first moveToNext lands on row 0
               // and the loop stops after the last row.
               while (cursor.moveToNext()) {
                  String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                  String createdOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
                  String planId = cursor.isNull(_cursorIndexOfPlanId) ? null : cursor.getString(_cursorIndexOfPlanId);
                  String circleId = cursor.isNull(_cursorIndexOfCircleId) ? null : cursor.getString(_cursorIndexOfCircleId);
                  Double amount = cursor.isNull(_cursorIndexOfAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfAmount));
                  // Primitive flags are read with getInt and compared with 0, so 1 and 2 both give
                  // true and 0 gives false.
                  boolean isActive = cursor.getInt(_cursorIndexOfIsActive) != 0;
                  String channelsValue = cursor.isNull(_cursorIndexOfChannels) ? null : cursor.getString(_cursorIndexOfChannels);
                  // A NULL channels cell passes null to splitJoinedString, and the resulting list,
                  // whatever Converters makes of null, goes straight into the UserTrigger.
                  List channels = TriggerDaoImpl.this.converters.splitJoinedString(channelsValue);
                  boolean isDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                  TriggerConnection connection;
                  // The connection is null only when every nested cell from connection_id to
                  // connection_trigger_source_ownerId is NULL, which is 31 cells in all. Example:
                  // a row written with a connection whose id and trigger were both null has all 31
                  // cells NULL, so it reads back with a null connection. A single non-null cell
                  // anywhere in the group, even a source column, produces a TriggerConnection.
                  if (cursor.isNull(_cursorIndexOfConnectionId)
                     && cursor.isNull(_cursorIndexOfTriggerId)
                     && cursor.isNull(_cursorIndexOfTriggerName)
                     && cursor.isNull(_cursorIndexOfTriggerDescription)
                     && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                     && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                     && cursor.isNull(_cursorIndexOfTriggerActionItem)
                     && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                     && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                     && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                     && cursor.isNull(_cursorIndexOfTriggerIsActive)
                     && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                     && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                     && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                     && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                     && cursor.isNull(_cursorIndexOfTriggerSourceId)
                     && cursor.isNull(_cursorIndexOfTriggerSourceName)
                     && cursor.isNull(_cursorIndexOfTriggerChannels)
                     && cursor.isNull(_cursorIndexOfSourceId)
                     && cursor.isNull(_cursorIndexOfSourceName)
                     && cursor.isNull(_cursorIndexOfSourceDescription)
                     && cursor.isNull(_cursorIndexOfSourceCategory)
                     && cursor.isNull(_cursorIndexOfSourceShortName)
                     && cursor.isNull(_cursorIndexOfSourceWebsite)
                     && cursor.isNull(_cursorIndexOfSourceLogo)
                     && cursor.isNull(_cursorIndexOfSourceIsActive)
                     && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                     && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                     && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                     && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                     && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                     connection = null;
                  } else {
                     // A NULL connection_id becomes a null id inside a non-null connection
                     // whenever any trigger or source cell holds a value.
                     String connectionId = cursor.isNull(_cursorIndexOfConnectionId) ? null : cursor.getString(_cursorIndexOfConnectionId);
                     Trigger trigger;
                     // The Trigger check covers the 30 trigger and source columns but not
                     // connection_id. A row whose connection had only an id therefore yields a
                     // TriggerConnection whose trigger is null.
                     if (cursor.isNull(_cursorIndexOfTriggerId)
                        && cursor.isNull(_cursorIndexOfTriggerName)
                        && cursor.isNull(_cursorIndexOfTriggerDescription)
                        && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                        && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                        && cursor.isNull(_cursorIndexOfTriggerActionItem)
                        && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                        && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                        && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                        && cursor.isNull(_cursorIndexOfTriggerIsActive)
                        && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                        && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                        && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                        && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                        && cursor.isNull(_cursorIndexOfTriggerSourceId)
                        && cursor.isNull(_cursorIndexOfTriggerSourceName)
                        && cursor.isNull(_cursorIndexOfTriggerChannels)
                        && cursor.isNull(_cursorIndexOfSourceId)
                        && cursor.isNull(_cursorIndexOfSourceName)
                        && cursor.isNull(_cursorIndexOfSourceDescription)
                        && cursor.isNull(_cursorIndexOfSourceCategory)
                        && cursor.isNull(_cursorIndexOfSourceShortName)
                        && cursor.isNull(_cursorIndexOfSourceWebsite)
                        && cursor.isNull(_cursorIndexOfSourceLogo)
                        && cursor.isNull(_cursorIndexOfSourceIsActive)
                        && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                        && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                        && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                        && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                        && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                        trigger = null;
                     } else {
                        String triggerId = cursor.isNull(_cursorIndexOfTriggerId) ? null : cursor.getString(_cursorIndexOfTriggerId);
                        String triggerName = cursor.isNull(_cursorIndexOfTriggerName) ? null : cursor.getString(_cursorIndexOfTriggerName);
                        String triggerDescription = cursor.isNull(_cursorIndexOfTriggerDescription) ? null : cursor.getString(_cursorIndexOfTriggerDescription);
                        String triggerImageUrl = cursor.isNull(_cursorIndexOfTriggerImageUrl) ? null : cursor.getString(_cursorIndexOfTriggerImageUrl);
                        String triggerBackgroundColor = cursor.isNull(_cursorIndexOfTriggerBackgroundColor) ? null : cursor.getString(_cursorIndexOfTriggerBackgroundColor);
                        String triggerActionItem = cursor.isNull(_cursorIndexOfTriggerActionItem) ? null : cursor.getString(_cursorIndexOfTriggerActionItem);
                        Double triggerMinAmount = cursor.isNull(_cursorIndexOfTriggerMinAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMinAmount));
                        String triggerChargeDescription = cursor.isNull(_cursorIndexOfTriggerChargeDescription) ? null : cursor.getString(_cursorIndexOfTriggerChargeDescription);
                        Double triggerMaxAmount = cursor.isNull(_cursorIndexOfTriggerMaxAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMaxAmount));
                        // Read without a null check because bindUserTrigger always writes these
                        // four as 1 or 0 when a Trigger is present, and this branch is only
                        // reached when some trigger or source cell is non-null.
                        boolean triggerIsActive = cursor.getInt(_cursorIndexOfTriggerIsActive) != 0;
                        boolean triggerIsDeleted = cursor.getInt(_cursorIndexOfTriggerIsDeleted) != 0;
                        boolean triggerIsPublic = cursor.getInt(_cursorIndexOfTriggerIsPublic) != 0;
                        boolean triggerIsVerified = cursor.getInt(_cursorIndexOfTriggerIsVerified) != 0;
                        String triggerCreatedOn = cursor.isNull(_cursorIndexOfTriggerCreatedOn) ? null : cursor.getString(_cursorIndexOfTriggerCreatedOn);
                        String triggerSourceId = cursor.isNull(_cursorIndexOfTriggerSourceId) ? null : cursor.getString(_cursorIndexOfTriggerSourceId);
                        String triggerSourceName = cursor.isNull(_cursorIndexOfTriggerSourceName) ? null : cursor.getString(_cursorIndexOfTriggerSourceName);
                        String triggerChannelsValue = cursor.isNull(_cursorIndexOfTriggerChannels) ? null : cursor.getString(_cursorIndexOfTriggerChannels);
                        // The trigger's channels are decoded with fromTriggerChannelStringList,
                        // the read counterpart of toTriggerChannelJson on the write path. A NULL
                        // cell passes null.
                        List triggerChannels = TriggerDaoImpl.this.converters.fromTriggerChannelStringList(triggerChannelsValue);
                        TriggerSource source;
                        // The source is null only when all 13 source columns are NULL. Its three
                        // flags are nullable Booleans that store NULL for null, so a source
                        // written with every field null leaves all 13 cells NULL and reads back as
                        // a null source.
                        if (cursor.isNull(_cursorIndexOfSourceId)
                           && cursor.isNull(_cursorIndexOfSourceName)
                           && cursor.isNull(_cursorIndexOfSourceDescription)
                           && cursor.isNull(_cursorIndexOfSourceCategory)
                           && cursor.isNull(_cursorIndexOfSourceShortName)
                           && cursor.isNull(_cursorIndexOfSourceWebsite)
                           && cursor.isNull(_cursorIndexOfSourceLogo)
                           && cursor.isNull(_cursorIndexOfSourceIsActive)
                           && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                           && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                           && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                           && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                           && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                           source = null;
                        } else {
                           String sourceId = cursor.isNull(_cursorIndexOfSourceId) ? null : cursor.getString(_cursorIndexOfSourceId);
                           String sourceName = cursor.isNull(_cursorIndexOfSourceName) ? null : cursor.getString(_cursorIndexOfSourceName);
                           String sourceDescription = cursor.isNull(_cursorIndexOfSourceDescription) ? null : cursor.getString(_cursorIndexOfSourceDescription);
                           String sourceCategory = cursor.isNull(_cursorIndexOfSourceCategory) ? null : cursor.getString(_cursorIndexOfSourceCategory);
                           String sourceShortName = cursor.isNull(_cursorIndexOfSourceShortName) ? null : cursor.getString(_cursorIndexOfSourceShortName);
                           String sourceWebsite = cursor.isNull(_cursorIndexOfSourceWebsite) ? null : cursor.getString(_cursorIndexOfSourceWebsite);
                           String sourceLogo = cursor.isNull(_cursorIndexOfSourceLogo) ? null : cursor.getString(_cursorIndexOfSourceLogo);
                           // Nullable flags are read in two steps: NULL gives null, and any other
                           // integer becomes a Boolean that is true when non-zero. Example: 0
                           // gives FALSE, 1 gives TRUE, and a NULL cell gives null.
                           Integer sourceIsActiveValue = cursor.isNull(_cursorIndexOfSourceIsActive) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsActive));
                           Boolean sourceIsActive = sourceIsActiveValue == null ? null : Boolean.valueOf(sourceIsActiveValue.intValue() != 0);
                           Integer sourceIsDeletedValue = cursor.isNull(_cursorIndexOfSourceIsDeleted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsDeleted));
                           Boolean sourceIsDeleted = sourceIsDeletedValue == null ? null : Boolean.valueOf(sourceIsDeletedValue.intValue() != 0);
                           Integer sourceRequiresLoginValue = cursor.isNull(_cursorIndexOfSourceRequiresLogin) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceRequiresLogin));
                           Boolean sourceRequiresLogin = sourceRequiresLoginValue == null ? null : Boolean.valueOf(sourceRequiresLoginValue.intValue() != 0);
                           String sourceServiceUrl = cursor.isNull(_cursorIndexOfSourceServiceUrl) ? null : cursor.getString(_cursorIndexOfSourceServiceUrl);
                           String sourceCreatedOn = cursor.isNull(_cursorIndexOfSourceCreatedOn) ? null : cursor.getString(_cursorIndexOfSourceCreatedOn);
                           String sourceOwnerId = cursor.isNull(_cursorIndexOfSourceOwnerId) ? null : cursor.getString(_cursorIndexOfSourceOwnerId);
                           source = new TriggerSource(sourceId, sourceName, sourceDescription, sourceCategory, sourceShortName, sourceWebsite, sourceLogo, sourceIsActive, sourceIsDeleted, sourceRequiresLogin, sourceServiceUrl, sourceCreatedOn, sourceOwnerId);
                        }

                        // The source goes in as the 17th constructor argument and the trigger
                        // channel list as the 18th. This order differs from the column order,
                        // where the channels column comes before the source columns.
                        trigger = new Trigger(triggerId, triggerName, triggerDescription, triggerImageUrl, triggerBackgroundColor, triggerActionItem, triggerMinAmount, triggerChargeDescription, triggerMaxAmount, triggerIsActive, triggerIsDeleted, triggerIsPublic, triggerIsVerified, triggerCreatedOn, triggerSourceId, triggerSourceName, source, triggerChannels);
                     }

                     connection = new TriggerConnection(connectionId, trigger);
                  }

                  // One UserTrigger is added per cursor row, in cursor order. The query has no
                  // isDeleted filter, so rows marked deleted are kept.
                  list.add(new UserTrigger(id, createdOn, planId, circleId, amount, isActive, channels, isDeleted, connection));
               }

               return list;
            } finally {
               // The cursor is closed before query.release(). Both are in the finally, so both run when
               // mapping throws.
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   /**
    * The same full-table read as clearTriggers, handed to database.getInvalidationTracker().e with "user_triggers" as
    * the table name. The finally only closes the cursor, so the same bound query stays usable for
    * every call of this callable. It is released only from finalize().
    */
   @Override
   public LiveData observeTriggers() {
      // Acquired once and kept bound for as long as the returned LiveData lives; every refresh
      // runs this same query again.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_triggers", 0);
      // createLiveData watches the listed table. When a write changes user_triggers while the
      // LiveData is active, Room runs call() again and posts the new list. The false argument
      // means the rerun is not wrapped in a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"user_triggers"}, false, new Callable() {
         @Override
         public List call() {
            // Each refresh opens a fresh cursor from the same query and maps it exactly as
            // clearTriggers does, including the nested connection, trigger and source groups and
            // their all-NULL rules.
            Cursor cursor = androidx.room.util.DBUtil.query(TriggerDaoImpl.this.database, query, false, null);

            try {
               int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
               int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planId");
               int _cursorIndexOfCircleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "circleId");
               int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
               int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
               int _cursorIndexOfChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channels");
               int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
               int _cursorIndexOfConnectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_id");
               int _cursorIndexOfTriggerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_id");
               int _cursorIndexOfTriggerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_name");
               int _cursorIndexOfTriggerDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_description");
               int _cursorIndexOfTriggerImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_imageUrl");
               int _cursorIndexOfTriggerBackgroundColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_backgroundColor");
               int _cursorIndexOfTriggerActionItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_actionItem");
               int _cursorIndexOfTriggerMinAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_minAmount");
               int _cursorIndexOfTriggerChargeDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_chargeDescription");
               int _cursorIndexOfTriggerMaxAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_maxAmount");
               int _cursorIndexOfTriggerIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isActive");
               int _cursorIndexOfTriggerIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isDeleted");
               int _cursorIndexOfTriggerIsPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isPublic");
               int _cursorIndexOfTriggerIsVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isVerified");
               int _cursorIndexOfTriggerCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_createdOn");
               int _cursorIndexOfTriggerSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceId");
               int _cursorIndexOfTriggerSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceName");
               int _cursorIndexOfTriggerChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_channels");
               int _cursorIndexOfSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_id");
               int _cursorIndexOfSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_name");
               int _cursorIndexOfSourceDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_description");
               int _cursorIndexOfSourceCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_category");
               int _cursorIndexOfSourceShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_shortName");
               int _cursorIndexOfSourceWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_website");
               int _cursorIndexOfSourceLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_logo");
               int _cursorIndexOfSourceIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isActive");
               int _cursorIndexOfSourceIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isDeleted");
               int _cursorIndexOfSourceRequiresLogin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_requiresLogin");
               int _cursorIndexOfSourceServiceUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_serviceUrl");
               int _cursorIndexOfSourceCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_createdOn");
               int _cursorIndexOfSourceOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_ownerId");
               List list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                  String createdOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
                  String planId = cursor.isNull(_cursorIndexOfPlanId) ? null : cursor.getString(_cursorIndexOfPlanId);
                  String circleId = cursor.isNull(_cursorIndexOfCircleId) ? null : cursor.getString(_cursorIndexOfCircleId);
                  Double amount = cursor.isNull(_cursorIndexOfAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfAmount));
                  boolean isActive = cursor.getInt(_cursorIndexOfIsActive) != 0;
                  String channelsValue = cursor.isNull(_cursorIndexOfChannels) ? null : cursor.getString(_cursorIndexOfChannels);
                  List channels = TriggerDaoImpl.this.converters.splitJoinedString(channelsValue);
                  boolean isDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                  TriggerConnection connection;
                  if (cursor.isNull(_cursorIndexOfConnectionId)
                     && cursor.isNull(_cursorIndexOfTriggerId)
                     && cursor.isNull(_cursorIndexOfTriggerName)
                     && cursor.isNull(_cursorIndexOfTriggerDescription)
                     && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                     && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                     && cursor.isNull(_cursorIndexOfTriggerActionItem)
                     && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                     && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                     && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                     && cursor.isNull(_cursorIndexOfTriggerIsActive)
                     && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                     && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                     && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                     && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                     && cursor.isNull(_cursorIndexOfTriggerSourceId)
                     && cursor.isNull(_cursorIndexOfTriggerSourceName)
                     && cursor.isNull(_cursorIndexOfTriggerChannels)
                     && cursor.isNull(_cursorIndexOfSourceId)
                     && cursor.isNull(_cursorIndexOfSourceName)
                     && cursor.isNull(_cursorIndexOfSourceDescription)
                     && cursor.isNull(_cursorIndexOfSourceCategory)
                     && cursor.isNull(_cursorIndexOfSourceShortName)
                     && cursor.isNull(_cursorIndexOfSourceWebsite)
                     && cursor.isNull(_cursorIndexOfSourceLogo)
                     && cursor.isNull(_cursorIndexOfSourceIsActive)
                     && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                     && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                     && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                     && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                     && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                     connection = null;
                  } else {
                     String connectionId = cursor.isNull(_cursorIndexOfConnectionId) ? null : cursor.getString(_cursorIndexOfConnectionId);
                     Trigger trigger;
                     if (cursor.isNull(_cursorIndexOfTriggerId)
                        && cursor.isNull(_cursorIndexOfTriggerName)
                        && cursor.isNull(_cursorIndexOfTriggerDescription)
                        && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                        && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                        && cursor.isNull(_cursorIndexOfTriggerActionItem)
                        && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                        && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                        && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                        && cursor.isNull(_cursorIndexOfTriggerIsActive)
                        && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                        && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                        && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                        && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                        && cursor.isNull(_cursorIndexOfTriggerSourceId)
                        && cursor.isNull(_cursorIndexOfTriggerSourceName)
                        && cursor.isNull(_cursorIndexOfTriggerChannels)
                        && cursor.isNull(_cursorIndexOfSourceId)
                        && cursor.isNull(_cursorIndexOfSourceName)
                        && cursor.isNull(_cursorIndexOfSourceDescription)
                        && cursor.isNull(_cursorIndexOfSourceCategory)
                        && cursor.isNull(_cursorIndexOfSourceShortName)
                        && cursor.isNull(_cursorIndexOfSourceWebsite)
                        && cursor.isNull(_cursorIndexOfSourceLogo)
                        && cursor.isNull(_cursorIndexOfSourceIsActive)
                        && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                        && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                        && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                        && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                        && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                        trigger = null;
                     } else {
                        String triggerId = cursor.isNull(_cursorIndexOfTriggerId) ? null : cursor.getString(_cursorIndexOfTriggerId);
                        String triggerName = cursor.isNull(_cursorIndexOfTriggerName) ? null : cursor.getString(_cursorIndexOfTriggerName);
                        String triggerDescription = cursor.isNull(_cursorIndexOfTriggerDescription) ? null : cursor.getString(_cursorIndexOfTriggerDescription);
                        String triggerImageUrl = cursor.isNull(_cursorIndexOfTriggerImageUrl) ? null : cursor.getString(_cursorIndexOfTriggerImageUrl);
                        String triggerBackgroundColor = cursor.isNull(_cursorIndexOfTriggerBackgroundColor) ? null : cursor.getString(_cursorIndexOfTriggerBackgroundColor);
                        String triggerActionItem = cursor.isNull(_cursorIndexOfTriggerActionItem) ? null : cursor.getString(_cursorIndexOfTriggerActionItem);
                        Double triggerMinAmount = cursor.isNull(_cursorIndexOfTriggerMinAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMinAmount));
                        String triggerChargeDescription = cursor.isNull(_cursorIndexOfTriggerChargeDescription) ? null : cursor.getString(_cursorIndexOfTriggerChargeDescription);
                        Double triggerMaxAmount = cursor.isNull(_cursorIndexOfTriggerMaxAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMaxAmount));
                        boolean triggerIsActive = cursor.getInt(_cursorIndexOfTriggerIsActive) != 0;
                        boolean triggerIsDeleted = cursor.getInt(_cursorIndexOfTriggerIsDeleted) != 0;
                        boolean triggerIsPublic = cursor.getInt(_cursorIndexOfTriggerIsPublic) != 0;
                        boolean triggerIsVerified = cursor.getInt(_cursorIndexOfTriggerIsVerified) != 0;
                        String triggerCreatedOn = cursor.isNull(_cursorIndexOfTriggerCreatedOn) ? null : cursor.getString(_cursorIndexOfTriggerCreatedOn);
                        String triggerSourceId = cursor.isNull(_cursorIndexOfTriggerSourceId) ? null : cursor.getString(_cursorIndexOfTriggerSourceId);
                        String triggerSourceName = cursor.isNull(_cursorIndexOfTriggerSourceName) ? null : cursor.getString(_cursorIndexOfTriggerSourceName);
                        String triggerChannelsValue = cursor.isNull(_cursorIndexOfTriggerChannels) ? null : cursor.getString(_cursorIndexOfTriggerChannels);
                        List triggerChannels = TriggerDaoImpl.this.converters.fromTriggerChannelStringList(triggerChannelsValue);
                        TriggerSource source;
                        if (cursor.isNull(_cursorIndexOfSourceId)
                           && cursor.isNull(_cursorIndexOfSourceName)
                           && cursor.isNull(_cursorIndexOfSourceDescription)
                           && cursor.isNull(_cursorIndexOfSourceCategory)
                           && cursor.isNull(_cursorIndexOfSourceShortName)
                           && cursor.isNull(_cursorIndexOfSourceWebsite)
                           && cursor.isNull(_cursorIndexOfSourceLogo)
                           && cursor.isNull(_cursorIndexOfSourceIsActive)
                           && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                           && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                           && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                           && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                           && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                           source = null;
                        } else {
                           String sourceId = cursor.isNull(_cursorIndexOfSourceId) ? null : cursor.getString(_cursorIndexOfSourceId);
                           String sourceName = cursor.isNull(_cursorIndexOfSourceName) ? null : cursor.getString(_cursorIndexOfSourceName);
                           String sourceDescription = cursor.isNull(_cursorIndexOfSourceDescription) ? null : cursor.getString(_cursorIndexOfSourceDescription);
                           String sourceCategory = cursor.isNull(_cursorIndexOfSourceCategory) ? null : cursor.getString(_cursorIndexOfSourceCategory);
                           String sourceShortName = cursor.isNull(_cursorIndexOfSourceShortName) ? null : cursor.getString(_cursorIndexOfSourceShortName);
                           String sourceWebsite = cursor.isNull(_cursorIndexOfSourceWebsite) ? null : cursor.getString(_cursorIndexOfSourceWebsite);
                           String sourceLogo = cursor.isNull(_cursorIndexOfSourceLogo) ? null : cursor.getString(_cursorIndexOfSourceLogo);
                           Integer sourceIsActiveValue = cursor.isNull(_cursorIndexOfSourceIsActive) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsActive));
                           Boolean sourceIsActive = sourceIsActiveValue == null ? null : Boolean.valueOf(sourceIsActiveValue.intValue() != 0);
                           Integer sourceIsDeletedValue = cursor.isNull(_cursorIndexOfSourceIsDeleted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsDeleted));
                           Boolean sourceIsDeleted = sourceIsDeletedValue == null ? null : Boolean.valueOf(sourceIsDeletedValue.intValue() != 0);
                           Integer sourceRequiresLoginValue = cursor.isNull(_cursorIndexOfSourceRequiresLogin) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceRequiresLogin));
                           Boolean sourceRequiresLogin = sourceRequiresLoginValue == null ? null : Boolean.valueOf(sourceRequiresLoginValue.intValue() != 0);
                           String sourceServiceUrl = cursor.isNull(_cursorIndexOfSourceServiceUrl) ? null : cursor.getString(_cursorIndexOfSourceServiceUrl);
                           String sourceCreatedOn = cursor.isNull(_cursorIndexOfSourceCreatedOn) ? null : cursor.getString(_cursorIndexOfSourceCreatedOn);
                           String sourceOwnerId = cursor.isNull(_cursorIndexOfSourceOwnerId) ? null : cursor.getString(_cursorIndexOfSourceOwnerId);
                           source = new TriggerSource(sourceId, sourceName, sourceDescription, sourceCategory, sourceShortName, sourceWebsite, sourceLogo, sourceIsActive, sourceIsDeleted, sourceRequiresLogin, sourceServiceUrl, sourceCreatedOn, sourceOwnerId);
                        }

                        trigger = new Trigger(triggerId, triggerName, triggerDescription, triggerImageUrl, triggerBackgroundColor, triggerActionItem, triggerMinAmount, triggerChargeDescription, triggerMaxAmount, triggerIsActive, triggerIsDeleted, triggerIsPublic, triggerIsVerified, triggerCreatedOn, triggerSourceId, triggerSourceName, source, triggerChannels);
                     }

                     connection = new TriggerConnection(connectionId, trigger);
                  }

                  list.add(new UserTrigger(id, createdOn, planId, circleId, amount, isActive, channels, isDeleted, connection));
               }

               // Each refresh builds and returns a new list, so a list an observer already
               // received is not changed by a later refresh.
               return list;
            } finally {
               cursor.close();
            }
         }

         // query.release() runs here, not after each call, because call() reuses the same query every
         // time it runs.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   /**
    * Binds planId once, then hands the query and the table name to androidx.room.paging.LimitOffsetPagingSource. convertRows(Cursor) turns each
    * cursor it receives into UserTrigger objects. Only rows with a matching planId and isDeleted =
    * 0 are included, ordered by createdOn. A null planId matches no row, so the source stays
    * empty.
    */
   @Override
   public androidx.paging.PagingSource triggersPagingSource(String planId) {
      // Bound once here. LimitOffsetPagingSource pages over this query, so planId stays fixed for
      // the life of the returned source, and a new planId needs a new call to this method.
      androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_triggers WHERE planId = ? AND isDeleted = 0 ORDER BY createdOn", 1);
      if (planId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, planId);
      }

      // Passing the table name lets the source watch user_triggers. When that table changes, Room
      // invalidates the source and the pager has to ask triggersPagingSource for a new one.
      return new androidx.room.paging.LimitOffsetPagingSource(query, this.database, "user_triggers") {
         // Called with the cursor for one page. It does not close that cursor, which stays owned
         // by the paging source that opened it. Rows are mapped in cursor order, which follows the
         // ORDER BY createdOn of the query.
         @Override
         protected List convertRows(Cursor cursor) {
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
            int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planId");
            int _cursorIndexOfCircleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "circleId");
            int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            int _cursorIndexOfChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channels");
            int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int _cursorIndexOfConnectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_id");
            int _cursorIndexOfTriggerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_id");
            int _cursorIndexOfTriggerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_name");
            int _cursorIndexOfTriggerDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_description");
            int _cursorIndexOfTriggerImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_imageUrl");
            int _cursorIndexOfTriggerBackgroundColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_backgroundColor");
            int _cursorIndexOfTriggerActionItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_actionItem");
            int _cursorIndexOfTriggerMinAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_minAmount");
            int _cursorIndexOfTriggerChargeDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_chargeDescription");
            int _cursorIndexOfTriggerMaxAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_maxAmount");
            int _cursorIndexOfTriggerIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isActive");
            int _cursorIndexOfTriggerIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isDeleted");
            int _cursorIndexOfTriggerIsPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isPublic");
            int _cursorIndexOfTriggerIsVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isVerified");
            int _cursorIndexOfTriggerCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_createdOn");
            int _cursorIndexOfTriggerSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceId");
            int _cursorIndexOfTriggerSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceName");
            int _cursorIndexOfTriggerChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_channels");
            int _cursorIndexOfSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_id");
            int _cursorIndexOfSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_name");
            int _cursorIndexOfSourceDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_description");
            int _cursorIndexOfSourceCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_category");
            int _cursorIndexOfSourceShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_shortName");
            int _cursorIndexOfSourceWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_website");
            int _cursorIndexOfSourceLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_logo");
            int _cursorIndexOfSourceIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isActive");
            int _cursorIndexOfSourceIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isDeleted");
            int _cursorIndexOfSourceRequiresLogin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_requiresLogin");
            int _cursorIndexOfSourceServiceUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_serviceUrl");
            int _cursorIndexOfSourceCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_createdOn");
            int _cursorIndexOfSourceOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_ownerId");
            // Sized to the rows in this page; an empty page yields an empty list.
            List list = new ArrayList<>(cursor.getCount());

            // Starts from wherever the paging source left the cursor and reads forward to the end
            // of the page.
            while (cursor.moveToNext()) {
               String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
               String createdOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
               String planId = cursor.isNull(_cursorIndexOfPlanId) ? null : cursor.getString(_cursorIndexOfPlanId);
               String circleId = cursor.isNull(_cursorIndexOfCircleId) ? null : cursor.getString(_cursorIndexOfCircleId);
               Double amount = cursor.isNull(_cursorIndexOfAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfAmount));
               boolean isActive = cursor.getInt(_cursorIndexOfIsActive) != 0;
               String channelsValue = cursor.isNull(_cursorIndexOfChannels) ? null : cursor.getString(_cursorIndexOfChannels);
               List channels = TriggerDaoImpl.this.converters.splitJoinedString(channelsValue);
               boolean isDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
               TriggerConnection connection;
               // The same all-NULL rule as the other reads decides whether the row has a
               // connection at all.
               if (cursor.isNull(_cursorIndexOfConnectionId)
                  && cursor.isNull(_cursorIndexOfTriggerId)
                  && cursor.isNull(_cursorIndexOfTriggerName)
                  && cursor.isNull(_cursorIndexOfTriggerDescription)
                  && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                  && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                  && cursor.isNull(_cursorIndexOfTriggerActionItem)
                  && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                  && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                  && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                  && cursor.isNull(_cursorIndexOfTriggerIsActive)
                  && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                  && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                  && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                  && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                  && cursor.isNull(_cursorIndexOfTriggerSourceId)
                  && cursor.isNull(_cursorIndexOfTriggerSourceName)
                  && cursor.isNull(_cursorIndexOfTriggerChannels)
                  && cursor.isNull(_cursorIndexOfSourceId)
                  && cursor.isNull(_cursorIndexOfSourceName)
                  && cursor.isNull(_cursorIndexOfSourceDescription)
                  && cursor.isNull(_cursorIndexOfSourceCategory)
                  && cursor.isNull(_cursorIndexOfSourceShortName)
                  && cursor.isNull(_cursorIndexOfSourceWebsite)
                  && cursor.isNull(_cursorIndexOfSourceLogo)
                  && cursor.isNull(_cursorIndexOfSourceIsActive)
                  && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                  && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                  && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                  && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                  && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                  connection = null;
               } else {
                  String connectionId = cursor.isNull(_cursorIndexOfConnectionId) ? null : cursor.getString(_cursorIndexOfConnectionId);
                  Trigger trigger = null;
                  // Written as a chain of !isNull joined by ||, which by De Morgan's law is the
                  // same test as the && isNull chains in the other reads with the branches
                  // swapped. A Trigger is built as soon as any of the 30 trigger and source
                  // columns holds a value.
                  if (!cursor.isNull(_cursorIndexOfTriggerId)
                     || !cursor.isNull(_cursorIndexOfTriggerName)
                     || !cursor.isNull(_cursorIndexOfTriggerDescription)
                     || !cursor.isNull(_cursorIndexOfTriggerImageUrl)
                     || !cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                     || !cursor.isNull(_cursorIndexOfTriggerActionItem)
                     || !cursor.isNull(_cursorIndexOfTriggerMinAmount)
                     || !cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                     || !cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                     || !cursor.isNull(_cursorIndexOfTriggerIsActive)
                     || !cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                     || !cursor.isNull(_cursorIndexOfTriggerIsPublic)
                     || !cursor.isNull(_cursorIndexOfTriggerIsVerified)
                     || !cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                     || !cursor.isNull(_cursorIndexOfTriggerSourceId)
                     || !cursor.isNull(_cursorIndexOfTriggerSourceName)
                     || !cursor.isNull(_cursorIndexOfTriggerChannels)
                     || !cursor.isNull(_cursorIndexOfSourceId)
                     || !cursor.isNull(_cursorIndexOfSourceName)
                     || !cursor.isNull(_cursorIndexOfSourceDescription)
                     || !cursor.isNull(_cursorIndexOfSourceCategory)
                     || !cursor.isNull(_cursorIndexOfSourceShortName)
                     || !cursor.isNull(_cursorIndexOfSourceWebsite)
                     || !cursor.isNull(_cursorIndexOfSourceLogo)
                     || !cursor.isNull(_cursorIndexOfSourceIsActive)
                     || !cursor.isNull(_cursorIndexOfSourceIsDeleted)
                     || !cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                     || !cursor.isNull(_cursorIndexOfSourceServiceUrl)
                     || !cursor.isNull(_cursorIndexOfSourceCreatedOn)
                     || !cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                     String triggerId = cursor.isNull(_cursorIndexOfTriggerId) ? null : cursor.getString(_cursorIndexOfTriggerId);
                     String triggerName = cursor.isNull(_cursorIndexOfTriggerName) ? null : cursor.getString(_cursorIndexOfTriggerName);
                     String triggerDescription = cursor.isNull(_cursorIndexOfTriggerDescription) ? null : cursor.getString(_cursorIndexOfTriggerDescription);
                     String triggerImageUrl = cursor.isNull(_cursorIndexOfTriggerImageUrl) ? null : cursor.getString(_cursorIndexOfTriggerImageUrl);
                     String triggerBackgroundColor = cursor.isNull(_cursorIndexOfTriggerBackgroundColor) ? null : cursor.getString(_cursorIndexOfTriggerBackgroundColor);
                     String triggerActionItem = cursor.isNull(_cursorIndexOfTriggerActionItem) ? null : cursor.getString(_cursorIndexOfTriggerActionItem);
                     Double triggerMinAmount = cursor.isNull(_cursorIndexOfTriggerMinAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMinAmount));
                     String triggerChargeDescription = cursor.isNull(_cursorIndexOfTriggerChargeDescription) ? null : cursor.getString(_cursorIndexOfTriggerChargeDescription);
                     Double triggerMaxAmount = cursor.isNull(_cursorIndexOfTriggerMaxAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMaxAmount));
                     boolean triggerIsActive = cursor.getInt(_cursorIndexOfTriggerIsActive) != 0;
                     boolean triggerIsDeleted = cursor.getInt(_cursorIndexOfTriggerIsDeleted) != 0;
                     boolean triggerIsPublic = cursor.getInt(_cursorIndexOfTriggerIsPublic) != 0;
                     boolean triggerIsVerified = cursor.getInt(_cursorIndexOfTriggerIsVerified) != 0;
                     String triggerCreatedOn = cursor.isNull(_cursorIndexOfTriggerCreatedOn) ? null : cursor.getString(_cursorIndexOfTriggerCreatedOn);
                     String triggerSourceId = cursor.isNull(_cursorIndexOfTriggerSourceId) ? null : cursor.getString(_cursorIndexOfTriggerSourceId);
                     String triggerSourceName = cursor.isNull(_cursorIndexOfTriggerSourceName) ? null : cursor.getString(_cursorIndexOfTriggerSourceName);
                     String triggerChannelsValue = cursor.isNull(_cursorIndexOfTriggerChannels) ? null : cursor.getString(_cursorIndexOfTriggerChannels);
                     List triggerChannels = TriggerDaoImpl.this.converters.fromTriggerChannelStringList(triggerChannelsValue);
                     // Starts as null and is replaced only when some source column is non-null,
                     // which gives the same result as the if/else form used in the other reads.
                     TriggerSource source = null;
                     if (!cursor.isNull(_cursorIndexOfSourceId)
                        || !cursor.isNull(_cursorIndexOfSourceName)
                        || !cursor.isNull(_cursorIndexOfSourceDescription)
                        || !cursor.isNull(_cursorIndexOfSourceCategory)
                        || !cursor.isNull(_cursorIndexOfSourceShortName)
                        || !cursor.isNull(_cursorIndexOfSourceWebsite)
                        || !cursor.isNull(_cursorIndexOfSourceLogo)
                        || !cursor.isNull(_cursorIndexOfSourceIsActive)
                        || !cursor.isNull(_cursorIndexOfSourceIsDeleted)
                        || !cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                        || !cursor.isNull(_cursorIndexOfSourceServiceUrl)
                        || !cursor.isNull(_cursorIndexOfSourceCreatedOn)
                        || !cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                        String sourceId = cursor.isNull(_cursorIndexOfSourceId) ? null : cursor.getString(_cursorIndexOfSourceId);
                        String sourceName = cursor.isNull(_cursorIndexOfSourceName) ? null : cursor.getString(_cursorIndexOfSourceName);
                        String sourceDescription = cursor.isNull(_cursorIndexOfSourceDescription) ? null : cursor.getString(_cursorIndexOfSourceDescription);
                        String sourceCategory = cursor.isNull(_cursorIndexOfSourceCategory) ? null : cursor.getString(_cursorIndexOfSourceCategory);
                        String sourceShortName = cursor.isNull(_cursorIndexOfSourceShortName) ? null : cursor.getString(_cursorIndexOfSourceShortName);
                        String sourceWebsite = cursor.isNull(_cursorIndexOfSourceWebsite) ? null : cursor.getString(_cursorIndexOfSourceWebsite);
                        String sourceLogo = cursor.isNull(_cursorIndexOfSourceLogo) ? null : cursor.getString(_cursorIndexOfSourceLogo);
                        Integer sourceIsActiveValue = cursor.isNull(_cursorIndexOfSourceIsActive) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsActive));
                        Boolean sourceIsActive = sourceIsActiveValue == null ? null : Boolean.valueOf(sourceIsActiveValue.intValue() != 0);
                        Integer sourceIsDeletedValue = cursor.isNull(_cursorIndexOfSourceIsDeleted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsDeleted));
                        Boolean sourceIsDeleted = sourceIsDeletedValue == null ? null : Boolean.valueOf(sourceIsDeletedValue.intValue() != 0);
                        Integer sourceRequiresLoginValue = cursor.isNull(_cursorIndexOfSourceRequiresLogin) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceRequiresLogin));
                        Boolean sourceRequiresLogin = sourceRequiresLoginValue == null ? null : Boolean.valueOf(sourceRequiresLoginValue.intValue() != 0);
                        String sourceServiceUrl = cursor.isNull(_cursorIndexOfSourceServiceUrl) ? null : cursor.getString(_cursorIndexOfSourceServiceUrl);
                        String sourceCreatedOn = cursor.isNull(_cursorIndexOfSourceCreatedOn) ? null : cursor.getString(_cursorIndexOfSourceCreatedOn);
                        String sourceOwnerId = cursor.isNull(_cursorIndexOfSourceOwnerId) ? null : cursor.getString(_cursorIndexOfSourceOwnerId);
                        source = new TriggerSource(sourceId, sourceName, sourceDescription, sourceCategory, sourceShortName, sourceWebsite, sourceLogo, sourceIsActive, sourceIsDeleted, sourceRequiresLogin, sourceServiceUrl, sourceCreatedOn, sourceOwnerId);
                     }

                     trigger = new Trigger(triggerId, triggerName, triggerDescription, triggerImageUrl, triggerBackgroundColor, triggerActionItem, triggerMinAmount, triggerChargeDescription, triggerMaxAmount, triggerIsActive, triggerIsDeleted, triggerIsPublic, triggerIsVerified, triggerCreatedOn, triggerSourceId, triggerSourceName, source, triggerChannels);
                  }

                  connection = new TriggerConnection(connectionId, trigger);
               }

               // This planId is the row's own column value read from the cursor, not the argument
               // bound into the query; for a row that matched, the two are equal.
               list.add(new UserTrigger(id, createdOn, planId, circleId, amount, isActive, channels, isDeleted, connection));
            }

            return list;
         }
      };
   }

   /**
    * Returns LiveData of the non-deleted triggers of one plan, ordered by createdOn and refreshed
    * whenever user_triggers changes. A null planId yields a LiveData that only ever holds an empty
    * list, since planId = NULL matches no row. createdOn is compared as text, so for example "10"
    * sorts before "9".
    */
   @Override
   public LiveData observeTriggersByPlan(String planId) {
      // The query is bound once, outside the callable. Each run of call() uses the same planId,
      // and the query is released only in finalize().
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_triggers WHERE planId = ? AND isDeleted = 0 ORDER BY createdOn", 1);
      if (planId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, planId);
      }

      // The table name, not the query, decides when to refresh. Any write to user_triggers, even
      // one for another plan, runs this query again.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"user_triggers"}, false, new Callable() {
         @Override
         public List call() {
            // Each refresh opens a new cursor. An exception while mapping leaves call() only after
            // the finally has closed that cursor.
            Cursor cursor = androidx.room.util.DBUtil.query(TriggerDaoImpl.this.database, query, false, null);

            try {
               int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
               int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planId");
               int _cursorIndexOfCircleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "circleId");
               int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
               int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
               int _cursorIndexOfChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channels");
               int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
               int _cursorIndexOfConnectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_id");
               int _cursorIndexOfTriggerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_id");
               int _cursorIndexOfTriggerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_name");
               int _cursorIndexOfTriggerDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_description");
               int _cursorIndexOfTriggerImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_imageUrl");
               int _cursorIndexOfTriggerBackgroundColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_backgroundColor");
               int _cursorIndexOfTriggerActionItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_actionItem");
               int _cursorIndexOfTriggerMinAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_minAmount");
               int _cursorIndexOfTriggerChargeDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_chargeDescription");
               int _cursorIndexOfTriggerMaxAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_maxAmount");
               int _cursorIndexOfTriggerIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isActive");
               int _cursorIndexOfTriggerIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isDeleted");
               int _cursorIndexOfTriggerIsPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isPublic");
               int _cursorIndexOfTriggerIsVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isVerified");
               int _cursorIndexOfTriggerCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_createdOn");
               int _cursorIndexOfTriggerSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceId");
               int _cursorIndexOfTriggerSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceName");
               int _cursorIndexOfTriggerChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_channels");
               int _cursorIndexOfSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_id");
               int _cursorIndexOfSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_name");
               int _cursorIndexOfSourceDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_description");
               int _cursorIndexOfSourceCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_category");
               int _cursorIndexOfSourceShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_shortName");
               int _cursorIndexOfSourceWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_website");
               int _cursorIndexOfSourceLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_logo");
               int _cursorIndexOfSourceIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isActive");
               int _cursorIndexOfSourceIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isDeleted");
               int _cursorIndexOfSourceRequiresLogin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_requiresLogin");
               int _cursorIndexOfSourceServiceUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_serviceUrl");
               int _cursorIndexOfSourceCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_createdOn");
               int _cursorIndexOfSourceOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_ownerId");
               List list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                  String createdOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
                  String planId = cursor.isNull(_cursorIndexOfPlanId) ? null : cursor.getString(_cursorIndexOfPlanId);
                  String circleId = cursor.isNull(_cursorIndexOfCircleId) ? null : cursor.getString(_cursorIndexOfCircleId);
                  Double amount = cursor.isNull(_cursorIndexOfAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfAmount));
                  boolean isActive = cursor.getInt(_cursorIndexOfIsActive) != 0;
                  String channelsValue = cursor.isNull(_cursorIndexOfChannels) ? null : cursor.getString(_cursorIndexOfChannels);
                  List channels = TriggerDaoImpl.this.converters.splitJoinedString(channelsValue);
                  boolean isDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                  TriggerConnection connection;
                  // The same all-NULL rule as the other reads decides whether the row has a
                  // connection at all.
                  if (cursor.isNull(_cursorIndexOfConnectionId)
                     && cursor.isNull(_cursorIndexOfTriggerId)
                     && cursor.isNull(_cursorIndexOfTriggerName)
                     && cursor.isNull(_cursorIndexOfTriggerDescription)
                     && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                     && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                     && cursor.isNull(_cursorIndexOfTriggerActionItem)
                     && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                     && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                     && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                     && cursor.isNull(_cursorIndexOfTriggerIsActive)
                     && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                     && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                     && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                     && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                     && cursor.isNull(_cursorIndexOfTriggerSourceId)
                     && cursor.isNull(_cursorIndexOfTriggerSourceName)
                     && cursor.isNull(_cursorIndexOfTriggerChannels)
                     && cursor.isNull(_cursorIndexOfSourceId)
                     && cursor.isNull(_cursorIndexOfSourceName)
                     && cursor.isNull(_cursorIndexOfSourceDescription)
                     && cursor.isNull(_cursorIndexOfSourceCategory)
                     && cursor.isNull(_cursorIndexOfSourceShortName)
                     && cursor.isNull(_cursorIndexOfSourceWebsite)
                     && cursor.isNull(_cursorIndexOfSourceLogo)
                     && cursor.isNull(_cursorIndexOfSourceIsActive)
                     && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                     && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                     && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                     && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                     && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                     connection = null;
                  } else {
                     String connectionId = cursor.isNull(_cursorIndexOfConnectionId) ? null : cursor.getString(_cursorIndexOfConnectionId);
                     Trigger trigger;
                     if (cursor.isNull(_cursorIndexOfTriggerId)
                        && cursor.isNull(_cursorIndexOfTriggerName)
                        && cursor.isNull(_cursorIndexOfTriggerDescription)
                        && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                        && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                        && cursor.isNull(_cursorIndexOfTriggerActionItem)
                        && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                        && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                        && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                        && cursor.isNull(_cursorIndexOfTriggerIsActive)
                        && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                        && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                        && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                        && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                        && cursor.isNull(_cursorIndexOfTriggerSourceId)
                        && cursor.isNull(_cursorIndexOfTriggerSourceName)
                        && cursor.isNull(_cursorIndexOfTriggerChannels)
                        && cursor.isNull(_cursorIndexOfSourceId)
                        && cursor.isNull(_cursorIndexOfSourceName)
                        && cursor.isNull(_cursorIndexOfSourceDescription)
                        && cursor.isNull(_cursorIndexOfSourceCategory)
                        && cursor.isNull(_cursorIndexOfSourceShortName)
                        && cursor.isNull(_cursorIndexOfSourceWebsite)
                        && cursor.isNull(_cursorIndexOfSourceLogo)
                        && cursor.isNull(_cursorIndexOfSourceIsActive)
                        && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                        && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                        && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                        && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                        && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                        trigger = null;
                     } else {
                        String triggerId = cursor.isNull(_cursorIndexOfTriggerId) ? null : cursor.getString(_cursorIndexOfTriggerId);
                        String triggerName = cursor.isNull(_cursorIndexOfTriggerName) ? null : cursor.getString(_cursorIndexOfTriggerName);
                        String triggerDescription = cursor.isNull(_cursorIndexOfTriggerDescription) ? null : cursor.getString(_cursorIndexOfTriggerDescription);
                        String triggerImageUrl = cursor.isNull(_cursorIndexOfTriggerImageUrl) ? null : cursor.getString(_cursorIndexOfTriggerImageUrl);
                        String triggerBackgroundColor = cursor.isNull(_cursorIndexOfTriggerBackgroundColor) ? null : cursor.getString(_cursorIndexOfTriggerBackgroundColor);
                        String triggerActionItem = cursor.isNull(_cursorIndexOfTriggerActionItem) ? null : cursor.getString(_cursorIndexOfTriggerActionItem);
                        Double triggerMinAmount = cursor.isNull(_cursorIndexOfTriggerMinAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMinAmount));
                        String triggerChargeDescription = cursor.isNull(_cursorIndexOfTriggerChargeDescription) ? null : cursor.getString(_cursorIndexOfTriggerChargeDescription);
                        Double triggerMaxAmount = cursor.isNull(_cursorIndexOfTriggerMaxAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMaxAmount));
                        boolean triggerIsActive = cursor.getInt(_cursorIndexOfTriggerIsActive) != 0;
                        boolean triggerIsDeleted = cursor.getInt(_cursorIndexOfTriggerIsDeleted) != 0;
                        boolean triggerIsPublic = cursor.getInt(_cursorIndexOfTriggerIsPublic) != 0;
                        boolean triggerIsVerified = cursor.getInt(_cursorIndexOfTriggerIsVerified) != 0;
                        String triggerCreatedOn = cursor.isNull(_cursorIndexOfTriggerCreatedOn) ? null : cursor.getString(_cursorIndexOfTriggerCreatedOn);
                        String triggerSourceId = cursor.isNull(_cursorIndexOfTriggerSourceId) ? null : cursor.getString(_cursorIndexOfTriggerSourceId);
                        String triggerSourceName = cursor.isNull(_cursorIndexOfTriggerSourceName) ? null : cursor.getString(_cursorIndexOfTriggerSourceName);
                        String triggerChannelsValue = cursor.isNull(_cursorIndexOfTriggerChannels) ? null : cursor.getString(_cursorIndexOfTriggerChannels);
                        List triggerChannels = TriggerDaoImpl.this.converters.fromTriggerChannelStringList(triggerChannelsValue);
                        TriggerSource source;
                        if (cursor.isNull(_cursorIndexOfSourceId)
                           && cursor.isNull(_cursorIndexOfSourceName)
                           && cursor.isNull(_cursorIndexOfSourceDescription)
                           && cursor.isNull(_cursorIndexOfSourceCategory)
                           && cursor.isNull(_cursorIndexOfSourceShortName)
                           && cursor.isNull(_cursorIndexOfSourceWebsite)
                           && cursor.isNull(_cursorIndexOfSourceLogo)
                           && cursor.isNull(_cursorIndexOfSourceIsActive)
                           && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                           && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                           && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                           && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                           && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                           source = null;
                        } else {
                           String sourceId = cursor.isNull(_cursorIndexOfSourceId) ? null : cursor.getString(_cursorIndexOfSourceId);
                           String sourceName = cursor.isNull(_cursorIndexOfSourceName) ? null : cursor.getString(_cursorIndexOfSourceName);
                           String sourceDescription = cursor.isNull(_cursorIndexOfSourceDescription) ? null : cursor.getString(_cursorIndexOfSourceDescription);
                           String sourceCategory = cursor.isNull(_cursorIndexOfSourceCategory) ? null : cursor.getString(_cursorIndexOfSourceCategory);
                           String sourceShortName = cursor.isNull(_cursorIndexOfSourceShortName) ? null : cursor.getString(_cursorIndexOfSourceShortName);
                           String sourceWebsite = cursor.isNull(_cursorIndexOfSourceWebsite) ? null : cursor.getString(_cursorIndexOfSourceWebsite);
                           String sourceLogo = cursor.isNull(_cursorIndexOfSourceLogo) ? null : cursor.getString(_cursorIndexOfSourceLogo);
                           Integer sourceIsActiveValue = cursor.isNull(_cursorIndexOfSourceIsActive) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsActive));
                           Boolean sourceIsActive = sourceIsActiveValue == null ? null : Boolean.valueOf(sourceIsActiveValue.intValue() != 0);
                           Integer sourceIsDeletedValue = cursor.isNull(_cursorIndexOfSourceIsDeleted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsDeleted));
                           Boolean sourceIsDeleted = sourceIsDeletedValue == null ? null : Boolean.valueOf(sourceIsDeletedValue.intValue() != 0);
                           Integer sourceRequiresLoginValue = cursor.isNull(_cursorIndexOfSourceRequiresLogin) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceRequiresLogin));
                           Boolean sourceRequiresLogin = sourceRequiresLoginValue == null ? null : Boolean.valueOf(sourceRequiresLoginValue.intValue() != 0);
                           String sourceServiceUrl = cursor.isNull(_cursorIndexOfSourceServiceUrl) ? null : cursor.getString(_cursorIndexOfSourceServiceUrl);
                           String sourceCreatedOn = cursor.isNull(_cursorIndexOfSourceCreatedOn) ? null : cursor.getString(_cursorIndexOfSourceCreatedOn);
                           String sourceOwnerId = cursor.isNull(_cursorIndexOfSourceOwnerId) ? null : cursor.getString(_cursorIndexOfSourceOwnerId);
                           source = new TriggerSource(sourceId, sourceName, sourceDescription, sourceCategory, sourceShortName, sourceWebsite, sourceLogo, sourceIsActive, sourceIsDeleted, sourceRequiresLogin, sourceServiceUrl, sourceCreatedOn, sourceOwnerId);
                        }

                        trigger = new Trigger(triggerId, triggerName, triggerDescription, triggerImageUrl, triggerBackgroundColor, triggerActionItem, triggerMinAmount, triggerChargeDescription, triggerMaxAmount, triggerIsActive, triggerIsDeleted, triggerIsPublic, triggerIsVerified, triggerCreatedOn, triggerSourceId, triggerSourceName, source, triggerChannels);
                     }

                     connection = new TriggerConnection(connectionId, trigger);
                  }

                  list.add(new UserTrigger(id, createdOn, planId, circleId, amount, isActive, channels, isDeleted, connection));
               }

               // A new list is built on each run. The query stays bound for the next run because
               // the finally below only closes the cursor.
               return list;
            } finally {
               cursor.close();
            }
         }

         // release() waits for finalize because call() may run again with the same query.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   /**
    * withTransaction suspends the caller, opens a transaction and runs the default fetchPage with
    * a continuation tied to it. Work the default does on this database commits when it returns and
    * rolls back if it throws. All arguments are passed through unchanged.
    */
   @Override
   public Object fetchPage(List triggers, String planId, int position, Integer nextKey, int pageSize, Continuation continuation) {
      // Runs the interface's default implementation inside a database transaction.
      return androidx.room.RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> UserTriggerDao.DefaultImpls.fetchPage(this, triggers, planId, position, nextKey, pageSize, (Continuation) transactionContinuation), continuation);
   }

   /**
    * The single-row form of saveTriggers, written with insert(trigger) between database.beginTransaction() and
    * database.endTransaction(). A conflicting stored row is replaced whole, nested columns included.
    */
   @Override
   public Object insertTrigger(final UserTrigger trigger, Continuation continuation) {
      // Same transactional path as saveTriggers, with triggerInsertAdapter binding the single
      // entity through bindUserTrigger.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public kotlin.Unit call() {
            TriggerDaoImpl.this.database.beginTransaction();

            try {
               TriggerDaoImpl.this.triggerInsertAdapter.insert(trigger);
               TriggerDaoImpl.this.database.setTransactionSuccessful();
               return kotlin.Unit.INSTANCE;
            } finally {
               TriggerDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * A one-shot read of the non-deleted triggers whose planId equals the argument, ordered by
    * createdOn as text. A null argument matches nothing and yields an empty list. This read passes
    * false to CoroutinesRoom.execute with a cancellation signal and has no transaction bracket.
    */
   @Override
   public Object getRemoteKeyById(String planId, Continuation continuation) {
      // The same SQL as triggersPagingSource and observeTriggersByPlan. Here it is bound once, run
      // once and released in the callable's finally.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_triggers WHERE planId = ? AND isDeleted = 0 ORDER BY createdOn", 1);
      if (planId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, planId);
      }

      CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List call() {
            Cursor cursor = androidx.room.util.DBUtil.query(TriggerDaoImpl.this.database, query, false, null);

            try {
               int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
               int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planId");
               int _cursorIndexOfCircleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "circleId");
               int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
               int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
               int _cursorIndexOfChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channels");
               int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
               int _cursorIndexOfConnectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_id");
               int _cursorIndexOfTriggerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_id");
               int _cursorIndexOfTriggerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_name");
               int _cursorIndexOfTriggerDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_description");
               int _cursorIndexOfTriggerImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_imageUrl");
               int _cursorIndexOfTriggerBackgroundColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_backgroundColor");
               int _cursorIndexOfTriggerActionItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_actionItem");
               int _cursorIndexOfTriggerMinAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_minAmount");
               int _cursorIndexOfTriggerChargeDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_chargeDescription");
               int _cursorIndexOfTriggerMaxAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_maxAmount");
               int _cursorIndexOfTriggerIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isActive");
               int _cursorIndexOfTriggerIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isDeleted");
               int _cursorIndexOfTriggerIsPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isPublic");
               int _cursorIndexOfTriggerIsVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isVerified");
               int _cursorIndexOfTriggerCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_createdOn");
               int _cursorIndexOfTriggerSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceId");
               int _cursorIndexOfTriggerSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceName");
               int _cursorIndexOfTriggerChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_channels");
               int _cursorIndexOfSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_id");
               int _cursorIndexOfSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_name");
               int _cursorIndexOfSourceDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_description");
               int _cursorIndexOfSourceCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_category");
               int _cursorIndexOfSourceShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_shortName");
               int _cursorIndexOfSourceWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_website");
               int _cursorIndexOfSourceLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_logo");
               int _cursorIndexOfSourceIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isActive");
               int _cursorIndexOfSourceIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isDeleted");
               int _cursorIndexOfSourceRequiresLogin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_requiresLogin");
               int _cursorIndexOfSourceServiceUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_serviceUrl");
               int _cursorIndexOfSourceCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_createdOn");
               int _cursorIndexOfSourceOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_ownerId");
               List list = new ArrayList<>(cursor.getCount());

               // Rows are mapped as in clearTriggers; only the WHERE clause and the ORDER BY
               // differ. Every row reaching this loop has isDeleted = 0, so each mapped
               // UserTrigger has isDeleted false.
               while (cursor.moveToNext()) {
                  String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                  String createdOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
                  String planId = cursor.isNull(_cursorIndexOfPlanId) ? null : cursor.getString(_cursorIndexOfPlanId);
                  String circleId = cursor.isNull(_cursorIndexOfCircleId) ? null : cursor.getString(_cursorIndexOfCircleId);
                  Double amount = cursor.isNull(_cursorIndexOfAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfAmount));
                  boolean isActive = cursor.getInt(_cursorIndexOfIsActive) != 0;
                  String channelsValue = cursor.isNull(_cursorIndexOfChannels) ? null : cursor.getString(_cursorIndexOfChannels);
                  List channels = TriggerDaoImpl.this.converters.splitJoinedString(channelsValue);
                  boolean isDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                  TriggerConnection connection;
                  if (cursor.isNull(_cursorIndexOfConnectionId)
                     && cursor.isNull(_cursorIndexOfTriggerId)
                     && cursor.isNull(_cursorIndexOfTriggerName)
                     && cursor.isNull(_cursorIndexOfTriggerDescription)
                     && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                     && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                     && cursor.isNull(_cursorIndexOfTriggerActionItem)
                     && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                     && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                     && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                     && cursor.isNull(_cursorIndexOfTriggerIsActive)
                     && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                     && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                     && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                     && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                     && cursor.isNull(_cursorIndexOfTriggerSourceId)
                     && cursor.isNull(_cursorIndexOfTriggerSourceName)
                     && cursor.isNull(_cursorIndexOfTriggerChannels)
                     && cursor.isNull(_cursorIndexOfSourceId)
                     && cursor.isNull(_cursorIndexOfSourceName)
                     && cursor.isNull(_cursorIndexOfSourceDescription)
                     && cursor.isNull(_cursorIndexOfSourceCategory)
                     && cursor.isNull(_cursorIndexOfSourceShortName)
                     && cursor.isNull(_cursorIndexOfSourceWebsite)
                     && cursor.isNull(_cursorIndexOfSourceLogo)
                     && cursor.isNull(_cursorIndexOfSourceIsActive)
                     && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                     && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                     && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                     && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                     && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                     connection = null;
                  } else {
                     String connectionId = cursor.isNull(_cursorIndexOfConnectionId) ? null : cursor.getString(_cursorIndexOfConnectionId);
                     Trigger trigger;
                     if (cursor.isNull(_cursorIndexOfTriggerId)
                        && cursor.isNull(_cursorIndexOfTriggerName)
                        && cursor.isNull(_cursorIndexOfTriggerDescription)
                        && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                        && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                        && cursor.isNull(_cursorIndexOfTriggerActionItem)
                        && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                        && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                        && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                        && cursor.isNull(_cursorIndexOfTriggerIsActive)
                        && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                        && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                        && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                        && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                        && cursor.isNull(_cursorIndexOfTriggerSourceId)
                        && cursor.isNull(_cursorIndexOfTriggerSourceName)
                        && cursor.isNull(_cursorIndexOfTriggerChannels)
                        && cursor.isNull(_cursorIndexOfSourceId)
                        && cursor.isNull(_cursorIndexOfSourceName)
                        && cursor.isNull(_cursorIndexOfSourceDescription)
                        && cursor.isNull(_cursorIndexOfSourceCategory)
                        && cursor.isNull(_cursorIndexOfSourceShortName)
                        && cursor.isNull(_cursorIndexOfSourceWebsite)
                        && cursor.isNull(_cursorIndexOfSourceLogo)
                        && cursor.isNull(_cursorIndexOfSourceIsActive)
                        && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                        && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                        && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                        && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                        && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                        trigger = null;
                     } else {
                        String triggerId = cursor.isNull(_cursorIndexOfTriggerId) ? null : cursor.getString(_cursorIndexOfTriggerId);
                        String triggerName = cursor.isNull(_cursorIndexOfTriggerName) ? null : cursor.getString(_cursorIndexOfTriggerName);
                        String triggerDescription = cursor.isNull(_cursorIndexOfTriggerDescription) ? null : cursor.getString(_cursorIndexOfTriggerDescription);
                        String triggerImageUrl = cursor.isNull(_cursorIndexOfTriggerImageUrl) ? null : cursor.getString(_cursorIndexOfTriggerImageUrl);
                        String triggerBackgroundColor = cursor.isNull(_cursorIndexOfTriggerBackgroundColor) ? null : cursor.getString(_cursorIndexOfTriggerBackgroundColor);
                        String triggerActionItem = cursor.isNull(_cursorIndexOfTriggerActionItem) ? null : cursor.getString(_cursorIndexOfTriggerActionItem);
                        Double triggerMinAmount = cursor.isNull(_cursorIndexOfTriggerMinAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMinAmount));
                        String triggerChargeDescription = cursor.isNull(_cursorIndexOfTriggerChargeDescription) ? null : cursor.getString(_cursorIndexOfTriggerChargeDescription);
                        Double triggerMaxAmount = cursor.isNull(_cursorIndexOfTriggerMaxAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMaxAmount));
                        boolean triggerIsActive = cursor.getInt(_cursorIndexOfTriggerIsActive) != 0;
                        boolean triggerIsDeleted = cursor.getInt(_cursorIndexOfTriggerIsDeleted) != 0;
                        boolean triggerIsPublic = cursor.getInt(_cursorIndexOfTriggerIsPublic) != 0;
                        boolean triggerIsVerified = cursor.getInt(_cursorIndexOfTriggerIsVerified) != 0;
                        String triggerCreatedOn = cursor.isNull(_cursorIndexOfTriggerCreatedOn) ? null : cursor.getString(_cursorIndexOfTriggerCreatedOn);
                        String triggerSourceId = cursor.isNull(_cursorIndexOfTriggerSourceId) ? null : cursor.getString(_cursorIndexOfTriggerSourceId);
                        String triggerSourceName = cursor.isNull(_cursorIndexOfTriggerSourceName) ? null : cursor.getString(_cursorIndexOfTriggerSourceName);
                        String triggerChannelsValue = cursor.isNull(_cursorIndexOfTriggerChannels) ? null : cursor.getString(_cursorIndexOfTriggerChannels);
                        List triggerChannels = TriggerDaoImpl.this.converters.fromTriggerChannelStringList(triggerChannelsValue);
                        TriggerSource source;
                        if (cursor.isNull(_cursorIndexOfSourceId)
                           && cursor.isNull(_cursorIndexOfSourceName)
                           && cursor.isNull(_cursorIndexOfSourceDescription)
                           && cursor.isNull(_cursorIndexOfSourceCategory)
                           && cursor.isNull(_cursorIndexOfSourceShortName)
                           && cursor.isNull(_cursorIndexOfSourceWebsite)
                           && cursor.isNull(_cursorIndexOfSourceLogo)
                           && cursor.isNull(_cursorIndexOfSourceIsActive)
                           && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                           && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                           && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                           && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                           && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                           source = null;
                        } else {
                           String sourceId = cursor.isNull(_cursorIndexOfSourceId) ? null : cursor.getString(_cursorIndexOfSourceId);
                           String sourceName = cursor.isNull(_cursorIndexOfSourceName) ? null : cursor.getString(_cursorIndexOfSourceName);
                           String sourceDescription = cursor.isNull(_cursorIndexOfSourceDescription) ? null : cursor.getString(_cursorIndexOfSourceDescription);
                           String sourceCategory = cursor.isNull(_cursorIndexOfSourceCategory) ? null : cursor.getString(_cursorIndexOfSourceCategory);
                           String sourceShortName = cursor.isNull(_cursorIndexOfSourceShortName) ? null : cursor.getString(_cursorIndexOfSourceShortName);
                           String sourceWebsite = cursor.isNull(_cursorIndexOfSourceWebsite) ? null : cursor.getString(_cursorIndexOfSourceWebsite);
                           String sourceLogo = cursor.isNull(_cursorIndexOfSourceLogo) ? null : cursor.getString(_cursorIndexOfSourceLogo);
                           Integer sourceIsActiveValue = cursor.isNull(_cursorIndexOfSourceIsActive) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsActive));
                           Boolean sourceIsActive = sourceIsActiveValue == null ? null : Boolean.valueOf(sourceIsActiveValue.intValue() != 0);
                           Integer sourceIsDeletedValue = cursor.isNull(_cursorIndexOfSourceIsDeleted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsDeleted));
                           Boolean sourceIsDeleted = sourceIsDeletedValue == null ? null : Boolean.valueOf(sourceIsDeletedValue.intValue() != 0);
                           Integer sourceRequiresLoginValue = cursor.isNull(_cursorIndexOfSourceRequiresLogin) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceRequiresLogin));
                           Boolean sourceRequiresLogin = sourceRequiresLoginValue == null ? null : Boolean.valueOf(sourceRequiresLoginValue.intValue() != 0);
                           String sourceServiceUrl = cursor.isNull(_cursorIndexOfSourceServiceUrl) ? null : cursor.getString(_cursorIndexOfSourceServiceUrl);
                           String sourceCreatedOn = cursor.isNull(_cursorIndexOfSourceCreatedOn) ? null : cursor.getString(_cursorIndexOfSourceCreatedOn);
                           String sourceOwnerId = cursor.isNull(_cursorIndexOfSourceOwnerId) ? null : cursor.getString(_cursorIndexOfSourceOwnerId);
                           source = new TriggerSource(sourceId, sourceName, sourceDescription, sourceCategory, sourceShortName, sourceWebsite, sourceLogo, sourceIsActive, sourceIsDeleted, sourceRequiresLogin, sourceServiceUrl, sourceCreatedOn, sourceOwnerId);
                        }

                        trigger = new Trigger(triggerId, triggerName, triggerDescription, triggerImageUrl, triggerBackgroundColor, triggerActionItem, triggerMinAmount, triggerChargeDescription, triggerMaxAmount, triggerIsActive, triggerIsDeleted, triggerIsPublic, triggerIsVerified, triggerCreatedOn, triggerSourceId, triggerSourceName, source, triggerChannels);
                     }

                     connection = new TriggerConnection(connectionId, trigger);
                  }

                  list.add(new UserTrigger(id, createdOn, planId, circleId, amount, isActive, channels, isDeleted, connection));
               }

               return list;
            } finally {
               // release returns the query to Room's pool, so nothing may use it after this point.
               // A second run of this callable would find the query already released.
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   /**
    * Runs deleteByPlanStatement with planId at index 1, limit at 2 and offset at 3, and returns no
    * rows. Binding happens before database.beginTransaction(). deleteByPlanStatement.release(statement) comes last in
    * the finally, so acquire() and release() bracket every use.
    */
   @Override
   public Object getTriggersPage(final String planId, final int limit, final int offset, Continuation continuation) {
      // Acquiring, binding and executing all run on the thread CoroutinesRoom chooses. The three
      // arguments are final so that the anonymous Callable can read them.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public kotlin.Unit call() {
            // Each call takes the statement from acquire() and binds all three indices, so no value
            // carries over from a previous call.
            androidx.sqlite.db.SupportSQLiteStatement statement = TriggerDaoImpl.this.deleteByPlanStatement.acquire();
            if (planId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, planId);
            }

            // limit and offset are ints widened to long for bindLong. Example: limit 0 deletes
            // nothing, and limit 10 with offset 0 deletes at most 10 of the plan's rows.
            statement.bindLong(2, limit);
            statement.bindLong(3, offset);
            TriggerDaoImpl.this.database.beginTransaction();

            try {
               // The row count is dropped, and the caller gets Unit whether no rows or many rows
               // were removed.
               statement.executeUpdateDelete();
               TriggerDaoImpl.this.database.setTransactionSuccessful();
               return kotlin.Unit.INSTANCE;
            } finally {
               TriggerDaoImpl.this.database.endTransaction();
               TriggerDaoImpl.this.deleteByPlanStatement.release(statement);
            }
         }
      }, continuation);
   }

   /**
    * Returns LiveData holding the one user_triggers row whose id equals the argument, or null when
    * there is no such row. Rows marked deleted are included because the query does not filter on
    * isDeleted. A null triggerId gives a LiveData that only ever holds null.
    */
   @Override
   public LiveData observeTriggerCount(String triggerId) {
      // Bound once and reused by every refresh, then released only in finalize().
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_triggers WHERE id= ?", 1);
      if (triggerId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, triggerId);
      }

      // Any write to user_triggers reruns the lookup. The value becomes null after the row is
      // deleted, and becomes the new object after the row is replaced.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"user_triggers"}, false, new Callable() {
         @Override
         public UserTrigger call() {
            Cursor cursor = androidx.room.util.DBUtil.query(TriggerDaoImpl.this.database, query, false, null);

            try {
               int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
               int _cursorIndexOfPlanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planId");
               int _cursorIndexOfCircleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "circleId");
               int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
               int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
               int _cursorIndexOfChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channels");
               int _cursorIndexOfIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
               int _cursorIndexOfConnectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_id");
               int _cursorIndexOfTriggerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_id");
               int _cursorIndexOfTriggerName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_name");
               int _cursorIndexOfTriggerDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_description");
               int _cursorIndexOfTriggerImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_imageUrl");
               int _cursorIndexOfTriggerBackgroundColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_backgroundColor");
               int _cursorIndexOfTriggerActionItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_actionItem");
               int _cursorIndexOfTriggerMinAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_minAmount");
               int _cursorIndexOfTriggerChargeDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_chargeDescription");
               int _cursorIndexOfTriggerMaxAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_maxAmount");
               int _cursorIndexOfTriggerIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isActive");
               int _cursorIndexOfTriggerIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isDeleted");
               int _cursorIndexOfTriggerIsPublic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isPublic");
               int _cursorIndexOfTriggerIsVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_isVerified");
               int _cursorIndexOfTriggerCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_createdOn");
               int _cursorIndexOfTriggerSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceId");
               int _cursorIndexOfTriggerSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_sourceName");
               int _cursorIndexOfTriggerChannels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_channels");
               int _cursorIndexOfSourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_id");
               int _cursorIndexOfSourceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_name");
               int _cursorIndexOfSourceDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_description");
               int _cursorIndexOfSourceCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_category");
               int _cursorIndexOfSourceShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_shortName");
               int _cursorIndexOfSourceWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_website");
               int _cursorIndexOfSourceLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_logo");
               int _cursorIndexOfSourceIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isActive");
               int _cursorIndexOfSourceIsDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_isDeleted");
               int _cursorIndexOfSourceRequiresLogin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_requiresLogin");
               int _cursorIndexOfSourceServiceUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_serviceUrl");
               int _cursorIndexOfSourceCreatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_createdOn");
               int _cursorIndexOfSourceOwnerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_trigger_source_ownerId");
               UserTrigger userTrigger;
               // Only the first row is mapped; any further row with the same id is ignored.
               if (cursor.moveToFirst()) {
                  String id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
                  String createdOn = cursor.isNull(_cursorIndexOfCreatedOn) ? null : cursor.getString(_cursorIndexOfCreatedOn);
                  String planId = cursor.isNull(_cursorIndexOfPlanId) ? null : cursor.getString(_cursorIndexOfPlanId);
                  String circleId = cursor.isNull(_cursorIndexOfCircleId) ? null : cursor.getString(_cursorIndexOfCircleId);
                  Double amount = cursor.isNull(_cursorIndexOfAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfAmount));
                  boolean isActive = cursor.getInt(_cursorIndexOfIsActive) != 0;
                  String channelsValue = cursor.isNull(_cursorIndexOfChannels) ? null : cursor.getString(_cursorIndexOfChannels);
                  List channels = TriggerDaoImpl.this.converters.splitJoinedString(channelsValue);
                  boolean isDeleted = cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                  TriggerConnection connection;
                  // The same all-NULL rule as the list reads decides whether the single row has a
                  // connection.
                  if (cursor.isNull(_cursorIndexOfConnectionId)
                     && cursor.isNull(_cursorIndexOfTriggerId)
                     && cursor.isNull(_cursorIndexOfTriggerName)
                     && cursor.isNull(_cursorIndexOfTriggerDescription)
                     && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                     && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                     && cursor.isNull(_cursorIndexOfTriggerActionItem)
                     && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                     && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                     && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                     && cursor.isNull(_cursorIndexOfTriggerIsActive)
                     && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                     && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                     && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                     && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                     && cursor.isNull(_cursorIndexOfTriggerSourceId)
                     && cursor.isNull(_cursorIndexOfTriggerSourceName)
                     && cursor.isNull(_cursorIndexOfTriggerChannels)
                     && cursor.isNull(_cursorIndexOfSourceId)
                     && cursor.isNull(_cursorIndexOfSourceName)
                     && cursor.isNull(_cursorIndexOfSourceDescription)
                     && cursor.isNull(_cursorIndexOfSourceCategory)
                     && cursor.isNull(_cursorIndexOfSourceShortName)
                     && cursor.isNull(_cursorIndexOfSourceWebsite)
                     && cursor.isNull(_cursorIndexOfSourceLogo)
                     && cursor.isNull(_cursorIndexOfSourceIsActive)
                     && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                     && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                     && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                     && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                     && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                     connection = null;
                  } else {
                     String connectionId = cursor.isNull(_cursorIndexOfConnectionId) ? null : cursor.getString(_cursorIndexOfConnectionId);
                     Trigger trigger;
                     if (cursor.isNull(_cursorIndexOfTriggerId)
                        && cursor.isNull(_cursorIndexOfTriggerName)
                        && cursor.isNull(_cursorIndexOfTriggerDescription)
                        && cursor.isNull(_cursorIndexOfTriggerImageUrl)
                        && cursor.isNull(_cursorIndexOfTriggerBackgroundColor)
                        && cursor.isNull(_cursorIndexOfTriggerActionItem)
                        && cursor.isNull(_cursorIndexOfTriggerMinAmount)
                        && cursor.isNull(_cursorIndexOfTriggerChargeDescription)
                        && cursor.isNull(_cursorIndexOfTriggerMaxAmount)
                        && cursor.isNull(_cursorIndexOfTriggerIsActive)
                        && cursor.isNull(_cursorIndexOfTriggerIsDeleted)
                        && cursor.isNull(_cursorIndexOfTriggerIsPublic)
                        && cursor.isNull(_cursorIndexOfTriggerIsVerified)
                        && cursor.isNull(_cursorIndexOfTriggerCreatedOn)
                        && cursor.isNull(_cursorIndexOfTriggerSourceId)
                        && cursor.isNull(_cursorIndexOfTriggerSourceName)
                        && cursor.isNull(_cursorIndexOfTriggerChannels)
                        && cursor.isNull(_cursorIndexOfSourceId)
                        && cursor.isNull(_cursorIndexOfSourceName)
                        && cursor.isNull(_cursorIndexOfSourceDescription)
                        && cursor.isNull(_cursorIndexOfSourceCategory)
                        && cursor.isNull(_cursorIndexOfSourceShortName)
                        && cursor.isNull(_cursorIndexOfSourceWebsite)
                        && cursor.isNull(_cursorIndexOfSourceLogo)
                        && cursor.isNull(_cursorIndexOfSourceIsActive)
                        && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                        && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                        && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                        && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                        && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                        trigger = null;
                     } else {
                        String triggerIdValue = cursor.isNull(_cursorIndexOfTriggerId) ? null : cursor.getString(_cursorIndexOfTriggerId);
                        String triggerName = cursor.isNull(_cursorIndexOfTriggerName) ? null : cursor.getString(_cursorIndexOfTriggerName);
                        String triggerDescription = cursor.isNull(_cursorIndexOfTriggerDescription) ? null : cursor.getString(_cursorIndexOfTriggerDescription);
                        String triggerImageUrl = cursor.isNull(_cursorIndexOfTriggerImageUrl) ? null : cursor.getString(_cursorIndexOfTriggerImageUrl);
                        String triggerBackgroundColor = cursor.isNull(_cursorIndexOfTriggerBackgroundColor) ? null : cursor.getString(_cursorIndexOfTriggerBackgroundColor);
                        String triggerActionItem = cursor.isNull(_cursorIndexOfTriggerActionItem) ? null : cursor.getString(_cursorIndexOfTriggerActionItem);
                        Double triggerMinAmount = cursor.isNull(_cursorIndexOfTriggerMinAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMinAmount));
                        String triggerChargeDescription = cursor.isNull(_cursorIndexOfTriggerChargeDescription) ? null : cursor.getString(_cursorIndexOfTriggerChargeDescription);
                        Double triggerMaxAmount = cursor.isNull(_cursorIndexOfTriggerMaxAmount) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfTriggerMaxAmount));
                        boolean triggerIsActive = cursor.getInt(_cursorIndexOfTriggerIsActive) != 0;
                        boolean triggerIsDeleted = cursor.getInt(_cursorIndexOfTriggerIsDeleted) != 0;
                        boolean triggerIsPublic = cursor.getInt(_cursorIndexOfTriggerIsPublic) != 0;
                        boolean triggerIsVerified = cursor.getInt(_cursorIndexOfTriggerIsVerified) != 0;
                        String triggerCreatedOn = cursor.isNull(_cursorIndexOfTriggerCreatedOn) ? null : cursor.getString(_cursorIndexOfTriggerCreatedOn);
                        String triggerSourceId = cursor.isNull(_cursorIndexOfTriggerSourceId) ? null : cursor.getString(_cursorIndexOfTriggerSourceId);
                        String triggerSourceName = cursor.isNull(_cursorIndexOfTriggerSourceName) ? null : cursor.getString(_cursorIndexOfTriggerSourceName);
                        String triggerChannelsValue = cursor.isNull(_cursorIndexOfTriggerChannels) ? null : cursor.getString(_cursorIndexOfTriggerChannels);
                        List triggerChannels = TriggerDaoImpl.this.converters.fromTriggerChannelStringList(triggerChannelsValue);
                        TriggerSource source;
                        if (cursor.isNull(_cursorIndexOfSourceId)
                           && cursor.isNull(_cursorIndexOfSourceName)
                           && cursor.isNull(_cursorIndexOfSourceDescription)
                           && cursor.isNull(_cursorIndexOfSourceCategory)
                           && cursor.isNull(_cursorIndexOfSourceShortName)
                           && cursor.isNull(_cursorIndexOfSourceWebsite)
                           && cursor.isNull(_cursorIndexOfSourceLogo)
                           && cursor.isNull(_cursorIndexOfSourceIsActive)
                           && cursor.isNull(_cursorIndexOfSourceIsDeleted)
                           && cursor.isNull(_cursorIndexOfSourceRequiresLogin)
                           && cursor.isNull(_cursorIndexOfSourceServiceUrl)
                           && cursor.isNull(_cursorIndexOfSourceCreatedOn)
                           && cursor.isNull(_cursorIndexOfSourceOwnerId)) {
                           source = null;
                        } else {
                           String sourceId = cursor.isNull(_cursorIndexOfSourceId) ? null : cursor.getString(_cursorIndexOfSourceId);
                           String sourceName = cursor.isNull(_cursorIndexOfSourceName) ? null : cursor.getString(_cursorIndexOfSourceName);
                           String sourceDescription = cursor.isNull(_cursorIndexOfSourceDescription) ? null : cursor.getString(_cursorIndexOfSourceDescription);
                           String sourceCategory = cursor.isNull(_cursorIndexOfSourceCategory) ? null : cursor.getString(_cursorIndexOfSourceCategory);
                           String sourceShortName = cursor.isNull(_cursorIndexOfSourceShortName) ? null : cursor.getString(_cursorIndexOfSourceShortName);
                           String sourceWebsite = cursor.isNull(_cursorIndexOfSourceWebsite) ? null : cursor.getString(_cursorIndexOfSourceWebsite);
                           String sourceLogo = cursor.isNull(_cursorIndexOfSourceLogo) ? null : cursor.getString(_cursorIndexOfSourceLogo);
                           Integer sourceIsActiveValue = cursor.isNull(_cursorIndexOfSourceIsActive) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsActive));
                           Boolean sourceIsActive = sourceIsActiveValue == null ? null : Boolean.valueOf(sourceIsActiveValue.intValue() != 0);
                           Integer sourceIsDeletedValue = cursor.isNull(_cursorIndexOfSourceIsDeleted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceIsDeleted));
                           Boolean sourceIsDeleted = sourceIsDeletedValue == null ? null : Boolean.valueOf(sourceIsDeletedValue.intValue() != 0);
                           Integer sourceRequiresLoginValue = cursor.isNull(_cursorIndexOfSourceRequiresLogin) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfSourceRequiresLogin));
                           Boolean sourceRequiresLogin = sourceRequiresLoginValue == null ? null : Boolean.valueOf(sourceRequiresLoginValue.intValue() != 0);
                           String sourceServiceUrl = cursor.isNull(_cursorIndexOfSourceServiceUrl) ? null : cursor.getString(_cursorIndexOfSourceServiceUrl);
                           String sourceCreatedOn = cursor.isNull(_cursorIndexOfSourceCreatedOn) ? null : cursor.getString(_cursorIndexOfSourceCreatedOn);
                           String sourceOwnerId = cursor.isNull(_cursorIndexOfSourceOwnerId) ? null : cursor.getString(_cursorIndexOfSourceOwnerId);
                           source = new TriggerSource(sourceId, sourceName, sourceDescription, sourceCategory, sourceShortName, sourceWebsite, sourceLogo, sourceIsActive, sourceIsDeleted, sourceRequiresLogin, sourceServiceUrl, sourceCreatedOn, sourceOwnerId);
                        }

                        trigger = new Trigger(triggerIdValue, triggerName, triggerDescription, triggerImageUrl, triggerBackgroundColor, triggerActionItem, triggerMinAmount, triggerChargeDescription, triggerMaxAmount, triggerIsActive, triggerIsDeleted, triggerIsPublic, triggerIsVerified, triggerCreatedOn, triggerSourceId, triggerSourceName, source, triggerChannels);
                     }

                     connection = new TriggerConnection(connectionId, trigger);
                  }

                  userTrigger = new UserTrigger(id, createdOn, planId, circleId, amount, isActive, channels, isDeleted, connection);
               } else {
                  // Reached when no row has this id. The LiveData then emits null, so observers
                  // must expect a null value as well as a UserTrigger.
                  userTrigger = null;
               }

               return userTrigger;
            } finally {
               cursor.close();
            }
         }

         // Runs when the garbage collector finalizes the Callable. Until then the query stays
         // bound and out of Room's pool, ready for the next refresh.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }
}
