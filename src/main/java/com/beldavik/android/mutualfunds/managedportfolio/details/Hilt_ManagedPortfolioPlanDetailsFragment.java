/*
 * Wires ManagedPortfolioPlanDetailsFragment into its dependency component. Attaching builds a
 * context wrapper from the host context and then injects the fragment once through
 * PlanDetailsFragmentInjector. getContext and onGetLayoutInflater return wrapped contexts, so
 * anything that resolves through the fragment's context reaches the same component.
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

import injectors.PlanDetailsFragmentInjector;

public abstract class Hilt_ManagedPortfolioPlanDetailsFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
  /**
   * Stays true after the first injection, which keeps repeated attach callbacks from injecting the
   * fields twice.
   */
  private boolean injected = false;
  
  Hilt_ManagedPortfolioPlanDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
  
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns null while no host context exists, unless FragmentGetContextFix reports disabled.
   * Otherwise the wrapper is built lazily and then reused.
   */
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On the first attach componentContext is null, so the check passes without comparing
    // activities.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // When the host is an activity, super.onAttach has already run onAttach(Activity), so these
    // two calls find the work done.
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PlanDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManagedPortfolioPlanDetailsFragment((ManagedPortfolioPlanDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
