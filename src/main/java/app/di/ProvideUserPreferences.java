package app.di;

import android.content.Context;

import app.preferences.UserPreferences;
import app.provider.Provider;
import app.util.ProviderUtil;

/**
 * Needs a Context; the preferences come from AppModule's provideWorkManager.
 */
public abstract class ProvideUserPreferences implements Provider {

    public static UserPreferences provide(Context context) {
        return ProviderUtil.get(AppModule.instance.provideWorkManager(context));
    }
}
