package app.di;

import retrofit2.Retrofit;

public abstract class BlogRetrofitProvider implements br.a_2 {
  /**
   * Takes any yu.z_2 client, so the caller decides which client is passed.
   */
  public static Retrofit provide(yu.z_2 okHttpClient) {
    return kp.b_2.d(NetworkModule.INSTANCE.createBlogRetrofit(okHttpClient));
  }
}
