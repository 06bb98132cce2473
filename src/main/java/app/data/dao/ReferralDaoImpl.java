/*
 * Stores and reads referral data in SQLite through Room, using one Referral table and one
 * ReferralPayout table. Writes are suspend functions: each one runs a prepared statement inside a
 * transaction through CoroutinesRoom.execute. Reads return LiveData that re-runs its query
 * whenever the invalidation tracker reports a change to the watched table. replacePayouts opens a
 * suspending transaction and hands the work to the default replacePayouts body of ReferralService.
 * All members share one RoomDatabase, two insertion adapters built once in the constructor, and
 * one cached delete statement.
 */
package app.data.dao;

import android.database.Cursor;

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

import com.beldavik.android.data.models.FeeWaiverMeta;
import com.beldavik.android.data.models.Level;
import com.beldavik.android.data.models.Referral;
import com.beldavik.android.data.models.ReferralPayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every statement, transaction and query below goes through the single database passed to the
 * constructor, so one instance must be built per database.
 */
public final class ReferralDaoImpl implements ReferralService {
   private final RoomDatabase database;
   /**
    * Prepares the 25-parameter Referral upsert once and rebinds it for each entity passed to
    * insert.
    */
   private final EntityInsertionAdapter referralInsertionAdapter;
   private final EntityInsertionAdapter referralPayoutInsertionAdapter;
   /**
    * SharedSQLiteStatement reuses one compiled DELETE while it is free, so callers must pair each
    * acquire with a release.
    */
   private final SharedSQLiteStatement clearPayoutsStatement;

   public ReferralDaoImpl(RoomDatabase database) {
      this.database = database;
      // INSERT OR REPLACE makes a row that clashes on a unique or primary key replace the stored
      // row instead of failing the insert.
      this.referralInsertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // The column order here fixes the 1-based positions used in bindReferral, so adding a
            // column means changing this list, the placeholder count, every bind index and the
            // read in observeReferralByEmail together.
            return "INSERT OR REPLACE INTO `Referral` (`id`,`isAmbassador`,`inviteCode`,`inviteUrl`,`email`,`totalSignupCount`,`totalActivatedCount`,`totalSavedCount`,`totalRewardBalance`,`currentSignupCount`,`currentActivatedCount`,`currentSavedCount`,`currentRewardBalance`,`lifetimeSignupCount`,`lifetimeActivatedCount`,`lifetimeSavedCount`,`lifetimeRewardBalance`,`level_value`,`level_name`,`level_cap`,`level_rewardAmount`,`fee_waiver_availableFeeWaivers`,`fee_waiver_usedFeeWaivers`,`fee_waiver_expiredFeeWaivers`,`fee_waiver_totalFeesWaived`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            this.bindReferral(statement, (Referral)entity);
         }

         // Nullable strings get an explicit bindNull, because a reused statement may still hold a
         // value from the previous entity.
         public void bindReferral(SupportSQLiteStatement statement, Referral referral) {
            if (referral.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, referral.getId());
            }

