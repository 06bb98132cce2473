package app.di;

import app.api.PlanApi;
import retrofit2.Retrofit;

public abstract class PlanApiProvider implements br.a_2 {
  /**
   * Static on an abstract class, so callers never need an instance.
   */
  public static PlanApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.providePlanService(retrofit));
  }
}
