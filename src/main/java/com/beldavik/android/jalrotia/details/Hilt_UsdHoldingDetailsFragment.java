/*
 * Hilt base for a BaseFragment subclass: attaching builds one ContextWrapper around the host
 * context, keyed to this fragment, and then performs one-time member injection through
 * UsdHoldingDetailsFragmentInjector. Calls to getContext share that wrapper, and layout inflation
 * receives a separate wrapper around the inflater.
 */
package com.beldavik.android.jalrotia.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import detailsinjection.UsdHoldingDetailsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UsdHoldingDetailsFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with contextInjected false the result is
    // null, and with it true the earlier wrapper is returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Created only once; later calls keep this wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Guards against a second injection; the double cast assumes the runtime object implements
      // GeneratedComponentManager and its component implements the injector, or it throws
      // ClassCastException.
      injected = true;
      ((UsdHoldingDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsdHoldingDetailsFragment((UsdHoldingDetailsFragment) (UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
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

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Package-private constructor that forwards the content layout id to BaseFragment.
   */
  Hilt_UsdHoldingDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
