package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.AddBankFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

/**
 * Generated Base Fragment class for {@link AddBankFragment}
 */
public abstract class Hilt_AddBankFragment extends BaseFragment {
  /**
   * Built once, on first need, and then kept; later calls reuse the same wrapper instead of
   * building another.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private boolean injected = false;

  Hilt_AddBankFragment(int layoutId) {
    super(layoutId);
    disableGetContext = false;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddBankFragmentInjector) ((c_2) e_2.a(this))
          .R()).injectAddBankFragment((AddBankFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, as the base would, unless an earlier init set
    // disableGetContext.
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
    // The wrapper is set up before inject() so injected code can already call getContext().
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
    // Holds only on the first attach or when the existing wrapper was built on this same activity.
    d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
