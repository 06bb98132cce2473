/*
 * Injects the terms bottom sheet's dependencies when it attaches and replaces its context and
 * layout inflater with wrappers bound to this fragment. ensureContextWrapper builds the context
 * wrapper once, for whichever of onAttach or getContext() needs it first, and records the
 * getContext fix flag alongside it. inject() is guarded by the injected flag so the component is
 * asked only once.
 */
package com.beldavik.android.jalrotia.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import usdassetonboarding.GlobalPortfolioTermsBottomSheetFragmentInjector;

/** Wraps the fragment context and injects the dependencies of {@link GlobalPortfolioTermsBottomSheetFragment} on attach. */
public abstract class Hilt_GlobalPortfolioTermsBottomSheetFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created once per instance and never reset, so the check in onAttach(Activity) compares later
   * attaches against the first activity.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix = false;

  private boolean injected = false;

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
      ((GlobalPortfolioTermsBottomSheetFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGlobalPortfolioTermsBottomSheetFragment((GlobalPortfolioTermsBottomSheetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With the fix flag false, this returns null whenever the dialog fragment has no base context,
    // such as before attach or after detach. With the flag true, it returns the saved wrapper,
    // which exists by then because the flag is only set alongside it.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes since the wrapper is still null; later attaches pass only when
    // FragmentComponentManager.findActivity(contextWrapper) is the same activity.
    boolean hasContextWrapper = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(hasContextWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Both calls below return without work if the Activity overload already ran them during
    // super.onAttach.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
