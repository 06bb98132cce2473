/*
 * Creates the StoryApi from the given Retrofit through provideStoryService, rejecting a null
 * result with NullPointerException.
 */
package app.di;

import app.api.StoryApi;
import retrofit2.Retrofit;

public abstract class StoryApiProvider implements dagger.internal.Factory {
  public static StoryApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.provideStoryService(retrofit));
  }
}
