/*
 * Moves the schema from 32 to 33 by adding columns to user, transactions and user_wallet. Each NOT
 * NULL column carries a default so that SQLite can fill existing rows. withdrawalIntents is the
 * only nullable one and starts as NULL.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration32To33 extends Migration {
    public Migration32To33() {
        super(32, 33);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `user` ADD COLUMN `isAccountDisabled` INTEGER NOT NULL DEFAULT 0");

        database.execSQL("ALTER TABLE `transactions` ADD COLUMN `createdOn` TEXT NOT NULL DEFAULT ''");

        database.execSQL("ALTER TABLE `user_wallet` ADD COLUMN `warningThresholdFlag` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `user_wallet` ADD COLUMN `withdrawalIntents` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `user_wallet` ADD COLUMN `intentThreshold` TEXT NOT NULL DEFAULT '24'");
    }
}
