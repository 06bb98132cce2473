/*
 * Maps Device rows to Device objects and back through Room. One insertion adapter writes whole
 * entities with INSERT OR REPLACE, and three shared statements delete every row, one id, or the
 * rows with loggedIn = 1. Two LiveData queries re-run whenever the Device table is invalidated,
 * and a single cursor mapper rebuilds each object, folding the two location_ columns back into an
 * optional DeviceLocation. Each write is a suspend call that runs in its own transaction through
 * CoroutinesRoom.execute, while updateDevices hands the interface's default body to
 * withTransaction so its steps commit together. The constructor creates the adapter and statements
 * once, and the methods then reuse them.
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

import com.beldavik.android.data.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Device table: the user's signed-in devices, keyed by id.
 */
public final class DeviceDaoImpl implements DeviceService {
   /**
    * Database that every statement, adapter and LiveData query here runs against; the write
    * methods open and close their transactions on it directly.
    */
   private final RoomDatabase __db;
   private final Converters __converters = new Converters();
   /**
    * Shared statement: Room compiles its SQL on first acquire and hands the compiled form back on
    * later acquires when it is free, so each user must release it after executing.
    */
   private final SharedSQLiteStatement __preparedStmtOfClearDevices;
   /**
    * Binds a Device into the 13 placeholders of its INSERT OR REPLACE in column order; a row that
    * conflicts on a key is replaced rather than rejected, so saving a device that is already
    * stored overwrites it.
    */
   private final EntityInsertionAdapter<com.beldavik.android.data.models.Device> __insertionAdapterOfDevice;
   private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;
   private final SharedSQLiteStatement __preparedStmtOfClearCurrentDevice;

