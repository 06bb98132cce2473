/*
 * Declares the one call a component uses to inject a NestAccountAvatarDialogFragment.
 */
package com.beldavik.android.nest.details;

public interface NestAccountAvatarDialogFragmentInjector {
    void injectNestAccountAvatarDialogFragment(NestAccountAvatarDialogFragment instance);
}
