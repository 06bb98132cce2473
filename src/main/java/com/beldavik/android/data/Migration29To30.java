/*
 * Moves the schema from 29 to 30 by adding one non-null user column, which SQLite sets to 0 on
 * every existing row.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration29To30 extends Migration {
        public Migration29To30() {
            super(29, 30);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `user` ADD COLUMN `wFlagCheck` INTEGER NOT NULL DEFAULT 0");
        }
    }
