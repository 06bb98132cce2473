package app.di;

import app.api.RiskApi;
import retrofit2.Retrofit;

public abstract class RiskApiProvider implements br.a_2 {
  /**
   * Maps to provideRiskAssessmentService, whose name differs from RiskApi.
   */
  public static RiskApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.provideRiskAssessmentService(retrofit));
  }
}
