/*
 * Upgrades a Room database from schema version 35 to 36 by running a fixed sequence of SQL
 * statements on the open database. The sequence removes four tables, adds columns to existing
 * tables and creates the tables that are new in version 36. It then rebuilds plan_group and
 * circle_plan by copying their rows into freshly defined tables that take over their names. After
 * the last statement it hands the database to an auto-migration spec's onPostMigrate hook. Nothing
 * is conditional: each statement runs once, in order, and the first one that fails throws out of
 * migrate.
 */
package com.beldavik.android.data;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Hand-written migration that Room selects when an installed database at version 35 must be opened
 * by code expecting version 36. Room compares the resulting tables with its expected schema after
 * migrate returns, so every column name, type, nullability and default written here has to match
 * the entity definitions exactly, or opening the database fails.
 */
class Migration35To36 extends Migration {

    /**
     * Hook run once at the very end of migrate, after both table rebuilds, so it sees the final
     * version 36 layout.
     */
    private final AutoMigrationSpec callback;

    public Migration35To36() {
        // Start and end versions: this object covers exactly one step, 35 to 36. An upgrade from
        // an older version needs other migrations to bring the database to 35 first.
        super(35, 36);
        // A new spec instance per migration object; it holds no state between runs.
        callback = new DefaultMigrationCallback();
    }

