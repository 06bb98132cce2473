/*
 * Adds Dagger Hilt injection to a BaseFragment through DiscoverMutualFundFragmentInjector. A
 * component context wrapper is made lazily and then shared by getContext and the onAttach
 * retention check. Views are inflated from an inflater rebound to a wrapper. Each onAttach
 * overload ensures the wrapper exists and then runs the one-time injection.
 */
package com.beldavik.android.mutualfunds.listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import investment.DiscoverMutualFundFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DiscoverMutualFundFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean hasBaseContext;

  private boolean injected = false;

  /**
   * Passes the layout resource straight to BaseFragment. No injection happens here because there
   * is no context yet.
   */
  Hilt_DiscoverMutualFundFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Built from super.getContext, so it must only run once the fragment has a base context;
      // getContext and both onAttach overloads make sure of that.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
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
    // Checked and set before injection, so repeated calls skip it.
    if (!injected) {
      injected = true;
      ((DiscoverMutualFundFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DiscoverMutualFundFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
