/*
 * Injects the add-bank intro dialog fragment once on attach and replaces its context with a
 * wrapper bound to this fragment. initComponentContext creates that wrapper and reads the
 * getContext flag only on first use; getContext, both onAttach overloads and the inflater all
 * reuse it.
 */
package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.AddBankIntroDialogFragmentInjector;

import com.beldavik.android.user.other.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Base Fragment class for {@link AddBankIntroDialogFragment}
 */
public abstract class Hilt_AddBankIntroDialogFragment extends BaseDialogFragment {
  private ContextWrapper componentContext;

  /**
   * Java's default of false holds until initComponentContext reads the real value from the host
   * context.
   */
  private boolean disableGetContext;

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddBankIntroDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAddBankIntroDialogFragment((AddBankIntroDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no super context; unless the flag is set, null is returned instead
    // of the stale wrapper.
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
    // inject is guarded by the injected flag, so running it from both attach overloads injects
    // only once.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so layouts inflated in this fragment resolve against a fragment-bound
    // context.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same host context the wrapper wraps, and both are fixed after
      // this first call.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A null wrapper means first attach; otherwise the wrapper's activity must match, or this
    // throws with the given message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
