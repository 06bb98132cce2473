/*
 * Wraps the add-bank fragment's host context in a wrapper bound to this fragment and injects its
 * dependencies once on attach. getContext, both onAttach overloads and the layout inflater share
 * the wrapper that initComponentContext builds on first use.
 */
package com.beldavik.android.payment.banks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import bankinjectors.AddBankFragmentInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Base Fragment class for {@link AddBankFragment}
 */
public abstract class Hilt_AddBankFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper even after the host context is gone.
   */
  private boolean disableGetContext;

  private boolean injected = false;

  Hilt_AddBankFragment(int layoutId) {
    super(layoutId);
    disableGetContext = false;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddBankFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAddBankFragment((AddBankFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach super.getContext() is null; with the flag false this returns null rather than
    // the old wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // If both onAttach overloads run for one attach, the injected flag turns the second inject
    // into a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped around this fragment, not the
    // bare host context.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with this message when the fragment is attached to a different activity, since the
    // wrapper from the first attach is never rebuilt.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
