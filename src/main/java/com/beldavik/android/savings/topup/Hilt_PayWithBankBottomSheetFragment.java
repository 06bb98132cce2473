/*
 * Injects the pay-with-bank bottom sheet's dependencies through Hilt. Each attach builds one
 * component-aware context wrapper on first use, records the getContext fix flag, and then injects
 * via PayWithBankComponent. getContext and onGetLayoutInflater both return contexts wrapped around
 * this dialog fragment, so the sheet's views and callers see the fragment-bound context rather
 * than the host's.
 */
package com.beldavik.android.savings.topup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import topupinjection.PayWithBankComponent;

public abstract class Hilt_PayWithBankBottomSheetFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created by the first initContextWrapper call and reused afterwards; getContext returns it in
   * place of the host context.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is built, so before the first attach a missing host context
   * makes getContext return null.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject on every attach; this flag limits injection to the first.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    // Once detached, no context is reported unless the fix is turned off
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity fails here, since the cached wrapper still resolves to
    // the first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fragment-bound wrapper, so the sheet's inflated views get
    // this fragment's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // The fix flag is read from the same host context right after wrapping; the two fields are
      // only ever set together, once.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Dependencies are injected only once
    if (!injected) {
      // The flag is set first, then the component injects the concrete
      // PayWithBankBottomSheetFragment.
      injected = true;
      ((PayWithBankComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPayWithBankBottomSheetFragment((PayWithBankBottomSheetFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
