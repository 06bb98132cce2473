/*
 * Injects CreateLinkedBankPersonalInformationFragment through
 * CreateLinkedBankPersonalInformationFragmentInjector, obtained from the component this object
 * exposes as a GeneratedComponentManager. Attaching builds one ContextWrapper around the host
 * context and then triggers injection, guarded so it runs once per instance. The same wrapper is
 * what getContext() returns, and the layout inflater is cloned onto a wrapper too, so views and
 * callers see the fragment's component.
 */
package com.beldavik.android.payment.banks.createLinkedBank;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import linkedbankinjection.CreateLinkedBankPersonalInformationFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateLinkedBankPersonalInformationFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_CreateLinkedBankPersonalInformationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CreateLinkedBankPersonalInformationFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(UnsafeCasts.<CreateLinkedBankPersonalInformationFragment>unsafeCast(this));
    }
  }

  /**
   * Wrapped context handed out by getContext().
   */
  private ContextWrapper componentContext;

  /*
   * When set, getContext() returns the wrapper even if the base context is null.
   */
  private boolean contextReady = false;

  private void initComponentContext() {
    if (componentContext == null) {
      // The wrapper is built only while componentContext is null, so it stays tied to the first
      // host context seen.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded once, next to the wrapper. When the fix is disabled this is true, and
      // getContext() keeps returning the wrapper after the base context goes null.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so that super.getContext() is non-null when initComponentContext() builds
    // the wrapper from it.
    super.onAttach(context);

    initComponentContext();
    inject();

  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException when an existing wrapper's activity differs from the one now
    // attaching. A first attach has no wrapper and always passes.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
