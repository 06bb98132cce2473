/*
 * Gets a BloomNoteDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideBloomNoteDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.BloomNoteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideBloomNoteDao implements Factory {

    public static BloomNoteDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBloomNoteDao(database));
    }
}
