package app.di;

import app.api.StoryApi;
import retrofit2.Retrofit;

public abstract class StoryApiProvider implements br.a_2 {
  /**
   * Static on an abstract class, so callers never need an instance.
   */
  public static StoryApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.provideStoryService(retrofit));
  }
}
