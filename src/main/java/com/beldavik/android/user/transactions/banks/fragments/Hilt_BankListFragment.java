/*
 * Injects BankListFragment, a BasePeekBottomSheet, through Hilt when it attaches, and hands out a
 * context wrapper bound to this fragment in place of the host context. Attaching builds the
 * wrapper lazily and injects once; getContext() and the layout inflater expose it. No constructor
 * is declared, so construction goes through BasePeekBottomSheet's no-argument constructor.
 */
package com.beldavik.android.user.transactions.banks.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankfragments.BankListFragmentInjector;

import com.beldavik.android.user.other.base.BasePeekBottomSheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BankListFragment extends BasePeekBottomSheet {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Stays true once set, so inject() reaches the injector at most once per instance.
   */
  private boolean injected = false;

  private void _initHiltInternal() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BankListFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBankListFragment(UnsafeCasts.<BankListFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained wrapper tied to another activity fails this check with IllegalStateException; the
    // first attach passes because the wrapper is null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    _initHiltInternal();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    _initHiltInternal();
    inject();
  }

  // Before attach, return null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    _initHiltInternal();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // The inflater from BasePeekBottomSheet is cloned rather than changed, with its context
    // wrapped so inflated views see a wrapper bound to this fragment.
    LayoutInflater lif = super.onGetLayoutInflater(bundle);
    return lif.cloneInContext(FragmentComponentManager.createContextWrapper(lif, this));
  }
}
