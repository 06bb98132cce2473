package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.PrepareForBankLinkingFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

/**
 * Generated Base Fragment class for {@link PrepareForBankLinkingFragment}
 */
public abstract class Hilt_PrepareForBankLinkingFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created once on first need and then kept; later calls reuse the existing wrapper unchanged.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PrepareForBankLinkingFragmentInjector) ((c_2) e_2.a(this))
          .R()).injectPrepareForBankLinkingFragment((PrepareForBankLinkingFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach this yields null, as the base does, unless disableGetContext was already set.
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
    // initComponentContext() comes first so code run by inject() can call getContext() safely.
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
    // Holds only for a first attach or a repeat attach to the activity the wrapper already wraps.
    d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
