/*
 * Performs field injection for a layout-based fragment on attach and exposes a component-backed
 * context. Each onAttach overload calls initContextWrapper, which wraps the base context once, and
 * then inject(). inject() obtains SportCirclesFragment_GeneratedInjector from the component and
 * injects the concrete SportCirclesFragment. getContext() and onGetLayoutInflater() return the
 * wrapped contexts for callers and inflated views.
 */
package com.beldavik.android.circles.listing;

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

import listinginjection.SportCirclesFragment_GeneratedInjector;

public abstract class Hilt_SportCirclesFragment extends BaseFragment {

  private ContextWrapper componentContext;

  /**
   * False until initContextWrapper first runs. Once true, getContext() returns componentContext
   * even if the base context has since become null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_SportCirclesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Returns null while the fragment has no base context, unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first because both onAttach overloads call inject(), so injection happens once.
      injected = true;
      SportCirclesFragment_GeneratedInjector injector = (SportCirclesFragment_GeneratedInjector) ((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectSportCirclesFragment((SportCirclesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The kept wrapper must point to the same activity. Attaching this instance to a different one
    // throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Views inflated by this clone see a context wrapped around the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
