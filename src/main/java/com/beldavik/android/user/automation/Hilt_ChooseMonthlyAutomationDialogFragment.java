/*
 * Lets Hilt inject ChooseMonthlyAutomationDialogFragment, a bottom-sheet dialog, and routes its
 * context and inflater through the fragment's component. The first onAttach wraps the host context
 * and injects once. getContext() returns that cached wrapper, and onGetLayoutInflater() clones the
 * inflater over a new wrapper.
 */
package com.beldavik.android.user.automation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import automationinjection.ChooseMonthlyAutomationDialogFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseMonthlyAutomationDialogFragment extends BaseBottomSheetDialogFragment {

  private ContextWrapper componentContext;
  private boolean hasActivityContext;
  private boolean injected = false;

  private void initContextWrapper() {
    // Runs its body once per instance. hasActivityContext captures whether the library's
    // getContext fix is disabled, which governs getContext() after detach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseMonthlyAutomationDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseMonthlyAutomationDialogFragment((ChooseMonthlyAutomationDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on first attach when the wrapper is null. Otherwise the activity found inside the
    // wrapper must be the one now attaching, or an IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(context) can already call onAttach(Activity), so these calls usually find the
    // wrapper built and injection done.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // With no host context and the fix enabled, this returns null instead of the stale wrapper.
    if (super.getContext() == null && !hasActivityContext) {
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
