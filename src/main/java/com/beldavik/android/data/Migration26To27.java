/*
 * Upgrades a Room-managed SQLite database from schema 26 to 27. It adds a balance column to
 * `Portfolio`, then creates six tables: index plans, their holdings, holding stats, holding info
 * and plan activity. The statements run in order on the given database and keep no state of their
 * own.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration26To27 extends Migration {

    /**
     * Room uses this migration only when the stored version is 26 and the target version is 27.
     */
    public Migration26To27() { super(26, 27); }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite requires a non-null default when ADD COLUMN is NOT NULL, so existing portfolios
        // get the text '0' here.
        database.execSQL("ALTER TABLE `Portfolio` ADD COLUMN `usdIndexInvestmentBalance` TEXT NOT NULL DEFAULT '0'");
        
        // IF NOT EXISTS keeps a rerun from failing on tables already present; `Index` needs
        // backquotes because INDEX is an SQL keyword.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Index` (`investmentAllocation` TEXT NOT NULL, `assetCode` TEXT NOT NULL, `risk` INTEGER NOT NULL, PRIMARY KEY(`assetCode`))");

        // Column groups prefixed status_, frequency_ and usd_index_ hold nested values flattened
        // into this one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `index_investment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `amount` TEXT NOT NULL, `startDate` TEXT, `lastChargeDate` TEXT, `nextChargeDate` TEXT, `createdOn` TEXT NOT NULL, `createdHumanDate` TEXT NOT NULL, `debitCard` TEXT, `isDeleted` INTEGER NOT NULL, `ownerName` TEXT, `ownerID` TEXT NOT NULL, `status_id` TEXT NOT NULL, `status_name` TEXT, `status_description` TEXT, `status_value` TEXT NOT NULL, `frequency_id` INTEGER NOT NULL, `frequency_name` TEXT, `frequency_value` INTEGER NOT NULL, `frequency_days` INTEGER NOT NULL, `usd_index_id` TEXT NOT NULL, `usd_index_amountInvested` TEXT NOT NULL, `usd_index_currentValue` TEXT NOT NULL, `usd_index_riskLevel` INTEGER NOT NULL, `usd_index_investmentPrinciple` TEXT, `usd_index_twr` REAL NOT NULL, PRIMARY KEY(`id`))");

        // The composite key lets a symbol appear once per investment rather than once overall.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Holding` (`currency` TEXT NOT NULL, `logoUrl` TEXT, `name` TEXT, `price` REAL NOT NULL, `symbol` TEXT NOT NULL, `units` REAL NOT NULL, `value` REAL NOT NULL, `investmentId` TEXT NOT NULL, PRIMARY KEY(`symbol`, `investmentId`))");

        database.execSQL("CREATE TABLE IF NOT EXISTS `holding_stat` (`symbol` TEXT NOT NULL, `marketCap` TEXT, `earningsPerDilutedShare` TEXT, `priceToEarningsRatio` TEXT, `dividendYield` TEXT, `ebitdaMargin` TEXT, `marketOpen` INTEGER, `marketOpenTime` TEXT, `marketCloseTime` TEXT, `daily_stat_open` REAL, `daily_stat_high` REAL, `daily_stat_low` REAL, `daily_stat_close` REAL, `daily_stat_volume` REAL, PRIMARY KEY(`symbol`))");

        database.execSQL("CREATE TABLE IF NOT EXISTS `holding_info` (`corporateInfo` TEXT, `about` TEXT, `news` TEXT, `symbol` TEXT NOT NULL, PRIMARY KEY(`symbol`))");

        // Activity rows are keyed by reference, so two entries with the same reference cannot
        // coexist.
        database.execSQL("CREATE TABLE IF NOT EXISTS `index_activity` (`action` TEXT NOT NULL, `cashAccountAmount` TEXT NOT NULL, `cashAccountCreditDate` TEXT, `cashAccountCreditStatus` TEXT, `cashAccountCredited` INTEGER NOT NULL, `cashAccountPayoutDate` TEXT, `confirmedAmount` REAL NOT NULL, `confirmedDollarAmount` REAL NOT NULL, `dateProcessed` TEXT, `exchangeRateUse` REAL NOT NULL, `feeInCents` REAL NOT NULL, `planId` TEXT NOT NULL, `reference` TEXT NOT NULL, `requestDate` TEXT NOT NULL, `requestStatus` TEXT NOT NULL, PRIMARY KEY(`reference`))");

    }
}
