package com.beldavik.android.data;

import d4.g_2;
import y3.a_2;
import y3.b_2;

/**
 * Stateless; Migration35To36 creates one per instance and calls it last.
 */
public final class DefaultMigrationCallback implements b_2 {

    @Override
    public void a(final g_2 db) {
        a_2.a(this, db);
    }
}
