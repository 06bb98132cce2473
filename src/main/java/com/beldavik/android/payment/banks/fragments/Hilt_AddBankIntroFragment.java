/*
 * Wires AddBankIntroFragment into its component via AddBankIntroFragmentInjector. On attach, the
 * host context is wrapped by FragmentComponentManager, and inject() then hands the fragment to the
 * injector. Both attach paths call inject(), but it only acts once. getContext() returns the
 * wrapper rather than the raw host context, and onGetLayoutInflater() clones the inflater onto a
 * wrapper of itself.
 */
package com.beldavik.android.payment.banks.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import bankinjection.AddBankIntroFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddBankIntroFragment extends BaseFragment {
  private boolean injected = false;

  /**
   * Forwards the layout resource id to BaseFragment as given.
   */
  Hilt_AddBankIntroFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a second onAttach path skips injection even if the first
      // call is still on the stack.
      injected = true;
      ((AddBankIntroFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(UnsafeCasts.<AddBankIntroFragment>unsafeCast(this));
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public Context getContext() {
    // With contextReady true, this falls through even when the base context is null. The wrapper
    // is then returned, or built from a null base if none exists yet.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initComponentContext();
    inject();

  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The base inflater comes from the superclass. Only its context is swapped, through
    // cloneInContext, for a wrapper tied to this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compared against the incoming activity with findActivity. A mismatch means the instance was
    // reattached to a new activity, and checkState throws.
    final ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
