package com.beldavik.android.data;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;

/**
 * Same body as DefaultMigrationCallback and holds no state of its own.
 */
public final class FallbackMigrationCallback implements AutoMigrationSpec {
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }
}
