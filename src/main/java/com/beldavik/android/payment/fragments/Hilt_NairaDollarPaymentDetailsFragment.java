/*
 * Wires NairaDollarPaymentDetailsFragment into its component via
 * NairaDollarPaymentDetailsFragmentInjector. Attaching wraps the host context once and triggers
 * inject(), which casts this object to GeneratedComponentManager and passes the fragment to the
 * injector a single time. getContext() returns the cached wrapper instead of the base context.
 * onGetLayoutInflater() clones the inflater onto a component wrapper so inflated views use it.
 */
package com.beldavik.android.payment.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import paymentinjection.NairaDollarPaymentDetailsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NairaDollarPaymentDetailsFragment extends BaseFragment {
  private boolean injected = false;

  /**
   * Hands the layout resource id straight to BaseFragment.
   */
  Hilt_NairaDollarPaymentDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The guard makes the injector run once, even though each onAttach overload calls inject().
      injected = true;
      ((NairaDollarPaymentDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(UnsafeCasts.<NairaDollarPaymentDetailsFragment>unsafeCast(this));
    }
  }

  /**
   * Wrapped context handed out by getContext().
   */
  private ContextWrapper componentContext;

  /*
   * When set, getContext() returns the wrapper even if the base context is null.
   */
  private boolean contextReady = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper. If the fix is disabled, this stays true and
      // getContext() returns the wrapper with no base context.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public Context getContext() {
    // Example: before onAttach, super.getContext() is null and contextReady is false, so null is
    // returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initComponentContext();
    // Runs after initComponentContext(), so injected code can already call getContext() and
    // receive the wrapper.
    inject();

  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checks only a wrapper from a previous attach. A different activity now means the fragment
    // was kept across hosts, and checkState throws.
    final ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
