package app.tracking;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentManagerActivity extends AppCompatActivity implements jp.c_2 {
    /**
     * Volatile so the unlocked first check in getComponentManager never sees a partly built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    ComponentManagerActivity() {
        // Registered in the constructor so inject() is hooked up before any context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {

        addOnContextAvailableListener(new c.b_2() {

            @Override
            public void a(Context context) {
                inject();
            }
        });
    }


    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking: concurrent first calls still create at most one manager per
        // activity.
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
     * Subclasses may override this; it is invoked at most once per activity, under the lock.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    /** Delegates to the component manager. */
    @Override
    public final Object V() {
        return getComponentManager().V();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hp.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this activity's dependencies; called once a context is available.
     */
    protected abstract void inject();
}