            // SQLite has no boolean type, so the flag is stored as 1 or 0, and the read path turns
            // any nonzero value back into true.
            statement.bindLong(2, (long)(referral.isAmbassador() ? 1 : 0));
            if (referral.getInviteCode() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, referral.getInviteCode());
            }

            if (referral.getInviteUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, referral.getInviteUrl());
            }

            if (referral.getEmail() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, referral.getEmail());
            }

            // Counts are primitive ints widened to long, and reward balances are stored as REAL
            // through bindDouble, so none of these positions can be null.
            statement.bindLong(6, referral.getTotalSignupCount());
            statement.bindLong(7, referral.getTotalActivatedCount());
            statement.bindLong(8, referral.getTotalSavedCount());
            statement.bindDouble(9, referral.getTotalRewardBalance());
            statement.bindLong(10, referral.getCurrentSignupCount());
            statement.bindLong(11, referral.getCurrentActivatedCount());
            statement.bindLong(12, referral.getCurrentSavedCount());
            statement.bindDouble(13, referral.getCurrentRewardBalance());
            statement.bindLong(14, referral.getLifetimeSignupCount());
            statement.bindLong(15, referral.getLifetimeActivatedCount());
            statement.bindLong(16, referral.getLifetimeSavedCount());
            statement.bindDouble(17, referral.getLifetimeRewardBalance());
            // Level is flattened into the four level_* columns at positions 18 to 21.
            Level level = referral.getLevel();
            if (level != null) {
               if (level.getValue() == null) {
                  statement.bindNull(18);
               } else {
                  statement.bindString(18, level.getValue());
               }

               if (level.getName() == null) {
                  statement.bindNull(19);
               } else {
                  statement.bindString(19, level.getName());
               }

               if (level.getCap() == null) {
                  statement.bindNull(20);
               } else {
                  statement.bindString(20, level.getCap());
               }

               if (level.getRewardAmount() == null) {
                  statement.bindNull(21);
               } else {
                  statement.bindString(21, level.getRewardAmount());
               }
            } else {
               // A missing Level writes nulls to all four columns, but the read path always builds
               // a Level, so it comes back as a Level with four null fields and not as null.
               statement.bindNull(18);
               statement.bindNull(19);
               statement.bindNull(20);
               statement.bindNull(21);
            }

            // The fee waiver fields are flattened into positions 22 to 25, and its counts and
            // total are primitives inside a non-null meta.
            FeeWaiverMeta meta = referral.getFeeWaiverMeta();
            if (meta != null) {
               statement.bindLong(22, meta.getAvailableFeeWaivers());
               statement.bindLong(23, meta.getUsedFeeWaivers());
               statement.bindLong(24, meta.getExpiredFeeWaivers());
               statement.bindDouble(25, meta.getTotalFeesWaived());
            } else {
               // Four nulls are the one pattern the read path turns back into a null
               // FeeWaiverMeta, so a missing meta survives a write and read unchanged.
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
               statement.bindNull(25);
            }

         }
      };
      this.referralPayoutInsertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // The id column sits at position 4, between email and reference, so bindPayout must
            // keep that order.
            return "INSERT OR REPLACE INTO `ReferralPayout` (`amount`,`date`,`email`,`id`,`reference`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            this.bindPayout(statement, (ReferralPayout)entity);
         }

         public void bindPayout(SupportSQLiteStatement statement, ReferralPayout payout) {
            if (payout.getAmount() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, payout.getAmount());
            }

            if (payout.getDate() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, payout.getDate());
            }

            if (payout.getEmail() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, payout.getEmail());
            }

            // The payout id is a primitive, so position 4 is always bound as a number and never as
            // null.
            statement.bindLong(4, payout.getId());
            if (payout.getReference() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, payout.getReference());
            }

         }
      };
      // The DELETE has no WHERE clause, so it clears the payouts of every email and not just one
      // user's.
      this.clearPayoutsStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM referralpayout";
         }
      };
   }

   // Runs the interface's default replace logic; invoked from inside the transaction in replacePayouts.
   public static Object runReplacePayouts(ReferralDaoImpl dao, List payouts, Continuation continuation) {
      return dao.replacePayoutsDefault(payouts, continuation);
   }

   /**
    * The entities need no TypeConverter classes, so an empty list is returned.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * This gives the default replacePayouts body of ReferralService this DAO as its receiver, so
    * that body's calls go back into this class.
    */
   private Object replacePayoutsDefault(List payouts, Continuation continuation) {
      return ReferralService.DefaultImpls.replacePayouts(this, payouts, continuation);
   }

   @Override
   public LiveData observePayoutsByEmail(String email) {
      // The acquired query is not released here, because the LiveData may run it again on each
      // invalidation.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM referralpayout WHERE email == ?", 1);
      // In SQL, email == NULL is never true, so a null email gives an empty list rather than the
      // payouts whose email is null.
      if (email == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, email);
      }

      // The LiveData watches only referralpayout, and false means the callable is run outside a
      // transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"referralpayout"}, false, new Callable() {
         @Override
         protected void finalize() {
            query.release();
         }

         @Override
         public List call() {
            // The finally block closes the cursor even when a column lookup throws partway
            // through.
            Cursor cursor = DBUtil.query(ReferralDaoImpl.this.database, query, false, null);
            List payouts;
            try {
               // getColumnIndexOrThrow fails with IllegalArgumentException if the table lacks a
               // column, which keeps this mapping and the schema in step.
               int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
               int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
               int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
               // The list is sized to the row count, so no matches give an empty list and never
               // null.
               payouts = new ArrayList(cursor.getCount());
               while (cursor.moveToNext()) {
                  String amount = cursor.isNull(amountIndex) ? null : cursor.getString(amountIndex);
                  String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                  String payoutEmail = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                  int id = cursor.getInt(idIndex);
                  String reference = cursor.isNull(referenceIndex) ? null : cursor.getString(referenceIndex);
                  // The constructor takes id fourth, matching the table's column order.
                  payouts.add(new ReferralPayout(amount, date, payoutEmail, id, reference));
               }
            } finally {
               cursor.close();
            }
            return payouts;
         }
      });
   }

   @Override
   public Object deleteAllPayouts(Continuation continuation) {
      // With inTransaction set to true, Room runs the callable on its transaction executor and
      // suspends the caller until it returns Unit.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Unit call() {
            // The statement is taken before the transaction starts and released in the finally, so
            // it returns to the shared slot even when the delete throws.
            SupportSQLiteStatement statement = ReferralDaoImpl.this.clearPayoutsStatement.acquire();
            ReferralDaoImpl.this.database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               // Without setTransactionSuccessful, endTransaction rolls the delete back; a throw
               // from executeUpdateDelete skips this line and so undoes the delete.
               ReferralDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ReferralDaoImpl.this.database.endTransaction();
               ReferralDaoImpl.this.clearPayoutsStatement.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object insertPayouts(List payouts, Continuation continuation) {
      // The whole list is inserted in one transaction, so an exception on one payout rolls back
      // the ones inserted before it.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Unit call() {
            ReferralDaoImpl.this.database.beginTransaction();

            try {
               // Each payout is bound with bindPayout and upserted, so a payout that clashes on a
               // key overwrites the stored one.
               ReferralDaoImpl.this.referralPayoutInsertionAdapter.insert(payouts);
               ReferralDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               ReferralDaoImpl.this.database.endTransaction();
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }

   @Override
   public LiveData observeReferralByEmail(String email) {
      // The query is built like the payout query: a null email matches no row, so the LiveData
      // then emits null.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM referral WHERE email == ?", 1);
      if (email == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, email);
      }

      // Only changes to the referral table trigger a re-query, so payout writes never refresh this
      // LiveData.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"referral"}, false, new Callable() {
         @Override
         protected void finalize() {
            query.release();
         }

         @Override
         public Referral call() {
            Cursor cursor = DBUtil.query(ReferralDaoImpl.this.database, query, false, null);
            Referral referral;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int isAmbassadorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAmbassador");
               int inviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inviteCode");
               int inviteUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inviteUrl");
               int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int totalSignupCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalSignupCount");
               int totalActivatedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalActivatedCount");
               int totalSavedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalSavedCount");
               int totalRewardBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalRewardBalance");
               int currentSignupCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentSignupCount");
               int currentActivatedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentActivatedCount");
               int currentSavedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentSavedCount");
               int currentRewardBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentRewardBalance");
               int lifetimeSignupCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lifetimeSignupCount");
               int lifetimeActivatedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lifetimeActivatedCount");
               int lifetimeSavedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lifetimeSavedCount");
               int lifetimeRewardBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lifetimeRewardBalance");
               int levelValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level_value");
               int levelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level_name");
               int levelCapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level_cap");
               int levelRewardAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level_rewardAmount");
               int availableFeeWaiversIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fee_waiver_availableFeeWaivers");
               int usedFeeWaiversIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fee_waiver_usedFeeWaivers");
               int expiredFeeWaiversIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fee_waiver_expiredFeeWaivers");
               int totalFeesWaivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fee_waiver_totalFeesWaived");
               // Only the first matching row is mapped, and without ORDER BY the row chosen among
               // several with the same email is not defined; no rows gives null.
               if (cursor.moveToFirst()) {
                  String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                  // Any nonzero stored value reads back as true, which matches the 1 or 0 written
                  // by bindReferral.
                  boolean isAmbassador = cursor.getInt(isAmbassadorIndex) != 0;
                  String inviteCode = cursor.isNull(inviteCodeIndex) ? null : cursor.getString(inviteCodeIndex);
                  String inviteUrl = cursor.isNull(inviteUrlIndex) ? null : cursor.getString(inviteUrlIndex);
                  String referralEmail = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                  int totalSignupCount = cursor.getInt(totalSignupCountIndex);
                  int totalActivatedCount = cursor.getInt(totalActivatedCountIndex);
                  int totalSavedCount = cursor.getInt(totalSavedCountIndex);
                  double totalRewardBalance = cursor.getDouble(totalRewardBalanceIndex);
                  int currentSignupCount = cursor.getInt(currentSignupCountIndex);
                  int currentActivatedCount = cursor.getInt(currentActivatedCountIndex);
                  int currentSavedCount = cursor.getInt(currentSavedCountIndex);
                  double currentRewardBalance = cursor.getDouble(currentRewardBalanceIndex);
                  int lifetimeSignupCount = cursor.getInt(lifetimeSignupCountIndex);
                  int lifetimeActivatedCount = cursor.getInt(lifetimeActivatedCountIndex);
                  int lifetimeSavedCount = cursor.getInt(lifetimeSavedCountIndex);
                  double lifetimeRewardBalance = cursor.getDouble(lifetimeRewardBalanceIndex);
                  String levelValue;
                  if (cursor.isNull(levelValueIndex)) {
                     levelValue = null;
                  } else {
                     levelValue = cursor.getString(levelValueIndex);
                  }

                  String levelName;
                  if (cursor.isNull(levelNameIndex)) {
                     levelName = null;
                  } else {
                     levelName = cursor.getString(levelNameIndex);
                  }

                  String levelCap;
                  if (cursor.isNull(levelCapIndex)) {
                     levelCap = null;
                  } else {
                     levelCap = cursor.getString(levelCapIndex);
                  }

                  String levelRewardAmount = cursor.isNull(levelRewardAmountIndex) ? null : cursor.getString(levelRewardAmountIndex);
                  // A Level is built even when all four columns are null, so a Referral read from
                  // here always has a non-null Level.
                  Level level = new Level(levelValue, levelName, levelCap, levelRewardAmount);
                  // The embedded fee waiver is absent only when all of its columns are null.
                  FeeWaiverMeta meta;
                  // For example, if all four fee waiver columns are null, meta stays null; if only
                  // the used count is set, say to 2, a FeeWaiverMeta is built from all four
                  // columns.
                  if (cursor.isNull(availableFeeWaiversIndex) && (cursor.isNull(usedFeeWaiversIndex) && (cursor.isNull(expiredFeeWaiversIndex) && cursor.isNull(totalFeesWaivedIndex)))) {
                     meta = null;
                  } else {
                     int availableFeeWaivers = cursor.getInt(availableFeeWaiversIndex);
                     int usedFeeWaivers = cursor.getInt(usedFeeWaiversIndex);
                     int expiredFeeWaivers = cursor.getInt(expiredFeeWaiversIndex);
                     double totalFeesWaived = cursor.getDouble(totalFeesWaivedIndex);
                     meta = new FeeWaiverMeta(availableFeeWaivers, usedFeeWaivers, expiredFeeWaivers, totalFeesWaived);
                  }

                  // The constructor takes level third and meta last, so this argument order
                  // differs from the table's column order.
                  referral = new Referral(id, isAmbassador, level, inviteCode, inviteUrl, referralEmail, totalSignupCount, totalActivatedCount, totalSavedCount, totalRewardBalance, currentSignupCount, currentActivatedCount, currentSavedCount, currentRewardBalance, lifetimeSignupCount, lifetimeActivatedCount, lifetimeSavedCount, lifetimeRewardBalance, meta);
               } else {
                  referral = null;
               }
            } finally {
               cursor.close();
            }
            return referral;
         }
      });
   }

   @Override
   public Object replacePayouts(List payouts, Continuation continuation) {
      // withTransaction runs the delegated default body inside one suspending transaction, so the
      // database work it does through this database commits together or rolls back together.
      return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> runReplacePayouts(this, payouts, (Continuation)transactionContinuation), continuation);
   }

   @Override
   public Object insertReferral(Referral referral, Continuation continuation) {
      // The single Referral is upserted in its own transaction on Room's transaction executor, and
      // the caller suspends until it commits.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Unit call() {
            ReferralDaoImpl.this.database.beginTransaction();

            try {
               // The conflict handling is the adapter's INSERT OR REPLACE, so saving a Referral
               // whose key is already stored replaces the whole row, embedded level and fee waiver
               // columns included.
               ReferralDaoImpl.this.referralInsertionAdapter.insert(referral);
               ReferralDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               ReferralDaoImpl.this.database.endTransaction();
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }
}
