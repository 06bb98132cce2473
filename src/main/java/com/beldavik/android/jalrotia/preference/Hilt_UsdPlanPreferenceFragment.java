/*
 * Hilt base for a BaseFragment subclass that, on attach, creates its component-aware
 * ContextWrapper once and then injects itself once via UsdPlanPreferenceFragmentInjector.
 * getContext reuses that wrapper, while each layout inflation gets its own wrapper around the
 * inflater.
 */
package com.beldavik.android.jalrotia.preference;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import preferenceinjection.UsdPlanPreferenceFragmentInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UsdPlanPreferenceFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null only while no base context exists and none passed FragmentGetContextFix before.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded together with the wrapper: when true, getContext keeps serving the wrapper after
      // detach.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The cast chain needs the runtime object to be a UsdPlanPreferenceFragment implementing
      // GeneratedComponentManager, with a component that implements the injector; any mismatch
      // throws ClassCastException.
      injected = true;
      ((UsdPlanPreferenceFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsdPlanPreferenceFragment((UsdPlanPreferenceFragment) (UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A retained instance reattached to a different activity fails here, since its wrapper still
    // points to the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Either overload ends with inject, and the injected flag makes whichever runs second a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_UsdPlanPreferenceFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
