/*
 * Stores and observes the signed-in user's profile and the tables kept beside it through Room.
 * Insertion adapters write whole entities with INSERT OR REPLACE, shared prepared statements run
 * single deletes and updates, LiveData queries re-run when their table is invalidated, and two
 * suspend reads fetch one user or one remote key on demand. Each write is a suspend call that runs
 * inside its own transaction via CoroutinesRoom.execute. saveMilestones and savePortfolioGrowth
 * pair a delete with an insert in one transaction, and five methods pass the interface's default
 * bodies to withTransaction so their several calls commit together. Private cursor mappers rebuild
 * each entity by column name and fold prefixed columns back into embedded objects.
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
 * Room DAO for the signed-in user and the rows kept beside it: bloom_user, Portfolio,
 * user_address, hide_balance, Badge, notification, notification_count, NextOfKin, user_avatar,
 * Milestone, PortfolioGrowth, recipient_address and the badge remote key. A user is keyed by
 * userID.
 */
public final class FinanceDaoImpl implements UserDao {
   /**
    * Database that all statements and queries run against; each write opens its own transaction on
    * it.
    */
   private final RoomDatabase __db;
   /**
    * Turns the PreBloom checks list into a string column and back, and the notification context
    * column into a map; these are the only fields here that pass through it.
    */
   private final Converters __converters = new Converters();
   /**
    * Writes all 40 user columns, including the flattened scores_, emergency_ and pre_hni_status_
    * groups, and replaces any row it conflicts with.
    */
   private final EntityInsertionAdapter<com.beldavik.android.data.models.User> __insertionAdapterOfUser;
   private final SharedSQLiteStatement __preparedStmtOfDeleteUserById;
   /**
    * Despite its name, its SQL sets riskAppetite on the one row with the bound userID.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateUserLevel;
   /**
    * Despite its name, this statement deletes nothing: it sets isNokSet to 1 on the row with the
    * bound userID.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteUser;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.BloomUser> __insertionAdapterOfBloomUser;
   private final SharedSQLiteStatement __preparedStmtOfClearPortfolio;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.Portfolio> __insertionAdapterOfPortfolio;
   private final EntityInsertionAdapter<com.beldavik.android.data.network.models.UserAddress> __insertionAdapterOfUserAddress;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAddresses;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.HideBalance> __insertionAdapterOfHideBalance;
   /**
    * Sets isTwoFactorEnabled on every user row because the SQL has no WHERE clause; the
    * hide_balance table is not touched.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateHideBalance;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.Badge> __insertionAdapterOfBadge;
   /**
    * Its SQL writes isHalalAccount on the row with the bound userID.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationsEnabled;
   /**
    * Its SQL writes hasSecurityQuestions on the row with the bound userID.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateAlertsEnabled;
   private final EntityInsertionAdapter<com.beldavik.android.data.network.models.NotificationCount> __insertionAdapterOfNotificationCount;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.NextOfKin> __insertionAdapterOfNextOfKin;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.UserAvatar> __insertionAdapterOfUserAvatar;
   /**
    * Deletes a window of Badge rows chosen by LIMIT and OFFSET in a subquery that has no ORDER BY,
    * so which slugs fall in the window follows the order in which SQLite scans the table.
    */
   private final SharedSQLiteStatement __preparedStmtOfFetchBadgePage;
   private final SharedSQLiteStatement __preparedStmtOfClearBadges;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.RemoteKey> __insertionAdapterOfRemoteKey;
   /**
    * The page number is bound into the expression ? = 1, which is true for every row only when
    * page is 1: page 1 empties Badge, while page 2 or any other value deletes nothing.
    */
   private final SharedSQLiteStatement __preparedStmtOfFetchBadges;
   /**
    * Targets the single row with the bound userID; the Local and Save statements below hold the
    * same SQL without the WHERE clause and therefore change every user row.
    */
   private final SharedSQLiteStatement __preparedStmtOfHideBalanceRemote;
   private final SharedSQLiteStatement __preparedStmtOfHideBalanceLocal;
   private final SharedSQLiteStatement __preparedStmtOfSaveHideBalance;
   /**
    * Same SQL as the clear-portfolio statement, so both remove the Portfolio rows of one userID.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeletePortfolio;
   /**
    * Empties user_address for every user, unlike the deleteAddresses statement, which filters by
    * userId.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.RecipientAddress> __insertionAdapterOfRecipientAddress;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.Milestone> __insertionAdapterOfMilestone;
   private final EntityInsertionAdapter<com.beldavik.android.data.models.PortfolioGrowth> __insertionAdapterOfPortfolioGrowth;

   /**
    * Creates every adapter and shared statement eagerly against the given database; Room compiles
    * each SQL string only when the statement is first acquired.
    */
   public FinanceDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfUser = new EntityInsertionAdapter<com.beldavik.android.data.models.User>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `user` (`email`,`userID`,`fullName`,`firstName`,`lastName`,`username`,`gender`,`phoneNumber`,`dateOfBirth`,`defaultPlanID`,`riskAppetite`,`postalAddress`,`bvn`,`pinHash`,`isTwoFactorEnabled`,`hasSecurityQuestions`,`isPrivate`,`isNokSet`,`isUsernameSet`,`isNewAccount`,`isBvnSet`,`isBvnVerified`,`profileProgress`,`scores_fraudScore`,`scores_savingScore`,`scores_financialScore`,`scores_financialScoreTitle`,`scores_financialScoreMessage`,`emergency_hasEmergencyPlan`,`emergency_monthlyExpense`,`emergency_monthlySalary`,`isNewUser`,`isHalalAccount`,`wFlagCheck`,`isAccountDisabled`,`reviewPeriod`,`hasAvailableBirthdayFeeWaiver`,`isBloomUser`,`pre_hni_status_status`,`pre_hni_status_checks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Placeholder n takes the n-th column named in createQuery, so the 40 bind calls must
         // keep the column order; adding a column means changing both places together.
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.User entity) {
            // email and userID are bound without a null check; each nullable text field after them
            // binds NULL when it is absent.
            statement.bindString(1, entity.getEmail());
            statement.bindString(2, entity.getUserID());
            if (entity.getFullName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getFullName());
            }
            if (entity.getFirstName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getFirstName());
            }
            if (entity.getLastName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getLastName());
            }
            if (entity.getUsername() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getUsername());
            }
            if (entity.getGender() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getGender());
            }
            if (entity.getPhoneNumber() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getPhoneNumber());
            }
            if (entity.getDateOfBirth() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getDateOfBirth());
            }
            if (entity.getDefaultPlanID() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getDefaultPlanID());
            }
            // riskAppetite is a primitive int, so it is always bound; updateUserLevel later
            // overwrites this same column.
            statement.bindLong(11, entity.getRiskAppetite());
            if (entity.getPostalAddress() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getPostalAddress());
            }
            if (entity.getBvn() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getBvn());
            }
            if (entity.getPinHash() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getPinHash());
            }
            statement.bindLong(15, entity.isTwoFactorEnabled() ? 1L : 0L);
            statement.bindLong(16, entity.getHasSecurityQuestions() ? 1L : 0L);
            statement.bindLong(17, entity.isPrivate() ? 1L : 0L);
            statement.bindLong(18, entity.isNokSet() ? 1L : 0L);
            statement.bindLong(19, entity.isUsernameSet() ? 1L : 0L);
            statement.bindLong(20, entity.isNewAccount() ? 1L : 0L);
            statement.bindLong(21, entity.isBvnSet() ? 1L : 0L);
            statement.bindLong(22, entity.isBvnVerified() ? 1L : 0L);
            statement.bindLong(23, entity.getProfileProgress());
            // Scores and Emergency are dereferenced without a null check, so every user passed in
            // must carry both; their columns are always written, and the mapper always rebuilds
            // both objects.
            final com.beldavik.android.data.models.Scores _tmpScores = entity.getScores();
            statement.bindLong(24, _tmpScores.getFraudScore());
            statement.bindString(25, _tmpScores.getSavingScore());
            statement.bindString(26, _tmpScores.getFinancialScore());
            statement.bindString(27, _tmpScores.getFinancialScoreTitle());
            statement.bindString(28, _tmpScores.getFinancialScoreMessage());
            final com.beldavik.android.data.models.Emergency _tmpEmergency = entity.getEmergency();
            statement.bindLong(29, _tmpEmergency.getHasEmergencyPlan() ? 1L : 0L);
            if (_tmpEmergency.getMonthlyExpense() == null) {
               statement.bindNull(30);
            } else {
               statement.bindString(30, _tmpEmergency.getMonthlyExpense());
            }
            if (_tmpEmergency.getMonthlySalary() == null) {
               statement.bindNull(31);
            } else {
               statement.bindString(31, _tmpEmergency.getMonthlySalary());
            }
            // isNewUser is a nullable Boolean, so the column holds one of three states, NULL, 0 or
            // 1, and the mapper gives NULL back as null rather than false.
            if (entity.isNewUser() == null) {
               statement.bindNull(32);
            } else {
               statement.bindLong(32, entity.isNewUser() ? 1L : 0L);
            }
            statement.bindLong(33, entity.isHalalAccount() ? 1L : 0L);
            statement.bindLong(34, entity.getWFlagCheck() ? 1L : 0L);
            statement.bindLong(35, entity.isAccountDisabled() ? 1L : 0L);
            statement.bindLong(36, entity.getReviewPeriod());
            statement.bindLong(37, entity.getHasAvailableBirthdayFeeWaiver() ? 1L : 0L);
            statement.bindLong(38, entity.isBloomUser() ? 1L : 0L);
            // A non-null PreBloom always writes 0 or 1 into pre_hni_status_status, so both
            // pre_hni_status_ columns are NULL only when PreBloom was null here, which is the test
            // the mapper uses to decide whether to rebuild it.
            final com.beldavik.android.data.models.PreBloom _tmpPreBloom = entity.getPreBloom();
            if (_tmpPreBloom != null) {
               statement.bindLong(39, _tmpPreBloom.getStatus() ? 1L : 0L);
               // The checks list is turned into a string by the shared Converters; a null result
               // is stored as NULL instead of being passed to bindString.
               final String _tmp40 = __converters.toWithdrawalIntentCheckJsonOrEmpty(_tmpPreBloom.getChecks());
               if (_tmp40 == null) {
                  statement.bindNull(40);
               } else {
                  statement.bindString(40, _tmp40);
               }
            } else {
               statement.bindNull(39);
               statement.bindNull(40);
            }
         }
      };
      this.__preparedStmtOfDeleteUserById = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM user WHERE userID = ?";
         }
      };
      this.__preparedStmtOfUpdateUserLevel = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET riskAppetite = ? WHERE userID = ?";
         }
      };
      this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET isNokSet = 1 WHERE userID = ?";
         }
      };
      this.__insertionAdapterOfBloomUser = new EntityInsertionAdapter<com.beldavik.android.data.models.BloomUser>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `bloom_user` (`ownerId`,`active`,`relationship_manager_avatar`,`relationship_manager_email`,`relationship_manager_firstName`,`relationship_manager_lastName`,`relationship_manager_phoneNumber`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.BloomUser entity) {
            statement.bindString(1, entity.getOwnerId());
            statement.bindLong(2, entity.getActive() ? 1L : 0L);
            // The relationship manager fills columns 3 to 7. When it is absent all five are NULL,
            // which the mapper reads back as no manager; when it is present only the avatar may be
            // null.
            final com.beldavik.android.data.models.RelationshipManager _tmpRelationshipManager = entity.getRelationshipManager();
            if (_tmpRelationshipManager != null) {
               if (_tmpRelationshipManager.getAvatar() == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, _tmpRelationshipManager.getAvatar());
               }
               statement.bindString(4, _tmpRelationshipManager.getEmail());
               statement.bindString(5, _tmpRelationshipManager.getFirstName());
               statement.bindString(6, _tmpRelationshipManager.getLastName());
               statement.bindString(7, _tmpRelationshipManager.getPhoneNumber());
            } else {
               statement.bindNull(3);
               statement.bindNull(4);
               statement.bindNull(5);
               statement.bindNull(6);
               statement.bindNull(7);
            }
         }
      };
      this.__preparedStmtOfClearPortfolio = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Portfolio WHERE userID = ?";
         }
      };
      this.__insertionAdapterOfPortfolio = new EntityInsertionAdapter<com.beldavik.android.data.models.Portfolio>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Portfolio` (`userID`,`currentBalance`,`euroBondInvestmentBalance`,`usdIndexInvestmentBalance`,`investmentBalance`,`totalInvestmentBalance`,`lifetimeReturns`,`totalMutualFundDividend`,`savingsBalance`,`stashBalance`,`dollarStashBalance`,`totalAccountBalance`,`totalNairaBalance`,`totalUsdBalance`,`totalReturns`,`totalSavings`,`totalSavingsBalance`,`totalStashBalance`,`portfolio_isPositive`,`portfolio_percentageChange`,`portfolio_netCashFlow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.Portfolio entity) {
            statement.bindString(1, entity.getUserID());
            statement.bindString(2, entity.getCurrentBalance());
            statement.bindString(3, entity.getEuroBondInvestmentBalance());
            statement.bindString(4, entity.getUsdIndexInvestmentBalance());
            statement.bindString(5, entity.getInvestmentBalance());
            statement.bindString(6, entity.getTotalInvestmentBalance());
            statement.bindString(7, entity.getLifetimeReturns());
            statement.bindString(8, entity.getTotalMutualFundDividend());
            statement.bindString(9, entity.getSavingsBalance());
            statement.bindString(10, entity.getStashBalance());
            statement.bindString(11, entity.getDollarStashBalance());
            statement.bindString(12, entity.getTotalAccountBalance());
            statement.bindString(13, entity.getTotalNairaBalance());
            statement.bindString(14, entity.getTotalUsdBalance());
            statement.bindString(15, entity.getTotalReturns());
            statement.bindString(16, entity.getTotalSavings());
            statement.bindString(17, entity.getTotalSavingsBalance());
            statement.bindString(18, entity.getTotalStashBalance());
            // The change object is flattened into the three portfolio_ columns; isPositive is
            // bound as text, and the mapper reads it back as a String.
            final com.beldavik.android.data.models.PortfolioChange _tmpChange = entity.getChange();
            statement.bindString(19, _tmpChange.isPositive());
            statement.bindString(20, _tmpChange.getPercentageChange());
            statement.bindString(21, _tmpChange.getNetCashFlow());
         }
      };
      this.__insertionAdapterOfUserAddress = new EntityInsertionAdapter<com.beldavik.android.data.network.models.UserAddress>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `user_address` (`userId`,`addressCity`,`addressCountry`,`addressState`,`addressStreet`,`postalAddress`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.network.models.UserAddress entity) {
            statement.bindString(1, entity.getUserId());
            if (entity.getAddressCity() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getAddressCity());
            }
            if (entity.getAddressCountry() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getAddressCountry());
            }
            if (entity.getAddressState() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getAddressState());
            }
            if (entity.getAddressStreet() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getAddressStreet());
            }
            if (entity.getPostalAddress() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getPostalAddress());
            }
         }
      };
      this.__preparedStmtOfDeleteAddresses = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM user_address WHERE userId = ?";
         }
      };
      this.__insertionAdapterOfHideBalance = new EntityInsertionAdapter<com.beldavik.android.data.models.HideBalance>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            // observeHideBalance and observeBalances read only the row with id 1, so a HideBalance
            // saved under any other id is stored but never observed.
            return "INSERT OR REPLACE INTO `hide_balance` (`hide`,`id`) VALUES (?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.HideBalance entity) {
            statement.bindLong(1, entity.getHide() ? 1L : 0L);
            statement.bindLong(2, entity.getId());
         }
      };
      this.__preparedStmtOfUpdateHideBalance = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET isTwoFactorEnabled = ?";
         }
      };
      this.__insertionAdapterOfBadge = new EntityInsertionAdapter<com.beldavik.android.data.models.Badge>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Badge` (`name`,`slug`,`cta`,`ctaUrl`,`image`,`animation`,`isUnlocked`,`shareUrl`,`progress`,`description`,`hasLevels`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.Badge entity) {
            statement.bindString(1, entity.getName());
            statement.bindString(2, entity.getSlug());
            statement.bindString(3, entity.getCta());
            statement.bindString(4, entity.getCtaUrl());
            if (entity.getImage() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getImage());
            }
            if (entity.getAnimation() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getAnimation());
            }
            statement.bindLong(7, entity.isUnlocked() ? 1L : 0L);
            statement.bindString(8, entity.getShareUrl());
            // progress is bound as a double, and the mapper reads it back with getDouble.
            statement.bindDouble(9, entity.getProgress());
            if (entity.getDescription() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getDescription());
            }
            statement.bindLong(11, entity.getHasLevels() ? 1L : 0L);
         }
      };
      this.__preparedStmtOfUpdateNotificationsEnabled = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET isHalalAccount = ? WHERE userID = ?";
         }
      };
      this.__preparedStmtOfUpdateAlertsEnabled = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET hasSecurityQuestions = ? WHERE userID = ?";
         }
      };
      this.__insertionAdapterOfNotificationCount = new EntityInsertionAdapter<com.beldavik.android.data.network.models.NotificationCount>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `notification_count` (`id`,`unread`) VALUES (?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.network.models.NotificationCount entity) {
            // The count's id is stored as text, and insertNotificationCount replaces an earlier
            // count that has the same id.
            statement.bindString(1, entity.getId());
            statement.bindLong(2, entity.getUnread());
         }
      };
      this.__insertionAdapterOfNextOfKin = new EntityInsertionAdapter<com.beldavik.android.data.models.NextOfKin>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `NextOfKin` (`bankAccount`,`bankName`,`email`,`firstName`,`gender`,`id`,`lastName`,`ownerEmail`,`phoneNumber`,`relationship`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.NextOfKin entity) {
            if (entity.getBankAccount() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getBankAccount());
            }
            if (entity.getBankName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getBankName());
            }
            if (entity.getEmail() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getEmail());
            }
            if (entity.getFirstName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getFirstName());
            }
            if (entity.getGender() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getGender());
            }
            // The next of kin's id is a nullable Integer: NULL is stored when it is absent, and
            // the mapper reads it back as null.
            if (entity.getId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, entity.getId());
            }
            if (entity.getLastName() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getLastName());
            }
            if (entity.getOwnerEmail() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getOwnerEmail());
            }
            if (entity.getPhoneNumber() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getPhoneNumber());
            }
            if (entity.getRelationship() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getRelationship());
            }
         }
      };
      this.__insertionAdapterOfUserAvatar = new EntityInsertionAdapter<com.beldavik.android.data.models.UserAvatar>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `user_avatar` (`userId`,`avatarUrl`,`avatarFirebaseReference`,`avatarLocalUri`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.UserAvatar entity) {
            statement.bindString(1, entity.getUserId());
            if (entity.getAvatarUrl() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getAvatarUrl());
            }
            if (entity.getAvatarFirebaseReference() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getAvatarFirebaseReference());
            }
            if (entity.getAvatarLocalUri() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getAvatarLocalUri());
            }
         }
      };
      this.__preparedStmtOfFetchBadgePage = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Badge WHERE slug IN (SELECT slug FROM Badge LIMIT ? OFFSET ?)";
         }
      };
      this.__preparedStmtOfClearBadges = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Badge";
         }
      };
      this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<com.beldavik.android.data.models.RemoteKey>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`,`updateAt`) VALUES (?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.RemoteKey entity) {
            statement.bindString(1, entity.getLabel());
            // A null nextKey is stored as NULL and the mapper gives it back as a null Integer,
            // which keeps it apart from a stored 0.
            if (entity.getNextKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getNextKey());
            }
            statement.bindLong(3, entity.getUpdateAt());
         }
      };
      this.__preparedStmtOfFetchBadges = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Badge WHERE ? = 1";
         }
      };
      this.__preparedStmtOfHideBalanceRemote = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET isTwoFactorEnabled = ? WHERE userID = ?";
         }
      };
      this.__preparedStmtOfHideBalanceLocal = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET isTwoFactorEnabled = ?";
         }
      };
      this.__preparedStmtOfSaveHideBalance = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "UPDATE user SET isTwoFactorEnabled = ?";
         }
      };
      this.__preparedStmtOfDeletePortfolio = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM Portfolio WHERE userID = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "DELETE FROM user_address";
         }
      };
      this.__insertionAdapterOfRecipientAddress = new EntityInsertionAdapter<com.beldavik.android.data.models.RecipientAddress>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `recipient_address` (`id`,`addressLine1`,`addressLine2`,`addressee`,`city`,`country`,`state`,`title`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.RecipientAddress entity) {
            // addressLine2 and country are the only nullable fields in this entity; the others go
            // straight to bindString.
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getAddressLine1());
            if (entity.getAddressLine2() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getAddressLine2());
            }
            statement.bindString(4, entity.getAddressee());
            statement.bindString(5, entity.getCity());
            if (entity.getCountry() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getCountry());
            }
            statement.bindString(7, entity.getState());
            statement.bindString(8, entity.getTitle());
         }
      };
      this.__insertionAdapterOfMilestone = new EntityInsertionAdapter<com.beldavik.android.data.models.Milestone>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Milestone` (`description`,`id`,`isUnlocked`,`name`,`slug`,`tag`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.Milestone entity) {
            statement.bindString(1, entity.getDescription());
            statement.bindLong(2, entity.getId());
            statement.bindLong(3, entity.isUnlocked() ? 1L : 0L);
            statement.bindString(4, entity.getName());
            statement.bindString(5, entity.getSlug());
            statement.bindString(6, entity.getTag());
         }
      };
      this.__insertionAdapterOfPortfolioGrowth = new EntityInsertionAdapter<com.beldavik.android.data.models.PortfolioGrowth>(__db) {
         @NonNull
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `PortfolioGrowth` (`date`,`dollarFundBalance`,`id`,`nairaFundBalance`,`portfolioBalance`,`savingScore`,`savingsBalance`,`stashBalance`,`timeWeightedReturns`,`days`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final com.beldavik.android.data.models.PortfolioGrowth entity) {
            // days, bound last, is the column that savePortfolioGrowth and observePortfolioGrowth
            // filter on, so each series is stored and read per days value.
            statement.bindString(1, entity.getDate());
            statement.bindDouble(2, entity.getDollarFundBalance());
            statement.bindLong(3, entity.getId());
            statement.bindDouble(4, entity.getNairaFundBalance());
            statement.bindDouble(5, entity.getPortfolioBalance());
            statement.bindLong(6, entity.getSavingScore());
            statement.bindDouble(7, entity.getSavingsBalance());
            statement.bindDouble(8, entity.getStashBalance());
            statement.bindDouble(9, entity.getTimeWeightedReturns());
            statement.bindLong(10, entity.getDays());
         }
      };
   }

   /**
    * Writes the user in its own transaction; a stored row that conflicts on a key is replaced in
    * full, so any column the new object holds as null overwrites what was there.
    */
   @Override
   public Object insertUser(final com.beldavik.android.data.models.User user, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfUser.insert(user);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<com.beldavik.android.data.models.User> observeUserById(final String userId) {
      final String _sql = "SELECT * FROM user WHERE userID = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"user"}, false, new Callable<com.beldavik.android.data.models.User>() {
         @Override
         public com.beldavik.android.data.models.User call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_User(_cursor) : null;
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
   public LiveData<List<com.beldavik.android.data.models.User>> observeAllUsers() {
      final String _sql = "SELECT * FROM user";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return __db.getInvalidationTracker().createLiveData(new String[] {"user"}, false, new Callable<List<com.beldavik.android.data.models.User>>() {
         @Override
         public List<com.beldavik.android.data.models.User> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.User> _result = new ArrayList<com.beldavik.android.data.models.User>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_User(_cursor));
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
   public Object deleteUserById(final String userId, Continuation<? super Unit> $completion) {
      // Deletes the user rows whose userID matches; an unknown id deletes nothing, and the
      // transaction still commits.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // The argument is bound before the transaction opens, and the outer finally returns
            // the shared statement whether or not the delete throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserById.acquire();
            _stmt.bindString(1, userId);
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
               __preparedStmtOfDeleteUserById.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Stores the risk appetite the assessment returned (the caller passes it as the level).
    */
   @Override
   public Object updateUserLevel(final String userId, final int isVip, Continuation<? super Unit> $completion) {
      // The int argument becomes parameter 1, written into riskAppetite, and userId becomes
      // parameter 2; for example updateUserLevel("u1", 3) leaves riskAppetite = 3 on u1's row and
      // changes no other column.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserLevel.acquire();
            _stmt.bindLong(1, isVip);
            _stmt.bindString(2, userId);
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
               __preparedStmtOfUpdateUserLevel.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Called once the next of kin is saved: marks the user as having one.
    */
   @Override
   public Object deleteUser(final String userId, Continuation<? super Unit> $completion) {
      // The user row stays in place, and calling this twice leaves the same state; observers of
      // the user table still see an invalidation and re-query.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
            _stmt.bindString(1, userId);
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
               __preparedStmtOfDeleteUser.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertBloomUser(final com.beldavik.android.data.models.BloomUser bf, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfBloomUser.insert(bf);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<com.beldavik.android.data.models.BloomUser> observeBloomUser(final String userId) {
      final String _sql = "SELECT * FROM bloom_user WHERE ownerId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"bloom_user"}, false, new Callable<com.beldavik.android.data.models.BloomUser>() {
         @Override
         public com.beldavik.android.data.models.BloomUser call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_BloomUser(_cursor) : null;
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
   public Object clearPortfolio(final String userId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearPortfolio.acquire();
            _stmt.bindString(1, userId);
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
               __preparedStmtOfClearPortfolio.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertPortfolio(final com.beldavik.android.data.models.Portfolio portfolio, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfPortfolio.insert(portfolio);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertPortfolioList(final List<com.beldavik.android.data.models.Portfolio> portfolio, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfPortfolio.insert(portfolio);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertUserAddress(final com.beldavik.android.data.network.models.UserAddress address, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfUserAddress.insert(address);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAddresses(final String userId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddresses.acquire();
            _stmt.bindString(1, userId);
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
               __preparedStmtOfDeleteAddresses.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<com.beldavik.android.data.network.models.UserAddress> observeUserAddresses(final String userId) {
      final String _sql = "SELECT * FROM user_address WHERE userId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"user_address"}, false, new Callable<com.beldavik.android.data.network.models.UserAddress>() {
         @Override
         public com.beldavik.android.data.network.models.UserAddress call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_UserAddress(_cursor) : null;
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
   public LiveData<com.beldavik.android.data.models.User> observeCurrentUser() {
      // LIMIT 1 without ORDER BY returns whichever user row SQLite reads first, so this query does
      // not fix which user is picked when more than one is stored; an empty table emits null.
      final String _sql = "SELECT * FROM user LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return __db.getInvalidationTracker().createLiveData(new String[] {"user"}, false, new Callable<com.beldavik.android.data.models.User>() {
         @Override
         public com.beldavik.android.data.models.User call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_User(_cursor) : null;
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
   public Object insertHideBalance(final com.beldavik.android.data.models.HideBalance balance, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfHideBalance.insert(balance);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Called by the two-factor flows (through updateBalanceVisibility): stores whether two-factor
    * authentication is on.
    */
   @Override
   public Object updateHideBalance(final boolean isHidden, Continuation<? super Unit> $completion) {
      // No userID is bound, so every row in user gets isTwoFactorEnabled set to 1 for true or 0
      // for false, and hide_balance keeps its value.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHideBalance.acquire();
            _stmt.bindLong(1, isHidden ? 1 : 0);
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
               __preparedStmtOfUpdateHideBalance.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertBadgeCounts(final List<com.beldavik.android.data.models.Badge> items, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfBadge.insert(items);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.Notification>> observeNotifications(final String userId) {
      final String _sql = "SELECT * FROM notification WHERE ownerId = ? ORDER BY timestamp DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"notification"}, false, new Callable<List<com.beldavik.android.data.models.Notification>>() {
         @Override
         public List<com.beldavik.android.data.models.Notification> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.Notification> _result = new ArrayList<com.beldavik.android.data.models.Notification>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Notification(_cursor));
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
    * Called when the account is switched between halal and conventional.
    */
   @Override
   public Object updateNotificationsEnabled(final String userId, final boolean enabled, Continuation<? super Unit> $completion) {
      // The boolean is bound as 1 or 0 into isHalalAccount on the given user's row only; for
      // example ("u1", true) sets isHalalAccount = 1 on u1.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationsEnabled.acquire();
            _stmt.bindLong(1, enabled ? 1 : 0);
            _stmt.bindString(2, userId);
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
               __preparedStmtOfUpdateNotificationsEnabled.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Called once the security questions are set.
    */
   @Override
   public Object updateAlertsEnabled(final String userId, final boolean enabled, Continuation<? super Unit> $completion) {
      // Writes 1 or 0 into hasSecurityQuestions on the row with this userID; other users are
      // untouched.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlertsEnabled.acquire();
            _stmt.bindLong(1, enabled ? 1 : 0);
            _stmt.bindString(2, userId);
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
               __preparedStmtOfUpdateAlertsEnabled.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertNotificationCount(final com.beldavik.android.data.network.models.NotificationCount notification, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfNotificationCount.insert(notification);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertNextOfKin(final com.beldavik.android.data.models.NextOfKin nextOfKin, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfNextOfKin.insert(nextOfKin);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<com.beldavik.android.data.models.NextOfKin> observeNextOfKin(final String userId) {
      final String _sql = "SELECT * FROM NextOfKin WHERE ownerEmail = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"NextOfKin"}, false, new Callable<com.beldavik.android.data.models.NextOfKin>() {
         @Override
         public com.beldavik.android.data.models.NextOfKin call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_NextOfKin(_cursor) : null;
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
   public LiveData<com.beldavik.android.data.models.UserAvatar> observeUserAvatar(final String userId) {
      final String _sql = "SELECT * FROM user_avatar WHERE userId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"user_avatar"}, false, new Callable<com.beldavik.android.data.models.UserAvatar>() {
         @Override
         public com.beldavik.android.data.models.UserAvatar call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_UserAvatar(_cursor) : null;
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
   public Object insertUserAvatar(final com.beldavik.android.data.models.UserAvatar avatar, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfUserAvatar.insert(avatar);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<Integer> observeBadgeCount(final int userId) {
      final String _sql = "SELECT unread FROM notification_count WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"notification_count"}, false, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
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
   public LiveData<com.beldavik.android.data.models.User> observeUser(final String userId) {
      final String _sql = "SELECT * FROM user WHERE userID = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"user"}, false, new Callable<com.beldavik.android.data.models.User>() {
         @Override
         public com.beldavik.android.data.models.User call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_User(_cursor) : null;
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
    * Badges are not stored per user: every stored badge is returned.
    */
   @Override
   public LiveData<List<com.beldavik.android.data.models.Badge>> observeBadges(final String userId) {
      // The query is acquired with no parameters, so the userId argument is never bound and has no
      // effect on the rows returned.
      final String _sql = "SELECT * FROM Badge";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return __db.getInvalidationTracker().createLiveData(new String[] {"Badge"}, false, new Callable<List<com.beldavik.android.data.models.Badge>>() {
         @Override
         public List<com.beldavik.android.data.models.Badge> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.Badge> _result = new ArrayList<com.beldavik.android.data.models.Badge>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Badge(_cursor));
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
   public LiveData<com.beldavik.android.data.models.Portfolio> observeUserPortfolio(final String userId) {
      final String _sql = "SELECT * FROM Portfolio WHERE userID = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"Portfolio"}, false, new Callable<com.beldavik.android.data.models.Portfolio>() {
         @Override
         public com.beldavik.android.data.models.Portfolio call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_Portfolio(_cursor) : null;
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
   public LiveData<Boolean> observeHideBalance() {
      final String _sql = "SELECT hide FROM hide_balance WHERE id = 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return __db.getInvalidationTracker().createLiveData(new String[] {"hide_balance"}, false, new Callable<Boolean>() {
         @Override
         public Boolean call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) != 0 : null;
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
   public LiveData<com.beldavik.android.data.models.HideBalance> observeBalances() {
      final String _sql = "SELECT * FROM hide_balance WHERE id = 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return __db.getInvalidationTracker().createLiveData(new String[] {"hide_balance"}, false, new Callable<com.beldavik.android.data.models.HideBalance>() {
         @Override
         public com.beldavik.android.data.models.HideBalance call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_HideBalance(_cursor) : null;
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
   public Object insertBadges(final List<com.beldavik.android.data.models.Badge> badges, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfBadge.insert(badges);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Clears the rows of the page about to be stored; a negative limit clears every row from the
    * offset on.
    */
   @Override
   public Object fetchBadgePage(final int limit, final int offset, Continuation<? super Unit> $completion) {
      // For example, limit 20 and offset 40 delete the 41st to 60th slugs in the order SQLite
      // scans them, while an offset past the row count deletes nothing.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfFetchBadgePage.acquire();
            _stmt.bindLong(1, limit);
            _stmt.bindLong(2, offset);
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
               __preparedStmtOfFetchBadgePage.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object clearBadges(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfClearBadges.acquire();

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
               __preparedStmtOfClearBadges.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertRemoteKey(final com.beldavik.android.data.models.RemoteKey key, final Continuation<? super Unit> $completion) {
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

   /**
    * The first page replaces every stored badge.
    */
   @Override
   public Object fetchBadges(final int page, Continuation<? super Unit> $completion) {
      // Only the delete runs here: fetchBadges(1) empties Badge, and fetchBadges(2) leaves every
      // row in place.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfFetchBadges.acquire();
            _stmt.bindLong(1, page);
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
               __preparedStmtOfFetchBadges.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Called by the two-factor flows (through updateBalanceVisibility): stores whether two-factor
    * authentication is on.
    */
   @Override
   public Object hideBalanceRemote(final String userId, final boolean isHidden, Continuation<? super Unit> $completion) {
      // Unlike hideBalanceLocal and saveHideBalance, the update is limited to the row with this
      // userID.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfHideBalanceRemote.acquire();
            _stmt.bindLong(1, isHidden ? 1 : 0);
            _stmt.bindString(2, userId);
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
               __preparedStmtOfHideBalanceRemote.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Called by the two-factor flows (through updateBalanceVisibility): stores whether two-factor
    * authentication is on.
    */
   @Override
   public Object hideBalanceLocal(final boolean isHidden, Continuation<? super Unit> $completion) {
      // Has the same SQL as updateHideBalance and saveHideBalance: every user row gets the value,
      // whichever user is signed in.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfHideBalanceLocal.acquire();
            _stmt.bindLong(1, isHidden ? 1 : 0);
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
               __preparedStmtOfHideBalanceLocal.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Called by the two-factor flows (through updateBalanceVisibility): stores whether two-factor
    * authentication is on.
    */
   @Override
   public Object saveHideBalance(final boolean isHidden, Continuation<? super Unit> $completion) {
      // Writes the given value into isTwoFactorEnabled on every user row; the hide_balance table
      // is not changed.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfSaveHideBalance.acquire();
            _stmt.bindLong(1, isHidden ? 1 : 0);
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
               __preparedStmtOfSaveHideBalance.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deletePortfolio(final String userId, Continuation<? super Unit> $completion) {
      // Removes only this userID's Portfolio rows, like clearPortfolio.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePortfolio.acquire();
            _stmt.bindString(1, userId);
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
               __preparedStmtOfDeletePortfolio.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object insertAll(final List<com.beldavik.android.data.network.models.UserAddress> addresses, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfUserAddress.insert(addresses);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      // Deletes the user_address rows of every user, not just one.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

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
               __preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<List<com.beldavik.android.data.models.Milestone>> observeMilestones(final String slug) {
      final String _sql = "SELECT * FROM Milestone WHERE slug = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, slug);
      return __db.getInvalidationTracker().createLiveData(new String[] {"Milestone"}, false, new Callable<List<com.beldavik.android.data.models.Milestone>>() {
         @Override
         public List<com.beldavik.android.data.models.Milestone> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.Milestone> _result = new ArrayList<com.beldavik.android.data.models.Milestone>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_Milestone(_cursor));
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
   public LiveData<com.beldavik.android.data.network.models.NotificationCount> observeNotificationCount(final String userId) {
      final String _sql = "SELECT * FROM notification_count WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      return __db.getInvalidationTracker().createLiveData(new String[] {"notification_count"}, false, new Callable<com.beldavik.android.data.network.models.NotificationCount>() {
         @Override
         public com.beldavik.android.data.network.models.NotificationCount call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_NotificationCount(_cursor) : null;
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
   public LiveData<List<com.beldavik.android.data.models.PortfolioGrowth>> observePortfolioGrowth(final int days) {
      // Returns the rows of one days series ordered by the date column ascending; the mapper reads
      // date as text.
      final String _sql = "SELECT * FROM PortfolioGrowth WHERE days = ? ORDER BY date ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, days);
      return __db.getInvalidationTracker().createLiveData(new String[] {"PortfolioGrowth"}, false, new Callable<List<com.beldavik.android.data.models.PortfolioGrowth>>() {
         @Override
         public List<com.beldavik.android.data.models.PortfolioGrowth> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.PortfolioGrowth> _result = new ArrayList<com.beldavik.android.data.models.PortfolioGrowth>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_PortfolioGrowth(_cursor));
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
   public LiveData<List<com.beldavik.android.data.models.RecipientAddress>> observeRecipientAddresses() {
      final String _sql = "SELECT * FROM recipient_address";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return __db.getInvalidationTracker().createLiveData(new String[] {"recipient_address"}, false, new Callable<List<com.beldavik.android.data.models.RecipientAddress>>() {
         @Override
         public List<com.beldavik.android.data.models.RecipientAddress> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final List<com.beldavik.android.data.models.RecipientAddress> _result = new ArrayList<com.beldavik.android.data.models.RecipientAddress>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(__entityCursorConverter_RecipientAddress(_cursor));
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
   public Object insertRecipientAddresses(final List<com.beldavik.android.data.models.RecipientAddress> addresses, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfRecipientAddress.insert(addresses);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object fetchUser(final String userId, final Continuation<? super com.beldavik.android.data.models.User> $completion) {
      final String _sql = "SELECT * FROM user WHERE userID = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, userId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<com.beldavik.android.data.models.User>() {
         @Override
         public com.beldavik.android.data.models.User call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_User(_cursor) : null;
            } finally {
               _cursor.close();
               // Released here rather than in a finalize method because this query object runs
               // exactly once.
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getRemoteKey(final String label, final Continuation<? super com.beldavik.android.data.models.RemoteKey> $completion) {
      final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, label);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<com.beldavik.android.data.models.RemoteKey>() {
         @Override
         public com.beldavik.android.data.models.RemoteKey call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? __entityCursorConverter_RemoteKey(_cursor) : null;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Replaces the stored rows of this slug with the given ones.
    */
   @Override
   public Object saveMilestones(final String slug, final List<com.beldavik.android.data.models.Milestone> items, final Continuation<? super Unit> $completion) {
      // For example, with 5 rows stored for slug "a" and 3 items passed in, the 3 items are left.
      // Items that carry another slug are inserted too, but rows of their slug are not deleted
      // first.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // Compiled for each call instead of shared, and closed in the finally; the delete and
            // the insert share one transaction, so observers never see the slug's rows missing
            // between the two steps.
            final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM Milestone WHERE slug = ?");
            _stmt.bindString(1, slug);
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __insertionAdapterOfMilestone.insert(items);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               _stmt.close();
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Replaces the stored rows of this days with the given ones.
    */
   @Override
   public Object savePortfolioGrowth(final List<com.beldavik.android.data.models.PortfolioGrowth> items, final int days, final Continuation<? super Unit> $completion) {
      // For example, savePortfolioGrowth(items, 30) deletes every row with days = 30 and then
      // inserts the items, all in one transaction; other days series stay as they were.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // Compiled for each call and closed in the finally. If the insert throws, the
            // transaction ends without the success mark, so the earlier rows of this series come
            // back.
            final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM PortfolioGrowth WHERE days = ?");
            _stmt.bindLong(1, days);
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __insertionAdapterOfPortfolioGrowth.insert(items);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               _stmt.close();
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public PagingSource<Integer, com.beldavik.android.data.models.Badge> observeBadgePage() {
      final String _sql = "SELECT * FROM Badge";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

      return new LimitOffsetPagingSource<com.beldavik.android.data.models.Badge>(_statement, __db, "Badge") {
         @Override
         @NonNull
         protected List<com.beldavik.android.data.models.Badge> convertRows(@NonNull final Cursor cursor) {
            final List<com.beldavik.android.data.models.Badge> _result = new ArrayList<com.beldavik.android.data.models.Badge>(cursor.getCount());
            while (cursor.moveToNext()) {
               _result.add(__entityCursorConverter_Badge(cursor));
            }
            return _result;
         }
      };
   }

   @Override
   public Object saveBadgeList(final List<com.beldavik.android.data.models.Badge> badges, final int page, final Continuation<? super Unit> $completion) {
      // Runs the interface's default saveBadgeList body inside withTransaction, so the DAO calls
      // it makes commit together or are all rolled back.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDao.DefaultImpls.saveBadgeList(FinanceDaoImpl.this, badges, page, __cont), $completion);
   }

   @Override
   public Object insertBadgeItems(final List<com.beldavik.android.data.models.Badge> items, final int page, final Integer nextPage, final int pageSize, final Continuation<? super Unit> $completion) {
      // Wraps the interface's default insertBadgeItems body in one transaction, so the badge rows
      // and the other writes it makes are applied together.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDao.DefaultImpls.insertBadgeItems(FinanceDaoImpl.this, items, page, nextPage, pageSize, __cont), $completion);
   }

   @Override
   public Object updateBalanceVisibility(final String userId, final boolean isHidden, final Continuation<? super Unit> $completion) {
      // Wraps the interface's default updateBalanceVisibility body in withTransaction; the updates
      // it issues share that one transaction.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDao.DefaultImpls.updateBalanceVisibility(FinanceDaoImpl.this, userId, isHidden, __cont), $completion);
   }

   @Override
   public Object saveAddresses(final List<com.beldavik.android.data.network.models.UserAddress> addresses, final Continuation<? super Unit> $completion) {
      // Wraps the interface's default saveAddresses body in one transaction, so its calls are
      // committed or rolled back together.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDao.DefaultImpls.saveAddresses(FinanceDaoImpl.this, addresses, __cont), $completion);
   }

   @Override
   public Object replacePortfolio(final String userId, final List<com.beldavik.android.data.models.Portfolio> portfolio, final Continuation<? super Unit> $completion) {
      // Wraps the interface's default replacePortfolio body in one transaction, so a reader never
      // sees the state between its calls.
      return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDao.DefaultImpls.replacePortfolio(FinanceDaoImpl.this, userId, portfolio, __cont), $completion);
   }

   /**
    * Reads each column by name, so a missing column throws IllegalArgumentException. NULL text
    * reads as null, and NULL in an int or boolean column reads as 0 or false.
    */
   private com.beldavik.android.data.models.User __entityCursorConverter_User(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "username");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
      final String _tmp7 = cursor.isNull(_idx7) ? null : cursor.getString(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
      final String _tmp9 = cursor.isNull(_idx9) ? null : cursor.getString(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPlanID");
      final String _tmp10 = cursor.isNull(_idx10) ? null : cursor.getString(_idx10);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "riskAppetite");
      final int _tmp11 = cursor.getInt(_idx11);
      final int _idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "postalAddress");
      final String _tmp12 = cursor.isNull(_idx12) ? null : cursor.getString(_idx12);
      final int _idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "bvn");
      final String _tmp13 = cursor.isNull(_idx13) ? null : cursor.getString(_idx13);
      final int _idx14 = CursorUtil.getColumnIndexOrThrow(cursor, "pinHash");
      final String _tmp14 = cursor.isNull(_idx14) ? null : cursor.getString(_idx14);
      final int _idx15 = CursorUtil.getColumnIndexOrThrow(cursor, "isTwoFactorEnabled");
      final boolean _tmp15 = (cursor.getInt(_idx15) != 0);
      final int _idx16 = CursorUtil.getColumnIndexOrThrow(cursor, "hasSecurityQuestions");
      final boolean _tmp16 = (cursor.getInt(_idx16) != 0);
      final int _idx17 = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
      final boolean _tmp17 = (cursor.getInt(_idx17) != 0);
      final int _idx18 = CursorUtil.getColumnIndexOrThrow(cursor, "isNokSet");
      final boolean _tmp18 = (cursor.getInt(_idx18) != 0);
      final int _idx19 = CursorUtil.getColumnIndexOrThrow(cursor, "isUsernameSet");
      final boolean _tmp19 = (cursor.getInt(_idx19) != 0);
      final int _idx20 = CursorUtil.getColumnIndexOrThrow(cursor, "isNewAccount");
      final boolean _tmp20 = (cursor.getInt(_idx20) != 0);
      final int _idx21 = CursorUtil.getColumnIndexOrThrow(cursor, "isBvnSet");
      final boolean _tmp21 = (cursor.getInt(_idx21) != 0);
      final int _idx22 = CursorUtil.getColumnIndexOrThrow(cursor, "isBvnVerified");
      final boolean _tmp22 = (cursor.getInt(_idx22) != 0);
      final int _idx23 = CursorUtil.getColumnIndexOrThrow(cursor, "profileProgress");
      final int _tmp23 = cursor.getInt(_idx23);
      final int _idx24 = CursorUtil.getColumnIndexOrThrow(cursor, "scores_fraudScore");
      final int _tmp24 = cursor.getInt(_idx24);
      final int _idx25 = CursorUtil.getColumnIndexOrThrow(cursor, "scores_savingScore");
      final String _tmp25 = cursor.isNull(_idx25) ? null : cursor.getString(_idx25);
      final int _idx26 = CursorUtil.getColumnIndexOrThrow(cursor, "scores_financialScore");
      final String _tmp26 = cursor.isNull(_idx26) ? null : cursor.getString(_idx26);
      final int _idx27 = CursorUtil.getColumnIndexOrThrow(cursor, "scores_financialScoreTitle");
      final String _tmp27 = cursor.isNull(_idx27) ? null : cursor.getString(_idx27);
      final int _idx28 = CursorUtil.getColumnIndexOrThrow(cursor, "scores_financialScoreMessage");
      final String _tmp28 = cursor.isNull(_idx28) ? null : cursor.getString(_idx28);
      // Scores is always built, even when every scores_ column is NULL, so a mapped user never has
      // null scores.
      final com.beldavik.android.data.models.Scores _tmp29 = new com.beldavik.android.data.models.Scores(_tmp24, _tmp25, _tmp26, _tmp27, _tmp28);
      final int _idx30 = CursorUtil.getColumnIndexOrThrow(cursor, "emergency_hasEmergencyPlan");
      final boolean _tmp30 = (cursor.getInt(_idx30) != 0);
      final int _idx31 = CursorUtil.getColumnIndexOrThrow(cursor, "emergency_monthlyExpense");
      final String _tmp31 = cursor.isNull(_idx31) ? null : cursor.getString(_idx31);
      final int _idx32 = CursorUtil.getColumnIndexOrThrow(cursor, "emergency_monthlySalary");
      final String _tmp32 = cursor.isNull(_idx32) ? null : cursor.getString(_idx32);
      // Emergency is rebuilt unconditionally as well; a NULL emergency_hasEmergencyPlan reads as
      // false.
      final com.beldavik.android.data.models.Emergency _tmp33 = new com.beldavik.android.data.models.Emergency(_tmp30, _tmp31, _tmp32);
      final int _idx34 = CursorUtil.getColumnIndexOrThrow(cursor, "isNewUser");
      final Boolean _tmp34 = cursor.isNull(_idx34) ? null : (cursor.getInt(_idx34) != 0);
      final int _idx35 = CursorUtil.getColumnIndexOrThrow(cursor, "isHalalAccount");
      final boolean _tmp35 = (cursor.getInt(_idx35) != 0);
      final int _idx36 = CursorUtil.getColumnIndexOrThrow(cursor, "wFlagCheck");
      final boolean _tmp36 = (cursor.getInt(_idx36) != 0);
      final int _idx37 = CursorUtil.getColumnIndexOrThrow(cursor, "isAccountDisabled");
      final boolean _tmp37 = (cursor.getInt(_idx37) != 0);
      final int _idx38 = CursorUtil.getColumnIndexOrThrow(cursor, "reviewPeriod");
      final int _tmp38 = cursor.getInt(_idx38);
      final int _idx39 = CursorUtil.getColumnIndexOrThrow(cursor, "hasAvailableBirthdayFeeWaiver");
      final boolean _tmp39 = (cursor.getInt(_idx39) != 0);
      final int _idx40 = CursorUtil.getColumnIndexOrThrow(cursor, "isBloomUser");
      final boolean _tmp40 = (cursor.getInt(_idx40) != 0);
      final int _idx41 = CursorUtil.getColumnIndexOrThrow(cursor, "pre_hni_status_status");
      final int _idx42 = CursorUtil.getColumnIndexOrThrow(cursor, "pre_hni_status_checks");
      com.beldavik.android.data.models.PreBloom _tmp43 = null;
      // PreBloom is rebuilt unless both pre_hni_status_ columns are NULL; if only status were NULL
      // it would read as false, and checks goes through the shared converter.
      if (!(cursor.isNull(_idx41) && cursor.isNull(_idx42))) {
         final boolean _tmp41 = (cursor.getInt(_idx41) != 0);
         final java.util.List<com.beldavik.android.data.models.WithdrawalIntentCheck> _tmp42 = __converters.fromWithdrawalIntentCheckStringList(cursor.isNull(_idx42) ? null : cursor.getString(_idx42));
         _tmp43 = new com.beldavik.android.data.models.PreBloom(_tmp41, _tmp42);
      }
      // The last three constructor arguments have no column in the user table, so every mapped
      // user gets null, null and false for them, whatever values the object held when it was
      // saved.
      return new com.beldavik.android.data.models.User(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15, _tmp16, _tmp17, _tmp18, _tmp19, _tmp20, _tmp21, _tmp22, _tmp23, _tmp29, _tmp33, _tmp34, _tmp35, _tmp36, _tmp37, _tmp38, _tmp39, _tmp40, _tmp43, null, null, false);
   }

   private com.beldavik.android.data.models.BloomUser __entityCursorConverter_BloomUser(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "active");
      final boolean _tmp2 = (cursor.getInt(_idx2) != 0);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "relationship_manager_avatar");
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "relationship_manager_email");
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "relationship_manager_firstName");
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "relationship_manager_lastName");
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "relationship_manager_phoneNumber");
      com.beldavik.android.data.models.RelationshipManager _tmp8 = null;
      // The relationship manager is rebuilt when any of its five columns holds a value, and it is
      // null only when all five are NULL.
      if (!(cursor.isNull(_idx3) && cursor.isNull(_idx4) && cursor.isNull(_idx5) && cursor.isNull(_idx6) && cursor.isNull(_idx7))) {
         final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
         final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
         final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
         final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
         final String _tmp7 = cursor.isNull(_idx7) ? null : cursor.getString(_idx7);
         _tmp8 = new com.beldavik.android.data.models.RelationshipManager(_tmp3, _tmp4, _tmp5, _tmp6, _tmp7);
      }
      return new com.beldavik.android.data.models.BloomUser(_tmp1, _tmp2, _tmp8);
   }

   private com.beldavik.android.data.network.models.UserAddress __entityCursorConverter_UserAddress(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "addressCity");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "addressCountry");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "addressState");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "addressStreet");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "postalAddress");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      return new com.beldavik.android.data.network.models.UserAddress(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6);
   }

   private com.beldavik.android.data.models.Notification __entityCursorConverter_Notification(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "body");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "deeplink");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "destination");
      final String _tmp7 = cursor.isNull(_idx7) ? null : cursor.getString(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "actionLabel");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final String _tmp9 = cursor.isNull(_idx9) ? null : cursor.getString(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "bannerImage");
      final String _tmp10 = cursor.isNull(_idx10) ? null : cursor.getString(_idx10);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
      final String _tmp11 = cursor.isNull(_idx11) ? null : cursor.getString(_idx11);
      final int _idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "context");
      // The context column goes through the shared converter, which receives null when the column
      // is NULL.
      final java.util.Map<String, String> _tmp12 = __converters.fromMapString(cursor.isNull(_idx12) ? null : cursor.getString(_idx12));
      final int _idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      final String _tmp13 = cursor.isNull(_idx13) ? null : cursor.getString(_idx13);
      final int _idx14 = CursorUtil.getColumnIndexOrThrow(cursor, "read");
      final boolean _tmp14 = (cursor.getInt(_idx14) != 0);
      return new com.beldavik.android.data.models.Notification(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14);
   }

   private com.beldavik.android.data.models.NextOfKin __entityCursorConverter_NextOfKin(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccount");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      // Read as a nullable Integer, so a NULL id stays null rather than becoming 0.
      final Integer _tmp6 = cursor.isNull(_idx6) ? null : cursor.getInt(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
      final String _tmp7 = cursor.isNull(_idx7) ? null : cursor.getString(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
      final String _tmp9 = cursor.isNull(_idx9) ? null : cursor.getString(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "relationship");
      final String _tmp10 = cursor.isNull(_idx10) ? null : cursor.getString(_idx10);
      return new com.beldavik.android.data.models.NextOfKin(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10);
   }

   private com.beldavik.android.data.models.UserAvatar __entityCursorConverter_UserAvatar(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarFirebaseReference");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "avatarLocalUri");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      return new com.beldavik.android.data.models.UserAvatar(_tmp1, _tmp2, _tmp3, _tmp4);
   }

   private com.beldavik.android.data.models.Badge __entityCursorConverter_Badge(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "cta");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "ctaUrl");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "image");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "animation");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "isUnlocked");
      final boolean _tmp7 = (cursor.getInt(_idx7) != 0);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
      // A NULL progress would read as 0.0, but the adapter always binds a double here.
      final double _tmp9 = cursor.getDouble(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final String _tmp10 = cursor.isNull(_idx10) ? null : cursor.getString(_idx10);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "hasLevels");
      final boolean _tmp11 = (cursor.getInt(_idx11) != 0);
      return new com.beldavik.android.data.models.Badge(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11);
   }

   private com.beldavik.android.data.models.Portfolio __entityCursorConverter_Portfolio(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "currentBalance");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "euroBondInvestmentBalance");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "usdIndexInvestmentBalance");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "investmentBalance");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "totalInvestmentBalance");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "lifetimeReturns");
      final String _tmp7 = cursor.isNull(_idx7) ? null : cursor.getString(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "totalMutualFundDividend");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "savingsBalance");
      final String _tmp9 = cursor.isNull(_idx9) ? null : cursor.getString(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "stashBalance");
      final String _tmp10 = cursor.isNull(_idx10) ? null : cursor.getString(_idx10);
      final int _idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "dollarStashBalance");
      final String _tmp11 = cursor.isNull(_idx11) ? null : cursor.getString(_idx11);
      final int _idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "totalAccountBalance");
      final String _tmp12 = cursor.isNull(_idx12) ? null : cursor.getString(_idx12);
      final int _idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "totalNairaBalance");
      final String _tmp13 = cursor.isNull(_idx13) ? null : cursor.getString(_idx13);
      final int _idx14 = CursorUtil.getColumnIndexOrThrow(cursor, "totalUsdBalance");
      final String _tmp14 = cursor.isNull(_idx14) ? null : cursor.getString(_idx14);
      final int _idx15 = CursorUtil.getColumnIndexOrThrow(cursor, "totalReturns");
      final String _tmp15 = cursor.isNull(_idx15) ? null : cursor.getString(_idx15);
      final int _idx16 = CursorUtil.getColumnIndexOrThrow(cursor, "totalSavings");
      final String _tmp16 = cursor.isNull(_idx16) ? null : cursor.getString(_idx16);
      final int _idx17 = CursorUtil.getColumnIndexOrThrow(cursor, "totalSavingsBalance");
      final String _tmp17 = cursor.isNull(_idx17) ? null : cursor.getString(_idx17);
      final int _idx18 = CursorUtil.getColumnIndexOrThrow(cursor, "totalStashBalance");
      final String _tmp18 = cursor.isNull(_idx18) ? null : cursor.getString(_idx18);
      final int _idx19 = CursorUtil.getColumnIndexOrThrow(cursor, "portfolio_isPositive");
      final String _tmp19 = cursor.isNull(_idx19) ? null : cursor.getString(_idx19);
      final int _idx20 = CursorUtil.getColumnIndexOrThrow(cursor, "portfolio_percentageChange");
      final String _tmp20 = cursor.isNull(_idx20) ? null : cursor.getString(_idx20);
      final int _idx21 = CursorUtil.getColumnIndexOrThrow(cursor, "portfolio_netCashFlow");
      final String _tmp21 = cursor.isNull(_idx21) ? null : cursor.getString(_idx21);
      // PortfolioChange is always built, so a mapped portfolio never has a null change object,
      // even when all three portfolio_ columns are NULL.
      final com.beldavik.android.data.models.PortfolioChange _tmp22 = new com.beldavik.android.data.models.PortfolioChange(_tmp19, _tmp20, _tmp21);
      return new com.beldavik.android.data.models.Portfolio(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12, _tmp13, _tmp14, _tmp15, _tmp16, _tmp17, _tmp18, _tmp22);
   }

   private com.beldavik.android.data.models.HideBalance __entityCursorConverter_HideBalance(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
      final boolean _tmp1 = (cursor.getInt(_idx1) != 0);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _tmp2 = cursor.getInt(_idx2);
      return new com.beldavik.android.data.models.HideBalance(_tmp1, _tmp2);
   }

   private com.beldavik.android.data.models.Milestone __entityCursorConverter_Milestone(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _tmp2 = cursor.getInt(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "isUnlocked");
      final boolean _tmp3 = (cursor.getInt(_idx3) != 0);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      return new com.beldavik.android.data.models.Milestone(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6);
   }

   private com.beldavik.android.data.network.models.NotificationCount __entityCursorConverter_NotificationCount(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "unread");
      final int _tmp2 = cursor.getInt(_idx2);
      return new com.beldavik.android.data.network.models.NotificationCount(_tmp1, _tmp2);
   }

   private com.beldavik.android.data.models.PortfolioGrowth __entityCursorConverter_PortfolioGrowth(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "dollarFundBalance");
      final double _tmp2 = cursor.getDouble(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _tmp3 = cursor.getInt(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "nairaFundBalance");
      final double _tmp4 = cursor.getDouble(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "portfolioBalance");
      final double _tmp5 = cursor.getDouble(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "savingScore");
      final int _tmp6 = cursor.getInt(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "savingsBalance");
      final double _tmp7 = cursor.getDouble(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "stashBalance");
      final double _tmp8 = cursor.getDouble(_idx8);
      final int _idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "timeWeightedReturns");
      final double _tmp9 = cursor.getDouble(_idx9);
      final int _idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "days");
      final int _tmp10 = cursor.getInt(_idx10);
      return new com.beldavik.android.data.models.PortfolioGrowth(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10);
   }

   private com.beldavik.android.data.models.RecipientAddress __entityCursorConverter_RecipientAddress(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine1");
      final String _tmp2 = cursor.isNull(_idx2) ? null : cursor.getString(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine2");
      final String _tmp3 = cursor.isNull(_idx3) ? null : cursor.getString(_idx3);
      final int _idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "addressee");
      final String _tmp4 = cursor.isNull(_idx4) ? null : cursor.getString(_idx4);
      final int _idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "city");
      final String _tmp5 = cursor.isNull(_idx5) ? null : cursor.getString(_idx5);
      final int _idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
      final String _tmp6 = cursor.isNull(_idx6) ? null : cursor.getString(_idx6);
      final int _idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
      final String _tmp7 = cursor.isNull(_idx7) ? null : cursor.getString(_idx7);
      final int _idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final String _tmp8 = cursor.isNull(_idx8) ? null : cursor.getString(_idx8);
      return new com.beldavik.android.data.models.RecipientAddress(_tmp1, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8);
   }

   private com.beldavik.android.data.models.RemoteKey __entityCursorConverter_RemoteKey(@NonNull final Cursor cursor) {
      final int _idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
      final String _tmp1 = cursor.isNull(_idx1) ? null : cursor.getString(_idx1);
      final int _idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
      // A NULL nextKey comes back as a null Integer rather than 0.
      final Integer _tmp2 = cursor.isNull(_idx2) ? null : cursor.getInt(_idx2);
      final int _idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
      final long _tmp3 = cursor.getLong(_idx3);
      return new com.beldavik.android.data.models.RemoteKey(_tmp1, _tmp2, _tmp3);
   }

   /**
    * Room asks for this list to learn which type-converter instances it must supply; it is empty
    * because the Converters field is created here directly.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
