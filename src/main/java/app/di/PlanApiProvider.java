/*
 * Creates the PlanApi from the given Retrofit through providePlanService, rejecting a null result
 * with NullPointerException.
 */
package app.di;

import app.api.PlanApi;
import retrofit2.Retrofit;

public abstract class PlanApiProvider implements dagger.internal.Factory {
  public static PlanApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.providePlanService(retrofit));
  }
}
