/*
 * Declares the single operation that injects members into a BaseApplication.
 */
package app.injection;

import com.beldavik.android.BaseApplication;

public interface AppInjector {

    void inject(BaseApplication application);
}
