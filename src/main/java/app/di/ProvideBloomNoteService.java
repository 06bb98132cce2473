package app.di;

import app.api.BloomNoteService;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideBloomNoteService.
 */
public abstract class ProvideBloomNoteService implements Provider {

    public static BloomNoteService provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideBloomNoteService(retrofit));
    }
}
