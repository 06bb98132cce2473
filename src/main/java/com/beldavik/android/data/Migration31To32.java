/*
 * Moves the schema from 31 to 32 by rebuilding three tables, Contact, balance_summary and
 * circle_plan, each in the same four steps. It creates a _new_ table with the target definition,
 * copies every row with INSERT ... SELECT, drops the old table and renames the new one into its
 * place. SQLite's ALTER TABLE cannot change a primary key or an existing column's constraints or
 * defaults, so the new definitions are applied this way. The three rebuilds share no data, but
 * within each one the steps must keep their order: the copy needs the old table, and the rename
 * needs its name free.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration31To32 extends Migration {
    public Migration31To32() {
        // Because of this version pair, the migration runs only on a database at version 31. Its
        // circle_plan must already have the recurrence, withdrawalDate and pendingCycle columns
        // that the copy below reads.
        super(31, 32);
    }

    /**
     * Statements run one after another on the handle Room passes in. An exception from any of them
     * propagates out of migrate, so a failed copy stops the upgrade before any later table is
     * touched.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The key becomes the pair (number, email), so two contacts may share a number if their
        // emails differ, but an identical pair is rejected. Only avatar and userName accept NULL,
        // and only isBvnVerified has a default.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Contact` (`number` TEXT NOT NULL, `firstName` TEXT NOT NULL, " +
                "`lastName` TEXT NOT NULL, `avatar` TEXT, " +
                "`email` TEXT NOT NULL, `id` TEXT NOT NULL, `userName` TEXT, " +
                "`isUser` INTEGER NOT NULL, `isBvnVerified` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`number`, `email`))");

        // The select reads isBvnVerified from the old Contact table, so that column must already
        // exist there. Because the target list names every column, DEFAULT 0 only helps later
        // inserts that leave the column out. An old row with NULL in a NOT NULL column, or two old
        // rows with the same number and email, makes this insert fail and the migration throws.
        database.execSQL("INSERT INTO `_new_Contact` (`number`,`firstName`,`lastName`,`avatar` " +
                ",`email`,`id`,`userName`,`isUser`, `isBvnVerified`) SELECT `number`,`firstName` " +
                ",`lastName`,`avatar`,`email`,`id`,`userName`,`isUser`, `isBvnVerified` " +
                "FROM `Contact`");

        // The drop comes only after the copy, so every Contact row is already in _new_Contact when
        // the original goes away.
        database.execSQL("DROP TABLE `Contact`");
        // After the rename, the rebuilt table carries the name Contact again.
        database.execSQL("ALTER TABLE `_new_Contact` RENAME TO `Contact`");

        // Amounts and rates are stored as TEXT, so their defaults are strings. The plan balance
        // columns default to '0.0', while total_savings, total_investments and both rate columns
        // default to '0'. Every Exist flag defaults to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_balance_summary` (`id` TEXT NOT NULL, " +
                "`saving_regular_planExist` INTEGER NOT NULL DEFAULT 0, `saving_regular_planBalance` TEXT NOT NULL DEFAULT '0.0', " +
                "`saving_circle_planExist` INTEGER NOT NULL DEFAULT 0, " +
                "`saving_circle_planBalance` TEXT NOT NULL DEFAULT '0.0', `saving_emergency_planExist` INTEGER NOT NULL DEFAULT 0, " +
                "`saving_emergency_planBalance` TEXT NOT NULL DEFAULT '0.0', `saving_duo_planExist` INTEGER NOT NULL DEFAULT 0, " +
                "`saving_duo_planBalance` TEXT NOT NULL DEFAULT '0.0', `investment_naira_planExist` INTEGER NOT NULL DEFAULT 0, " +
                "`investment_naira_planBalance` TEXT NOT NULL DEFAULT '0.0', `investment_dollar_planExist` INTEGER NOT NULL DEFAULT 0, " +
                "`investment_dollar_planBalance` TEXT NOT NULL DEFAULT '0.0', `investment_usd_index_planExist` INTEGER NOT NULL DEFAULT 0, " +
                "`investment_usd_index_planBalance` TEXT NOT NULL DEFAULT '0.0', `total_savings` TEXT NOT NULL DEFAULT '0',  `total_investments` TEXT NOT NULL DEFAULT '0', " +
                "`rate_buyPrice` TEXT NOT NULL DEFAULT '0', `rate_sellPrice` TEXT NOT NULL DEFAULT '0', PRIMARY KEY(`id`))");

        // Both lists name the same nineteen columns in the same order. Since every target column
        // is listed, no default replaces old data: a NULL copied from the old table is inserted as
        // NULL, and the NOT NULL columns reject it, failing the migration.
        database.execSQL("INSERT INTO `_new_balance_summary` (`id`,`saving_regular_planExist`,`saving_regular_planBalance`," +
                "`saving_circle_planExist`,`saving_circle_planBalance`, `saving_emergency_planExist`,`saving_emergency_planBalance`," +
                "`saving_duo_planExist`,`saving_duo_planBalance`, `investment_naira_planExist`,`investment_naira_planBalance`," +
                "`investment_dollar_planExist`,`investment_dollar_planBalance`, `investment_usd_index_planExist`, " +
                "`investment_usd_index_planBalance`,`total_savings`, `total_investments`, " +
                "`rate_buyPrice`, `rate_sellPrice`) " +
                "SELECT `id`,`saving_regular_planExist`,`saving_regular_planBalance`," +
                "`saving_circle_planExist`,`saving_circle_planBalance`, `saving_emergency_planExist`,`saving_emergency_planBalance`," +
                "`saving_duo_planExist`,`saving_duo_planBalance`, `investment_naira_planExist`,`investment_naira_planBalance`," +
                "`investment_dollar_planExist`,`investment_dollar_planBalance`, `investment_usd_index_planExist`, " +
                "`investment_usd_index_planBalance`,`total_savings`, `total_investments`, " +
                "`rate_buyPrice`, `rate_sellPrice` " +
                "FROM `balance_summary`");

        // The old balance_summary is dropped only once its rows sit in the new table.
        database.execSQL("DROP TABLE `balance_summary`");
        // The rename returns the table to the name balance_summary.
        database.execSQL("ALTER TABLE `_new_balance_summary` RENAME TO `balance_summary`");


        // The new definition keeps the plan's own columns, then the frequency_, recurrence_ and
        // status_ groups, then a block of plan_group_ columns. pendingCycle now defaults to 0.
        // Most plan_group_ columns are NOT NULL. Only ownerName, the two avatars, description,
        // endDate, displayPriority, historicalReturns, featuredImageUrl, savingCycle and the
        // recurrence trio accept NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_circle_plan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, " +
                "`amount` TEXT NOT NULL, `goalAmount` TEXT, `startDate` TEXT, `withdrawalDate` TEXT, " +
                "`lastChargeDate` TEXT, `nextChargeDate` TEXT, `pendingCycle` INTEGER NOT NULL DEFAULT 0, " +
                "`newCycle` INTEGER NOT NULL, `historicalBalance` TEXT, `balance` TEXT NOT NULL, " +
                "`historicalReturns` TEXT, `createdOn` TEXT, `ownerId` TEXT, " +
                "`createdHumanDate` TEXT, `interestRate` REAL NOT NULL, `isInterestFree` INTEGER, `ownerName` TEXT, " +
                "`daysToMaturity` INTEGER NOT NULL, `isDeleted` INTEGER, " +
                "`debitCard` TEXT, `frequency_id` INTEGER, `frequency_name` TEXT, `frequency_value` INTEGER, " +
                "`frequency_days` INTEGER, `recurrence_frequency` INTEGER, `recurrence_byDay` INTEGER, `recurrence_text` TEXT, " +
                "`status_id` TEXT, `status_name` TEXT, `status_description` TEXT, " +
                "`status_value` TEXT, `plan_group_id` TEXT NOT NULL, " +
                "`plan_group_name` TEXT NOT NULL, `plan_group_ownerId` TEXT NOT NULL, " +
                "`plan_group_ownerName` TEXT, `plan_group_ownerAvatar` TEXT, `plan_group_duoPartnerAvatar` TEXT, " +
                "`plan_group_ownerPhone` TEXT NOT NULL, " +
                "`plan_group_ownerEmail` TEXT NOT NULL, `plan_group_description` TEXT, " +
                "`plan_group_periodicAmount` TEXT NOT NULL, `plan_group_historicalBalance` TEXT NOT NULL, " +
                "`plan_group_balance` TEXT NOT NULL, `plan_group_target` TEXT NOT NULL, " +
                "`plan_group_memberCount` TEXT NOT NULL, `plan_group_capacity` TEXT NOT NULL, " +
                "`plan_group_startDate` TEXT NOT NULL, `plan_group_endDate` TEXT, " +
                "`plan_group_interestRate` TEXT NOT NULL, `plan_group_isDeleted` INTEGER NOT NULL, " +
                "`plan_group_isLocked` INTEGER NOT NULL, `plan_group_isMatured` INTEGER NOT NULL, " +
                "`plan_group_isWithdrawalRequested` INTEGER NOT NULL, " +
                "`plan_group_isInterestFree` INTEGER NOT NULL, `plan_group_groupType` TEXT NOT NULL, " +
                "`plan_group_linkCode` TEXT NOT NULL, `plan_group_link` TEXT NOT NULL, " +
                "`plan_group_circleTags` TEXT NOT NULL, `plan_group_eventEndDate` TEXT NOT NULL, " +
                "`plan_group_eventRequiredAmount` TEXT NOT NULL, `plan_group_eventStartDate` TEXT NOT NULL, " +
                "`plan_group_isApproved` INTEGER NOT NULL, " +
                "`plan_group_isPublic` INTEGER NOT NULL, `plan_group_maxAutomationDate` TEXT NOT NULL, " +
                "`plan_group_maxJoinDate` TEXT NOT NULL, `plan_group_circleImages` TEXT NOT NULL, " +
                "`plan_group_groupFrequency` TEXT NOT NULL, `plan_group_isGroupMember` INTEGER NOT NULL, " +
                "`plan_group_requesterHasPaidUp` INTEGER NOT NULL, `plan_group_circleHasExpired` INTEGER NOT NULL, " +
                "`plan_group_paidUpMemberCount` TEXT NOT NULL, `plan_group_daysToEventDeadline` TEXT NOT NULL, " +
                "`plan_group_displayPriority` INTEGER, `plan_group_historicalReturns` TEXT, " +
                "`plan_group_featured` INTEGER NOT NULL, `plan_group_featuredImageUrl` TEXT, " +
                "`plan_group_savingCycle` INTEGER, `plan_group_recurrence_frequency` INTEGER, " +
                "`plan_group_recurrence_byDay` INTEGER, `plan_group_recurrence_text` TEXT, " +
                "PRIMARY KEY(`id`))");

        // SQLite pairs the insert list with the select list by position only. Removing a name from
        // just one list fails on a count mismatch, and reordering one list moves data into the
        // wrong columns without an error, so any edit must change both lists the same way. The
        // select reads columns added by Migration28To29 and Migration30To31. A NULL in any old
        // value bound for a NOT NULL column, such as most plan_group_ fields, aborts the copy.
        database.execSQL("INSERT INTO `_new_circle_plan` (`id`,`name`,`email`,`amount`,`goalAmount` " +
                ",`startDate`,`withdrawalDate`,`lastChargeDate`,`nextChargeDate`,`pendingCycle`, " +
                "`newCycle`,`historicalBalance`,`balance`,`historicalReturns`,`createdOn`," +
                "`ownerId`,`createdHumanDate`,`interestRate`,`isInterestFree`,`ownerName`," +
                "`daysToMaturity`,`isDeleted`,`debitCard`,`frequency_id`,`frequency_name`,`frequency_value`, " +
                "`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`," +
                "`status_id`,`status_name`,`status_description`, " +
                "`status_value`,`plan_group_id`, " +
                "`plan_group_name`,`plan_group_ownerId`, " +
                "`plan_group_ownerName`,`plan_group_ownerAvatar`,`plan_group_duoPartnerAvatar`, " +
                "`plan_group_ownerPhone`, " +
                "`plan_group_ownerEmail`,`plan_group_description`, " +
                "`plan_group_periodicAmount`,`plan_group_historicalBalance`, " +
                "`plan_group_balance`,`plan_group_target`, " +
                "`plan_group_memberCount`,`plan_group_capacity`, " +
                "`plan_group_startDate`,`plan_group_endDate`, " +
                "`plan_group_interestRate`,`plan_group_isDeleted`, " +
                "`plan_group_isLocked`,`plan_group_isMatured`, " +
                "`plan_group_isWithdrawalRequested`, " +
                "`plan_group_isInterestFree`,`plan_group_groupType`, " +
                "`plan_group_linkCode`,`plan_group_link`, " +
                "`plan_group_circleTags`,`plan_group_eventEndDate`, " +
                "`plan_group_eventRequiredAmount`,`plan_group_eventStartDate`, " +
                "`plan_group_isApproved`, " +
                "`plan_group_isPublic`,`plan_group_maxAutomationDate`, " +
                "`plan_group_maxJoinDate`,`plan_group_circleImages`, " +
                "`plan_group_groupFrequency`,`plan_group_isGroupMember`, " +
                "`plan_group_requesterHasPaidUp`,`plan_group_circleHasExpired`, " +
                "`plan_group_paidUpMemberCount`,`plan_group_daysToEventDeadline`, " +
                "`plan_group_displayPriority`,`plan_group_historicalReturns`, " +
                "`plan_group_featured`,`plan_group_featuredImageUrl`,`plan_group_savingCycle`, " +
                "`plan_group_recurrence_frequency`,`plan_group_recurrence_byDay`,`plan_group_recurrence_text`) " +
                "SELECT `id`,`name`,`email`,`amount`,`goalAmount` " +
                ",`startDate`,`withdrawalDate`,`lastChargeDate`,`nextChargeDate`,`pendingCycle`," +
                "`newCycle`,`historicalBalance`,`balance`,`historicalReturns`,`createdOn`,`ownerId`," +
                "`createdHumanDate`,`interestRate`,`isInterestFree`,`ownerName`,`daysToMaturity`," +
                "`isDeleted`,`debitCard`,`frequency_id`,`frequency_name`,`frequency_value`, " +
                "`frequency_days`,`recurrence_frequency`,`recurrence_byDay`,`recurrence_text`," +
                "`status_id`,`status_name`,`status_description`, " +
                "`status_value`,`plan_group_id`, " +
                "`plan_group_name`,`plan_group_ownerId`, " +
                "`plan_group_ownerName`,`plan_group_ownerAvatar`,`plan_group_duoPartnerAvatar`, " +
                "`plan_group_ownerPhone`, " +
                "`plan_group_ownerEmail`,`plan_group_description`, " +
                "`plan_group_periodicAmount`,`plan_group_historicalBalance`, " +
                "`plan_group_balance`,`plan_group_target`, " +
                "`plan_group_memberCount`,`plan_group_capacity`, " +
                "`plan_group_startDate`,`plan_group_endDate`, " +
                "`plan_group_interestRate`,`plan_group_isDeleted`, " +
                "`plan_group_isLocked`,`plan_group_isMatured`, " +
                "`plan_group_isWithdrawalRequested`, " +
                "`plan_group_isInterestFree`,`plan_group_groupType`, " +
                "`plan_group_linkCode`,`plan_group_link`, " +
                "`plan_group_circleTags`,`plan_group_eventEndDate`, " +
                "`plan_group_eventRequiredAmount`,`plan_group_eventStartDate`, " +
                "`plan_group_isApproved`, " +
                "`plan_group_isPublic`,`plan_group_maxAutomationDate`, " +
                "`plan_group_maxJoinDate`,`plan_group_circleImages`, " +
                "`plan_group_groupFrequency`,`plan_group_isGroupMember`, " +
                "`plan_group_requesterHasPaidUp`,`plan_group_circleHasExpired`, " +
                "`plan_group_paidUpMemberCount`,`plan_group_daysToEventDeadline`, " +
                "`plan_group_displayPriority`,`plan_group_historicalReturns`, " +
                "`plan_group_featured`,`plan_group_featuredImageUrl`,`plan_group_savingCycle`, " +
                "`plan_group_recurrence_frequency`,`plan_group_recurrence_byDay`,`plan_group_recurrence_text` " +
                "FROM `circle_plan`");

        // The old circle_plan is dropped only after the copy succeeds.
        database.execSQL("DROP TABLE `circle_plan`");
        // The rename returns the rebuilt table to the name circle_plan.
        database.execSQL("ALTER TABLE `_new_circle_plan` RENAME TO `circle_plan`");

    }
}
