package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.BankDetailsBottomSheetFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

/**
 * Generated Base Fragment class for {@link BankDetailsBottomSheetFragment}
 */
public abstract class Hilt_BankDetailsBottomSheetFragment extends BaseBottomSheetDialogFragment {
  /**
   * Built on first need and then kept; every later call hands back the same wrapper.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BankDetailsBottomSheetFragmentInjector) ((c_2) e_2.a(this))
          .R()).injectBankDetailsBottomSheetFragment((BankDetailsBottomSheetFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, like the base, unless disableGetContext was set by an earlier
    // init.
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
    // Setting up the wrapper before inject() lets injected code already call getContext() without
    // null.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return localLayoutInflater.cloneInContext(g_2.c(localLayoutInflater, this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContext = a_2.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // True only on a first attach or when the wrapper was built on this same activity.
    d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
