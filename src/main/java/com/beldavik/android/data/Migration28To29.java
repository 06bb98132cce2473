/*
 * Upgrades a Room database from schema version 28 to 29 by adding nullable recurrence columns to
 * the plan-style tables and a byDay column to the two circle invite tables, then creating a Device
 * table. Every statement is either an ADD COLUMN or a CREATE IF NOT EXISTS, so no rows are copied
 * or rewritten. Existing rows read NULL in each added column.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration28To29 extends Migration {
        public Migration28To29() {
            // Room picks a migration by this version pair, so this one runs only on a database
            // stored at version 28 and leaves it at 29.
            super(28, 29);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite fills each added column with its default, NULL here, for every existing row.
            // Adding a column that already exists fails with a duplicate column error, so these
            // statements can only run once per table.
            database.execSQL("ALTER TABLE `plans` ADD COLUMN `recurrence_frequency` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `plans` ADD COLUMN `recurrence_byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `plans` ADD COLUMN `recurrence_text` TEXT DEFAULT NULL");

            database.execSQL("ALTER TABLE `investment` ADD COLUMN `recurrence_frequency` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `investment` ADD COLUMN `recurrence_byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `investment` ADD COLUMN `recurrence_text` TEXT DEFAULT NULL");

            database.execSQL("ALTER TABLE `plan_group` ADD COLUMN `recurrence_frequency` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `plan_group` ADD COLUMN `recurrence_byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `plan_group` ADD COLUMN `recurrence_text` TEXT DEFAULT NULL");

            // The invite tables get only an unprefixed byDay column, not the recurrence_ trio the
            // other tables receive.
            database.execSQL("ALTER TABLE `CircleInvite` ADD COLUMN `byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `CircleInviteNotification` ADD COLUMN `byDay` INTEGER DEFAULT NULL");

            database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `recurrence_frequency` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `recurrence_byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `emergency_fund` ADD COLUMN `recurrence_text` TEXT DEFAULT NULL");

            database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `recurrence_frequency` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `recurrence_byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `recurrence_text` TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `plan_group_recurrence_frequency` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `plan_group_recurrence_byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `circle_plan` ADD COLUMN `plan_group_recurrence_text` TEXT DEFAULT NULL");

            database.execSQL("ALTER TABLE `index_investment` ADD COLUMN `recurrence_frequency` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `index_investment` ADD COLUMN `recurrence_byDay` INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE `index_investment` ADD COLUMN `recurrence_text` TEXT DEFAULT NULL");


            // Left untouched if a Device table already exists. Only the two location columns
            // accept NULL, so any later insert must supply every other column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`id` TEXT NOT NULL, " +
                    "`deviceName` TEXT NOT NULL, `deviceOs` TEXT NOT NULL, `deviceId` TEXT NOT NULL, " +
                    "`deviceType` TEXT NOT NULL, `modified` TEXT NOT NULL, `isActive` INTEGER NOT NULL, " +
                    "`loggedIn` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `markedAsLost` INTEGER NOT NULL, " +
                    "`canApproveLogin` INTEGER NOT NULL, `location_city` TEXT, `location_countryName` TEXT, " +
                    "PRIMARY KEY(`id`))");
        }
    }
