/*
 * Lets Hilt inject ChooseAutomationDialogFragment, a bottom-sheet dialog, and routes its context
 * and layout inflater through the fragment's component. Either onAttach overload builds one
 * ContextWrapper over the host context and then injects once. getContext() and
 * onGetLayoutInflater() then hand out wrappers, so inflated views and lookups see that component.
 */
package com.beldavik.android.user.automation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import automationinjection.ChooseAutomationDialogFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseAutomationDialogFragment extends BaseBottomSheetDialogFragment {

  private ContextWrapper componentContext;
  private boolean hasActivityContext;
  private boolean injected = false;

  private void initContextWrapper() {
    // Only the first call builds the wrapper. hasActivityContext records whether the library's
    // getContext fix is disabled, and getContext() reads that flag after detach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseAutomationDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseAutomationDialogFragment((ChooseAutomationDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The first attach passes because no wrapper exists yet. A later attach to a different
    // activity throws, as happens when a retained fragment is reattached.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(context) can route into onAttach(Activity), so the once-only guards keep
    // wrapping and injection to a single run.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. The cached wrapper is still returned only when the
    // fix is disabled.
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
