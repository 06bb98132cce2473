package app.di;

import android.content.Context;

import app.media.MediaCache;
import app.provider.Provider;
import app.util.ProviderUtil;

/**
 * Needs a Context; the cache comes from AppModule's shared instance.
 */
public abstract class ProvideMediaCache implements Provider {

    public static MediaCache provide(Context context) {
        return ProviderUtil.get(AppModule.instance.provideMediaCache(context));
    }
}
