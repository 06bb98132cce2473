/*
 * Lets ManagedPortfolioPlanDetailsLandingFragment receive injected dependencies. Attach creates a
 * component context wrapper over the host context, then inject calls
 * ManagedPortfolioPlanDetailsLandingFragmentInjector once with the concrete fragment. The same
 * wrapper backs getContext. Layout inflation uses a fresh wrapper around the inflater.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import injectors.ManagedPortfolioPlanDetailsLandingFragmentInjector;

public abstract class Hilt_ManagedPortfolioPlanDetailsLandingFragment extends BaseFragment {
    /**
     * Holds the wrapped host context that getContext returns. Every attach path sets it before
     * calling inject.
     */
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
  private boolean injected = false;
  
  Hilt_ManagedPortfolioPlanDetailsLandingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
  
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only inside this one-time block, so a later change to it has no effect on
      // this instance.
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater request gets a new wrapper, separate from componentContext, so inflated views
    // resolve through this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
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
  protected void inject() {
    if (!injected) {
      // The call below uses unchecked casts, so this object must implement
      // GeneratedComponentManager and be a ManagedPortfolioPlanDetailsLandingFragment, or a
      // ClassCastException is thrown there.
      injected = true;
      ((ManagedPortfolioPlanDetailsLandingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManagedPortfolioPlanDetailsLandingFragment((ManagedPortfolioPlanDetailsLandingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
