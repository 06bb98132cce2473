/*
 * Base for the onboarding why-CW fragment: attaching wraps the host context once and then injects,
 * with getContext and the layout inflater returning wrappers tied to this fragment. inject casts
 * this object to GeneratedComponentManager, which the concrete fragment must implement, and hands
 * the fragment to OnboardingWhyCWInjector. The layout id is passed to BaseFragment unchanged.
 */
package com.beldavik.android.auth.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import onboardinginjection.OnboardingWhyCWInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_OnboardingWhyCWFragment extends BaseFragment {
  /**
   * Built on the first attach or getContext call from the host context and reused after that.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext still returns the wrapper once the host context is null.
   */
  private boolean contextFromActivity;

  private boolean injected = false;

  Hilt_OnboardingWhyCWFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFromActivity = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFromActivity) {
      // A null host context with the flag false yields null instead of a wrapper.
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Injects this fragment's dependencies from its component, only on the first call.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OnboardingWhyCWInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((OnboardingWhyCWFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Stops an attach to a different activity than the one the existing wrapper holds.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
