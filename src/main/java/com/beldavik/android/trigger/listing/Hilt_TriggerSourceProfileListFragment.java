/*
 * Wraps TriggerSourceProfileListFragment's context with one tied to itself and injects it through
 * TriggerSourceProfileListComponent. Attaching builds the wrapper on first use and runs inject().
 * getContext() returns the wrapper, and onGetLayoutInflater() inflates through a fragment-bound
 * context. The wrapper is kept after detach because nothing resets it.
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

import listinginjectors.TriggerSourceProfileListComponent;

public abstract class Hilt_TriggerSourceProfileListFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is stored together with the wrapper, and it stays false until then, so getContext()
      // returns null before the first attach.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TriggerSourceProfileListComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectTriggerSourceProfileList(UnsafeCasts.<TriggerSourceProfileListFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when an earlier wrapper exists for another activity. A first
    // attach passes because the wrapper is still null.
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
      return null;
    }
    // Reached only with a live context or with a wrapper already built, because hasParentContext
    // is only set alongside it, so the wrapper is never built around null.
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
