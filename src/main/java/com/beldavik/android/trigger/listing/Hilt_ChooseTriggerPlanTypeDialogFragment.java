/*
 * Wraps ChooseTriggerPlanTypeDialogFragment's context with one bound to itself and injects it
 * through ChooseTriggerPlanTypeComponent. On attach, the wrapper is built on first need and
 * inject() runs. The wrapper is then returned by getContext(), and a fragment-bound context backs
 * the inflater from onGetLayoutInflater(). The wrapper stays in place after detach.
 */
package com.beldavik.android.trigger.listing;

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

import listinginjectors.ChooseTriggerPlanTypeComponent;

public abstract class Hilt_ChooseTriggerPlanTypeDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This stays false until the first wrapper is built, which makes getContext() return null
      // while detached before that point.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseTriggerPlanTypeComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectChooseTriggerPlanType(UnsafeCasts.<ChooseTriggerPlanTypeDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper already exists for a different activity than the
    // one attaching now. A first attach passes because the wrapper is still null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both overloads may run during one attach, and the injected flag stops the second component
    // call.
    inject();
  }

  @Override
  public Context getContext() {
    // Once detached, only keep handing out the wrapper when the check allows it.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    // This point is reached with a live context or with hasParentContext true, which implies the
    // wrapper exists, so no wrapper is ever built from null.
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
