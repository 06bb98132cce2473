/*
 * Hilt_ClaimNestFragment casts its generated component to this type and injects itself once, on
 * first attach.
 */
package com.beldavik.android.nest.details;

public interface ClaimNestFragmentInjector {
    void injectClaimNestFragment(ClaimNestFragment instance);
}
