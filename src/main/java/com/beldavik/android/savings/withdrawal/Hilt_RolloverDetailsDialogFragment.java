/*
 * Adds Hilt member injection to a bottom-sheet dialog fragment. The first attach builds a context
 * wrapper from the host context and this fragment, then injects members through
 * RolloverDetailsComponent, treating this object as a RolloverDetailsDialogFragment. getContext
 * and onGetLayoutInflater then give out contexts tied to this fragment.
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

import injectors.RolloverDetailsComponent;

public abstract class Hilt_RolloverDetailsDialogFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean parentContextAvailable;

  private boolean injected = false;

  /**
   * Only the first call with a null wrapper does any work, so both onAttach overloads and
   * getContext can call it.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Both casts are unchecked; a runtime object that is not a GeneratedComponentManager, or whose
   * component is another type, fails with ClassCastException.
   */
  @Override
  protected void inject() {
    // Members are injected only once per fragment instance.
    if (!injected) {
      injected = true;
      ((RolloverDetailsComponent)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectRolloverDetails((RolloverDetailsDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  /**
   * With AndroidX both overloads may run for one attach; the null check and injected flag keep the
   * second pass from repeating work.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null rather than building a
    // wrapper around a null context.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Makes a fresh wrapper around the inflater rather than reusing componentContext, so inflated
   * views get a context tied to this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
