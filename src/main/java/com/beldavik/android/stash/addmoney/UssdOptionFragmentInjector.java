package com.beldavik.android.stash.addmoney;

/**
 * Injector interface for UssdOptionFragment.
 */
public interface UssdOptionFragmentInjector {

    void injectUssdOptionFragment(UssdOptionFragment instance);
}
