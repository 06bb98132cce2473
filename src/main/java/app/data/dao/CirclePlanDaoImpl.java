/*
 * Maps saving-plan records between the circle_plan SQLite table and CirclePlan objects through
 * Room, and also reads and writes remote_keys rows and sets one flag in balance_summary. Writes
 * use two insertion adapters and shared precompiled statements, all built once in the constructor.
 * Reads bind a pooled RoomSQLiteQuery, walk the cursor and rebuild each CirclePlan, with its
 * embedded Frequency, Recurrence, PlanStatus and PlanGroup, from prefixed columns such as
 * frequency_ and plan_group_. Most suspend methods hand a Callable to CoroutinesRoom.execute, and
 * refreshCircles wraps a default interface body in withTransaction. observeCircles returns
 * LiveData that is recomputed when circle_plan changes, and pagingSource returns a limit/offset
 * PagingSource over the same table. The column order of the insert SQL, the bind indexes and the
 * read mappers must stay in step for a plan to round-trip.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.beldavik.android.data.models.CirclePlan;
import com.beldavik.android.data.models.Frequency;
import com.beldavik.android.data.models.PlanGroup;
import com.beldavik.android.data.models.PlanStatus;
import com.beldavik.android.data.models.Recurrence;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each instance is tied to one RoomDatabase. The adapters and statements built in the constructor
 * are reused by every call rather than rebuilt, so one instance serves all calls made on that
 * database's executors. Every row mapper below repeats the same column-to-field rules, so a schema
 * change has to be applied to each of them and to the insert binding.
 */
public final class CirclePlanDaoImpl implements CircleDao {

  /**
   * Shared by the insert binding and by every row reader. A group's image list written with
   * toCircleImageString has to be readable by fromCirceImageList, or a plan will not survive a
   * store-and-load round trip.
   */
  private final Converters __converters = new Converters();
  /**
   * The single database behind every transaction, cursor and invalidation tracker in this class.
   * Every adapter and shared statement below is constructed with this same instance.
   */
  @NonNull
  private final RoomDatabase __db;

  /**
   * Writes a CirclePlan into all 69 circle_plan columns with INSERT OR REPLACE. insertCircles uses
   * it for a list of plans and insertCirclePlan for a single plan.
   */
  @NonNull
  private final EntityInsertionAdapter<CirclePlan> circlePlanInserter;

  /**
   * Upserts one remote_keys row from label, nextKey and updateAt. Only insertRemoteKey uses it.
   */
  @NonNull
  private final EntityInsertionAdapter<RemoteKey> remoteKeyInserter;

  /**
   * Deletes a window of circle_plan rows picked newest-createdOn-first. Its two placeholders are
   * LIMIT and then OFFSET, and loadCirclesPage binds them in that order.
   */
  @NonNull
  private final SharedSQLiteStatement deleteOldPlansStatement;

  /**
   * Sets saving_circle_planExist to 1 on the balance_summary row whose id is bound.
   * deleteRemoteKeys runs it with that method's label argument.
   */
  @NonNull
  private final SharedSQLiteStatement markSavingStatement;

  @NonNull
  private final SharedSQLiteStatement deletePlanStatement;

  /**
   * Sets pendingCycle to 0 on the circle_plan row whose id is bound. getCircleRemoteKey runs it.
   */
  @NonNull
  private final SharedSQLiteStatement resetPendingStatement;

