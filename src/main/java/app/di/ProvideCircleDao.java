package app.di;

import app.data.dao.CircleDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideCircleDao implements Provider {

    public static CircleDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideCircleDao(database));
    }
}