    /**
     * Statements run in the order written, and each execSQL result is discarded. The drops come
     * first, the column additions and new tables next, and the rebuilds last, so each rebuild
     * copies from a table that already has its added columns.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The drops have no IF EXISTS clause, so version 35 must contain all four tables. If one
        // is missing, the statement throws and the upgrade stops. Their rows are discarded and are
        // not copied anywhere.
        database.execSQL("DROP TABLE `donation_plan`");
        database.execSQL("DROP TABLE `donation_transaction`");
        database.execSQL("DROP TABLE `CircleInvite`");
        database.execSQL("DROP TABLE `CircleInviteNotification`");
        // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a non-null
        // default. That is why each NOT NULL addition carries a DEFAULT, which every existing row
        // receives, here 0.
        database.execSQL("ALTER TABLE `user` ADD COLUMN `hasAvailableBirthdayFeeWaiver` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `user` ADD COLUMN `isBloomUser` INTEGER NOT NULL DEFAULT 0");
        // Nullable additions need no default, and existing user rows simply hold NULL in both new
        // columns.
        database.execSQL("ALTER TABLE `user` ADD COLUMN `pre_hni_status_status` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `user` ADD COLUMN `pre_hni_status_checks` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `mutual_fund` ADD COLUMN `stocks` TEXT DEFAULT NULL");
        // Existing investment rows get an empty string here rather than NULL, because the column
        // is NOT NULL.
        database.execSQL("ALTER TABLE `investment` ADD COLUMN `purchased_fund_fund_fundManager` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `investment` ADD COLUMN `purchased_fund_fund_composition` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `investment` ADD COLUMN `purchased_fund_fund_stocks` TEXT DEFAULT NULL");
        // These three plan_group columns are added to the old table, but the rebuild further down
        // does not copy them, so the final plan_group rows hold NULL in team, category and
        // triggerId.
        database.execSQL("ALTER TABLE `plan_group` ADD COLUMN `team` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `plan_group` ADD COLUMN `category` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `plan_group` ADD COLUMN `triggerId` TEXT DEFAULT NULL");
        // Amounts in balance_summary are TEXT. Existing rows are given the literal strings '0.0'
        // and '0' from the defaults below, not numbers.
        database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `investment_bloom_note_planExist` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `investment_bloom_note_planBalance` TEXT NOT NULL DEFAULT '0.0'");
        database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `total_nairaInvestments` TEXT NOT NULL DEFAULT '0'");
        database.execSQL("ALTER TABLE `balance_summary` ADD COLUMN `total_usdInvestments` TEXT NOT NULL DEFAULT '0'");
        database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `senderAvatar` TEXT DEFAULT NULL");
        // As with plan_group, circle_plan is rebuilt below. After the rebuild, locked comes from
        // the new table's DEFAULT 0, and the three plan_group_ columns end up NULL.
        database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `locked` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `plan_group_team` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `plan_group_category` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `plan_group_triggerId` TEXT DEFAULT NULL");

        // Story needs only this one nullable column, so it is altered in place and not rebuilt.
        database.execSQL("ALTER TABLE `Story` ADD COLUMN `youtubeUrl` TEXT DEFAULT NULL");

        // CREATE TABLE IF NOT EXISTS leaves any existing table of the same name untouched,
        // whatever its columns. DuoInvite allows a NULL inviteeFullName and has isInterestFree.
        // DuoInviteNotification, on the next line, requires inviteeFullName and has no
        // isInterestFree.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DuoInvite` (`createdOn` TEXT NOT NULL, `description` TEXT NOT NULL, `frequency` TEXT NOT NULL, `id` TEXT NOT NULL, `inviteeAvatar` TEXT NOT NULL, `inviteeFullName` TEXT, `inviteeId` TEXT NOT NULL, `inviteeUsername` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerAvatar` TEXT NOT NULL, `ownerFullName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerUsername` TEXT NOT NULL, `periodicAmount` REAL NOT NULL, `byDay` INTEGER, `status` TEXT NOT NULL, `hasExpired` INTEGER NOT NULL, `interestRate` REAL NOT NULL, `daysToExpire` TEXT NOT NULL, `relativeDate` TEXT NOT NULL, `maturityDate` TEXT NOT NULL, `isInterestFree` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `DuoInviteNotification` (`createdOn` TEXT NOT NULL, `description` TEXT NOT NULL, `frequency` TEXT NOT NULL, `id` TEXT NOT NULL, `inviteeAvatar` TEXT NOT NULL, `inviteeFullName` TEXT NOT NULL, `inviteeId` TEXT NOT NULL, `inviteeUsername` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerAvatar` TEXT NOT NULL, `ownerFullName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerUsername` TEXT NOT NULL, `periodicAmount` REAL NOT NULL, `byDay` INTEGER, `status` TEXT NOT NULL, `hasExpired` INTEGER NOT NULL, `interestRate` REAL NOT NULL, `daysToExpire` TEXT NOT NULL, `relativeDate` TEXT NOT NULL, `maturityDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The sports_ and others_ prefixes keep two parallel sets of balance, planExists and tags
        // in one row per id. Both planExists columns default to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `circle_balance_summary` (`id` TEXT NOT NULL, `sports_balance` REAL NOT NULL, `sports_planExists` INTEGER NOT NULL DEFAULT 0, `sports_tags` TEXT NOT NULL, `others_balance` REAL NOT NULL, `others_planExists` INTEGER NOT NULL DEFAULT 0, `others_tags` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // circle_ prefixed columns hold a flattened nested record inside each GrowthCircle row.
        // The integer circle_id is separate from the row's own integer primary key id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `GrowthCircle` (`id` INTEGER NOT NULL, `imageUrlMobile` TEXT, `action` TEXT, `circle_id` INTEGER NOT NULL, `circle_groupTags` TEXT NOT NULL, `circle_groupDescription` TEXT, `circle_groupId` TEXT NOT NULL, `circle_name` TEXT NOT NULL, `circle_linkCode` TEXT NOT NULL, `circle_triggerId` TEXT, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `GrowthSubCircle` (`id` INTEGER NOT NULL, `groupTags` TEXT NOT NULL, `groupDescription` TEXT, `groupId` TEXT NOT NULL, `name` TEXT NOT NULL, `linkCode` TEXT NOT NULL, `triggerId` TEXT, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `managed_portfolio` (`assets` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `riskLevel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Prefixed column groups (status_, frequency_, recurrence_, holdings_, and
        // holdings_managed_portfolio_ one level deeper) flatten nested values into a single row
        // keyed by id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `managed_portfolio_investment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `createdOn` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `debitCard` TEXT, `isDeleted` INTEGER NOT NULL, `ownerName` TEXT, `ownerID` TEXT NOT NULL, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, `holdings_id` TEXT NOT NULL, `holdings_assets` TEXT NOT NULL, `holdings_currentValue` TEXT NOT NULL, `holdings_weightedReturn` REAL NOT NULL, `holdings_managed_portfolio_description` TEXT NOT NULL, `holdings_managed_portfolio_id` TEXT NOT NULL, `holdings_managed_portfolio_name` TEXT NOT NULL, `holdings_managed_portfolio_riskLevel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by an integer id, not by planId, so one plan can have many history rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `plan_balance_history` (`balance` REAL NOT NULL, `date` TEXT NOT NULL, `id` INTEGER NOT NULL, `planId` TEXT NOT NULL, `principal` REAL NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is the pair (id, planId), so the same id may appear once per plan.
        // Inserting a second row with an identical pair violates the key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `managed_portfolio_transactions` (`id` TEXT NOT NULL, `transactionDate` TEXT NOT NULL, `transactionHumanDate` TEXT NOT NULL, `amountString` TEXT NOT NULL, `newBalance` TEXT, `transactionEntry` TEXT NOT NULL, `transactionReference` TEXT NOT NULL, `transactionStatus` TEXT NOT NULL, `transactionType` TEXT, `planId` TEXT NOT NULL, `sessionId` TEXT, `sourceBankAccount` TEXT, `sourceBankName` TEXT, `sourceBankAccountName` TEXT, `sourceBankAccountNumber` TEXT, `bankAvatar` TEXT, `feeInKobo` TEXT, `requestStatus` TEXT NOT NULL, `dateProcessed` TEXT, `bankName` TEXT, `bankAccountNumber` TEXT, `bankAccountName` TEXT, `cardNumber` TEXT, `cardType` TEXT, `source_planId` TEXT, `source_planName` TEXT, `source_productType` TEXT, `destination_planId` TEXT, `destination_planName` TEXT, `destination_productType` TEXT, PRIMARY KEY(`id`, `planId`))");
        // Keyed by ownerId, so the table holds at most one row per owner.
        database.execSQL("CREATE TABLE IF NOT EXISTS `bloom_user` (`ownerId` TEXT NOT NULL, `active` INTEGER NOT NULL, `relationship_manager_avatar` TEXT, `relationship_manager_email` TEXT, `relationship_manager_firstName` TEXT, `relationship_manager_lastName` TEXT, `relationship_manager_phoneNumber` TEXT, PRIMARY KEY(`ownerId`))");
        // triggersBalance is the only column here with a default (0.0), so an insert that omits it
        // still succeeds.
        database.execSQL("CREATE TABLE IF NOT EXISTS `bloom_note` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `goalAmount` TEXT NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `interestRate` REAL NOT NULL, `principal` TEXT NOT NULL, `currentValue` TEXT NOT NULL, `bookReturns` TEXT, `availableReturns` TEXT NOT NULL, `createdOn` TEXT NOT NULL, `ownerID` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `isInterestFree` INTEGER NOT NULL, `ownerName` TEXT, `isDeleted` INTEGER NOT NULL, `debitCard` TEXT, `triggersBalance` REAL NOT NULL DEFAULT 0.0, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `withdrawal_infocanWithdraw` INTEGER NOT NULL, `withdrawal_infoholdingPeriodDays` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A single integer flag per integer id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `hide_balance` (`hide` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        // Rebuild plan_group and circle_plan with the new column layout, copying existing rows
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_plan_group` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `ownerName` TEXT, `ownerAvatar` TEXT, `description` TEXT, `periodicAmount` TEXT NOT NULL, `historicalBalance` TEXT NOT NULL, `balance` TEXT NOT NULL, `target` TEXT NOT NULL, `memberCount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `interestRate` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isMatured` INTEGER NOT NULL, `groupType` TEXT NOT NULL, `linkCode` TEXT NOT NULL, `link` TEXT NOT NULL, `circleTags` TEXT NOT NULL, `team` TEXT, `eventRequiredAmount` TEXT NOT NULL, `category` TEXT, `isApproved` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `circleImages` TEXT NOT NULL, `groupFrequency` TEXT NOT NULL, `triggerId` TEXT, `displayPriority` INTEGER, `historicalReturns` TEXT, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, PRIMARY KEY(`id`))");

        // SQLite cannot reorder or redefine existing columns in place, so the table is recreated:
        // create a new table, copy the rows, drop the old one, rename the new one. The two column
        // lists pair up by position, so a name added to one list without the other shifts every
        // later value. Columns absent from the lists (team, category, triggerId) are filled with
        // NULL. A copied row holding NULL in a column declared NOT NULL in the new table makes
        // this INSERT throw.
        database.execSQL("INSERT INTO `_new_plan_group` (`id`,`name`,`ownerId`,`ownerName`,`ownerAvatar`,`description`,`periodicAmount`,`historicalBalance`,`balance`,`target`,`memberCount`,`startDate`,`endDate`,`interestRate`,`isDeleted`,`isLocked`,`isMatured`,`groupType`,`linkCode`,`link`,`circleTags`,`eventRequiredAmount`,`isApproved`,`isPublic`,`circleImages`,`groupFrequency`,`displayPriority`,`historicalReturns`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`) SELECT `id`,`name`,`ownerId`,`ownerName`,`ownerAvatar`,`description`,`periodicAmount`,`historicalBalance`,`balance`,`target`,`memberCount`,`startDate`,`endDate`,`interestRate`,`isDeleted`,`isLocked`,`isMatured`,`groupType`,`linkCode`,`link`,`circleTags`,`eventRequiredAmount`,`isApproved`,`isPublic`,`circleImages`,`groupFrequency`,`displayPriority`,`historicalReturns`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text` FROM `plan_group`");
        // The old table has to be dropped before the rename, because the rename would collide with
        // the existing name.
        database.execSQL("DROP TABLE `plan_group`");
        // After the rename, plan_group has the new column layout and keeps the copied rows.
        database.execSQL("ALTER TABLE `_new_plan_group` RENAME TO `plan_group`");

        // pendingCycle and locked carry DEFAULT 0 so that rows copied without those values still
        // satisfy NOT NULL. pendingCycle is copied from the old table; locked is not.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_circle_plan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `amount` TEXT NOT NULL, `goalAmount` TEXT, `startDate` TEXT, `withdrawalDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `pendingCycle` INTEGER NOT NULL DEFAULT 0, `newCycle` INTEGER NOT NULL, `historicalBalance` TEXT, `balance` TEXT NOT NULL, `historicalReturns` TEXT, `createdOn` TEXT, `ownerId` TEXT, `createdHumanDate` TEXT, `interestRate` REAL NOT NULL, `isInterestFree` INTEGER, `ownerName` TEXT, `daysToMaturity` INTEGER NOT NULL, `locked` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER, `debitCard` TEXT, `frequency_id` INTEGER, `frequency_name` TEXT, `frequency_value` INTEGER, `frequency_days` INTEGER, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, `status_id` TEXT, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT, `plan_group_id` TEXT NOT NULL, `plan_group_name` TEXT NOT NULL, `plan_group_ownerId` TEXT NOT NULL, `plan_group_ownerName` TEXT, `plan_group_ownerAvatar` TEXT, `plan_group_description` TEXT, `plan_group_periodicAmount` TEXT NOT NULL, `plan_group_historicalBalance` TEXT NOT NULL, `plan_group_balance` TEXT NOT NULL, `plan_group_target` TEXT NOT NULL, `plan_group_memberCount` TEXT NOT NULL, `plan_group_startDate` TEXT NOT NULL, `plan_group_endDate` TEXT, `plan_group_interestRate` TEXT NOT NULL, `plan_group_isDeleted` INTEGER NOT NULL, `plan_group_isLocked` INTEGER NOT NULL, `plan_group_isMatured` INTEGER NOT NULL, `plan_group_groupType` TEXT NOT NULL, `plan_group_linkCode` TEXT NOT NULL, `plan_group_link` TEXT NOT NULL, `plan_group_circleTags` TEXT NOT NULL, `plan_group_team` TEXT, `plan_group_eventRequiredAmount` TEXT NOT NULL, `plan_group_category` TEXT, `plan_group_isApproved` INTEGER NOT NULL, `plan_group_isPublic` INTEGER NOT NULL, `plan_group_circleImages` TEXT NOT NULL, `plan_group_groupFrequency` TEXT NOT NULL, `plan_group_triggerId` TEXT, `plan_group_displayPriority` INTEGER, `plan_group_historicalReturns` TEXT, `plan_group_recurrence_frequency` INTEGER, `plan_group_recurrence_byDay` INTEGER, `plan_group_recurrence_text` TEXT, PRIMARY KEY(`id`))");

        // Same positional pairing as the plan_group copy. locked is left out and takes its default
        // of 0, and plan_group_team, plan_group_category and plan_group_triggerId are left out and
        // become NULL. For example, an old row with locked = 1 arrives with locked = 0.
        database.execSQL("INSERT INTO `_new_circle_plan` (`id`,`name`,`email`,`amount`,`goalAmount`,`startDate`,`withdrawalDate`,`lastChargeDate`,`nextChargeDate`,`pendingCycle`,`newCycle`,`historicalBalance`,`balance`,`historicalReturns`,`createdOn`,`ownerId`,`createdHumanDate`,`interestRate`,`isInterestFree`,`ownerName`,`daysToMaturity`,`isDeleted`,`debitCard`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`status_id`,`status_name`,`status_description`,`status_value`,`plan_group_id`,`plan_group_name`,`plan_group_ownerId`,`plan_group_ownerName`,`plan_group_ownerAvatar`,`plan_group_description`,`plan_group_periodicAmount`,`plan_group_historicalBalance`,`plan_group_balance`,`plan_group_target`,`plan_group_memberCount`,`plan_group_startDate`,`plan_group_endDate`,`plan_group_interestRate`,`plan_group_isDeleted`,`plan_group_isLocked`,`plan_group_isMatured`,`plan_group_groupType`,`plan_group_linkCode`,`plan_group_link`,`plan_group_circleTags`,`plan_group_eventRequiredAmount`,`plan_group_isApproved`,`plan_group_isPublic`,`plan_group_circleImages`,`plan_group_groupFrequency`,`plan_group_displayPriority`,`plan_group_historicalReturns`,`plan_group_recurrence_frequency`,`plan_group_recurrence_byDay`,`plan_group_recurrence_text`) SELECT `id`,`name`,`email`,`amount`,`goalAmount`,`startDate`,`withdrawalDate`,`lastChargeDate`,`nextChargeDate`,`pendingCycle`,`newCycle`,`historicalBalance`,`balance`,`historicalReturns`,`createdOn`,`ownerId`,`createdHumanDate`,`interestRate`,`isInterestFree`,`ownerName`,`daysToMaturity`,`isDeleted`,`debitCard`,`frequency_id`,`frequency_name`,`frequency_value`,`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`,`status_id`,`status_name`,`status_description`,`status_value`,`plan_group_id`,`plan_group_name`,`plan_group_ownerId`,`plan_group_ownerName`,`plan_group_ownerAvatar`,`plan_group_description`,`plan_group_periodicAmount`,`plan_group_historicalBalance`,`plan_group_balance`,`plan_group_target`,`plan_group_memberCount`,`plan_group_startDate`,`plan_group_endDate`,`plan_group_interestRate`,`plan_group_isDeleted`,`plan_group_isLocked`,`plan_group_isMatured`,`plan_group_groupType`,`plan_group_linkCode`,`plan_group_link`,`plan_group_circleTags`,`plan_group_eventRequiredAmount`,`plan_group_isApproved`,`plan_group_isPublic`,`plan_group_circleImages`,`plan_group_groupFrequency`,`plan_group_displayPriority`,`plan_group_historicalReturns`,`plan_group_recurrence_frequency`,`plan_group_recurrence_byDay`,`plan_group_recurrence_text` FROM `circle_plan`");
        // Dropped only after the copy above has finished, so no rows are lost between the two
        // steps.
        database.execSQL("DROP TABLE `circle_plan`");
        database.execSQL("ALTER TABLE `_new_circle_plan` RENAME TO `circle_plan`");
        // Called last so the hook runs against the finished schema. As defined in
        // DefaultMigrationCallback, it only invokes the interface default.
        callback.onPostMigrate(database);
    }
}
