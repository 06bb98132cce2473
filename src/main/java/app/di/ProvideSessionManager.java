package app.di;

import android.content.Context;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.models.SessionManager;

/**
 * Needs a Context; the session manager comes from AppModule's shared instance.
 */
public abstract class ProvideSessionManager implements Provider {

    public static SessionManager provide(Context context) {
        return ProviderUtil.get(AppModule.instance.provideSessionManager(context));
    }
}
