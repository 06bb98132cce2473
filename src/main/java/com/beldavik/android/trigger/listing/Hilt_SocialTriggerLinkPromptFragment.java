/*
 * Gives SocialTriggerLinkPromptFragment a context wrapper tied to itself and injects it through
 * SocialTriggerLinkPromptComponent. Either onAttach overload builds the wrapper once and calls
 * inject(). getContext() then returns that wrapper, and onGetLayoutInflater() clones the inflater
 * onto a fragment-bound context, with the wrapper kept across detach.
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

import listinginjectors.SocialTriggerLinkPromptComponent;

public abstract class Hilt_SocialTriggerLinkPromptFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a second attach does nothing, and an injection that
      // throws is not attempted again.
      injected = true;
      ((SocialTriggerLinkPromptComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectSocialTriggerLinkPrompt(UnsafeCasts.<SocialTriggerLinkPromptFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects an attach to an activity other than the one the existing wrapper leads to, with
    // IllegalStateException. No check applies until a wrapper exists.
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
      // false by default, so this returns null.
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
