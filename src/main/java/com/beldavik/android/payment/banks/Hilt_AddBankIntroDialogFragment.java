package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.AddBankIntroDialogFragmentInjector;

import com.beldavik.android.user.other.base.BaseDialogFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

/**
 * Generated Base Fragment class for {@link AddBankIntroDialogFragment}
 */
public abstract class Hilt_AddBankIntroDialogFragment extends BaseDialogFragment {
  /**
   * Created lazily on first use and never replaced, so every getContext() call returns this one
   * wrapper.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddBankIntroDialogFragmentInjector) ((c_2) e_2.a(this))
          .R()).injectAddBankIntroDialogFragment((AddBankIntroDialogFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only while the base context is absent and disableGetContext is still false.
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
    // initComponentContext() runs first so that anything injected can rely on getContext() being
    // non-null.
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
    // True only for a first attach or a repeat attach to the activity the wrapper already wraps.
    d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
