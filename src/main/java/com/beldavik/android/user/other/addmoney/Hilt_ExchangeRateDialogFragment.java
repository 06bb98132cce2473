/*
 * Wires a bottom sheet dialog fragment into Hilt and replaces its context with a Hilt wrapper.
 * Either onAttach overload builds the wrapper from the superclass context and then calls inject(),
 * which views this fragment's component as BalanceItemBinding and injects the
 * ExchangeRateDialogFragment subclass. getContext() returns that saved wrapper, and
 * onGetLayoutInflater() clones the inflater onto a separate wrapper for inflated views.
 */
package com.beldavik.android.user.other.addmoney;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import navargs.BalanceItemBinding;

public abstract class Hilt_ExchangeRateDialogFragment extends BaseBottomSheetDialogFragment {

  /**
   * Context wrapper created by the Hilt component manager.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the Hilt fragment get-context fix is disabled.
   */
  private boolean hasBaseContext;


  /**
   * Body runs once; the wrapper and flag hold the values from the superclass context at first use,
   * normally during onAttach.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Stops a second injection when both onAttach overloads, or a later attach, call inject().
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BalanceItemBinding) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectExchangeRateDialog(
              ((ExchangeRateDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Checked against the old wrapper before one is built, so the first attach passes and a later
    // attach to a different activity throws IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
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
    // Null before any attach; after detach the earlier wrapper is returned only when the fix is
    // disabled.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views a context carrying this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
