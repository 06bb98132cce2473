/*
 * Creates the RiskApi from the given Retrofit through provideRiskAssessmentService, rejecting a
 * null result with NullPointerException.
 */
package app.di;

import app.api.RiskApi;
import retrofit2.Retrofit;

public abstract class RiskApiProvider implements dagger.internal.Factory {
  public static RiskApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.provideRiskAssessmentService(retrofit));
  }
}
