/*
 * Creates the MiscApi from the given Retrofit through provideMiscService, rejecting a null result
 * with NullPointerException.
 */
package app.di;

import app.api.MiscApi;
import retrofit2.Retrofit;

public abstract class MiscApiProvider implements dagger.internal.Factory {
  public static MiscApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.provideMiscService(retrofit));
  }
}
