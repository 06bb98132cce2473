/*
 * Builds and manages the app's Room SQLite database, hands out one lazily created DAO object per
 * getter, and wipes all rows on request. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks create, drop, open and validate the tables, and the RoomDatabase base class opens the
 * file through the helper it returns. The same table names appear, in the same order, in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a table added to the schema has to be added to all five. The DAO getters share the volatile
 * fields and lock on this database object. getRequiredTypeConverters pairs each DAO interface with
 * the converter list of the class its getter builds, so the two must change together.
 */
package com.beldavik.android.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.data.dao.ArticleDaoImpl;
import app.data.dao.BalanceSummaryDaoImpl;
import app.data.dao.BalanceSummaryService;
import app.data.dao.BankDao;
import app.data.dao.BankDaoImpl;
import app.data.dao.BloomNoteDao;
import app.data.dao.BloomNoteDaoImpl;
import app.data.dao.CacheDao;
import app.data.dao.CachedListDao;
import app.data.dao.CardDao;
import app.data.dao.CardDaoImpl;
import app.data.dao.CircleBalanceDao;
import app.data.dao.CircleBalanceDaoImpl;
import app.data.dao.CircleDao;
import app.data.dao.CircleInviteDao;
import app.data.dao.CirclePlanDaoImpl;
import app.data.dao.ContactDao;
import app.data.dao.CustomEventDao;
import app.data.dao.CustomEventDaoImpl;
import app.data.dao.DeviceDaoImpl;
import app.data.dao.DeviceService;
import app.data.dao.DuoDaoImpl;
import app.data.dao.DuoPlanDao;
import app.data.dao.EmergencyFundDao;
import app.data.dao.EmergencyFundDaoImpl;
import app.data.dao.ForeignMarketDao;
import app.data.dao.FundDaoImpl;
import app.data.dao.GroupDaoImpl;
import app.data.dao.IndexDao;
import app.data.dao.InviteDao;
import app.data.dao.InvestmentDao;
import app.data.dao.InvestmentDaoImpl;
import app.data.dao.IndexDaoImpl;
import app.data.dao.ItemPageDao;
import app.data.dao.ManagedPortfolioDaoImpl;
import app.data.dao.ManagedPortfolioService;
import app.data.dao.MutualFundDao;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationPagingDao;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.NotificationPagingDaoImpl;
import app.data.dao.PlanDao;
import app.data.dao.PlanDaoImpl;
import app.data.dao.PlanGroupDaoImpl;
import app.data.dao.PlanGroupStore;
import app.data.dao.PodPlanDaoImpl;
import app.data.dao.PodPlanService;
import app.data.dao.ReferralDaoImpl;
import app.data.dao.ReferralService;
import app.data.dao.RiskAppetiteDao;
import app.data.dao.RiskAppetiteDaoImpl;
import app.data.dao.SavingsStore;
import app.data.dao.StoryDaoImpl;
import app.data.dao.TransactionDao;
import app.data.dao.TransactionDaoImpl;
import app.data.dao.TransactionPagingDao;
import app.data.dao.TransactionStore;
import app.data.dao.UserDao;
import app.data.dao.UserTriggerDao;
import app.data.dao.UserWalletDao;
import java.util.HashMap;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.data.dao.FinanceDaoImpl;
import app.data.dao.TriggerDao;
import app.data.dao.TriggerDaoImpl;
import app.data.dao.UserBankDao;
import app.data.dao.UserWalletDaoImpl;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final class that implements AppDatabase's abstract DAO getters and Room's schema hooks. The
 * RoomDatabase base class calls createInvalidationTracker and createOpenHelper during its own
 * setup, before any DAO here can run a query, so neither may depend on a DAO being built yet.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set at most once by its getter below, and it is never
     * cleared. volatile lets the unlocked first read in a getter see a fully built object once
     * another thread has stored it under the lock, rather than a reference to a half-constructed
     * one.
     */
    private volatile UserWalletDao userWalletDao;
    private volatile BankDao bankDao;
    private volatile ReferralService referralService;
    private volatile CacheDao cacheDao;
    private volatile NotificationDao notificationDao;
    private volatile CircleInviteDao circleInviteDao;
    private volatile RiskAppetiteDao riskAppetiteDao;
    private volatile EmergencyFundDao emergencyFundDao;
    private volatile CircleDao circleDao;
    private volatile BalanceSummaryService balanceSummaryService;
    private volatile CircleBalanceDao circleBalanceDao;
    private volatile NotificationPagingDao notificationPagingDao;
    /**
     * Declared as the ItemPageDao interface, but itemPageDao() stores an ArticleDaoImpl here, so
     * callers reach only the methods that ItemPageDao declares.
     */
    private volatile ItemPageDao itemPageDao;
    private volatile TransactionDao transactionDao;
    private volatile CustomEventDao customEventDao;
    private volatile TransactionPagingDao transactionPagingDao;
    private volatile UserTriggerDao userTriggerDao;
    private volatile IndexDao indexDao;
    private volatile DeviceService deviceService;
    private volatile ManagedPortfolioService managedPortfolioService;
    private volatile BloomNoteDao bloomNoteDao;
    private volatile CachedListDao cachedListDao;
    private volatile UserDao userDao;
    private volatile CardDao cardDao;
    private volatile PlanDao planDao;
    private volatile DuoPlanDao duoPlanDao;
    private volatile PodPlanService podPlanService;
    private volatile MutualFundDao mutualFundDao;
    private volatile InvestmentDao investmentDao;
    private volatile SavingsStore savingsStore;
    private volatile PlanGroupStore planGroupStore;
    private volatile TransactionStore transactionStore;
    /**
     * Unlike the other fields, this one holds an anonymous class made in foreignMarketDao(), not a
     * named implementation class.
     */
    private volatile ForeignMarketDao foreignMarketDao;

    /**
     * Room calls this once while it is setting up. The helper it returns does not open the file
     * yet. The delegate's callbacks run only when a readable or writable database is first
     * requested, so a schema error shows up on the first query, not when this method runs.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Version 37 is the end version of the last migration (MIGRATION_36_37).
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(37) {
            // Runs only when the file has no schema yet, or after dropAllTables during a
            // destructive migration. IF NOT EXISTS makes each statement a no-op for a table that
            // is already present, so a second run after a partial first run does not fail on the
            // tables it already made. No table declares a foreign key, so the order of these
            // statements does not matter.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Each table as the migrations leave it at version 37, so a new install and an upgraded
                // one hold the same schema. plans and group_members also carry the entity columns that no
                // migration in this tree adds.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bank` (`code` TEXT NOT NULL, `name` TEXT, `acronym` TEXT, PRIMARY KEY(`code`))");
                // user is keyed by email, not by userID, so two rows with one userID and different
                // emails can coexist, while a second insert with the same email collides. The
                // columns given NOT NULL DEFAULT 0 accept an insert that omits them. For example,
                // an insert without isBvnVerified stores 0 instead of failing the NOT NULL check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`email` TEXT NOT NULL, `userID` TEXT NOT NULL, `fullName` TEXT, `firstName` TEXT, `lastName` TEXT, `username` TEXT, `gender` TEXT, `phoneNumber` TEXT, `dateOfBirth` TEXT, `defaultPlanID` TEXT, `riskAppetite` INTEGER NOT NULL, `postalAddress` TEXT, `bvn` TEXT, `pinHash` TEXT, `isTwoFactorEnabled` INTEGER NOT NULL, `hasSecurityQuestions` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `isNokSet` INTEGER NOT NULL, `isUsernameSet` INTEGER NOT NULL, `isNewAccount` INTEGER NOT NULL, `isBvnSet` INTEGER NOT NULL, `profileProgress` INTEGER NOT NULL, `isNewUser` INTEGER, `isHalalAccount` INTEGER NOT NULL, `scores_fraudScore` INTEGER NOT NULL, `scores_savingScore` TEXT NOT NULL, `scores_financialScore` TEXT NOT NULL, `scores_financialScoreTitle` TEXT NOT NULL, `scores_financialScoreMessage` TEXT NOT NULL, `emergency_hasEmergencyPlan` INTEGER NOT NULL, `emergency_monthlyExpense` TEXT, `emergency_monthlySalary` TEXT, `isBvnVerified` INTEGER NOT NULL DEFAULT 0, `wFlagCheck` INTEGER NOT NULL DEFAULT 0, `isAccountDisabled` INTEGER NOT NULL DEFAULT 0, `reviewPeriod` INTEGER NOT NULL DEFAULT 0, `hasAvailableBirthdayFeeWaiver` INTEGER NOT NULL DEFAULT 0, `isBloomUser` INTEGER NOT NULL DEFAULT 0, `pre_hni_status_status` INTEGER DEFAULT NULL, `pre_hni_status_checks` TEXT DEFAULT NULL, PRIMARY KEY(`email`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_avatar` (`userId` TEXT NOT NULL, `avatarUrl` TEXT, `avatarFirebaseReference` TEXT, `avatarLocalUri` TEXT, PRIMARY KEY(`userId`))");
                // plans links to its owner only through the plain email and ownerID text columns,
                // with no foreign key. Deleting a user row therefore leaves that user's plans in
                // place. historicalReturns stores the text '0' when an insert omits it, and
                // triggersBalance stores 0.0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `plans` (`id` TEXT NOT NULL, `url` TEXT, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `principal` TEXT NOT NULL, `returns` TEXT, `goalAmount` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `daysToMaturity` INTEGER NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `defaultPlan` TEXT, `withdrawalDate` TEXT, `createdOn` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `balance` TEXT NOT NULL, `interestRateString` TEXT, `interestRate` REAL NOT NULL, `isInterestFree` INTEGER NOT NULL, `debitCard` TEXT, `isDeleted` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isGoalAchieved` INTEGER NOT NULL, `isAGoal` INTEGER NOT NULL, `planGroupID` TEXT, `isDeletedFromGroup` INTEGER, `ownerName` TEXT, `ownerID` TEXT NOT NULL, `purchasedFundId` TEXT, `isAFund` INTEGER, `isAWallet` INTEGER, `isDonationPlan` INTEGER, `isEmergencyPlan` INTEGER, `defaultImage` TEXT, `historicalBalance` TEXT, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `type_id` INTEGER, `type_name` TEXT, `type_description` TEXT, `type_value` INTEGER, historicalReturns TEXT DEFAULT '0', `triggersBalance` REAL NOT NULL DEFAULT 0.0, `recurrence_frequency` INTEGER DEFAULT NULL, `recurrence_byDay` INTEGER DEFAULT NULL, `recurrence_text` TEXT DEFAULT NULL, `bookReturns` TEXT, `availableReturns` TEXT, `isAutoRollover` INTEGER, `createdRelativeDate` TEXT, PRIMARY KEY(`id`))");
                // Card is keyed by the card id alone, so one card id cannot appear under two
                // emails. isDefault falls back to 0 when omitted, so a card inserted without it is
                // stored as not the default.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `cardFirstName` TEXT NOT NULL, `cardLastName` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `cardExpiryMonth` TEXT NOT NULL, `cardExpiryYear` TEXT NOT NULL, `cardBrand` TEXT NOT NULL, `cardBank` TEXT NOT NULL, `isCardDeleted` INTEGER NOT NULL, `createdOn` TEXT NOT NULL, `cardStatus` TEXT NOT NULL, `daysToExpire` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, isDefault INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // Most of the figures here, such as sizeInKobo and the return and fee columns, are
                // REAL NOT NULL with no default, so every insert must supply a number for each of
                // them. stocks is nullable TEXT and starts as NULL when it is not given.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mutual_fund` (`id` TEXT NOT NULL, `fundCode` TEXT, `fundManager` TEXT, `fundManagerId` TEXT, `name` TEXT, `logo` TEXT, `description` TEXT, `composition` TEXT, `performance` TEXT, `custodian` TEXT, `returns` TEXT, `registrar` TEXT, `trustee` TEXT, `sizeInKobo` REAL NOT NULL, `sizeAsAt` TEXT, `oneYearReturns` REAL NOT NULL, `threeYearReturns` REAL NOT NULL, `fiveYearReturns` REAL NOT NULL, `tenYearReturns` REAL NOT NULL, `yearToDate` REAL NOT NULL, `managementFee` REAL NOT NULL, `serviceFee` REAL NOT NULL, `expenseRatio` REAL NOT NULL, `disclaimerText` TEXT, `suitabilityText` TEXT, `minimumAmount` REAL NOT NULL, `minimumSellUnits` REAL NOT NULL, `minimumBuyUnits` REAL NOT NULL, `displayPriority` INTEGER NOT NULL, `createdOn` TEXT, `risk` INTEGER NOT NULL, `fundType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `returnsModel` INTEGER NOT NULL, `prospectus` TEXT, `isBondFund` INTEGER NOT NULL, `isMoneyMarket` INTEGER NOT NULL, `nextCouponDate` TEXT, `lastCouponDate` TEXT, `minimumHoldingDays` INTEGER NOT NULL, `currency` INTEGER NOT NULL, `isEurobond` INTEGER NOT NULL, isHalal INTEGER NOT NULL DEFAULT 0, `stocks` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
                // Almost every column of investment is nullable, including the status_ and
                // frequency_ groups, unlike the matching columns in plans. The exception among the
                // later columns is purchased_fund_fund_fundManager: it is NOT NULL but defaults to
                // '', so an insert that leaves it out stores an empty string.
                db.execSQL("CREATE TABLE IF NOT EXISTS `investment` (`id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `amount` TEXT, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `createdOn` TEXT, `createdHumanDate` TEXT, `debitCard` TEXT, `isDeleted` INTEGER NOT NULL, `ownerName` TEXT, `ownerID` TEXT, `status_id` TEXT, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT, `frequency_id` INTEGER, `frequency_name` TEXT, `frequency_value` INTEGER, `frequency_days` INTEGER, `purchased_fund_id` TEXT, `purchased_fund_currentPrincipal` TEXT, `purchased_fund_currentInvestmentValue` TEXT, `purchased_fund_currentUnits` TEXT, `purchased_fund_lastBuyDate` TEXT, `purchased_fund_lastSellDate` TEXT, `purchased_fund_email` TEXT, `purchased_fund_createdOn` TEXT, `purchased_fund_fundReturns` TEXT, `purchased_fund_isPendingTransaction` INTEGER, `purchased_fund_isAutoReinvestReturns` INTEGER, `purchased_fund_moneyMarketReturns` TEXT, `purchased_fund_timeWeightedReturns` TEXT, `purchased_fund_amountInvested` REAL, `purchased_fund_capitalGains` REAL, `purchased_fund_fund_id` TEXT, `purchased_fund_fund_name` TEXT, `purchased_fund_fund_fundCode` TEXT, `purchased_fund_fund_isMoneyMarket` INTEGER, `purchased_fund_fund_isEurobond` INTEGER, `purchased_fund_fund_minimumAmount` REAL, `purchased_fund_fund_minimumSellUnits` REAL, `purchased_fund_fund_minimumBuyUnits` REAL, `purchased_fund_fund_nextCouponDate` TEXT, `purchased_fund_fund_logo` TEXT, `purchased_fund_fund_risk` INTEGER, `purchased_fund_fund_description` TEXT, `triggersBalance` REAL NOT NULL DEFAULT 0.0, `recurrence_frequency` INTEGER DEFAULT NULL, `recurrence_byDay` INTEGER DEFAULT NULL, `recurrence_text` TEXT DEFAULT NULL, `purchased_fund_fund_returns` TEXT DEFAULT NULL, `purchased_fund_fund_fundManager` TEXT NOT NULL DEFAULT '', `purchased_fund_fund_composition` TEXT DEFAULT NULL, `purchased_fund_fund_stocks` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
                // id is an INTEGER primary key, so SQLite uses it as the rowid and a second insert
                // with the same id collides with the first. rank falls back to 0 and
                // historicalReturns to the text '0' when they are not supplied.
                db.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`id` INTEGER NOT NULL, `userId` TEXT, `name` TEXT NOT NULL, `avatarId` TEXT, `frequency` TEXT, `nextSavingDate` TEXT, `balance` REAL NOT NULL, `historicalBalance` REAL NOT NULL, `debitCard` TEXT, `periodicAmount` TEXT NOT NULL, `planStatus` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, `groupOwnerId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `isRequestOwner` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `inviteAccepted` INTEGER NOT NULL, `withdrawalApproved` INTEGER NOT NULL, `position` INTEGER NOT NULL, historicalReturns TEXT DEFAULT '0', `rank` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `plan_group` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerName` TEXT, `ownerAvatar` TEXT, `description` TEXT, `periodicAmount` TEXT NOT NULL, `historicalBalance` TEXT NOT NULL, `balance` TEXT NOT NULL, `target` TEXT NOT NULL, `memberCount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `interestRate` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isMatured` INTEGER NOT NULL, `groupType` TEXT NOT NULL, `linkCode` TEXT NOT NULL, `link` TEXT NOT NULL, `circleTags` TEXT NOT NULL, `team` TEXT, `eventRequiredAmount` TEXT NOT NULL, `category` TEXT, `isApproved` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `circleImages` TEXT NOT NULL, `groupFrequency` TEXT NOT NULL, `triggerId` TEXT, `displayPriority` INTEGER, `historicalReturns` TEXT, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, PRIMARY KEY(`id`))");
                // The pair (fundId, date) is the key, so a fund keeps one price row per date. For
                // example, fund F on two different dates gives two rows, while a second insert of
                // F for an existing date collides with the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `fund_price` (`fundId` TEXT NOT NULL, `offerPrice` REAL NOT NULL, `bidPrice` REAL NOT NULL, `weightedReturn` REAL NOT NULL, `annualReturns` REAL NOT NULL, `ytdReturns` REAL NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`fundId`, `date`))");
                // user_bank's id is an INTEGER NOT NULL primary key and so aliases the rowid.
                // Every other column except bankType and isDeleted may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_bank` (`id` INTEGER NOT NULL, `email` TEXT, `bankName` TEXT, `accountName` TEXT, `accountNumber` TEXT, `createdDate` TEXT, `createdHumanDate` TEXT, `bankType` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Earning` (`id` TEXT NOT NULL, `email` TEXT, `planId` TEXT, `balanceWorthy` TEXT, `returns` TEXT, `cummulativeBalance` TEXT, `transactionDate` TEXT, PRIMARY KEY(`id`))");
                // NextOfKin's id is an INTEGER primary key without NOT NULL, so SQLite treats it
                // as the rowid. An insert with a null id gets the largest rowid plus one, for
                // example 1 in an empty table and then 2, instead of being rejected.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NextOfKin` (`bankAccount` TEXT, `bankName` TEXT, `email` TEXT, `firstName` TEXT, `gender` TEXT, `id` INTEGER, `lastName` TEXT, `ownerEmail` TEXT, `phoneNumber` TEXT, `relationship` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `RiskAppetite` (`userId` TEXT NOT NULL, `score` REAL NOT NULL, `verdictMessage` TEXT, `mobileVerdictMessage` TEXT, `verdictTitle` TEXT, `riskAppetite` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // Referral keeps its total, current and lifetime counters as separate NOT NULL
                // columns with no defaults, so every insert must supply all of them. The level_
                // and fee_waiver_ columns may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Referral` (`id` TEXT NOT NULL, `isAmbassador` INTEGER NOT NULL, `inviteCode` TEXT, `inviteUrl` TEXT, `email` TEXT, `totalSignupCount` INTEGER NOT NULL, `totalActivatedCount` INTEGER NOT NULL, `totalSavedCount` INTEGER NOT NULL, `totalRewardBalance` REAL NOT NULL, `currentSignupCount` INTEGER NOT NULL, `currentActivatedCount` INTEGER NOT NULL, `currentSavedCount` INTEGER NOT NULL, `currentRewardBalance` REAL NOT NULL, `lifetimeSignupCount` INTEGER NOT NULL, `lifetimeActivatedCount` INTEGER NOT NULL, `lifetimeSavedCount` INTEGER NOT NULL, `lifetimeRewardBalance` REAL NOT NULL, `level_value` TEXT, `level_name` TEXT, `level_cap` TEXT, `level_rewardAmount` TEXT, `fee_waiver_availableFeeWaivers` INTEGER, `fee_waiver_usedFeeWaivers` INTEGER, `fee_waiver_expiredFeeWaivers` INTEGER, `fee_waiver_totalFeesWaived` REAL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralPayout` (`amount` TEXT, `date` TEXT, `email` TEXT, `id` INTEGER NOT NULL, `reference` TEXT, PRIMARY KEY(`id`))");
                // FundTransactionDetail is keyed by (reference, planId), so one reference under
                // two different plans gives two rows. Compare index_activity, which is keyed by
                // reference alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FundTransactionDetail` (`reference` TEXT NOT NULL, `action` TEXT NOT NULL, `fund_name` TEXT NOT NULL, `isEuroBond` INTEGER NOT NULL, `confirmedAmountToBuy` REAL NOT NULL, `confirmedDollarAmountToBuy` REAL NOT NULL, `confirmedUnitToSell` REAL NOT NULL, `exchangeRateUse` REAL NOT NULL, `feeInKobo` REAL NOT NULL, `requestDate` TEXT NOT NULL, `requestStatus` TEXT NOT NULL, `processingStatus` TEXT NOT NULL, `boughtByReinvestment` INTEGER NOT NULL, `units` REAL NOT NULL, `buyPrice` REAL NOT NULL, `sellPrice` REAL NOT NULL, `dateProcessed` TEXT, `cashAccountCredited` INTEGER NOT NULL, `cashAccountAmount` TEXT NOT NULL, `cashAccountCreditStatus` TEXT, `cashAccountPayoutDate` TEXT, `planId` TEXT NOT NULL, PRIMARY KEY(`reference`, `planId`))");
                // createdOn is NOT NULL with DEFAULT '', so a row inserted without it stores an
                // empty string. The other later columns, from recieverUsername on, fall back to
                // NULL. The column names are spelled here exactly as the entity uses them,
                // including recieverPlanName, and any query has to match that spelling.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` TEXT NOT NULL, `planName` TEXT, `email` TEXT, `status` TEXT, `amount` TEXT, `date` TEXT, `type` TEXT, `transactionDate` TEXT, `reference` TEXT, `channel` TEXT, `cardType` TEXT, `cardNumber` TEXT, `newBalance` TEXT, `feeInKobo` REAL NOT NULL, `planIsWallet` INTEGER NOT NULL, `description` TEXT, `receiverEmail` TEXT, `senderEmail` TEXT, `senderAvatar` TEXT, `receiverAvatar` TEXT, `recieverPlanName` TEXT, `recieverPlanId` TEXT, `bankName` TEXT, `accountNumber` TEXT, `accountName` TEXT, `senderPlanIsWallet` INTEGER NOT NULL, `recieverPlanIsWallet` INTEGER NOT NULL, `senderName` TEXT, `recieverName` TEXT, `stashId` TEXT, recieverUsername TEXT DEFAULT NULL, senderUsername TEXT DEFAULT NULL, sourceAccountName TEXT DEFAULT NULL, sourceAccountNumber TEXT DEFAULT NULL, sourceBankName TEXT DEFAULT NULL, `bankAvatar` TEXT DEFAULT NULL, `senderPlanName` TEXT DEFAULT NULL, `senderPlanProductType` TEXT DEFAULT NULL, `recieverPlanProductType` TEXT DEFAULT NULL, `sessionId` TEXT DEFAULT NULL, `createdOn` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
                // A wallet row inserted without intentThreshold stores the text '24', and one
                // without warningThresholdFlag stores 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_wallet` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `principal` TEXT NOT NULL, `bookBalance` TEXT NOT NULL, `availableBalance` TEXT NOT NULL, `interestRate` REAL NOT NULL, `currency` TEXT NOT NULL, `virtualNumbers` TEXT, `warningThresholdFlag` INTEGER NOT NULL DEFAULT 0, `withdrawalIntents` TEXT DEFAULT NULL, `intentThreshold` TEXT NOT NULL DEFAULT '24', PRIMARY KEY(`id`))");
                // Contact is keyed by (number, email), so one phone number listed with two emails
                // gives two rows. id is a plain NOT NULL column here, not the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`number` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `avatar` TEXT, `email` TEXT NOT NULL, `id` TEXT NOT NULL, `userName` TEXT, `isUser` INTEGER NOT NULL, `isBvnVerified` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`number`, `email`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `group_savings_transaction` (`id` TEXT NOT NULL, `memberId` TEXT, `memberName` TEXT, `memberAvatarUrl` TEXT, `amount` REAL NOT NULL, `date` TEXT, `reference` TEXT, `groupId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CircleWithdrawal` (`id` INTEGER NOT NULL, `amount` REAL NOT NULL, `circleId` TEXT, `ownerEmail` TEXT, `ownerName` TEXT, `transactionDate` TEXT, `transactionStatus` TEXT, PRIMARY KEY(`id`))");
                // Portfolio has one row per userID. The columns from totalInvestmentBalance on are
                // NOT NULL with the text default '0', so an insert that omits them still succeeds.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Portfolio` (`userID` TEXT NOT NULL, `currentBalance` TEXT NOT NULL, `euroBondInvestmentBalance` TEXT NOT NULL, `investmentBalance` TEXT NOT NULL, `lifetimeReturns` TEXT NOT NULL, `savingsBalance` TEXT NOT NULL, `stashBalance` TEXT NOT NULL, `totalAccountBalance` TEXT NOT NULL, `totalReturns` TEXT NOT NULL, `totalSavings` TEXT NOT NULL, `portfolio_isPositive` TEXT NOT NULL, `portfolio_percentageChange` TEXT NOT NULL, `totalInvestmentBalance` TEXT NOT NULL DEFAULT '0', `totalNairaBalance` TEXT NOT NULL DEFAULT '0', `totalUsdBalance` TEXT NOT NULL DEFAULT '0', `totalSavingsBalance` TEXT NOT NULL DEFAULT '0', `totalMutualFundDividend` TEXT NOT NULL DEFAULT '0', `dollarStashBalance` TEXT NOT NULL DEFAULT '0', `totalStashBalance` TEXT NOT NULL DEFAULT '0', `portfolio_netCashFlow` TEXT NOT NULL DEFAULT '0', `usdIndexInvestmentBalance` TEXT NOT NULL DEFAULT '0', PRIMARY KEY(`userID`))");
                // The key is (date, days), and days falls back to -1. For example, two inserts for
                // the same date that both omit days share the key (date, -1) and collide, while a
                // row with days 30 for that date sits beside them. id is a plain column, not the
                // key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioGrowth` (`date` TEXT NOT NULL, `dollarFundBalance` REAL NOT NULL, `id` INTEGER NOT NULL, `nairaFundBalance` REAL NOT NULL, `portfolioBalance` REAL NOT NULL, `savingScore` INTEGER NOT NULL, `savingsBalance` REAL NOT NULL, `stashBalance` REAL NOT NULL, `timeWeightedReturns` REAL NOT NULL DEFAULT 0.0, `days` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`date`, `days`))");
                // Badges are keyed by slug. hasLevels falls back to 1, not 0, when it is omitted,
                // and animation falls back to NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Badge` (`name` TEXT NOT NULL, `slug` TEXT NOT NULL, `cta` TEXT NOT NULL, `ctaUrl` TEXT NOT NULL, `image` TEXT, `isUnlocked` INTEGER NOT NULL, `shareUrl` TEXT NOT NULL, `description` TEXT, `progress` REAL NOT NULL, hasLevels INTEGER NOT NULL DEFAULT 1, animation TEXT DEFAULT NULL, PRIMARY KEY(`slug`))");
                // Milestone's key is (slug, id), so one slug can carry several milestones that
                // differ by id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Milestone` (`description` TEXT NOT NULL, `id` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`slug`, `id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UnlockedBadgeNotification` (`awardedAt` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `image` TEXT NOT NULL, `level` INTEGER NOT NULL, `name` TEXT NOT NULL, `notified` INTEGER NOT NULL, `shareUrl` TEXT NOT NULL, `slug` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DuoInvite` (`createdOn` TEXT NOT NULL, `description` TEXT NOT NULL, `frequency` TEXT NOT NULL, `id` TEXT NOT NULL, `inviteeAvatar` TEXT NOT NULL, `inviteeFullName` TEXT, `inviteeId` TEXT NOT NULL, `inviteeUsername` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerAvatar` TEXT NOT NULL, `ownerFullName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerUsername` TEXT NOT NULL, `periodicAmount` REAL NOT NULL, `byDay` INTEGER, `status` TEXT NOT NULL, `hasExpired` INTEGER NOT NULL, `interestRate` REAL NOT NULL, `daysToExpire` TEXT NOT NULL, `relativeDate` TEXT NOT NULL, `maturityDate` TEXT NOT NULL, `isInterestFree` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DuoInviteNotification` (`createdOn` TEXT NOT NULL, `description` TEXT NOT NULL, `frequency` TEXT NOT NULL, `id` TEXT NOT NULL, `inviteeAvatar` TEXT NOT NULL, `inviteeFullName` TEXT NOT NULL, `inviteeId` TEXT NOT NULL, `inviteeUsername` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerAvatar` TEXT NOT NULL, `ownerFullName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerUsername` TEXT NOT NULL, `periodicAmount` REAL NOT NULL, `byDay` INTEGER, `status` TEXT NOT NULL, `hasExpired` INTEGER NOT NULL, `interestRate` REAL NOT NULL, `daysToExpire` TEXT NOT NULL, `relativeDate` TEXT NOT NULL, `maturityDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `fund_price_change` (`id` TEXT NOT NULL, `priceChange` TEXT NOT NULL, `isPositive` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `current_fund_price` (`id` TEXT NOT NULL, `annualReturns` REAL NOT NULL, `bidPrice` REAL NOT NULL, `date` TEXT NOT NULL, `isEurobond` INTEGER NOT NULL, `name` TEXT NOT NULL, `offerPrice` REAL NOT NULL, `status` TEXT NOT NULL, `ytdReturns` REAL NOT NULL, PRIMARY KEY(`id`))");
                // remote_keys holds one row per label. nextKey may be NULL, and updateAt falls
                // back to 0 when it is not written.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`label` TEXT NOT NULL, `nextKey` INTEGER, `updateAt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`label`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_address` (`userId` TEXT NOT NULL, `addressCity` TEXT, `addressCountry` TEXT, `addressState` TEXT, `addressStreet` TEXT, `postalAddress` TEXT, PRIMARY KEY(`userId`))");
                // emergency_fund stores triggers as a TEXT column and earningPeriod_ figures as
                // nullable REALs. triggersBalance falls back to 0.0, and the recurrence_ and
                // earningPeriod_ columns fall back to NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_fund` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `email` TEXT, `amount` TEXT, `goalAmount` TEXT, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `interestRate` REAL NOT NULL, `balance` TEXT, `createdOn` TEXT, `ownerID` TEXT, `createdHumanDate` TEXT, `isInterestFree` INTEGER NOT NULL, `ownerName` TEXT, `isDeleted` INTEGER NOT NULL, `debitCard` TEXT, `createdRelativeDate` TEXT, `frequency_id` INTEGER, `frequency_name` TEXT, `frequency_value` INTEGER, `frequency_days` INTEGER, `status_id` TEXT, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT, `triggers` TEXT DEFAULT NULL, `triggersBalance` REAL NOT NULL DEFAULT 0.0, `recurrence_frequency` INTEGER DEFAULT NULL, `recurrence_byDay` INTEGER DEFAULT NULL, `recurrence_text` TEXT DEFAULT NULL, `earningPeriod_month` REAL DEFAULT NULL, `earningPeriod_quarter` REAL DEFAULT NULL, `earningPeriod_year` REAL DEFAULT NULL, `earningPeriod_lifetime` REAL DEFAULT NULL, PRIMARY KEY(`id`))");
                // Each planExist flag falls back to 0 and each balance to the text '0.0', while
                // the total_ and rate_ columns fall back to '0'. A summary row inserted with only
                // its id therefore reads as no plans with zero balances.
                db.execSQL("CREATE TABLE IF NOT EXISTS `balance_summary` (`id` TEXT NOT NULL, `saving_regular_planExist` INTEGER NOT NULL DEFAULT 0, `saving_regular_planBalance` TEXT NOT NULL DEFAULT '0.0', `saving_circle_planExist` INTEGER NOT NULL DEFAULT 0, `saving_circle_planBalance` TEXT NOT NULL DEFAULT '0.0', `saving_emergency_planExist` INTEGER NOT NULL DEFAULT 0, `saving_emergency_planBalance` TEXT NOT NULL DEFAULT '0.0', `saving_duo_planExist` INTEGER NOT NULL DEFAULT 0, `saving_duo_planBalance` TEXT NOT NULL DEFAULT '0.0', `investment_naira_planExist` INTEGER NOT NULL DEFAULT 0, `investment_naira_planBalance` TEXT NOT NULL DEFAULT '0.0', `investment_dollar_planExist` INTEGER NOT NULL DEFAULT 0, `investment_dollar_planBalance` TEXT NOT NULL DEFAULT '0.0', `investment_usd_index_planExist` INTEGER NOT NULL DEFAULT 0, `investment_usd_index_planBalance` TEXT NOT NULL DEFAULT '0.0', `total_savings` TEXT NOT NULL DEFAULT '0',  `total_investments` TEXT NOT NULL DEFAULT '0', `rate_buyPrice` TEXT NOT NULL DEFAULT '0', `rate_sellPrice` TEXT NOT NULL DEFAULT '0', `investment_bloom_note_planExist` INTEGER NOT NULL DEFAULT 0, `investment_bloom_note_planBalance` TEXT NOT NULL DEFAULT '0.0', `total_nairaInvestments` TEXT NOT NULL DEFAULT '0', `total_usdInvestments` TEXT NOT NULL DEFAULT '0', PRIMARY KEY(`id`))");
                // plan_transactions is keyed by (id, planId), so the same transaction id stored
                // under two plans gives two separate rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `plan_transactions` (`id` TEXT NOT NULL, `transactionDate` TEXT, `transactionHumanDate` TEXT, `amountString` TEXT, `newBalance` TEXT, `transactionEntry` TEXT, `transactionReference` TEXT, `transactionStatus` TEXT, `transactionType` TEXT, `planId` TEXT NOT NULL, `sourceBankAccount` TEXT, `feeInKobo` TEXT, `bankName` TEXT, `bankAccountNumber` TEXT, `bankAccountName` TEXT, `cardNumber` TEXT, `cardType` TEXT, `source_planId` TEXT, `source_planName` TEXT, `destination_planId` TEXT, `destination_planName` TEXT, `sessionId` TEXT DEFAULT NULL, `sourceBankName` TEXT DEFAULT NULL, `sourceBankAccountName` TEXT DEFAULT NULL, `sourceBankAccountNumber` TEXT DEFAULT NULL, `bankAvatar` TEXT DEFAULT NULL, `source_productType` TEXT DEFAULT NULL, `destination_productType` TEXT DEFAULT NULL, `senderAvatar` TEXT DEFAULT NULL, PRIMARY KEY(`id`, `planId`))");
                // The plan_group_ columns repeat every column of plan_group, with the same NOT
                // NULL rules, as an inline copy. Updating a plan_group row does not change the
                // copy held in circle_plan, so each table has to be written on its own.
                db.execSQL("CREATE TABLE IF NOT EXISTS `circle_plan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `amount` TEXT NOT NULL, `goalAmount` TEXT, `startDate` TEXT, `withdrawalDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `pendingCycle` INTEGER NOT NULL DEFAULT 0, `newCycle` INTEGER NOT NULL, `historicalBalance` TEXT, `balance` TEXT NOT NULL, `historicalReturns` TEXT, `createdOn` TEXT, `ownerId` TEXT, `createdHumanDate` TEXT, `interestRate` REAL NOT NULL, `isInterestFree` INTEGER, `ownerName` TEXT, `daysToMaturity` INTEGER NOT NULL, `locked` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER, `debitCard` TEXT, `frequency_id` INTEGER, `frequency_name` TEXT, `frequency_value` INTEGER, `frequency_days` INTEGER, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, `status_id` TEXT, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT, `plan_group_id` TEXT NOT NULL, `plan_group_name` TEXT NOT NULL, `plan_group_ownerId` TEXT NOT NULL, `plan_group_ownerName` TEXT, `plan_group_ownerAvatar` TEXT, `plan_group_description` TEXT, `plan_group_periodicAmount` TEXT NOT NULL, `plan_group_historicalBalance` TEXT NOT NULL, `plan_group_balance` TEXT NOT NULL, `plan_group_target` TEXT NOT NULL, `plan_group_memberCount` TEXT NOT NULL, `plan_group_startDate` TEXT NOT NULL, `plan_group_endDate` TEXT, `plan_group_interestRate` TEXT NOT NULL, `plan_group_isDeleted` INTEGER NOT NULL, `plan_group_isLocked` INTEGER NOT NULL, `plan_group_isMatured` INTEGER NOT NULL, `plan_group_groupType` TEXT NOT NULL, `plan_group_linkCode` TEXT NOT NULL, `plan_group_link` TEXT NOT NULL, `plan_group_circleTags` TEXT NOT NULL, `plan_group_team` TEXT, `plan_group_eventRequiredAmount` TEXT NOT NULL, `plan_group_category` TEXT, `plan_group_isApproved` INTEGER NOT NULL, `plan_group_isPublic` INTEGER NOT NULL, `plan_group_circleImages` TEXT NOT NULL, `plan_group_groupFrequency` TEXT NOT NULL, `plan_group_triggerId` TEXT, `plan_group_displayPriority` INTEGER, `plan_group_historicalReturns` TEXT, `plan_group_recurrence_frequency` INTEGER, `plan_group_recurrence_byDay` INTEGER, `plan_group_recurrence_text` TEXT, PRIMARY KEY(`id`))");
                // Each notification is keyed by its id, with read stored as an integer flag. The
                // unread total lives in the separate notification_count table and is not computed
                // from these rows by the schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `text` TEXT NOT NULL, `body` TEXT NOT NULL, `icon` TEXT NOT NULL, `deeplink` TEXT, `destination` TEXT, `actionLabel` TEXT, `type` TEXT NOT NULL, `bannerImage` TEXT, `category` TEXT NOT NULL, `context` TEXT, `timestamp` TEXT NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // notification_count holds one unread number per id, with no link to notification
                // rows, so the two tables are kept in step only by the code that writes them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_count` (`id` TEXT NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Story` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `publicUrl` TEXT, `coverImageUrl` TEXT, `cta` TEXT, `ctaUrl` TEXT, `publishedAt` TEXT NOT NULL, `youtubeUrl` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `categories` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT, `publishedAt` TEXT NOT NULL, `readingTime` TEXT, PRIMARY KEY(`id`))");
                // CustomEvent is keyed by (sessionId, event), so recording the same event twice in
                // one session collides with the first row instead of adding a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CustomEvent` (`sessionId` TEXT NOT NULL, `event` TEXT NOT NULL, `flowName` TEXT, `params` TEXT, `timestamp` TEXT NOT NULL, PRIMARY KEY(`sessionId`, `event`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `triggers` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `backgroundColor` TEXT, `actionItem` TEXT, `minAmount` REAL, `chargeDescription` TEXT NOT NULL, `maxAmount` REAL, `isActive` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `createdOn` TEXT NOT NULL, `sourceId` TEXT, `sourceName` TEXT, `channels` TEXT, `source_id` TEXT, `source_name` TEXT, `source_description` TEXT, `source_category` TEXT, `source_shortName` TEXT, `source_website` TEXT, `source_logo` TEXT, `source_isActive` INTEGER, `source_isDeleted` INTEGER, `source_requiresLogin` INTEGER, `source_serviceUrl` TEXT, `source_createdOn` TEXT, `source_ownerId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TriggerSource` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `category` TEXT, `shortName` TEXT, `website` TEXT, `logo` TEXT, `isActive` INTEGER, `isDeleted` INTEGER, `requiresLogin` INTEGER, `serviceUrl` TEXT, `createdOn` TEXT, `ownerId` TEXT, PRIMARY KEY(`id`))");
                // The trigger_ columns mirror the triggers table, source_ fields included, but all
                // of them are nullable here, even trigger_chargeDescription, which is NOT NULL in
                // triggers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TriggerConnection` (`id` TEXT NOT NULL, `trigger_id` TEXT, `trigger_name` TEXT, `trigger_description` TEXT, `trigger_imageUrl` TEXT, `trigger_backgroundColor` TEXT, `trigger_actionItem` TEXT, `trigger_minAmount` REAL, `trigger_chargeDescription` TEXT, `trigger_maxAmount` REAL, `trigger_isActive` INTEGER, `trigger_isDeleted` INTEGER, `trigger_isPublic` INTEGER, `trigger_isVerified` INTEGER, `trigger_createdOn` TEXT, `trigger_sourceId` TEXT, `trigger_sourceName` TEXT, `trigger_channels` TEXT, `trigger_source_id` TEXT, `trigger_source_name` TEXT, `trigger_source_description` TEXT, `trigger_source_category` TEXT, `trigger_source_shortName` TEXT, `trigger_source_website` TEXT, `trigger_source_logo` TEXT, `trigger_source_isActive` INTEGER, `trigger_source_isDeleted` INTEGER, `trigger_source_requiresLogin` INTEGER, `trigger_source_serviceUrl` TEXT, `trigger_source_createdOn` TEXT, `trigger_source_ownerId` TEXT, PRIMARY KEY(`id`))");
                // The connection_ columns repeat TriggerConnection's columns inline with the same
                // nullability. A user trigger therefore keeps its own copy of the connection and
                // trigger data instead of a reference to those rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_triggers` (`id` TEXT NOT NULL, `createdOn` TEXT NOT NULL, `planId` TEXT, `circleId` TEXT, `amount` REAL, `isActive` INTEGER NOT NULL, `channels` TEXT, `isDeleted` INTEGER NOT NULL, `connection_id` TEXT, `connection_trigger_id` TEXT, `connection_trigger_name` TEXT, `connection_trigger_description` TEXT, `connection_trigger_imageUrl` TEXT, `connection_trigger_backgroundColor` TEXT, `connection_trigger_actionItem` TEXT, `connection_trigger_minAmount` REAL, `connection_trigger_chargeDescription` TEXT, `connection_trigger_maxAmount` REAL, `connection_trigger_isActive` INTEGER, `connection_trigger_isDeleted` INTEGER, `connection_trigger_isPublic` INTEGER, `connection_trigger_isVerified` INTEGER, `connection_trigger_createdOn` TEXT, `connection_trigger_sourceId` TEXT, `connection_trigger_sourceName` TEXT, `connection_trigger_channels` TEXT, `connection_trigger_source_id` TEXT, `connection_trigger_source_name` TEXT, `connection_trigger_source_description` TEXT, `connection_trigger_source_category` TEXT, `connection_trigger_source_shortName` TEXT, `connection_trigger_source_website` TEXT, `connection_trigger_source_logo` TEXT, `connection_trigger_source_isActive` INTEGER, `connection_trigger_source_isDeleted` INTEGER, `connection_trigger_source_requiresLogin` INTEGER, `connection_trigger_source_serviceUrl` TEXT, `connection_trigger_source_createdOn` TEXT, `connection_trigger_source_ownerId` TEXT, PRIMARY KEY(`id`))");
                // The backticks around Index are required here and in the DROP and DELETE
                // statements below, because INDEX is an SQL keyword and the bare name would not
                // parse as a table name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Index` (`investmentAllocation` TEXT NOT NULL, `assetCode` TEXT NOT NULL, `risk` INTEGER NOT NULL, PRIMARY KEY(`assetCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `index_investment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `createdOn` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `debitCard` TEXT, `isDeleted` INTEGER NOT NULL, `ownerName` TEXT, `ownerID` TEXT NOT NULL, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `usd_index_id` TEXT NOT NULL, `usd_index_amountInvested` TEXT NOT NULL, `usd_index_currentValue` TEXT NOT NULL, `usd_index_riskLevel` INTEGER NOT NULL, `usd_index_investmentPrinciple` TEXT, `usd_index_twr` REAL NOT NULL, `recurrence_frequency` INTEGER DEFAULT NULL, `recurrence_byDay` INTEGER DEFAULT NULL, `recurrence_text` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
                // Holding is keyed by (symbol, investmentId), so one symbol held by two
                // investments gives two rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Holding` (`currency` TEXT NOT NULL, `logoUrl` TEXT, `name` TEXT, `price` REAL NOT NULL, `symbol` TEXT NOT NULL, `units` REAL NOT NULL, `value` REAL NOT NULL, `investmentId` TEXT NOT NULL, PRIMARY KEY(`symbol`, `investmentId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `holding_stat` (`symbol` TEXT NOT NULL, `marketCap` TEXT, `earningsPerDilutedShare` TEXT, `priceToEarningsRatio` TEXT, `dividendYield` TEXT, `ebitdaMargin` TEXT, `marketOpen` INTEGER, `marketOpenTime` TEXT, `marketCloseTime` TEXT, `daily_stat_open` REAL, `daily_stat_high` REAL, `daily_stat_low` REAL, `daily_stat_close` REAL, `daily_stat_volume` REAL, PRIMARY KEY(`symbol`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `holding_info` (`corporateInfo` TEXT, `about` TEXT, `news` TEXT, `symbol` TEXT NOT NULL, PRIMARY KEY(`symbol`))");
                // index_activity is keyed by reference alone, so a reference recorded again
                // replaces or collides with the earlier row even when planId differs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `index_activity` (`action` TEXT NOT NULL, `cashAccountAmount` TEXT NOT NULL, `cashAccountCreditDate` TEXT, `cashAccountCreditStatus` TEXT, `cashAccountCredited` INTEGER NOT NULL, `cashAccountPayoutDate` TEXT, `confirmedAmount` REAL NOT NULL, `confirmedDollarAmount` REAL NOT NULL, `dateProcessed` TEXT, `exchangeRateUse` REAL NOT NULL, `feeInCents` REAL NOT NULL, `planId` TEXT NOT NULL, `reference` TEXT NOT NULL, `requestDate` TEXT NOT NULL, `requestStatus` TEXT NOT NULL, PRIMARY KEY(`reference`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`id` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `deviceOs` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `modified` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `loggedIn` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `markedAsLost` INTEGER NOT NULL, `canApproveLogin` INTEGER NOT NULL, `location_city` TEXT, `location_countryName` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `duo_plan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `userFirstName` TEXT NOT NULL, `partnerFirstName` TEXT NOT NULL, `pods` TEXT, `createdOn` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `duoAvatar_user` TEXT, `duoAvatar_partner` TEXT, `duoBalance_userBalance` REAL, `duoBalance_partnerBalance` REAL, `duoBalance_totalBalance` REAL, `earningPeriod_month` REAL, `earningPeriod_quarter` REAL, `earningPeriod_year` REAL, `earningPeriod_lifetime` REAL, PRIMARY KEY(`id`))");
                // The owner_plan_ columns repeat pod_plan_group's columns inline, plus
                // owner_plan_isJoined, which falls back to 0. owner_plan_pendingCycle falls back
                // to 0 as well.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pod_plan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `userFirstName` TEXT NOT NULL, `partnerFirstName` TEXT NOT NULL, `target` TEXT, `createdOn` TEXT, `interestRate` REAL NOT NULL, `isInterestFree` INTEGER, `isDeleted` INTEGER, `duoId` TEXT, `duoName` TEXT, `duoPreset_id` INTEGER, `duoPreset_name` TEXT, `duoPreset_description` TEXT, `duoPreset_imageUrlSmall` TEXT, `duoPreset_imageUrlLarge` TEXT, `duoAvatar_user` TEXT, `duoAvatar_partner` TEXT, `duoBalance_userBalance` REAL, `duoBalance_partnerBalance` REAL, `duoBalance_totalBalance` REAL, `owner_plan_id` TEXT NOT NULL, `owner_plan_name` TEXT NOT NULL, `owner_plan_email` TEXT, `owner_plan_description` TEXT, `owner_plan_amount` TEXT NOT NULL, `owner_plan_startDate` TEXT, `owner_plan_withdrawalDate` TEXT, `owner_plan_lastChargeDate` TEXT, `owner_plan_nextChargeDate` TEXT, `owner_plan_pendingCycle` INTEGER NOT NULL DEFAULT 0, `owner_plan_newCycle` INTEGER NOT NULL, `owner_plan_historicalBalance` TEXT, `owner_plan_balance` TEXT NOT NULL, `owner_plan_historicalReturns` TEXT, `owner_plan_createdOn` TEXT, `owner_plan_ownerId` TEXT, `owner_plan_locked` INTEGER NOT NULL, `owner_plan_hasOnboardedPod` INTEGER NOT NULL, `owner_plan_createdHumanDate` TEXT, `owner_plan_interestRate` REAL NOT NULL, `owner_plan_isInterestFree` INTEGER, `owner_plan_ownerName` TEXT, `owner_plan_daysToMaturity` INTEGER NOT NULL, `owner_plan_isDeleted` INTEGER, `owner_plan_debitCard` TEXT, `owner_plan_frequency_id` INTEGER, `owner_plan_frequency_name` TEXT, `owner_plan_frequency_value` INTEGER, `owner_plan_frequency_days` INTEGER, `owner_plan_recurrence_frequency` INTEGER, `owner_plan_recurrence_byDay` INTEGER, `owner_plan_recurrence_text` TEXT, `owner_plan_status_id` TEXT, `owner_plan_status_name` TEXT, `owner_plan_status_description` TEXT, `owner_plan_status_value` TEXT, `owner_plan_isJoined` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `pod_plan_group` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `description` TEXT, `amount` TEXT NOT NULL, `startDate` TEXT, `withdrawalDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `pendingCycle` INTEGER NOT NULL DEFAULT 0, `newCycle` INTEGER NOT NULL, `historicalBalance` TEXT, `balance` TEXT NOT NULL, `historicalReturns` TEXT, `createdOn` TEXT, `ownerId` TEXT, `locked` INTEGER NOT NULL, `hasOnboardedPod` INTEGER NOT NULL, `createdHumanDate` TEXT, `interestRate` REAL NOT NULL, `isInterestFree` INTEGER, `ownerName` TEXT, `daysToMaturity` INTEGER NOT NULL, `isDeleted` INTEGER, `debitCard` TEXT, `frequency_id` INTEGER, `frequency_name` TEXT, `frequency_value` INTEGER, `frequency_days` INTEGER, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, `status_id` TEXT, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT, PRIMARY KEY(`id`))");
                // duo_transactions is keyed by (id, duoId), so one transaction id can be stored
                // once per duo.
                db.execSQL("CREATE TABLE IF NOT EXISTS `duo_transactions` (`id` TEXT NOT NULL, `transactionDate` TEXT NOT NULL, `transactionHumanDate` TEXT NOT NULL, `amountString` TEXT NOT NULL, `newBalance` TEXT, `transactionEntry` TEXT NOT NULL, `transactionReference` TEXT NOT NULL, `transactionStatus` TEXT NOT NULL, `transactionType` TEXT, `planId` TEXT NOT NULL, `duoId` TEXT NOT NULL, `podName` TEXT NOT NULL, `sessionId` TEXT, `sourceBankAccount` TEXT, `sourceBankName` TEXT, `sourceBankAccountName` TEXT, `sourceBankAccountNumber` TEXT, `bankAvatar` TEXT, `avatar` TEXT, `feeInKobo` TEXT, `bankName` TEXT, `bankAccountNumber` TEXT, `bankAccountName` TEXT, `cardNumber` TEXT, `cardType` TEXT, `source_planId` TEXT, `source_planName` TEXT, `source_productType` TEXT, `destination_planId` TEXT, `destination_planName` TEXT, `destination_productType` TEXT, PRIMARY KEY(`id`, `duoId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `plan_report` (`planId` TEXT NOT NULL, `totalDeposits` REAL NOT NULL, `totalPaidOut` REAL, `totalReinvested` REAL, `returns1m` REAL, `returns3m` REAL, `returns6m` REAL, `returns1y` REAL, `capitalGain` REAL, `amountGain` REAL, `totalUnitsPurchased` REAL, `totalUnitsSold` REAL, `totalWithdrawals` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`planId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `recipient_address` (`id` TEXT NOT NULL, `addressLine1` TEXT NOT NULL, `addressLine2` TEXT, `addressee` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT, `state` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // circle_balance_summary keeps one sports and one others bucket per id. Each
                // planExists flag falls back to 0, but the balances and tags have no default and
                // must be supplied.
                db.execSQL("CREATE TABLE IF NOT EXISTS `circle_balance_summary` (`id` TEXT NOT NULL, `sports_balance` REAL NOT NULL, `sports_planExists` INTEGER NOT NULL DEFAULT 0, `sports_tags` TEXT NOT NULL, `others_balance` REAL NOT NULL, `others_planExists` INTEGER NOT NULL DEFAULT 0, `others_tags` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GrowthCircle` (`id` INTEGER NOT NULL, `imageUrlMobile` TEXT, `action` TEXT, `circle_id` INTEGER NOT NULL, `circle_groupTags` TEXT NOT NULL, `circle_groupDescription` TEXT, `circle_groupId` TEXT NOT NULL, `circle_name` TEXT NOT NULL, `circle_linkCode` TEXT NOT NULL, `circle_triggerId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GrowthSubCircle` (`id` INTEGER NOT NULL, `groupTags` TEXT NOT NULL, `groupDescription` TEXT, `groupId` TEXT NOT NULL, `name` TEXT NOT NULL, `linkCode` TEXT NOT NULL, `triggerId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `managed_portfolio` (`assets` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `riskLevel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The holdings_managed_portfolio_ columns repeat managed_portfolio's columns
                // inline, so each investment row carries its own copy of the portfolio
                // description, name and risk level.
                db.execSQL("CREATE TABLE IF NOT EXISTS `managed_portfolio_investment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `createdOn` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `debitCard` TEXT, `isDeleted` INTEGER NOT NULL, `ownerName` TEXT, `ownerID` TEXT NOT NULL, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, `holdings_id` TEXT NOT NULL, `holdings_assets` TEXT NOT NULL, `holdings_currentValue` TEXT NOT NULL, `holdings_weightedReturn` REAL NOT NULL, `holdings_managed_portfolio_description` TEXT NOT NULL, `holdings_managed_portfolio_id` TEXT NOT NULL, `holdings_managed_portfolio_name` TEXT NOT NULL, `holdings_managed_portfolio_riskLevel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `plan_balance_history` (`balance` REAL NOT NULL, `date` TEXT NOT NULL, `id` INTEGER NOT NULL, `planId` TEXT NOT NULL, `principal` REAL NOT NULL, PRIMARY KEY(`id`))");
                // managed_portfolio_transactions is keyed by (id, planId), like plan_transactions,
                // and adds requestStatus as a NOT NULL column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `managed_portfolio_transactions` (`id` TEXT NOT NULL, `transactionDate` TEXT NOT NULL, `transactionHumanDate` TEXT NOT NULL, `amountString` TEXT NOT NULL, `newBalance` TEXT, `transactionEntry` TEXT NOT NULL, `transactionReference` TEXT NOT NULL, `transactionStatus` TEXT NOT NULL, `transactionType` TEXT, `planId` TEXT NOT NULL, `sessionId` TEXT, `sourceBankAccount` TEXT, `sourceBankName` TEXT, `sourceBankAccountName` TEXT, `sourceBankAccountNumber` TEXT, `bankAvatar` TEXT, `feeInKobo` TEXT, `requestStatus` TEXT NOT NULL, `dateProcessed` TEXT, `bankName` TEXT, `bankAccountNumber` TEXT, `bankAccountName` TEXT, `cardNumber` TEXT, `cardType` TEXT, `source_planId` TEXT, `source_planName` TEXT, `source_productType` TEXT, `destination_planId` TEXT, `destination_planName` TEXT, `destination_productType` TEXT, PRIMARY KEY(`id`, `planId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `bloom_user` (`ownerId` TEXT NOT NULL, `active` INTEGER NOT NULL, `relationship_manager_avatar` TEXT, `relationship_manager_email` TEXT, `relationship_manager_firstName` TEXT, `relationship_manager_lastName` TEXT, `relationship_manager_phoneNumber` TEXT, PRIMARY KEY(`ownerId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `bloom_note` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `goalAmount` TEXT NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `interestRate` REAL NOT NULL, `principal` TEXT NOT NULL, `currentValue` TEXT NOT NULL, `bookReturns` TEXT, `availableReturns` TEXT NOT NULL, `createdOn` TEXT NOT NULL, `ownerID` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `isInterestFree` INTEGER NOT NULL, `ownerName` TEXT, `isDeleted` INTEGER NOT NULL, `debitCard` TEXT, `triggersBalance` REAL NOT NULL DEFAULT 0.0, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `withdrawal_infocanWithdraw` INTEGER NOT NULL, `withdrawal_infoholdingPeriodDays` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // hide_balance stores one integer flag per integer id. id is the rowid alias.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hide_balance` (`hide` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Creates Room's own bookkeeping table. It is not among this schema's tables, so
                // it is never dropped, cleared, validated or tracked by the lists elsewhere in
                // this file.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Records the schema identity hash in a single row with a fixed id, so INSERT OR
                // REPLACE overwrites the row instead of adding another. The string must equal the
                // hash passed to the RoomOpenHelper constructor, because Room compares the stored
                // value with that one when it opens the file and refuses to open on a mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54fe5e3e8c4172d66a30b62b74cbbb12')");
            }

            // RoomOpenHelper calls this when no migration path covers the stored version and
            // destructive fallback is allowed. It then recreates the tables with createAllTables,
            // so every row is lost. Only the tables listed here are dropped.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `bank`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `user_avatar`");
                db.execSQL("DROP TABLE IF EXISTS `plans`");
                db.execSQL("DROP TABLE IF EXISTS `Card`");
                db.execSQL("DROP TABLE IF EXISTS `mutual_fund`");
                db.execSQL("DROP TABLE IF EXISTS `investment`");
                db.execSQL("DROP TABLE IF EXISTS `group_members`");
                db.execSQL("DROP TABLE IF EXISTS `plan_group`");
                db.execSQL("DROP TABLE IF EXISTS `fund_price`");
                db.execSQL("DROP TABLE IF EXISTS `user_bank`");
                db.execSQL("DROP TABLE IF EXISTS `Earning`");
                db.execSQL("DROP TABLE IF EXISTS `NextOfKin`");
                db.execSQL("DROP TABLE IF EXISTS `RiskAppetite`");
                db.execSQL("DROP TABLE IF EXISTS `Referral`");
                db.execSQL("DROP TABLE IF EXISTS `ReferralPayout`");
                db.execSQL("DROP TABLE IF EXISTS `FundTransactionDetail`");
                db.execSQL("DROP TABLE IF EXISTS `transactions`");
                db.execSQL("DROP TABLE IF EXISTS `user_wallet`");
                db.execSQL("DROP TABLE IF EXISTS `Contact`");
                db.execSQL("DROP TABLE IF EXISTS `group_savings_transaction`");
                db.execSQL("DROP TABLE IF EXISTS `CircleWithdrawal`");
                db.execSQL("DROP TABLE IF EXISTS `Portfolio`");
                db.execSQL("DROP TABLE IF EXISTS `PortfolioGrowth`");
                db.execSQL("DROP TABLE IF EXISTS `Badge`");
                db.execSQL("DROP TABLE IF EXISTS `Milestone`");
                db.execSQL("DROP TABLE IF EXISTS `UnlockedBadgeNotification`");
                db.execSQL("DROP TABLE IF EXISTS `DuoInvite`");
                db.execSQL("DROP TABLE IF EXISTS `DuoInviteNotification`");
                db.execSQL("DROP TABLE IF EXISTS `fund_price_change`");
                db.execSQL("DROP TABLE IF EXISTS `current_fund_price`");
                db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
                db.execSQL("DROP TABLE IF EXISTS `user_address`");
                db.execSQL("DROP TABLE IF EXISTS `emergency_fund`");
                db.execSQL("DROP TABLE IF EXISTS `balance_summary`");
                db.execSQL("DROP TABLE IF EXISTS `plan_transactions`");
                db.execSQL("DROP TABLE IF EXISTS `circle_plan`");
                db.execSQL("DROP TABLE IF EXISTS `notification`");
                db.execSQL("DROP TABLE IF EXISTS `notification_count`");
                db.execSQL("DROP TABLE IF EXISTS `Story`");
                db.execSQL("DROP TABLE IF EXISTS `Article`");
                db.execSQL("DROP TABLE IF EXISTS `CustomEvent`");
                db.execSQL("DROP TABLE IF EXISTS `triggers`");
                db.execSQL("DROP TABLE IF EXISTS `TriggerSource`");
                db.execSQL("DROP TABLE IF EXISTS `TriggerConnection`");
                db.execSQL("DROP TABLE IF EXISTS `user_triggers`");
                db.execSQL("DROP TABLE IF EXISTS `Index`");
                db.execSQL("DROP TABLE IF EXISTS `index_investment`");
                db.execSQL("DROP TABLE IF EXISTS `Holding`");
                db.execSQL("DROP TABLE IF EXISTS `holding_stat`");
                db.execSQL("DROP TABLE IF EXISTS `holding_info`");
                db.execSQL("DROP TABLE IF EXISTS `index_activity`");
                db.execSQL("DROP TABLE IF EXISTS `Device`");
                db.execSQL("DROP TABLE IF EXISTS `duo_plan`");
                db.execSQL("DROP TABLE IF EXISTS `pod_plan`");
                db.execSQL("DROP TABLE IF EXISTS `pod_plan_group`");
                db.execSQL("DROP TABLE IF EXISTS `duo_transactions`");
                db.execSQL("DROP TABLE IF EXISTS `plan_report`");
                db.execSQL("DROP TABLE IF EXISTS `recipient_address`");
                db.execSQL("DROP TABLE IF EXISTS `circle_balance_summary`");
                db.execSQL("DROP TABLE IF EXISTS `GrowthCircle`");
                db.execSQL("DROP TABLE IF EXISTS `GrowthSubCircle`");
                db.execSQL("DROP TABLE IF EXISTS `managed_portfolio`");
                db.execSQL("DROP TABLE IF EXISTS `managed_portfolio_investment`");
                db.execSQL("DROP TABLE IF EXISTS `plan_balance_history`");
                db.execSQL("DROP TABLE IF EXISTS `managed_portfolio_transactions`");
                db.execSQL("DROP TABLE IF EXISTS `bloom_user`");
                db.execSQL("DROP TABLE IF EXISTS `bloom_note`");
                db.execSQL("DROP TABLE IF EXISTS `hide_balance`");
                // mCallbacks is read once into a local, so the null check and the loop see the
                // same list even if the field is reassigned in the meantime.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Registered callbacks hear about the destructive migration only after
                        // every table has been dropped, so a callback that queries a table here
                        // finds it missing.
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new file and forwards to each registered callback.
            // All tables exist by then, so a callback may insert seed rows.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The base class keeps this open connection in mDatabase. It is set before the
                // callbacks run, so work started from a callback goes through the connection that
                // was just opened.
                mDatabase = db;
                // Sets up change tracking on this connection before the user callbacks run, so
                // writes a callback makes here are already seen by observers.
                internalInitInvalidationTracker(db);
                // Callbacks are told about the open last, after the connection and the tracker are
                // ready.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Drops the sync triggers that Room creates for FTS tables before migrations run.
                // This schema creates only ordinary tables, so the call finds none of its own.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty because no FTS tables or views need their triggers rebuilt after a
            // migration.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            /**
              * Checks that every table of the schema is present with columns after a migration.
              */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Same names and order as in createAllTables. A table left out here would pass
                // validation even if a migration failed to create it.
                final String[] _tables = {"bank", "user", "user_avatar", "plans", "Card", "mutual_fund", "investment", "group_members", "plan_group", "fund_price", "user_bank", "Earning", "NextOfKin", "RiskAppetite", "Referral", "ReferralPayout", "FundTransactionDetail", "transactions", "user_wallet", "Contact", "group_savings_transaction", "CircleWithdrawal", "Portfolio", "PortfolioGrowth", "Badge", "Milestone", "UnlockedBadgeNotification", "DuoInvite", "DuoInviteNotification", "fund_price_change", "current_fund_price", "remote_keys", "user_address", "emergency_fund", "balance_summary", "plan_transactions", "circle_plan", "notification", "notification_count", "Story", "Article", "CustomEvent", "triggers", "TriggerSource", "TriggerConnection", "user_triggers", "Index", "index_investment", "Holding", "holding_stat", "holding_info", "index_activity", "Device", "duo_plan", "pod_plan", "pod_plan_group", "duo_transactions", "plan_report", "recipient_address", "circle_balance_summary", "GrowthCircle", "GrowthSubCircle", "managed_portfolio", "managed_portfolio_investment", "plan_balance_history", "managed_portfolio_transactions", "bloom_user", "bloom_note", "hide_balance"};
                for (String _table : _tables) {
                    final TableInfo _existing = TableInfo.read(db, _table);
                    // Only the presence of columns is checked, not their types, nullability or
                    // defaults. A migrated table with the right name but different columns still
                    // passes this loop.
                    if (_existing.columns.isEmpty()) {
                        // Stops at the first absent table. For example, if hide_balance were
                        // missing, the result names only hide_balance, even when later tables are
                        // also absent. A false result makes Room fail the open.
                        return new RoomOpenHelper.ValidationResult(false, _table + "(com.beldavik.android.data.AppDatabase).\n Expected: the table\n Found: no table");
                    }
                }
                // Reached only when every listed table has at least one column, so the migrated
                // file is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "54fe5e3e8c4172d66a30b62b74cbbb12", "54fe5e3e8c4172d66a30b62b74cbbb12");
        // The file name comes from the builder's configuration. A null name gives an in-memory
        // database that disappears when it is closed. The callback is the RoomOpenHelper built
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory is whatever the builder configured, so the concrete helper type, such as the
        // framework SQLite one, is chosen outside this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Room calls this once during setup. The returned tracker tells observers which of the named
     * tables changed after a write.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no FTS shadow tables and no views to track. The table
        // names must match the schema, because a table left out here would never notify its
        // observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "bank", "user", "user_avatar", "plans", "Card", "mutual_fund", "investment", "group_members", "plan_group", "fund_price", "user_bank", "Earning", "NextOfKin", "RiskAppetite", "Referral", "ReferralPayout", "FundTransactionDetail", "transactions", "user_wallet", "Contact", "group_savings_transaction", "CircleWithdrawal", "Portfolio", "PortfolioGrowth", "Badge", "Milestone", "UnlockedBadgeNotification", "DuoInvite", "DuoInviteNotification", "fund_price_change", "current_fund_price", "remote_keys", "user_address", "emergency_fund", "balance_summary", "plan_transactions", "circle_plan", "notification", "notification_count", "Story", "Article", "CustomEvent", "triggers", "TriggerSource", "TriggerConnection", "user_triggers", "Index", "index_investment", "Holding", "holding_stat", "holding_info", "index_activity", "Device", "duo_plan", "pod_plan", "pod_plan_group", "duo_transactions", "plan_report", "recipient_address", "circle_balance_summary", "GrowthCircle", "GrowthSubCircle", "managed_portfolio", "managed_portfolio_investment", "plan_balance_history", "managed_portfolio_transactions", "bloom_user", "bloom_note", "hide_balance");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        // Deleting every table and vacuuming can take a long time.
        super.assertNotMainThread();
        // Asking for the writable database opens the file if it is not open yet, which can run the
        // create or migrate callbacks above before any row is deleted.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through the base class rather than on db directly, so
            // Room updates its change tracking first. Observers of these tables are notified once
            // the transaction ends.
            super.beginTransaction();
            // No table declares a foreign key, so the delete order carries no constraint. Each
            // statement empties a table but keeps its structure.
            db.execSQL("DELETE FROM `bank`");
            db.execSQL("DELETE FROM `user`");
            db.execSQL("DELETE FROM `user_avatar`");
            db.execSQL("DELETE FROM `plans`");
            db.execSQL("DELETE FROM `Card`");
            db.execSQL("DELETE FROM `mutual_fund`");
            db.execSQL("DELETE FROM `investment`");
            db.execSQL("DELETE FROM `group_members`");
            db.execSQL("DELETE FROM `plan_group`");
            db.execSQL("DELETE FROM `fund_price`");
            db.execSQL("DELETE FROM `user_bank`");
            db.execSQL("DELETE FROM `Earning`");
            db.execSQL("DELETE FROM `NextOfKin`");
            db.execSQL("DELETE FROM `RiskAppetite`");
            db.execSQL("DELETE FROM `Referral`");
            db.execSQL("DELETE FROM `ReferralPayout`");
            db.execSQL("DELETE FROM `FundTransactionDetail`");
            db.execSQL("DELETE FROM `transactions`");
            db.execSQL("DELETE FROM `user_wallet`");
            db.execSQL("DELETE FROM `Contact`");
            db.execSQL("DELETE FROM `group_savings_transaction`");
            db.execSQL("DELETE FROM `CircleWithdrawal`");
            db.execSQL("DELETE FROM `Portfolio`");
            db.execSQL("DELETE FROM `PortfolioGrowth`");
            db.execSQL("DELETE FROM `Badge`");
            db.execSQL("DELETE FROM `Milestone`");
            db.execSQL("DELETE FROM `UnlockedBadgeNotification`");
            db.execSQL("DELETE FROM `DuoInvite`");
            db.execSQL("DELETE FROM `DuoInviteNotification`");
            db.execSQL("DELETE FROM `fund_price_change`");
            db.execSQL("DELETE FROM `current_fund_price`");
            db.execSQL("DELETE FROM `remote_keys`");
            db.execSQL("DELETE FROM `user_address`");
            db.execSQL("DELETE FROM `emergency_fund`");
            db.execSQL("DELETE FROM `balance_summary`");
            db.execSQL("DELETE FROM `plan_transactions`");
            db.execSQL("DELETE FROM `circle_plan`");
            db.execSQL("DELETE FROM `notification`");
            db.execSQL("DELETE FROM `notification_count`");
            db.execSQL("DELETE FROM `Story`");
            db.execSQL("DELETE FROM `Article`");
            db.execSQL("DELETE FROM `CustomEvent`");
            db.execSQL("DELETE FROM `triggers`");
            db.execSQL("DELETE FROM `TriggerSource`");
            db.execSQL("DELETE FROM `TriggerConnection`");
            db.execSQL("DELETE FROM `user_triggers`");
            // The backticks are needed because Index is an SQL keyword.
            db.execSQL("DELETE FROM `Index`");
            db.execSQL("DELETE FROM `index_investment`");
            db.execSQL("DELETE FROM `Holding`");
            db.execSQL("DELETE FROM `holding_stat`");
            db.execSQL("DELETE FROM `holding_info`");
            db.execSQL("DELETE FROM `index_activity`");
            db.execSQL("DELETE FROM `Device`");
            db.execSQL("DELETE FROM `duo_plan`");
            db.execSQL("DELETE FROM `pod_plan`");
            db.execSQL("DELETE FROM `pod_plan_group`");
            db.execSQL("DELETE FROM `duo_transactions`");
            db.execSQL("DELETE FROM `plan_report`");
            db.execSQL("DELETE FROM `recipient_address`");
            db.execSQL("DELETE FROM `circle_balance_summary`");
            db.execSQL("DELETE FROM `GrowthCircle`");
            db.execSQL("DELETE FROM `GrowthSubCircle`");
            db.execSQL("DELETE FROM `managed_portfolio`");
            db.execSQL("DELETE FROM `managed_portfolio_investment`");
            db.execSQL("DELETE FROM `plan_balance_history`");
            db.execSQL("DELETE FROM `managed_portfolio_transactions`");
            db.execSQL("DELETE FROM `bloom_user`");
            db.execSQL("DELETE FROM `bloom_note`");
            db.execSQL("DELETE FROM `hide_balance`");
            // Reached only if every DELETE succeeded. If one throws, for example at `Index`, this
            // line is skipped and endTransaction rolls back all earlier deletes, so the tables
            // before it keep their rows.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is never left open. It
            // commits only when setTransactionSuccessful was called above.
            super.endTransaction();
            // A FULL checkpoint writes the write-ahead log back into the main file before VACUUM.
            // The cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables is called while an outer
            // transaction is open, endTransaction closes only the inner level, inTransaction stays
            // true, and the file is not shrunk.
            if (!db.inTransaction()) {
                // Rebuilds the file without the freed pages, so cleared data no longer takes up
                // disk space.
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns one ReferralDaoImpl per database instance. It is built on the first call and
     * returned unchanged after that, so every caller shares one object.
     */
    @Override
    public ReferralService referralService() {
        // Fast path: once the field is set, no lock is taken. The volatile read makes sure the
        // object seen here is fully constructed.
        if (this.referralService != null) {
            return this.referralService;
        }
        // The lock is this database object, shared by every getter here, so the first calls to two
        // different getters at once also wait for each other briefly.
        synchronized (this) {
            // Checked again under the lock. If threads A and B both saw null above, A builds the
            // instance, and B then finds it set here and returns A's object instead of building a
            // second one.
            if (this.referralService == null) {
                this.referralService = new ReferralDaoImpl(this);
            }
            return this.referralService;
        }
    }

    /**
     * Returns a shared ArticleDaoImpl typed as ItemPageDao, built on the first call. Its converter
     * list comes from ArticleDaoImpl, under the ItemPageDao key in getRequiredTypeConverters.
     */
    @Override
    public ItemPageDao itemPageDao() {
        if (this.itemPageDao != null) {
            return this.itemPageDao;
        }
        synchronized (this) {
            if (this.itemPageDao == null) {
                this.itemPageDao = new ArticleDaoImpl(this);
            }
            return this.itemPageDao;
        }
    }

    /**
     * Returns a shared IndexDaoImpl, built on the first call with this database passed to it, so
     * its queries run on this database's connection and transactions.
     */
    @Override
    public IndexDao indexDao() {
        if (this.indexDao != null) {
            return this.indexDao;
        }
        synchronized (this) {
            if (this.indexDao == null) {
                this.indexDao = new IndexDaoImpl(this);
            }
            return this.indexDao;
        }
    }

    /**
     * Returns a shared BalanceSummaryDaoImpl typed as BalanceSummaryService. The
     * BalanceSummaryService entry in getRequiredTypeConverters names the same class.
     */
    @Override
    public BalanceSummaryService balanceSummaryService() {
        if (this.balanceSummaryService != null) {
            return this.balanceSummaryService;
        }
        synchronized (this) {
            if (this.balanceSummaryService == null) {
                this.balanceSummaryService = new BalanceSummaryDaoImpl(this);
            }
            return this.balanceSummaryService;
        }
    }

    /**
     * Returns a shared BankDaoImpl typed as CachedListDao. This is a different object from the one
     * bankDao() returns, which is a UserBankDao, even though the class names look alike.
     */
    @Override
    public CachedListDao cachedListDao() {
        if (this.cachedListDao != null) {
            return this.cachedListDao;
        }
        synchronized (this) {
            if (this.cachedListDao == null) {
                this.cachedListDao = new BankDaoImpl(this);
            }
            return this.cachedListDao;
        }
    }

    /**
     * Returns a shared BloomNoteDaoImpl, built on the first call and reused for the life of this
     * database instance.
     */
    @Override
    public BloomNoteDao bloomNoteDao() {
        if (this.bloomNoteDao != null) {
            return this.bloomNoteDao;
        }
        synchronized (this) {
            if (this.bloomNoteDao == null) {
                this.bloomNoteDao = new BloomNoteDaoImpl(this);
            }
            return this.bloomNoteDao;
        }
    }

    /**
     * Returns a shared CardDaoImpl. The lazy build means the class is not loaded until the first
     * card query.
     */
    @Override
    public CardDao cardDao() {
        if (this.cardDao != null) {
            return this.cardDao;
        }
        synchronized (this) {
            if (this.cardDao == null) {
                this.cardDao = new CardDaoImpl(this);
            }
            return this.cardDao;
        }
    }

    /**
     * Returns a shared CircleBalanceDaoImpl, built under the database-wide lock on the first call.
     */
    @Override
    public CircleBalanceDao circleBalanceDao() {
        if (this.circleBalanceDao != null) {
            return this.circleBalanceDao;
        }
        synchronized (this) {
            if (this.circleBalanceDao == null) {
                this.circleBalanceDao = new CircleBalanceDaoImpl(this);
            }
            return this.circleBalanceDao;
        }
    }

    /**
     * Returns a shared CirclePlanDaoImpl typed as CircleDao. Its converter entry is also keyed by
     * CircleDao and comes from CirclePlanDaoImpl.
     */
    @Override
    public CircleDao circleDao() {
        if (this.circleDao != null) {
            return this.circleDao;
        }
        synchronized (this) {
            if (this.circleDao == null) {
                this.circleDao = new CirclePlanDaoImpl(this);
            }
            return this.circleDao;
        }
    }

    /**
     * Returns a shared ContactDao object typed as CacheDao. Here ContactDao is the class that gets
     * constructed, and getRequiredTypeConverters reads its converters from ContactDao as well.
     */
    @Override
    public CacheDao cacheDao() {
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new ContactDao(this);
            }
            return this.cacheDao;
        }
    }

    /**
     * Returns a shared CustomEventDaoImpl, built once per database instance on the first call.
     */
    @Override
    public CustomEventDao customEventDao() {
        if (this.customEventDao != null) {
            return this.customEventDao;
        }
        synchronized (this) {
            if (this.customEventDao == null) {
                this.customEventDao = new CustomEventDaoImpl(this);
            }
            return this.customEventDao;
        }
    }

    /**
     * Returns a shared DeviceDaoImpl typed as DeviceService. Its converter entry uses the
     * DeviceService key.
     */
    @Override
    public DeviceService deviceService() {
        if (this.deviceService != null) {
            return this.deviceService;
        }
        synchronized (this) {
            if (this.deviceService == null) {
                this.deviceService = new DeviceDaoImpl(this);
            }
            return this.deviceService;
        }
    }

    /**
     * Returns a shared InviteDao object typed as CircleInviteDao. InviteDao is the constructed
     * class, matching the CircleInviteDao entry in getRequiredTypeConverters.
     */
    @Override
    public CircleInviteDao circleInviteDao() {
        if (this.circleInviteDao != null) {
            return this.circleInviteDao;
        }
        synchronized (this) {
            if (this.circleInviteDao == null) {
                this.circleInviteDao = new InviteDao(this);
            }
            return this.circleInviteDao;
        }
    }

    /**
     * Returns a shared DuoDaoImpl typed as DuoPlanDao, built on the first call.
     */
    @Override
    public DuoPlanDao duoPlanDao() {
        if (this.duoPlanDao != null) {
            return this.duoPlanDao;
        }
        synchronized (this) {
            if (this.duoPlanDao == null) {
                this.duoPlanDao = new DuoDaoImpl(this);
            }
            return this.duoPlanDao;
        }
    }

    /**
     * Returns a shared EmergencyFundDaoImpl, built once under the database-wide lock.
     */
    @Override
    public EmergencyFundDao emergencyFundDao() {
        if (this.emergencyFundDao != null) {
            return this.emergencyFundDao;
        }
        synchronized (this) {
            if (this.emergencyFundDao == null) {
                this.emergencyFundDao = new EmergencyFundDaoImpl(this);
            }
            return this.emergencyFundDao;
        }
    }

    /**
     * Returns a shared GroupDaoImpl typed as SavingsStore. Changing the class built here means
     * changing the SavingsStore converter entry too.
     */
    @Override
    public SavingsStore savingsStore() {
        if (this.savingsStore != null) {
            return this.savingsStore;
        }
        synchronized (this) {
            if (this.savingsStore == null) {
                this.savingsStore = new GroupDaoImpl(this);
            }
            return this.savingsStore;
        }
    }

    /**
     * Returns a shared InvestmentDaoImpl, built on the first call and never replaced.
     */
    @Override
    public InvestmentDao investmentDao() {
        if (this.investmentDao != null) {
            return this.investmentDao;
        }
        synchronized (this) {
            if (this.investmentDao == null) {
                this.investmentDao = new InvestmentDaoImpl(this);
            }
            return this.investmentDao;
        }
    }

    /**
     * Returns a shared ManagedPortfolioDaoImpl typed as ManagedPortfolioService.
     */
    @Override
    public ManagedPortfolioService managedPortfolioService() {
        if (this.managedPortfolioService != null) {
            return this.managedPortfolioService;
        }
        synchronized (this) {
            if (this.managedPortfolioService == null) {
                this.managedPortfolioService = new ManagedPortfolioDaoImpl(this);
            }
            return this.managedPortfolioService;
        }
    }

    /**
     * Returns a shared FundDaoImpl typed as MutualFundDao. The MutualFundDao converter entry is
     * read from FundDaoImpl to match.
     */
    @Override
    public MutualFundDao mutualFundDao() {
        if (this.mutualFundDao != null) {
            return this.mutualFundDao;
        }
        synchronized (this) {
            if (this.mutualFundDao == null) {
                this.mutualFundDao = new FundDaoImpl(this);
            }
            return this.mutualFundDao;
        }
    }

    /**
     * Returns a shared NotificationPagingDaoImpl. It is kept separate from the object that
     * notificationDao() returns, and each has its own field and converter entry.
     */
    @Override
    public NotificationPagingDao notificationPagingDao() {
        if (this.notificationPagingDao != null) {
            return this.notificationPagingDao;
        }
        synchronized (this) {
            if (this.notificationPagingDao == null) {
                this.notificationPagingDao = new NotificationPagingDaoImpl(this);
            }
            return this.notificationPagingDao;
        }
    }

    /**
     * Returns a shared PlanGroupDaoImpl typed as PlanGroupStore, built on the first call.
     */
    @Override
    public PlanGroupStore planGroupStore() {
        if (this.planGroupStore != null) {
            return this.planGroupStore;
        }
        synchronized (this) {
            if (this.planGroupStore == null) {
                this.planGroupStore = new PlanGroupDaoImpl(this);
            }
            return this.planGroupStore;
        }
    }

    /**
     * Returns a shared PlanDaoImpl, built once per database instance.
     */
    @Override
    public PlanDao planDao() {
        if (this.planDao != null) {
            return this.planDao;
        }
        synchronized (this) {
            if (this.planDao == null) {
                this.planDao = new PlanDaoImpl(this);
            }
            return this.planDao;
        }
    }

    /**
     * Returns a shared PodPlanDaoImpl typed as PodPlanService.
     */
    @Override
    public PodPlanService podPlanService() {
        if (this.podPlanService != null) {
            return this.podPlanService;
        }
        synchronized (this) {
            if (this.podPlanService == null) {
                this.podPlanService = new PodPlanDaoImpl(this);
            }
            return this.podPlanService;
        }
    }

    /**
     * Returns a shared NotificationDaoImpl, built under the database-wide lock on the first call.
     */
    @Override
    public NotificationDao notificationDao() {
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDaoImpl(this);
            }
            return this.notificationDao;
        }
    }

    /**
     * Returns a shared RiskAppetiteDaoImpl, built on the first call.
     */
    @Override
    public RiskAppetiteDao riskAppetiteDao() {
        if (this.riskAppetiteDao != null) {
            return this.riskAppetiteDao;
        }
        synchronized (this) {
            if (this.riskAppetiteDao == null) {
                this.riskAppetiteDao = new RiskAppetiteDaoImpl(this);
            }
            return this.riskAppetiteDao;
        }
    }

    /**
     * Returns a shared StoryDaoImpl typed as TransactionDao. The TransactionDao converter entry is
     * read from StoryDaoImpl to match.
     */
    @Override
    public TransactionDao transactionDao() {
        if (this.transactionDao != null) {
            return this.transactionDao;
        }
        synchronized (this) {
            if (this.transactionDao == null) {
                this.transactionDao = new StoryDaoImpl(this);
            }
            return this.transactionDao;
        }
    }

    /**
     * Returns a shared TransactionDaoImpl typed as TransactionStore. This is a different object
     * from the one transactionDao() returns.
     */
    @Override
    public TransactionStore transactionStore() {
        if (this.transactionStore != null) {
            return this.transactionStore;
        }
        synchronized (this) {
            if (this.transactionStore == null) {
                this.transactionStore = new TransactionDaoImpl(this);
            }
            return this.transactionStore;
        }
    }

    /**
     * ForeignMarketDao declares no queries, so its implementation has no statements.
     */
    @Override
    public ForeignMarketDao foreignMarketDao() {
        if (this.foreignMarketDao != null) {
            return this.foreignMarketDao;
        }
        synchronized (this) {
            if (this.foreignMarketDao == null) {
                // Compiles only while ForeignMarketDao has no abstract methods. Once the interface
                // gains a query, this line has to build a real implementation, and
                // getRequiredTypeConverters may need an entry for it.
                this.foreignMarketDao = new ForeignMarketDao() {
                };
            }
            return this.foreignMarketDao;
        }
    }

  /**
   * Maps each DAO interface to the type converters that its generated implementation requires.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are DAO interfaces. Each value comes from a static method of the class that the
    // matching getter constructs. Room's base class reads this during setup and checks that each
    // listed converter was supplied through the builder.
    HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
    // Keyed by CachedListDao with BankDaoImpl's list, matching cachedListDao(), not by BankDao.
    map.put(CachedListDao.class, BankDaoImpl.getRequiredConverters());
    // UserDao's converters come from FinanceDaoImpl because userDao() constructs a FinanceDaoImpl.
    map.put(UserDao.class, FinanceDaoImpl.getRequiredConverters());
    map.put(CardDao.class, CardDaoImpl.getRequiredConverters());
    map.put(PlanDao.class, PlanDaoImpl.getRequiredConverters());
    map.put(DuoPlanDao.class, DuoDaoImpl.getRequiredConverters());
    map.put(PodPlanService.class, PodPlanDaoImpl.getRequiredConverters());
    map.put(MutualFundDao.class, FundDaoImpl.getRequiredConverters());
    map.put(InvestmentDao.class, InvestmentDaoImpl.getRequiredConverters());
    map.put(SavingsStore.class, GroupDaoImpl.getRequiredConverters());
    map.put(PlanGroupStore.class, PlanGroupDaoImpl.getRequiredConverters());
    map.put(TransactionStore.class, TransactionDaoImpl.getRequiredConverters());
    map.put(UserWalletDao.class, UserWalletDaoImpl.getRequiredConverters());
    // BankDao's converters come from UserBankDao, the class that bankDao() constructs.
    map.put(BankDao.class, UserBankDao.getRequiredConverters());
    map.put(ReferralService.class, ReferralDaoImpl.getRequiredConverters());
    // CacheDao is paired with ContactDao, which is what cacheDao() builds.
    map.put(CacheDao.class, ContactDao.getRequiredConverters());
    map.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    map.put(CircleInviteDao.class, InviteDao.getRequiredConverters());
    map.put(RiskAppetiteDao.class, RiskAppetiteDaoImpl.getRequiredConverters());
    map.put(EmergencyFundDao.class, EmergencyFundDaoImpl.getRequiredConverters());
    map.put(CircleDao.class, CirclePlanDaoImpl.getRequiredConverters());
    map.put(BalanceSummaryService.class, BalanceSummaryDaoImpl.getRequiredConverters());
    map.put(CircleBalanceDao.class, CircleBalanceDaoImpl.getRequiredConverters());
    map.put(NotificationPagingDao.class, NotificationPagingDaoImpl.getRequiredConverters());
    map.put(ItemPageDao.class, ArticleDaoImpl.getRequiredConverters());
    // TransactionDao's list is read from StoryDaoImpl, the class that transactionDao() constructs.
    map.put(TransactionDao.class, StoryDaoImpl.getRequiredConverters());
    map.put(CustomEventDao.class, CustomEventDaoImpl.getRequiredConverters());
    // TransactionPagingDao's list is read from TriggerDao, the class that transactionPagingDao()
    // constructs, while UserTriggerDao on the next line uses TriggerDaoImpl.
    map.put(TransactionPagingDao.class, TriggerDao.getRequiredConverters());
    map.put(UserTriggerDao.class, TriggerDaoImpl.getRequiredConverters());
    map.put(IndexDao.class, IndexDaoImpl.getRequiredConverters());
    map.put(DeviceService.class, DeviceDaoImpl.getRequiredConverters());
    map.put(ManagedPortfolioService.class, ManagedPortfolioDaoImpl.getRequiredConverters());
    map.put(BloomNoteDao.class, BloomNoteDaoImpl.getRequiredConverters());
    // Unlike the other entries, the value for BaseDao comes from AbstractListDao.emptyList()
    // rather than from a getRequiredConverters method.
    map.put(app.data.dao.BaseDao.class, app.data.dao.AbstractListDao.emptyList());
    return map;
  }

  /**
   * Returns a shared TriggerDao object typed as TransactionPagingDao. It uses the same unlocked
   * check, lock on this, and second check as the getters above, written with an else branch.
   */
  @Override
  public TransactionPagingDao transactionPagingDao() {
    if (transactionPagingDao != null) {
      return transactionPagingDao;
    } else {
      synchronized(this) {
        if(transactionPagingDao == null) {
          // Built under the lock only if no other thread set the field while this thread was
          // waiting.
          transactionPagingDao = new TriggerDao(this);
        }
        return transactionPagingDao;
      }
    }
  }

  /**
   * Returns a shared UserBankDao typed as BankDao. This is a different object and class from the
   * one cachedListDao() returns.
   */
  @Override
  public BankDao bankDao() {
    if (bankDao != null) {
      return bankDao;
    } else {
      synchronized(this) {
        if(bankDao == null) {
          bankDao = new UserBankDao(this);
        }
        return bankDao;
      }
    }
  }

  /**
   * Returns a shared FinanceDaoImpl typed as UserDao, built on the first call.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new FinanceDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns a shared TriggerDaoImpl typed as UserTriggerDao. The similarly named TriggerDao class
   * backs transactionPagingDao().
   */
  @Override
  public UserTriggerDao userTriggerDao() {
    if (userTriggerDao != null) {
      return userTriggerDao;
    } else {
      synchronized(this) {
        if(userTriggerDao == null) {
          userTriggerDao = new TriggerDaoImpl(this);
        }
        return userTriggerDao;
      }
    }
  }

  /**
   * Returns a shared UserWalletDaoImpl, built once under the database-wide lock.
   */
  @Override
  public UserWalletDao userWalletDao() {
    if (userWalletDao != null) {
      return userWalletDao;
    } else {
      synchronized(this) {
        if(userWalletDao == null) {
          userWalletDao = new UserWalletDaoImpl(this);
        }
        return userWalletDao;
      }
    }
  }

  /**
   * Room adds these migrations to the ones set on the builder when it sets up the database. The
   * specs map is not used, which matches the empty set returned by getRequiredAutoMigrationSpecs.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Each call builds new Migration objects. The list from Arrays.asList has a fixed size, so
    // adding or removing entries on it throws.
    return Arrays.asList(new Migration[]{new Migration21To22(), new Migration22To23(),
        new Migration23To24(), new Migration24To25(),
        new Migration25To26(), new Migration26To27(), new Migration27To28(), new Migration28To29(),
        new Migration29To30(), new Migration30To31(), new Migration31To32(),
        new Migration32To33(), new Migration33To34(), new DatabaseMigration34To35(), new Migration35To36()});
  }

  /**
   * Returns an empty set, so Room requires no AutoMigrationSpec instances from the builder for
   * this database.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new mutable set is made on each call, so a caller that adds to it does not affect later
    // calls.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
