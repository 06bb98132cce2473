/*
 * Gives a bottom sheet dialog fragment Hilt member injection and a Hilt-wrapped context. Attaching
 * through either onAttach overload builds the wrapper, then inject() views this fragment's
 * component as CreatePlanPaymentComponent and injects the CreatePlanPaymentDialogFragment
 * subclass. The wrapper and flag saved at that point drive what getContext() returns, and
 * onGetLayoutInflater() hands out an inflater bound to a fresh wrapper.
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

import navargs.CreatePlanPaymentComponent;

public abstract class Hilt_CreatePlanPaymentDialogFragment extends BaseBottomSheetDialogFragment {

  /**
   * Context wrapper created by the Hilt component manager.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the Hilt fragment get-context fix is disabled.
   */
  private boolean hasBaseContext;


  /**
   * Runs its body once; the wrapper and flag keep the values taken from the superclass context on
   * that first call, usually from onAttach.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Keeps injection to one run even though both onAttach overloads reach inject() and the fragment
   * can be attached again.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CreatePlanPaymentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectCreatePlanPaymentDialog(
              ((CreatePlanPaymentDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reads the old wrapper before initContextWrapper(): the first attach sees null and passes, a
    // later attach to another activity throws IllegalStateException.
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
    // Null before attach; after detach the old wrapper is still returned only if the fix is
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
    // Views inflated through the clone see a context that carries this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
