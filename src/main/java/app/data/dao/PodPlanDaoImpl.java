/*
 * Keeps plan records in the pod_plan table and paging keys in remote_keys, and turns rows back
 * into PodPlan objects. Writes flatten a plan and its nested preset, avatar, balance and owner
 * plan into 58 prefixed columns. Reads rebuild each nested value from its columns, and every
 * nested value except the owner plan comes back as null only when all of its columns are NULL.
 * Suspending writes and the key lookup go through CoroutinesRoom.execute inside a transaction. The
 * duo, id and owner reads return LiveData that re-runs when pod_plan changes, and the paged read
 * uses LimitOffsetPagingSource.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldavik.android.data.models.DuoAvatar;
import com.beldavik.android.data.models.DuoBalance;
import com.beldavik.android.data.models.Frequency;
import com.beldavik.android.data.models.PlanStatus;
import com.beldavik.android.data.models.PodPlan;
import com.beldavik.android.data.models.PodPlanGroup;
import com.beldavik.android.data.models.PodPreset;
import com.beldavik.android.data.models.Recurrence;
import com.beldavik.android.data.models.RemoteKey;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingSource;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.paging.LimitOffsetPagingSource;

/**
 * The row-reading code is repeated in each of the four pod_plan readers: the duo list, the paging
 * source, the id lookup and the owner lookup. A column added to the table therefore has to be
 * added to the insert adapter and to each reader separately. The readers do not share one column
 * list: only observePlanById looks up owner_plan_isJoined.
 */
public final class PodPlanDaoImpl implements PodPlanService {
    /**
     * The one database every adapter, shared statement, LiveData query and paging source here is
     * bound to. The anonymous callables reach it through the static getDb helper, not through the
     * field directly.
     */
    private final RoomDatabase db;

    /**
     * Writes one whole PodPlan as one pod_plan row. Because its SQL is INSERT OR REPLACE, a plan
     * whose key is already stored overwrites every column of the old row instead of failing.
     * insertPlans is the only method here that uses it.
     */
    private final EntityInsertionAdapter podPlanInsertionAdapter;

    /**
     * Writes RemoteKey rows into remote_keys with the same replace-on-conflict rule, so storing a
     * key that clashes with an existing row replaces that row. insertRemoteKey is the only method
     * here that uses it.
     */
    private final EntityInsertionAdapter remoteKeyInsertionAdapter;

    /**
     * Removes one pod_plan row matched on its id column. Its handle call binds the single key and
     * runs the DELETE. deletePlan is the only method here that uses it.
     */
    private final EntityDeletionOrUpdateAdapter podPlanDeletionAdapter;

    /**
     * A reusable DELETE that takes an id as its only argument. SharedSQLiteStatement hands out one
     * compiled statement, and compiles a fresh one if that statement is still in use when acquire
     * is called again.
     */
    private final SharedSQLiteStatement deletePlanByIdStatement;

    /**
     * A reusable DELETE with no arguments that empties pod_plan. It leaves remote_keys as they
     * are, so stored paging keys outlive the plans they were saved for.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Removes a window of rows. Bind index 1 is the limit and index 2 the offset of the ids picked
     * by the inner SELECT. deletePlansPage acquires it through getDeletePageStatement and releases
     * it through the same holder.
     */
    private final SharedSQLiteStatement deletePageStatement;

