package app.di;

import android.content.Context;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Needs a Context; the analytics object comes from AppModule's shared instance.
 */
public abstract class ProvideFirebaseAnalytics implements Provider {

    public static FirebaseAnalytics provide(Context context) {
        return ProviderUtil.get(AppModule.instance.provideFirebaseAnalytics(context));
    }
}
