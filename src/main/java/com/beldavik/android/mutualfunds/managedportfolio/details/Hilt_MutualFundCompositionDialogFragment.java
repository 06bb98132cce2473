/*
 * Adds dependency injection to MutualFundCompositionDialogFragment on top of the bottom-sheet
 * dialog base. Attach wraps the host context and injects once through
 * CompositionDialogFragmentInjector. getContext and onGetLayoutInflater return wrapped contexts,
 * so the dialog's inflated views resolve through this fragment's component. No constructor is
 * declared, so the base class's no-argument constructor is used.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details;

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

import injectors.CompositionDialogFragmentInjector;

public abstract class Hilt_MutualFundCompositionDialogFragment extends BaseBottomSheetDialogFragment {
    private ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean hasHiltContext;
  private boolean injected = false;
  
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The base inflater is cloned rather than changed, so other users of it keep their own
    // context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // Without this guard, onAttach(Activity) and onAttach(Context) would each inject, since one
    // calls the other during a single attach.
    if (!injected) {
      injected = true;
      ((CompositionDialogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMutualFundCompositionDialogFragment((MutualFundCompositionDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
