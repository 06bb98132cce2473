/*
 * Lets Hilt inject BvnOtpFragment and makes its context and inflater resolve through the
 * fragment's component. The first attach wraps the host context and injects once, sharing
 * componentContext, hasActivityContext and injected with getContext() and onGetLayoutInflater().
 * The latter wraps each inflater anew so inflated views see the component.
 */
package com.beldavik.android.user.bvn.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bvnfragmentinjection.BvnOtpFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BvnOtpFragment extends BaseFragment {

  private ContextWrapper componentContext;
  private boolean hasActivityContext;
  private boolean injected = false;

  private void initContextWrapper() {
    // Later calls keep the first wrapper. hasActivityContext stores whether the library's
    // getContext fix is disabled, which getContext() consults once detached.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BvnOtpFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBvnOtpFragment((BvnOtpFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException when this fragment is attached again to an activity other than
    // the one inside its wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // The androidx Fragment may call onAttach(Activity) from here, so these calls often find the
    // work already done.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * No injection happens here; the layout id is handed to BaseFragment, and dependencies arrive at
   * attach.
   */
  Hilt_BvnOtpFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // With no host context and the fix enabled, null is returned rather than a wrapper over a
    // departed activity.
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
