package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.AddBankReviewFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

/**
 * Generated Base Fragment class for {@link AddBankReviewFragment}
 */
public abstract class Hilt_AddBankReviewFragment extends BaseFragment {
  /**
   * Null until the first initComponentContext() call; after that it is kept for the fragment's
   * life.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private boolean injected = false;

  Hilt_AddBankReviewFragment(int layoutId) {
    super(layoutId);
    disableGetContext = false;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddBankReviewFragmentInjector) ((c_2) e_2.a(this))
          .R()).injectAddBankReviewFragment((AddBankReviewFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Gives null before attach, matching the base class, unless disableGetContext was already set
    // to true.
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
    // Order matters: the wrapper exists before inject(), so injected members can use getContext()
    // right away.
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
    // Passes only when no wrapper exists yet or the wrapper's base is this same activity.
    d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
