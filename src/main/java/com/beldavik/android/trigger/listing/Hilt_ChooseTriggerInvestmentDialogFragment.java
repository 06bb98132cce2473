/*
 * Attaches ChooseTriggerInvestmentDialogFragment to a context wrapper bound to itself and injects
 * it through ChooseTriggerInvestmentComponent. On attach, the wrapper is built once and inject()
 * runs. From then on, getContext() returns the wrapper, onGetLayoutInflater() clones the inflater
 * onto a fragment-bound context, and nothing clears the wrapper.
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

import listinginjectors.ChooseTriggerInvestmentComponent;

public abstract class Hilt_ChooseTriggerInvestmentDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is read once, together with the wrapper. Before the first attach it keeps its default
      // of false.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseTriggerInvestmentComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectChooseTriggerInvestment(UnsafeCasts.<ChooseTriggerInvestmentDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException only if a wrapper was built earlier and leads to a
    // different activity than this one. For example, a second attach to a recreated activity fails
    // here.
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
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context that wraps the original inflater together
    // with this fragment, rather than the bare inflater context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
