/*
 * Hooks Hilt member injection into a bottom-sheet fragment. Attaching wraps the host context with
 * this fragment once and injects members through WithdrawalAutomationComponent, treating this
 * object as a WithdrawalAutomationFragment. The cached wrapper then backs getContext, and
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

import injectors.WithdrawalAutomationComponent;

public abstract class Hilt_WithdrawalAutomationFragment extends BaseBottomSheetDialogFragment {
  /**
   * Stays set after detach, so getContext can keep returning it when the flag allows.
   */
  private ContextWrapper componentContext;

  /**
   * False before the first attach, true afterwards only when the context fix flag is disabled.
   */
  private boolean parentContextAvailable;

  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Members are injected only once per fragment instance.
    if (!injected) {
      // Set ahead of injection, so a failure inside injectWithdrawalAutomation is never retried by
      // a later attach.
      injected = true;
      ((WithdrawalAutomationComponent)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectWithdrawalAutomation((WithdrawalAutomationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A retained fragment moved to a new activity would keep its old wrapper, so that case throws
    // IllegalStateException instead.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  /**
   * Both overloads may run during one attach; initContextWrapper and inject each do their work
   * only once.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Each call wraps the inflater's context afresh, so views it inflates get a context tied to this
   * fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
