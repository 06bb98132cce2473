/*
 * Provides static setters that write injected values straight into BaseApplication fields, used
 * during member injection.
 */
package app.injection;

import app.preferences.PreferencesStore;
import app.preferences.UserPreferences;
import com.beldavik.android.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

public abstract class BaseApplicationSetters implements MembersInjector {
    /**
     * The methods are static and write the fields directly. Because this class is in another
     * package and is not a subclass, those fields must be public.
     */
    public static void setFirebaseAnalytics(BaseApplication baseApplication, FirebaseAnalytics firebaseAnalytics) {
        baseApplication.firebaseAnalytics = firebaseAnalytics;
    }

    public static void setSessionStore(BaseApplication baseApplication, UserPreferences userPreferences) {
        baseApplication.workManager = userPreferences;
    }

    public static void setPreferencesStore(BaseApplication baseApplication, PreferencesStore preferencesStore) {
        baseApplication.workerFactory = preferencesStore;
    }
}
