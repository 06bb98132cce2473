/*
 * Lets Hilt inject BvnFragment and routes its context and layout inflater through the fragment's
 * component. Either onAttach overload lazily wraps the host context once and then injects once.
 * getContext() returns that wrapper, and onGetLayoutInflater() clones the inflater over a fresh
 * wrapper, so inflated views see the same component.
 */
package com.beldavik.android.user.bvn.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bvnfragmentinjection.BvnFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BvnFragment extends BaseFragment {

  private ContextWrapper componentContext;
  private boolean hasActivityContext;
  private boolean injected = false;

  private void initContextWrapper() {
    // Only the first call builds the wrapper. hasActivityContext records whether the library's
    // getContext fix is disabled, which getContext() checks after detach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BvnFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBvnFragment((BvnFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A null wrapper means first attach and passes. A later attach to a different activity throws,
    // since the kept wrapper would point at the old host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(context) can forward to onAttach(Activity), so the guards keep wrapping and
    // injection to a single run.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * Injection waits for onAttach, so construction only passes the layout id to BaseFragment.
   */
  Hilt_BvnFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // After detach, the cached wrapper is returned only if the fix is disabled; otherwise the
    // result is null.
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
