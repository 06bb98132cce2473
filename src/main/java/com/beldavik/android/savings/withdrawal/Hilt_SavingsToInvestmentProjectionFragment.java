/*
 * Hooks Hilt member injection into a bottom-sheet fragment. When first attached, it wraps the host
 * context together with this fragment and injects members via SavingsProjectionComponent, treating
 * this object as a SavingsToInvestmentProjectionFragment. getContext and onGetLayoutInflater then
 * return contexts tied to this fragment, so the fragment and its inflated views share one
 * component setup.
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

import injectors.SavingsProjectionComponent;

public abstract class Hilt_SavingsToInvestmentProjectionFragment extends BaseBottomSheetDialogFragment {
  /**
   * Holds the wrapper from the first attach; it is never reset, so a later host cannot replace it.
   */
  private ContextWrapper componentContext;

  private boolean parentContextAvailable;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the flag from the same host context the wrapper was built from, once only.
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Members are injected only once per fragment instance.
    if (!injected) {
      // Marked done before the component call, so an exception during injection leaves the
      // fragment uninjected for good.
      injected = true;
      ((SavingsProjectionComponent)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectSavingsProjection(
              (SavingsToInvestmentProjectionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A first attach passes because the wrapper is still null; a second attach passes only if it
    // is the same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  /**
   * May run together with the Activity overload; the null check and injected flag make the repeat
   * a no-op.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Null only when there is no host context and the flag is false, which includes every call
    // before the first attach.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
