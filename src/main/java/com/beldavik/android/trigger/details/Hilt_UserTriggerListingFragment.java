/*
 * Gives UserTriggerListingFragment a context wrapper tied to itself and injects it through
 * UserTriggerListingComponent, passing the content layout id straight to BaseFragment. Each
 * onAttach overload builds the wrapper on first use and calls inject(). getContext() and the
 * layout inflater then return contexts built on that wrapper, which is never reset.
 */
package com.beldavik.android.trigger.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import detailsinjectors.UserTriggerListingComponent;

public abstract class Hilt_UserTriggerListingFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_UserTriggerListingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private ContextWrapper componentContext;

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
      // The flag is set before the component call, so later attaches skip injection and a failed
      // injection is not retried.
      injected = true;
      ((UserTriggerListingComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectUserTriggerListing(UnsafeCasts.<UserTriggerListingFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects with IllegalStateException an attach to an activity other than the one the existing
    // wrapper was built from. A first attach always passes because no wrapper exists yet.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // When onAttach(Context) also leads into onAttach(Activity), both overloads reach this call,
    // and the injected flag keeps injection to one run.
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
