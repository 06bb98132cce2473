/*
 * Hilt_MyNestListingFragment casts its generated component to this type and injects itself once,
 * on first attach.
 */
package com.beldavik.android.nest;

public interface MyNestListingFragmentInjector {
    void injectMyNestListingFragment(MyNestListingFragment instance);
}
