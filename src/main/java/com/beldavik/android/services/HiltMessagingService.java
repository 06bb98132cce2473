/*
 * Lazily builds one ServiceComponentManager for this messaging service and uses its component to
 * inject the FirebaseMessageReceiver subclass. Injection happens in onCreate, before the base
 * service's own onCreate runs.
 */
package com.beldavik.android.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import serviceinjectors.MessagingInjector;

/**
 * Injects the {@link FirebaseMessageReceiver} service through Dagger Hilt.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {

    // Generated component holder.
    private volatile ServiceComponentManager componentManager;
    /**
     * Guards the one-time creation in componentManager(). Because the field is volatile, the
     * unlocked first null check sees either null or a fully built manager.
     */
    private final Object componentLock = new Object();
    // Prevents injecting more than once.
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        // Subclasses may override this to supply another manager. The double-checked lock in
        // componentManager() calls it at most once.
        return new ServiceComponentManager(this);
    }

    /**
     * Injects the service if it has not already been injected.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injector call, so a nested or repeated call skips
            // injection. The cast to FirebaseMessageReceiver throws ClassCastException unless the
            // running service is that subclass.
            injected = true;

            ((MessagingInjector) generatedComponent())
                    .injectFirebaseMessageReceiver((FirebaseMessageReceiver) UnsafeCasts.unsafeCast(this));
        }
    }

    HiltMessagingService() {}

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
