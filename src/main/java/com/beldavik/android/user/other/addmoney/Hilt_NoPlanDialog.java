/*
 * Adds Hilt member injection and a Hilt context wrapper to a bottom sheet dialog fragment. On
 * attach, either onAttach overload builds the wrapper from the superclass context, then inject()
 * views this fragment's component as CardItemBinding and injects the NoPlanDialog subclass. The
 * wrapper and flag saved during attach decide what getContext() returns, and onGetLayoutInflater()
 * returns an inflater bound to its own wrapper.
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

import navargs.CardItemBinding;

public abstract class Hilt_NoPlanDialog extends BaseBottomSheetDialogFragment {

  /**
   * Context wrapper created by the Hilt component manager.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the Hilt fragment get-context fix is disabled.
   */
  private boolean hasBaseContext;


  /**
   * Runs once; the wrapper and flag keep what the superclass context gave on that first call,
   * usually inside onAttach.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Prevents a second injection when both onAttach overloads or a repeated attach call inject().
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CardItemBinding) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectNoPlanDialog(
              ((NoPlanDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Compared against the wrapper from any earlier attach: null on the first attach passes, a
    // different activity later throws IllegalStateException.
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
    // Returns null before attach; after detach it keeps returning the old wrapper only if the fix
    // is disabled.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that carries this fragment through the cloned inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
