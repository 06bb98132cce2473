/*
 * Binds TriggerOnboardingDialogFragment to a context wrapper that includes itself, and injects it
 * through TriggerOnboardingComponent. Both onAttach overloads build the wrapper once and then call
 * inject(). Afterwards, getContext() and onGetLayoutInflater() hand out wrapped contexts, and the
 * wrapper is never cleared.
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

import listinginjectors.TriggerOnboardingComponent;

public abstract class Hilt_TriggerOnboardingDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is read once, when the wrapper is built, so a value of true implies the wrapper
      // already exists.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TriggerOnboardingComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectTriggerOnboarding(UnsafeCasts.<TriggerOnboardingDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException if the kept wrapper belongs to a different activity from
    // the one now attaching, which happens when an instance is reused across activities.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // onAttach(Context) can also lead into onAttach(Activity), and inject()'s flag keeps the
    // component call to one.
    inject();
  }

  @Override
  public Context getContext() {
    // Once detached, only keep handing out the wrapper when the check allows it.
    if (super.getContext() == null && !hasParentContext) {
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
