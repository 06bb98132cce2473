/*
 * Hooks Hilt member injection into a bottom-sheet fragment. On first attach it wraps the host
 * context together with this fragment and injects members via WithdrawalDateComponent, treating
 * this object as a WithdrawalDateFragment. getContext then returns that cached wrapper, and
 * onGetLayoutInflater clones the inflater onto a wrapper tied to this fragment.
 */
package com.beldavik.android.savings.withdrawal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import injectors.WithdrawalDateComponent;

public abstract class Hilt_WithdrawalDateFragment extends BaseBottomSheetDialogFragment {
  /**
   * Created on first use and kept for the life of the object.
   */
  private ContextWrapper componentContext;

  private boolean parentContextAvailable;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only read while the wrapper is being created, so it reflects the first host context alone.
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Members are injected only once per fragment instance.
    if (!injected) {
      // Flag goes up before the call, so an injection that throws is not repeated.
      injected = true;
      ((WithdrawalDateComponent)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectWithdrawalDate((WithdrawalDateFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Same activity on re-attach passes; a different activity throws IllegalStateException, since
    // the wrapper is never rebuilt.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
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
    // Example: before any attach both the host context and the flag are empty, so this returns
    // null.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A new wrapper is made from the inflater each call, not the cached componentContext.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
