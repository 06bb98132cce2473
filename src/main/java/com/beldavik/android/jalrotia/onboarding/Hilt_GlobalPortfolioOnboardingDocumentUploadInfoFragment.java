/*
 * Gives this fragment a context wrapper tied to it and injects its dependencies once it attaches.
 * Both onAttach overloads call ensureContextWrapper and then inject(). ensureContextWrapper builds
 * the wrapper from the base context on first use, and the injected flag limits inject() to a
 * single run. getContext() hands out the wrapper in place of the raw context, and
 * onGetLayoutInflater wraps the inflater the same way.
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

import usdassetonboarding.GlobalPortfolioOnboardingDocumentUploadInfoFragmentInjector;

/** Wraps the fragment context and injects the dependencies of {@link GlobalPortfolioOnboardingDocumentUploadInfoFragment} on attach. */
public abstract class Hilt_GlobalPortfolioOnboardingDocumentUploadInfoFragment extends BaseFragment {
  /**
   * Null until first needed, then kept; ensureContextWrapper never replaces it, so every later
   * attach is checked against the activity it was first built for.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  private boolean injected;

  /** The screen draws itself in onCreateView, so the base gets no layout. */
  Hilt_GlobalPortfolioOnboardingDocumentUploadInfoFragment() {
    super(0);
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
      ((GlobalPortfolioOnboardingDocumentUploadInfoFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGlobalPortfolioOnboardingDocumentUploadInfoFragment((GlobalPortfolioOnboardingDocumentUploadInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so this returns null while the flag is
    // false and the saved wrapper when it is true. Before any wrapper exists the flag is still
    // false, so getContext() never wraps a null base context.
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
    // FragmentComponentManager.findActivity(contextWrapper) is this same activity.
    boolean hasContextWrapper = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(hasContextWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on each call, separate from the contextWrapper
    // field.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
