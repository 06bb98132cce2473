/*
 * Hilt base for a BaseFragment subclass that injects it once via
 * UsdExpandedPlanDetailsFragmentInjector. Either onAttach overload first creates a ContextWrapper
 * bound to this fragment, if one is absent, and records the get-context flag, then calls inject;
 * getContext serves the cached wrapper afterwards.
 */
package com.beldavik.android.jalrotia.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import detailsinjection.UsdExpandedPlanDetailsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UsdExpandedPlanDetailsFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null only while no base context exists and none was seen to pass FragmentGetContextFix; otherwise
    // the cached wrapper is handed out.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first built; if true, getContext keeps returning the wrapper
      // even after the base context turns null.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Marking before the injector call means that if both onAttach overloads run during one
      // attach, members are still injected only once.
      injected = true;
      ((UsdExpandedPlanDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsdExpandedPlanDetailsFragment((UsdExpandedPlanDetailsFragment) (UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails if the stored wrapper's activity differs from the one now attaching, which would
    // otherwise leave a context from the earlier host in use.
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
    // Unlike the cached wrapper from getContext, this builds a new one around the inflater on each
    // call.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_UsdExpandedPlanDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
