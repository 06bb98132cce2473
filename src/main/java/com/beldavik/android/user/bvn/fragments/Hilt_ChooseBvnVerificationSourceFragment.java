/*
 * Lets Hilt inject ChooseBvnVerificationSourceFragment and routes its context and layout inflater
 * through the fragment's component. Either onAttach overload builds one ContextWrapper over the
 * host context, then injects once. getContext() returns that cached wrapper, and
 * onGetLayoutInflater() clones the inflater over a new wrapper per call, so views inflated here
 * resolve the same component.
 */
package com.beldavik.android.user.bvn.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bvnfragmentinjection.ChooseBvnVerificationSourceFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseBvnVerificationSourceFragment extends BaseFragment {

  private ContextWrapper componentContext;
  private boolean hasActivityContext;
  private boolean injected = false;

  private void initContextWrapper() {
    // Builds the wrapper only once per instance. hasActivityContext captures whether the library's
    // getContext fix is disabled, which governs getContext() after detach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseBvnVerificationSourceFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseBvnVerificationSourceFragment((ChooseBvnVerificationSourceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // First attach passes with a null wrapper. Any later attach must come from the activity
    // already inside the wrapper, or this throws, as for a retained fragment.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Because super.onAttach(context) may forward to onAttach(Activity), both paths run, and the
    // guards keep wrapping and injection to one pass.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * Construction only forwards the layout id to BaseFragment, since injection needs the
   * attach-time context.
   */
  Hilt_ChooseBvnVerificationSourceFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // When super.getContext() is null after detach, null is returned unless the fix is disabled.
    if (super.getContext() == null && !hasActivityContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
