/*
 * Hilt base for a BaseFragment subclass, injected through UsdPlanDetailsLandingFragmentInjector.
 * The attach callbacks set the order: build the component-aware ContextWrapper from the host
 * context, then inject once. getContext and onGetLayoutInflater both expose this fragment's
 * component through wrappers, the first cached and the second rebuilt on every call.
 */
package com.beldavik.android.jalrotia.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import detailsinjection.UsdPlanDetailsLandingFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UsdPlanDetailsLandingFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Worked case: before attach the base context is null and contextInjected is false, so null
    // comes back and no wrapper is created too early.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The injector call casts this to UsdPlanDetailsLandingFragment, so only that subclass can
      // inject here without a ClassCastException.
      injected = true;
      ((UsdPlanDetailsLandingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsdPlanDetailsLandingFragment((UsdPlanDetailsLandingFragment) (UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws if a wrapper remains from attaching to another activity.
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
   * Package-private; forwards the content layout id to BaseFragment.
   */
  Hilt_UsdPlanDetailsLandingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
