/*
 * Builds the application-wide dependency component lazily through Hilt's
 * ApplicationComponentManager and uses it to inject the application object once, at the start of
 * onCreate. The supplier builds the component from ActivityInjectors, with a context module that
 * wraps this application. generatedComponent hands back the manager's component, which creates it
 * on first request and reuses it afterwards. injectOnce casts that component to AppInjector and
 * passes itself in, so a concrete subclass must be a BaseApplication or the cast throws
 * ClassCastException.
 */
package app.injection;

import android.app.Application;

import dagger.hilt.internal.UnsafeCasts;
import com.beldavik.android.BaseApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class AppApplicationBase extends Application implements dagger.hilt.internal.GeneratedComponentManager {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return ActivityInjectors.builder().contextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(AppApplicationBase.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    // Injects the application's members only on the first call.
    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before inject runs, so a re-entrant call made during injection does
            // nothing.
            this.injected = true;
            ((AppInjector) generatedComponent()).inject((BaseApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when anything
        // after this call reads them.
        injectOnce();
        super.onCreate();
    }
}
