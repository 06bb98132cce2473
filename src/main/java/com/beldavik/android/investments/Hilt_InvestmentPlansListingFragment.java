/*
 * Prepares a BaseFragment for Dagger Hilt injection through
 * InvestmentPlansListingFragmentInjector. getContext returns a component context wrapper that is
 * created lazily over the base context. Layout inflation uses an inflater cloned into a wrapper.
 * onAttach builds the wrapper and then injects fields at most once per instance.
 */
package com.beldavik.android.investments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import com.beldavik.android.user.other.base.BaseFragment;

import investmentsinjection.InvestmentPlansListingFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InvestmentPlansListingFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean hasBaseContext;

  private boolean injected = false;

  Hilt_InvestmentPlansListingFragment(@LayoutRes int contentLayoutId) {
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
    // Returns null while the fragment is not yet attached. After a detach it returns null only if
    // the recorded flag is false; otherwise it returns the stored wrapper.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater keeps the base inflater's settings while giving inflated views a
    // context tied to this fragment.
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
    // Both overloads can run for one attach, and the injected flag keeps injection to one call.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((InvestmentPlansListingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((InvestmentPlansListingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
