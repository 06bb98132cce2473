/*
 * Gives the transaction details fragment a Hilt context wrapper and injects its members once it is
 * attached. Attaching calls super, builds the wrapper through FragmentComponentManager while
 * recording whether the get-context fix is disabled, then runs inject against
 * TransactionDetailsFragmentInjector. getContext and onGetLayoutInflater both route through a
 * wrapper so the fragment and the views it inflates resolve the same component.
 */
package com.beldavik.android.user.transactions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_TransactionDetailsFragment extends BaseFragment {
  /**
   * Created once from a non-null host context; getContext returns it for the rest of the
   * fragment's life.
   */
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext still returns the wrapper after super.getContext() turns null on detach.
   */
  private boolean parentContextAvailable;

  private boolean injected;

  Hilt_TransactionDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
    // The layout id is only forwarded; injection waits for onAttach.
    injected = false;
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested or repeat call cannot inject twice.
      injected = true;
      ((detailsinjection.TransactionDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTransactionDetailsFragment((TransactionDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On reattach, the wrapper's activity must be this activity; otherwise the state check fails.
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
  public Context getContext() {
    // Returns null while detached, unless the get-context fix is disabled.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Make sure we don't change the the inflater that's returned.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
