/*
 * Injects EmergencyFundChoiceItemFragment through the component that generatedComponent() returns,
 * cast to the fragment's generated injector interface. The constructor only forwards the content
 * layout id to BaseFragment.
 */
package com.beldavik.android.emergencyfund;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

import fragmentinjectors.EmergencyFundChoiceItemFragment_GeneratedInjector;

/** BaseFragment wraps the context and calls inject() on attach; this injects the screen once. */
public abstract class Hilt_EmergencyFundChoiceItemFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_EmergencyFundChoiceItemFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag is set first, so a later attach of the same instance skips injection.
    if (!injected) {
      injected = true;
      ((EmergencyFundChoiceItemFragment_GeneratedInjector) generatedComponent())
          .injectEmergencyFundChoiceItemFragment((EmergencyFundChoiceItemFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
