/*
 * Holds the SQL and row mapping for the plan_group, GrowthCircle, group_savings_transaction,
 * CircleWithdrawal and remote_keys tables of one Room database, behind the PlanGroupStore
 * interface. The constructor builds INSERT OR REPLACE adapters and reusable DELETE statements
 * once. The suspending methods hand a callable to CoroutinesRoom.execute, and that callable opens
 * its own transaction. Reads come back as LiveData that reruns its query when a watched table
 * changes, as LimitOffsetPagingSource pages, or as a single looked-up row. Two of the
 * window-shaped DELETE statements use the same filter and order as a paging query, so for one
 * limit and offset they remove the rows that query would load. Three fetch methods run
 * PlanGroupStore's default refresh bodies inside withTransaction, and every plan_group reader
 * repeats the same column-to-object mapping.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import com.beldavik.android.data.models.CircleWithdrawal;
import com.beldavik.android.data.models.GroupSavingTransaction;
import com.beldavik.android.data.models.GrowthCircle;
import com.beldavik.android.data.models.GrowthSubCircle;
import com.beldavik.android.data.models.PlanGroup;
import com.beldavik.android.data.models.Recurrence;
import com.beldavik.android.data.models.RemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PlanGroupStore by binding every column by hand. Each INSERT string's column order
 * must therefore match the bind indexes in its adapter. Each reader looks columns up by name with
 * getColumnIndexOrThrow, which throws when a column is absent from the result. Every method runs
 * against the one database given to the constructor, and nothing here opens or closes it. The
 * per-instance state is that database, the Converters object and the statements built from them,
 * all held in final fields set once.
 */
public final class PlanGroupDaoImpl implements PlanGroupStore {
    /**
     * Turns the circleImages list into its stored string and back. The plan_group adapter uses
     * this same instance on write and every plan_group reader uses it on read, so a change to the
     * string format affects both directions at once and can strand rows written in the old format.
     */
    private final Converters converters;

    /**
     * Target of every statement, transaction and invalidation watcher in this class. Adapters and
     * shared statements are bound to it at construction, so they only ever run against this
     * database.
     */
    private final RoomDatabase database;
    /**
     * Writes a PlanGroup into 34 columns, including the three embedded recurrence columns.
     * insertPlanGroups uses it for lists and savePlanGroup for a single group.
     */
    private final EntityInsertionAdapter planGroupInsertionAdapter;
    /**
     * Writes a GrowthCircle, flattening its embedded sub-circle into seven circle_ columns. The
     * method named deletePlanGroups is the one that uses it.
     */
    private final EntityInsertionAdapter growthCircleInsertionAdapter;
    /**
     * Writes savings transaction rows keyed to a plan group through groupId.
     * insertSavingsTransactions uses it.
     */
    private final EntityInsertionAdapter savingsTransactionInsertionAdapter;
    /**
     * Writes CircleWithdrawal rows. It binds id and amount directly as numbers and the five text
     * columns with null checks.
     */
    private final EntityInsertionAdapter circleWithdrawalInsertionAdapter;
    /**
     * Stores one paging position under its label. insertRemoteKey writes through it, and
     * deleteRemoteKeys reads the same table back.
     */
    private final EntityInsertionAdapter remoteKeyInsertionAdapter;
    /**
     * Deletes one plan_group row by the entity's id. A PlanGroup with a null id binds NULL, which
     * matches no row because id = NULL never holds in SQL.
     */
    private final EntityDeletionOrUpdateAdapter planGroupDeletionAdapter;
    /**
     * Reusable DELETE of a single plan group selected by its id.
     */
    private final SharedSQLiteStatement deletePlanGroupByIdQuery;
    /**
     * Removes the public, approved groups of one groupType. Unlike observePlanGroupCount, it does
     * not test isDeleted.
     */
    private final SharedSQLiteStatement deletePlanGroupsByTypeQuery;
    /**
     * Removes every row the public listing would show: public and not deleted, and also approved
     * when groupType is '2'.
     */
    private final SharedSQLiteStatement deletePublicPlanGroupsQuery;
    /**
     * Same as the public-listing delete, narrowed by the search key that pagedPlanGroupsByKey
     * uses.
     */
    private final SharedSQLiteStatement deleteSearchedPlanGroupsQuery;
    /**
     * Reusable DELETE of a single plan group selected by its id.
     */
    private final SharedSQLiteStatement deletePlanGroupByIdOnlyQuery;
    private final SharedSQLiteStatement deleteWithdrawalsPageQuery;
    /**
     * Deletes one window of a group's savings transactions. loadPlanGroupSavings runs it.
     */
    private final SharedSQLiteStatement deleteSavingsTransactionsPageQuery;
    /**
     * Deletes one window of plan_group rows ordered by displayPriority. loadPlanGroupPage runs it.
     */
    private final SharedSQLiteStatement deletePlanGroupsPageQuery;
    /**
     * Deletes one window of search results. loadPlanGroupsByName runs it.
     */
    private final SharedSQLiteStatement deleteSearchedPlanGroupsPageQuery;
    /**
     * Empties the GrowthCircle table. clearPlanGroups runs it.
     */
    private final SharedSQLiteStatement deleteAllGrowthCirclesQuery;


