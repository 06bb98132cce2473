package com.beldavik.android.savings.topup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ep.a_2;

import jp.c_2;
import jp.d_2;
import jp.e_2;

import topupinjection.PayWithBankComponent;

public abstract class Hilt_PayWithBankBottomSheetFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Once detached, no context is reported unless the fix is turned off
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // disableGetContextFix is only set alongside the wrapper, so a null host context here reuses
    // the existing wrapper.
    initContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The kept wrapper must belong to this same activity; a retained fragment would carry the old
    // one.
    d_2.c(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so super.getContext() has a value before the wrapper is built.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context; the parent inflater is left unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Dependencies are injected only once
    if (!injected) {
      injected = true;
      ((PayWithBankComponent) ((c_2) e_2.a(this)).V()).injectPayWithBankBottomSheetFragment((PayWithBankBottomSheetFragment) e_2.a(this));
    }
  }
}
