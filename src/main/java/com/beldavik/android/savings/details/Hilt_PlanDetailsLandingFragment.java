/*
 * Injects the plan details landing fragment's dependencies through Hilt. On attach it creates one
 * component-aware context wrapper, which happens a single time, records the getContext fix flag,
 * and then calls PlanDetailsLandingFragmentInjector to inject the concrete fragment. Both
 * getContext and onGetLayoutInflater return contexts wrapped around this fragment, so callers and
 * inflated views see the fragment-bound context instead of the bare host.
 */
package com.beldavik.android.savings.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import detailsinjection.PlanDetailsLandingFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlanDetailsLandingFragment extends BaseFragment {
  /**
   * Set by the first initContextWrapper call and never cleared, so later attaches and getContext
   * calls share one wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Remains false until the wrapper is built, so getContext returns null when called before the
   * first attach with no host.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads and any reattach reach inject, so this flag is what limits injection
   * to one run.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    // Once detached, no context is reported unless the fix is turned off
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  Hilt_PlanDetailsLandingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattaching to a different activity, because the cached wrapper would still resolve
    // to the original one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // The clone uses a fragment-bound wrapper, so layouts inflated here resolve against this
    // fragment's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Wrapper and fix flag are read from the same host context and set together, only on the
      // first call.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Dependencies are injected only once
    if (!injected) {
      // After setting the flag, the cast component injects the concrete
      // PlanDetailsLandingFragment.
      injected = true;
      ((PlanDetailsLandingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlanDetailsLandingFragment((PlanDetailsLandingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
