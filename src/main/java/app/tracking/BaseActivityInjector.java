/*
 * Declares one method through which a LogoutActivityBase receives its injected members.
 */
package app.tracking;

import com.beldavik.android.user.other.base.LogoutActivityBase;

/**
 * Injector interface for LogoutActivityBase.
 */
public interface BaseActivityInjector {
    void injectBaseActivity(LogoutActivityBase activity);
}
