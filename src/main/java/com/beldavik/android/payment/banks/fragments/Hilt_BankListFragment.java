/*
 * Gives BankListFragment, a BasePeekBottomSheet, its dependencies through
 * BankListFragmentInjector. The host context is wrapped once, on attach, and that wrapper serves
 * getContext() from then on. inject() pulls the component from this object and runs the injector
 * exactly once. Inflated views use a cloned inflater whose context is a component wrapper.
 */
package com.beldavik.android.payment.banks.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BasePeekBottomSheet;

import bankinjection.BankListFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BankListFragment extends BasePeekBottomSheet {
  private boolean injected = false;

  @Override
  protected void inject() {
    // Attaching by either overload ends here. Only the first call casts this to
    // GeneratedComponentManager and hands the fragment to the injector; later calls return
    // immediately.
    if (!injected) {
      injected = true;
      ((BankListFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(UnsafeCasts.<BankListFragment>unsafeCast(this));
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
      // super.getContext() is used because this class's getContext() returns the wrapper itself.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the fix flag was not set; otherwise the
    // cached wrapper is returned.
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
    // A null wrapper means no earlier attach, which passes. A wrapper from another activity makes
    // checkState throw IllegalStateException.
    final ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
