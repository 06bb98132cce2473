/*
 * Room auto-migration spec whose post-migration hook only forwards to the interface's default
 * onPostMigrate.
 */
package com.beldavik.android.data;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DefaultMigrationCallback implements AutoMigrationSpec {

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }
}
