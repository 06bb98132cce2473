/*
 * Moves the schema from 33 to 34 by adding one non-null user column, which SQLite sets to 0 on
 * every existing row.
 */
package com.beldavik.android.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration33To34 extends Migration {
    public Migration33To34() {
        super(33, 34);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `user` ADD COLUMN `reviewPeriod` INTEGER NOT NULL DEFAULT 0");
    }
}
