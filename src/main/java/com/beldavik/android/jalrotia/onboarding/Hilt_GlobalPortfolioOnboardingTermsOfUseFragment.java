package com.beldavik.android.jalrotia.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import mx.a_2;

import qx.g_2;

import sx.c_2;
import sx.d_2;
import sx.e_2;

import usdassetonboarding.GlobalPortfolioOnboardingTermsOfUseFragmentInjector;

/** Wraps the fragment context and injects the dependencies of {@link GlobalPortfolioOnboardingTermsOfUseFragment} on attach. */
public abstract class Hilt_GlobalPortfolioOnboardingTermsOfUseFragment extends BaseFragment {
  /**
   * Created lazily on first need and kept for the life of this instance.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Set before injecting, so repeated attaches or re-entrant calls inject only once.
   */
  private boolean injected;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((GlobalPortfolioOnboardingTermsOfUseFragmentInjector) ((c_2) e_2.a(this)).R()).injectGlobalPortfolioOnboardingTermsOfUseFragment((GlobalPortfolioOnboardingTermsOfUseFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null; afterwards a true
    // flag keeps the wrapper coming back even when the base context is gone.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach always passes because no wrapper exists yet; later attaches pass only when
    // g_2.d(contextWrapper) is this same activity.
    boolean hasContextWrapper = contextWrapper == null || g_2.d(contextWrapper) == activity;
    d_2.d(hasContextWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
