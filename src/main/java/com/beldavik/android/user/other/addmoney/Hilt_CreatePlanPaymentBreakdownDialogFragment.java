/*
 * Adds Hilt member injection to a bottom sheet dialog fragment and swaps its context for a Hilt
 * wrapper. Either onAttach overload first builds the wrapper from the superclass context, then
 * calls inject(), which views this fragment's component as CreatePlanPaymentBreakdownComponent and
 * injects the CreatePlanPaymentBreakdownDialogFragment subclass. The wrapper and flag set at
 * attach are later read by getContext(), and onGetLayoutInflater() rebuilds the inflater around
 * its own wrapper.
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

import navargs.CreatePlanPaymentBreakdownComponent;

public abstract class Hilt_CreatePlanPaymentBreakdownDialogFragment extends BaseBottomSheetDialogFragment {

  /**
   * Context wrapper created by the Hilt component manager.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the Hilt fragment get-context fix is disabled.
   */
  private boolean hasBaseContext;


  /**
   * Builds the wrapper once; later calls keep the first wrapper and the flag read then, so both
   * reflect the superclass context seen at first use, normally during onAttach.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Limits injection to one run, although both onAttach overloads call inject() and the fragment
   * can be attached again.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CreatePlanPaymentBreakdownComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectCreatePlanPaymentBreakdownDialog(
              ((CreatePlanPaymentBreakdownDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The old wrapper is read before initContextWrapper(), so a first attach passes, while a
    // second attach to a different activity throws IllegalStateException.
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
    // Before attach this returns null; after detach the earlier wrapper is still returned only
    // when the fix is disabled.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater get a context that carries this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
