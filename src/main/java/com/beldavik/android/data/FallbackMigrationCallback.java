package com.beldavik.android.data;

import d4.g_2;
import y3.a_2;
import y3.b_2;

/**
 * Same body as DefaultMigrationCallback and holds no state of its own.
 */
public final class FallbackMigrationCallback implements b_2 {
    @Override
    public void a(g_2 db) {
        a_2.a(this, db);
    }
}
