/*
 * Gets a FirebaseAnalytics instance for the given Context through
 * AppModule.INSTANCE.provideFirebaseAnalytics and throws NullPointerException if the result is
 * null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class ProvideFirebaseAnalytics implements Factory {

    public static FirebaseAnalytics provide(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseAnalytics(context));
    }
}
