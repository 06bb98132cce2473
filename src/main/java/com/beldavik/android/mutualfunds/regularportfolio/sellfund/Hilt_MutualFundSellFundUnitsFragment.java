/*
 * Connects the fragment for selling fund units to Hilt. On attach it wraps the host context in a
 * fragment-bound ContextWrapper, built only once, and then injects the concrete subclass from the
 * component. getContext and the layout inflater both return that wrapper, so callers and inflated
 * views resolve this fragment's component. The wrapper and the injected flag are set once and
 * never reset, which is why attaching to a second activity is rejected.
 */
package com.beldavik.android.mutualfunds.regularportfolio.sellfund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import mutualfundsell.MutualFundSellFundUnitsFragmentInjector;

public abstract class Hilt_MutualFundSellFundUnitsFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean hasCustomContext;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper is never rebuilt, so attaching to a different activity would leave it on the old
    // one; this check throws IllegalStateException then, while a first attach or the same activity
    // passes.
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

  /**
   * The layout id is handed to BaseFragment; package-private, so the extending fragment must be
   * declared in this package.
   */
  Hilt_MutualFundSellFundUnitsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once; when true, getContext keeps returning the wrapper after the fragment loses its
      // host.
      hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach with the flag false, return null rather than wrap a null
    // context.
    if (super.getContext() == null && !hasCustomContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context tied to this fragment rather than the bare
    // activity.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call inject, and a single attach can run both, so the flag limits
    // injection to one.
    if (!injected) {
      injected = true;
      ((MutualFundSellFundUnitsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundSellFundUnitsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
