/*
 * Hilt base for a BaseFragment subclass injected through UsdPlanDetailsFragmentInjector. onAttach
 * creates the fragment's ContextWrapper if it is still null, then injects, and the injected flag
 * limits that to one injection per instance. getContext returns that same wrapper whenever a base
 * context exists or the recorded flag allows it.
 */
package com.beldavik.android.jalrotia.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import detailsinjection.UsdPlanDetailsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UsdPlanDetailsFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Both the wrapper and contextInjected are set only on this first pass, since later calls
      // see a non-null wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UsdPlanDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsdPlanDetailsFragment((UsdPlanDetailsFragment) (UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Guards against reusing this instance under a different activity: a non-null wrapper whose
    // activity is not this one makes the check throw.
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
    // Views inflated through this clone see a wrapper bound to this fragment rather than the bare
    // inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_UsdPlanDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
