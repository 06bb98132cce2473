/*
 * Attaches Hilt injection to a bottom sheet dialog fragment built on
 * BaseBottomSheetDialogFragment. Both onAttach variants attach the base first, then wrap the host
 * context once and inject the fields once. getContext and onGetLayoutInflater expose
 * FragmentComponentManager wrappers, so the sheet's views inflate against the component-aware
 * context. Unlike the other fragments here, this one has no layout-id constructor and keeps the
 * base class's default construction.
 */
package com.beldavik.android.referral;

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

import app.referral.injection.WhatAreWaiversDialogFragmentInjector;

public abstract class Hilt_WhatAreWaiversDialogFragment extends BaseBottomSheetDialogFragment {
  private boolean injected = false;
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is accepted only if it targets the same activity the cached wrapper was
    // built for; anything else throws here.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
        + "be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  // Lazily initializes context wrapper
  private void initContextWrapper() {
    // The wrapper is only built on the first call, and the flag is read from the same host, so the
    // two stay consistent across later attaches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext is null, and this returns null rather than the cached
    // wrapper; disableGetContext being true skips that and returns the wrapper anyway.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the base inflater's settings but swaps in a wrapper around it, so dialog
    // content views resolve through this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  protected void inject() {
    // The flag is set before the component call, so a re-entrant or repeated inject cannot reach
    // injectWaiversDialog twice.
    if (!injected) {
      injected = true;
      ((WhatAreWaiversDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWaiversDialog(((WhatAreWaiversDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }
}
