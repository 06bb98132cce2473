/*
 * Upgrades a Room SQLite database from schema version 34 to 35, all within the single migrate call
 * that Room makes when opening an older database. It first adds four nullable REAL columns to the
 * existing emergency_fund table, then creates six tables that version 34 did not need to have.
 * Statements run in order on the same connection, and if any one throws, the upgrade fails and
 * Room does not treat the database as being at version 35. After migrate returns, Room checks the
 * resulting tables against its entity definitions, so every column name, type, NOT NULL flag,
 * default and primary key here must match them exactly.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Package-private, so only code in com.beldavik.android.data can create an instance and register
 * it with the database builder.
 */
class DatabaseMigration34To35 extends Migration {

    public DatabaseMigration34To35() {
        // Room selects this migration when the file on disk reports version 34 and the target is
        // 35. It can also use it as one step in a chain of migrations covering a wider version
        // range.
        super(34, 35);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {

        // SQLite's ADD COLUMN keeps existing rows and fills the new column with NULL for each of
        // them. An existing emergency_fund row therefore reads as having no month, quarter, year
        // or lifetime value until it is next written.
        database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `earningPeriod_month` REAL DEFAULT NULL");

        database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `earningPeriod_quarter` REAL DEFAULT NULL");

        database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `earningPeriod_year` REAL DEFAULT NULL");

        // These four earningPeriod columns also appear, with the same names and REAL type, in
        // duo_plan, where Room's validation likewise expects them to be nullable.
        database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `earningPeriod_lifetime` REAL DEFAULT NULL");

        // IF NOT EXISTS skips creation when a table of this name is already present and leaves its
        // columns untouched. Room's check after migration would then fail if that older table
        // differed from the definition below.
        database.execSQL("CREATE TABLE IF NOT EXISTS `duo_plan` (" +
                "`id` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`userFirstName` TEXT NOT NULL, " +
                "`partnerFirstName` TEXT NOT NULL, " +
                "`pods` TEXT, " +
                "`createdOn` TEXT NOT NULL, " +
                "`isDeleted` INTEGER NOT NULL, " +
                "`duoAvatar_user` TEXT, " +
                "`duoAvatar_partner` TEXT, " +
                "`duoBalance_userBalance` REAL, " +
                "`duoBalance_partnerBalance` REAL, " +
                "`duoBalance_totalBalance` REAL, " +
                "`earningPeriod_month` REAL, " +
                "`earningPeriod_quarter` REAL, " +
                "`earningPeriod_year` REAL, " +
                "`earningPeriod_lifetime` REAL, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // The largest new table stores each row flat. Its owner_plan_ columns repeat, column for
        // column, the set that pod_plan_group holds without the prefix. Because validation is
        // exact, any change to that shared set has to be made in both tables. Only id, name, the
        // two first names, interestRate and the owner_plan_ columns declared NOT NULL are
        // mandatory.
        database.execSQL("CREATE TABLE IF NOT EXISTS `pod_plan` (" +
                "`id` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`userFirstName` TEXT NOT NULL, " +
                "`partnerFirstName` TEXT NOT NULL, " +
                "`target` TEXT, " +
                "`createdOn` TEXT, " +
                "`interestRate` REAL NOT NULL, " +
                "`isInterestFree` INTEGER, " +
                "`isDeleted` INTEGER, " +
                "`duoId` TEXT, " +
                "`duoName` TEXT, " +
                "`duoPreset_id` INTEGER, " +
                "`duoPreset_name` TEXT, " +
                "`duoPreset_description` TEXT, " +
                "`duoPreset_imageUrlSmall` TEXT, " +
                "`duoPreset_imageUrlLarge` TEXT, " +
                "`duoAvatar_user` TEXT, " +
                "`duoAvatar_partner` TEXT, " +
                "`duoBalance_userBalance` REAL, " +
                "`duoBalance_partnerBalance` REAL, " +
                "`duoBalance_totalBalance` REAL, " +
                "`owner_plan_id` TEXT NOT NULL, " +
                "`owner_plan_name` TEXT NOT NULL, " +
                "`owner_plan_email` TEXT, " +
                "`owner_plan_description` TEXT, " +
                "`owner_plan_amount` TEXT NOT NULL, " +
                "`owner_plan_startDate` TEXT, " +
                "`owner_plan_withdrawalDate` TEXT, " +
                "`owner_plan_lastChargeDate` TEXT, " +
                "`owner_plan_nextChargeDate` TEXT, " +
                "`owner_plan_pendingCycle` INTEGER NOT NULL DEFAULT 0, " +
                "`owner_plan_newCycle` INTEGER NOT NULL, " +
                "`owner_plan_historicalBalance` TEXT, " +
                "`owner_plan_balance` TEXT NOT NULL, " +
                "`owner_plan_historicalReturns` TEXT, " +
                "`owner_plan_createdOn` TEXT, " +
                "`owner_plan_ownerId` TEXT, " +
                "`owner_plan_locked` INTEGER NOT NULL, " +
                "`owner_plan_hasOnboardedPod` INTEGER NOT NULL, " +
                "`owner_plan_createdHumanDate` TEXT, " +
                "`owner_plan_interestRate` REAL NOT NULL, " +
                "`owner_plan_isInterestFree` INTEGER, " +
                "`owner_plan_ownerName` TEXT, " +
                "`owner_plan_daysToMaturity` INTEGER NOT NULL, " +
                "`owner_plan_isDeleted` INTEGER, " +
                "`owner_plan_debitCard` TEXT, " +
                "`owner_plan_frequency_id` INTEGER, " +
                "`owner_plan_frequency_name` TEXT, " +
                "`owner_plan_frequency_value` INTEGER, " +
                "`owner_plan_frequency_days` INTEGER, " +
                "`owner_plan_recurrence_frequency` INTEGER, " +
                "`owner_plan_recurrence_byDay` INTEGER, " +
                "`owner_plan_recurrence_text` TEXT, " +
                "`owner_plan_status_id` TEXT, " +
                "`owner_plan_status_name` TEXT, " +
                "`owner_plan_status_description` TEXT, " +
                "`owner_plan_status_value` TEXT, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // Unlike the other NOT NULL columns, pendingCycle carries DEFAULT 0, so an insert that
        // omits it stores 0 instead of failing. The DEFAULT clause is part of the schema Room
        // compares, so it must stay in step with pod_plan's owner_plan_pendingCycle.
        database.execSQL("CREATE TABLE IF NOT EXISTS `pod_plan_group` (" +
                "`id` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`email` TEXT, " +
                "`description` TEXT, " +
                "`amount` TEXT NOT NULL, " +
                "`startDate` TEXT, " +
                "`withdrawalDate` TEXT, " +
                "`lastChargeDate` TEXT, " +
                "`nextChargeDate` TEXT, " +
                "`pendingCycle` INTEGER NOT NULL DEFAULT 0, " +
                "`newCycle` INTEGER NOT NULL, " +
                "`historicalBalance` TEXT, " +
                "`balance` TEXT NOT NULL, " +
                "`historicalReturns` TEXT, " +
                "`createdOn` TEXT, " +
                "`ownerId` TEXT, " +
                "`locked` INTEGER NOT NULL, " +
                "`hasOnboardedPod` INTEGER NOT NULL, " +
                "`createdHumanDate` TEXT, " +
                "`interestRate` REAL NOT NULL, " +
                "`isInterestFree` INTEGER, " +
                "`ownerName` TEXT, " +
                "`daysToMaturity` INTEGER NOT NULL, " +
                "`isDeleted` INTEGER, " +
                "`debitCard` TEXT, " +
                "`frequency_id` INTEGER, " +
                "`frequency_name` TEXT, " +
                "`frequency_value` INTEGER, " +
                "`frequency_days` INTEGER, " +
                "`recurrence_frequency` INTEGER, " +
                "`recurrence_byDay` INTEGER, " +
                "`recurrence_text` TEXT, " +
                "`status_id` TEXT, " +
                "`status_name` TEXT, " +
                "`status_description` TEXT, " +
                "`status_value` TEXT, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // The primary key is composite. The same id can be stored once per duoId, for example id
        // t1 under duoId a and again under duoId b, while a second t1 under a conflicts. planId,
        // duoId and podName are all required, so a transaction cannot be stored without them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `duo_transactions` (" +
                "`id` TEXT NOT NULL, " +
                "`transactionDate` TEXT NOT NULL, " +
                "`transactionHumanDate` TEXT NOT NULL, " +
                "`amountString` TEXT NOT NULL, " +
                "`newBalance` TEXT, " +
                "`transactionEntry` TEXT NOT NULL, " +
                "`transactionReference` TEXT NOT NULL, " +
                "`transactionStatus` TEXT NOT NULL, " +
                "`transactionType` TEXT, " +
                "`planId` TEXT NOT NULL, " +
                "`duoId` TEXT NOT NULL, " +
                "`podName` TEXT NOT NULL, " +
                "`sessionId` TEXT, " +
                "`sourceBankAccount` TEXT, " +
                "`sourceBankName` TEXT, " +
                "`sourceBankAccountName` TEXT, " +
                "`sourceBankAccountNumber` TEXT, " +
                "`bankAvatar` TEXT, " +
                "`avatar` TEXT, " +
                "`feeInKobo` TEXT, " +
                "`bankName` TEXT, " +
                "`bankAccountNumber` TEXT, " +
                "`bankAccountName` TEXT, " +
                "`cardNumber` TEXT, " +
                "`cardType` TEXT, " +
                "`source_planId` TEXT, " +
                "`source_planName` TEXT, " +
                "`source_productType` TEXT, " +
                "`destination_planId` TEXT, " +
                "`destination_planName` TEXT, " +
                "`destination_productType` TEXT, " +
                "PRIMARY KEY(`id`, `duoId`)" +
                ")");

        // planId alone is the key, giving at most one report row per plan. totalDeposits,
        // totalWithdrawals and currency are required, while the return, gain and unit figures may
        // be NULL when no value is known.
        database.execSQL("CREATE TABLE IF NOT EXISTS `plan_report` (" +
                "`planId` TEXT NOT NULL, " +
                "`totalDeposits` REAL NOT NULL, " +
                "`totalPaidOut` REAL, " +
                "`totalReinvested` REAL, " +
                "`returns1m` REAL, " +
                "`returns3m` REAL, " +
                "`returns6m` REAL, " +
                "`returns1y` REAL, " +
                "`capitalGain` REAL, " +
                "`amountGain` REAL, " +
                "`totalUnitsPurchased` REAL, " +
                "`totalUnitsSold` REAL, " +
                "`totalWithdrawals` REAL NOT NULL, " +
                "`currency` TEXT NOT NULL, " +
                "PRIMARY KEY(`planId`)" +
                ")");

        // Every column here except addressLine2 and country is NOT NULL, so an insert missing any
        // other field fails. This is the last statement, so a failure here still fails the whole
        // upgrade even though the earlier tables were already created in this pass.
        database.execSQL("CREATE TABLE IF NOT EXISTS `recipient_address` (" +
                "`id` TEXT NOT NULL, " +
                "`addressLine1` TEXT NOT NULL, " +
                "`addressLine2` TEXT, " +
                "`addressee` TEXT NOT NULL, " +
                "`city` TEXT NOT NULL, " +
                "`country` TEXT, " +
                "`state` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");
    }
}
