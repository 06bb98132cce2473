/*
 * Declares one method that injects members into a BaseFragment.
 */
package app.tracking;

import com.beldavik.android.user.other.base.BaseFragment;

/**
 * Injector interface for BaseFragment.
 */
public interface BaseFragmentInjector {
    void injectBaseFragment(BaseFragment fragment);
}
