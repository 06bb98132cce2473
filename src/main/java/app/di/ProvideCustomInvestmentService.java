package app.di;

import app.api.CustomInvestmentService;

import dagger.internal.Factory;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service is created from it.
 */
public abstract class ProvideCustomInvestmentService implements Factory {

    public static CustomInvestmentService provide(Retrofit retrofit) {
        return retrofit.create(CustomInvestmentService.class);
    }
}
