/*
 * Builds a context wrapper bound to the add-intermediary-bank fragment and injects the fragment
 * once on attach. initComponentContext fills both the wrapper and the getContext flag the first
 * time it runs; getContext, both onAttach overloads and the layout inflater depend on that shared
 * state afterwards.
 */
package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.AddIntermediaryBankFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Base Fragment class for {@link AddIntermediaryBankFragment}
 */
public abstract class Hilt_AddIntermediaryBankFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * Read from the host context by initComponentContext; decides whether getContext may return the
   * wrapper after detach.
   */
  private boolean disableGetContext;

  private boolean injected = false;

  Hilt_AddIntermediaryBankFragment(int layoutId) {
    // The layout resource id goes unchanged to the base class; the flag is set to false until the
    // host context is known.
    super(layoutId);
    disableGetContext = false;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddIntermediaryBankFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAddIntermediaryBankFragment((AddIntermediaryBankFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // For example, after detach super.getContext() is null, so with the flag false this branch
    // returns null.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // inject runs here and in the Activity overload; its injected check keeps it to one run per
    // instance.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around this fragment, so inflated views get this fragment's
    // context rather than the host's.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes when no wrapper exists yet or the wrapper's activity is this one; otherwise it throws
    // with the given message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
