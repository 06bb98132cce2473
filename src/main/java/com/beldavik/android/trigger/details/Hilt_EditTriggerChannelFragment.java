/*
 * Gives EditTriggerChannelFragment a context wrapper tied to itself and injects it through
 * EditTriggerChannelComponent. Either onAttach overload builds the wrapper once and then calls
 * inject(). getContext() and onGetLayoutInflater() hand out wrapped contexts, and the wrapper is
 * kept for the rest of the instance's life.
 */
package com.beldavik.android.trigger.details;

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

import detailsinjectors.EditTriggerChannelComponent;

public abstract class Hilt_EditTriggerChannelFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is set only here, so it stays false until the first attach, and a getContext() call
      // made before then returns null.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasParentContext;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditTriggerChannelComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectEditTriggerChannel(UnsafeCasts.<EditTriggerChannelFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper already exists and its activity differs from the
    // one attaching now, because the kept wrapper still points at the earlier activity.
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
    // hasParentContext only becomes true once the wrapper exists, so this call never builds a
    // wrapper around a null context.
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