    /**
     * Only builds the adapter and statement objects; no SQL is compiled or run here. Each holder
     * compiles its query the first time a method acquires a statement from it.
     */
    public PodPlanDaoImpl(final RoomDatabase db) {
        this.db = db;
        // The subclass supplies the INSERT text and the mapping from fields to placeholders. The
        // base class acquires the statement, calls bind for each entity, runs executeInsert and
        // hands the statement back.
        this.podPlanInsertionAdapter = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // Placeholders are numbered by their position in this column list: 58 columns and
                // 58 question marks, owner_plan_isJoined last at 58. Indexes 1 to 11 are the plan's own columns and 12 to 16 the
                // duoPreset_ columns. 17 and 18 are duoAvatar_, 19 to 21 duoBalance_, and 22 to 57
                // the owner_plan_ columns. Inside that last block, 47 to 50 are frequency_, 51 to
                // 53 recurrence_ and 54 to 57 status_. Adding, dropping or moving a column means
                // renumbering every bind below, including the f1 fallbacks in each else branch,
                // and the readers' null checks per prefix.
                return "INSERT OR REPLACE INTO `pod_plan` (`id`,`name`,`userFirstName`,`partnerFirstName`,`target`,`createdOn`,`interestRate`,`isInterestFree`,`isDeleted`,`duoId`,`duoName`,`duoPreset_id`,`duoPreset_name`,`duoPreset_description`,`duoPreset_imageUrlSmall`,`duoPreset_imageUrlLarge`,`duoAvatar_user`,`duoAvatar_partner`,`duoBalance_userBalance`,`duoBalance_partnerBalance`,`duoBalance_totalBalance`,`owner_plan_id`,`owner_plan_name`,`owner_plan_email`,`owner_plan_description`,`owner_plan_amount`,`owner_plan_startDate`,`owner_plan_withdrawalDate`,`owner_plan_lastChargeDate`,`owner_plan_nextChargeDate`,`owner_plan_pendingCycle`,`owner_plan_newCycle`,`owner_plan_historicalBalance`,`owner_plan_balance`,`owner_plan_historicalReturns`,`owner_plan_createdOn`,`owner_plan_ownerId`,`owner_plan_locked`,`owner_plan_hasOnboardedPod`,`owner_plan_createdHumanDate`,`owner_plan_interestRate`,`owner_plan_isInterestFree`,`owner_plan_ownerName`,`owner_plan_daysToMaturity`,`owner_plan_isDeleted`,`owner_plan_debitCard`,`owner_plan_frequency_id`,`owner_plan_frequency_name`,`owner_plan_frequency_value`,`owner_plan_frequency_days`,`owner_plan_recurrence_frequency`,`owner_plan_recurrence_byDay`,`owner_plan_recurrence_text`,`owner_plan_status_id`,`owner_plan_status_name`,`owner_plan_status_description`,`owner_plan_status_value`,`owner_plan_isJoined`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The base class calls this with each entity typed as Object.
            @Override
            public void bind(
                    final SupportSQLiteStatement statement,
                    final Object value) {
                // Casts to PodPlan and forwards to the typed overload below. Any other type passed
                // to this adapter throws ClassCastException here, before anything is bound.
                bind(statement, (PodPlan) value);
            }

            // Writes every index from 1 to 58 exactly once for each plan, whichever branch runs:
            // either with a value or through f1. A skipped index in any branch would leave that
            // placeholder holding whatever it last had.
            public void bind(final SupportSQLiteStatement statement, PodPlan plan) {
                // The id column takes its value from getPodId(). A missing id is bound as SQL NULL
                // rather than left out, because each of the 58 placeholders must receive a value
                // for this row.
                if (plan.getPodId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, plan.getPodId());
                }
                // Each nullable string follows the same two-way pattern, for example the name at
                // 2: null becomes NULL, and any other value, including the empty string, is bound
                // as text.
                if (plan.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, plan.getName());
                }
                if (plan.getUserFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, plan.getUserFirstName());
                }
                if (plan.getPartnerFirstName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, plan.getPartnerFirstName());
                }
                if (plan.getTarget() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, plan.getTarget());
                }
                if (plan.getCreatedOn() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, plan.getCreatedOn());
                }
                // The interest rate is bound with no null check, so the getter returns a
                // primitive. The readers take this column back with getFloat, not getDouble.
                statement.bindDouble(7, plan.getInterestRate());
                // A nullable Boolean becomes a nullable integer. Null stays NULL, true becomes 1
                // and false becomes 0, so the column can hold three states. The readers reverse
                // this with != 0 and map NULL back to null, not to false.
                final Integer _tmp;
                if (plan.isInterestFree() == null) {
                    _tmp = null;
                } else {
                    _tmp = plan.isInterestFree() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
                // The plan-level deleted flag uses the same three-state encoding. This encoding
                // matters for the filtered queries. isDeleted = 0 is not true for NULL in SQL, so
                // a plan saved with a null flag is hidden from getPlansByDuoId and from the paging
                // source, just as a plan saved with true is.
                final Integer _tmp_1;
                if (plan.isDeleted() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = plan.isDeleted() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_1);
                }
                // getPlansByDuoId filters on this column. A plan stored with a null duoId can
                // never appear in that list, because duoId = ? never matches a NULL column,
                // whatever argument is bound.
                if (plan.getDuoId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, plan.getDuoId());
                }
                if (plan.getDuoName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, plan.getDuoName());
                }
                // The preset's five columns are filled together or cleared together. When a preset
                // exists, its id always gets a numeric value, and the readers treat the preset as
                // missing only when all five columns are NULL. So a preset is rebuilt on read even
                // when its name and image URLs are null.
                final PodPreset _tmpDuoPreset = plan.getPreset();
                if (_tmpDuoPreset != null) {
                    // The preset id is bound as a long with no null check. An id of 0 is still a
                    // non-NULL value: PodPreset(0, null, null, null, null) stores 0 and four NULLs
                    // and reads back as that same preset, not as null.
                    statement.bindLong(12, _tmpDuoPreset.getId());
                    if (_tmpDuoPreset.getName() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpDuoPreset.getName());
                    }
                    if (_tmpDuoPreset.getDescription() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpDuoPreset.getDescription());
                    }
                    if (_tmpDuoPreset.getImageUrlSmall() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpDuoPreset.getImageUrlSmall());
                    }
                    if (_tmpDuoPreset.getImageUrlLarge() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpDuoPreset.getImageUrlLarge());
                    }
                } else {
                    // Without a preset, all five columns become NULL. That is exactly the state
                    // each reader maps back to a null preset.
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                // Both avatar columns are nullable strings. A DuoAvatar whose user and partner are
                // both null is stored as two NULLs, the same as having no avatar, and it reads
                // back as a null avatar rather than an empty one.
                final DuoAvatar _tmpDuoAvatar = plan.getAvatars();
                if (_tmpDuoAvatar != null) {
                    if (_tmpDuoAvatar.getUser() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpDuoAvatar.getUser());
                    }
                    if (_tmpDuoAvatar.getPartner() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpDuoAvatar.getPartner());
                    }
                } else {
                    // A missing avatar object leaves indexes 17 and 18 NULL, and no reader can
                    // tell this row from one saved with an avatar whose two strings were both
                    // null.
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // The three balances are nullable doubles, each bound on its own. A balance with
                // only userBalance set to 10.0 stores 10.0, NULL and NULL, and reads back as
                // DuoBalance(10.0, null, null). A balance with all three null is stored as three
                // NULLs and reads back as null.
                final DuoBalance _tmpDuoBalance = plan.getDuoBalance();
                if (_tmpDuoBalance != null) {
                    if (_tmpDuoBalance.getUserBalance() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindDouble(19, _tmpDuoBalance.getUserBalance());
                    }
                    if (_tmpDuoBalance.getPartnerBalance() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindDouble(20, _tmpDuoBalance.getPartnerBalance());
                    }
                    if (_tmpDuoBalance.getTotalBalance() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindDouble(21, _tmpDuoBalance.getTotalBalance());
                    }
                } else {
                    // Without a balance, indexes 19 to 21 are NULL, which the readers turn back
                    // into a null DuoBalance.
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
                // Indexes 22 to 58 hold the owner plan, including its nested frequency, recurrence
                // and status. The readers build a PodPlanGroup for every row, with no all-NULL
                // check. So a plan saved here without an owner plan reads back with a group whose
                // strings are null and whose primitive fields come from NULL columns.
                final PodPlanGroup _tmpPlan = plan.getOwnerPlan();
                if (_tmpPlan != null) {
                    if (_tmpPlan.getId() == null) {
                        statement.bindNull(22);
                    } else {
                        // The owner plan id at 22 is the column getPlanByOwnerId matches on. A
                        // null id here is stored as NULL, so that lookup can never find this row.
                        statement.bindString(22, _tmpPlan.getId());
                    }
                    if (_tmpPlan.getName() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpPlan.getName());
                    }
                    if (_tmpPlan.getEmail() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpPlan.getEmail());
                    }
                    if (_tmpPlan.getDescription() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpPlan.getDescription());
                    }
                    if (_tmpPlan.getAmount() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmpPlan.getAmount());
                    }
                    if (_tmpPlan.getStartDate() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpPlan.getStartDate());
                    }
                    if (_tmpPlan.getWithdrawalDate() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpPlan.getWithdrawalDate());
                    }
                    if (_tmpPlan.getLastChargeDate() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpPlan.getLastChargeDate());
                    }
                    if (_tmpPlan.getNextChargeDate() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmpPlan.getNextChargeDate());
                    }
                    // The pending-cycle and new-cycle flags are primitive booleans, stored as 1 or
                    // 0. While an owner plan exists these two columns are never NULL; only the
                    // branch for a missing owner plan clears them.
                    statement.bindLong(31, _tmpPlan.getPendingCycle() ? 1L : 0L);
                    statement.bindLong(32, _tmpPlan.getNewCycle() ? 1L : 0L);
                    if (_tmpPlan.getHistoricalBalance() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmpPlan.getHistoricalBalance());
                    }
                    if (_tmpPlan.getBalance() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, _tmpPlan.getBalance());
                    }
                    if (_tmpPlan.getHistoricalReturns() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, _tmpPlan.getHistoricalReturns());
                    }
                    if (_tmpPlan.getCreatedOn() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, _tmpPlan.getCreatedOn());
                    }
                    if (_tmpPlan.getOwnerId() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, _tmpPlan.getOwnerId());
                    }
                    // The locked and onboarded flags follow the same rule as the cycle flags: 1 or
                    // 0 here, and NULL only when the whole owner plan is missing.
                    statement.bindLong(38, _tmpPlan.getLocked() ? 1L : 0L);
                    statement.bindLong(39, _tmpPlan.getHasOnboardedPod() ? 1L : 0L);
                    if (_tmpPlan.getCreatedHumanDate() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, _tmpPlan.getCreatedHumanDate());
                    }
                    // The owner plan's rate is primitive, like the plan's own rate at 7, and is
                    // bound without a null check. The readers take it back with getFloat.
                    statement.bindDouble(41, _tmpPlan.getInterestRate());
                    // The owner plan's interest-free flag uses the same three-state 1, 0 or NULL
                    // encoding as the plan-level flag at 8, and goes to index 42.
                    final Integer _tmp_2;
                    if (_tmpPlan.isInterestFree() == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmpPlan.isInterestFree() ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindLong(42, _tmp_2);
                    }
                    if (_tmpPlan.getOwnerName() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmpPlan.getOwnerName());
                    }
                    // Days to maturity is bound as a long with no null check, so the getter
                    // returns a primitive int. The readers take it back with getInt.
                    statement.bindLong(44, _tmpPlan.getDaysToMaturity());
                    // The owner plan's deleted flag at 45 is separate from the plan-level flag at
                    // 9. The isDeleted filters in getPlansByDuoId and the paging source test only
                    // the plan-level column, so this one never hides a row.
                    final Integer _tmp_3;
                    if (_tmpPlan.isDeleted() == null) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _tmpPlan.isDeleted() ? 1 : 0;
                    }
                    if (_tmp_3 == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindLong(45, _tmp_3);
                    }
                    if (_tmpPlan.getDebitCard() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmpPlan.getDebitCard());
                    }
                    // When a Frequency exists, its id, value and days are bound as numbers and are
                    // never NULL, so every reader sees it as present. For example, Frequency(0,
                    // null, 0, 0) stores 0, NULL, 0 and 0 and reads back as that same frequency,
                    // not as null.
                    final Frequency _tmpFrequency = _tmpPlan.getFrequency();
                    if (_tmpFrequency != null) {
                        statement.bindLong(47, _tmpFrequency.getId());
                        if (_tmpFrequency.getName() == null) {
                            statement.bindNull(48);
                        } else {
                            statement.bindString(48, _tmpFrequency.getName());
                        }
                        statement.bindLong(49, _tmpFrequency.getValue());
                        statement.bindLong(50, _tmpFrequency.getDays());
                    } else {
                        // A missing frequency clears all four of its columns. This is the only way
                        // those columns are all NULL, and that is what makes the readers return a
                        // null frequency.
                        statement.bindNull(47);
                        statement.bindNull(48);
                        statement.bindNull(49);
                        statement.bindNull(50);
                    }
                    // The recurrence frequency and byDay are bound as plain numbers. So a present
                    // Recurrence always leaves indexes 51 and 52 non-NULL and is rebuilt on read
                    // even when its text is null.
                    final Recurrence _tmpRecurrence = _tmpPlan.getRecurrence();
                    if (_tmpRecurrence != null) {
                        statement.bindLong(51, _tmpRecurrence.getFrequency());
                        statement.bindLong(52, _tmpRecurrence.getByDay());
                        if (_tmpRecurrence.getText() == null) {
                            statement.bindNull(53);
                        } else {
                            statement.bindString(53, _tmpRecurrence.getText());
                        }
                    } else {
                        // Without a recurrence, indexes 51 to 53 are NULL, and the readers return
                        // a null Recurrence.
                        statement.bindNull(51);
                        statement.bindNull(52);
                        statement.bindNull(53);
                    }
                    // All four status fields are nullable strings. A PlanStatus whose fields are
                    // all null is stored as four NULLs, the same as no status, and reads back as
                    // null. A status with only a value set is rebuilt with its other three fields
                    // null.
                    final PlanStatus _tmpPlanStatus = _tmpPlan.getStatus();
                    if (_tmpPlanStatus != null) {
                        if (_tmpPlanStatus.getId() == null) {
                            statement.bindNull(54);
                        } else {
                            statement.bindString(54, _tmpPlanStatus.getId());
                        }
                        if (_tmpPlanStatus.getName() == null) {
                            statement.bindNull(55);
                        } else {
                            statement.bindString(55, _tmpPlanStatus.getName());
                        }
                        if (_tmpPlanStatus.getDescription() == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, _tmpPlanStatus.getDescription());
                        }
                        if (_tmpPlanStatus.getValue() == null) {
                            statement.bindNull(57);
                        } else {
                            statement.bindString(57, _tmpPlanStatus.getValue());
                        }
                    } else {
                        statement.bindNull(54);
                        statement.bindNull(55);
                        statement.bindNull(56);
                        statement.bindNull(57);
                    }
                    // isJoined is stored as 1 or 0. observePlanById is the only reader that reads
                    // owner_plan_isJoined back; the duo, owner and paging readers never look up
                    // this column.
                    statement.bindLong(58, _tmpPlan.isJoined() ? 1 : 0);
                } else {
                    // With no owner plan, all 37 owner columns from 22 to 58 are NULL, including
                    // the primitive flags and the nested frequency, recurrence and status blocks.
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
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
                }
            }
        };
        // The remote key adapter has three placeholders in column order: label at 1, nextKey at 2
        // and updateAt at 3.
        this.remoteKeyInsertionAdapter = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            // The base class calls this with each key typed as Object.
            @Override
            public void bind(
                    final SupportSQLiteStatement statement,
                    final Object value) {
                // Casts to RemoteKey before binding. Any other type passed to this adapter throws
                // ClassCastException here.
                bind(statement, (RemoteKey) value);
            }

            public void bind(final SupportSQLiteStatement statement,
                    final RemoteKey remoteKey) {
                // A null label is stored as NULL. getRemoteKeyByLabel can never return such a row,
                // because label = ? never matches NULL, even when the argument bound is itself
                // NULL.
                if (remoteKey.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, remoteKey.getLabel());
                }
                // nextKey is nullable and is stored as NULL when absent. The reader maps NULL back
                // to null, so a missing next key survives the round trip instead of turning into
                // 0.
                if (remoteKey.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, remoteKey.getNextKey());
                }
                // updateAt is primitive and always written. The reader takes it back with getLong
                // and no null check.
                statement.bindLong(3, remoteKey.getUpdateAt());
            }
        };
        // The subclass supplies the DELETE text and binds the key. The base class's handle runs
        // the statement for one entity and returns the number of rows removed.
        this.podPlanDeletionAdapter = new EntityDeletionOrUpdateAdapter(
                db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pod_plan` WHERE `id` = ?";
            }

            // The base class calls this with the entity typed as Object.
            @Override
            public void bind(
                    final SupportSQLiteStatement statement,
                    final Object value) {
                // Casts to PodPlan. Any other type passed to handle throws ClassCastException
                // here, before the DELETE runs.
                bind(statement, (PodPlan) value);
            }

            public void bind(final SupportSQLiteStatement statement,
                    final PodPlan plan) {
                // The match value comes from plan.getId(). When it is null, NULL is bound, and
                // since id = NULL is never true the DELETE removes nothing.
                if (plan.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, plan.getId());
                }
            }
        };
        // Builds the holder for the single-row delete by id. Its query text is created only when a
        // statement is first acquired from it.
        this.deletePlanByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // One placeholder: the id of the row to remove.
                final String _query = "DELETE FROM pod_plan WHERE id = ?";
                return _query;
            }
        };
        // Builds the holder for the statement that removes every plan.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // No WHERE clause and no arguments, so running it removes every row of pod_plan in
                // one statement.
                final String _query = "DELETE FROM pod_plan";
                return _query;
            }
        };
        // Builds the holder for the windowed delete that deletePlansPage runs.
        this.deletePageStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The inner SELECT picks ids by LIMIT and OFFSET, and the outer DELETE removes
                // those ids. With limit 20 and offset 40, the 41st to 60th ids are removed,
                // counted in the order the inner SELECT lists them; that SELECT has no ORDER BY of
                // its own.
                final String _query = "DELETE FROM pod_plan WHERE id IN (SELECT id FROM pod_plan LIMIT ? OFFSET ?)";
                return _query;
            }
        };
    }

    /**
     * Static accessor that the transaction callables, LiveData callables and the paging conversion
     * use to reach the database through the DAO instance that created them.
     */
    static RoomDatabase getDb(PodPlanDaoImpl dao) {
        return dao.db;
    }

    /**
     * Gives deletePlansPage the shared page-delete holder. The same holder is used both to acquire
     * a statement and to return it, so a statement goes back to the pool it came from.
     */
    static SharedSQLiteStatement getDeletePageStatement(PodPlanDaoImpl dao) {
        return dao.deletePageStatement;
    }

    /**
     * An empty list means this DAO needs no type converters. Every column is written with
     * bindString, bindLong or bindDouble and read back with the matching cursor getter.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Forwards to the default replacePlansPage on PodPlanService and passes this DAO in, so the default
     * works through the methods declared here.
     */
    private Object applyReplacePlansPage(List plans, int page,
            Integer nextKey, int pageSize, Continuation continuation) {
        // The default body gets this DAO as its receiver, so any interface method it calls runs on
        // this instance. Because replacePlansPage calls this method inside withTransaction, those
        // calls share that one transaction.
        return PodPlanService.DefaultImpls.replacePlansPage(this, plans, page, nextKey, pageSize, continuation);
    }

    /**
     * Writes every plan in one block between beginTransaction() and setTransactionSuccessful(). If
     * the insert throws, setTransactionSuccessful() is skipped, endTransaction() in the finally
     * still runs, and the exception reaches the caller.
     */
    @Override
    public Object insertPlans(final List plans, Continuation continuation) {
        // The true flag makes CoroutinesRoom run the callable as a transactional call on Room's
        // transaction dispatcher, away from the caller's thread. The suspended caller resumes with
        // Unit once the callable returns, or with the exception it threw.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                getDb(PodPlanDaoImpl.this).beginTransaction();
                try {
                    // insert(Iterable) binds and executes the plans one by one in list order. An
                    // empty list runs no INSERT but still commits an empty transaction. If two
                    // plans in the list clash on the key, the later one replaces the earlier one,
                    // so only the last is kept.
                    podPlanInsertionAdapter.insert(plans);
                    getDb(PodPlanDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDb(PodPlanDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Stores one paging key in its own transaction, with the same begin, commit and end steps as
     * insertPlans.
     */
    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey, Continuation continuation) {
        // The same transactional execute as insertPlans. A failing insert skips
        // setTransactionSuccessful, so endTransaction rolls back and the exception reaches the
        // suspended caller.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                getDb(PodPlanDaoImpl.this).beginTransaction();
                try {
                    // A single insert that replaces any stored row its key clashes with.
                    remoteKeyInsertionAdapter.insert(remoteKey);
                    getDb(PodPlanDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDb(PodPlanDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one paging key by label, resuming the caller with the stored RemoteKey or with
     * null.
     */
    @Override
    public Object getRemoteKeyByLabel(final String label, Continuation continuation) {
        // The query can match several rows, but only the first row the cursor returns is used; any
        // later rows are ignored.
        final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
        // acquire(sql, 1) takes a pooled query object with room for one argument. It is bound
        // here, on the caller's thread, before the work is queued, and returned to the pool in the
        // callable's inner finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (label == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, label);
        }
        // The signal is handed to CoroutinesRoom.execute, so cancelling the calling coroutine can
        // cancel the SQLite read while it is running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, true, _cancellationSignal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() {
                // The read sits between beginTransaction() and setTransactionSuccessful() like the
                // writes. The result is built before setTransactionSuccessful(), so if reading throws,
                // it is skipped and endTransaction() still runs.
                getDb(PodPlanDaoImpl.this).beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(getDb(PodPlanDaoImpl.this), _statement, false, null);
                    try {
                        // Column positions are found by name, so the physical column order of
                        // remote_keys does not matter. A missing column makes
                        // getColumnIndexOrThrow throw instead of reading the wrong value.
                        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                        final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                        final RemoteKey _result;
                        // moveToFirst is false on an empty result, and the method then returns
                        // null. An unknown label is therefore not an error, and callers have to
                        // handle null.
                        if (_cursor.moveToFirst()) {
                            final String _tmpLabel;
                            if (_cursor.isNull(_cursorIndexOfLabel)) {
                                _tmpLabel = null;
                            } else {
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                            }
                            final Integer _tmpNextKey;
                            // For example, a stored NULL gives RemoteKey(label, null, updateAt),
                            // while a stored 3 gives a nextKey of 3. A missing next key is not
                            // confused with 0.
                            if (_cursor.isNull(_cursorIndexOfNextKey)) {
                                _tmpNextKey = null;
                            } else {
                                _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
                            }
                            final long _tmpUpdateAt;
                            // updateAt is read with no null check. The insert adapter always binds
                            // it, so rows written through this class never have NULL here.
                            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                            _result = new RemoteKey(_tmpLabel, _tmpNextKey, _tmpUpdateAt);
                        } else {
                            _result = null;
                        }
                        getDb(PodPlanDaoImpl.this).setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the statement released in the inner finally,
                        // before endTransaction() runs in the outer one. This statement serves one call only,
                        // unlike the LiveData queries that hold theirs until finalize.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    getDb(PodPlanDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns a live list of one duo's plans, oldest createdOn first. Rows whose isDeleted is 1 or
     * NULL are left out, because the filter is isDeleted = 0 and NULL = 0 is not true in SQL.
     */
    @Override
    public LiveData getPlansByDuoId(final String duoId) {
        // A null duoId is bound as NULL below. The duoId = ? filter can never match it, so the
        // list comes back empty rather than holding the plans that have no duo.
        final String _sql = "SELECT * FROM pod_plan WHERE isDeleted = 0 AND duoId = ? ORDER BY createdOn ASC";
        // This statement is bound once, here, and reused by every re-query the LiveData makes. It
        // goes back to the pool only through the finalize override below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (duoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, duoId);
        }
        // Watches pod_plan only. Any write to that table re-runs call() while the LiveData has
        // active observers, and the new list replaces the old one. The false flag means each query
        // runs without a surrounding transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[] {"pod_plan"}, false, new Callable<List<PodPlan>>() {
            @Override
            public List<PodPlan> call() {
                // Each run opens a new cursor over the same bound statement. The finally closes it
                // even if building a row throws.
                final Cursor _cursor = DBUtil.query(getDb(PodPlanDaoImpl.this), _statement, false, null);
                try {
                    // All 57 column indexes are resolved once per run, before any row is read.
                    // owner_plan_isJoined is not among them, so this list never reads that column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
                    final int _cursorIndexOfPartnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFirstName");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfDuoId = CursorUtil.getColumnIndexOrThrow(_cursor, "duoId");
                    final int _cursorIndexOfDuoName = CursorUtil.getColumnIndexOrThrow(_cursor, "duoName");
                    final int _cursorIndexOfDuoPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_id");
                    final int _cursorIndexOfDuoPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_name");
                    final int _cursorIndexOfDuoPresetDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_description");
                    final int _cursorIndexOfDuoPresetImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_imageUrlSmall");
                    final int _cursorIndexOfDuoPresetImageUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_imageUrlLarge");
                    final int _cursorIndexOfDuoAvatarUser = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_user");
                    final int _cursorIndexOfDuoAvatarPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_partner");
                    final int _cursorIndexOfDuoBalanceUserBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_userBalance");
                    final int _cursorIndexOfDuoBalancePartnerBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_partnerBalance");
                    final int _cursorIndexOfDuoBalanceTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_totalBalance");
                    final int _cursorIndexOfOwnerPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_id");
                    final int _cursorIndexOfOwnerPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_name");
                    final int _cursorIndexOfOwnerPlanEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_email");
                    final int _cursorIndexOfOwnerPlanDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_description");
                    final int _cursorIndexOfOwnerPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_amount");
                    final int _cursorIndexOfOwnerPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_startDate");
                    final int _cursorIndexOfOwnerPlanWithdrawalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_withdrawalDate");
                    final int _cursorIndexOfOwnerPlanLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_lastChargeDate");
                    final int _cursorIndexOfOwnerPlanNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_nextChargeDate");
                    final int _cursorIndexOfOwnerPlanPendingCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_pendingCycle");
                    final int _cursorIndexOfOwnerPlanNewCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_newCycle");
                    final int _cursorIndexOfOwnerPlanHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_historicalBalance");
                    final int _cursorIndexOfOwnerPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_balance");
                    final int _cursorIndexOfOwnerPlanHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_historicalReturns");
                    final int _cursorIndexOfOwnerPlanCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_createdOn");
                    final int _cursorIndexOfOwnerPlanOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_ownerId");
                    final int _cursorIndexOfOwnerPlanLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_locked");
                    final int _cursorIndexOfOwnerPlanHasOnboardedPod = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_hasOnboardedPod");
                    final int _cursorIndexOfOwnerPlanCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_createdHumanDate");
                    final int _cursorIndexOfOwnerPlanInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_interestRate");
                    final int _cursorIndexOfOwnerPlanIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_isInterestFree");
                    final int _cursorIndexOfOwnerPlanOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_ownerName");
                    final int _cursorIndexOfOwnerPlanDaysToMaturity = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_daysToMaturity");
                    final int _cursorIndexOfOwnerPlanIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_isDeleted");
                    final int _cursorIndexOfOwnerPlanDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_debitCard");
                    final int _cursorIndexOfOwnerPlanFrequencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_id");
                    final int _cursorIndexOfOwnerPlanFrequencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_name");
                    final int _cursorIndexOfOwnerPlanFrequencyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_value");
                    final int _cursorIndexOfOwnerPlanFrequencyDays = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_days");
                    final int _cursorIndexOfOwnerPlanRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_frequency");
                    final int _cursorIndexOfOwnerPlanRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_byDay");
                    final int _cursorIndexOfOwnerPlanRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_text");
                    final int _cursorIndexOfOwnerPlanStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_id");
                    final int _cursorIndexOfOwnerPlanStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_name");
                    final int _cursorIndexOfOwnerPlanStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_description");
                    final int _cursorIndexOfOwnerPlanStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_value");
                    // getCount() only presizes the list; moveToNext decides how many rows are
                    // read. An empty result gives an empty list, never null.
                    final List<PodPlan> _result = new ArrayList<PodPlan>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PodPlan _item;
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
                        final String _tmpUserFirstName;
                        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
                            _tmpUserFirstName = null;
                        } else {
                            _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
                        }
                        final String _tmpPartnerFirstName;
                        if (_cursor.isNull(_cursorIndexOfPartnerFirstName)) {
                            _tmpPartnerFirstName = null;
                        } else {
                            _tmpPartnerFirstName = _cursor.getString(_cursorIndexOfPartnerFirstName);
                        }
                        final String _tmpTarget;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget = null;
                        } else {
                            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        }
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        // interestRate has no isNull check; it is read straight into a primitive
                        // float.
                        final float _tmpInterestRate;
                        _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
                        // Reverses the insert's three-state encoding. NULL gives null, 0 gives
                        // false and any other integer, such as 1 or 2, gives true.
                        final Boolean _tmpIsInterestFree;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsInterestFree)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsInterestFree);
                        }
                        if (_tmp == null) {
                            _tmpIsInterestFree = null;
                        } else {
                            _tmpIsInterestFree = _tmp != 0;
                        }
                        // The deleted flag decodes the same way. Rows reaching this loop have
                        // passed the isDeleted = 0 filter, so here it decodes to false.
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_1 != 0;
                        }
                        final String _tmpDuoId;
                        if (_cursor.isNull(_cursorIndexOfDuoId)) {
                            _tmpDuoId = null;
                        } else {
                            _tmpDuoId = _cursor.getString(_cursorIndexOfDuoId);
                        }
                        final String _tmpDuoName;
                        if (_cursor.isNull(_cursorIndexOfDuoName)) {
                            _tmpDuoName = null;
                        } else {
                            _tmpDuoName = _cursor.getString(_cursorIndexOfDuoName);
                        }
                        // The preset is null only when all five duoPreset_ columns are NULL; one
                        // non-NULL column is enough to build it. Its id is then read with getInt
                        // and no null check, so a row with a NULL id but a non-NULL name still
                        // produces a PodPreset.
                        final PodPreset _tmpDuoPreset;
                        if (_cursor.isNull(_cursorIndexOfDuoPresetId)
                                && _cursor.isNull(_cursorIndexOfDuoPresetName)
                                && _cursor.isNull(_cursorIndexOfDuoPresetDescription)
                                && _cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)
                                && _cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                            _tmpDuoPreset = null;
                        } else {
                            final int _tmpId_1;
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfDuoPresetId);
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfDuoPresetName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDuoPresetDescription);
                            }
                            final String _tmpImageUrlSmall;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)) {
                                _tmpImageUrlSmall = null;
                            } else {
                                _tmpImageUrlSmall = _cursor.getString(_cursorIndexOfDuoPresetImageUrlSmall);
                            }
                            final String _tmpImageUrlLarge;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                                _tmpImageUrlLarge = null;
                            } else {
                                _tmpImageUrlLarge = _cursor.getString(_cursorIndexOfDuoPresetImageUrlLarge);
                            }
                            _tmpDuoPreset = new PodPreset(_tmpId_1,_tmpName_1,_tmpDescription,_tmpImageUrlSmall,_tmpImageUrlLarge);
                        }
                        // The avatar is null only when both avatar columns are NULL. With only the
                        // user column set, the result is DuoAvatar(user, null).
                        final DuoAvatar _tmpDuoAvatar;
                        if (_cursor.isNull(_cursorIndexOfDuoAvatarUser)
                                && _cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                            _tmpDuoAvatar = null;
                        } else {
                            final String _tmpUser;
                            if (_cursor.isNull(_cursorIndexOfDuoAvatarUser)) {
                                _tmpUser = null;
                            } else {
                                _tmpUser = _cursor.getString(_cursorIndexOfDuoAvatarUser);
                            }
                            final String _tmpPartner;
                            if (_cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                                _tmpPartner = null;
                            } else {
                                _tmpPartner = _cursor.getString(_cursorIndexOfDuoAvatarPartner);
                            }
                            _tmpDuoAvatar = new DuoAvatar(_tmpUser,_tmpPartner);
                        }
                        // The balance is null only when all three columns are NULL. Otherwise each
                        // amount keeps its own null, so a partly filled balance stays partly null
                        // instead of becoming 0.
                        final DuoBalance _tmpDuoBalance;
                        if (_cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)
                                && _cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)
                                && _cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                            _tmpDuoBalance = null;
                        } else {
                            final Double _tmpUserBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)) {
                                _tmpUserBalance = null;
                            } else {
                                _tmpUserBalance = _cursor.getDouble(_cursorIndexOfDuoBalanceUserBalance);
                            }
                            final Double _tmpPartnerBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)) {
                                _tmpPartnerBalance = null;
                            } else {
                                _tmpPartnerBalance = _cursor.getDouble(_cursorIndexOfDuoBalancePartnerBalance);
                            }
                            final Double _tmpTotalBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                                _tmpTotalBalance = null;
                            } else {
                                _tmpTotalBalance = _cursor.getDouble(_cursorIndexOfDuoBalanceTotalBalance);
                            }
                            _tmpDuoBalance = new DuoBalance(_tmpUserBalance,_tmpPartnerBalance,_tmpTotalBalance);
                        }
                        // From here the owner_plan_ columns are read one by one. There is no
                        // all-NULL check for the group as a whole, so every row produces a
                        // PodPlanGroup, even one stored without an owner plan.
                        final String _tmpId_2;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanId)) {
                            _tmpId_2 = null;
                        } else {
                            _tmpId_2 = _cursor.getString(_cursorIndexOfOwnerPlanId);
                        }
                        final String _tmpName_2;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanName)) {
                            _tmpName_2 = null;
                        } else {
                            _tmpName_2 = _cursor.getString(_cursorIndexOfOwnerPlanName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfOwnerPlanEmail);
                        }
                        final String _tmpDescription_1;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanDescription)) {
                            _tmpDescription_1 = null;
                        } else {
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfOwnerPlanDescription);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfOwnerPlanAmount);
                        }
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfOwnerPlanStartDate);
                        }
                        final String _tmpWithdrawalDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanWithdrawalDate)) {
                            _tmpWithdrawalDate = null;
                        } else {
                            _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfOwnerPlanWithdrawalDate);
                        }
                        final String _tmpLastChargeDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanLastChargeDate)) {
                            _tmpLastChargeDate = null;
                        } else {
                            _tmpLastChargeDate = _cursor.getString(_cursorIndexOfOwnerPlanLastChargeDate);
                        }
                        final String _tmpNextChargeDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanNextChargeDate)) {
                            _tmpNextChargeDate = null;
                        } else {
                            _tmpNextChargeDate = _cursor.getString(_cursorIndexOfOwnerPlanNextChargeDate);
                        }
                        // The cycle flags go into primitive booleans through getInt with no isNull
                        // check. Only a nonzero value gives true, and a NULL never becomes null
                        // here.
                        final boolean _tmpPendingCycle;
                        final Integer _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfOwnerPlanPendingCycle);
                        _tmpPendingCycle = _tmp_2 != 0;
                        final boolean _tmpNewCycle;
                        final Integer _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfOwnerPlanNewCycle);
                        _tmpNewCycle = _tmp_3 != 0;
                        final String _tmpHistoricalBalance;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanHistoricalBalance)) {
                            _tmpHistoricalBalance = null;
                        } else {
                            _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfOwnerPlanHistoricalBalance);
                        }
                        final String _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getString(_cursorIndexOfOwnerPlanBalance);
                        }
                        final String _tmpHistoricalReturns;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanHistoricalReturns)) {
                            _tmpHistoricalReturns = null;
                        } else {
                            _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfOwnerPlanHistoricalReturns);
                        }
                        final String _tmpCreatedOn_1;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanCreatedOn)) {
                            _tmpCreatedOn_1 = null;
                        } else {
                            _tmpCreatedOn_1 = _cursor.getString(_cursorIndexOfOwnerPlanCreatedOn);
                        }
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerPlanOwnerId);
                        }
                        // Locked and onboarded are decoded the same way as the cycle flags: getInt
                        // and != 0, with no null state.
                        final boolean _tmpLocked;
                        final Integer _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOwnerPlanLocked);
                        _tmpLocked = _tmp_4 != 0;
                        final boolean _tmpHasOnboardedPod;
                        final Integer _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfOwnerPlanHasOnboardedPod);
                        _tmpHasOnboardedPod = _tmp_5 != 0;
                        final String _tmpCreatedHumanDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanCreatedHumanDate)) {
                            _tmpCreatedHumanDate = null;
                        } else {
                            _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfOwnerPlanCreatedHumanDate);
                        }
                        // The owner plan's rate is read into a primitive float with no null check,
                        // matching the unconditional bindDouble at 41.
                        final float _tmpInterestRate_1;
                        _tmpInterestRate_1 = _cursor.getFloat(_cursorIndexOfOwnerPlanInterestRate);
                        // The owner plan's interest-free flag keeps its three states: NULL gives
                        // null, 0 gives false and anything else gives true.
                        final Boolean _tmpIsInterestFree_1;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanIsInterestFree)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfOwnerPlanIsInterestFree);
                        }
                        if (_tmp_6 == null) {
                            _tmpIsInterestFree_1 = null;
                        } else {
                            _tmpIsInterestFree_1 = _tmp_6 != 0;
                        }
                        final String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerPlanOwnerName);
                        }
                        // Days to maturity is read into a primitive int with no null check.
                        final int _tmpDaysToMaturity;
                        _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfOwnerPlanDaysToMaturity);
                        // The owner plan's deleted flag keeps its three states too. It does not
                        // take part in the isDeleted filter of this query.
                        final Boolean _tmpIsDeleted_1;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanIsDeleted)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfOwnerPlanIsDeleted);
                        }
                        if (_tmp_7 == null) {
                            _tmpIsDeleted_1 = null;
                        } else {
                            _tmpIsDeleted_1 = _tmp_7 != 0;
                        }
                        final String _tmpDebitCard;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanDebitCard)) {
                            _tmpDebitCard = null;
                        } else {
                            _tmpDebitCard = _cursor.getString(_cursorIndexOfOwnerPlanDebitCard);
                        }
                        // The frequency is null only when all four columns are NULL. Otherwise id,
                        // value and days are read as ints, and only the name may be null.
                        final Frequency _tmpFrequency;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanFrequencyId)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyValue)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyDays)) {
                            _tmpFrequency = null;
                        } else {
                            final int _tmpId_3;
                            _tmpId_3 = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyId);
                            final String _tmpName_3;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)) {
                                _tmpName_3 = null;
                            } else {
                                _tmpName_3 = _cursor.getString(_cursorIndexOfOwnerPlanFrequencyName);
                            }
                            final int _tmpValue;
                            _tmpValue = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyValue);
                            final int _tmpDays;
                            _tmpDays = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyDays);
                            _tmpFrequency = new Frequency(_tmpId_3,_tmpName_3,_tmpValue,_tmpDays);
                        }
                        // The recurrence is rebuilt whenever any of its three columns is non-NULL.
                        // Frequency and byDay are plain ints, and the text may be null.
                        final Recurrence _tmpRecurrence;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceFrequency)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceByDay)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                            _tmpRecurrence = null;
                        } else {
                            final int _tmpFrequency_1;
                            _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfOwnerPlanRecurrenceText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
                        }
                        // The status is null only when all four strings are NULL. Otherwise each
                        // field keeps its own null.
                        final PlanStatus _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusId)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusName)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                            _tmpStatus = null;
                        } else {
                            final String _tmpId_4;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusId)) {
                                _tmpId_4 = null;
                            } else {
                                _tmpId_4 = _cursor.getString(_cursorIndexOfOwnerPlanStatusId);
                            }
                            final String _tmpName_4;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusName)) {
                                _tmpName_4 = null;
                            } else {
                                _tmpName_4 = _cursor.getString(_cursorIndexOfOwnerPlanStatusName);
                            }
                            final String _tmpDescription_2;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)) {
                                _tmpDescription_2 = null;
                            } else {
                                _tmpDescription_2 = _cursor.getString(_cursorIndexOfOwnerPlanStatusDescription);
                            }
                            final String _tmpValue_1;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                                _tmpValue_1 = null;
                            } else {
                                _tmpValue_1 = _cursor.getString(_cursorIndexOfOwnerPlanStatusValue);
                            }
                            _tmpStatus = new PlanStatus(_tmpId_4,_tmpName_4,_tmpDescription_2,_tmpValue_1);
                        }
                        // The 28 arguments follow the PodPlanGroup constructor's order, not the
                        // column order. Frequency and recurrence come sixth and seventh and status
                        // fourteenth, although their columns are stored after the debit card.
                        final PodPlanGroup _tmpPlan = new PodPlanGroup(_tmpId_2,_tmpName_2,_tmpEmail,_tmpDescription_1,_tmpAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn_1,_tmpOwnerId,_tmpLocked,_tmpHasOnboardedPod,_tmpCreatedHumanDate,_tmpInterestRate_1,_tmpIsInterestFree_1,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted_1,_tmpDebitCard);
                        // The 15 PodPlan arguments place preset, avatar and balance fifth to
                        // seventh, before target and createdOn, unlike their column positions.
                        _item = new PodPlan(_tmpId,_tmpName,_tmpUserFirstName,_tmpPartnerFirstName,_tmpDuoPreset,_tmpDuoAvatar,_tmpDuoBalance,_tmpTarget,_tmpCreatedOn,_tmpInterestRate,_tmpIsInterestFree,_tmpIsDeleted,_tmpDuoId,_tmpDuoName,_tmpPlan);
                        _result.add(_item);
                    }
                    // The finished list goes to the LiveData as its new value.
                    return _result;
                } finally {
                    // Closing the cursor here leaves the statement bound and open for the next
                    // re-query.
                    _cursor.close();
                }
            }

            // The bound statement lives as long as this callable. It returns to the
            // RoomSQLiteQuery pool only when the callable is garbage collected, because the
            // LiveData may re-run it at any time before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes one plan by key inside a transaction. A plan with no matching row deletes nothing
     * and still completes normally, because the row count returned by handle is not checked.
     */
    @Override
    public Object deletePlan(final PodPlan plan,
            Continuation continuation) {
        // The same transactional execute as the inserts, so the suspended caller resumes only
        // after the DELETE has committed or has rolled back and thrown.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                getDb(PodPlanDaoImpl.this).beginTransaction();
                try {
                    // handle binds the plan's getId() and runs the DELETE once.
                    podPlanDeletionAdapter.handle(plan);
                    getDb(PodPlanDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDb(PodPlanDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Pages through every plan whose isDeleted is 0, highest duoId first. Plans with a NULL
     * isDeleted are left out, as in the duo query.
     */
    @Override
    public PagingSource getPlansPagingSource() {
        final String _sql = "SELECT * FROM pod_plan WHERE isDeleted = 0 ORDER BY duoId DESC";
        // No arguments are bound. LimitOffsetPagingSource builds its own paged queries from this
        // SQL, adding a LIMIT and an OFFSET for each page it loads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The source watches pod_plan and invalidates itself when the table changes, so a refresh
        // starts a new paging pass over the new data.
        return new LimitOffsetPagingSource(_statement, db, "pod_plan") {
            @Override
            protected List<PodPlan> convertRows(final Cursor cursor) {
                // Column lookups happen once per page. As in the duo query, owner_plan_isJoined is
                // never looked up.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "userFirstName");
                final int _cursorIndexOfPartnerFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "partnerFirstName");
                final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(cursor, "target");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
                final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(cursor, "interestRate");
                final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(cursor, "isInterestFree");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                final int _cursorIndexOfDuoId = CursorUtil.getColumnIndexOrThrow(cursor, "duoId");
                final int _cursorIndexOfDuoName = CursorUtil.getColumnIndexOrThrow(cursor, "duoName");
                final int _cursorIndexOfDuoPresetId = CursorUtil.getColumnIndexOrThrow(cursor, "duoPreset_id");
                final int _cursorIndexOfDuoPresetName = CursorUtil.getColumnIndexOrThrow(cursor, "duoPreset_name");
                final int _cursorIndexOfDuoPresetDescription = CursorUtil.getColumnIndexOrThrow(cursor, "duoPreset_description");
                final int _cursorIndexOfDuoPresetImageUrlSmall = CursorUtil.getColumnIndexOrThrow(cursor, "duoPreset_imageUrlSmall");
                final int _cursorIndexOfDuoPresetImageUrlLarge = CursorUtil.getColumnIndexOrThrow(cursor, "duoPreset_imageUrlLarge");
                final int _cursorIndexOfDuoAvatarUser = CursorUtil.getColumnIndexOrThrow(cursor, "duoAvatar_user");
                final int _cursorIndexOfDuoAvatarPartner = CursorUtil.getColumnIndexOrThrow(cursor, "duoAvatar_partner");
                final int _cursorIndexOfDuoBalanceUserBalance = CursorUtil.getColumnIndexOrThrow(cursor, "duoBalance_userBalance");
                final int _cursorIndexOfDuoBalancePartnerBalance = CursorUtil.getColumnIndexOrThrow(cursor, "duoBalance_partnerBalance");
                final int _cursorIndexOfDuoBalanceTotalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "duoBalance_totalBalance");
                final int _cursorIndexOfOwnerPlanId = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_id");
                final int _cursorIndexOfOwnerPlanName = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_name");
                final int _cursorIndexOfOwnerPlanEmail = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_email");
                final int _cursorIndexOfOwnerPlanDescription = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_description");
                final int _cursorIndexOfOwnerPlanAmount = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_amount");
                final int _cursorIndexOfOwnerPlanStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_startDate");
                final int _cursorIndexOfOwnerPlanWithdrawalDate = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_withdrawalDate");
                final int _cursorIndexOfOwnerPlanLastChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_lastChargeDate");
                final int _cursorIndexOfOwnerPlanNextChargeDate = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_nextChargeDate");
                final int _cursorIndexOfOwnerPlanPendingCycle = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_pendingCycle");
                final int _cursorIndexOfOwnerPlanNewCycle = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_newCycle");
                final int _cursorIndexOfOwnerPlanHistoricalBalance = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_historicalBalance");
                final int _cursorIndexOfOwnerPlanBalance = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_balance");
                final int _cursorIndexOfOwnerPlanHistoricalReturns = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_historicalReturns");
                final int _cursorIndexOfOwnerPlanCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_createdOn");
                final int _cursorIndexOfOwnerPlanOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_ownerId");
                final int _cursorIndexOfOwnerPlanLocked = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_locked");
                final int _cursorIndexOfOwnerPlanHasOnboardedPod = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_hasOnboardedPod");
                final int _cursorIndexOfOwnerPlanCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_createdHumanDate");
                final int _cursorIndexOfOwnerPlanInterestRate = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_interestRate");
                final int _cursorIndexOfOwnerPlanIsInterestFree = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_isInterestFree");
                final int _cursorIndexOfOwnerPlanOwnerName = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_ownerName");
                final int _cursorIndexOfOwnerPlanDaysToMaturity = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_daysToMaturity");
                final int _cursorIndexOfOwnerPlanIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_isDeleted");
                final int _cursorIndexOfOwnerPlanDebitCardInformation = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_debitCard");
                final int _cursorIndexOfOwnerPlanFrequencyId = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_frequency_id");
                final int _cursorIndexOfOwnerPlanFrequencyName = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_frequency_name");
                final int _cursorIndexOfOwnerPlanFrequencyValue = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_frequency_value");
                final int _cursorIndexOfOwnerPlanFrequencyDays = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_frequency_days");
                final int _cursorIndexOfOwnerPlanRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_recurrence_frequency");
                final int _cursorIndexOfOwnerPlanRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_recurrence_byDay");
                final int _cursorIndexOfOwnerPlanRecurrenceText = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_recurrence_text");
                final int _cursorIndexOfOwnerPlanStatusId = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_status_id");
                final int _cursorIndexOfOwnerPlanStatusName = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_status_name");
                final int _cursorIndexOfOwnerPlanStatusDescription = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_status_description");
                final int _cursorIndexOfOwnerPlanStatusValue = CursorUtil.getColumnIndexOrThrow(cursor, "owner_plan_status_value");
                // The cursor covers one page only, so the list is sized to that page. convertRows
                // does not close the cursor; the paging source that passed it in owns it.
                final List<PodPlan> _result = new ArrayList<PodPlan>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final PodPlan _item;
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
                    final String _tmpUserFirstName;
                    if (cursor.isNull(_cursorIndexOfUserFirstName)) {
                        _tmpUserFirstName = null;
                    } else {
                        _tmpUserFirstName = cursor.getString(_cursorIndexOfUserFirstName);
                    }
                    final String _tmpPartnerFirstName;
                    if (cursor.isNull(_cursorIndexOfPartnerFirstName)) {
                        _tmpPartnerFirstName = null;
                    } else {
                        _tmpPartnerFirstName = cursor.getString(_cursorIndexOfPartnerFirstName);
                    }
                    final String _tmpTarget;
                    if (cursor.isNull(_cursorIndexOfTarget)) {
                        _tmpTarget = null;
                    } else {
                        _tmpTarget = cursor.getString(_cursorIndexOfTarget);
                    }
                    final String _tmpCreatedOn;
                    if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                        _tmpCreatedOn = null;
                    } else {
                        _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                    }
                    // Read as a float with no null check, matching the unconditional bind at 7.
                    final float _tmpInterestRate;
                    _tmpInterestRate = cursor.getFloat(_cursorIndexOfInterestRate);
                    // A stored 0 gives false and a stored 1 gives true; only NULL gives null.
                    final Boolean _tmpIsInterestFree;
                    final Integer _tmp;
                    if (cursor.isNull(_cursorIndexOfIsInterestFree)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getInt(_cursorIndexOfIsInterestFree);
                    }
                    if (_tmp == null) {
                        _tmpIsInterestFree = null;
                    } else {
                        _tmpIsInterestFree = _tmp != 0;
                    }
                    final Boolean _tmpIsDeleted;
                    final Integer _tmp_1;
                    if (cursor.isNull(_cursorIndexOfIsDeleted)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
                    }
                    if (_tmp_1 == null) {
                        _tmpIsDeleted = null;
                    } else {
                        _tmpIsDeleted = _tmp_1 != 0;
                    }
                    final String _tmpDuoId;
                    if (cursor.isNull(_cursorIndexOfDuoId)) {
                        _tmpDuoId = null;
                    } else {
                        _tmpDuoId = cursor.getString(_cursorIndexOfDuoId);
                    }
                    final String _tmpDuoName;
                    if (cursor.isNull(_cursorIndexOfDuoName)) {
                        _tmpDuoName = null;
                    } else {
                        _tmpDuoName = cursor.getString(_cursorIndexOfDuoName);
                    }
                    // The same all-five-NULL rule as the other readers: a single non-NULL preset
                    // column yields a PodPreset for the row.
                    final PodPreset _tmpDuoPreset;
                    if (cursor.isNull(_cursorIndexOfDuoPresetId)
                            && cursor.isNull(_cursorIndexOfDuoPresetName)
                            && cursor.isNull(_cursorIndexOfDuoPresetDescription)
                            && cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)
                            && cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                        _tmpDuoPreset = null;
                    } else {
                        final int _tmpId_1;
                        _tmpId_1 = cursor.getInt(_cursorIndexOfDuoPresetId);
                        final String _tmpName_1;
                        if (cursor.isNull(_cursorIndexOfDuoPresetName)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = cursor.getString(_cursorIndexOfDuoPresetName);
                        }
                        final String _tmpDescription;
                        if (cursor.isNull(_cursorIndexOfDuoPresetDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = cursor.getString(_cursorIndexOfDuoPresetDescription);
                        }
                        final String _tmpImageUrlSmall;
                        if (cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)) {
                            _tmpImageUrlSmall = null;
                        } else {
                            _tmpImageUrlSmall = cursor.getString(_cursorIndexOfDuoPresetImageUrlSmall);
                        }
                        final String _tmpImageUrlLarge;
                        if (cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                            _tmpImageUrlLarge = null;
                        } else {
                            _tmpImageUrlLarge = cursor.getString(_cursorIndexOfDuoPresetImageUrlLarge);
                        }
                        _tmpDuoPreset = new PodPreset(_tmpId_1,_tmpName_1,_tmpDescription,_tmpImageUrlSmall,_tmpImageUrlLarge);
                    }
                    // The avatar is null only when both columns are NULL, for example in rows
                    // saved with no avatar or with two null strings.
                    final DuoAvatar _tmpDuoAvatar;
                    if (cursor.isNull(_cursorIndexOfDuoAvatarUser)
                            && cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                        _tmpDuoAvatar = null;
                    } else {
                        final String _tmpUser;
                        if (cursor.isNull(_cursorIndexOfDuoAvatarUser)) {
                            _tmpUser = null;
                        } else {
                            _tmpUser = cursor.getString(_cursorIndexOfDuoAvatarUser);
                        }
                        final String _tmpPartner;
                        if (cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                            _tmpPartner = null;
                        } else {
                            _tmpPartner = cursor.getString(_cursorIndexOfDuoAvatarPartner);
                        }
                        _tmpDuoAvatar = new DuoAvatar(_tmpUser,_tmpPartner);
                    }
                    // A balance with any non-NULL amount is built with the other amounts left
                    // null.
                    final DuoBalance _tmpDuoBalance;
                    if (cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)
                            && cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)
                            && cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                        _tmpDuoBalance = null;
                    } else {
                        final Double _tmpUserBalance;
                        if (cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)) {
                            _tmpUserBalance = null;
                        } else {
                            _tmpUserBalance = cursor.getDouble(_cursorIndexOfDuoBalanceUserBalance);
                        }
                        final Double _tmpPartnerBalance;
                        if (cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)) {
                            _tmpPartnerBalance = null;
                        } else {
                            _tmpPartnerBalance = cursor.getDouble(_cursorIndexOfDuoBalancePartnerBalance);
                        }
                        final Double _tmpTotalBalance;
                        if (cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                            _tmpTotalBalance = null;
                        } else {
                            _tmpTotalBalance = cursor.getDouble(_cursorIndexOfDuoBalanceTotalBalance);
                        }
                        _tmpDuoBalance = new DuoBalance(_tmpUserBalance,_tmpPartnerBalance,_tmpTotalBalance);
                    }
                    // As in the duo query, the owner plan group is built for every row on the
                    // page, with no all-NULL check.
                    final String _tmpId_2;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanId)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = cursor.getString(_cursorIndexOfOwnerPlanId);
                    }
                    final String _tmpName_2;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanName)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = cursor.getString(_cursorIndexOfOwnerPlanName);
                    }
                    final String _tmpEmail;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = cursor.getString(_cursorIndexOfOwnerPlanEmail);
                    }
                    final String _tmpDescription_1;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanDescription)) {
                        _tmpDescription_1 = null;
                    } else {
                        _tmpDescription_1 = cursor.getString(_cursorIndexOfOwnerPlanDescription);
                    }
                    final String _tmpAmount;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanAmount)) {
                        _tmpAmount = null;
                    } else {
                        _tmpAmount = cursor.getString(_cursorIndexOfOwnerPlanAmount);
                    }
                    final String _tmpStartDate;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanStartDate)) {
                        _tmpStartDate = null;
                    } else {
                        _tmpStartDate = cursor.getString(_cursorIndexOfOwnerPlanStartDate);
                    }
                    final String _tmpWithdrawalDate;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanWithdrawalDate)) {
                        _tmpWithdrawalDate = null;
                    } else {
                        _tmpWithdrawalDate = cursor.getString(_cursorIndexOfOwnerPlanWithdrawalDate);
                    }
                    final String _tmpLastChargeDate;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanLastChargeDate)) {
                        _tmpLastChargeDate = null;
                    } else {
                        _tmpLastChargeDate = cursor.getString(_cursorIndexOfOwnerPlanLastChargeDate);
                    }
                    final String _tmpNextChargeDate;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanNextChargeDate)) {
                        _tmpNextChargeDate = null;
                    } else {
                        _tmpNextChargeDate = cursor.getString(_cursorIndexOfOwnerPlanNextChargeDate);
                    }
                    // Pending and new cycle are read with getInt and no null check, so each is
                    // true only for a nonzero value.
                    final boolean _tmpPendingCycle;
                    final Integer _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfOwnerPlanPendingCycle);
                    _tmpPendingCycle = _tmp_2 != 0;
                    final boolean _tmpNewCycle;
                    final Integer _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfOwnerPlanNewCycle);
                    _tmpNewCycle = _tmp_3 != 0;
                    final String _tmpHistoricalBalance;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanHistoricalBalance)) {
                        _tmpHistoricalBalance = null;
                    } else {
                        _tmpHistoricalBalance = cursor.getString(_cursorIndexOfOwnerPlanHistoricalBalance);
                    }
                    final String _tmpBalance;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanBalance)) {
                        _tmpBalance = null;
                    } else {
                        _tmpBalance = cursor.getString(_cursorIndexOfOwnerPlanBalance);
                    }
                    final String _tmpHistoricalReturns;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanHistoricalReturns)) {
                        _tmpHistoricalReturns = null;
                    } else {
                        _tmpHistoricalReturns = cursor.getString(_cursorIndexOfOwnerPlanHistoricalReturns);
                    }
                    final String _tmpCreatedOn_1;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanCreatedOn)) {
                        _tmpCreatedOn_1 = null;
                    } else {
                        _tmpCreatedOn_1 = cursor.getString(_cursorIndexOfOwnerPlanCreatedOn);
                    }
                    final String _tmpOwnerId;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanOwnerId)) {
                        _tmpOwnerId = null;
                    } else {
                        _tmpOwnerId = cursor.getString(_cursorIndexOfOwnerPlanOwnerId);
                    }
                    // Locked and onboarded are decoded with getInt and != 0, the same as the cycle
                    // flags.
                    final boolean _tmpLocked;
                    final Integer _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfOwnerPlanLocked);
                    _tmpLocked = _tmp_4 != 0;
                    final boolean _tmpHasOnboardedPod;
                    final Integer _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfOwnerPlanHasOnboardedPod);
                    _tmpHasOnboardedPod = _tmp_5 != 0;
                    final String _tmpCreatedHumanDate;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanCreatedHumanDate)) {
                        _tmpCreatedHumanDate = null;
                    } else {
                        _tmpCreatedHumanDate = cursor.getString(_cursorIndexOfOwnerPlanCreatedHumanDate);
                    }
                    final float _tmpInterestRate_1;
                    _tmpInterestRate_1 = cursor.getFloat(_cursorIndexOfOwnerPlanInterestRate);
                    final Boolean _tmpIsInterestFree_1;
                    final Integer _tmp_6;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanIsInterestFree)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getInt(_cursorIndexOfOwnerPlanIsInterestFree);
                    }
                    if (_tmp_6 == null) {
                        _tmpIsInterestFree_1 = null;
                    } else {
                        _tmpIsInterestFree_1 = _tmp_6 != 0;
                    }
                    final String _tmpOwnerName;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanOwnerName)) {
                        _tmpOwnerName = null;
                    } else {
                        _tmpOwnerName = cursor.getString(_cursorIndexOfOwnerPlanOwnerName);
                    }
                    final int _tmpDaysToMaturity;
                    _tmpDaysToMaturity = cursor.getInt(_cursorIndexOfOwnerPlanDaysToMaturity);
                    // The owner plan's deleted flag keeps its null state. It is not part of this
                    // query's filter.
                    final Boolean _tmpIsDeleted_1;
                    final Integer _tmp_7;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanIsDeleted)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = cursor.getInt(_cursorIndexOfOwnerPlanIsDeleted);
                    }
                    if (_tmp_7 == null) {
                        _tmpIsDeleted_1 = null;
                    } else {
                        _tmpIsDeleted_1 = _tmp_7 != 0;
                    }
                    // This value comes from the owner_plan_debitCard column, the same column the
                    // other readers load into their debit card variable.
                    final String _tmpDebitCardInformation;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanDebitCardInformation)) {
                        _tmpDebitCardInformation = null;
                    } else {
                        _tmpDebitCardInformation = cursor.getString(_cursorIndexOfOwnerPlanDebitCardInformation);
                    }
                    // The frequency is null only when all four columns are NULL; a present
                    // frequency always stored non-NULL numbers.
                    final Frequency _tmpFrequency;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanFrequencyId)
                            && cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)
                            && cursor.isNull(_cursorIndexOfOwnerPlanFrequencyValue)
                            && cursor.isNull(_cursorIndexOfOwnerPlanFrequencyDays)) {
                        _tmpFrequency = null;
                    } else {
                        final int _tmpId_3;
                        _tmpId_3 = cursor.getInt(_cursorIndexOfOwnerPlanFrequencyId);
                        final String _tmpName_3;
                        if (cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)) {
                            _tmpName_3 = null;
                        } else {
                            _tmpName_3 = cursor.getString(_cursorIndexOfOwnerPlanFrequencyName);
                        }
                        final int _tmpValue;
                        _tmpValue = cursor.getInt(_cursorIndexOfOwnerPlanFrequencyValue);
                        final int _tmpDays;
                        _tmpDays = cursor.getInt(_cursorIndexOfOwnerPlanFrequencyDays);
                        _tmpFrequency = new Frequency(_tmpId_3,_tmpName_3,_tmpValue,_tmpDays);
                    }
                    // The recurrence is rebuilt when any of its three columns is non-NULL.
                    final Recurrence _tmpRecurrence;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceFrequency)
                            && cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceByDay)
                            && cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                        _tmpRecurrence = null;
                    } else {
                        final int _tmpFrequency_1;
                        _tmpFrequency_1 = cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceFrequency);
                        final int _tmpByDay;
                        _tmpByDay = cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceByDay);
                        final String _tmpText;
                        if (cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = cursor.getString(_cursorIndexOfOwnerPlanRecurrenceText);
                        }
                        _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
                    }
                    // The status is null only when all four strings are NULL.
                    final PlanStatus _tmpStatus;
                    if (cursor.isNull(_cursorIndexOfOwnerPlanStatusId)
                            && cursor.isNull(_cursorIndexOfOwnerPlanStatusName)
                            && cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)
                            && cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                        _tmpStatus = null;
                    } else {
                        final String _tmpId_4;
                        if (cursor.isNull(_cursorIndexOfOwnerPlanStatusId)) {
                            _tmpId_4 = null;
                        } else {
                            _tmpId_4 = cursor.getString(_cursorIndexOfOwnerPlanStatusId);
                        }
                        final String _tmpName_4;
                        if (cursor.isNull(_cursorIndexOfOwnerPlanStatusName)) {
                            _tmpName_4 = null;
                        } else {
                            _tmpName_4 = cursor.getString(_cursorIndexOfOwnerPlanStatusName);
                        }
                        final String _tmpDescription_2;
                        if (cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)) {
                            _tmpDescription_2 = null;
                        } else {
                            _tmpDescription_2 = cursor.getString(_cursorIndexOfOwnerPlanStatusDescription);
                        }
                        final String _tmpValue_1;
                        if (cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                            _tmpValue_1 = null;
                        } else {
                            _tmpValue_1 = cursor.getString(_cursorIndexOfOwnerPlanStatusValue);
                        }
                        _tmpStatus = new PlanStatus(_tmpId_4,_tmpName_4,_tmpDescription_2,_tmpValue_1);
                    }
                    // The same 28-argument constructor as the duo query, so isJoined is not passed
                    // for paged rows.
                    final PodPlanGroup _tmpPlan = new PodPlanGroup(_tmpId_2,_tmpName_2,_tmpEmail,_tmpDescription_1,_tmpAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn_1,_tmpOwnerId,_tmpLocked,_tmpHasOnboardedPod,_tmpCreatedHumanDate,_tmpInterestRate_1,_tmpIsInterestFree_1,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted_1,_tmpDebitCardInformation);
                    _item = new PodPlan(_tmpId,_tmpName,_tmpUserFirstName,_tmpPartnerFirstName,_tmpDuoPreset,_tmpDuoAvatar,_tmpDuoBalance,_tmpTarget,_tmpCreatedOn,_tmpInterestRate,_tmpIsInterestFree,_tmpIsDeleted,_tmpDuoId,_tmpDuoName,_tmpPlan);
                    _result.add(_item);
                }
                // The page's plans, in the duoId DESC order of the underlying query.
                return _result;
            }
        };
    }

    /**
     * Returns a live single plan by id. There is no isDeleted filter, so plans marked deleted are
     * returned too. It emits null when no row has that id, and emits again whenever pod_plan
     * changes.
     */
    @Override
    public LiveData observePlanById(final String id) {
        final String _sql = "SELECT * FROM pod_plan WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which id = ? never matches, so the LiveData always holds null for
        // it.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Watches pod_plan like the list query; any write to the table re-runs the lookup, even a
        // write to a different row.
        return this.db.getInvalidationTracker().createLiveData(new String[] {"pod_plan"}, false, new Callable<PodPlan>() {
            @Override
            public PodPlan call() {
                // Each re-run opens a new cursor over the single bound statement.
                final Cursor _cursor = DBUtil.query(getDb(PodPlanDaoImpl.this), _statement, false, null);
                try {
                    // This reader resolves 58 columns, one more than the other readers.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
                    final int _cursorIndexOfPartnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFirstName");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfDuoId = CursorUtil.getColumnIndexOrThrow(_cursor, "duoId");
                    final int _cursorIndexOfDuoName = CursorUtil.getColumnIndexOrThrow(_cursor, "duoName");
                    final int _cursorIndexOfDuoPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_id");
                    final int _cursorIndexOfDuoPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_name");
                    final int _cursorIndexOfDuoPresetDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_description");
                    final int _cursorIndexOfDuoPresetImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_imageUrlSmall");
                    final int _cursorIndexOfDuoPresetImageUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_imageUrlLarge");
                    final int _cursorIndexOfDuoAvatarUser = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_user");
                    final int _cursorIndexOfDuoAvatarPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_partner");
                    final int _cursorIndexOfDuoBalanceUserBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_userBalance");
                    final int _cursorIndexOfDuoBalancePartnerBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_partnerBalance");
                    final int _cursorIndexOfDuoBalanceTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_totalBalance");
                    final int _cursorIndexOfOwnerPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_id");
                    final int _cursorIndexOfOwnerPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_name");
                    final int _cursorIndexOfOwnerPlanEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_email");
                    final int _cursorIndexOfOwnerPlanDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_description");
                    final int _cursorIndexOfOwnerPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_amount");
                    final int _cursorIndexOfOwnerPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_startDate");
                    final int _cursorIndexOfOwnerPlanWithdrawalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_withdrawalDate");
                    final int _cursorIndexOfOwnerPlanLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_lastChargeDate");
                    final int _cursorIndexOfOwnerPlanNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_nextChargeDate");
                    final int _cursorIndexOfOwnerPlanPendingCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_pendingCycle");
                    final int _cursorIndexOfOwnerPlanNewCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_newCycle");
                    final int _cursorIndexOfOwnerPlanHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_historicalBalance");
                    final int _cursorIndexOfOwnerPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_balance");
                    final int _cursorIndexOfOwnerPlanHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_historicalReturns");
                    final int _cursorIndexOfOwnerPlanCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_createdOn");
                    final int _cursorIndexOfOwnerPlanOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_ownerId");
                    final int _cursorIndexOfOwnerPlanLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_locked");
                    final int _cursorIndexOfOwnerPlanHasOnboardedPod = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_hasOnboardedPod");
                    final int _cursorIndexOfOwnerPlanCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_createdHumanDate");
                    final int _cursorIndexOfOwnerPlanInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_interestRate");
                    final int _cursorIndexOfOwnerPlanIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_isInterestFree");
                    final int _cursorIndexOfOwnerPlanOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_ownerName");
                    final int _cursorIndexOfOwnerPlanDaysToMaturity = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_daysToMaturity");
                    final int _cursorIndexOfOwnerPlanIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_isDeleted");
                    final int _cursorIndexOfOwnerPlanDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_debitCard");
                    final int _cursorIndexOfOwnerPlanFrequencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_id");
                    final int _cursorIndexOfOwnerPlanFrequencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_name");
                    final int _cursorIndexOfOwnerPlanFrequencyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_value");
                    final int _cursorIndexOfOwnerPlanFrequencyDays = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_days");
                    final int _cursorIndexOfOwnerPlanRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_frequency");
                    final int _cursorIndexOfOwnerPlanRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_byDay");
                    final int _cursorIndexOfOwnerPlanRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_text");
                    final int _cursorIndexOfOwnerPlanStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_id");
                    final int _cursorIndexOfOwnerPlanStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_name");
                    final int _cursorIndexOfOwnerPlanStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_description");
                    final int _cursorIndexOfOwnerPlanStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_value");
                    // Only this reader resolves owner_plan_isJoined. If the table lacks that
                    // column, getColumnIndexOrThrow throws here on every run.
                    final int _cursorIndexOfOwnerPlanIsJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_isJoined");
                    final PodPlan _result;
                    // Only the first matching row is decoded; if nothing matches, the result is
                    // null.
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
                        final String _tmpUserFirstName;
                        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
                            _tmpUserFirstName = null;
                        } else {
                            _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
                        }
                        final String _tmpPartnerFirstName;
                        if (_cursor.isNull(_cursorIndexOfPartnerFirstName)) {
                            _tmpPartnerFirstName = null;
                        } else {
                            _tmpPartnerFirstName = _cursor.getString(_cursorIndexOfPartnerFirstName);
                        }
                        final String _tmpTarget;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget = null;
                        } else {
                            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        }
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final float _tmpInterestRate;
                        _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
                        final Boolean _tmpIsInterestFree;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsInterestFree)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsInterestFree);
                        }
                        if (_tmp == null) {
                            _tmpIsInterestFree = null;
                        } else {
                            _tmpIsInterestFree = _tmp != 0;
                        }
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_1 != 0;
                        }
                        final String _tmpDuoId;
                        if (_cursor.isNull(_cursorIndexOfDuoId)) {
                            _tmpDuoId = null;
                        } else {
                            _tmpDuoId = _cursor.getString(_cursorIndexOfDuoId);
                        }
                        final String _tmpDuoName;
                        if (_cursor.isNull(_cursorIndexOfDuoName)) {
                            _tmpDuoName = null;
                        } else {
                            _tmpDuoName = _cursor.getString(_cursorIndexOfDuoName);
                        }
                        final PodPreset _tmpDuoPreset;
                        if (_cursor.isNull(_cursorIndexOfDuoPresetId)
                                && _cursor.isNull(_cursorIndexOfDuoPresetName)
                                && _cursor.isNull(_cursorIndexOfDuoPresetDescription)
                                && _cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)
                                && _cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                            _tmpDuoPreset = null;
                        } else {
                            final int _tmpId_1;
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfDuoPresetId);
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfDuoPresetName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDuoPresetDescription);
                            }
                            final String _tmpImageUrlSmall;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)) {
                                _tmpImageUrlSmall = null;
                            } else {
                                _tmpImageUrlSmall = _cursor.getString(_cursorIndexOfDuoPresetImageUrlSmall);
                            }
                            final String _tmpImageUrlLarge;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                                _tmpImageUrlLarge = null;
                            } else {
                                _tmpImageUrlLarge = _cursor.getString(_cursorIndexOfDuoPresetImageUrlLarge);
                            }
                            _tmpDuoPreset = new PodPreset(_tmpId_1,_tmpName_1,_tmpDescription,_tmpImageUrlSmall,_tmpImageUrlLarge);
                        }
                        final DuoAvatar _tmpDuoAvatar;
                        if (_cursor.isNull(_cursorIndexOfDuoAvatarUser)
                                && _cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                            _tmpDuoAvatar = null;
                        } else {
                            final String _tmpUser;
                            if (_cursor.isNull(_cursorIndexOfDuoAvatarUser)) {
                                _tmpUser = null;
                            } else {
                                _tmpUser = _cursor.getString(_cursorIndexOfDuoAvatarUser);
                            }
                            final String _tmpPartner;
                            if (_cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                                _tmpPartner = null;
                            } else {
                                _tmpPartner = _cursor.getString(_cursorIndexOfDuoAvatarPartner);
                            }
                            _tmpDuoAvatar = new DuoAvatar(_tmpUser,_tmpPartner);
                        }
                        final DuoBalance _tmpDuoBalance;
                        if (_cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)
                                && _cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)
                                && _cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                            _tmpDuoBalance = null;
                        } else {
                            final Double _tmpUserBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)) {
                                _tmpUserBalance = null;
                            } else {
                                _tmpUserBalance = _cursor.getDouble(_cursorIndexOfDuoBalanceUserBalance);
                            }
                            final Double _tmpPartnerBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)) {
                                _tmpPartnerBalance = null;
                            } else {
                                _tmpPartnerBalance = _cursor.getDouble(_cursorIndexOfDuoBalancePartnerBalance);
                            }
                            final Double _tmpTotalBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                                _tmpTotalBalance = null;
                            } else {
                                _tmpTotalBalance = _cursor.getDouble(_cursorIndexOfDuoBalanceTotalBalance);
                            }
                            _tmpDuoBalance = new DuoBalance(_tmpUserBalance,_tmpPartnerBalance,_tmpTotalBalance);
                        }
                        final String _tmpId_2;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanId)) {
                            _tmpId_2 = null;
                        } else {
                            _tmpId_2 = _cursor.getString(_cursorIndexOfOwnerPlanId);
                        }
                        final String _tmpName_2;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanName)) {
                            _tmpName_2 = null;
                        } else {
                            _tmpName_2 = _cursor.getString(_cursorIndexOfOwnerPlanName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfOwnerPlanEmail);
                        }
                        final String _tmpDescription_1;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanDescription)) {
                            _tmpDescription_1 = null;
                        } else {
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfOwnerPlanDescription);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfOwnerPlanAmount);
                        }
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfOwnerPlanStartDate);
                        }
                        final String _tmpWithdrawalDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanWithdrawalDate)) {
                            _tmpWithdrawalDate = null;
                        } else {
                            _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfOwnerPlanWithdrawalDate);
                        }
                        final String _tmpLastChargeDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanLastChargeDate)) {
                            _tmpLastChargeDate = null;
                        } else {
                            _tmpLastChargeDate = _cursor.getString(_cursorIndexOfOwnerPlanLastChargeDate);
                        }
                        final String _tmpNextChargeDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanNextChargeDate)) {
                            _tmpNextChargeDate = null;
                        } else {
                            _tmpNextChargeDate = _cursor.getString(_cursorIndexOfOwnerPlanNextChargeDate);
                        }
                        final boolean _tmpPendingCycle;
                        final Integer _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfOwnerPlanPendingCycle);
                        _tmpPendingCycle = _tmp_2 != 0;
                        final boolean _tmpNewCycle;
                        final Integer _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfOwnerPlanNewCycle);
                        _tmpNewCycle = _tmp_3 != 0;
                        final String _tmpHistoricalBalance;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanHistoricalBalance)) {
                            _tmpHistoricalBalance = null;
                        } else {
                            _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfOwnerPlanHistoricalBalance);
                        }
                        final String _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getString(_cursorIndexOfOwnerPlanBalance);
                        }
                        final String _tmpHistoricalReturns;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanHistoricalReturns)) {
                            _tmpHistoricalReturns = null;
                        } else {
                            _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfOwnerPlanHistoricalReturns);
                        }
                        final String _tmpCreatedOn_1;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanCreatedOn)) {
                            _tmpCreatedOn_1 = null;
                        } else {
                            _tmpCreatedOn_1 = _cursor.getString(_cursorIndexOfOwnerPlanCreatedOn);
                        }
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerPlanOwnerId);
                        }
                        final boolean _tmpLocked;
                        final Integer _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOwnerPlanLocked);
                        _tmpLocked = _tmp_4 != 0;
                        final boolean _tmpHasOnboardedPod;
                        final Integer _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfOwnerPlanHasOnboardedPod);
                        _tmpHasOnboardedPod = _tmp_5 != 0;
                        final String _tmpCreatedHumanDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanCreatedHumanDate)) {
                            _tmpCreatedHumanDate = null;
                        } else {
                            _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfOwnerPlanCreatedHumanDate);
                        }
                        final float _tmpInterestRate_1;
                        _tmpInterestRate_1 = _cursor.getFloat(_cursorIndexOfOwnerPlanInterestRate);
                        final Boolean _tmpIsInterestFree_1;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanIsInterestFree)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfOwnerPlanIsInterestFree);
                        }
                        if (_tmp_6 == null) {
                            _tmpIsInterestFree_1 = null;
                        } else {
                            _tmpIsInterestFree_1 = _tmp_6 != 0;
                        }
                        final String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerPlanOwnerName);
                        }
                        final int _tmpDaysToMaturity;
                        _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfOwnerPlanDaysToMaturity);
                        final Boolean _tmpIsDeleted_1;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanIsDeleted)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfOwnerPlanIsDeleted);
                        }
                        if (_tmp_7 == null) {
                            _tmpIsDeleted_1 = null;
                        } else {
                            _tmpIsDeleted_1 = _tmp_7 != 0;
                        }
                        final String _tmpDebitCard;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanDebitCard)) {
                            _tmpDebitCard = null;
                        } else {
                            _tmpDebitCard = _cursor.getString(_cursorIndexOfOwnerPlanDebitCard);
                        }
                        final Frequency _tmpFrequency;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanFrequencyId)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyValue)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyDays)) {
                            _tmpFrequency = null;
                        } else {
                            final int _tmpId_3;
                            _tmpId_3 = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyId);
                            final String _tmpName_3;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)) {
                                _tmpName_3 = null;
                            } else {
                                _tmpName_3 = _cursor.getString(_cursorIndexOfOwnerPlanFrequencyName);
                            }
                            final int _tmpValue;
                            _tmpValue = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyValue);
                            final int _tmpDays;
                            _tmpDays = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyDays);
                            _tmpFrequency = new Frequency(_tmpId_3,_tmpName_3,_tmpValue,_tmpDays);
                        }
                        final Recurrence _tmpRecurrence;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceFrequency)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceByDay)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                            _tmpRecurrence = null;
                        } else {
                            final int _tmpFrequency_1;
                            _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfOwnerPlanRecurrenceText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
                        }
                        final PlanStatus _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusId)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusName)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                            _tmpStatus = null;
                        } else {
                            final String _tmpId_4;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusId)) {
                                _tmpId_4 = null;
                            } else {
                                _tmpId_4 = _cursor.getString(_cursorIndexOfOwnerPlanStatusId);
                            }
                            final String _tmpName_4;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusName)) {
                                _tmpName_4 = null;
                            } else {
                                _tmpName_4 = _cursor.getString(_cursorIndexOfOwnerPlanStatusName);
                            }
                            final String _tmpDescription_2;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)) {
                                _tmpDescription_2 = null;
                            } else {
                                _tmpDescription_2 = _cursor.getString(_cursorIndexOfOwnerPlanStatusDescription);
                            }
                            final String _tmpValue_1;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                                _tmpValue_1 = null;
                            } else {
                                _tmpValue_1 = _cursor.getString(_cursorIndexOfOwnerPlanStatusValue);
                            }
                            _tmpStatus = new PlanStatus(_tmpId_4,_tmpName_4,_tmpDescription_2,_tmpValue_1);
                        }
                        // This reader uses a 32-argument constructor: the same 28 values, then
                        // three nulls, then isJoined. isJoined is read with getInt and no isNull
                        // check, and only a nonzero value gives true.
                        final PodPlanGroup _tmpPlan = new PodPlanGroup(_tmpId_2,_tmpName_2,_tmpEmail,_tmpDescription_1,_tmpAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn_1,_tmpOwnerId,_tmpLocked,_tmpHasOnboardedPod,_tmpCreatedHumanDate,_tmpInterestRate_1,_tmpIsInterestFree_1,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted_1,_tmpDebitCard,null,null,null,_cursor.getInt(_cursorIndexOfOwnerPlanIsJoined) != 0);
                        _result = new PodPlan(_tmpId,_tmpName,_tmpUserFirstName,_tmpPartnerFirstName,_tmpDuoPreset,_tmpDuoAvatar,_tmpDuoBalance,_tmpTarget,_tmpCreatedOn,_tmpInterestRate,_tmpIsInterestFree,_tmpIsDeleted,_tmpDuoId,_tmpDuoName,_tmpPlan);
                    } else {
                        // No row with this id: the LiveData value becomes null rather than keeping
                        // the previous plan.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor here leaves the statement bound and ready for the next
                    // re-run.
                    _cursor.close();
                }
            }

            // As in the list query, the statement returns to the pool only when this callable is
            // garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a live single plan whose owner_plan_id matches, regardless of isDeleted. If several
     * rows share that owner id, only the first one the query returns is used.
     */
    @Override
    public LiveData getPlanByOwnerId(final String ownerId) {
        final String _sql = "SELECT * FROM pod_plan WHERE owner_plan_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null ownerId binds NULL, which owner_plan_id = ? never matches, so the result is
        // always null for it.
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // Watches pod_plan; every write to the table re-runs this lookup while the LiveData has
        // active observers.
        return this.db.getInvalidationTracker().createLiveData(new String[] {"pod_plan"}, false, new Callable<PodPlan>() {
            @Override
            public PodPlan call() {
                final Cursor _cursor = DBUtil.query(getDb(PodPlanDaoImpl.this), _statement, false, null);
                try {
                    // The same 57 columns as the duo query; isJoined is not looked up.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
                    final int _cursorIndexOfPartnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerFirstName");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                    final int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    final int _cursorIndexOfIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterestFree");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfDuoId = CursorUtil.getColumnIndexOrThrow(_cursor, "duoId");
                    final int _cursorIndexOfDuoName = CursorUtil.getColumnIndexOrThrow(_cursor, "duoName");
                    final int _cursorIndexOfDuoPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_id");
                    final int _cursorIndexOfDuoPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_name");
                    final int _cursorIndexOfDuoPresetDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_description");
                    final int _cursorIndexOfDuoPresetImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_imageUrlSmall");
                    final int _cursorIndexOfDuoPresetImageUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "duoPreset_imageUrlLarge");
                    final int _cursorIndexOfDuoAvatarUser = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_user");
                    final int _cursorIndexOfDuoAvatarPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "duoAvatar_partner");
                    final int _cursorIndexOfDuoBalanceUserBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_userBalance");
                    final int _cursorIndexOfDuoBalancePartnerBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_partnerBalance");
                    final int _cursorIndexOfDuoBalanceTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "duoBalance_totalBalance");
                    final int _cursorIndexOfOwnerPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_id");
                    final int _cursorIndexOfOwnerPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_name");
                    final int _cursorIndexOfOwnerPlanEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_email");
                    final int _cursorIndexOfOwnerPlanDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_description");
                    final int _cursorIndexOfOwnerPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_amount");
                    final int _cursorIndexOfOwnerPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_startDate");
                    final int _cursorIndexOfOwnerPlanWithdrawalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_withdrawalDate");
                    final int _cursorIndexOfOwnerPlanLastChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_lastChargeDate");
                    final int _cursorIndexOfOwnerPlanNextChargeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_nextChargeDate");
                    final int _cursorIndexOfOwnerPlanPendingCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_pendingCycle");
                    final int _cursorIndexOfOwnerPlanNewCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_newCycle");
                    final int _cursorIndexOfOwnerPlanHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_historicalBalance");
                    final int _cursorIndexOfOwnerPlanBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_balance");
                    final int _cursorIndexOfOwnerPlanHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_historicalReturns");
                    final int _cursorIndexOfOwnerPlanCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_createdOn");
                    final int _cursorIndexOfOwnerPlanOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_ownerId");
                    final int _cursorIndexOfOwnerPlanLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_locked");
                    final int _cursorIndexOfOwnerPlanHasOnboardedPod = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_hasOnboardedPod");
                    final int _cursorIndexOfOwnerPlanCreatedHumanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_createdHumanDate");
                    final int _cursorIndexOfOwnerPlanInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_interestRate");
                    final int _cursorIndexOfOwnerPlanIsInterestFree = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_isInterestFree");
                    final int _cursorIndexOfOwnerPlanOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_ownerName");
                    final int _cursorIndexOfOwnerPlanDaysToMaturity = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_daysToMaturity");
                    final int _cursorIndexOfOwnerPlanIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_isDeleted");
                    final int _cursorIndexOfOwnerPlanDebitCard = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_debitCard");
                    final int _cursorIndexOfOwnerPlanFrequencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_id");
                    final int _cursorIndexOfOwnerPlanFrequencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_name");
                    final int _cursorIndexOfOwnerPlanFrequencyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_value");
                    final int _cursorIndexOfOwnerPlanFrequencyDays = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_frequency_days");
                    final int _cursorIndexOfOwnerPlanRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_frequency");
                    final int _cursorIndexOfOwnerPlanRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_byDay");
                    final int _cursorIndexOfOwnerPlanRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_recurrence_text");
                    final int _cursorIndexOfOwnerPlanStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_id");
                    final int _cursorIndexOfOwnerPlanStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_name");
                    final int _cursorIndexOfOwnerPlanStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_description");
                    final int _cursorIndexOfOwnerPlanStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_plan_status_value");
                    final PodPlan _result;
                    // moveToFirst decides the result: the first matching row, or null when there
                    // is none.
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
                        final String _tmpUserFirstName;
                        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
                            _tmpUserFirstName = null;
                        } else {
                            _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
                        }
                        final String _tmpPartnerFirstName;
                        if (_cursor.isNull(_cursorIndexOfPartnerFirstName)) {
                            _tmpPartnerFirstName = null;
                        } else {
                            _tmpPartnerFirstName = _cursor.getString(_cursorIndexOfPartnerFirstName);
                        }
                        final String _tmpTarget;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget = null;
                        } else {
                            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        }
                        final String _tmpCreatedOn;
                        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                            _tmpCreatedOn = null;
                        } else {
                            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        }
                        final float _tmpInterestRate;
                        _tmpInterestRate = _cursor.getFloat(_cursorIndexOfInterestRate);
                        final Boolean _tmpIsInterestFree;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsInterestFree)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsInterestFree);
                        }
                        if (_tmp == null) {
                            _tmpIsInterestFree = null;
                        } else {
                            _tmpIsInterestFree = _tmp != 0;
                        }
                        final Boolean _tmpIsDeleted;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsDeleted = null;
                        } else {
                            _tmpIsDeleted = _tmp_1 != 0;
                        }
                        final String _tmpDuoId;
                        if (_cursor.isNull(_cursorIndexOfDuoId)) {
                            _tmpDuoId = null;
                        } else {
                            _tmpDuoId = _cursor.getString(_cursorIndexOfDuoId);
                        }
                        final String _tmpDuoName;
                        if (_cursor.isNull(_cursorIndexOfDuoName)) {
                            _tmpDuoName = null;
                        } else {
                            _tmpDuoName = _cursor.getString(_cursorIndexOfDuoName);
                        }
                        final PodPreset _tmpDuoPreset;
                        if (_cursor.isNull(_cursorIndexOfDuoPresetId)
                                && _cursor.isNull(_cursorIndexOfDuoPresetName)
                                && _cursor.isNull(_cursorIndexOfDuoPresetDescription)
                                && _cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)
                                && _cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                            _tmpDuoPreset = null;
                        } else {
                            final int _tmpId_1;
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfDuoPresetId);
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfDuoPresetName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDuoPresetDescription);
                            }
                            final String _tmpImageUrlSmall;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetImageUrlSmall)) {
                                _tmpImageUrlSmall = null;
                            } else {
                                _tmpImageUrlSmall = _cursor.getString(_cursorIndexOfDuoPresetImageUrlSmall);
                            }
                            final String _tmpImageUrlLarge;
                            if (_cursor.isNull(_cursorIndexOfDuoPresetImageUrlLarge)) {
                                _tmpImageUrlLarge = null;
                            } else {
                                _tmpImageUrlLarge = _cursor.getString(_cursorIndexOfDuoPresetImageUrlLarge);
                            }
                            _tmpDuoPreset = new PodPreset(_tmpId_1,_tmpName_1,_tmpDescription,_tmpImageUrlSmall,_tmpImageUrlLarge);
                        }
                        final DuoAvatar _tmpDuoAvatar;
                        if (_cursor.isNull(_cursorIndexOfDuoAvatarUser)
                                && _cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                            _tmpDuoAvatar = null;
                        } else {
                            final String _tmpUser;
                            if (_cursor.isNull(_cursorIndexOfDuoAvatarUser)) {
                                _tmpUser = null;
                            } else {
                                _tmpUser = _cursor.getString(_cursorIndexOfDuoAvatarUser);
                            }
                            final String _tmpPartner;
                            if (_cursor.isNull(_cursorIndexOfDuoAvatarPartner)) {
                                _tmpPartner = null;
                            } else {
                                _tmpPartner = _cursor.getString(_cursorIndexOfDuoAvatarPartner);
                            }
                            _tmpDuoAvatar = new DuoAvatar(_tmpUser,_tmpPartner);
                        }
                        final DuoBalance _tmpDuoBalance;
                        if (_cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)
                                && _cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)
                                && _cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                            _tmpDuoBalance = null;
                        } else {
                            final Double _tmpUserBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalanceUserBalance)) {
                                _tmpUserBalance = null;
                            } else {
                                _tmpUserBalance = _cursor.getDouble(_cursorIndexOfDuoBalanceUserBalance);
                            }
                            final Double _tmpPartnerBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalancePartnerBalance)) {
                                _tmpPartnerBalance = null;
                            } else {
                                _tmpPartnerBalance = _cursor.getDouble(_cursorIndexOfDuoBalancePartnerBalance);
                            }
                            final Double _tmpTotalBalance;
                            if (_cursor.isNull(_cursorIndexOfDuoBalanceTotalBalance)) {
                                _tmpTotalBalance = null;
                            } else {
                                _tmpTotalBalance = _cursor.getDouble(_cursorIndexOfDuoBalanceTotalBalance);
                            }
                            _tmpDuoBalance = new DuoBalance(_tmpUserBalance,_tmpPartnerBalance,_tmpTotalBalance);
                        }
                        final String _tmpId_2;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanId)) {
                            _tmpId_2 = null;
                        } else {
                            _tmpId_2 = _cursor.getString(_cursorIndexOfOwnerPlanId);
                        }
                        final String _tmpName_2;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanName)) {
                            _tmpName_2 = null;
                        } else {
                            _tmpName_2 = _cursor.getString(_cursorIndexOfOwnerPlanName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfOwnerPlanEmail);
                        }
                        final String _tmpDescription_1;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanDescription)) {
                            _tmpDescription_1 = null;
                        } else {
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfOwnerPlanDescription);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(_cursorIndexOfOwnerPlanAmount);
                        }
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfOwnerPlanStartDate);
                        }
                        final String _tmpWithdrawalDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanWithdrawalDate)) {
                            _tmpWithdrawalDate = null;
                        } else {
                            _tmpWithdrawalDate = _cursor.getString(_cursorIndexOfOwnerPlanWithdrawalDate);
                        }
                        final String _tmpLastChargeDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanLastChargeDate)) {
                            _tmpLastChargeDate = null;
                        } else {
                            _tmpLastChargeDate = _cursor.getString(_cursorIndexOfOwnerPlanLastChargeDate);
                        }
                        final String _tmpNextChargeDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanNextChargeDate)) {
                            _tmpNextChargeDate = null;
                        } else {
                            _tmpNextChargeDate = _cursor.getString(_cursorIndexOfOwnerPlanNextChargeDate);
                        }
                        final boolean _tmpPendingCycle;
                        final Integer _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfOwnerPlanPendingCycle);
                        _tmpPendingCycle = _tmp_2 != 0;
                        final boolean _tmpNewCycle;
                        final Integer _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfOwnerPlanNewCycle);
                        _tmpNewCycle = _tmp_3 != 0;
                        final String _tmpHistoricalBalance;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanHistoricalBalance)) {
                            _tmpHistoricalBalance = null;
                        } else {
                            _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfOwnerPlanHistoricalBalance);
                        }
                        final String _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getString(_cursorIndexOfOwnerPlanBalance);
                        }
                        final String _tmpHistoricalReturns;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanHistoricalReturns)) {
                            _tmpHistoricalReturns = null;
                        } else {
                            _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfOwnerPlanHistoricalReturns);
                        }
                        final String _tmpCreatedOn_1;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanCreatedOn)) {
                            _tmpCreatedOn_1 = null;
                        } else {
                            _tmpCreatedOn_1 = _cursor.getString(_cursorIndexOfOwnerPlanCreatedOn);
                        }
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerPlanOwnerId);
                        }
                        final boolean _tmpLocked;
                        final Integer _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfOwnerPlanLocked);
                        _tmpLocked = _tmp_4 != 0;
                        final boolean _tmpHasOnboardedPod;
                        final Integer _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfOwnerPlanHasOnboardedPod);
                        _tmpHasOnboardedPod = _tmp_5 != 0;
                        final String _tmpCreatedHumanDate;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanCreatedHumanDate)) {
                            _tmpCreatedHumanDate = null;
                        } else {
                            _tmpCreatedHumanDate = _cursor.getString(_cursorIndexOfOwnerPlanCreatedHumanDate);
                        }
                        final float _tmpInterestRate_1;
                        _tmpInterestRate_1 = _cursor.getFloat(_cursorIndexOfOwnerPlanInterestRate);
                        final Boolean _tmpIsInterestFree_1;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanIsInterestFree)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfOwnerPlanIsInterestFree);
                        }
                        if (_tmp_6 == null) {
                            _tmpIsInterestFree_1 = null;
                        } else {
                            _tmpIsInterestFree_1 = _tmp_6 != 0;
                        }
                        final String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerPlanOwnerName);
                        }
                        final int _tmpDaysToMaturity;
                        _tmpDaysToMaturity = _cursor.getInt(_cursorIndexOfOwnerPlanDaysToMaturity);
                        final Boolean _tmpIsDeleted_1;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanIsDeleted)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfOwnerPlanIsDeleted);
                        }
                        if (_tmp_7 == null) {
                            _tmpIsDeleted_1 = null;
                        } else {
                            _tmpIsDeleted_1 = _tmp_7 != 0;
                        }
                        final String _tmpDebitCard;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanDebitCard)) {
                            _tmpDebitCard = null;
                        } else {
                            _tmpDebitCard = _cursor.getString(_cursorIndexOfOwnerPlanDebitCard);
                        }
                        final Frequency _tmpFrequency;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanFrequencyId)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyValue)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanFrequencyDays)) {
                            _tmpFrequency = null;
                        } else {
                            final int _tmpId_3;
                            _tmpId_3 = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyId);
                            final String _tmpName_3;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanFrequencyName)) {
                                _tmpName_3 = null;
                            } else {
                                _tmpName_3 = _cursor.getString(_cursorIndexOfOwnerPlanFrequencyName);
                            }
                            final int _tmpValue;
                            _tmpValue = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyValue);
                            final int _tmpDays;
                            _tmpDays = _cursor.getInt(_cursorIndexOfOwnerPlanFrequencyDays);
                            _tmpFrequency = new Frequency(_tmpId_3,_tmpName_3,_tmpValue,_tmpDays);
                        }
                        final Recurrence _tmpRecurrence;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceFrequency)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceByDay)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                            _tmpRecurrence = null;
                        } else {
                            final int _tmpFrequency_1;
                            _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfOwnerPlanRecurrenceByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanRecurrenceText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfOwnerPlanRecurrenceText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency_1,_tmpByDay,_tmpText);
                        }
                        final PlanStatus _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusId)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusName)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)
                                && _cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                            _tmpStatus = null;
                        } else {
                            final String _tmpId_4;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusId)) {
                                _tmpId_4 = null;
                            } else {
                                _tmpId_4 = _cursor.getString(_cursorIndexOfOwnerPlanStatusId);
                            }
                            final String _tmpName_4;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusName)) {
                                _tmpName_4 = null;
                            } else {
                                _tmpName_4 = _cursor.getString(_cursorIndexOfOwnerPlanStatusName);
                            }
                            final String _tmpDescription_2;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusDescription)) {
                                _tmpDescription_2 = null;
                            } else {
                                _tmpDescription_2 = _cursor.getString(_cursorIndexOfOwnerPlanStatusDescription);
                            }
                            final String _tmpValue_1;
                            if (_cursor.isNull(_cursorIndexOfOwnerPlanStatusValue)) {
                                _tmpValue_1 = null;
                            } else {
                                _tmpValue_1 = _cursor.getString(_cursorIndexOfOwnerPlanStatusValue);
                            }
                            _tmpStatus = new PlanStatus(_tmpId_4,_tmpName_4,_tmpDescription_2,_tmpValue_1);
                        }
                        // The 28-argument constructor again, so plans read through this lookup do
                        // not carry an isJoined value from the table.
                        final PodPlanGroup _tmpPlan = new PodPlanGroup(_tmpId_2,_tmpName_2,_tmpEmail,_tmpDescription_1,_tmpAmount,_tmpFrequency,_tmpRecurrence,_tmpStartDate,_tmpWithdrawalDate,_tmpLastChargeDate,_tmpNextChargeDate,_tmpPendingCycle,_tmpNewCycle,_tmpStatus,_tmpHistoricalBalance,_tmpBalance,_tmpHistoricalReturns,_tmpCreatedOn_1,_tmpOwnerId,_tmpLocked,_tmpHasOnboardedPod,_tmpCreatedHumanDate,_tmpInterestRate_1,_tmpIsInterestFree_1,_tmpOwnerName,_tmpDaysToMaturity,_tmpIsDeleted_1,_tmpDebitCard);
                        _result = new PodPlan(_tmpId,_tmpName,_tmpUserFirstName,_tmpPartnerFirstName,_tmpDuoPreset,_tmpDuoAvatar,_tmpDuoBalance,_tmpTarget,_tmpCreatedOn,_tmpInterestRate,_tmpIsInterestFree,_tmpIsDeleted,_tmpDuoId,_tmpDuoName,_tmpPlan);
                    } else {
                        // No plan for this owner id gives a null value in the LiveData.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run; the bound statement stays open for
                    // later runs.
                    _cursor.close();
                }
            }

            // The statement goes back to the pool only when this callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspends until the transaction ends. If the default body throws, withTransaction rolls back
     * every write the body made and rethrows to the caller, so plans and keys are never left half
     * replaced.
     */
    @Override
    public Object replacePlansPage(List plans, int page,
            Integer nextKey, int pageSize, Continuation continuation) {
        // The whole replacePlansPage sequence runs inside the block passed to RoomDatabaseKt.withTransaction. It
        // receives that block's own continuation rather than the caller's.
        return RoomDatabaseKt.withTransaction(db, innerContinuation -> applyReplacePlansPage(plans, page, nextKey, pageSize, (Continuation) innerContinuation), continuation);
    }

    /**
     * Removes a window of plans by limit and offset in one transaction. With limit 10 and offset
     * 0, up to ten rows are removed; an offset past the end removes nothing and still commits.
     */
    @Override
    public Object deletePlansPage(int limit, int offset, Continuation continuation) {
        // Runs on Room's transaction dispatcher through the true flag, and the caller resumes with
        // Unit once the delete has committed.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken from the shared holder and bound before beginTransaction(). It
                // has to be handed back with release() in the finally below on every path.
                final SupportSQLiteStatement _stmt = getDeletePageStatement(PodPlanDaoImpl.this).acquire();
                // The limit binds to the first placeholder and the offset to the second, matching
                // the LIMIT ? OFFSET ? order of the inner SELECT. In SQLite, a negative limit
                // means no limit, so every row from the offset on is removed.
                _stmt.bindLong(1, limit);
                _stmt.bindLong(2, offset);
                // The transaction opens only after binding succeeds.
                getDb(PodPlanDaoImpl.this).beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only when executeUpdateDelete() returns normally.
                    _stmt.executeUpdateDelete();
                    // Commits the delete. The count of removed rows from executeUpdateDelete is
                    // not returned to the caller.
                    getDb(PodPlanDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction() runs before release(_stmt) returns the statement, and both run
                    // even when executeUpdateDelete() throws.
                    getDb(PodPlanDaoImpl.this).endTransaction();
                    // Hands the statement back to the same holder it came from, so the next
                    // deletePlansPage call can reuse the compiled statement.
                    getDeletePageStatement(PodPlanDaoImpl.this).release(_stmt);
                }
            }
        }, continuation);
    }


}
