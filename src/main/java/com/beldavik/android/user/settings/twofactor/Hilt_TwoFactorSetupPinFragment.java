/*
 * Prepares a content fragment for dependency injection. On first attach or getContext the host
 * context is wrapped and cached, and inject() has the component from GeneratedComponentManager
 * populate the TwoFactorSetupPinFragment subclass. Layout inflaters are cloned over a fresh
 * wrapper so that inflated views see the same component.
 */
package com.beldavik.android.user.settings.twofactor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.injection.twofactor.TwoFactorSetupPinFragmentInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

abstract public class Hilt_TwoFactorSetupPinFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * Flipped before injecting, so attaching again, or through both overloads, injects only once.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean disableContextFix;

  @Override
  public Context getContext() {
    // The flag is false until the first wrap, so before attach, or after detach with the flag off,
    // null is returned.
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TwoFactorSetupPinFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTwoFactorSetupPinFragment((TwoFactorSetupPinFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when an existing wrapper resolves to another activity, for
    // example after the instance outlives a recreated activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * Package-private, so only this package can extend it; the layout id reaches BaseFragment
   * unchanged.
   */
  Hilt_TwoFactorSetupPinFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A separate wrapper per call; componentContext is not touched.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