   /**
    * Builds the adapter and the three delete statements eagerly against the given database; only
    * their SQL text is fixed here, and compiling waits until they are first acquired.
    */
   public DeviceDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__preparedStmtOfClearDevices = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Device";
         }
      };
      this.__insertionAdapterOfDevice = new EntityInsertionAdapter<com.beldavik.android.data.models.Device>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Device` (`id`,`deviceName`,`deviceOs`,`deviceId`,`deviceType`,`modified`,`isActive`,`loggedIn`,`isDeleted`,`markedAsLost`,`canApproveLogin`,`location_city`,`location_countryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Placeholder n takes the n-th column named in createQuery, so adding or reordering a
         // column means changing the column list and this method together.
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.Device entity) {
            // Columns 1 to 6 go straight to bindString from the getters, without the null branch
            // used for the location fields below.
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getDeviceName());
            statement.bindString(3, entity.getDeviceOs());
            statement.bindString(4, entity.getDeviceId());
            statement.bindString(5, entity.getDeviceType());
            statement.bindString(6, entity.getModified());
            // Booleans are stored as 1 or 0, and the cursor mapper turns them back with getInt !=
            // 0.
            statement.bindLong(7, entity.isActive() ? 1L : 0L);
            statement.bindLong(8, entity.getLoggedIn() ? 1L : 0L);
            statement.bindLong(9, entity.isDeleted() ? 1L : 0L);
            statement.bindLong(10, entity.getMarkedAsLost() ? 1L : 0L);
            statement.bindLong(11, entity.getCanApproveLogin() ? 1L : 0L);
            // The embedded location fills columns 12 and 13. A null location writes NULL to both,
            // and so does a location whose city and country are both null, which the mapper then
            // reads back as no location at all: DeviceLocation(null, null) saved comes back as a
            // null location.
            final com.beldavik.android.data.models.DeviceLocation _tmpLocation = entity.getLocation();
            if (_tmpLocation != null) {
               if (_tmpLocation.getCity() == null) {
                  statement.bindNull(12);
               } else {
                  statement.bindString(12, _tmpLocation.getCity());
               }
               if (_tmpLocation.getCountryName() == null) {
                  statement.bindNull(13);
               } else {
                  statement.bindString(13, _tmpLocation.getCountryName());
               }
            } else {
               statement.bindNull(12);
               statement.bindNull(13);
            }
         }
      };
      this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Device WHERE id = ?";
         }
      };
      // Selects rows by the loggedIn flag rather than by id, so it can remove several rows at
      // once, or none.
      this.__preparedStmtOfClearCurrentDevice = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Device WHERE loggedIn = 1";
         }
      };
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.Device>> observeDevices() {
      // Query text for observeDevices; it has no parameters, which is why it is acquired with an
      // argument count of 0.
      final String _sql = "SELECT * FROM Device";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      // The Callable re-runs the query on every invalidation of the Device table and builds a
      // fresh list sized from the cursor count; an empty table yields an empty list, never null.
      return __db.getInvalidationTracker().createLiveData(new String[] {"Device"}, false, new Callable<List<com.beldavik.android.data.models.Device>>() {
         @Override
         public List<com.beldavik.android.data.models.Device> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.Device> _result = new ArrayList<com.beldavik.android.data.models.Device>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Device(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The pooled query must stay bound for as long as the LiveData can re-run it, so it goes
         // back to Room's pool only when this Callable is garbage collected.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<com.beldavik.android.data.models.Device> observeDevice(final String deviceId) {
      // The argument is compared with the id column, not the deviceId column, and the LiveData
      // emits null while no row has that id.
      final String _sql = "SELECT * FROM Device WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, deviceId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"Device"}, false, new Callable<com.beldavik.android.data.models.Device>() {
         @Override
         public com.beldavik.android.data.models.Device call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_Device(_cursor) : null;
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
   public Object clearDevices(Continuation<? super Unit> $completion) {
      // Removes every Device row, logged in or not, inside one transaction; the outer finally
      // hands the shared statement back even if the delete throws.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearDevices.acquire();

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
               __preparedStmtOfClearDevices.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertDevices(final List<com.beldavik.android.data.models.Device> devices, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // The whole list is written inside one transaction: if binding or inserting any
            // element throws, endTransaction runs without the success mark, and none of the list
            // is kept.
            __db.beginTransaction();
            try {
               __insertionAdapterOfDevice.insert(devices);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object saveDevice(final com.beldavik.android.data.models.Device device, final Continuation<? super Unit> $completion) {
      // Single-entity form of insertDevices; a stored row that conflicts on a key is replaced in
      // full.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfDevice.insert(device);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteDevice(final String deviceId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // The delete affects only rows whose id equals the argument; an unknown id deletes
            // nothing, and the transaction still commits.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
            _stmt.bindString(1, deviceId);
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
               __preparedStmtOfDeleteDevice.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Removes the devices marked as logged in.
    */
   @Override
   public Object clearCurrentDevice(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentDevice.acquire();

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
               __preparedStmtOfClearCurrentDevice.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object updateDevices(final List<com.beldavik.android.data.models.Device> devices, final Continuation<? super Unit> $completion) {
      // Runs the interface's default updateDevices body inside RoomDatabase.withTransaction, so
      // the DAO calls it makes commit together or are all rolled back.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceService.DefaultImpls.updateDevices(DeviceDaoImpl.this, devices, __cont), $completion);
   }

   /**
    * Looks up each column by name with getColumnIndexOrThrow, so it works for any SELECT * over
    * Device whatever the column order, but throws IllegalArgumentException if a column is missing.
    * NULL text reads as null, and NULL in a boolean column reads as false because getInt returns 0
    * for it.
    */
   private com.beldavik.android.data.models.Device __entityCursorConverter_Device(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOs");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
      final boolean _tmp7 = (cursor.getInt(_idx7) != 0);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "loggedIn");
      final boolean _tmp8 = (cursor.getInt(_idx8) != 0);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
      final boolean _tmp9 = (cursor.getInt(_idx9) != 0);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "markedAsLost");
      final boolean _tmp10 = (cursor.getInt(_idx10) != 0);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "canApproveLogin");
      final boolean _tmp11 = (cursor.getInt(_idx11) != 0);
      final int _idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "location_city");
      final int _idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "location_countryName");
      com.beldavik.android.data.models.DeviceLocation _tmp14 = null;
      // The location is rebuilt only when at least one of its two columns holds a value: a city
      // with a NULL country gives DeviceLocation(city, null), and two NULLs give a null location.
      if (!(cursor.isNull(_idx12) && cursor.isNull(_idx13))) {
         final String _tmp12 = cursor.isNull(_idx12) ? null : cursor.getString(_idx12);
         final String _tmp13 = cursor.isNull(_idx13) ? null : cursor.getString(_idx13);
         _tmp14 = new com.beldavik.android.data.models.DeviceLocation(_tmp12, _tmp13);
      }
      return new com.beldavik.android.data.models.Device(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp14);
   }

   /**
    * Room asks for this list to learn which type-converter instances it must supply to the DAO; it
    * is empty because the Converters field is created here directly.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
