/*
 * Gives the bank details bottom sheet a context wrapper bound to this fragment and injects its
 * dependencies once when it attaches. The wrapper and the getContext flag are set together by
 * initComponentContext on first use; getContext, both onAttach overloads and the inflater then
 * reuse them.
 */
package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.BankDetailsBottomSheetFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Base Fragment class for {@link BankDetailsBottomSheetFragment}
 */
public abstract class Hilt_BankDetailsBottomSheetFragment extends BaseBottomSheetDialogFragment {
  /**
   * Never cleared in this class, so it stays tied to the host activity of the first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Starts as Java's default false; initComponentContext replaces it with the value read from the
   * host context.
   */
  private boolean disableGetContext;

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BankDetailsBottomSheetFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectBankDetailsBottomSheetFragment((BankDetailsBottomSheetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the sheet has no host context and the flag is false, null is returned instead of the
    // stale wrapper.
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
    // Paired with the same steps in the Activity overload; the injected flag keeps injection to
    // one run.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped around this fragment, not the bare host context.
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
    // Throws with this message when the sheet is attached to a different activity, since its first
    // wrapper would be reused.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
