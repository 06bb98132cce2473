/*
 * Binds ChooseTriggerPlanDialogFragment to a context wrapper built around its host context and
 * itself, then injects it through ChooseTriggerPlanComponent. Both onAttach overloads build the
 * wrapper once and call inject(). getContext() and onGetLayoutInflater() return wrapped contexts,
 * and the wrapper outlives detachment because it is never reset.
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

import listinginjectors.ChooseTriggerPlanComponent;

public abstract class Hilt_ChooseTriggerPlanDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is stored alongside the wrapper and never read again from the host, so whatever it is
      // at first attach applies for the rest of the instance's life.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseTriggerPlanComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectChooseTriggerPlan(UnsafeCasts.<ChooseTriggerPlanDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained instance reattached to a new activity fails here with IllegalStateException,
    // because the old wrapper would still lead to the earlier activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Once detached, only keep handing out the wrapper when the check allows it.
    if (super.getContext() == null && !hasParentContext) {
      // For example, before the first attach super.getContext() is null and hasParentContext is
      // still false, so callers get null instead of a wrapper.
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
