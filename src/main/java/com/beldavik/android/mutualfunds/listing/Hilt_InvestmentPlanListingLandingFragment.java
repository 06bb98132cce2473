/*
 * Equips a BaseFragment for Dagger Hilt injection via
 * InvestmentPlanListingLandingFragmentInjector. A single component context wrapper is created on
 * first use and serves as the fragment's context. The inflater is cloned into a wrapper so
 * inflated layouts see the component. The wrapper also lets onAttach reject a second attach to a
 * different activity. Injection itself runs at most once, after the wrapper exists.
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

import investment.InvestmentPlanListingLandingFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InvestmentPlanListingLandingFragment extends BaseFragment {
  /**
   * Created once and kept for the life of the instance. getContext returns it, and the attach
   * check uses it to find the previous activity.
   */
  private ContextWrapper componentContext;

  private boolean hasBaseContext;

  private boolean injected = false;

  Hilt_InvestmentPlanListingLandingFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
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
    // Example: the first attach to activity A leaves the wrapper over A; a later onAttach with A
    // passes, while one with activity B fails with the retained-fragment message.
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
    if (!injected) {
      injected = true;
      ((InvestmentPlanListingLandingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((InvestmentPlanListingLandingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
