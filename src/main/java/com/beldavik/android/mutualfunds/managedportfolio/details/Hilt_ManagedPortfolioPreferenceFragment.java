/*
 * Gives ManagedPortfolioPreferenceFragment a component-aware context and one-time field injection
 * through PreferenceFragmentInjector. Attach callbacks run initContextWrapper and then inject, in
 * that order. getContext reuses the cached wrapper, while onGetLayoutInflater wraps each inflater
 * it returns.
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

import injectors.PreferenceFragmentInjector;

public abstract class Hilt_ManagedPortfolioPreferenceFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
  /**
   * Guard for inject. It is never reset, so a fragment instance is injected only once even if
   * attached again.
   */
  private boolean injected = false;
  
  Hilt_ManagedPortfolioPreferenceFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
  
  /**
   * Only the first call, made while componentContext is null, creates the wrapper and records the
   * FragmentGetContextFix result.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Worked case: an unattached fragment has super.getContext() null and hasHiltContext false, so
    // null is returned and no wrapper is made.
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
    // If onAttach ran earlier with activity A, the wrapper still points to A. Attaching to
    // activity B then fails this check with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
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
      ((PreferenceFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManagedPortfolioPreferenceFragment((ManagedPortfolioPreferenceFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
