/*
 * Room migration from schema 25 to 26. It adds columns to user, plans, investment, Portfolio and
 * emergency_fund, and creates the trigger tables. It then rebuilds PortfolioGrowth to add two
 * columns and change its primary key to (date, days). The rebuild copies rows into
 * _new_PortfolioGrowth, drops the old table and renames the new one.
 */
package com.beldavik.android.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

class Migration25To26 extends Migration {
   public Migration25To26() {
      super(25, 26);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      // Existing users get 0 for the new NOT NULL flag.
      database.execSQL("ALTER TABLE `user` ADD COLUMN `isBvnVerified` INTEGER NOT NULL DEFAULT 0");
      // REAL with default 0.0, so every existing plan reads a balance of 0.0; investment gets the
      // same column below.
      database.execSQL("ALTER TABLE `plans` ADD COLUMN `triggersBalance` REAL NOT NULL DEFAULT 0.0");
      database.execSQL("ALTER TABLE `investment` ADD COLUMN `triggersBalance` REAL NOT NULL DEFAULT 0.0");
      // TEXT amounts default to the string '0', as in the earlier Portfolio columns.
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `totalMutualFundDividend` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `dollarStashBalance` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `totalStashBalance` TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `portfolio_netCashFlow` TEXT NOT NULL DEFAULT '0'");
      // Nullable and NULL by default, so existing emergency funds carry no triggers value.
      database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `triggers` TEXT DEFAULT NULL");
      // The source_ columns repeat TriggerSource's layout inside triggers; they are nullable, so a
      // trigger can have no source data, while its own flags are NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `triggers` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `backgroundColor` TEXT, `actionItem` TEXT, `minAmount` REAL, `chargeDescription` TEXT NOT NULL, `maxAmount` REAL, `isActive` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `createdOn` TEXT NOT NULL, `sourceId` TEXT, `sourceName` TEXT, `channels` TEXT, `source_id` TEXT, `source_name` TEXT, `source_description` TEXT, `source_category` TEXT, `source_shortName` TEXT, `source_website` TEXT, `source_logo` TEXT, `source_isActive` INTEGER, `source_isDeleted` INTEGER, `source_requiresLogin` INTEGER, `source_serviceUrl` TEXT, `source_createdOn` TEXT, `source_ownerId` TEXT, PRIMARY KEY(`id`))");
      // Holds the same fields as the source_ columns in triggers, keyed by id.
      database.execSQL("CREATE TABLE IF NOT EXISTS `TriggerSource` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `category` TEXT, `shortName` TEXT, `website` TEXT, `logo` TEXT, `isActive` INTEGER, `isDeleted` INTEGER, `requiresLogin` INTEGER, `serviceUrl` TEXT, `createdOn` TEXT, `ownerId` TEXT, PRIMARY KEY(`id`))");
      // Repeats the triggers layout under a trigger_ prefix, including its source fields as
      // trigger_source_; all of them are nullable here.
      database.execSQL("CREATE TABLE IF NOT EXISTS `TriggerConnection` (`id` TEXT NOT NULL, `trigger_id` TEXT, `trigger_name` TEXT, `trigger_description` TEXT, `trigger_imageUrl` TEXT, `trigger_backgroundColor` TEXT, `trigger_actionItem` TEXT, `trigger_minAmount` REAL, `trigger_chargeDescription` TEXT, `trigger_maxAmount` REAL, `trigger_isActive` INTEGER, `trigger_isDeleted` INTEGER, `trigger_isPublic` INTEGER, `trigger_isVerified` INTEGER, `trigger_createdOn` TEXT, `trigger_sourceId` TEXT, `trigger_sourceName` TEXT, `trigger_channels` TEXT, `trigger_source_id` TEXT, `trigger_source_name` TEXT, `trigger_source_description` TEXT, `trigger_source_category` TEXT, `trigger_source_shortName` TEXT, `trigger_source_website` TEXT, `trigger_source_logo` TEXT, `trigger_source_isActive` INTEGER, `trigger_source_isDeleted` INTEGER, `trigger_source_requiresLogin` INTEGER, `trigger_source_serviceUrl` TEXT, `trigger_source_createdOn` TEXT, `trigger_source_ownerId` TEXT, PRIMARY KEY(`id`))");
      // Embeds the TriggerConnection layout under connection_, down to connection_trigger_source_
      // fields; a row may name a planId, a circleId or neither.
      database.execSQL("CREATE TABLE IF NOT EXISTS `user_triggers` (`id` TEXT NOT NULL, `createdOn` TEXT NOT NULL, `planId` TEXT, `circleId` TEXT, `amount` REAL, `isActive` INTEGER NOT NULL, `channels` TEXT, `isDeleted` INTEGER NOT NULL, `connection_id` TEXT, `connection_trigger_id` TEXT, `connection_trigger_name` TEXT, `connection_trigger_description` TEXT, `connection_trigger_imageUrl` TEXT, `connection_trigger_backgroundColor` TEXT, `connection_trigger_actionItem` TEXT, `connection_trigger_minAmount` REAL, `connection_trigger_chargeDescription` TEXT, `connection_trigger_maxAmount` REAL, `connection_trigger_isActive` INTEGER, `connection_trigger_isDeleted` INTEGER, `connection_trigger_isPublic` INTEGER, `connection_trigger_isVerified` INTEGER, `connection_trigger_createdOn` TEXT, `connection_trigger_sourceId` TEXT, `connection_trigger_sourceName` TEXT, `connection_trigger_channels` TEXT, `connection_trigger_source_id` TEXT, `connection_trigger_source_name` TEXT, `connection_trigger_source_description` TEXT, `connection_trigger_source_category` TEXT, `connection_trigger_source_shortName` TEXT, `connection_trigger_source_website` TEXT, `connection_trigger_source_logo` TEXT, `connection_trigger_source_isActive` INTEGER, `connection_trigger_source_isDeleted` INTEGER, `connection_trigger_source_requiresLogin` INTEGER, `connection_trigger_source_serviceUrl` TEXT, `connection_trigger_source_createdOn` TEXT, `connection_trigger_source_ownerId` TEXT, PRIMARY KEY(`id`))");
      // Both new columns carry defaults because the copy below does not supply them.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_PortfolioGrowth` (`date` TEXT NOT NULL, `dollarFundBalance` REAL NOT NULL, `id` INTEGER NOT NULL, `nairaFundBalance` REAL NOT NULL, `portfolioBalance` REAL NOT NULL, `savingScore` INTEGER NOT NULL, `savingsBalance` REAL NOT NULL, `stashBalance` REAL NOT NULL, `timeWeightedReturns` REAL NOT NULL DEFAULT 0.0, `days` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`date`, `days`))");
      // Only the eight old columns are copied, so each row gets timeWeightedReturns 0.0 and days
      // -1; a row with date D becomes key (D, -1), and two old rows with the same date would
      // collide on that key and make the INSERT fail.
      database.execSQL("INSERT INTO `_new_PortfolioGrowth` (`date`,`dollarFundBalance`,`id`,`nairaFundBalance`,`portfolioBalance`,`savingScore`,`savingsBalance`,`stashBalance`) SELECT `date`,`dollarFundBalance`,`id`,`nairaFundBalance`,`portfolioBalance`,`savingScore`,`savingsBalance`,`stashBalance` FROM `PortfolioGrowth`");
      // Dropped only after the copy, so no growth rows are lost.
      database.execSQL("DROP TABLE `PortfolioGrowth`");
      // After the rename PortfolioGrowth names the table with the (date, days) key.
      database.execSQL("ALTER TABLE `_new_PortfolioGrowth` RENAME TO `PortfolioGrowth`");
   }
}
