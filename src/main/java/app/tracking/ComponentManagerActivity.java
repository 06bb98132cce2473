/*
 * Base activity that lazily builds one Hilt ActivityComponentManager per instance and exposes that
 * manager's component. It routes default ViewModel creation through Hilt's activity factory. The
 * constructor registers a context listener that calls the subclass's inject(), so injection
 * follows the activity lifecycle rather than object construction.
 */
package app.tracking;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentManagerActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so a manager built under the lock is seen fully by threads that read the field
     * without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in app.tracking can extend this activity directly.
     */
    ComponentManagerActivity() {
        registerContextListener();
    }

    private void registerContextListener() {

        // ComponentActivity notifies this listener during onCreate, so inject() runs before
        // subclass code that follows super.onCreate.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building its own manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs only under componentLock while the field is still null, so an override runs at most
     * once per instance as long as it returns non-null.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /** Delegates to the component manager. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory takes the superclass default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this activity's dependencies; called once a context is available.
     */
    protected abstract void inject();
}
