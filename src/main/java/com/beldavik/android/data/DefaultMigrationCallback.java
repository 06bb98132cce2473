package com.beldavik.android.data;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;

/**
 * Stateless; Migration35To36 creates one per instance and calls it last.
 */
public final class DefaultMigrationCallback implements AutoMigrationSpec {

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }
}
