/*
 * Injects the pod summary sheet's dependencies on attach, and routes its context and inflater
 * through a Hilt wrapper. Attaching calls the superclass first, then creates the wrapper from the
 * host context if it is missing, then runs a one-time injection. Both the wrapper and the two
 * flags are plain fields that no method here resets.
 */
package com.beldavik.android.duo.pod.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.pod.list.CreatePodSummaryFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreatePodSummaryFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  /**
   * Taken from the fix check when the wrapper is first built; it is true only if the check reports
   * disabled.
   */
  private boolean hasParentContext;

  /**
   * Made true before the component lookup, so re-entry does not inject again.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (this.componentContext == null) {
    this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!this.injected) {
        this.injected = true;

        ((CreatePodSummaryFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .inject((CreatePodSummaryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);

    // Rejects attaching this instance to a second, different activity, since the stored wrapper
    // would still reference the first.
    Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initContextWrapper();
    // Runs only after super.onAttach, so super.getContext() is available to build the wrapper.
    inject();
  }

  @Override
  public Context getContext() {
    // Null is returned before attach; after detach, null is returned only if hasParentContext is
    // false.
    if (super.getContext() == null && !this.hasParentContext) {
      return null;
    }
    initContextWrapper();
    return this.componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    // Wraps a clone of the superclass inflater, so layouts inflated by this fragment get its
    // wrapped context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
