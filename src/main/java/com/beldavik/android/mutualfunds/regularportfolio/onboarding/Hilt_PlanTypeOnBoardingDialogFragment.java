/*
 * Connects the plan type onboarding bottom sheet to Hilt. On attach it wraps the host context in a
 * fragment-bound ContextWrapper, built only once, and then injects the concrete subclass from the
 * component. getContext and the layout inflater both hand out that wrapper, so callers and
 * inflated views see this fragment's component. The wrapper and the injected flag are set once and
 * kept, which is why attaching to a different activity is rejected.
 */
package com.beldavik.android.mutualfunds.regularportfolio.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import planonboarding.PlanTypeOnBoardingDialogFragmentInjector;

public abstract class Hilt_PlanTypeOnBoardingDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper contextWrapper;

  private boolean hasCustomContext;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The stored wrapper is never replaced, so a later attach to another activity fails this check
    // with an IllegalStateException; a first attach (null wrapper) or a repeat with the same
    // activity passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once from the host context; when true, getContext keeps returning the wrapper even
      // after super.getContext() turns null.
      hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host and the flag false, return null instead of building a wrapper around a null
    // context.
    if (super.getContext() == null && !hasCustomContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a fragment wrapper gives inflated views a context tied to this
    // fragment rather than the bare activity.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call inject, and one attach can pass through both, so the flag keeps
    // injection to once.
    if (!injected) {
      injected = true;
      ((PlanTypeOnBoardingDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PlanTypeOnBoardingDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