    /**
     * Builds every adapter and shared statement up front against the given database and keeps them
     * for the life of the instance. The Converters object is created here rather than passed in,
     * which is why getRequiredConverters reports no converters to supply.
     */
    public PlanGroupDaoImpl(RoomDatabase database){
        // The plan_group adapter's bind method reads this field when each row is written, not when
        // the adapter is built, so its place in the constructor is not what matters.
        this.converters=new Converters();

        this.database = database;
        // This anonymous adapter sits inside the DAO instance, so its bind method uses that
        // instance's converters field each time a group is written.
        this.planGroupInsertionAdapter=new EntityInsertionAdapter<PlanGroup>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a write whose row clashes with an existing one on a
                // unique key replaces that row instead of failing. The 34 placeholders map in
                // order onto bind indexes 1 to 34 below. Adding a column means changing this
                // string, the bind calls and the mapping in every plan_group reader together.
                return "INSERT OR REPLACE INTO `plan_group` (`id`,`name`,`ownerId`,`ownerName`,`ownerAvatar`,`description`,`periodicAmount`,`historicalBalance`,`balance`,`target`,`memberCount`,`startDate`,`endDate`,`interestRate`,`isDeleted`,`isLocked`,`isMatured`,`groupType`,`linkCode`,`link`,`circleTags`,`team`,`eventRequiredAmount`,`category`,`isApproved`,`isPublic`,`circleImages`,`groupFrequency`,`triggerId`,`displayPriority`,`historicalReturns`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PlanGroup planGroup){
                // Nullable text fields bind NULL when absent rather than a string, so readers can
                // restore them as null after an isNull check. The same pattern continues for each
                // text column up to index 24, and again at 28, 29 and 31.
                if(planGroup.getId()==null){
                    supportSQLiteStatement.bindNull(1);
                }else {
                    supportSQLiteStatement.bindString(1, planGroup.getId());
                }
                if(planGroup.getName()==null){
                    supportSQLiteStatement.bindNull(2);
                }else {
                    supportSQLiteStatement.bindString(2, planGroup.getName());

                }
                if(planGroup.getOwnerId()==null){
                    supportSQLiteStatement.bindNull(3);
                }else {
                    supportSQLiteStatement.bindString(3, planGroup.getOwnerId());

                }
                if(planGroup.getOwnerName()==null){
                    supportSQLiteStatement.bindNull(4);
                }else {
                    supportSQLiteStatement.bindString(4, planGroup.getOwnerName());

                }
                if(planGroup.getOwnerAvatar()==null){
                    supportSQLiteStatement.bindNull(5);
                }else {
                    supportSQLiteStatement.bindString(5, planGroup.getOwnerAvatar());

                }
                if(planGroup.getDescription()==null){
                    supportSQLiteStatement.bindNull(6);
                }else {
                    supportSQLiteStatement.bindString(6, planGroup.getDescription());

                }
                if(planGroup.getPeriodicAmount()==null){
                    supportSQLiteStatement.bindNull(7);
                }else {
                    supportSQLiteStatement.bindString(7, planGroup.getPeriodicAmount());

                }
                if(planGroup.getHistoricalBalance()==null){
                    supportSQLiteStatement.bindNull(8);
                }else {
                    supportSQLiteStatement.bindString(8, planGroup.getHistoricalBalance());

                }
                if(planGroup.getBalance()==null){
                    supportSQLiteStatement.bindNull(9);
                }else {
                    supportSQLiteStatement.bindString(9, planGroup.getBalance());

                }
                if(planGroup.getTarget()==null){
                    supportSQLiteStatement.bindNull(10);
                }else {
                    supportSQLiteStatement.bindString(10, planGroup.getTarget());

                }
                if(planGroup.getMemberCount()==null){
                    supportSQLiteStatement.bindNull(11);
                }else {
                    supportSQLiteStatement.bindString(11, planGroup.getMemberCount());

                }
                if(planGroup.getStartDate()==null){
                    supportSQLiteStatement.bindNull(12);
                }else {
                    supportSQLiteStatement.bindString(12, planGroup.getStartDate());

                }
                if(planGroup.getEndDate()==null){
                    supportSQLiteStatement.bindNull(13);
                }else {
                    supportSQLiteStatement.bindString(13, planGroup.getEndDate());

                }
                if(planGroup.getInterestRate()==null){
                    supportSQLiteStatement.bindNull(14);
                }else {
                    supportSQLiteStatement.bindString(14, planGroup.getInterestRate());

                }

                // Booleans are stored as 1 or 0. Readers treat any nonzero value as true, so a
                // stored 1 reads back as true and 0 as false. The delete and listing queries
                // compare these columns with 1 and 0 for the same reason.
                int isDeletedValue = planGroup.isDeleted() ? 1 : 0;
                supportSQLiteStatement.bindLong(15, isDeletedValue);
                supportSQLiteStatement.bindLong(16, planGroup.isLocked() ? 1 : 0);
                supportSQLiteStatement.bindLong(17, planGroup.isMatured() ? 1 : 0);
                if(planGroup.getGroupType()==null){
                    supportSQLiteStatement.bindNull(18);
                }else {
                    supportSQLiteStatement.bindString(18, planGroup.getGroupType());

                }
                if(planGroup.getLinkCode()==null){
                    supportSQLiteStatement.bindNull(19);
                }else {
                    supportSQLiteStatement.bindString(19, planGroup.getLinkCode());

                }
                if(planGroup.getLink()==null){
                    supportSQLiteStatement.bindNull(20);
                }else {
                    supportSQLiteStatement.bindString(20, planGroup.getLink());

                }
                if(planGroup.getCircleTags()==null){
                    supportSQLiteStatement.bindNull(21);
                }else {
                    supportSQLiteStatement.bindString(21, planGroup.getCircleTags());

                }
                if(planGroup.getTeam()==null){
                    supportSQLiteStatement.bindNull(22);
                }else {
                    supportSQLiteStatement.bindString(22, planGroup.getTeam());

                }
                if(planGroup.getEventRequiredAmount()==null){
                    supportSQLiteStatement.bindNull(23);
                }else {
                    supportSQLiteStatement.bindString(23, planGroup.getEventRequiredAmount());

                }
                if(planGroup.getCategory()==null){
                    supportSQLiteStatement.bindNull(24);
                }else {
                    supportSQLiteStatement.bindString(24, planGroup.getCategory());

                }

                // isApproved and isPublic are the flags the listing filters test. A group written
                // here with isPublic false never appears in pagedPlanGroups or
                // pagedPlanGroupsByKey.
                int isApprovedValue = planGroup.isApproved() ? 1 : 0;
                supportSQLiteStatement.bindLong(25, isApprovedValue);
                int isPublicValue = planGroup.isPublic() ? 1 : 0;
                supportSQLiteStatement.bindLong(26, isPublicValue);
                // Converters flattens the image list into one string. When that conversion yields
                // null, the column is stored as NULL and the readers pass null to
                // fromCirceImageList on the way back.
                String str = converters.toCircleImageString(planGroup.getCircleImages());
                if (str == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, str);
                }
                if(planGroup.getGroupFrequency()==null){
                    supportSQLiteStatement.bindNull(28);
                }else {
                    supportSQLiteStatement.bindString(28, planGroup.getGroupFrequency());

                }
                if(planGroup.getTriggerId()==null){
                    supportSQLiteStatement.bindNull(29);
                }else {
                    supportSQLiteStatement.bindString(29, planGroup.getTriggerId());

                }
                // displayPriority is nullable and stored as an integer. Under ORDER BY
                // displayPriority DESC, SQLite sorts NULL below every number, so a group with no
                // priority lands after all numbered groups in the listing.
                if (planGroup.getDisplayPriority() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindLong(30, planGroup.getDisplayPriority());
                }
                if(planGroup.getHistoricalReturns()==null){
                    supportSQLiteStatement.bindNull(31);
                }else {
                    supportSQLiteStatement.bindString(31, planGroup.getHistoricalReturns());
                }
                // Recurrence is embedded as three columns. A null recurrence writes NULL to all
                // three, which is the only case the readers turn back into null. A present
                // recurrence always binds frequency and byDay as numbers, so Recurrence(2, 3,
                // null) is stored as 2, 3, NULL and read back as Recurrence(2, 3, null).
                Recurrence recurrence = planGroup.getRecurrence();
                if (recurrence != null) {
                    supportSQLiteStatement.bindLong(32, recurrence.getFrequency());
                    supportSQLiteStatement.bindLong(33, recurrence.getByDay());
                    if (recurrence.getText() == null) {
                        supportSQLiteStatement.bindNull(34);
                    } else {
                        supportSQLiteStatement.bindString(34, recurrence.getText());
                    }
                } else {
                    supportSQLiteStatement.bindNull(32);
                    supportSQLiteStatement.bindNull(33);
                    supportSQLiteStatement.bindNull(34);
                }
            }

        };
        this.growthCircleInsertionAdapter = new EntityInsertionAdapter<GrowthCircle>(database) {
            @Override
            public String createQuery() {
                // The sub-circle takes columns 4 to 10, each prefixed circle_.
                // observeAllPlanGroups reads them back under the same names, so renaming one here
                // means renaming it there.
                return "INSERT OR REPLACE INTO `GrowthCircle` (`id`,`imageUrlMobile`,`action`,`circle_id`,`circle_groupTags`,`circle_groupDescription`,`circle_groupId`,`circle_name`,`circle_linkCode`,`circle_triggerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GrowthCircle growthCircle){
                // The growth circle id is bound with bindLong and no null check, and it is read
                // back with getInt.
                supportSQLiteStatement.bindLong(1, growthCircle.getId());
                if(growthCircle.getImageUrlMobile()==null){
                    supportSQLiteStatement.bindNull(2);
                }else {
                    supportSQLiteStatement.bindString(2, growthCircle.getImageUrlMobile());
                }
                if(growthCircle.getAction()==null){
                    supportSQLiteStatement.bindNull(3);
                }else {
                    supportSQLiteStatement.bindString(3, growthCircle.getAction());

                }
                // A missing sub-circle writes NULL to all seven circle_ columns. The reader in
                // observeAllPlanGroups still builds a GrowthSubCircle for every row and reads
                // circle_id with getInt.
                GrowthSubCircle growthSubCircle=growthCircle.getCircle();
                if(growthSubCircle!=null){
                    supportSQLiteStatement.bindLong(4, growthSubCircle.getId());

                    if(growthSubCircle.getGroupTags()==null){
                        supportSQLiteStatement.bindNull(5);
                    }else {
                        supportSQLiteStatement.bindString(5, growthSubCircle.getGroupTags());
                    }
                    if(growthSubCircle.getGroupDescription()==null){
                        supportSQLiteStatement.bindNull(6);
                    }else {
                        supportSQLiteStatement.bindString(6, growthSubCircle.getGroupDescription());
                    }
                    if(growthSubCircle.getGroupId()==null){
                        supportSQLiteStatement.bindNull(7);
                    }else {
                        supportSQLiteStatement.bindString(7, growthSubCircle.getGroupId());
                    }
                    if(growthSubCircle.getName()==null){
                        supportSQLiteStatement.bindNull(8);
                    }else {
                        supportSQLiteStatement.bindString(8, growthSubCircle.getName());
                    }
                    if(growthSubCircle.getLinkCode()==null){
                        supportSQLiteStatement.bindNull(9);
                    }else {
                        supportSQLiteStatement.bindString(9, growthSubCircle.getLinkCode());
                    }
                    if(growthSubCircle.getTriggerId()==null){
                        supportSQLiteStatement.bindNull(10);
                    }else {
                        supportSQLiteStatement.bindString(10, growthSubCircle.getTriggerId());
                    }
                }else {
                    supportSQLiteStatement.bindNull(4);
                    supportSQLiteStatement.bindNull(5);
                    supportSQLiteStatement.bindNull(6);
                    supportSQLiteStatement.bindNull(7);
                    supportSQLiteStatement.bindNull(8);
                    supportSQLiteStatement.bindNull(9);
                    supportSQLiteStatement.bindNull(10);
                }
            }
        };

        this.savingsTransactionInsertionAdapter=new EntityInsertionAdapter<GroupSavingTransaction>(database){
            @Override
            public String createQuery() {
                // groupId links each transaction to a plan group. pagedPlanGroup selects on it,
                // and loadPlanGroupSavings deletes windows by it.
                return "INSERT OR REPLACE INTO `group_savings_transaction` (`id`,`memberId`,`memberName`,`memberAvatarUrl`,`amount`,`date`,`reference`,`groupId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GroupSavingTransaction groupSavingTransaction){
                if(groupSavingTransaction.getId()==null){
                    supportSQLiteStatement.bindNull(1);
                }else {
                    supportSQLiteStatement.bindString(1, groupSavingTransaction.getId());
                }
                if(groupSavingTransaction.getMemberId()==null){
                    supportSQLiteStatement.bindNull(2);
                }else {
                    supportSQLiteStatement.bindString(2, groupSavingTransaction.getMemberId());
                }
                if(groupSavingTransaction.getMemberName()==null){
                    supportSQLiteStatement.bindNull(3);
                }else {
                    supportSQLiteStatement.bindString(3, groupSavingTransaction.getMemberName());
                }
                if(groupSavingTransaction.getMemberAvatarUrl()==null){
                    supportSQLiteStatement.bindNull(4);
                }else {
                    supportSQLiteStatement.bindString(4, groupSavingTransaction.getMemberAvatarUrl());
                }
                // amount is bound as a double with no null check, and the paging reader reads it
                // with getDouble, also without a null check.
                supportSQLiteStatement.bindDouble(5, groupSavingTransaction.getAmount());
                if(groupSavingTransaction.getDate()==null){
                    supportSQLiteStatement.bindNull(6);
                }else {
                    supportSQLiteStatement.bindString(6, groupSavingTransaction.getDate());
                }
                if(groupSavingTransaction.getReference()==null){
                    supportSQLiteStatement.bindNull(7);
                }else {
                    supportSQLiteStatement.bindString(7, groupSavingTransaction.getReference());
                }
                if(groupSavingTransaction.getGroupId()==null){
                    supportSQLiteStatement.bindNull(8);
                }else {
                    supportSQLiteStatement.bindString(8, groupSavingTransaction.getGroupId());
                }
            }
        };
        this.circleWithdrawalInsertionAdapter=new EntityInsertionAdapter<CircleWithdrawal>(database) {
            @Override
            public String createQuery() {
                // Seven columns: id and amount are bound as numbers and the other five as nullable
                // text.
                return "INSERT OR REPLACE INTO `CircleWithdrawal` (`id`,`amount`,`circleId`,`ownerEmail`,`ownerName`,`transactionDate`,`transactionStatus`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CircleWithdrawal circleWithdrawal){
                // The id is cast to long, the type bindLong takes, before it is bound.
                supportSQLiteStatement.bindLong(1, (long) circleWithdrawal.getId());
                supportSQLiteStatement.bindDouble(2, circleWithdrawal.getAmount());
                if(circleWithdrawal.getCircleId()==null){
                    supportSQLiteStatement.bindNull(3);
                }else {
                    supportSQLiteStatement.bindString(3, circleWithdrawal.getCircleId());
                }
                if(circleWithdrawal.getOwnerEmail()==null){
                    supportSQLiteStatement.bindNull(4);
                }else {
                    supportSQLiteStatement.bindString(4, circleWithdrawal.getOwnerEmail());
                }
                if(circleWithdrawal.getOwnerName()==null){
                    supportSQLiteStatement.bindNull(5);
                }else {
                    supportSQLiteStatement.bindString(5, circleWithdrawal.getOwnerName());
                }
                if(circleWithdrawal.getTransactionDate()==null){
                    supportSQLiteStatement.bindNull(6);
                }else {
                    supportSQLiteStatement.bindString(6, circleWithdrawal.getTransactionDate());
                }
                if(circleWithdrawal.getTransactionStatus()==null){
                    supportSQLiteStatement.bindNull(7);
                }else {
                    supportSQLiteStatement.bindString(7, circleWithdrawal.getTransactionStatus());
                }
            }
        };
        this.remoteKeyInsertionAdapter = new EntityInsertionAdapter<RemoteKey>(database) {
            @Override
            public String createQuery() {
                // label is the lookup column. deleteRemoteKeys finds a stored key by matching its
                // label exactly.
                return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RemoteKey remoteKey) {
                if (remoteKey.getLabel() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, remoteKey.getLabel());
                }
                // A null nextKey is stored as NULL and read back as a null Integer, so an absent
                // next key stays distinct from every number, zero included.
                if (remoteKey.getNextKey() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, remoteKey.getNextKey());
                }
                // updateAt is bound with bindLong and no null check, and deleteRemoteKeys reads it
                // back with getLong.
                supportSQLiteStatement.bindLong(3, remoteKey.getUpdateAt());
            }
        };
        this.planGroupDeletionAdapter = new EntityDeletionOrUpdateAdapter<PlanGroup>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `plan_group` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PlanGroup planGroup) {
                if (planGroup.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, planGroup.getId());
                }
            }
        };

        this.deletePlanGroupByIdQuery = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                final String query = "DELETE FROM plan_group WHERE id = ?";
                return query;
            }
        };
        this.deletePlanGroupsByTypeQuery = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // The 1s match how the plan_group adapter stores true. Only groups both public and
                // approved, of exactly the bound type, are removed.
                final String query = "DELETE FROM plan_group WHERE groupType = ? AND isPublic = 1 AND isApproved = 1";
                return query;
            }
        };
        this.deletePublicPlanGroupsQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The groupType rule admits a type '2' row only when it is approved, and any other
                // type whatever its approval. So type '2' with isApproved 0 is kept, type '1' with
                // isApproved 0 is deleted, and a NULL groupType makes both branches NULL under SQL
                // null logic, so that row is never matched.
                return "DELETE FROM plan_group WHERE isPublic = 1 AND isDeleted = 0 AND ((groupType == '2' AND isApproved = 1) OR groupType != '2')";
            }
        };
        this.deleteSearchedPlanGroupsQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Adds a case-insensitive search, and the caller must bind the same key to both
                // placeholders. The key matches when it occurs anywhere inside circleTags or
                // equals groupFrequency. For example, key 'Sav' matches circleTags
                // 'travel,savings' because INSTR returns 8. A NULL key makes both tests NULL, so
                // nothing is matched.
                return "DELETE FROM plan_group WHERE isPublic = 1 AND isDeleted = 0 AND ((groupType == '2' AND isApproved = 1) OR groupType != '2') AND (INSTR(LOWER(circleTags), LOWER(?)) > 0 OR LOWER(groupFrequency) = LOWER(?))";
            }
        };
        this.deletePlanGroupByIdOnlyQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM plan_group WHERE id = ?";
            }
        };
        this.deleteWithdrawalsPageQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM circlewithdrawal WHERE id IN (SELECT id FROM circlewithdrawal WHERE id = ? ORDER BY transactionDate DESC LIMIT ? OFFSET ?)";
            }
        };
        this.deleteSavingsTransactionsPageQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The inner SELECT picks one window of the group's transactions, in the order
                // pagedPlanGroup shows them, and the outer DELETE removes just those ids. With
                // limit 20 and offset 40, it removes the 41st to 60th rows under ORDER BY date
                // DESC. Rows with equal dates have no fixed order between them.
                return "DELETE FROM group_savings_transaction WHERE id IN (SELECT id FROM group_savings_transaction WHERE groupId = ? ORDER BY date DESC LIMIT ? OFFSET ?)";
            }
        };
        this.deletePlanGroupsPageQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Windows over every plan_group row ordered by displayPriority alone, with no
                // public, deleted or approval filter. Its offsets therefore count rows the
                // pagedPlanGroups listing hides, and rows of equal priority have no fixed order
                // between them.
                return "DELETE FROM plan_group WHERE id IN (SELECT id FROM plan_group ORDER BY displayPriority DESC LIMIT ? OFFSET ?)";
            }
        };
        this.deleteSearchedPlanGroupsPageQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Uses the same filter and order as pagedPlanGroupsByKey, including the id DESC
                // tie-break. For a given limit and offset it removes the rows that source would
                // load for that window at that moment. The key fills the first two placeholders,
                // limit the third and offset the fourth.
                return "DELETE FROM plan_group WHERE id IN (SELECT id FROM plan_group WHERE isPublic = 1 AND isDeleted = 0 AND ((groupType == '2' AND isApproved = 1) OR groupType != '2') AND (INSTR(LOWER(circleTags), LOWER(?)) > 0 OR LOWER(groupFrequency) = LOWER(?)) ORDER BY displayPriority DESC,id DESC LIMIT ? OFFSET ?)";
            }
        };
        this.deleteAllGrowthCirclesQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every growth circle row is removed in one
                // statement.
                return "DELETE FROM GrowthCircle";
            }
        };

    }
    /**
     * Returns an empty list: the only converter this DAO uses is the Converters object it creates
     * itself, so none has to be provided from outside.
     */
    public static List getRequiredConverters(){
        return Collections.emptyList();
    }

    /**
     * Writes the whole list in one transaction. If any row throws, endTransaction runs without
     * setTransactionSuccessful and none of the list is kept. Each group passes through the INSERT
     * OR REPLACE adapter, and an empty list writes nothing. After commit, the LiveData readers
     * watching plan_group rerun their queries.
     */
    @Override
    public Object insertPlanGroups(final List planGroups, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The callable opens its own transaction even though it passes true for
                // inTransaction to CoroutinesRoom.execute. The begin, success and end calls must
                // stay paired as written.
                database.beginTransaction();
                try {
                    planGroupInsertionAdapter.insert(planGroups);
                    // Marking success before endTransaction is what commits. The return inside try
                    // still runs the finally block, so the transaction always ends, whether insert
                    // succeeds or throws.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes one remote key in its own transaction. A row that clashes with the new one on a
     * unique key is replaced, so a later lookup sees the latest nextKey and updateAt.
     */
    @Override
    public Object insertRemoteKey(final RemoteKey remoteKey, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    remoteKeyInsertionAdapter.insert(remoteKey);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Looks up the remote key stored under the given label.
    @Override
    public Object deleteRemoteKeys(final String string, Continuation continuation) {
        // The query is acquired and bound afresh on each call and released in the cursor's finally
        // block, so it serves exactly one run. A null label binds NULL, matches nothing and gives
        // a null result.
        final String query = "SELECT * FROM remote_keys WHERE label = ?";
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 1);
        if (string == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, string);
        }
        // The signal is created per call and handed to CoroutinesRoom.execute together with the
        // callable. The query inside the callable is run through DBUtil.query with null in place
        // of a signal.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() {
                // The read happens inside a transaction that is marked successful only after the
                // row is mapped. The inner finally closes the cursor and releases the query before
                // the outer finally ends the transaction.
                database.beginTransaction();
                try {
                    // Passing false for maybeCopy means rows are read straight from this cursor
                    // while the transaction is still open.
                    Cursor cursor = DBUtil.query(database, roomQuery, false, null);
                    try {
                        // Indexes are resolved by name. If remote_keys lacks any of these three
                        // columns, this throws before a row is read, and the transaction ends
                        // without being marked successful.
                        int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                        int nextKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
                        int updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
                        RemoteKey _result;
                        Integer _int;

                        // Only the first row is used. When no row carries the label, the result is
                        // null rather than an exception, and the transaction still commits.
                        if (cursor.moveToFirst()) {
                            String _string2;
                            if (cursor.isNull(labelIndex)) {
                                _string2 = null;
                            } else {
                                _string2 = cursor.getString(labelIndex);
                            }
                            // A NULL nextKey stays null instead of becoming a number, matching how
                            // the adapter stores an absent key.
                            if (cursor.isNull(nextKeyIndex)) {
                                _int = null;
                            } else {
                                _int = cursor.getInt(nextKeyIndex);
                            }

                            long updateAt = cursor.getLong(updateAtIndex);

                            // The constructor takes label, nextKey and updateAt in the same order
                            // as the columns of the adapter's INSERT.
                            _result = new RemoteKey(_string2, _int, updateAt);
                        } else {
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        cursor.close();
                        roomQuery.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Pages through the savings transactions of the given group.
    @Override
    public PagingSource<Integer, GroupSavingTransaction> pagedPlanGroup(final String groupId) {
        // The groupId is bound once, when the source is created. LimitOffsetPagingSource adds its
        // own LIMIT and OFFSET for each load and watches group_savings_transaction, so inserts
        // from insertSavingsTransactions or window deletes from loadPlanGroupSavings invalidate
        // it. A null groupId binds NULL and yields no rows.
        final String query = "SELECT * FROM group_savings_transaction WHERE groupId = ? ORDER BY date DESC";
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 1);
        if (groupId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, groupId);
        }
        // The third argument names the table the source watches for changes. If it named the wrong
        // table, the pages would not refresh after writes.
        return new LimitOffsetPagingSource<GroupSavingTransaction>(roomQuery, database, "group_savings_transaction") {
            @Override
            protected List<GroupSavingTransaction> convertRows(Cursor cursor) {
                // Column positions are resolved by name once for each loaded page and then reused
                // for every row in that page.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "memberId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "memberName");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "memberAvatarUrl");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                // The list is presized to the page's row count, and an empty page yields an empty
                // list rather than null.
                List<GroupSavingTransaction> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Arguments follow the entity constructor, whose order matches the INSERT
                    // columns. Only amount skips the null check, since it is written as a double.
                    arrayList.add(new GroupSavingTransaction(
                            cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow),
                            cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2),
                            cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3),
                            cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4),
                            cursor.getDouble(columnIndexOrThrow5),
                            cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6),
                            cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7),
                            cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8)
                    ));
                }
                return arrayList;
            }
        };
    }

    /**
     * Runs PlanGroupStore's default refreshPublicPlanGroups body inside withTransaction, passing
     * this DAO and the arguments in the order received. Database work done inside that block
     * commits or rolls back together, and the outer continuation resumes only after the block and
     * its transaction finish.
     */
    @Override
    public Object fetchPlanGroups(final List list, final int limit, final Integer key, final int offset, Continuation continuation) {
        // The lambda receives the continuation withTransaction creates for the block, and that
        // continuation, not the outer one, must go to the helper.
        return RoomDatabaseKt.withTransaction(this.database, (innerContinuation) ->
         queryPlanGroupPage(list,limit,key,offset,innerContinuation),continuation);
    }

    /**
     * Deletes rather than reads. limit goes to placeholder 1 and offset to placeholder 2 of the
     * window DELETE, which then runs in a transaction. With limit 10 and offset 0, the ten rows
     * with the highest displayPriority are removed. In SQLite a negative limit removes the upper
     * bound, so every row past the offset would go.
     */
    @Override
    public Object loadPlanGroupPage(final int limit,final int offset , Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                // The shared statement is acquired before binding. Its bind values are set anew on
                // every call, so values left from an earlier call never carry over.
                SupportSQLiteStatement stmt= deletePlanGroupsPageQuery.acquire();
                int index=1;
                stmt.bindLong(index, limit);
                stmt.bindLong(index+1, offset);
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the count of removed rows, and this method
                    // discards it, returning Unit whether zero or many rows went.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally {
                    database.endTransaction();
                    // The release comes after endTransaction, in finally, so the statement goes
                    // back to its owner even when the delete throws.
                    deletePlanGroupsPageQuery.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Emits the whole GrowthCircle table, highest id first, and reruns whenever GrowthCircle
     * changes. That happens after deletePlanGroups inserts circles or after clearPlanGroups
     * empties the table, which yields an empty list. The query takes no arguments and lives as
     * long as the callable, which releases it in finalize.
     */
    @Override
    public LiveData<List<GrowthCircle>> observeAllPlanGroups() {
        final String query = "SELECT * FROM GrowthCircle ORDER BY id DESC";
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 0);
        // Only GrowthCircle is watched, so changes to other tables never trigger a rerun. The
        // false argument means the callable runs without a surrounding transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"GrowthCircle"}, false, new Callable<List<GrowthCircle>>() {
            @Override
            public List<GrowthCircle> call() {
                // No cancellation signal is passed and the cursor is not copied. The finally block
                // closes it whether mapping succeeds or throws.
                Cursor _cursor = DBUtil.query(database, roomQuery, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfImageUrlMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlMobile");
                    int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_id");
                    int _cursorIndexOfCircleGroupTags = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_groupTags");
                    int _cursorIndexOfCircleGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_groupDescription");
                    int _cursorIndexOfCircleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_groupId");
                    int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_name");
                    int _cursorIndexOfCircleLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_linkCode");
                    int _cursorIndexOfCircleTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_triggerId");
                    // Presized to the row count, so an empty table gives an empty list, never
                    // null.
                    List<GrowthCircle> _result = new ArrayList<GrowthCircle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpId;
                        // id and circle_id are read with getInt and no null check. Every text
                        // column is checked with isNull first.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpImageUrlMobile;
                        if (_cursor.isNull(_cursorIndexOfImageUrlMobile)) {
                            _tmpImageUrlMobile = null;
                        } else {
                            _tmpImageUrlMobile = _cursor.getString(_cursorIndexOfImageUrlMobile);
                        }
                        String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        String _tmpGroupTags;
                        if (_cursor.isNull(_cursorIndexOfCircleGroupTags)) {
                            _tmpGroupTags = null;
                        } else {
                            _tmpGroupTags = _cursor.getString(_cursorIndexOfCircleGroupTags);
                        }
                        String _tmpGroupDescription;
                        if (_cursor.isNull(_cursorIndexOfCircleGroupDescription)) {
                            _tmpGroupDescription = null;
                        } else {
                            _tmpGroupDescription = _cursor.getString(_cursorIndexOfCircleGroupDescription);
                        }
                        String _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfCircleGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getString(_cursorIndexOfCircleGroupId);
                        }
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfCircleName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfCircleName);
                        }
                        String _tmpLinkCode;
                        if (_cursor.isNull(_cursorIndexOfCircleLinkCode)) {
                            _tmpLinkCode = null;
                        } else {
                            _tmpLinkCode = _cursor.getString(_cursorIndexOfCircleLinkCode);
                        }
                        String _tmpTriggerId;
                        if (_cursor.isNull(_cursorIndexOfCircleTriggerId)) {
                            _tmpTriggerId = null;
                        } else {
                            _tmpTriggerId = _cursor.getString(_cursorIndexOfCircleTriggerId);
                        }
                        // A GrowthSubCircle is built for every row, so on this read path an item's
                        // circle is never null, even when all circle_ columns hold NULL.
                        GrowthSubCircle _tmpCircle = new GrowthSubCircle(_tmpId_1, _tmpGroupTags, _tmpGroupDescription, _tmpGroupId, _tmpName, _tmpLinkCode, _tmpTriggerId);
                        GrowthCircle _item = new GrowthCircle(_tmpId, _tmpImageUrlMobile, _tmpAction, _tmpCircle);
                        _result.add(_item);
                    }
                    // A new list is built on every rerun, so each emission is a separate list
                    // object.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same query object is reused on every rerun of call, so it cannot be released
            // after a single run. It goes back to Room only when this callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    /**
     * Lists public, non-deleted groups, where type '2' also needs approval. Rows come highest
     * displayPriority first, with id DESC giving rows of equal priority a fixed order between page
     * loads. The statement has no bind arguments. LimitOffsetPagingSource adds each window and
     * watches plan_group, so any write through the plan_group adapter or a window delete
     * invalidates it.
     */
    @Override
    public PagingSource<Integer, PlanGroup> pagedPlanGroups() {
        final String query = "SELECT * FROM plan_group WHERE isPublic = 1 AND isDeleted = 0 AND ((groupType == '2' AND isApproved = 1) OR groupType != '2') ORDER BY displayPriority DESC,id DESC";
        // The 0 tells Room the statement has no placeholders, so nothing is bound before the
        // source is created.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 0);
        return new LimitOffsetPagingSource<PlanGroup>(roomQuery, database, "plan_group") {
                @Override
                protected List<PlanGroup> convertRows(Cursor _cursor) {
                    // Every name here must exist in plan_group, or getColumnIndexOrThrow throws on
                    // the first page loaded.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatar");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicAmount");
                    int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
                    int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isMatured");
                    int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
                    int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "circleTags");
                    int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team");
                    int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRequiredAmount");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                    int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "circleImages");
                    int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "groupFrequency");
                    int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerId");
                    int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
                    int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
                    int _cursorIndexOfRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
                    int _cursorIndexOfRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
                    int _cursorIndexOfRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
                    // The list is presized to the page's row count, and an empty page yields an
                    // empty list.
                    List<PlanGroup> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlanGroup _item;
                        String _tmpId;
                        // Each nullable text column is checked with isNull before getString, so a
                        // stored NULL comes back as null rather than as a string.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                        }
                        String _tmpOwnerAvatar;
                        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                            _tmpOwnerAvatar = null;
                        } else {
                            _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
                        }
                        String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        String _tmpPeriodicAmount;
                        if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
                            _tmpPeriodicAmount = null;
                        } else {
                            _tmpPeriodicAmount = _cursor.getString(_cursorIndexOfPeriodicAmount);
                        }
                        String _tmpHistoricalBalance;
                        if (_cursor.isNull(_cursorIndexOfHistoricalBalance)) {
                            _tmpHistoricalBalance = null;
                        } else {
                            _tmpHistoricalBalance = _cursor.getString(_cursorIndexOfHistoricalBalance);
                        }
                        String _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                        }
                        String _tmpTarget;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget = null;
                        } else {
                            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        }
                        String _tmpMemberCount;
                        if (_cursor.isNull(_cursorIndexOfMemberCount)) {
                            _tmpMemberCount = null;
                        } else {
                            _tmpMemberCount = _cursor.getString(_cursorIndexOfMemberCount);
                        }
                        String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        String _tmpInterestRate;
                        if (_cursor.isNull(_cursorIndexOfInterestRate)) {
                            _tmpInterestRate = null;
                        } else {
                            _tmpInterestRate = _cursor.getString(_cursorIndexOfInterestRate);
                        }
                        // Any nonzero stored value reads as true, so only 0 gives false.
                        final boolean _tmpIsDeleted;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_1 != 0;
                        final boolean _tmpIsMatured;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMatured);
                        _tmpIsMatured = _tmp_2 != 0;
                        String _tmpGroupType;
                        if (_cursor.isNull(_cursorIndexOfGroupType)) {
                            _tmpGroupType = null;
                        } else {
                            _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                        }
                        String _tmpLinkCode;
                        if (_cursor.isNull(_cursorIndexOfLinkCode)) {
                            _tmpLinkCode = null;
                        } else {
                            _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
                        }
                        String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        String _tmpCircleTags;
                        if (_cursor.isNull(_cursorIndexOfCircleTags)) {
                            _tmpCircleTags = null;
                        } else {
                            _tmpCircleTags = _cursor.getString(_cursorIndexOfCircleTags);
                        }
                        String _tmpTeam;
                        if (_cursor.isNull(_cursorIndexOfTeam)) {
                            _tmpTeam = null;
                        } else {
                            _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
                        }
                        String _tmpEventRequiredAmount;
                        if (_cursor.isNull(_cursorIndexOfEventRequiredAmount)) {
                            _tmpEventRequiredAmount = null;
                        } else {
                            _tmpEventRequiredAmount = _cursor.getString(_cursorIndexOfEventRequiredAmount);
                        }
                        String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final boolean _tmpIsApproved;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsApproved);
                        _tmpIsApproved = _tmp_3 != 0;
                        final boolean _tmpIsPublic;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_4 != 0;
                        // circleImages reaches Converters as the raw stored string, or null for a
                        // NULL column, mirroring toCircleImageString on the write side.
                        final List _tmpCircleImages;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCircleImages)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCircleImages);
                        }
                        _tmpCircleImages = converters.fromCirceImageList(_tmp_5);
                        final String _tmpGroupFrequency;
                        if (_cursor.isNull(_cursorIndexOfGroupFrequency)) {
                            _tmpGroupFrequency = null;
                        } else {
                            _tmpGroupFrequency = _cursor.getString(_cursorIndexOfGroupFrequency);
                        }
                        String _tmpTriggerId;
                        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
                            _tmpTriggerId = null;
                        } else {
                            _tmpTriggerId = _cursor.getString(_cursorIndexOfTriggerId);
                        }
                        // A NULL displayPriority stays a null Integer instead of becoming 0, which
                        // keeps it apart from a real priority of zero.
                        Integer _tmpDisplayPriority;
                        if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
                            _tmpDisplayPriority = null;
                        } else {
                            _tmpDisplayPriority = _cursor.getInt(_cursorIndexOfDisplayPriority);
                        }
                        String _tmpHistoricalReturns;
                        if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
                            _tmpHistoricalReturns = null;
                        } else {
                            _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfHistoricalReturns);
                        }
                        // Recurrence is null only when all three recurrence columns are NULL. If
                        // any one is set, a Recurrence is built, and frequency and byDay are read
                        // with getInt even when their own column is NULL. A row written with
                        // Recurrence(2, 3, 'text') reads back as those three values.
                        final Recurrence _tmpRecurrence;
                        if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
                            _tmpRecurrence = null;
                        } else {
                            final int _tmpFrequency;
                            _tmpFrequency =_cursor.getInt(_cursorIndexOfRecurrenceFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfRecurrenceByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfRecurrenceText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfRecurrenceText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency, _tmpByDay, _tmpText);
                        }
                        // The constructor order differs from the column order: recurrence comes
                        // before triggerId, displayPriority and historicalReturns. Reordering
                        // either list means updating this call to match.
                        _item = new PlanGroup(_tmpId, _tmpName, _tmpOwnerId, _tmpOwnerName, _tmpOwnerAvatar, _tmpDescription, _tmpPeriodicAmount, _tmpHistoricalBalance, _tmpBalance, _tmpTarget, _tmpMemberCount, _tmpStartDate, _tmpEndDate, _tmpInterestRate, _tmpIsDeleted, _tmpIsLocked, _tmpIsMatured, _tmpGroupType, _tmpLinkCode, _tmpLink, _tmpCircleTags, _tmpTeam, _tmpEventRequiredAmount, _tmpCategory, _tmpIsApproved, _tmpIsPublic, _tmpCircleImages, _tmpGroupFrequency, _tmpRecurrence, _tmpTriggerId, _tmpDisplayPriority, _tmpHistoricalReturns);
                        _result.add(_item);
                    }
                    return _result;
                }
            };
    }

    /**
     * Writes every transaction in the list in one transaction, so a failure part-way keeps none of
     * them. A transaction that clashes with an existing row is replaced. Once committed,
     * pagedPlanGroup sources for the affected groups are invalidated.
     */
    @Override
    public Object insertSavingsTransactions(final List transactions, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The adapter runs its prepared statement once for each element, binding
                    // amount as a double and the other seven columns as nullable text.
                    savingsTransactionInsertionAdapter.insert(transactions);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Single-group form of insertPlanGroups through the same adapter. A clashing row is replaced
     * with every column of the new object, nulls included, rather than merged with the old values.
     */
    @Override
    public Object savePlanGroup(final PlanGroup planGroup, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    planGroupInsertionAdapter.insert(planGroup);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Forwards string, list, limit, key and offset unchanged to PlanGroupStore's default
     * refreshGroupSavings, through queryPlanGroupPageBySearch and inside withTransaction. In the
     * helper, key lands in the parameter named page.
     */
    @Override
    public Object fetchPlanGroupsFor(final String string, final List list, final int limit, final Integer key, final int offset, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, (innerContinuation) -> {
            return queryPlanGroupPageBySearch(string,list,limit,key,offset,innerContinuation);
        }, continuation);
    }

    /**
     * Watches the single group whose linkCode equals the argument. A null argument binds NULL and
     * always gives null. The query has no ORDER BY, so if several rows share a linkCode, whichever
     * row SQLite returns first is used. Any plan_group change reruns it, even one to an unrelated
     * row.
     */
    @Override
    public LiveData<PlanGroup> observePlanGroupsByKey(final String sQuery) {
        final String query = "SELECT * FROM plan_group WHERE linkCode = ?";
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 1);
        if (sQuery == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, sQuery);
        }
        // The watched table list names only plan_group, and its spelling must match the table, or
        // the LiveData would never rerun.
        return database.getInvalidationTracker().createLiveData(new String[]{"plan_group"}, false, new Callable<PlanGroup>() {
            @Override
            public PlanGroup call() {
                // The cursor is read in place and closed by the finally below, even if mapping
                // throws.
                Cursor _cursor = DBUtil.query(database, roomQuery, false, null);
                try {
                    // Indexes are looked up by name on every rerun, since each rerun opens a new
                    // cursor.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatar");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicAmount");
                    int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
                    int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isMatured");
                    int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
                    int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "circleTags");
                    int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team");
                    int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRequiredAmount");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                    int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "circleImages");
                    int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "groupFrequency");
                    int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerId");
                    int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
                    int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
                    int _cursorIndexOfRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
                    int _cursorIndexOfRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
                    int _cursorIndexOfRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
                    final PlanGroup _result;
                    // Only the first row is mapped. An empty result emits null instead of
                    // throwing, so observers must handle a missing group.
                    if (_cursor.moveToFirst()) {
                        String _tmpId2;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId2 = null;
                        } else {
                            _tmpId2 = _cursor.getString(_cursorIndexOfId);
                        }
                        String _tmpName2;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName2 = null;
                        } else {
                            _tmpName2 = _cursor.getString(_cursorIndexOfName);
                        }
                        String _tmpOwnerId2;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId2 = null;
                        } else {
                            _tmpOwnerId2 = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        String _tmpOwnerName2;
                        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                            _tmpOwnerName2 = null;
                        } else {
                            _tmpOwnerName2 = _cursor.getString(_cursorIndexOfOwnerName);
                        }
                        String _tmpOwnerAvatar2;
                        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                            _tmpOwnerAvatar2 = null;
                        } else {
                            _tmpOwnerAvatar2 = _cursor.getString(_cursorIndexOfOwnerAvatar);
                        }
                        String _tmpDescription2;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription2 = null;
                        } else {
                            _tmpDescription2 = _cursor.getString(_cursorIndexOfDescription);
                        }
                        String _tmpPeriodicAmount2;
                        if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
                            _tmpPeriodicAmount2 = null;
                        } else {
                            _tmpPeriodicAmount2 = _cursor.getString(_cursorIndexOfPeriodicAmount);
                        }
                        String _tmpHistoricalBalance2;
                        if (_cursor.isNull(_cursorIndexOfHistoricalBalance)) {
                            _tmpHistoricalBalance2 = null;
                        } else {
                            _tmpHistoricalBalance2 = _cursor.getString(_cursorIndexOfHistoricalBalance);
                        }
                        String _tmpBalance2;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmpBalance2 = null;
                        } else {
                            _tmpBalance2 = _cursor.getString(_cursorIndexOfBalance);
                        }
                        String _tmpTarget2;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget2 = null;
                        } else {
                            _tmpTarget2 = _cursor.getString(_cursorIndexOfTarget);
                        }
                        String _tmpMemberCount2;
                        if (_cursor.isNull(_cursorIndexOfMemberCount)) {
                            _tmpMemberCount2 = null;
                        } else {
                            _tmpMemberCount2 = _cursor.getString(_cursorIndexOfMemberCount);
                        }
                        String _tmpStartDate2;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate2 = null;
                        } else {
                            _tmpStartDate2 = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        String _tmpEndDate2;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate2 = null;
                        } else {
                            _tmpEndDate2 = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        String _tmpInterestRate2;
                        if (_cursor.isNull(_cursorIndexOfInterestRate)) {
                            _tmpInterestRate2 = null;
                        } else {
                            _tmpInterestRate2 = _cursor.getString(_cursorIndexOfInterestRate);
                        }
                        final boolean _tmpIsDeleted2;
                        // The three flags read with getInt and treat any nonzero value as true.
                        final int _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted2 = _tmp != 0;
                        boolean _tmpIsLocked2;
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked2 = _tmp_1 != 0;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsMatured);
                        final boolean _tmpIsMatured2 = _tmp_2 != 0;
                        String _tmpGroupType2;
                        if (_cursor.isNull(_cursorIndexOfGroupType)) {
                            _tmpGroupType2 = null;
                        } else {
                            _tmpGroupType2 = _cursor.getString(_cursorIndexOfGroupType);
                        }
                        String _tmpLinkCode2;
                        if (_cursor.isNull(_cursorIndexOfLinkCode)) {
                            _tmpLinkCode2 = null;
                        } else {
                            _tmpLinkCode2 = _cursor.getString(_cursorIndexOfLinkCode);
                        }
                        String _tmpLink2;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink2 = null;
                        } else {
                            _tmpLink2 = _cursor.getString(_cursorIndexOfLink);
                        }
                        String _tmpCircleTags2;
                        if (_cursor.isNull(_cursorIndexOfCircleTags)) {
                            _tmpCircleTags2 = null;
                        } else {
                            _tmpCircleTags2 = _cursor.getString(_cursorIndexOfCircleTags);
                        }
                        String _tmpTeam2;
                        if (_cursor.isNull(_cursorIndexOfTeam)) {
                            _tmpTeam2 = null;
                        } else {
                            _tmpTeam2 = _cursor.getString(_cursorIndexOfTeam);
                        }
                        String _tmpEventRequiredAmount2;
                        if (_cursor.isNull(_cursorIndexOfEventRequiredAmount)) {
                            _tmpEventRequiredAmount2 = null;
                        } else {
                            _tmpEventRequiredAmount2 = _cursor.getString(_cursorIndexOfEventRequiredAmount);
                        }
                        String _tmpCategory2;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory2 = null;
                        } else {
                            _tmpCategory2 = _cursor.getString(_cursorIndexOfCategory);
                        }
                        boolean _tmpIsApproved2;
                        final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsApproved);
                        _tmpIsApproved2 = _tmp_3 != 0;
                        boolean _tmpIsPublic2;
                        final int _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic2 = _tmp_4 != 0;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCircleImages)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCircleImages);
                        }
                        // The same Converters instance the adapter wrote with turns the stored
                        // string, or null, back into the image list.
                        final List _tmpCircleImages2 = converters.fromCirceImageList(_tmp_5);
                        final String _tmpGroupFrequency2;
                        if (_cursor.isNull(_cursorIndexOfGroupFrequency)) {
                            _tmpGroupFrequency2 = null;
                        } else {
                            _tmpGroupFrequency2 = _cursor.getString(_cursorIndexOfGroupFrequency);
                        }
                        String _tmpTriggerId2;
                        if (_cursor.isNull(_cursorIndexOfTriggerId)) {
                            _tmpTriggerId2 = null;
                        } else {
                            _tmpTriggerId2 = _cursor.getString(_cursorIndexOfTriggerId);
                        }
                        Integer _tmpDisplayPriority2;
                        if (_cursor.isNull(_cursorIndexOfDisplayPriority)) {
                            _tmpDisplayPriority2 = null;
                        } else {
                            _tmpDisplayPriority2 = _cursor.getInt(_cursorIndexOfDisplayPriority);
                        }
                        String _tmpHistoricalReturns2;
                        if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
                            _tmpHistoricalReturns2 = null;
                        } else {
                            _tmpHistoricalReturns2 = _cursor.getString(_cursorIndexOfHistoricalReturns);
                        }
                        Recurrence _tmpRecurrence2;
                        // As in the other plan_group readers, recurrence is null only when all
                        // three of its columns are NULL.
                        if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
                            _tmpRecurrence2 = null;
                        } else {
                            final int _tmpFrequency = _cursor.getInt(_cursorIndexOfRecurrenceFrequency);
                            final int _tmpByDay = _cursor.getInt(_cursorIndexOfRecurrenceByDay);
                            String _tmpText2;
                            if (_cursor.isNull(_cursorIndexOfRecurrenceText)) {
                                _tmpText2 = null;
                            } else {
                                _tmpText2 = _cursor.getString(_cursorIndexOfRecurrenceText);
                            }
                            _tmpRecurrence2 = new Recurrence(_tmpFrequency, _tmpByDay, _tmpText2);
                        }
                        _result = new PlanGroup(_tmpId2, _tmpName2, _tmpOwnerId2, _tmpOwnerName2, _tmpOwnerAvatar2, _tmpDescription2, _tmpPeriodicAmount2, _tmpHistoricalBalance2, _tmpBalance2, _tmpTarget2, _tmpMemberCount2, _tmpStartDate2, _tmpEndDate2, _tmpInterestRate2, _tmpIsDeleted2, _tmpIsLocked2, _tmpIsMatured2, _tmpGroupType2, _tmpLinkCode2, _tmpLink2, _tmpCircleTags2, _tmpTeam2, _tmpEventRequiredAmount2, _tmpCategory2, _tmpIsApproved2, _tmpIsPublic2, _tmpCircleImages2, _tmpGroupFrequency2, _tmpRecurrence2, _tmpTriggerId2, _tmpDisplayPriority2, _tmpHistoricalReturns2);
                    } else {
                        _result = null;
                    }
                    // Whatever this returns becomes the LiveData's next value, including null when
                    // no group has the linkCode.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is kept for every rerun and is released only when this callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    /**
     * Deletes every GrowthCircle row and leaves plan_group untouched. The shared statement runs in
     * its own transaction and is released in finally. Observers of observeAllPlanGroups then rerun
     * and receive an empty list.
     */
    @Override
    public Object clearPlanGroups(final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {

                // DELETE FROM GrowthCircle has no placeholders, so the statement runs as acquired,
                // with nothing to bind.
                SupportSQLiteStatement stmt=deleteAllGrowthCirclesQuery.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally {
                    database.endTransaction();
                    deleteAllGrowthCirclesQuery.release(stmt);
                }

            }
        }, continuation);
    }

    /**
     * Deletes one window of search results for name. The name fills both search placeholders,
     * limit the third and offset the fourth. With name 'gold', limit 10 and offset 20, it removes
     * the 21st to 30th matching rows, in the order pagedPlanGroupsByKey('gold') would show them. A
     * null name matches nothing, so nothing is deleted.
     */
    @Override
    public Object loadPlanGroupsByName(final String name, final int limit, final int offset, final Continuation ct) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // index must follow the order of the ? marks in the SQL: two for the name, then
                // limit, then offset. Binding out of order would compare tags against a number.
                int index=1;
                SupportSQLiteStatement stmt=deleteSearchedPlanGroupsPageQuery.acquire();

                if(name==null){
                    stmt.bindNull(index);
                }else {
                    stmt.bindString(index, name);
                }
                index++;
                // The second binding feeds the groupFrequency equality test. Both tests must see
                // the same name for the window to match the paged search.
                if(name==null){
                    stmt.bindNull(index);
                }else {
                    stmt.bindString(index, name);
                }
                index++;
                stmt.bindLong(index, (long)limit);
                index++;
                stmt.bindLong(index, (long)offset);

                // Binding happens before the transaction begins. Only the delete itself runs
                // inside it.
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally {
                    database.endTransaction();
                    // The shared statement is released in finally, after the transaction ends, so
                    // it goes back even when the delete throws.
                    deleteSearchedPlanGroupsPageQuery.release(stmt);
                }
            }
        }, ct);
    }

    /**
     * Deletes one window of a group's savings transactions, binding groupId, limit and offset at
     * positions 1, 2 and 3. The window uses pagedPlanGroup's order, so limit 20 and offset 0
     * remove the first page that source would show for the same group. A null groupId deletes
     * nothing.
     */
    @Override
    public Object loadPlanGroupSavings(final String groupId, final int limit, final int offset, final Continuation ct) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                int index=1;
                SupportSQLiteStatement stmt=deleteSavingsTransactionsPageQuery.acquire();

                if(groupId==null){
                    stmt.bindNull(index);
                }else {
                    stmt.bindString(index, groupId);
                }
                index++;

                // limit is widened to long for bindLong. Zero removes nothing, and in SQLite a
                // negative value removes the upper bound.
                stmt.bindLong(index, (long)limit);
                index++;
                stmt.bindLong(index, (long)offset);

                database.beginTransaction();
                try {
                    // The removed-row count is discarded, so a caller cannot tell an empty window
                    // from a full one.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally {
                    database.endTransaction();
                    deleteSavingsTransactionsPageQuery.release(stmt);
                }
            }
        }, ct);
    }

    /**
     * Pages the public listing narrowed by key, with the key bound to both placeholders: once for
     * the substring test on circleTags and once for equality with groupFrequency, both
     * lower-cased. A group with groupFrequency 'Monthly' matches key 'monthly' even when its tags
     * lack the word. A null key binds NULL twice and gives an empty source.
     */
    @Override
    public PagingSource<Integer, PlanGroup> pagedPlanGroupsByKey(final String key) {
        final String query = "SELECT * FROM plan_group WHERE isPublic = 1 AND isDeleted = 0 AND ((groupType == '2' AND isApproved = 1) OR groupType != '2') AND (INSTR(LOWER(circleTags), LOWER(?)) > 0 OR LOWER(groupFrequency) = LOWER(?)) ORDER BY displayPriority DESC,id DESC";
        // The 2 must equal the count of ? marks in the query, and both are filled before the
        // source is built.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 2);
        int _argIndex = 1;
        if (key == null) {
            roomQuery.bindNull(_argIndex);
        } else {
            roomQuery.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (key == null) {
            roomQuery.bindNull(_argIndex);
        } else {
            roomQuery.bindString(_argIndex, key);
        }
        // The source watches plan_group, so a window deleted by loadPlanGroupsByName or a group
        // saved by savePlanGroup invalidates the loaded pages.
        return new LimitOffsetPagingSource<PlanGroup>(roomQuery, database, "plan_group") {
            @Override
            protected List<PlanGroup> convertRows(Cursor cursor) {
                // Same lookups as the other plan_group readers under shorter names. Any column
                // added to the table must be added here as well.
                int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int ownerIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                int ownerNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
                int ownerAvatarIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ownerAvatar");
                int descIdx = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int periodicIdx = CursorUtil.getColumnIndexOrThrow(cursor, "periodicAmount");
                int histBalanceIdx = CursorUtil.getColumnIndexOrThrow(cursor, "historicalBalance");
                int balanceIdx = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                int targetIdx = CursorUtil.getColumnIndexOrThrow(cursor, "target");
                int memberCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "memberCount");
                int startDateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                int endDateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
                int interestIdx = CursorUtil.getColumnIndexOrThrow(cursor, "interestRate");
                int isDeletedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int isLockedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                int isMaturedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isMatured");
                int groupTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "groupType");
                int linkCodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "linkCode");
                int linkIdx = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                int tagsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "circleTags");
                int teamIdx = CursorUtil.getColumnIndexOrThrow(cursor, "team");
                int eventAmountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "eventRequiredAmount");
                int categoryIdx = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                int isApprovedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isApproved");
                int isPublicIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                int circleImagesIdx = CursorUtil.getColumnIndexOrThrow(cursor, "circleImages");
                int frequencyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "groupFrequency");
                int triggerIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "triggerId");
                int priorityIdx = CursorUtil.getColumnIndexOrThrow(cursor, "displayPriority");
                int historicalReturnsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "historicalReturns");
                int recFreqIdx = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_frequency");
                int recByDayIdx = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_byDay");
                int recTextIdx = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_text");
                List<PlanGroup> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idIdx) ? null : cursor.getString(idIdx);
                    String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                    String ownerId = cursor.isNull(ownerIdIdx) ? null : cursor.getString(ownerIdIdx);
                    String ownerName = cursor.isNull(ownerNameIdx) ? null : cursor.getString(ownerNameIdx);
                    String ownerAvatar = cursor.isNull(ownerAvatarIdx) ? null : cursor.getString(ownerAvatarIdx);
                    String description = cursor.isNull(descIdx) ? null : cursor.getString(descIdx);
                    String periodicAmount = cursor.isNull(periodicIdx) ? null : cursor.getString(periodicIdx);
                    String historicalBalance = cursor.isNull(histBalanceIdx) ? null : cursor.getString(histBalanceIdx);
                    String balance = cursor.isNull(balanceIdx) ? null : cursor.getString(balanceIdx);
                    String target = cursor.isNull(targetIdx) ? null : cursor.getString(targetIdx);
                    String memberCount = cursor.isNull(memberCountIdx) ? null : cursor.getString(memberCountIdx);
                    String startDate = cursor.isNull(startDateIdx) ? null : cursor.getString(startDateIdx);
                    String endDate = cursor.isNull(endDateIdx) ? null : cursor.getString(endDateIdx);
                    String interestRate = cursor.isNull(interestIdx) ? null : cursor.getString(interestIdx);
                    // Flags are read with getInt, and any nonzero value gives true.
                    boolean isDeleted = cursor.getInt(isDeletedIdx) != 0;
                    boolean isLocked = cursor.getInt(isLockedIdx) != 0;
                    boolean isMatured = cursor.getInt(isMaturedIdx) != 0;
                    String groupType = cursor.isNull(groupTypeIdx) ? null : cursor.getString(groupTypeIdx);
                    String linkCode = cursor.isNull(linkCodeIdx) ? null : cursor.getString(linkCodeIdx);
                    String link = cursor.isNull(linkIdx) ? null : cursor.getString(linkIdx);
                    String circleTags = cursor.isNull(tagsIdx) ? null : cursor.getString(tagsIdx);
                    String team = cursor.isNull(teamIdx) ? null : cursor.getString(teamIdx);
                    String eventRequiredAmount = cursor.isNull(eventAmountIdx) ? null : cursor.getString(eventAmountIdx);
                    String category = cursor.isNull(categoryIdx) ? null : cursor.getString(categoryIdx);
                    boolean isApproved = cursor.getInt(isApprovedIdx) != 0;
                    boolean isPublic = cursor.getInt(isPublicIdx) != 0;
                    // The stored image string, or null, is converted inline with the same
                    // Converters instance the adapter wrote with.
                    List circleImages = converters.fromCirceImageList(cursor.isNull(circleImagesIdx) ? null : cursor.getString(circleImagesIdx));
                    String groupFrequency = cursor.isNull(frequencyIdx) ? null : cursor.getString(frequencyIdx);
                    String triggerId = cursor.isNull(triggerIdIdx) ? null : cursor.getString(triggerIdIdx);
                    // A NULL priority stays null rather than becoming 0.
                    Integer displayPriority = cursor.isNull(priorityIdx) ? null : cursor.getInt(priorityIdx);
                    String historicalReturns = cursor.isNull(historicalReturnsIdx) ? null : cursor.getString(historicalReturnsIdx);
                    // A Recurrence is built unless all three columns are NULL. frequency and byDay
                    // are then read with getInt, even if only the text column was set.
                    Recurrence recurrence = cursor.isNull(recFreqIdx) && cursor.isNull(recByDayIdx) && cursor.isNull(recTextIdx) ? null : new Recurrence(
                            cursor.getInt(recFreqIdx),
                            cursor.getInt(recByDayIdx),
                            cursor.isNull(recTextIdx) ? null : cursor.getString(recTextIdx)
                    );
                    // Arguments go in the entity constructor's order, with recurrence placed
                    // before triggerId, as in the other plan_group readers.
                    result.add(new PlanGroup(
                            id, name, ownerId, ownerName, ownerAvatar, description, periodicAmount, historicalBalance, balance, target,
                            memberCount, startDate, endDate, interestRate, isDeleted, isLocked, isMatured, groupType, linkCode, link,
                            circleTags, team, eventRequiredAmount, category, isApproved, isPublic, circleImages, groupFrequency,
                            recurrence, triggerId, displayPriority, historicalReturns
                    ));
                }
                return result;
            }
        };
    }

    // Observes the approved public plan groups of the given type.
    @Override
    public LiveData<List<PlanGroup>> observePlanGroupCount(final String groupType) {
        // Returns the matching rows themselves rather than a number, ordered like the paged
        // listing. A null groupType binds NULL, and the list is then always empty, since groupType
        // = NULL never holds. Unlike the listing, type '2' gets no special case: approval is
        // required for every type.
        final String query = "SELECT * FROM plan_group WHERE isPublic = 1 AND isDeleted = 0 AND groupType = ? AND isApproved = 1 ORDER BY displayPriority DESC, id DESC";
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 1);
        if (groupType== null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, groupType);
        }
        // Only plan_group is watched, so every write to it reruns the query, even one to a group
        // of another type.
        return database.getInvalidationTracker().createLiveData(new String[]{"plan_group"}, false, new Callable<List<PlanGroup>>() {
            @Override
            public List<PlanGroup> call() {
                Cursor _cursor = DBUtil.query(database, roomQuery, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatar");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicAmount");
                    int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
                    int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isMatured");
                    int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
                    int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "circleTags");
                    int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team");
                    int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRequiredAmount");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                    int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "circleImages");
                    int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "groupFrequency");
                    int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerId");
                    int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
                    int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
                    int _cursorIndexOfRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
                    int _cursorIndexOfRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
                    int _cursorIndexOfRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
                    // Presized to the row count. No matching group gives an empty list, never
                    // null.
                    List<PlanGroup> _result = new ArrayList<PlanGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlanGroup _item;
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
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        final String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                        }
                        final String _tmpOwnerAvatar;
                        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                            _tmpOwnerAvatar = null;
                        } else {
                            _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpPeriodicAmount;
                        if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
                            _tmpPeriodicAmount = null;
                        } else {
                            _tmpPeriodicAmount = _cursor.getString(_cursorIndexOfPeriodicAmount);
                        }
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
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final String _tmpInterestRate;
                        if (_cursor.isNull(_cursorIndexOfInterestRate)) {
                            _tmpInterestRate = null;
                        } else {
                            _tmpInterestRate = _cursor.getString(_cursorIndexOfInterestRate);
                        }
                        final boolean _tmpIsDeleted;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_1 != 0;
                        final boolean _tmpIsMatured;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMatured);
                        _tmpIsMatured = _tmp_2 != 0;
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsApproved);
                        _tmpIsApproved = _tmp_3 != 0;
                        final boolean _tmpIsPublic;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_4 != 0;
                        final List _tmpCircleImages;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCircleImages)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCircleImages);
                        }
                        // The stored string, or null, goes back through Converters into the image
                        // list.
                        _tmpCircleImages = converters.fromCirceImageList(_tmp_5);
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
                        final String _tmpHistoricalReturns;
                        if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
                            _tmpHistoricalReturns = null;
                        } else {
                            _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfHistoricalReturns);
                        }
                        final Recurrence _tmpRecurrence;
                        // Recurrence comes back null only when frequency, byDay and text are all
                        // NULL.
                        if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
                            _tmpRecurrence = null;
                        } else {
                            final int _tmpFrequency;
                            _tmpFrequency = _cursor.getInt(_cursorIndexOfRecurrenceFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfRecurrenceByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfRecurrenceText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfRecurrenceText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency, _tmpByDay, _tmpText);
                        }
                        // The constructor argument order matches the other plan_group readers,
                        // with recurrence ahead of triggerId.
                        _item = new PlanGroup(_tmpId, _tmpName, _tmpOwnerId, _tmpOwnerName, _tmpOwnerAvatar, _tmpDescription, _tmpPeriodicAmount, _tmpHistoricalBalance, _tmpBalance, _tmpTarget, _tmpMemberCount, _tmpStartDate, _tmpEndDate, _tmpInterestRate, _tmpIsDeleted, _tmpIsLocked, _tmpIsMatured, _tmpGroupType, _tmpLinkCode, _tmpLink, _tmpCircleTags, _tmpTeam, _tmpEventRequiredAmount, _tmpCategory, _tmpIsApproved, _tmpIsPublic, _tmpCircleImages, _tmpGroupFrequency, _tmpRecurrence, _tmpTriggerId, _tmpDisplayPriority, _tmpHistoricalReturns);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every rerun of call and is released only when this callable
            // is garbage-collected.
            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    // Inserts or replaces the given growth circles.
    @Override
    public Object deletePlanGroups(final List growthCircles, Continuation continuation) {
        // Runs the growth circle adapter over the list in one transaction, so a failure part-way
        // keeps none of the list. A circle that clashes with an existing row replaces it.
        // observeAllPlanGroups reruns once the transaction commits.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // For each circle, the adapter binds the seven circle_ columns from its
                    // sub-circle, or NULL to all seven when the sub-circle is absent.
                    growthCircleInsertionAdapter.insert(growthCircles);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same shape as fetchPlanGroupsFor, but it delegates to PlanGroupStore's default
     * refreshPublicPlanGroupsFor through queryPlanGroupPageByFilter. key is passed first and page
     * fourth, inside one withTransaction block.
     */
    @Override
    public Object fetchPlanGroupItems(final String key, final List list, final int limit, final Integer page, final int offset, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, (innerContinuation) ->{ return queryPlanGroupPageByFilter(key,list,limit,page,offset,innerContinuation); }, continuation);
    }

    /**
     * Watches one group by its id. It emits null when no row has that id or the argument is null,
     * and re-emits on every plan_group write, including writes to other groups.
     */
    @Override
    public LiveData<PlanGroup> observePlanGroupsFor(final String groupId) {
        // The match on id is exact and case-sensitive, unlike the LOWER-based search in the
        // listing queries.
        final String query = "SELECT * FROM plan_group WHERE id = ?";
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 1);
        if (groupId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, groupId);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"plan_group"}, false, new Callable<PlanGroup>() {
            @Override
            public PlanGroup call() {
                // The cursor is read without copying and closed in the finally block below.
                Cursor _cursor = DBUtil.query(database, roomQuery, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatar");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfPeriodicAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicAmount");
                    int _cursorIndexOfHistoricalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalBalance");
                    int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    int _cursorIndexOfInterestRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interestRate");
                    int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
                    int _cursorIndexOfIsMatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isMatured");
                    int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
                    int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
                    int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    int _cursorIndexOfCircleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "circleTags");
                    int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team");
                    int _cursorIndexOfEventRequiredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRequiredAmount");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isApproved");
                    int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                    int _cursorIndexOfCircleImages = CursorUtil.getColumnIndexOrThrow(_cursor, "circleImages");
                    int _cursorIndexOfGroupFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "groupFrequency");
                    int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerId");
                    int _cursorIndexOfDisplayPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPriority");
                    int _cursorIndexOfHistoricalReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalReturns");
                    int _cursorIndexOfRecurrenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_frequency");
                    int _cursorIndexOfRecurrenceByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_byDay");
                    int _cursorIndexOfRecurrenceText = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_text");
                    final PlanGroup _result;
                    // Only the first row is used. An id matching no row emits null instead of
                    // throwing.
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
                        final String _tmpOwnerId;
                        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                            _tmpOwnerId = null;
                        } else {
                            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                        }
                        final String _tmpOwnerName;
                        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                            _tmpOwnerName = null;
                        } else {
                            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                        }
                        final String _tmpOwnerAvatar;
                        if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
                            _tmpOwnerAvatar = null;
                        } else {
                            _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpPeriodicAmount;
                        if (_cursor.isNull(_cursorIndexOfPeriodicAmount)) {
                            _tmpPeriodicAmount = null;
                        } else {
                            _tmpPeriodicAmount = _cursor.getString(_cursorIndexOfPeriodicAmount);
                        }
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
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final String _tmpInterestRate;
                        if (_cursor.isNull(_cursorIndexOfInterestRate)) {
                            _tmpInterestRate = null;
                        } else {
                            _tmpInterestRate = _cursor.getString(_cursorIndexOfInterestRate);
                        }
                        final boolean _tmpIsDeleted;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_1 != 0;
                        final boolean _tmpIsMatured;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMatured);
                        _tmpIsMatured = _tmp_2 != 0;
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
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsApproved);
                        _tmpIsApproved = _tmp_3 != 0;
                        final boolean _tmpIsPublic;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_4 != 0;
                        final List _tmpCircleImages;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCircleImages)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCircleImages);
                        }
                        // The image string, or null, is converted back with the same Converters
                        // instance the adapter used.
                        _tmpCircleImages = converters.fromCirceImageList(_tmp_5);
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
                        final String _tmpHistoricalReturns;
                        if (_cursor.isNull(_cursorIndexOfHistoricalReturns)) {
                            _tmpHistoricalReturns = null;
                        } else {
                            _tmpHistoricalReturns = _cursor.getString(_cursorIndexOfHistoricalReturns);
                        }
                        final Recurrence _tmpRecurrence;
                        // Recurrence is null only when all three recurrence columns are NULL, as
                        // in every other plan_group reader.
                        if (_cursor.isNull(_cursorIndexOfRecurrenceFrequency) && _cursor.isNull(_cursorIndexOfRecurrenceByDay) && _cursor.isNull(_cursorIndexOfRecurrenceText)) {
                            _tmpRecurrence = null;
                        } else {
                            final int _tmpFrequency;
                            _tmpFrequency = _cursor.getInt(_cursorIndexOfRecurrenceFrequency);
                            final int _tmpByDay;
                            _tmpByDay = _cursor.getInt(_cursorIndexOfRecurrenceByDay);
                            final String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfRecurrenceText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfRecurrenceText);
                            }
                            _tmpRecurrence = new Recurrence(_tmpFrequency, _tmpByDay, _tmpText);
                        }
                        _result = new PlanGroup(_tmpId, _tmpName, _tmpOwnerId, _tmpOwnerName, _tmpOwnerAvatar, _tmpDescription, _tmpPeriodicAmount, _tmpHistoricalBalance, _tmpBalance, _tmpTarget, _tmpMemberCount, _tmpStartDate, _tmpEndDate, _tmpInterestRate, _tmpIsDeleted, _tmpIsLocked, _tmpIsMatured, _tmpGroupType, _tmpLinkCode, _tmpLink, _tmpCircleTags, _tmpTeam, _tmpEventRequiredAmount, _tmpCategory, _tmpIsApproved, _tmpIsPublic, _tmpCircleImages, _tmpGroupFrequency, _tmpRecurrence, _tmpTriggerId, _tmpDisplayPriority, _tmpHistoricalReturns);
                    } else {
                        _result = null;
                    }
                    // This value, null included, becomes what the LiveData emits for this run.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query serves every rerun and goes back to Room only when this callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    /**
     * Hands out the DAO's private converters to any code holding an instance, without making the
     * field itself wider. The static accessors below do the same for the database, the adapters
     * and the window statements.
     */
    static Converters getConverters(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.converters;
    }

    /**
     * Returns the database that all of this DAO's statements, transactions and watchers are bound
     * to.
     */
    static RoomDatabase getDatabase(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.database;
    }

    /**
     * Returns the savings transaction adapter, the same one insertSavingsTransactions writes
     * through.
     */
    static EntityInsertionAdapter getSavingsTransactionInsertionAdapter(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.savingsTransactionInsertionAdapter;
    }

    /**
     * Returns the growth circle adapter, the same one the method named deletePlanGroups writes
     * through.
     */
    static EntityInsertionAdapter getGrowthCircleInsertionAdapter(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.growthCircleInsertionAdapter;
    }

    /**
     * Returns the plan_group adapter used by insertPlanGroups and savePlanGroup.
     */
    static EntityInsertionAdapter getPlanGroupInsertionAdapter(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.planGroupInsertionAdapter;
    }

    /**
     * Returns the remote key adapter used by insertRemoteKey.
     */
    static EntityInsertionAdapter getRemoteKeyInsertionAdapter(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.remoteKeyInsertionAdapter;
    }

    /**
     * Returns the shared statement that empties GrowthCircle. Code using it must acquire and
     * release it in pairs, as clearPlanGroups does.
     */
    static SharedSQLiteStatement getDeleteAllGrowthCirclesQuery(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.deleteAllGrowthCirclesQuery;
    }


    /**
     * Returns the window delete for savings transactions, which binds groupId, limit and offset in
     * that order.
     */
    static SharedSQLiteStatement getDeleteSavingsTransactionsPageQuery(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.deleteSavingsTransactionsPageQuery;
    }

    /**
     * Returns the window delete over all plan groups, which binds limit and then offset.
     */
    static SharedSQLiteStatement getDeletePlanGroupsPageQuery(PlanGroupDaoImpl planGroupDao) {

        return planGroupDao.deletePlanGroupsPageQuery;
    }

    /**
     * Returns the window delete for search results, which binds the key twice, then limit and
     * offset.
     */
    static SharedSQLiteStatement getDeleteSearchedPlanGroupsPageQuery(PlanGroupDaoImpl planGroupDao) {
        return planGroupDao.deleteSearchedPlanGroupsPageQuery;
    }
    /**
     * Calls the interface's default refreshPublicPlanGroups with this DAO as its receiver,
     * forwarding the arguments in order. fetchPlanGroups calls it inside withTransaction and
     * passes the block's own continuation.
     */
    private Object queryPlanGroupPage(List planGroups,int limit,Integer key,int offset, Continuation continuation){
        return PlanGroupStore.DefaultImpls.refreshPublicPlanGroups(this,planGroups,limit,key,offset,continuation);
        }
    /**
     * Links fetchPlanGroupsFor to the default refreshGroupSavings. Arguments keep the positions
     * they arrived in, so the value fetchPlanGroupsFor calls key arrives here as page.
     */
    private Object queryPlanGroupPageBySearch(String key,List planGroups,int limit,Integer page,int offset, Continuation continuation){
        return PlanGroupStore.DefaultImpls.refreshGroupSavings(this,key,planGroups,limit,page,offset,continuation);
    }
    /**
     * Links fetchPlanGroupItems to the default refreshPublicPlanGroupsFor, passing this DAO as
     * receiver and every argument in its received position.
     */
    private Object queryPlanGroupPageByFilter(String key,List planGroups,int limit,Integer page,int offset, Continuation continuation){
        return PlanGroupStore.DefaultImpls.refreshPublicPlanGroupsFor(this,key,planGroups,limit,page,offset,continuation);
    }

}