  /**
   * Only builds the adapters and shared statements. Their SQL is compiled when a statement is
   * first acquired, so building the DAO reads and writes no table. Each anonymous class captures
   * __db, which is assigned first.
   */
  public CirclePlanDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With replace semantics, a new row that conflicts with an existing one on a primary or unique
    // key makes SQLite delete the old row and insert the new one instead of failing. Inserting a
    // key that collides therefore leaves one row holding the later nextKey and updateAt.
    this.remoteKeyInserter = new EntityInsertionAdapter<RemoteKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholders run in the order label, nextKey, updateAt. bind below fills indexes 1
        // to 3 in exactly that order.
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
      }

      // Called once per entity by insert. Each index is bound on every call, and an absent value
      // gets an explicit bindNull rather than a skipped index.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteKey entity) {
        // A null label is stored as SQL NULL. deleteCircles can never find such a row, because
        // label = ? is not true when either side is NULL.
        if (entity.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLabel());
        }
        // nextKey is a nullable Integer. A null is stored as NULL, and deleteCircles turns a NULL
        // column back into a null nextKey, so null survives the round trip.
        if (entity.getNextKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNextKey());
        }
        // updateAt is a primitive, so it is always bound as a number and read back with getLong
        // without a null check.
        statement.bindLong(3, entity.getUpdateAt());
      }
    };
    // Binds a CirclePlan to its 69 placeholders: 24 top-level columns, four frequency_ columns,
    // three recurrence_ columns, four status_ columns and 34 plan_group_ columns. The nested
    // objects are flattened into prefixed columns of the same row instead of living in separate
    // tables.
    this.circlePlanInserter = new EntityInsertionAdapter<CirclePlan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the placeholder count must match the bind indexes one to one. A new
        // field needs a column name here, a placeholder, a bind call at the matching index and a
        // read in every row mapper in this class.
        return "INSERT OR REPLACE INTO `circle_plan` (`id`,`name`,`email`,`amount`,`goalAmount`,`startDate`,`withdrawalDate`,`lastChargeDate`,`nextChargeDate`,`pendingCycle`,`newCycle`,`historicalBalance`,`balance`,`historicalReturns`,`createdOn`,`ownerId`,`createdHumanDate`,`interestRate`,`isInterestFree`,`ownerName`,`daysToMaturity`,`locked`,`isDeleted`,`debitCard`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`status_id`,`status_name`,`status_description`,`status_value`,`plan_group_id`,`plan_group_name`,`plan_group_ownerId`,`plan_group_ownerName`,`plan_group_ownerAvatar`,`plan_group_description`,`plan_group_periodicAmount`,`plan_group_historicalBalance`,`plan_group_balance`,`plan_group_target`,`plan_group_memberCount`,`plan_group_startDate`,`plan_group_endDate`,`plan_group_interestRate`,`plan_group_isDeleted`,`plan_group_isLocked`,`plan_group_isMatured`,`plan_group_groupType`,`plan_group_linkCode`,`plan_group_link`,`plan_group_circleTags`,`plan_group_team`,`plan_group_eventRequiredAmount`,`plan_group_category`,`plan_group_isApproved`,`plan_group_isPublic`,`plan_group_circleImages`,`plan_group_groupFrequency`,`plan_group_triggerId`,`plan_group_displayPriority`,`plan_group_historicalReturns`,`plan_group_recurrence_frequency`,`plan_group_recurrence_byDay`,`plan_group_recurrence_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable strings go through bindNull when absent, because bindString does not accept null.
      // Primitive fields are bound directly with no null branch.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CirclePlan entity) {
        // These two temporaries are declared ahead of use. _tmp holds isInterestFree as 1, 0 or
        // null, and _tmp_1 holds the group's raw image list just before conversion.
        Integer _tmp;
        List _tmp_1;
        // Indexes 1 to 9 are the plan's own text fields in column-list order: id, name, email,
        // amount, goalAmount, startDate, withdrawalDate, lastChargeDate and nextChargeDate. A null
        // getter result becomes NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAmount());
        }
        if (entity.getGoalAmount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGoalAmount());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStartDate());
        }
        if (entity.getWithdrawalDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWithdrawalDate());
        }
        if (entity.getLastChargeDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastChargeDate());
        }
        if (entity.getNextChargeDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNextChargeDate());
        }
        // pendingCycle and newCycle are primitive booleans stored as 1 or 0, and the readers turn
        // any nonzero value back into true. resetPendingStatement later overwrites pendingCycle
        // with 0 for a single id.
        statement.bindLong(10, entity.getPendingCycle() ? 1L : 0L);
        statement.bindLong(11, entity.getNewCycle() ? 1L : 0L);
        // historicalBalance, balance and historicalReturns at 12 to 14 are bound as strings, just
        // as the model holds them. No code here parses or compares them as numbers.
        if (entity.getHistoricalBalance() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getHistoricalBalance());
        }
        if (entity.getBalance() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBalance());
        }
        if (entity.getHistoricalReturns() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getHistoricalReturns());
        }
        // createdOn at 15 feeds the ORDER BY createdOn DESC in deleteOldPlansStatement,
        // deleteCirclePlan and pagingSource. What is written here decides which plans those treat
        // as newest, and so which ones a limit/offset delete removes.
        if (entity.getCreatedOn() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCreatedOn());
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getOwnerId());
        }
        if (entity.getCreatedHumanDate() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCreatedHumanDate());
        }
        // interestRate is a primitive, widened for bindDouble with no null branch. The readers
        // take it back with getFloat.
        statement.bindDouble(18, entity.getInterestRate());
        // isInterestFree is a nullable Boolean, so it passes through _tmp as three states. true
        // becomes 1, false becomes 0, and null stays SQL NULL rather than defaulting to false. The
        // readers reverse this with an isNull check.
        final Boolean _tmpIsInterestFree = entity.isInterestFree();
        if (_tmpIsInterestFree == null) {
          _tmp = null;
        } else {
          _tmp = (_tmpIsInterestFree ? 1 : 0);
        }
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp);
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getOwnerName());
        }
        // daysToMaturity and locked are primitives and are bound without a null branch; locked is
        // written as 1 or 0.
        statement.bindLong(21, entity.getDaysToMaturity());
        statement.bindLong(22, entity.getLocked() ? 1L : 0L);
        // isDeleted is the nullable flag that the email queries test with isDeleted = 0. A null is
        // stored as NULL, and NULL = 0 is not true in SQL, so deleteCirclePlan and pagingSource
        // leave such a plan out, just as they leave out true.
        final Boolean _tmpIsDeleted = entity.isDeleted();
        Integer _tmp_2;
        if (_tmpIsDeleted == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (_tmpIsDeleted ? 1 : 0);
        }
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_2);
        }
        // debitCard at 24 is the last top-level column; the embedded objects start at 25.
        if (entity.getDebitCard() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getDebitCard());
        }
        // A null Frequency leaves all four frequency_ columns NULL. A present one always writes
        // id, value and days as numbers, so the readers always find at least one non-null column
        // and rebuild it. Example: Frequency(2, null, 1, 7) is stored as 2, NULL, 1, 7 and read
        // back with the same four values.
        final Frequency _tmpFrequency = entity.getFrequency();
        if (_tmpFrequency != null) {
          statement.bindLong(25, _tmpFrequency.getId());
          if (_tmpFrequency.getName() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpFrequency.getName());
          }
          statement.bindLong(27, _tmpFrequency.getValue());
          statement.bindLong(28, _tmpFrequency.getDays());
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
        }
        // Recurrence uses the same scheme over three columns, where all NULL means absent.
        // frequency and byDay are primitives, so a present Recurrence never stores three NULLs,
        // even when its text is null.
        final Recurrence _tmpRecurrence = entity.getRecurrence();
        if (_tmpRecurrence != null) {
          statement.bindLong(29, _tmpRecurrence.getFrequency());
          statement.bindLong(30, _tmpRecurrence.getByDay());
          if (_tmpRecurrence.getText() != null) {
            statement.bindString(31, _tmpRecurrence.getText());
          } else {
            statement.bindNull(31);
          }
        } else {
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // PlanStatus holds only nullable strings. A status whose four fields are all null is
        // stored as four NULLs, and every reader returns it as a null status rather than as an
        // empty PlanStatus.
        final PlanStatus _tmpStatus = entity.getStatus();
        if (_tmpStatus != null) {
          if (_tmpStatus.getId() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpStatus.getId());
          }
          if (_tmpStatus.getName() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpStatus.getName());
          }
          if (_tmpStatus.getDescription() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpStatus.getDescription());
          }
          if (_tmpStatus.getValue() != null) {
            statement.bindString(35, _tmpStatus.getValue());
          } else {
            statement.bindNull(35);
          }
        } else {
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        // A null PlanGroup writes NULL into all 34 plan_group_ columns, indexes 36 to 69, in the
        // else branch below. The readers always build a PlanGroup, so such a plan comes back with
        // a group whose text fields are null. Only getRemoteKey can return that plan, because the
        // other queries require plan_group_groupType IN ('0', '1') and a NULL group type never
        // satisfies it.
        final PlanGroup _tmpPlanGroup = entity.getPlanGroup();
        if (_tmpPlanGroup != null) {
          if (_tmpPlanGroup.getId() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpPlanGroup.getId());
          }
          if (_tmpPlanGroup.getName() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpPlanGroup.getName());
          }
          // Owner id, owner name and owner avatar of the group sit at 38 to 40. They are separate
          // from the plan's own ownerId and ownerName at 16 and 20.
          if (_tmpPlanGroup.getOwnerId() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpPlanGroup.getOwnerId());
          }
          if (_tmpPlanGroup.getOwnerName() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpPlanGroup.getOwnerName());
          }
          if (_tmpPlanGroup.getOwnerAvatar() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpPlanGroup.getOwnerAvatar());
          }
          if (_tmpPlanGroup.getDescription() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpPlanGroup.getDescription());
          }
          // periodicAmount, historicalBalance, balance, target and memberCount of the group at 42
          // to 46 are all stored as strings, like the plan's amounts.
          if (_tmpPlanGroup.getPeriodicAmount() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmpPlanGroup.getPeriodicAmount());
          }
          if (_tmpPlanGroup.getHistoricalBalance() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmpPlanGroup.getHistoricalBalance());
          }
          if (_tmpPlanGroup.getBalance() == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmpPlanGroup.getBalance());
          }
          if (_tmpPlanGroup.getTarget() == null) {
            statement.bindNull(45);
          } else {
            statement.bindString(45, _tmpPlanGroup.getTarget());
          }
          if (_tmpPlanGroup.getMemberCount() == null) {
            statement.bindNull(46);
          } else {
            statement.bindString(46, _tmpPlanGroup.getMemberCount());
          }
          if (_tmpPlanGroup.getStartDate() == null) {
            statement.bindNull(47);
          } else {
            statement.bindString(47, _tmpPlanGroup.getStartDate());
          }
          if (_tmpPlanGroup.getEndDate() == null) {
            statement.bindNull(48);
          } else {
            statement.bindString(48, _tmpPlanGroup.getEndDate());
          }
          // The group's interestRate at 49 is a nullable string, unlike the plan's primitive
          // interestRate at 18, which is bound as a number.
          if (_tmpPlanGroup.getInterestRate() == null) {
            statement.bindNull(49);
          } else {
            statement.bindString(49, _tmpPlanGroup.getInterestRate());
          }
          // The group's isDeleted, isLocked and isMatured at 50 to 52 are primitive booleans
          // written as 1 or 0. The group's isDeleted is distinct from the plan's own isDeleted at
          // 23, and only the plan's flag is filtered on by any query here.
          statement.bindLong(50, _tmpPlanGroup.isDeleted() ? 1L : 0L);
          statement.bindLong(51, _tmpPlanGroup.isLocked() ? 1L : 0L);
          statement.bindLong(52, _tmpPlanGroup.isMatured() ? 1L : 0L);
          // groupType at 53 is the value that observeCircles, deleteCirclePlan, pagingSource and
          // deleteAllCircles filter on. Only the strings '0' and '1' pass those filters, so any
          // other value, including null, keeps a plan out of their results.
          if (_tmpPlanGroup.getGroupType() == null) {
            statement.bindNull(53);
          } else {
            statement.bindString(53, _tmpPlanGroup.getGroupType());
          }
          if (_tmpPlanGroup.getLinkCode() == null) {
            statement.bindNull(54);
          } else {
            statement.bindString(54, _tmpPlanGroup.getLinkCode());
          }
          if (_tmpPlanGroup.getLink() == null) {
            statement.bindNull(55);
          } else {
            statement.bindString(55, _tmpPlanGroup.getLink());
          }
          if (_tmpPlanGroup.getCircleTags() == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, _tmpPlanGroup.getCircleTags());
          }
          if (_tmpPlanGroup.getTeam() == null) {
            statement.bindNull(57);
          } else {
            statement.bindString(57, _tmpPlanGroup.getTeam());
          }
          if (_tmpPlanGroup.getEventRequiredAmount() == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmpPlanGroup.getEventRequiredAmount());
          }
          if (_tmpPlanGroup.getCategory() == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmpPlanGroup.getCategory());
          }
          // isApproved and isPublic at 60 and 61 are primitives written as 1 or 0.
          statement.bindLong(60, _tmpPlanGroup.isApproved() ? 1L : 0L);
          statement.bindLong(61, _tmpPlanGroup.isPublic() ? 1L : 0L);
          // The image list is passed through the shared Converters and stored as one string at 62.
          // If the converter returns null, the column is NULL. _tmp_1 is the untyped List handed
          // to it.
          _tmp_1 = _tmpPlanGroup.getCircleImages();
          final String _tmpCircleImageString = __converters.toCircleImageString(_tmp_1);
          if (_tmpCircleImageString == null) {
            statement.bindNull(62);
          } else {
            statement.bindString(62, _tmpCircleImageString);
          }
          if (_tmpPlanGroup.getGroupFrequency() == null) {
            statement.bindNull(63);
          } else {
            statement.bindString(63, _tmpPlanGroup.getGroupFrequency());
          }
          if (_tmpPlanGroup.getTriggerId() == null) {
            statement.bindNull(64);
          } else {
            statement.bindString(64, _tmpPlanGroup.getTriggerId());
          }
          // displayPriority is a nullable Integer. A null is stored as NULL rather than 0, and the
          // readers restore null from an isNull check.
          if (_tmpPlanGroup.getDisplayPriority() == null) {
            statement.bindNull(65);
          } else {
            statement.bindLong(65, _tmpPlanGroup.getDisplayPriority());
          }
          if (_tmpPlanGroup.getHistoricalReturns() == null) {
            statement.bindNull(66);
          } else {
            statement.bindString(66, _tmpPlanGroup.getHistoricalReturns());
          }
          // The group's own Recurrence is flattened into the plan_group_recurrence_ columns at 67
          // to 69, using the same scheme as the plan's recurrence at 29 to 31. The two recurrences
          // are stored independently of each other.
          final Recurrence _tmpRecurrence_1 = _tmpPlanGroup.getRecurrence();
          if (_tmpRecurrence_1 != null) {
            statement.bindLong(67, _tmpRecurrence_1.getFrequency());
            statement.bindLong(68, _tmpRecurrence_1.getByDay());
            if (_tmpRecurrence_1.getText() != null) {
              statement.bindString(69, _tmpRecurrence_1.getText());
            } else {
              statement.bindNull(69);
            }
          } else {
            statement.bindNull(67);
            statement.bindNull(68);
            statement.bindNull(69);
          }
        } else {
          // With no group, every plan_group_ index from 36 to 69 is bound NULL, including the
          // boolean columns and the nested recurrence columns, so all 69 indexes are still bound
          // for this entity.
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
        }
      }
    };
    this.deleteOldPlansStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The subquery picks the ids of a window in newest-first createdOn order, and the outer
        // DELETE removes those rows. Example: with 50 rows, LIMIT 10 OFFSET 20 removes the 21st to
        // 30th newest plans and keeps the 20 newest and the 20 oldest. A LIMIT of 0 deletes
        // nothing, an OFFSET past the last row deletes nothing, and SQLite treats a negative LIMIT
        // as having no upper bound.
        final String _query = "DELETE FROM circle_plan WHERE id IN (SELECT id FROM circle_plan ORDER BY createdOn DESC LIMIT ? OFFSET ?)";
        return _query;
      }
    };
    this.markSavingStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Touches only the saving_circle_planExist column of balance_summary and only ever sets it
        // to 1. No statement in this class writes another value to it.
        final String _query = "UPDATE balance_summary SET saving_circle_planExist = 1 WHERE id = ?";
        return _query;
      }
    };

    this.deletePlanStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Removes at most the rows whose id equals the bound value.
        final String _query = "DELETE FROM circle_plan WHERE id = ?";
        return _query;
      }
    };
    this.resetPendingStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Writes 0 into pendingCycle of the rows whose id equals the argument. An id that matches
        // nothing updates no row, and that is not treated as an error.
        final String _query = "UPDATE circle_plan SET pendingCycle = 0 WHERE id = ?";
        return _query;
      }
    };

  }

  /**
   * Returns an empty list, so Room asks the database builder for no converter instances on behalf
   * of this DAO. The Converters used by the row mappers is instead created directly in the
   * __converters field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts the whole list in one transaction. If any plan fails, setTransactionSuccessful is
   * skipped and endTransaction rolls back every plan of the call. Example: a list of three whose
   * third insert throws leaves none of the three stored. The true flag makes Room run the callable
   * on its transaction executor. An empty list commits an empty transaction.
   */
  @Override
  public Object insertCircles(final List<CirclePlan> circles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each plan goes through the replace-on-conflict insert, so a plan that collides with a
          // stored row on a key replaces the whole row, and its null fields become NULL columns
          // rather than keeping old values.
          circlePlanInserter.insert(circles);
          // Reached only after every insert has returned. It marks the transaction for commit,
          // which then happens in endTransaction.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction, committing if it was marked and rolling back otherwise,
          // so an exception does not leave the transaction open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Stores one remote key with replace semantics in its own transaction. A failed insert rolls
   * back, and the exception reaches the calling coroutine.
   */
  @Override
  public Object insertRemoteKey(final RemoteKey remoteKey,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          remoteKeyInserter.insert(remoteKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Looks up the remote_keys row whose label equals the argument and returns it as a RemoteKey, or
   * null when no row matches. The query is bound on the calling thread before any coroutine work
   * starts. The read then runs inside an explicit transaction on the transaction executor (true
   * flag).
   */
  @Override
  @Nullable
  public Object deleteCircles(@NonNull final String label,
      @NonNull final Continuation<? super RemoteKey> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    // Takes a pooled query with one argument slot. The callable releases it in its inner finally,
    // after the cursor closes, so this bound query is good for one run only.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null label binds NULL. label = NULL is never true, so the result is then null even if rows
    // with a NULL label exist.
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    // The signal is given to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      @Nullable
      public RemoteKey call() throws Exception {
        // Unlike the other single-row reads here, this one sits inside a transaction. The cursor
        // is closed and the query released in the inner finally before endTransaction runs in the
        // outer one.
        __db.beginTransaction();
        try {
          // Executes the bound query with no cancellation signal of its own, returning a cursor
          // over the matching remote_keys rows.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up by name once. getColumnIndexOrThrow throws if
            // remote_keys lacks one of the three columns, and then nothing is returned.
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
            final RemoteKey _result;
            // Only the first row is read. If several rows matched, the rest would be ignored, and
            // with no row the result is null.
            if (_cursor.moveToFirst()) {
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final Integer _tmpNextKey;
              // nextKey keeps null distinct from any number through the isNull check, matching the
              // nullable Integer the adapter writes.
              if (_cursor.isNull(_cursorIndexOfNextKey)) {
                _tmpNextKey = null;
              } else {
                _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
              }
              final long _tmpUpdateAt;
              _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
              _result = new RemoteKey(_tmpLabel, _tmpNextKey, _tmpUpdateAt);
            } else {
              _result = null;
            }
            // Reached only when mapping finished without an exception. A thrown error skips it,
            // and endTransaction then rolls back a transaction that wrote nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns LiveData that reloads one plan by id whenever circle_plan changes while it is
   * observed, emitting the rebuilt CirclePlan or null. It only emits plans whose
   * plan_group_groupType is '0' or '1'; a matching id with any other group type, or none, emits
   * null. Writes to remote_keys or balance_summary do not refresh it, because only circle_plan is
   * watched.
   */
  @Override
  @Nullable
  public LiveData<CirclePlan> observeCircles(@NonNull final String planId) {
    final String _sql = "SELECT * FROM circle_plan WHERE id = ? AND plan_group_groupType IN ('0', '1')";
    // This bound query lives as long as the LiveData's callable, because every refresh executes it
    // again. That is why it is released in finalize and not after a single call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null planId binds NULL. id = NULL is never true, so the LiveData then only ever emits
    // null.
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    // The false flag means each refresh runs outside a transaction, on Room's query executor. The
    // table array lists only circle_plan as the trigger for re-running the callable.
    return __db.getInvalidationTracker().createLiveData(new String[]{"circle_plan"}, false, new Callable<CirclePlan>() {
      @Override
      @Nullable
      public CirclePlan call() throws Exception {
        // Runs the same bound statement on every refresh. The finally closes the cursor after each
        // run but keeps the statement for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved by name before any row is read, so a missing column
          // fails the whole refresh rather than a single field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfGoalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfWithdrawalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalDate");
          final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfPendingCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCycle");
          final int _cursorIndexOfNewCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "newCycle");
          final int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfDaysToMaturity = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToMaturity");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          // The suffixed index variables belong to the embedded objects: the _1 ones and _Value
          // hold frequency_ columns, the _2 ones and _Value_1 hold status_ columns, and the ones
          // that follow hold plan_group_ columns.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_id");
          final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_name");
          final int _cursorIndexOfOwnerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerId");
          final int _cursorIndexOfOwnerName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerName");
          final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerAvatar");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_description");
          final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_periodicAmount");
          final int _cursorIndexOfHistoricalBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalBalance");
          final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_balance");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_target");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_memberCount");
          final int _cursorIndexOfStartDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_endDate");
          final int _cursorIndexOfInterestRate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_interestRate");
          final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isDeleted");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isLocked");
          final int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isMatured");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupType");
          final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_linkCode");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_link");
          final int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleTags");
          final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_team");
          final int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_eventRequiredAmount");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_category");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isApproved");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isPublic");
          final int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleImages");
          final int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupFrequency");
          final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_triggerId");
          final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_displayPriority");
          final int _cursorIndexOfHistoricalReturns_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalReturns");
          // Each of these three holds the column named in its string: _Id_4 is
          // plan_group_recurrence_frequency, _Name_4 is plan_group_recurrence_byDay and
          // _Description_2 is plan_group_recurrence_text.
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_frequency");
          final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_byDay");
          final int _cursorIndexOfDescription_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_text");
          final CirclePlan _result;
          // Only the first row is mapped. id is looked up alone, so a second row would be ignored,
          // and no match leaves _result null, which the LiveData emits.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpGoalAmount;
            if (_cursor.isNull(_cursorIndexOfGoalAmount)) {
              _tmpGoalAmount = null;
            } else {
              _tmpGoalAmount = _cursor.getString(_cursorIndexOfGoalAmount);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpWithdrawalDate;
            if (_cursor.isNull(_cursorIndexOfWithdrawalDate)) {
              _tmpWithdrawalDate = null;
            } else {
              _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfWithdrawalDate);
            }
            final String _tmpLastChargeDate;
            if (_cursor.isNull(_cursorIndexOfLastChargeDate)) {
              _tmpLastChargeDate = null;
            } else {
              _tmpLastChargeDate = _cursor.getString(_cursorIndexOfLastChargeDate);
            }
            final String _tmpNextChargeDate;
            if (_cursor.isNull(_cursorIndexOfNextChargeDate)) {
              _tmpNextChargeDate = null;
            } else {
              _tmpNextChargeDate = _cursor.getString(_cursorIndexOfNextChargeDate);
            }
            // Primitive booleans are stored as integers, and any nonzero value reads as true, so a
            // stored 2 also becomes true. These reads have no null check.
            final boolean _tmpPendingCycle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPendingCycle);
            _tmpPendingCycle = _tmp != 0;
            final boolean _tmpNewCycle;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNewCycle);
            _tmpNewCycle = _tmp_1 != 0;
            final String _tmpHistoricalBalance;
            if (_cursor.isNull(_cursorIndexOfHistoricalBalance)) {
              _tmpHistoricalBalance = null;
            } else {
              _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfHistoricalBalance);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpHistoricalReturns;
            if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
              _tmpHistoricalReturns = null;
            } else {
              _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfHistoricalReturns);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final String _tmpCreatedHumanDate;
            if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
              _tmpCreatedHumanDate = null;
            } else {
              _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
            }
            // interestRate is read with getFloat and no null check, unlike the nullable text
            // columns around it.
            final float _tmpInterestRate;
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            // isInterestFree keeps three states: NULL becomes null, 0 becomes false and any other
            // integer becomes true.
            final Boolean _tmpIsInterestFree;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsInterestFree)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterestFree);
            }
            if (_tmp_2 == null) {
              _tmpIsInterestFree = null;
            } else {
              _tmpIsInterestFree = _tmp_2 != 0;
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            // daysToMaturity and locked are read without a null check, matching the primitive
            // fields they fill.
            final int _tmpDaysToMaturity;
            _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfDaysToMaturity);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            // The plan's nullable isDeleted is decoded the same three-state way as isInterestFree.
            // This query does not filter on it, so the emitted plan may carry true, false or null.
            final Boolean _tmpIsDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp_4 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_4 != 0;
            }
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            // A Frequency is built when at least one of its four columns is non-null, and is
            // otherwise left null. Example: columns 4, NULL, 1, 30 give Frequency(4, null, 1, 30),
            // and four NULLs give null. id, value and days are read with getInt without a null
            // check of their own.
            final Frequency _tmpFrequency;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDays))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final int _tmpValue;
              _tmpValue = _cursor.getInt(_cursorIndexOfValue);
              final int _tmpDays;
              _tmpDays = _cursor.getInt(_cursorIndexOfDays);
              _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
            } else {
              _tmpFrequency = null;
            }
            // Recurrence follows the same rule over its three columns. A stored text with both
            // numeric columns NULL still produces a Recurrence, whose numbers then come from
            // unchecked getInt reads.
            final Recurrence _tmpRecurrence;
            if (!(_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText))) {
              final int _tmpFrequency_1;
              _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency);
              final int _tmpByDay;
              _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
            } else {
              _tmpRecurrence = null;
            }
            // PlanStatus is built if any of its four text columns is non-null, and each field
            // keeps its own null. Four NULLs give a null status.
            final PlanStatus _tmpStatus;
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfValue_1))) {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpValue_1;
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue_1 = null;
              } else {
                _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
              }
              _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription,_tmpValue_1);
            } else {
              _tmpStatus = null;
            }
            // The plan_group_ text columns are read one at a time into the PlanGroup constructor's
            // arguments. Unlike the other embedded objects, the group has no all-NULL check.
            final String _tmpId_3;
            if (_cursor.isNull(_cursorIndexOfId_3)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
            }
            final String _tmpName_3;
            if (_cursor.isNull(_cursorIndexOfName_3)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
            }
            final String _tmpOwnerId_1;
            if (_cursor.isNull(_cursorIndexOfOwnerId_1)) {
              _tmpOwnerId_1 = null;
            } else {
              _tmpOwnerId_1 = _cursor.getString(_cursorIndexOfOwnerId_1);
            }
            final String _tmpOwnerName_2;
            if (_cursor.isNull(_cursorIndexOfOwnerName_1)) {
              _tmpOwnerName_2 = null;
            } else {
              _tmpOwnerName_2 = _cursor.getString(_cursorIndexOfOwnerName_1);
            }
            final String _tmpOwnerAvatar;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
              _tmpOwnerAvatar = null;
            } else {
              _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
            }
            final String _tmpPeriodicAmount;
            if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
              _tmpPeriodicAmount = null;
            } else {
              _tmpPeriodicAmount = _cursor.getString(_cursorIndexOfPeriodicAmount);
            }
            final String _tmpHistoricalBalance_1;
            if (_cursor.isNull(_cursorIndexOfHistoricalBalance_1)) {
              _tmpHistoricalBalance_1 = null;
            } else {
              _tmpHistoricalBalance_1 = _cursor.getString(_cursorIndexOfHistoricalBalance_1);
            }
            final String _tmpBalance_1;
            if (_cursor.isNull(_cursorIndexOfBalance_1)) {
              _tmpBalance_1 = null;
            } else {
              _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
            }
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getString(_cursorIndexOfMemberCount);
            }
            final String _tmpStartDate_1;
            if (_cursor.isNull(_cursorIndexOfStartDate_1)) {
              _tmpStartDate_1 = null;
            } else {
              _tmpStartDate_1 = _cursor.getString(_cursorIndexOfStartDate_1);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpInterestRate_1;
            if (_cursor.isNull(_cursorIndexOfInterestRate_1)) {
              _tmpInterestRate_1 = null;
            } else {
              _tmpInterestRate_1 = _cursor.getString(_cursorIndexOfInterestRate_1);
            }
            // The group's primitive flags read any nonzero value as true. The isDeleted here
            // belongs to the group and is separate from the plan's nullable isDeleted read
            // earlier.
            final boolean _tmpIsDeleted_1;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted_1);
            _tmpIsDeleted_1 = _tmp_5 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_6 != 0;
            final boolean _tmpIsMatured;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsMatured);
            _tmpIsMatured = _tmp_7 != 0;
            // groupType is always '0' or '1' in this method, because the query filters on it, so
            // it is never null here.
            final String _tmpGroupType;
            if (_cursor.isNull(_cursorIndexOfGroupType)) {
              _tmpGroupType = null;
            } else {
              _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
            }
            final String _tmpLinkCode;
            if (_cursor.isNull(_cursorIndexOfLinkCode)) {
              _tmpLinkCode = null;
            } else {
              _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpCircleTags;
            if (_cursor.isNull(_cursorIndexOfCircleTags)) {
              _tmpCircleTags = null;
            } else {
              _tmpCircleTags = _cursor.getString(_cursorIndexOfCircleTags);
            }
            final String _tmpTeam;
            if (_cursor.isNull(_cursorIndexOfTeam)) {
              _tmpTeam = null;
            } else {
              _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
            }
            final String _tmpEventRequiredAmount;
            if (_cursor.isNull(_cursorIndexOfEventRequiredAmount)) {
              _tmpEventRequiredAmount = null;
            } else {
              _tmpEventRequiredAmount = _cursor.getString(_cursorIndexOfEventRequiredAmount);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsApproved;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsApproved);
            _tmpIsApproved = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // The image text, or null, is passed to fromCirceImageList, the reverse of the
            // converter used when binding. What a null turns into is decided by Converters.
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCircleImages)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCircleImages);
            }
            final List _tmpCircleImages;
            _tmpCircleImages = __converters.fromCirceImageList(_tmp_10);
            final String _tmpGroupFrequency;
            if (_cursor.isNull(_cursorIndexOfGroupFrequency)) {
              _tmpGroupFrequency = null;
            } else {
              _tmpGroupFrequency = _cursor.getString(_cursorIndexOfGroupFrequency);
            }
            final String _tmpTriggerId;
            if (_cursor.isNull(_cursorIndexOfTriggerId)) {
              _tmpTriggerId = null;
            } else {
              _tmpTriggerId = _cursor.getString(_cursorIndexOfTriggerId);
            }
            // displayPriority keeps null distinct from 0 through the isNull check.
            final Integer _tmpDisplayPriority;
            if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
              _tmpDisplayPriority = null;
            } else {
              _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
            }
            final String _tmpHistoricalReturns_1;
            if (_cursor.isNull(_cursorIndexOfHistoricalReturns_1)) {
              _tmpHistoricalReturns_1 = null;
            } else {
              _tmpHistoricalReturns_1 = _cursor.getString(_cursorIndexOfHistoricalReturns_1);
            }
            // The group's recurrence follows the same rule as the plan's, being built when any of
            // its three columns is non-null.
            final Recurrence _tmpRecurrence_1;
            if (!(_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfDescription_2))) {
              final int _tmpFrequency_2;
              _tmpFrequency_2 = _cursor.getInt(_cursorIndexOfId_4);
              final int _tmpByDay_1;
              _tmpByDay_1 = _cursor.getInt(_cursorIndexOfName_4);
              final String _tmpText_1;
              if (_cursor.isNull(_cursorIndexOfDescription_2)) {
                _tmpText_1 = null;
              } else {
                _tmpText_1 = _cursor.getString(_cursorIndexOfDescription_2);
              }
              _tmpRecurrence_1 = new Recurrence(_tmpFrequency_2,_tmpByDay_1,_tmpText_1);
            } else {
              _tmpRecurrence_1 = null;
            }
            // The PlanGroup is always created, even when every plan_group_ column is NULL. Its
            // constructor takes the recurrence right after groupFrequency, which is not where it
            // sits in the column order.
            final PlanGroup _tmpPlanGroup = new PlanGroup(_tmpId_3,_tmpName_3,_tmpOwnerId_1,_tmpOwnerName_2,_tmpOwnerAvatar,_tmpDescription_1,_tmpPeriodicAmount,_tmpHistoricalBalance_1,_tmpBalance_1,_tmpTarget,_tmpMemberCount,_tmpStartDate_1,_tmpEndDate,_tmpInterestRate_1,_tmpIsDeleted_1,_tmpIsLocked,_tmpIsMatured,_tmpGroupType,_tmpLinkCode,_tmpLink,_tmpCircleTags,_tmpTeam,_tmpEventRequiredAmount,_tmpCategory,_tmpIsApproved,_tmpIsPublic,_tmpCircleImages,_tmpGroupFrequency,_tmpRecurrence_1,_tmpTriggerId,_tmpDisplayPriority,_tmpHistoricalReturns_1);
            // CirclePlan's constructor order differs from the column order: frequency and
            // recurrence come right after goalAmount, and status comes after newCycle. Arguments
            // must be matched by name, not by position in the insert SQL.
            _result = new CirclePlan(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn,_tmpOwnerId,_tmpCreatedHumanDate,_tmpInterestRate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpLocked,_tmpIsDeleted,_tmpDebitCard,_tmpPlanGroup);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each refresh, including one that throws while mapping.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage-collected. Until then, the query
      // stays out of the pool for as long as the LiveData holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single-plan counterpart of insertCircles: one upsert in its own transaction. A conflicting
   * stored row is dropped entirely, so fields that are null in the new plan are stored as NULL
   * rather than kept from the old row.
   */
  @Override
  public Object insertCirclePlan(final CirclePlan plan,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          circlePlanInserter.insert(plan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the window of plans chosen by the LIMIT/OFFSET subquery of deleteOldPlansStatement and
   * returns Unit. The count of removed rows is discarded. The arguments are bound before the
   * transaction starts, and the shared statement is handed back only after the transaction ends.
   */
  @Override
  public Object loadCirclesPage(final int limit, final int offset,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one while another call holds
        // it. Either way it has to be given back through release.
        final SupportSQLiteStatement _stmt = deleteOldPlansStatement.acquire();
        int _argIndex = 1;
        // limit fills the first placeholder and offset the second, matching LIMIT ? OFFSET ?.
        // Example: limit 5 and offset 0 remove the five newest plans, while limit 5 and offset 10
        // remove the 11th to 15th newest.
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        __db.beginTransaction();
        try {
          // executeUpdateDelete runs the DELETE inside the transaction. Matching no rows is not an
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs in finally, so the statement is handed back even when the delete throws.
          deleteOldPlansStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns each circle_plan row for the given email whose isDeleted is 0 and whose group type is
   * '0' or '1', newest createdOn first, as a new list. No match gives an empty list, never null.
   * Nothing is removed. The read runs outside a transaction (false flag).
   */
  @Override
  @Nullable
  public Object deleteCirclePlan(@NonNull final String email,
      @NonNull final Continuation<? super List<CirclePlan>> $completion) {
    // isDeleted = 0 excludes rows whose isDeleted is NULL as well as those that are true. Of three
    // plans stored with isDeleted null, false and true, only the false one is returned.
    final String _sql = "SELECT * FROM circle_plan WHERE email = ? AND plan_group_groupType IN ('0', '1') AND isDeleted = 0 ORDER BY createdOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL, and email = NULL matches nothing, so the result is an empty list.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets a cancelled coroutine cancel the signal handed over here. The
    // query itself is executed below with no signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CirclePlan>>() {
      @Override
      @NonNull
      public List<CirclePlan> call() throws Exception {
        // The cursor is closed and the pooled query released in finally, even if mapping throws.
        // After that the bound query cannot run again, so each call binds a fresh one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query, not once per row, and all rows share
          // them.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfGoalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfWithdrawalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalDate");
          final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfPendingCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCycle");
          final int _cursorIndexOfNewCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "newCycle");
          final int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfDaysToMaturity = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToMaturity");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_id");
          final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_name");
          final int _cursorIndexOfOwnerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerId");
          final int _cursorIndexOfOwnerName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerName");
          final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerAvatar");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_description");
          final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_periodicAmount");
          final int _cursorIndexOfHistoricalBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalBalance");
          final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_balance");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_target");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_memberCount");
          final int _cursorIndexOfStartDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_endDate");
          final int _cursorIndexOfInterestRate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_interestRate");
          final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isDeleted");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isLocked");
          final int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isMatured");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupType");
          final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_linkCode");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_link");
          final int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleTags");
          final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_team");
          final int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_eventRequiredAmount");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_category");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isApproved");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isPublic");
          final int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleImages");
          final int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupFrequency");
          final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_triggerId");
          final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_displayPriority");
          final int _cursorIndexOfHistoricalReturns_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalReturns");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_frequency");
          final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_byDay");
          final int _cursorIndexOfDescription_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_text");
          // Presized to the cursor's row count so the list does not grow while rows are added.
          final List<CirclePlan> _result = new ArrayList<CirclePlan>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty cursor skips the loop and the
          // empty list is returned.
          while (_cursor.moveToNext()) {
            final CirclePlan _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpGoalAmount;
            if (_cursor.isNull(_cursorIndexOfGoalAmount)) {
              _tmpGoalAmount = null;
            } else {
              _tmpGoalAmount = _cursor.getString(_cursorIndexOfGoalAmount);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpWithdrawalDate;
            if (_cursor.isNull(_cursorIndexOfWithdrawalDate)) {
              _tmpWithdrawalDate = null;
            } else {
              _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfWithdrawalDate);
            }
            final String _tmpLastChargeDate;
            if (_cursor.isNull(_cursorIndexOfLastChargeDate)) {
              _tmpLastChargeDate = null;
            } else {
              _tmpLastChargeDate = _cursor.getString(_cursorIndexOfLastChargeDate);
            }
            final String _tmpNextChargeDate;
            if (_cursor.isNull(_cursorIndexOfNextChargeDate)) {
              _tmpNextChargeDate = null;
            } else {
              _tmpNextChargeDate = _cursor.getString(_cursorIndexOfNextChargeDate);
            }
            // pendingCycle, newCycle and locked are non-null booleans read as nonzero-means-true.
            // isInterestFree and isDeleted, further on, can also be null.
            final boolean _tmpPendingCycle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPendingCycle);
            _tmpPendingCycle = _tmp != 0;
            final boolean _tmpNewCycle;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNewCycle);
            _tmpNewCycle = _tmp_1 != 0;
            final String _tmpHistoricalBalance;
            if (_cursor.isNull(_cursorIndexOfHistoricalBalance)) {
              _tmpHistoricalBalance = null;
            } else {
              _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfHistoricalBalance);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpHistoricalReturns;
            if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
              _tmpHistoricalReturns = null;
            } else {
              _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfHistoricalReturns);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final String _tmpCreatedHumanDate;
            if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
              _tmpCreatedHumanDate = null;
            } else {
              _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
            }
            // interestRate is read as a float without a null check, the same as in the other
            // mappers.
            final float _tmpInterestRate;
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final Boolean _tmpIsInterestFree;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsInterestFree)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterestFree);
            }
            if (_tmp_2 == null) {
              _tmpIsInterestFree = null;
            } else {
              _tmpIsInterestFree = _tmp_2 != 0;
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final int _tmpDaysToMaturity;
            _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfDaysToMaturity);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            // The query keeps only isDeleted = 0, so every plan in this list decodes isDeleted as
            // false, never null or true.
            final Boolean _tmpIsDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp_4 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_4 != 0;
            }
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            // Frequency is rebuilt only when some frequency_ column is non-null. A plan stored
            // with no frequency keeps a null Frequency in the list.
            final Frequency _tmpFrequency;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDays))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final int _tmpValue;
              _tmpValue = _cursor.getInt(_cursorIndexOfValue);
              final int _tmpDays;
              _tmpDays = _cursor.getInt(_cursorIndexOfDays);
              _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
            } else {
              _tmpFrequency = null;
            }
            // The plan-level recurrence is rebuilt only when at least one of its three columns
            // holds a value, and is otherwise null.
            final Recurrence _tmpRecurrence;
            if (!(_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText))) {
              final int _tmpFrequency_1;
              _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency);
              final int _tmpByDay;
              _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
            } else {
              _tmpRecurrence = null;
            }
            // A status is present when any status_ column is non-null, so a status whose id alone
            // is stored still yields a PlanStatus with a null name, description and value.
            final PlanStatus _tmpStatus;
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfValue_1))) {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpValue_1;
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue_1 = null;
              } else {
                _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
              }
              _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription,_tmpValue_1);
            } else {
              _tmpStatus = null;
            }
            // Group text fields are read without a presence check, because the group is always
            // rebuilt.
            final String _tmpId_3;
            if (_cursor.isNull(_cursorIndexOfId_3)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
            }
            final String _tmpName_3;
            if (_cursor.isNull(_cursorIndexOfName_3)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
            }
            final String _tmpOwnerId_1;
            if (_cursor.isNull(_cursorIndexOfOwnerId_1)) {
              _tmpOwnerId_1 = null;
            } else {
              _tmpOwnerId_1 = _cursor.getString(_cursorIndexOfOwnerId_1);
            }
            final String _tmpOwnerName_2;
            if (_cursor.isNull(_cursorIndexOfOwnerName_1)) {
              _tmpOwnerName_2 = null;
            } else {
              _tmpOwnerName_2 = _cursor.getString(_cursorIndexOfOwnerName_1);
            }
            final String _tmpOwnerAvatar;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
              _tmpOwnerAvatar = null;
            } else {
              _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
            }
            final String _tmpPeriodicAmount;
            if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
              _tmpPeriodicAmount = null;
            } else {
              _tmpPeriodicAmount = _cursor.getString(_cursorIndexOfPeriodicAmount);
            }
            final String _tmpHistoricalBalance_1;
            if (_cursor.isNull(_cursorIndexOfHistoricalBalance_1)) {
              _tmpHistoricalBalance_1 = null;
            } else {
              _tmpHistoricalBalance_1 = _cursor.getString(_cursorIndexOfHistoricalBalance_1);
            }
            final String _tmpBalance_1;
            if (_cursor.isNull(_cursorIndexOfBalance_1)) {
              _tmpBalance_1 = null;
            } else {
              _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
            }
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getString(_cursorIndexOfMemberCount);
            }
            final String _tmpStartDate_1;
            if (_cursor.isNull(_cursorIndexOfStartDate_1)) {
              _tmpStartDate_1 = null;
            } else {
              _tmpStartDate_1 = _cursor.getString(_cursorIndexOfStartDate_1);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpInterestRate_1;
            if (_cursor.isNull(_cursorIndexOfInterestRate_1)) {
              _tmpInterestRate_1 = null;
            } else {
              _tmpInterestRate_1 = _cursor.getString(_cursorIndexOfInterestRate_1);
            }
            // The group's isDeleted, isLocked and isMatured are read as nonzero-means-true. Only
            // the plan's own isDeleted took part in the WHERE clause.
            final boolean _tmpIsDeleted_1;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted_1);
            _tmpIsDeleted_1 = _tmp_5 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_6 != 0;
            final boolean _tmpIsMatured;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsMatured);
            _tmpIsMatured = _tmp_7 != 0;
            // The WHERE clause admits only '0' or '1' here, so _tmpGroupType is never null in this
            // method.
            final String _tmpGroupType;
            if (_cursor.isNull(_cursorIndexOfGroupType)) {
              _tmpGroupType = null;
            } else {
              _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
            }
            final String _tmpLinkCode;
            if (_cursor.isNull(_cursorIndexOfLinkCode)) {
              _tmpLinkCode = null;
            } else {
              _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpCircleTags;
            if (_cursor.isNull(_cursorIndexOfCircleTags)) {
              _tmpCircleTags = null;
            } else {
              _tmpCircleTags = _cursor.getString(_cursorIndexOfCircleTags);
            }
            final String _tmpTeam;
            if (_cursor.isNull(_cursorIndexOfTeam)) {
              _tmpTeam = null;
            } else {
              _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
            }
            final String _tmpEventRequiredAmount;
            if (_cursor.isNull(_cursorIndexOfEventRequiredAmount)) {
              _tmpEventRequiredAmount = null;
            } else {
              _tmpEventRequiredAmount = _cursor.getString(_cursorIndexOfEventRequiredAmount);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsApproved;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsApproved);
            _tmpIsApproved = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCircleImages)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCircleImages);
            }
            // The image column is decoded by the same converter as in the other mappers, once per
            // row.
            final List _tmpCircleImages;
            _tmpCircleImages = __converters.fromCirceImageList(_tmp_10);
            final String _tmpGroupFrequency;
            if (_cursor.isNull(_cursorIndexOfGroupFrequency)) {
              _tmpGroupFrequency = null;
            } else {
              _tmpGroupFrequency = _cursor.getString(_cursorIndexOfGroupFrequency);
            }
            final String _tmpTriggerId;
            if (_cursor.isNull(_cursorIndexOfTriggerId)) {
              _tmpTriggerId = null;
            } else {
              _tmpTriggerId = _cursor.getString(_cursorIndexOfTriggerId);
            }
            // A NULL displayPriority stays null rather than becoming 0.
            final Integer _tmpDisplayPriority;
            if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
              _tmpDisplayPriority = null;
            } else {
              _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
            }
            final String _tmpHistoricalReturns_1;
            if (_cursor.isNull(_cursorIndexOfHistoricalReturns_1)) {
              _tmpHistoricalReturns_1 = null;
            } else {
              _tmpHistoricalReturns_1 = _cursor.getString(_cursorIndexOfHistoricalReturns_1);
            }
            // The nested group recurrence is null when all three plan_group_recurrence_ columns
            // are NULL.
            final Recurrence _tmpRecurrence_1;
            if (!(_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfDescription_2))) {
              final int _tmpFrequency_2;
              _tmpFrequency_2 = _cursor.getInt(_cursorIndexOfId_4);
              final int _tmpByDay_1;
              _tmpByDay_1 = _cursor.getInt(_cursorIndexOfName_4);
              final String _tmpText_1;
              if (_cursor.isNull(_cursorIndexOfDescription_2)) {
                _tmpText_1 = null;
              } else {
                _tmpText_1 = _cursor.getString(_cursorIndexOfDescription_2);
              }
              _tmpRecurrence_1 = new Recurrence(_tmpFrequency_2,_tmpByDay_1,_tmpText_1);
            } else {
              _tmpRecurrence_1 = null;
            }
            // A PlanGroup is rebuilt for every row, fed from all the plan_group_ reads above.
            final PlanGroup _tmpPlanGroup = new PlanGroup(_tmpId_3,_tmpName_3,_tmpOwnerId_1,_tmpOwnerName_2,_tmpOwnerAvatar,_tmpDescription_1,_tmpPeriodicAmount,_tmpHistoricalBalance_1,_tmpBalance_1,_tmpTarget,_tmpMemberCount,_tmpStartDate_1,_tmpEndDate,_tmpInterestRate_1,_tmpIsDeleted_1,_tmpIsLocked,_tmpIsMatured,_tmpGroupType,_tmpLinkCode,_tmpLink,_tmpCircleTags,_tmpTeam,_tmpEventRequiredAmount,_tmpCategory,_tmpIsApproved,_tmpIsPublic,_tmpCircleImages,_tmpGroupFrequency,_tmpRecurrence_1,_tmpTriggerId,_tmpDisplayPriority,_tmpHistoricalReturns_1);
            // The plan is assembled in constructor order, not column order, and is then added to
            // the list in newest-createdOn-first order.
            _item = new CirclePlan(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn,_tmpOwnerId,_tmpCreatedHumanDate,_tmpInterestRate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpLocked,_tmpIsDeleted,_tmpDebitCard,_tmpPlanGroup);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing happen once per call, after every row is mapped or on failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Builds a PagingSource over the same filter as deleteCirclePlan: the given email, isDeleted =
   * 0, group type '0' or '1', newest createdOn first. LimitOffsetPagingSource runs the statement
   * one page at a time with its own LIMIT and OFFSET and invalidates itself when circle_plan
   * changes. The pager then needs a new source from this method.
   */
  @Override
  @NonNull
  public PagingSource pagingSource(@NonNull final String email) {
    // Pages are cut by offset within this ordering, so a write that adds or removes a matching
    // plan shifts the rows after it. The invalidation on circle_plan writes makes the pager reload
    // instead of reading shifted offsets from a stale source.
    final String _sql = "SELECT * FROM circle_plan WHERE email = ? AND isDeleted = 0 AND plan_group_groupType IN ('0', '1') ORDER BY createdOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL, which matches no row, so every page is empty.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // The paging source takes over the bound query and wraps it with paging limits, so it is not
    // released in this method. "circle_plan" is the table whose writes invalidate the source.
    return new LimitOffsetPagingSource<CirclePlan>(_statement, __db, "circle_plan") {
      @Override
      @NonNull
      protected List<CirclePlan> convertRows(@NonNull final Cursor cursor) {
        // Indexes are resolved again for each page's cursor, because each page is a separate
        // query.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfGoalAmount = CursorUtil.getColumnIndexOrThrow(cursor, "goalAmount");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        final int _cursorIndexOfWithdrawalDate = CursorUtil.getColumnIndexOrThrow(cursor, "withdrawalDate");
        final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastChargeDate");
        final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "nextChargeDate");
        final int _cursorIndexOfPendingCycle = CursorUtil.getColumnIndexOrThrow(cursor, "pendingCycle");
        final int _cursorIndexOfNewCycle = CursorUtil.getColumnIndexOrThrow(cursor, "newCycle");
        final int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "historicalBalance");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
        final int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(cursor, "historicalReturns");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
        final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdHumanDate");
        final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(cursor, "interestRate");
        final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(cursor, "isInterestFree");
        final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
        final int _cursorIndexOfDaysToMaturity = CursorUtil.getColumnIndexOrThrow(cursor, "daysToMaturity");
        final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(cursor, "debitCard");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_id");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_name");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_value");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(cursor, "frequency_days");
        final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_frequency");
        final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_byDay");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_text");
        final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "status_id");
        final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(cursor, "status_name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "status_description");
        final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(cursor, "status_value");
        final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_id");
        final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_name");
        final int _cursorIndexOfOwnerId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_ownerId");
        final int _cursorIndexOfOwnerName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_ownerName");
        final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_ownerAvatar");
        final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_description");
        final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_periodicAmount");
        final int _cursorIndexOfHistoricalBalance_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_historicalBalance");
        final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_balance");
        final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_target");
        final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_memberCount");
        final int _cursorIndexOfStartDate_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_endDate");
        final int _cursorIndexOfInterestRate_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_interestRate");
        final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_isDeleted");
        final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_isLocked");
        final int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_isMatured");
        final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_groupType");
        final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_linkCode");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_link");
        final int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_circleTags");
        final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_team");
        final int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_eventRequiredAmount");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_category");
        final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_isApproved");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_isPublic");
        final int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_circleImages");
        final int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_groupFrequency");
        final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_triggerId");
        final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_displayPriority");
        final int _cursorIndexOfHistoricalReturns_1 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_historicalReturns");
        final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_recurrence_frequency");
        final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_recurrence_byDay");
        final int _cursorIndexOfDescription_2 = CursorUtil.getColumnIndexOrThrow(cursor, "plan_group_recurrence_text");
        // Presized to the page's row count, which is at most the page size the paging source asked
        // for.
        final List<CirclePlan> _result = new ArrayList<CirclePlan>(cursor.getCount());
        // Every row of the page is mapped in cursor order, so the page keeps the newest-first
        // ordering of the query.
        while (cursor.moveToNext()) {
          final CirclePlan _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpEmail;
          if (cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpAmount;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          }
          final String _tmpGoalAmount;
          if (cursor.isNull(_cursorIndexOfGoalAmount)) {
            _tmpGoalAmount = null;
          } else {
            _tmpGoalAmount = cursor.getString(_cursorIndexOfGoalAmount);
          }
          final String _tmpStartDate;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpWithdrawalDate;
          if (cursor.isNull(_cursorIndexOfWithdrawalDate)) {
            _tmpWithdrawalDate = null;
          } else {
            _tmpWithdrawalDate = cursor.getString(_cursorIndexOfWithdrawalDate);
          }
          final String _tmpLastChargeDate;
          if (cursor.isNull(_cursorIndexOfLastChargeDate)) {
            _tmpLastChargeDate = null;
          } else {
            _tmpLastChargeDate = cursor.getString(_cursorIndexOfLastChargeDate);
          }
          final String _tmpNextChargeDate;
          if (cursor.isNull(_cursorIndexOfNextChargeDate)) {
            _tmpNextChargeDate = null;
          } else {
            _tmpNextChargeDate = cursor.getString(_cursorIndexOfNextChargeDate);
          }
          // The non-null plan booleans decode nonzero as true.
          final boolean _tmpPendingCycle;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfPendingCycle);
          _tmpPendingCycle = _tmp != 0;
          final boolean _tmpNewCycle;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfNewCycle);
          _tmpNewCycle = _tmp_1 != 0;
          final String _tmpHistoricalBalance;
          if (cursor.isNull(_cursorIndexOfHistoricalBalance)) {
            _tmpHistoricalBalance = null;
          } else {
            _tmpHistoricalBalance = cursor.getString(_cursorIndexOfHistoricalBalance);
          }
          final String _tmpBalance;
          if (cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = cursor.getString(_cursorIndexOfBalance);
          }
          final String _tmpHistoricalReturns;
          if (cursor.isNull(_cursorIndexOfHistoricalReturns)) {
            _tmpHistoricalReturns = null;
          } else {
            _tmpHistoricalReturns = cursor.getString(_cursorIndexOfHistoricalReturns);
          }
          final String _tmpCreatedOn;
          if (cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
          }
          final String _tmpOwnerId;
          if (cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerId);
          }
          final String _tmpCreatedHumanDate;
          if (cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
            _tmpCreatedHumanDate = null;
          } else {
            _tmpCreatedHumanDate = cursor.getString(_cursorIndexOfCreatedHumanDate);
          }
          final float _tmpInterestRate;
          _tmpInterestRate = cursor.getFloat(_cursorIndexOfInterestRate);
          final Boolean _tmpIsInterestFree;
          final Integer _tmp_2;
          if (cursor.isNull(_cursorIndexOfIsInterestFree)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getInt(_cursorIndexOfIsInterestFree);
          }
          if (_tmp_2 == null) {
            _tmpIsInterestFree = null;
          } else {
            _tmpIsInterestFree = _tmp_2 != 0;
          }
          final String _tmpOwnerName;
          if (cursor.isNull(_cursorIndexOfOwnerName)) {
            _tmpOwnerName = null;
          } else {
            _tmpOwnerName = cursor.getString(_cursorIndexOfOwnerName);
          }
          final int _tmpDaysToMaturity;
          _tmpDaysToMaturity = cursor.getInt(_cursorIndexOfDaysToMaturity);
          final boolean _tmpLocked;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfLocked);
          _tmpLocked = _tmp_3 != 0;
          // As in deleteCirclePlan, the isDeleted = 0 filter makes every paged plan decode
          // isDeleted as false.
          final Boolean _tmpIsDeleted;
          final Integer _tmp_4;
          if (cursor.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getInt(_cursorIndexOfIsDeleted);
          }
          if (_tmp_4 == null) {
            _tmpIsDeleted = null;
          } else {
            _tmpIsDeleted = _tmp_4 != 0;
          }
          final String _tmpDebitCard;
          if (cursor.isNull(_cursorIndexOfDebitCard)) {
            _tmpDebitCard = null;
          } else {
            _tmpDebitCard = cursor.getString(_cursorIndexOfDebitCard);
          }
          // A page row with all four frequency_ columns NULL yields a plan with a null Frequency.
          // Any single non-null column is enough to build one.
          final Frequency _tmpFrequency;
          if (!(cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfValue) && cursor.isNull(_cursorIndexOfDays))) {
            final int _tmpId_1;
            _tmpId_1 = cursor.getInt(_cursorIndexOfId_1);
            final String _tmpName_1;
            if (cursor.isNull(_cursorIndexOfName_1)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = cursor.getString(_cursorIndexOfName_1);
            }
            final int _tmpValue;
            _tmpValue = cursor.getInt(_cursorIndexOfValue);
            final int _tmpDays;
            _tmpDays = cursor.getInt(_cursorIndexOfDays);
            _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
          } else {
            _tmpFrequency = null;
          }
          final Recurrence _tmpRecurrence;
          if (!(cursor.isNull(_cursorIndexOfFrequency) && cursor.isNull(_cursorIndexOfByDay) && cursor.isNull(_cursorIndexOfText))) {
            final int _tmpFrequency_1;
            _tmpFrequency_1 = cursor.getInt(_cursorIndexOfFrequency);
            final int _tmpByDay;
            _tmpByDay = cursor.getInt(_cursorIndexOfByDay);
            final String _tmpText;
            if (cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = cursor.getString(_cursorIndexOfText);
            }
            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
          } else {
            _tmpRecurrence = null;
          }
          // Status presence follows the any-column-non-null rule, and each of its fields keeps its
          // own null.
          final PlanStatus _tmpStatus;
          if (!(cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfName_2) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfValue_1))) {
            final String _tmpId_2;
            if (cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = cursor.getString(_cursorIndexOfId_2);
            }
            final String _tmpName_2;
            if (cursor.isNull(_cursorIndexOfName_2)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = cursor.getString(_cursorIndexOfName_2);
            }
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpValue_1;
            if (cursor.isNull(_cursorIndexOfValue_1)) {
              _tmpValue_1 = null;
            } else {
              _tmpValue_1 = cursor.getString(_cursorIndexOfValue_1);
            }
            _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription,_tmpValue_1);
          } else {
            _tmpStatus = null;
          }
          final String _tmpId_3;
          if (cursor.isNull(_cursorIndexOfId_3)) {
            _tmpId_3 = null;
          } else {
            _tmpId_3 = cursor.getString(_cursorIndexOfId_3);
          }
          final String _tmpName_3;
          if (cursor.isNull(_cursorIndexOfName_3)) {
            _tmpName_3 = null;
          } else {
            _tmpName_3 = cursor.getString(_cursorIndexOfName_3);
          }
          final String _tmpOwnerId_1;
          if (cursor.isNull(_cursorIndexOfOwnerId_1)) {
            _tmpOwnerId_1 = null;
          } else {
            _tmpOwnerId_1 = cursor.getString(_cursorIndexOfOwnerId_1);
          }
          final String _tmpOwnerName_2;
          if (cursor.isNull(_cursorIndexOfOwnerName_1)) {
            _tmpOwnerName_2 = null;
          } else {
            _tmpOwnerName_2 = cursor.getString(_cursorIndexOfOwnerName_1);
          }
          final String _tmpOwnerAvatar;
          if (cursor.isNull(_cursorIndexOfOwnerAvatar)) {
            _tmpOwnerAvatar = null;
          } else {
            _tmpOwnerAvatar = cursor.getString(_cursorIndexOfOwnerAvatar);
          }
          final String _tmpDescription_1;
          if (cursor.isNull(_cursorIndexOfDescription_1)) {
            _tmpDescription_1 = null;
          } else {
            _tmpDescription_1 = cursor.getString(_cursorIndexOfDescription_1);
          }
          final String _tmpPeriodicAmount;
          if (cursor.isNull(_cursorIndexOfPeriodicAmount)) {
            _tmpPeriodicAmount = null;
          } else {
            _tmpPeriodicAmount = cursor.getString(_cursorIndexOfPeriodicAmount);
          }
          final String _tmpHistoricalBalance_1;
          if (cursor.isNull(_cursorIndexOfHistoricalBalance_1)) {
            _tmpHistoricalBalance_1 = null;
          } else {
            _tmpHistoricalBalance_1 = cursor.getString(_cursorIndexOfHistoricalBalance_1);
          }
          final String _tmpBalance_1;
          if (cursor.isNull(_cursorIndexOfBalance_1)) {
            _tmpBalance_1 = null;
          } else {
            _tmpBalance_1 = cursor.getString(_cursorIndexOfBalance_1);
          }
          final String _tmpTarget;
          if (cursor.isNull(_cursorIndexOfTarget)) {
            _tmpTarget = null;
          } else {
            _tmpTarget = cursor.getString(_cursorIndexOfTarget);
          }
          final String _tmpMemberCount;
          if (cursor.isNull(_cursorIndexOfMemberCount)) {
            _tmpMemberCount = null;
          } else {
            _tmpMemberCount = cursor.getString(_cursorIndexOfMemberCount);
          }
          final String _tmpStartDate_1;
          if (cursor.isNull(_cursorIndexOfStartDate_1)) {
            _tmpStartDate_1 = null;
          } else {
            _tmpStartDate_1 = cursor.getString(_cursorIndexOfStartDate_1);
          }
          final String _tmpEndDate;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
          }
          final String _tmpInterestRate_1;
          if (cursor.isNull(_cursorIndexOfInterestRate_1)) {
            _tmpInterestRate_1 = null;
          } else {
            _tmpInterestRate_1 = cursor.getString(_cursorIndexOfInterestRate_1);
          }
          final boolean _tmpIsDeleted_1;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfIsDeleted_1);
          _tmpIsDeleted_1 = _tmp_5 != 0;
          final boolean _tmpIsLocked;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfIsLocked);
          _tmpIsLocked = _tmp_6 != 0;
          final boolean _tmpIsMatured;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsMatured);
          _tmpIsMatured = _tmp_7 != 0;
          // Rows reaching a page have group type '0' or '1', so this field is never null here.
          final String _tmpGroupType;
          if (cursor.isNull(_cursorIndexOfGroupType)) {
            _tmpGroupType = null;
          } else {
            _tmpGroupType = cursor.getString(_cursorIndexOfGroupType);
          }
          final String _tmpLinkCode;
          if (cursor.isNull(_cursorIndexOfLinkCode)) {
            _tmpLinkCode = null;
          } else {
            _tmpLinkCode = cursor.getString(_cursorIndexOfLinkCode);
          }
          final String _tmpLink;
          if (cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = cursor.getString(_cursorIndexOfLink);
          }
          final String _tmpCircleTags;
          if (cursor.isNull(_cursorIndexOfCircleTags)) {
            _tmpCircleTags = null;
          } else {
            _tmpCircleTags = cursor.getString(_cursorIndexOfCircleTags);
          }
          final String _tmpTeam;
          if (cursor.isNull(_cursorIndexOfTeam)) {
            _tmpTeam = null;
          } else {
            _tmpTeam = cursor.getString(_cursorIndexOfTeam);
          }
          final String _tmpEventRequiredAmount;
          if (cursor.isNull(_cursorIndexOfEventRequiredAmount)) {
            _tmpEventRequiredAmount = null;
          } else {
            _tmpEventRequiredAmount = cursor.getString(_cursorIndexOfEventRequiredAmount);
          }
          final String _tmpCategory;
          if (cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
          }
          final boolean _tmpIsApproved;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsApproved);
          _tmpIsApproved = _tmp_8 != 0;
          final boolean _tmpIsPublic;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfIsPublic);
          _tmpIsPublic = _tmp_9 != 0;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfCircleImages)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfCircleImages);
          }
          // The image column is decoded with the shared Converters for each row of each page.
          final List _tmpCircleImages;
          _tmpCircleImages = __converters.fromCirceImageList(_tmp_10);
          final String _tmpGroupFrequency;
          if (cursor.isNull(_cursorIndexOfGroupFrequency)) {
            _tmpGroupFrequency = null;
          } else {
            _tmpGroupFrequency = cursor.getString(_cursorIndexOfGroupFrequency);
          }
          final String _tmpTriggerId;
          if (cursor.isNull(_cursorIndexOfTriggerId)) {
            _tmpTriggerId = null;
          } else {
            _tmpTriggerId = cursor.getString(_cursorIndexOfTriggerId);
          }
          final Integer _tmpDisplayPriority;
          if (cursor.isNull(_cursorIndexOfDisplayPriority)) {
            _tmpDisplayPriority = null;
          } else {
            _tmpDisplayPriority = cursor.getInt(_cursorIndexOfDisplayPriority);
          }
          final String _tmpHistoricalReturns_1;
          if (cursor.isNull(_cursorIndexOfHistoricalReturns_1)) {
            _tmpHistoricalReturns_1 = null;
          } else {
            _tmpHistoricalReturns_1 = cursor.getString(_cursorIndexOfHistoricalReturns_1);
          }
          // The group's nested recurrence is built only when some plan_group_recurrence_ column is
          // non-null.
          final Recurrence _tmpRecurrence_1;
          if (!(cursor.isNull(_cursorIndexOfId_4) && cursor.isNull(_cursorIndexOfName_4) && cursor.isNull(_cursorIndexOfDescription_2))) {
            final int _tmpFrequency_2;
            _tmpFrequency_2 = cursor.getInt(_cursorIndexOfId_4);
            final int _tmpByDay_1;
            _tmpByDay_1 = cursor.getInt(_cursorIndexOfName_4);
            final String _tmpText_1;
            if (cursor.isNull(_cursorIndexOfDescription_2)) {
              _tmpText_1 = null;
            } else {
              _tmpText_1 = cursor.getString(_cursorIndexOfDescription_2);
            }
            _tmpRecurrence_1 = new Recurrence(_tmpFrequency_2,_tmpByDay_1,_tmpText_1);
          } else {
            _tmpRecurrence_1 = null;
          }
          // The group is rebuilt unconditionally for each paged row.
          final PlanGroup _tmpPlanGroup = new PlanGroup(_tmpId_3,_tmpName_3,_tmpOwnerId_1,_tmpOwnerName_2,_tmpOwnerAvatar,_tmpDescription_1,_tmpPeriodicAmount,_tmpHistoricalBalance_1,_tmpBalance_1,_tmpTarget,_tmpMemberCount,_tmpStartDate_1,_tmpEndDate,_tmpInterestRate_1,_tmpIsDeleted_1,_tmpIsLocked,_tmpIsMatured,_tmpGroupType,_tmpLinkCode,_tmpLink,_tmpCircleTags,_tmpTeam,_tmpEventRequiredAmount,_tmpCategory,_tmpIsApproved,_tmpIsPublic,_tmpCircleImages,_tmpGroupFrequency,_tmpRecurrence_1,_tmpTriggerId,_tmpDisplayPriority,_tmpHistoricalReturns_1);
          _item = new CirclePlan(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn,_tmpOwnerId,_tmpCreatedHumanDate,_tmpInterestRate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpLocked,_tmpIsDeleted,_tmpDebitCard,_tmpPlanGroup);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Every argument reaches the default body unchanged, with email as an int and limit as a
   * nullable Integer. DefaultImpls receives this DAO, so any DAO call that body makes lands on
   * this object inside the same transaction, and a failure rolls all of them back together.
   */
  @Override
  public Object refreshCircles(final List<CirclePlan> circles, final int email, final Integer limit,
      final int offset, @NonNull final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
          // The continuation __cont supplied by withTransaction is passed on, so the default body
          // suspends inside the transaction rather than outside it.
          return CircleDao.DefaultImpls.refreshCircles(CirclePlanDaoImpl.this, circles, email, limit, offset, __cont);
        }
        , $completion);
  }

  /**
   * Returns every plan whose group type is '0' or '1', whatever its email or isDeleted flag, as a
   * new list. No rows are removed. The SQL has no ORDER BY, so the list's order is whatever SQLite
   * produces. The read runs outside a transaction (false flag).
   */
  @Override
  @Nullable
  public Object deleteAllCircles(
      @NonNull final Continuation<? super List<CirclePlan>> $completion) {
    // Unlike the email queries, this one has no isDeleted filter, so plans flagged true or NULL
    // are included too.
    final String _sql = "SELECT * FROM circle_plan WHERE plan_group_groupType IN ('0', '1')";
    // Zero argument slots, because the SQL has no placeholder. The pooled query is released in the
    // callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new
        Callable<List<CirclePlan>>() {
          @Override
          @NonNull
          public List<CirclePlan> call() throws Exception {
            // The whole filtered table is read into memory through one cursor, with no paging.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
              final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
              final int _cursorIndexOfGoalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
              final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
              final int _cursorIndexOfWithdrawalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalDate");
              final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
              final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
              final int _cursorIndexOfPendingCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCycle");
              final int _cursorIndexOfNewCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "newCycle");
              final int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
              final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
              final int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
              final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
              final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
              final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
              final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
              final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
              final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
              final int _cursorIndexOfDaysToMaturity = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToMaturity");
              final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
              final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
              final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
              final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
              final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
              final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
              final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
              final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
              final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
              final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
              final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
              final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
              final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
              final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
              final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_id");
              final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_name");
              final int _cursorIndexOfOwnerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerId");
              final int _cursorIndexOfOwnerName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerName");
              final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerAvatar");
              final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_description");
              final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_periodicAmount");
              final int _cursorIndexOfHistoricalBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalBalance");
              final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_balance");
              final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_target");
              final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_memberCount");
              final int _cursorIndexOfStartDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_startDate");
              final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_endDate");
              final int _cursorIndexOfInterestRate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_interestRate");
              final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isDeleted");
              final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isLocked");
              final int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isMatured");
              final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupType");
              final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_linkCode");
              final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_link");
              final int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleTags");
              final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_team");
              final int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_eventRequiredAmount");
              final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_category");
              final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isApproved");
              final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isPublic");
              final int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleImages");
              final int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupFrequency");
              final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_triggerId");
              final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_displayPriority");
              final int _cursorIndexOfHistoricalReturns_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalReturns");
              final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_frequency");
              final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_byDay");
              final int _cursorIndexOfDescription_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_text");
              // Presized to the full row count, which can be every qualifying plan in the table.
              final List<CirclePlan> _result = new ArrayList<CirclePlan>(_cursor.getCount());
              // An empty table, or one with no '0' or '1' group types, skips the loop and returns
              // an empty list.
              while (_cursor.moveToNext()) {
                final CirclePlan _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmpAmount = null;
                } else {
                  _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                final String _tmpGoalAmount;
                if (_cursor.isNull(_cursorIndexOfGoalAmount)) {
                  _tmpGoalAmount = null;
                } else {
                  _tmpGoalAmount = _cursor.getString(_cursorIndexOfGoalAmount);
                }
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                  _tmpStartDate = null;
                } else {
                  _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                final String _tmpWithdrawalDate;
                if (_cursor.isNull(_cursorIndexOfWithdrawalDate)) {
                  _tmpWithdrawalDate = null;
                } else {
                  _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfWithdrawalDate);
                }
                final String _tmpLastChargeDate;
                if (_cursor.isNull(_cursorIndexOfLastChargeDate)) {
                  _tmpLastChargeDate = null;
                } else {
                  _tmpLastChargeDate = _cursor.getString(_cursorIndexOfLastChargeDate);
                }
                final String _tmpNextChargeDate;
                if (_cursor.isNull(_cursorIndexOfNextChargeDate)) {
                  _tmpNextChargeDate = null;
                } else {
                  _tmpNextChargeDate = _cursor.getString(_cursorIndexOfNextChargeDate);
                }
                // The non-null plan booleans decode nonzero as true, as in the other mappers.
                final boolean _tmpPendingCycle;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPendingCycle);
                _tmpPendingCycle = _tmp != 0;
                final boolean _tmpNewCycle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewCycle);
                _tmpNewCycle = _tmp_1 != 0;
                final String _tmpHistoricalBalance;
                if (_cursor.isNull(_cursorIndexOfHistoricalBalance)) {
                  _tmpHistoricalBalance = null;
                } else {
                  _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfHistoricalBalance);
                }
                final String _tmpBalance;
                if (_cursor.isNull(_cursorIndexOfBalance)) {
                  _tmpBalance = null;
                } else {
                  _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                }
                final String _tmpHistoricalReturns;
                if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
                  _tmpHistoricalReturns = null;
                } else {
                  _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfHistoricalReturns);
                }
                final String _tmpCreatedOn;
                if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                }
                final String _tmpOwnerId;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                  _tmpOwnerId = null;
                } else {
                  _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                final String _tmpCreatedHumanDate;
                if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
                  _tmpCreatedHumanDate = null;
                } else {
                  _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
                }
                final float _tmpInterestRate;
                _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
                final Boolean _tmpIsInterestFree;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsInterestFree)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterestFree);
                }
                if (_tmp_2 == null) {
                  _tmpIsInterestFree = null;
                } else {
                  _tmpIsInterestFree = _tmp_2 != 0;
                }
                final String _tmpOwnerName;
                if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                  _tmpOwnerName = null;
                } else {
                  _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                }
                final int _tmpDaysToMaturity;
                _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfDaysToMaturity);
                final boolean _tmpLocked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp_3 != 0;
                // With no isDeleted filter here, this flag can decode as null, false or true,
                // unlike the email-filtered queries.
                final Boolean _tmpIsDeleted;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                if (_tmp_4 == null) {
                  _tmpIsDeleted = null;
                } else {
                  _tmpIsDeleted = _tmp_4 != 0;
                }
                final String _tmpDebitCard;
                if (_cursor.isNull(_cursorIndexOfDebitCard)) {
                  _tmpDebitCard = null;
                } else {
                  _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
                }
                // Frequency is absent only when all four of its columns are NULL.
                final Frequency _tmpFrequency;
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDays))) {
                  final int _tmpId_1;
                  _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                  final String _tmpName_1;
                  if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                  } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                  }
                  final int _tmpValue;
                  _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                  final int _tmpDays;
                  _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                  _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
                } else {
                  _tmpFrequency = null;
                }
                final Recurrence _tmpRecurrence;
                if (!(_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText))) {
                  final int _tmpFrequency_1;
                  _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency);
                  final int _tmpByDay;
                  _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
                  final String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                  } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                  }
                  _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
                } else {
                  _tmpRecurrence = null;
                }
                // A PlanStatus stored with all four fields null comes back null here, as in the
                // other mappers.
                final PlanStatus _tmpStatus;
                if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfValue_1))) {
                  final String _tmpId_2;
                  if (_cursor.isNull(_cursorIndexOfId_2)) {
                    _tmpId_2 = null;
                  } else {
                    _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
                  }
                  final String _tmpName_2;
                  if (_cursor.isNull(_cursorIndexOfName_2)) {
                    _tmpName_2 = null;
                  } else {
                    _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                  }
                  final String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                  } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  }
                  final String _tmpValue_1;
                  if (_cursor.isNull(_cursorIndexOfValue_1)) {
                    _tmpValue_1 = null;
                  } else {
                    _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
                  }
                  _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription,_tmpValue_1);
                } else {
                  _tmpStatus = null;
                }
                final String _tmpId_3;
                if (_cursor.isNull(_cursorIndexOfId_3)) {
                  _tmpId_3 = null;
                } else {
                  _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
                }
                final String _tmpName_3;
                if (_cursor.isNull(_cursorIndexOfName_3)) {
                  _tmpName_3 = null;
                } else {
                  _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
                }
                final String _tmpOwnerId_1;
                if (_cursor.isNull(_cursorIndexOfOwnerId_1)) {
                  _tmpOwnerId_1 = null;
                } else {
                  _tmpOwnerId_1 = _cursor.getString(_cursorIndexOfOwnerId_1);
                }
                final String _tmpOwnerName_2;
                if (_cursor.isNull(_cursorIndexOfOwnerName_1)) {
                  _tmpOwnerName_2 = null;
                } else {
                  _tmpOwnerName_2 = _cursor.getString(_cursorIndexOfOwnerName_1);
                }
                final String _tmpOwnerAvatar;
                if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                  _tmpOwnerAvatar = null;
                } else {
                  _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
                }
                final String _tmpDescription_1;
                if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                  _tmpDescription_1 = null;
                } else {
                  _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                }
                final String _tmpPeriodicAmount;
                if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
                  _tmpPeriodicAmount = null;
                } else {
                  _tmpPeriodicAmount = _cursor.getString(_cursorIndexOfPeriodicAmount);
                }
                final String _tmpHistoricalBalance_1;
                if (_cursor.isNull(_cursorIndexOfHistoricalBalance_1)) {
                  _tmpHistoricalBalance_1 = null;
                } else {
                  _tmpHistoricalBalance_1 = _cursor.getString(_cursorIndexOfHistoricalBalance_1);
                }
                final String _tmpBalance_1;
                if (_cursor.isNull(_cursorIndexOfBalance_1)) {
                  _tmpBalance_1 = null;
                } else {
                  _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
                }
                final String _tmpTarget;
                if (_cursor.isNull(_cursorIndexOfTarget)) {
                  _tmpTarget = null;
                } else {
                  _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                }
                final String _tmpMemberCount;
                if (_cursor.isNull(_cursorIndexOfMemberCount)) {
                  _tmpMemberCount = null;
                } else {
                  _tmpMemberCount = _cursor.getString(_cursorIndexOfMemberCount);
                }
                final String _tmpStartDate_1;
                if (_cursor.isNull(_cursorIndexOfStartDate_1)) {
                  _tmpStartDate_1 = null;
                } else {
                  _tmpStartDate_1 = _cursor.getString(_cursorIndexOfStartDate_1);
                }
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmpEndDate = null;
                } else {
                  _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpInterestRate_1;
                if (_cursor.isNull(_cursorIndexOfInterestRate_1)) {
                  _tmpInterestRate_1 = null;
                } else {
                  _tmpInterestRate_1 = _cursor.getString(_cursorIndexOfInterestRate_1);
                }
                final boolean _tmpIsDeleted_1;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted_1);
                _tmpIsDeleted_1 = _tmp_5 != 0;
                final boolean _tmpIsLocked;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocked);
                _tmpIsLocked = _tmp_6 != 0;
                final boolean _tmpIsMatured;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsMatured);
                _tmpIsMatured = _tmp_7 != 0;
                // groupType is '0' or '1' for every row, because of the WHERE clause.
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                  _tmpGroupType = null;
                } else {
                  _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                final String _tmpLinkCode;
                if (_cursor.isNull(_cursorIndexOfLinkCode)) {
                  _tmpLinkCode = null;
                } else {
                  _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                  _tmpLink = null;
                } else {
                  _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpCircleTags;
                if (_cursor.isNull(_cursorIndexOfCircleTags)) {
                  _tmpCircleTags = null;
                } else {
                  _tmpCircleTags = _cursor.getString(_cursorIndexOfCircleTags);
                }
                final String _tmpTeam;
                if (_cursor.isNull(_cursorIndexOfTeam)) {
                  _tmpTeam = null;
                } else {
                  _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
                }
                final String _tmpEventRequiredAmount;
                if (_cursor.isNull(_cursorIndexOfEventRequiredAmount)) {
                  _tmpEventRequiredAmount = null;
                } else {
                  _tmpEventRequiredAmount = _cursor.getString(_cursorIndexOfEventRequiredAmount);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null;
                } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final boolean _tmpIsApproved;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsApproved);
                _tmpIsApproved = _tmp_8 != 0;
                final boolean _tmpIsPublic;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp_9 != 0;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfCircleImages)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfCircleImages);
                }
                // Each row's image text is decoded independently, so one row's format does not
                // affect another's.
                final List _tmpCircleImages;
                _tmpCircleImages = __converters.fromCirceImageList(_tmp_10);
                final String _tmpGroupFrequency;
                if (_cursor.isNull(_cursorIndexOfGroupFrequency)) {
                  _tmpGroupFrequency = null;
                } else {
                  _tmpGroupFrequency = _cursor.getString(_cursorIndexOfGroupFrequency);
                }
                final String _tmpTriggerId;
                if (_cursor.isNull(_cursorIndexOfTriggerId)) {
                  _tmpTriggerId = null;
                } else {
                  _tmpTriggerId = _cursor.getString(_cursorIndexOfTriggerId);
                }
                final Integer _tmpDisplayPriority;
                if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
                  _tmpDisplayPriority = null;
                } else {
                  _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
                }
                final String _tmpHistoricalReturns_1;
                if (_cursor.isNull(_cursorIndexOfHistoricalReturns_1)) {
                  _tmpHistoricalReturns_1 = null;
                } else {
                  _tmpHistoricalReturns_1 = _cursor.getString(_cursorIndexOfHistoricalReturns_1);
                }
                // The nested group recurrence is rebuilt only when some of its columns hold
                // values.
                final Recurrence _tmpRecurrence_1;
                if (!(_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfDescription_2))) {
                  final int _tmpFrequency_2;
                  _tmpFrequency_2 = _cursor.getInt(_cursorIndexOfId_4);
                  final int _tmpByDay_1;
                  _tmpByDay_1 = _cursor.getInt(_cursorIndexOfName_4);
                  final String _tmpText_1;
                  if (_cursor.isNull(_cursorIndexOfDescription_2)) {
                    _tmpText_1 = null;
                  } else {
                    _tmpText_1 = _cursor.getString(_cursorIndexOfDescription_2);
                  }
                  _tmpRecurrence_1 = new Recurrence(_tmpFrequency_2,_tmpByDay_1,_tmpText_1);
                } else {
                  _tmpRecurrence_1 = null;
                }
                // The group is always rebuilt for each returned plan.
                final PlanGroup _tmpPlanGroup = new PlanGroup(_tmpId_3,_tmpName_3,_tmpOwnerId_1,_tmpOwnerName_2,_tmpOwnerAvatar,_tmpDescription_1,_tmpPeriodicAmount,_tmpHistoricalBalance_1,_tmpBalance_1,_tmpTarget,_tmpMemberCount,_tmpStartDate_1,_tmpEndDate,_tmpInterestRate_1,_tmpIsDeleted_1,_tmpIsLocked,_tmpIsMatured,_tmpGroupType,_tmpLinkCode,_tmpLink,_tmpCircleTags,_tmpTeam,_tmpEventRequiredAmount,_tmpCategory,_tmpIsApproved,_tmpIsPublic,_tmpCircleImages,_tmpGroupFrequency,_tmpRecurrence_1,_tmpTriggerId,_tmpDisplayPriority,_tmpHistoricalReturns_1);
                _item = new CirclePlan(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn,_tmpOwnerId,_tmpCreatedHumanDate,_tmpInterestRate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpLocked,_tmpIsDeleted,_tmpDebitCard,_tmpPlanGroup);
                _result.add(_item);
              }
              return _result;
            } finally {
              // The cursor is closed and the query released whether mapping finishes or throws.
              _cursor.close();
              _statement.release();
            }
          }
        }, $completion);
  }

  /**
   * Sets saving_circle_planExist to 1 on the balance_summary row whose id equals label, in one
   * transaction, and returns Unit. No remote_keys row is touched. A label that matches no id
   * changes nothing. observeCircles watches only circle_plan, so this write does not refresh its
   * LiveData.
   */
  @Override
  public Object deleteRemoteKeys(final String label,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = markSavingStatement.acquire();
        int _argIndex = 1;
        // A null label binds NULL, and id = NULL matches no row, so the update changes nothing.
        if(label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, label);
        }
        __db.beginTransaction();
        try {
          // The number of updated rows is discarded, so callers cannot tell a match from a miss.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The shared statement is handed back in finally, even if the update throws.
          markSavingStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads one circle_plan row by id, with no group-type or isDeleted filter, and returns it or
   * null. It can therefore return plans the other queries hide, such as those with isDeleted true
   * or NULL, or with a NULL group type. It runs outside a transaction (false flag).
   */
  @Override
  public Object getRemoteKey(final String id, final Continuation<? super CirclePlan> $completion) {
    final String _sql = "SELECT * FROM circle_plan WHERE id = ?";
    // One argument slot for the id. The callable releases the query in its finally after the
    // single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is null.
    if(id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CirclePlan>() {
      @Override
      @Nullable
      public CirclePlan call() throws Exception {
        // Executes the bound query, whose result is at most the rows sharing the given id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfGoalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goalAmount");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfWithdrawalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalDate");
          final int _cursorIndexOfLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChargeDate");
          final int _cursorIndexOfNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChargeDate");
          final int _cursorIndexOfPendingCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCycle");
          final int _cursorIndexOfNewCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "newCycle");
          final int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdHumanDate");
          final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
          final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfDaysToMaturity = CursorUtil.getColumnIndexOrThrow(_cursor, "daysToMaturity");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "debitCard");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_value");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_days");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
          final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_id");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "status_description");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "status_value");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_id");
          final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_name");
          final int _cursorIndexOfOwnerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerId");
          final int _cursorIndexOfOwnerName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerName");
          final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_ownerAvatar");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_description");
          final int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_periodicAmount");
          final int _cursorIndexOfHistoricalBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalBalance");
          final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_balance");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_target");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_memberCount");
          final int _cursorIndexOfStartDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_endDate");
          final int _cursorIndexOfInterestRate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_interestRate");
          final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isDeleted");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isLocked");
          final int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isMatured");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupType");
          final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_linkCode");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_link");
          final int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleTags");
          final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_team");
          final int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_eventRequiredAmount");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_category");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isApproved");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_isPublic");
          final int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_circleImages");
          final int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_groupFrequency");
          final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_triggerId");
          final int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_displayPriority");
          final int _cursorIndexOfHistoricalReturns_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_historicalReturns");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_frequency");
          final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_byDay");
          final int _cursorIndexOfDescription_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_group_recurrence_text");
          // _result stays null unless a first row exists, and it is set again in both branches
          // below.
          CirclePlan _result = null;
          // Only the first row is mapped; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpGoalAmount;
            if (_cursor.isNull(_cursorIndexOfGoalAmount)) {
              _tmpGoalAmount = null;
            } else {
              _tmpGoalAmount = _cursor.getString(_cursorIndexOfGoalAmount);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpWithdrawalDate;
            if (_cursor.isNull(_cursorIndexOfWithdrawalDate)) {
              _tmpWithdrawalDate = null;
            } else {
              _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfWithdrawalDate);
            }
            final String _tmpLastChargeDate;
            if (_cursor.isNull(_cursorIndexOfLastChargeDate)) {
              _tmpLastChargeDate = null;
            } else {
              _tmpLastChargeDate = _cursor.getString(_cursorIndexOfLastChargeDate);
            }
            final String _tmpNextChargeDate;
            if (_cursor.isNull(_cursorIndexOfNextChargeDate)) {
              _tmpNextChargeDate = null;
            } else {
              _tmpNextChargeDate = _cursor.getString(_cursorIndexOfNextChargeDate);
            }
            final boolean _tmpPendingCycle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPendingCycle);
            _tmpPendingCycle = _tmp != 0;
            final boolean _tmpNewCycle;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNewCycle);
            _tmpNewCycle = _tmp_1 != 0;
            final String _tmpHistoricalBalance;
            if (_cursor.isNull(_cursorIndexOfHistoricalBalance)) {
              _tmpHistoricalBalance = null;
            } else {
              _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfHistoricalBalance);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpHistoricalReturns;
            if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
              _tmpHistoricalReturns = null;
            } else {
              _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfHistoricalReturns);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final String _tmpCreatedHumanDate;
            if (_cursor.isNull(_cursorIndexOfCreatedHumanDate)) {
              _tmpCreatedHumanDate = null;
            } else {
              _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfCreatedHumanDate);
            }
            final float _tmpInterestRate;
            _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
            final Boolean _tmpIsInterestFree;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsInterestFree)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterestFree);
            }
            if (_tmp_2 == null) {
              _tmpIsInterestFree = null;
            } else {
              _tmpIsInterestFree = _tmp_2 != 0;
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final int _tmpDaysToMaturity;
            _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfDaysToMaturity);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            // With no filter on isDeleted, this plan can decode isDeleted as null, false or true.
            final Boolean _tmpIsDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp_4 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_4 != 0;
            }
            final String _tmpDebitCard;
            if (_cursor.isNull(_cursorIndexOfDebitCard)) {
              _tmpDebitCard = null;
            } else {
              _tmpDebitCard = _cursor.getString(_cursorIndexOfDebitCard);
            }
            // Frequency is rebuilt when any of its four columns is non-null, and is null
            // otherwise.
            final Frequency _tmpFrequency;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDays))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final int _tmpValue;
              _tmpValue = _cursor.getInt(_cursorIndexOfValue);
              final int _tmpDays;
              _tmpDays = _cursor.getInt(_cursorIndexOfDays);
              _tmpFrequency = new Frequency(_tmpId_1,_tmpName_1,_tmpValue,_tmpDays);
            } else {
              _tmpFrequency = null;
            }
            final Recurrence _tmpRecurrence;
            if (!(_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfText))) {
              final int _tmpFrequency_1;
              _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency);
              final int _tmpByDay;
              _tmpByDay = _cursor.getInt(_cursorIndexOfByDay);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
            } else {
              _tmpRecurrence = null;
            }
            final PlanStatus _tmpStatus;
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfValue_1))) {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpValue_1;
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue_1 = null;
              } else {
                _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
              }
              _tmpStatus = new PlanStatus(_tmpId_2,_tmpName_2,_tmpDescription,_tmpValue_1);
            } else {
              _tmpStatus = null;
            }
            final String _tmpId_3;
            if (_cursor.isNull(_cursorIndexOfId_3)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
            }
            final String _tmpName_3;
            if (_cursor.isNull(_cursorIndexOfName_3)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
            }
            final String _tmpOwnerId_1;
            if (_cursor.isNull(_cursorIndexOfOwnerId_1)) {
              _tmpOwnerId_1 = null;
            } else {
              _tmpOwnerId_1 = _cursor.getString(_cursorIndexOfOwnerId_1);
            }
            final String _tmpOwnerName_2;
            if (_cursor.isNull(_cursorIndexOfOwnerName_1)) {
              _tmpOwnerName_2 = null;
            } else {
              _tmpOwnerName_2 = _cursor.getString(_cursorIndexOfOwnerName_1);
            }
            final String _tmpOwnerAvatar;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
              _tmpOwnerAvatar = null;
            } else {
              _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
            }
            final String _tmpPeriodicAmount;
            if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
              _tmpPeriodicAmount = null;
            } else {
              _tmpPeriodicAmount = _cursor.getString(_cursorIndexOfPeriodicAmount);
            }
            final String _tmpHistoricalBalance_1;
            if (_cursor.isNull(_cursorIndexOfHistoricalBalance_1)) {
              _tmpHistoricalBalance_1 = null;
            } else {
              _tmpHistoricalBalance_1 = _cursor.getString(_cursorIndexOfHistoricalBalance_1);
            }
            final String _tmpBalance_1;
            if (_cursor.isNull(_cursorIndexOfBalance_1)) {
              _tmpBalance_1 = null;
            } else {
              _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
            }
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getString(_cursorIndexOfMemberCount);
            }
            final String _tmpStartDate_1;
            if (_cursor.isNull(_cursorIndexOfStartDate_1)) {
              _tmpStartDate_1 = null;
            } else {
              _tmpStartDate_1 = _cursor.getString(_cursorIndexOfStartDate_1);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpInterestRate_1;
            if (_cursor.isNull(_cursorIndexOfInterestRate_1)) {
              _tmpInterestRate_1 = null;
            } else {
              _tmpInterestRate_1 = _cursor.getString(_cursorIndexOfInterestRate_1);
            }
            final boolean _tmpIsDeleted_1;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted_1);
            _tmpIsDeleted_1 = _tmp_5 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_6 != 0;
            final boolean _tmpIsMatured;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsMatured);
            _tmpIsMatured = _tmp_7 != 0;
            // This query does not filter on group type, so groupType may be null here, as it is
            // for a plan stored without a group.
            final String _tmpGroupType;
            if (_cursor.isNull(_cursorIndexOfGroupType)) {
              _tmpGroupType = null;
            } else {
              _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
            }
            final String _tmpLinkCode;
            if (_cursor.isNull(_cursorIndexOfLinkCode)) {
              _tmpLinkCode = null;
            } else {
              _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpCircleTags;
            if (_cursor.isNull(_cursorIndexOfCircleTags)) {
              _tmpCircleTags = null;
            } else {
              _tmpCircleTags = _cursor.getString(_cursorIndexOfCircleTags);
            }
            final String _tmpTeam;
            if (_cursor.isNull(_cursorIndexOfTeam)) {
              _tmpTeam = null;
            } else {
              _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
            }
            final String _tmpEventRequiredAmount;
            if (_cursor.isNull(_cursorIndexOfEventRequiredAmount)) {
              _tmpEventRequiredAmount = null;
            } else {
              _tmpEventRequiredAmount = _cursor.getString(_cursorIndexOfEventRequiredAmount);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsApproved;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsApproved);
            _tmpIsApproved = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCircleImages)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCircleImages);
            }
            final List _tmpCircleImages;
            _tmpCircleImages = __converters.fromCirceImageList(_tmp_10);
            final String _tmpGroupFrequency;
            if (_cursor.isNull(_cursorIndexOfGroupFrequency)) {
              _tmpGroupFrequency = null;
            } else {
              _tmpGroupFrequency = _cursor.getString(_cursorIndexOfGroupFrequency);
            }
            final String _tmpTriggerId;
            if (_cursor.isNull(_cursorIndexOfTriggerId)) {
              _tmpTriggerId = null;
            } else {
              _tmpTriggerId = _cursor.getString(_cursorIndexOfTriggerId);
            }
            final Integer _tmpDisplayPriority;
            if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
              _tmpDisplayPriority = null;
            } else {
              _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
            }
            final String _tmpHistoricalReturns_1;
            if (_cursor.isNull(_cursorIndexOfHistoricalReturns_1)) {
              _tmpHistoricalReturns_1 = null;
            } else {
              _tmpHistoricalReturns_1 = _cursor.getString(_cursorIndexOfHistoricalReturns_1);
            }
            // The nested group recurrence is null when a plan was stored without a group, since
            // all its columns are then NULL.
            final Recurrence _tmpRecurrence_1;
            if (!(_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfDescription_2))) {
              final int _tmpFrequency_2;
              _tmpFrequency_2 = _cursor.getInt(_cursorIndexOfId_4);
              final int _tmpByDay_1;
              _tmpByDay_1 = _cursor.getInt(_cursorIndexOfName_4);
              final String _tmpText_1;
              if (_cursor.isNull(_cursorIndexOfDescription_2)) {
                _tmpText_1 = null;
              } else {
                _tmpText_1 = _cursor.getString(_cursorIndexOfDescription_2);
              }
              _tmpRecurrence_1 = new Recurrence(_tmpFrequency_2,_tmpByDay_1,_tmpText_1);
            } else {
              _tmpRecurrence_1 = null;
            }
            // A plan stored without a group comes back here with a PlanGroup whose text fields are
            // null. Its flag fields come from unchecked getInt reads of NULL columns.
            final PlanGroup _tmpPlanGroup = new PlanGroup(_tmpId_3,_tmpName_3,_tmpOwnerId_1,_tmpOwnerName_2,_tmpOwnerAvatar,_tmpDescription_1,_tmpPeriodicAmount,_tmpHistoricalBalance_1,_tmpBalance_1,_tmpTarget,_tmpMemberCount,_tmpStartDate_1,_tmpEndDate,_tmpInterestRate_1,_tmpIsDeleted_1,_tmpIsLocked,_tmpIsMatured,_tmpGroupType,_tmpLinkCode,_tmpLink,_tmpCircleTags,_tmpTeam,_tmpEventRequiredAmount,_tmpCategory,_tmpIsApproved,_tmpIsPublic,_tmpCircleImages,_tmpGroupFrequency,_tmpRecurrence_1,_tmpTriggerId,_tmpDisplayPriority,_tmpHistoricalReturns_1);
            // The plan is assembled in constructor order, the same as in the other mappers.
            _result = new CirclePlan(_tmpId,_tmpName,_tmpEmail,_tmpAmount,_tmpGoalAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn,_tmpOwnerId,_tmpCreatedHumanDate,_tmpInterestRate,_tmpIsInterestFree,_tmpOwnerName,_tmpDaysToMaturity,_tmpLocked,_tmpIsDeleted,_tmpDebitCard,_tmpPlanGroup);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing and releasing in finally happen after a hit, a miss or an exception alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Sets pendingCycle to 0 on the circle_plan row whose id equals the argument passed as email, in
   * one transaction, and returns Unit. The write touches circle_plan, so it invalidates
   * observeCircles LiveData and any pagingSource over that table, which then reload. An argument
   * matching no id changes nothing.
   */
  @Override
  public Object getCircleRemoteKey(final String email,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled UPDATE, or a fresh one while another call holds
        // it.
        final SupportSQLiteStatement _stmt = resetPendingStatement.acquire();
        int _argIndex = 1;
        // A null argument binds NULL, which matches no id, so no row changes.
        if(email == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, email);
        }
        __db.beginTransaction();
        try {
          // The count of updated rows is discarded, and the method returns Unit either way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is handed back after endTransaction, in finally, so a failed update
          // still frees it for the next call.
          resetPendingStatement.release(_stmt);
        }
      }
    }, $completion);
  }

}
