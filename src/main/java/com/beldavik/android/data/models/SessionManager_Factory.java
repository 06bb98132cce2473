/*
 * Builds a new SessionManager on each get call by passing the Context from the stored provider to
 * newInstance.
 */
package com.beldavik.android.data.models;

import android.content.Context;

public final class SessionManager_Factory implements dagger.internal.Factory {
    private dagger.internal.Factory currentContextProvider;

    public SessionManager_Factory(dagger.internal.Factory currentContextProvider) {
        this.currentContextProvider = currentContextProvider;
    }

    public static SessionManager newInstance(Context context) {
        
        return new SessionManager(context);
    }

    @Override
public SessionManager get() {
        // The provider must yield a Context, or this cast throws ClassCastException.
        return newInstance ((Context)currentContextProvider.get());
    }
}
