/*
 * Injects the intro fragment's dependencies when it attaches and gives it a context and layout
 * inflater wrapped for this fragment. ensureContextWrapper creates the wrapper lazily and reads
 * the getContext fix flag from the same base context. onAttach then calls inject(), which runs
 * only once thanks to the injected flag. getContext() and onGetLayoutInflater both return wrapped
 * versions of what the base class would give.
 */
package com.beldavik.android.jalrotia.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import usdassetonboarding.GlobalPortfolioOnboardingIntroFragmentInjector;

/** Wraps the fragment context and injects the dependencies of {@link GlobalPortfolioOnboardingIntroFragment} on attach. */
public abstract class Hilt_GlobalPortfolioOnboardingIntroFragment extends BaseFragment {
  private ContextWrapper contextWrapper;

  /**
   * Stays false until the wrapper is built, which keeps getContext() returning null for an
   * unattached fragment.
   */
  private boolean disableGetContextFix = false;

  private boolean injected = false;

  Hilt_GlobalPortfolioOnboardingIntroFragment(int contentLayoutId) {
    // Passes the layout id straight to BaseFragment; this class adds no view setup of its own.
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GlobalPortfolioOnboardingIntroFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGlobalPortfolioOnboardingIntroFragment((GlobalPortfolioOnboardingIntroFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach since the wrapper is still null; afterwards only when
    // FragmentComponentManager.findActivity(contextWrapper) is the same activity.
    boolean hasContextWrapper = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(hasContextWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Calling ensureContextWrapper and inject() again is harmless: both return without work once
    // the wrapper exists and injection is done.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper around the inflater on every call instead of reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
