/*
 * Lets Hilt inject ChooseWeeklyAutomationDialogFragment, a bottom-sheet dialog, and makes its
 * context and layout inflater resolve through the fragment's component. Each onAttach overload
 * builds one ContextWrapper over the host context and then injects once. getContext() and
 * onGetLayoutInflater() expose wrappers, so views see the component.
 */
package com.beldavik.android.user.automation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import automationinjection.ChooseWeeklyAutomationDialogFragmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseWeeklyAutomationDialogFragment extends BaseBottomSheetDialogFragment {

  private ContextWrapper componentContext;
  private boolean hasActivityContext;
  private boolean injected = false;

  private void initContextWrapper() {
    // The wrapper is built once and kept. hasActivityContext notes whether the library's
    // getContext fix is disabled, which decides whether getContext() may return it after detach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseWeeklyAutomationDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseWeeklyAutomationDialogFragment((ChooseWeeklyAutomationDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails fast if this fragment is reattached to a different activity than the one its wrapper
    // was built over. A retained fragment would hit this.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Because super.onAttach(context) may forward to onAttach(Activity), both paths run, and the
    // guards limit wrapping and injection to one pass.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // When super.getContext() is null after detach, null is returned unless the fix is disabled.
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
