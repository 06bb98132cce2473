/*
 * Moves the schema from 30 to 31 by adding columns to investment, plan_transactions and
 * circle_plan, then rebuilding user_wallet. The rebuild creates the new table, copies the rows,
 * drops the old table and renames the new one, in that order, because ADD COLUMN cannot reshape
 * existing columns.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration30To31 extends Migration {
    public Migration30To31() {
        super(30, 31);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `investment` ADD COLUMN `purchased_fund_fund_returns` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `source_productType` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `plan_transactions` ADD COLUMN `destination_productType` TEXT DEFAULT NULL");
        //withdrawalDate
        database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `withdrawalDate` TEXT DEFAULT NULL");
        // A NOT NULL column added to a table that already has rows needs a default. Every existing
        // circle plan row takes that default.
        database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `pendingCycle` INTEGER NOT NULL DEFAULT false");
        // rebuild the user_wallet table and copy its rows over
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_wallet` " +
                "(`id` TEXT NOT NULL, `name` TEXT NOT NULL, `principal` TEXT NOT NULL, " +
                "`bookBalance` TEXT NOT NULL, `availableBalance` TEXT NOT NULL, " +
                "`interestRate` REAL NOT NULL, `currency` TEXT NOT NULL, " +
                "`virtualNumbers` TEXT, PRIMARY KEY(`id`))");

        // SQLite pairs the two column lists by position, so they must stay aligned. A NULL in any
        // old column that is NOT NULL in the new table makes this insert fail.
        database.execSQL("INSERT INTO `_new_user_wallet` (`id`,`name`,`principal`,`bookBalance`," +
                "`availableBalance`,`interestRate`, `currency`, `virtualNumbers`) " +
                "SELECT `id`,`name`,`principal`,`bookBalance`, `availableBalance`,`interestRate`," +
                " `currency`, `virtualNumbers` FROM `user_wallet`");

        database.execSQL("DROP TABLE `user_wallet`");
        // The rename only works after the drop has freed the name user_wallet.
        database.execSQL("ALTER TABLE `_new_user_wallet` RENAME TO `user_wallet`");

    }
}
