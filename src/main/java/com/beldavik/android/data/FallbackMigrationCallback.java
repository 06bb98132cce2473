/*
 * Auto-migration spec that passes onPostMigrate to the interface default and adds no work of its
 * own.
 */
package com.beldavik.android.data;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FallbackMigrationCallback implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }
}
