package app.di;

import app.data.dao.BloomNoteDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideBloomNoteDao implements Provider {

    public static BloomNoteDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideBloomNoteDao(database));
    }
}
